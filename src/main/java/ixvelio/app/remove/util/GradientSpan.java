/*
 * A text span that paints its characters with a linear gradient running from startColor through a
 * fixed middle colour to endColor, across the rectangle from (0,0) to (width,height).
 */
package ixvelio.app.remove.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import intrinsics.KotlinIntrinsics;

public final class GradientSpan extends CharacterStyle implements UpdateAppearance {
    public final int startColor;
    public final int endColor;
    public final int width;
    public final int height;

    public GradientSpan(int startColor, int endColor, int width, int height) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        KotlinIntrinsics.checkNotNullParameter(tp, "tp");
        // Stops 0, 0.2 and 1 put the middle colour one fifth of the way along: width 100 and
        // height 0 give a horizontal gradient with the middle colour at x = 20, and REPEAT starts
        // it over past x = 100; a new shader is built on each call.
        tp.setShader(new LinearGradient(0.0f, 0.0f, this.width, this.height, new int[]{this.startColor, Color.parseColor("#0051EF"), this.endColor}, new float[]{0.0f, 0.2f, 1.0f}, Shader.TileMode.REPEAT));
    }
}
