/*
 * Ties collection of a flow to a LifecycleOwner: the constructor stores the flow and collector,
 * then registers FlowObserver$1, which starts a job on each start and cancels it on each stop.
 * collectJob is null before the first start and after each stop.
 */
package ixvelio.app.remove.util;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function2;

import intrinsics.KotlinIntrinsics;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

public final class FlowObserver {
    public Job collectJob;
    public final Function2 collector;
    public final Flow flow;

    public FlowObserver(LifecycleOwner lifecycleOwner, Flow flow, Function2 collector) {
        KotlinIntrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.flow = flow;
        this.collector = collector;
        // Collection follows the owner's started state
        lifecycleOwner.getLifecycle().addObserver(new FlowObserver$1(this));
    }
}
