/*
 * A service that is both started and bound but does no work of its own. Its one effect is in
 * onTaskRemoved, which logs and writes "first_launch" = false to the "snap_edit" preferences, so
 * SplashScreenActivity.onResume stops starting it.
 */
package ixvelio.app.remove.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.helper.AppContextUtils;

import logging.Logger;
import logging.Logging;

import ixvelio.app.remove.IxveLioApplication;

public final class AliveMonitorService extends Service {
    public static final int Companion;
    public final AliveMonitorBinder binder = new AliveMonitorBinder();

    static {
        Companion = 0;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Returning 2 asks the system not to recreate the service after it is killed.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY
        return 2;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        Logger logger = Logging.logger;
        logger.setTag("LogService");
        logger.log(null, "onTaskRemoved");
        IxveLioApplication.Companion companion = IxveLioApplication.Companion;
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        AppContextUtils.getContext().getSharedPreferences("snap_edit", 0).edit().putBoolean("first_launch", false).apply();
        super.onTaskRemoved(rootIntent);
    }
}
