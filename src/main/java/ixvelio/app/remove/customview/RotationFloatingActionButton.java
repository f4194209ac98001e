package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.tools.sheet.RotationState;

/** Home's add button: it turns its + by 45 degrees into a close cross while the tools sheet is open. */
public class RotationFloatingActionButton extends FloatingActionButton {
    public static final long ROTATION_MS = 200L;
    public RotationState rotationState = RotationState.NORMAL;
    /** True while a turn is running. */
    public boolean isRotating;

    public RotationFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the button by the given degrees from where it stands. */
    public void rotate(float degrees) {
        isRotating = true;
        animate().rotationBy(degrees).setDuration(ROTATION_MS).withEndAction(() -> isRotating = false);
    }
}
