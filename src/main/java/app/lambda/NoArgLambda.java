package app.lambda;

import ixvelio.app.remove.screen.anime.effects.CategoryEpoxyController;
import ixvelio.app.remove.screen.anime.effects.EffectsEpoxyController;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * The app's merged no-argument lambdas that the anime screens reach by these names: v makes the
 * style screen's category controller, w a style grid's controller, y the result screen's buffered
 * event channel.
 */
public final class NoArgLambda implements Function0<Object> {
    public static final NoArgLambda v = new NoArgLambda(0);
    public static final NoArgLambda w = new NoArgLambda(1);
    public static final NoArgLambda y = new NoArgLambda(2);
    /** The photo editor's back and revert popups: their negative button only closes them. */
    public static final Function0<kotlin.Unit> C = () -> kotlin.Unit.INSTANCE;
    public static final Function0<kotlin.Unit> D = () -> kotlin.Unit.INSTANCE;

    private final int index;

    private NoArgLambda(int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                return new CategoryEpoxyController();
            case 1:
                return new EffectsEpoxyController();
            default:
                return ChannelKt.Channel(Channel.BUFFERED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        }
    }
}
