package app.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.List;

import ixvelio.app.remove.R;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class StreamBridge {
    private StreamBridge() {
    }

    /** Channel with its defaults: bit 1 of mask leaves out the capacity (rendezvous), bit 2 the overflow. */
    public static <E> Channel<E> createChannel(int capacity, BufferOverflow overflow, int mask) {
        return ChannelKt.Channel((mask & 1) != 0 ? Channel.RENDEZVOUS : capacity,
                (mask & 2) != 0 || overflow == null ? BufferOverflow.SUSPEND : overflow, null);
    }

    /**
     * launch with its defaults: bit 1 of mask leaves out the context, bit 2 the start mode (the
     * start argument is then ignored).
     */
    public static Job produceIn(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart mode = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, ctx, mode, block);
    }

    /** launch with its defaults (the same as produceIn; the restyle screen and the picker call it by this name). */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return produceIn(scope, context, start, block, mask);
    }

    @SafeVarargs
    public static <T> List<T> listOfElements(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** A list of one element (listOf(element)). */
    public static <T> List<T> singletonListOf(T element) {
        return java.util.Collections.singletonList(element);
    }

    /** The index of a list's last element (lastIndex); -1 for an empty list. */
    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }

    /** Whether a tool of the photo editor's bottom bar is the crop tool (which has its own bar). */
    public static boolean isCropTool(Object tool) {
        return tool == ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem.CROP;
    }

    /** An index past Integer.MAX_VALUE while counting. */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    /** Runs the block to its end on this thread and returns its result. */
    public static Object runBlocking(Function2 block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** runBlocking on the default (empty) context for a block that Kotlin holds as a suspend function type. */
    public static Object runBlockingDefault(Object block) {
        return runBlocking((Function2) block);
    }

    /** Opens the user's e-mail app on a message to the app's feedback address with this subject. */
    public static void sendFeedbackEmail(Context context, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.feedback_email)})
                .putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.feedback_no_email_app, Toast.LENGTH_LONG).show();
        }
    }
}
