package com.bumptech.glide;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/** bundleOf under the name the decompiled Java calls it by. */
public final class e_2 {
    private e_2() {
    }

    public static Bundle v(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }
}
