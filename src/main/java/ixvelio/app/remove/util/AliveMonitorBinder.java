package ixvelio.app.remove.util;

import android.os.Binder;

/** The binder AliveMonitorService hands to its clients; binding only keeps the service alive. */
public final class AliveMonitorBinder extends Binder {
}
