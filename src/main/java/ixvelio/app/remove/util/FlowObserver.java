package ixvelio.app.remove.util;

import androidx.lifecycle.LifecycleOwner;

import functions.BrushChangeListener;

import intrinsics.KotlinIntrinsics;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.s_2;

import process.ProcessFlowCollector;

/**
 * Collects flow into collector only while the lifecycle owner is started.
 */
public final class FlowObserver {
    public Job collectJob;
    public final BrushChangeListener collector;
    public final Flow flow;

    public FlowObserver(LifecycleOwner lifecycleOwner, s_2 flow, ProcessFlowCollector collector) {
        // Only lifecycleOwner is null-checked here. flow and collector are stored as given.
        KotlinIntrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.flow = flow;
        this.collector = collector;
        // Collection follows the owner's started state
        lifecycleOwner.getLifecycle().addObserver(new FlowObserver$1(this));
    }
}
