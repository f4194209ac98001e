/*
 * Two shared zero-arity Lambda instances, FIRST and SECOND, are created once when the class is
 * initialized.
 */
package app.remove.tasks;

import kotlin.jvm.internal.Lambda;

public final class ConstantLambda extends Lambda<Object>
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
