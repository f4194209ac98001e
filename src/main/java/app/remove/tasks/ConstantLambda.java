package app.remove.tasks;

import app.support.StreamBridge;

/**
 * Two distinct instances with no state, told apart only by identity.
 */
public final class ConstantLambda extends StreamBridge
{
    public static final ConstantLambda FIRST;
    public static final ConstantLambda SECOND;
    
    static {
        FIRST = new ConstantLambda();
        SECOND = new ConstantLambda();
    }
    
    protected ConstantLambda() {
        super(0);
    }
}
