package com.airbnb.epoxy;

import android.view.View;

/** The click listener the decompiled generated models hold (Epoxy's wrapped model click listener). */
public final class d1_2 implements View.OnClickListener {
    private final View.OnClickListener listener;

    public d1_2(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
