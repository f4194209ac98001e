/*
 * Wraps a brush-change action on a pad view as a no-argument Kotlin function, so the pad can be
 * handed a callable whose effect is fixed by the type given at construction. The outer and inner
 * switches branch on the same value, so the only thing that decides the effect is whether type is
 * 0. Every path returns Unit.INSTANCE, so callers that expect a Function0 result always get a
 * non-null value.
 */
package app.tools.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.customview.IxveLioPadView;

/**
 * Function0 that, for type 0, calls the pad's onBrushChange callback if one is set. Any other type
 * calls IxveLioPadView.handleBrushChange. It always returns Unit.
 */
public final class BrushChangeInvoker extends Lambda implements Function0 {

    /**
     * Set once in the constructor and never changed, so every invoke on one instance takes the
     * same branch.
     */
    public final int type;
    public final IxveLioPadView padView;

    public BrushChangeInvoker(IxveLioPadView ixveLioPadView, int type) {
        // Passing 0 to the Lambda base declares an arity of zero, which matches Function0.invoke
        // taking no arguments.
        super(0);
        this.type = type;
        this.padView = ixveLioPadView;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        IxveLioPadView padView = this.padView;
        switch (type) {
            case 0:
                switch (type) {
                    case 0:
                        Function0 brushChangeCallback = padView.getOnBrushChange();
                        // A missing callback is allowed: nothing runs and the method still returns
                        // Unit.
                        if (brushChangeCallback == null) {
                            break;
                        }
                        brushChangeCallback.invoke();
                        break;
                    default:
                        IxveLioPadView.handleBrushChange(padView);
                        break;
                }
                return Unit.INSTANCE;
            default:
                switch (type) {
                    case 0:
                        Function0 brushChange = padView.getOnBrushChange();
                        if (brushChange == null) {
                            break;
                        }
                        brushChange.invoke();
                        break;
                    default:
                        IxveLioPadView.handleBrushChange(padView);

                        break;
                }
        }
        return Unit.INSTANCE;
    }
}
