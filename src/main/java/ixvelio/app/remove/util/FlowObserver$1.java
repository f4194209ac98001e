/*
 * Lifecycle observer installed by FlowObserver. It starts a collecting job when the owner starts
 * and cancels it when the owner stops. It keeps the job in the owner's collectJob field so that
 * the stop branch can find it.
 */
package ixvelio.app.remove.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.Job;

import app.support.StreamBridge;

final class FlowObserver$1 implements LifecycleEventObserver {
    public final FlowObserver this$0;

    public FlowObserver$1(FlowObserver owner) {
        this.this$0 = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Branches on the ordinal: in Lifecycle.Event's declared order ON_CREATE, ON_START,
        // ON_RESUME, ON_PAUSE, ON_STOP, ordinal 1 is ON_START and 4 is ON_STOP; every other event
        // is ignored.
        int ordinal = event.ordinal();
        FlowObserver flowObserver = this.this$0;
        switch (ordinal) {
            case 1:
                // ON_START: begin collecting
                flowObserver.collectJob = StreamBridge.produceIn(LifecycleOwnerKt.getLifecycleScope(owner), null, 0, new FlowCollectorJob(flowObserver, null), 3);
                break;
            case 4:
                {
                    // ON_STOP: cancel the running collection
                    Job job = flowObserver.collectJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    // Clearing the field lets the next ON_START store a fresh job; a stop with no
                    // job stored skips the cancel above.
                    flowObserver.collectJob = null;
                    break;
                }
            default:
                break;
        }
    }
}
