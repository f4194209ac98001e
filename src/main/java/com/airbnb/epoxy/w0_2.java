package com.airbnb.epoxy;

import android.view.View;

/** Epoxy's OnModelClickListener under the name the app's click handlers implement: d is onClick. */
public interface w0_2 {
    void d(e0_2 model, Object view, View clickedView, int position);
}
