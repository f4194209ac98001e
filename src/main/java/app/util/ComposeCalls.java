/*
 * Forwards calls to Compose library composables, passing along the Composer, a changed bitmask
 * and, where the library takes one, a defaults bitmask in which bit i set means the i-th parameter
 * takes its declared default and the argument in that slot is only a placeholder. Plain
 * pass-throughs call the library's JVM entry points directly, while callOn finds its target by
 * name and argument count at each call and rethrows whatever the target throws. Every bitmask here
 * follows the library's compiled parameter order, so a library whose order differs misplaces
 * defaults, and a renamed method fails at run time with NoSuchMethodError.
 */
package app.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.pager.PageSize;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * The Compose library composables the onboarding calls, with the composer and change flags passed
 * as compiled Compose code passes them. Kotlin compiled without the Compose plugin sees only their
 * source signatures, so the calls go through here. Composables whose JVM names carry a value-class
 * suffix (e.g. Surface-o_FOJdg) cannot be named in Java source and are called by reflection.
 */
public final class ComposeCalls {
    private ComposeCalls() {
    }

    public static MeasurePolicy rememberBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints, Composer composer, int changed) {
        return BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, changed);
    }

    public static void Box(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }

    public static void Box(Modifier modifier, Alignment contentAlignment, Function3 content, Composer composer, int changed) {
        // Defaults mask 4 sets bit 2, the third parameter (propagateMinConstraints), so the false
        // passed there is a placeholder.
        BoxKt.Box(modifier, contentAlignment, false, content, composer, changed, 4);
    }

    public static void Row(Modifier modifier, Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Function3 content, Composer composer, int changed) {
        // Defaults 0: all four parameters are passed explicitly.
        RowKt.Row(modifier, arrangement, alignment, content, composer, changed, 0);
    }

    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf(Modifier modifier) {
        return LayoutKt.materializerOf(modifier);
    }

    public static InfiniteTransition rememberInfiniteTransition(String label, Composer composer, int changed, int defaults) {
        return InfiniteTransitionKt.rememberInfiniteTransition(label, composer, changed, defaults);
    }

    public static State<Float> animateFloat(InfiniteTransition transition, float initialValue, float targetValue, InfiniteRepeatableSpec<Float> spec, String label, Composer composer, int changed, int defaults) {
        return InfiniteTransitionKt.animateFloat(transition, initialValue, targetValue, spec, label, composer, changed, defaults);
    }

    public static Painter painterResource(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    public static String stringResource(int id, Composer composer, int changed) {
        return StringResources_androidKt.stringResource(id, composer, changed);
    }

    public static void Image(Painter painter, String contentDescription, Modifier modifier, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, Composer composer, int changed, int defaults) {
        ImageKt.Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, defaults);
    }

    public static void AnimatedVisibility(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label, Function3 content, Composer composer, int changed, int defaults) {
        AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, enter, exit, label, content, composer, changed, defaults);
    }

    /**
     * pageCount is a lambda the state reads, so it has to agree with the pageCount later given to
     * HorizontalPager.
     */
    public static PagerState rememberPagerState(int initialPage, float initialPageOffsetFraction, Function0<Integer> pageCount, Composer composer, int changed, int defaults) {
        return PagerStateKt.rememberPagerState(initialPage, initialPageOffsetFraction, pageCount, composer, changed, defaults);
    }

    /**
     * HorizontalPager as foundation 1.5 declared it, with the page count first; since 1.6 the count
     * belongs to the state (rememberPagerState), so it must agree with the state's. Default bits
     * follow the 1.5 parameter order.
     */
    public static void HorizontalPager(int pageCount, Modifier modifier, PagerState state, PaddingValues contentPadding, PageSize pageSize,
            int beyondBoundsPageCount, float pageSpacing, Alignment.Vertical verticalAlignment, SnapFlingBehavior flingBehavior,
            boolean userScrollEnabled, boolean reverseLayout, Function1 key, NestedScrollConnection pageNestedScrollConnection,
            Function4 pageContent, Composer composer, int changed, int changed1, int defaults) {
        // A mismatch fails here rather than letting the pager draw the state's count instead of
        // the caller's.
        if (state.getPageCount() != pageCount) {
            throw new IllegalArgumentException("pager state has " + state.getPageCount() + " pages, not " + pageCount);
        }
        // 1.6 drops the count: the modifier keeps bit 1, the parameters after the state move down one.
        int defaults16 = (defaults & 2) | ((defaults >> 1) & ~3);
        // Example for the defaults line above: 1.5 defaults 24 (contentPadding and pageSize) gives
        // 0 | (12 & ~3) = 12, the same two in 1.6 positions, and 26 (modifier too) gives 2 | 12 =
        // 14. Both change words go in as 0 instead of the caller's, since those bits also follow
        // the 1.5 order; 0 leaves every parameter's change state unknown.
        call(PagerKt.class, "HorizontalPager-xYaah8o", state, modifier, contentPadding, pageSize, beyondBoundsPageCount, pageSpacing,
                verticalAlignment, flingBehavior, userScrollEnabled, reverseLayout, key, pageNestedScrollConnection, pageContent,
                composer, 0, 0, defaults16);
    }

    public static void LaunchedEffect(Object key, Function2 block, Composer composer, int changed) {
        EffectsKt.LaunchedEffect(key, block, composer, changed);
    }

    public static void LaunchedEffect(Object[] keys, Function2 block, Composer composer, int changed) {
        EffectsKt.LaunchedEffect(keys, block, composer, changed);
    }

    public static ViewModelStoreOwner currentViewModelStoreOwner(Composer composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
    }

    /** The clickable material3 Surface with its defaults, except shape and colour. */
    public static void Surface(Function0 onClick, Modifier modifier, Shape shape, long color, Function2 content, Composer composer, int changed) {
        // Bit 4 marks the third argument and 32 to 512 the sixth to tenth, so true, 0L, 0f, 0f,
        // null and null are placeholders for defaults, while shape and colour (bits 8 and 16) stay
        // clear and are used.
        call(SurfaceKt.class, "Surface-o_FOJdg", onClick, modifier, true, shape, color, 0L, 0f, 0f, null, null, content,
                composer, changed, 0, 4 | 32 | 64 | 128 | 256 | 512);
    }

    /** material3 Text with its defaults, except modifier, colour and font size in sp (0 for the default). */
    public static void Text(String text, Modifier modifier, long color, float fontSizeSp, Composer composer) {
        // Starts from all 17 bits set (131071), one per Text parameter, and clears text, modifier
        // and colour; fontSizeSp 14 also clears bit 8, giving 131056, while 0 leaves it set
        // (131064), so the 0L font size is replaced by the default.
        int defaults = (1 << 17) - 1 - 1 - 2 - 4 - (fontSizeSp > 0 ? 8 : 0);
        // getSp packs the number into the TextUnit's long form; the 0L fallback is never read
        // because its default bit stays set.
        long fontSize = fontSizeSp > 0 ? androidx.compose.ui.unit.TextUnitKt.getSp(fontSizeSp) : 0L;
        call(TextKt.class, "Text--4IGK_g", text, modifier, color, fontSize, null, null, null, 0L, null, null, 0L, 0, true,
                0, 0, null, null, composer, 0, 0, defaults);
    }

    public static void Icon(Painter painter, String contentDescription, Modifier modifier, long tint, Composer composer) {
        // Defaults 0: painter, description, modifier and tint are all taken as given.
        call(IconKt.class, "Icon-ww6aTOc", painter, contentDescription, modifier, tint, composer, 0, 0);
    }

    public static void TextButton(Function0 onClick, Modifier modifier, Function3 content, Composer composer) {
        // Defaulted: enabled, shape, colors, elevation, border, contentPadding, interactionSource.
        ButtonKt.TextButton(onClick, modifier, true, null, null, null, null, null, null, content, composer, 0, 4 | 8 | 16 | 32 | 64 | 128 | 256);
    }

    /** An sRGB colour (ARGB in the top 32 bits) with its alpha replaced. */
    public static long withAlpha(long color, float alpha) {
        // The top 32 bits of an sRGB Compose colour are its ARGB word, so the low 32 bits are
        // dropped here.
        int argb = (int) (color >>> 32);
        // Example: opaque red 0xFFFF0000 with alpha 0.5 keeps 0xFF0000 and adds round(127.5) = 128
        // shifted to 0x80, giving 0x80FF0000; alpha is expected within 0 to 1 so the result fits
        // the 8-bit field.
        return ColorKt.Color((argb & 0x00FFFFFF) | (Math.round(alpha * 255) << 24));
    }

    /** CardDefaults.cardColors with its defaults, except the container colour. */
    public static CardColors cardColors(long containerColor, Composer composer, int changed) {
        // Called on CardDefaults.INSTANCE because cardColors is a member of that object; mask
        // 2|4|8 defaults the three 0L colours after the container colour.
        return (CardColors) callOn(CardDefaults.INSTANCE, "cardColors-ro_MJ88", containerColor, 0L, 0L, 0L, composer, changed, 2 | 4 | 8);
    }

    public static void CircularProgressIndicator(Modifier modifier, Composer composer) {
        // Mask 2|4|8|16 defaults every argument after the modifier, so the zero values are
        // placeholders.
        call(ProgressIndicatorKt.class, "CircularProgressIndicator-LxG7B9w", modifier, 0L, 0f, 0L, 0, composer, 0, 2 | 4 | 8 | 16);
    }

    private static void call(Class<?> owner, String name, Object... args) {
        callOn(owner, name, args);
    }

    /** Calls the named method of target (a class for a static method) whose first parameter fits. */
    private static Object callOn(Object target, String name, Object... args) {
        // A Class target means a static method, invoked with a null receiver; any other object is
        // both the method's owner and its receiver.
        Class<?> owner = target instanceof Class ? (Class<?>) target : target.getClass();
        Object receiver = target instanceof Class ? null : target;
        for (Method method : owner.getMethods()) {
            // Only the name, the argument count and the first parameter are checked, and the first
            // method in getMethods order that passes is invoked. A boxed Long never counts as an
            // instance of long.class, so a primitive long first parameter is accepted by type
            // alone.
            if (method.getName().equals(name) && method.getParameterCount() == args.length
                    && (method.getParameterTypes()[0].isInstance(args[0]) || method.getParameterTypes()[0] == long.class)) {
                try {
                    // invoke unboxes the boxed Long, Float, Integer and Boolean arguments into the
                    // method's primitive parameters.
                    return method.invoke(receiver, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    // The target's own exception is unwrapped so callers see what the composable
                    // threw; a checked cause is wrapped in IllegalStateException.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new IllegalStateException(cause);
                }
            }
        }
        // Reached when no public method has this name, argument count and fitting first parameter.
        throw new NoSuchMethodError(owner.getName() + "." + name);
    }
}
