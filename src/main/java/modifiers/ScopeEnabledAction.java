package modifiers;

import base.UnitValue;
import functions.NoArgFunction;
import functions.OneArgFunction;
import geometry.Point2D;
import guards.Guards;
import intrinsics.Checks;
import runtime.ObservedState;
import support.LambdaImpl;

public final class ScopeEnabledAction extends LambdaImpl implements OneArgFunction {
    public final int kind;
    public final boolean enabled;
    public final Object state;

    /**
     * This constructor always sets kind 0. Branches 1–3 are never selected for objects built here.
     */
    public ScopeEnabledAction(boolean enabled, ObservedState state) {
        super(1);
        this.kind = 0;
        this.enabled = enabled;
        this.state = state;
    }

    public final void failOnReceiver() {
        switch (this.kind) {
            case 1:
                Checks.checkParameter(null, "$this$$receiver");
                throw null;
            case 2:
                Checks.checkParameter(null, "$this$$receiver");
                throw null;
            case 3:
                Checks.checkParameter(null, "$this$$receiver");
                throw null;
            default:
                Checks.checkParameter(null, "$this$null");
                throw null;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                long packed = ((Point2D) obj).packedValue;
                // The action is read from the state at each call, so the latest one runs. When
                // disabled, the call does nothing and returns Unit.
                if (this.enabled) {
                    ((NoArgFunction) ((ObservedState) this.state).getValue()).invoke();
                }
                return UnitValue.INSTANCE;
            }
            case 1:
                Guards.checkReceiver(obj);
                failOnReceiver();
                throw null;
            case 2:
                Guards.checkReceiver(obj);
                failOnReceiver();
                throw null;
            default:
                Guards.checkReceiver(obj);
                failOnReceiver();
                throw null;
        }
    }
}
