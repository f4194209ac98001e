/*
 * A Timber tree that turns each log call into one line and appends it to the shared static list.
 * For example, priority 4, tag "Net", message "ok" and no throwable give "[4] - [Net] - ok - ".
 */
package ixvelio.app.remove.util;

import java.util.LinkedList;

import intrinsics.KotlinIntrinsics;

import timber.log.Timber;

public final class MemoryLogTree extends Timber.Tree {
    public static final MemoryLogTree INSTANCE = new MemoryLogTree();
    public static final LinkedList logs = new LinkedList();

    @Override
    public final void log(int priority, String tag, String message, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(message, "message");
        LinkedList linkedList = logs;
        String error = t != null ? t.getMessage() : null;
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(priority);
        sb.append("] - [");
        // A null tag is appended as the text "null".
        sb.append(tag);
        sb.append("] - ");
        sb.append(message);
        sb.append(" - ");
        sb.append(error == null ? "" : error);
        // Adds under the list's own monitor; nothing here removes entries, so the list grows with
        // each call.
        synchronized (linkedList) {
            linkedList.add(sb.toString());
        }
    }
}
