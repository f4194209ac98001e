package ri;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

/**
 * GPUImage's renderer as the decompiled thumbnail renderer names it, on the CPU: it holds the
 * image and the filter; c(task) queues a change that runs at the next render (runOnDraw).
 */
public final class p_2 {
    public si.r_2 filter;
    public Bitmap bitmap;
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public synchronized void c(Runnable task) {
        pending.add(task);
    }

    synchronized void runPending() {
        while (!pending.isEmpty()) {
            pending.poll().run();
        }
    }
}
