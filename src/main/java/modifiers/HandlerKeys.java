package modifiers;

import locals.LocalKey;

public abstract class HandlerKeys {
    /**
     * Key under which a ChainedHandler provides itself and from which consumers read the nearest
     * one.
     */
    public static final LocalKey handlerKey = com.bumptech.glide.e_2.Z(Defaults.forHandlerKey);
}
