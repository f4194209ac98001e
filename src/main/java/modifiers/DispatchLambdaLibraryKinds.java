/*
 * Runs one kind of a DispatchLambda's work, using the kind number and the two references copied
 * from it at construction. invoke is the entry point. It sends kinds 0, 1 and 3 to evaluate, which
 * returns a Boolean. It sends kinds 5 through 12, 14, 16 and 17 to runAction for their side
 * effects and then returns UnitValue. It computes the values of kinds 2, 4, 13, 15 and 24 itself.
 * Each case casts ref1 and ref2 to the types its kind expects, so a kind given references of other
 * types fails with a ClassCastException.
 */
package modifiers;

import java.io.File;
import java.util.ArrayList;
import drawcache.DrawCacheModifier;
import drawcache.DrawCacheScope;
import events.QueuedEvent;
import focus.FocusModifierNode;
import focus.ScopeHolder;
import functions.OneArgFunction;
import geometry.Bounds;
import geometry.Point2D;
import graphics.DrawCanvas;
import graphics.PaintHandle;
import guards.Guards;
import identity.IdentitySet;
import intrinsics.TypeRef;
import kotlinx.coroutines.CoroutineScope;
import layoutcoords.LayoutCoords;
import lazyinit.LazyHolder;
import listops.ListOps;
import material.AnimatedItemsState;
import material.DrawerCloseTask;
import material.DrawerController;
import material.DrawerPosition;
import material.ItemFilter;
import media.MediaRepository;
import navigation.BackStackEntry;
import navigation.NavState;
import nodes.DrawParams;
import nodes.LayoutCoordinator;
import paging.PagedSource;
import prefs.StoreSpec;
import reflection.TypeHandle;
import registry.Registry;
import relocation.RelocationTarget;
import runtime.CompositionCore;
import runtime.ControllableComposition;
import runtime.MutableState;
import runtime.RecomposeHandle;
import runtime.RecomposeHandleImpl;
import scheduling.TaskQueue;
import sentinels.Sentinel;
import ixvelio.app.remove.screen.picker.PickerViewModel;
import snapshots.SnapshotObserver;
import support.LambdaImpl;
import support.RectFactory;
import support.ValueRef;
import uicore.ModifierKey;
import uicore.TaskLambda;
import uimodifier.ModifierElement;
import common.Extensions;
import intrinsics.Checks;

/**
 * The kinds of DispatchLambda that are library lambdas (Compose runtime, UI and Material, navigation,
 * DataStore, Koin, paging), moved out of DispatchLambda.java: they reach internals that no dependency
 * lets code reach (README, "Left out of the build"). This file stays on build/pending.txt.
 */
final class DispatchLambdaLibraryKinds {
    public final int kind;
    public final Object ref1;
    public final Object ref2;

    /**
     * This is a snapshot of the lambda's three fields, so later reassignments on the lambda are
     * not seen here.
     */
    DispatchLambdaLibraryKinds(DispatchLambda lambda) {
        this.kind = lambda.kind;
        this.ref1 = lambda.ref1;
        this.ref2 = lambda.ref2;
    }

    /**
     * Kinds 0 and 1 have their own cases; kind 3 from invoke, and any other kind, takes the drawer
     * branch.
     */
    public final Boolean evaluate() {
        Object first = this.ref1;
        Object second = this.ref2;
        switch (this.kind) {
            case 0:
                // The result is true when the state holds true; the function is called only when
                // the state is false, because || short-circuits.
                return Boolean.valueOf(((Boolean) ((MutableState) first).getValue()).booleanValue()
                        || ((Boolean) ((NoArgFunction) second).invoke()).booleanValue());
            case 1:
                ((ScopeHolder) second).register(ModifierKey.DEFAULT);
                return StateHelper.deriveState((MutableState) first);
            default: {
                DrawerController drawer = (DrawerController) first;
                // The close coroutine is launched only when confirmChange accepts Closed, but the
                // answer is true either way.
                if ((Boolean) drawer.swipeState.confirmChange.invoke(DrawerPosition.Closed)) {
                    Extensions.launchJob((CoroutineScope) second, null, 0, new DrawerCloseTask(drawer, null), 3);
                }
                return Boolean.TRUE;
            }
        }
    }

    /** The Unit-returning library kinds of runAction. */
    public final void runAction() {
        Object first = this.ref1;
        Object second = this.ref2;
        // Kind 16 compares against this flag, where 1 means an instance is already stored.
        int present = 1;
        switch (this.kind) {
            case 5: {
                Guards.checkReceiver(first);
                AnimatedItemsState itemsState = (AnimatedItemsState) second;
                // Items are filtered and a recomposition is requested only while currentKey is
                // non-null.
                if (!Checks.areEqual(null, itemsState.currentKey)) {
                    ArrayList items = itemsState.items;
                    Guards.checkReceiver(first);
                    ListOps.removeWhere(items, new ItemFilter(1));
                    // When there is no handle, or the handle has no owner, the removal still
                    // stands but nothing is invalidated.
                    RecomposeHandle handle = itemsState.recomposeHandle;
                    if (handle != null) {
                        RecomposeHandleImpl handleImpl = (RecomposeHandleImpl) handle;
                        CompositionCore owner = handleImpl.owner;
                        if (owner != null) {
                            owner.invalidate(handleImpl, null);
                        }
                    }
                }
                return;
            }
            case 6:
                Guards.checkReceiver(second);
                throw null;
            case 7: {
                IdentitySet set = (IdentitySet) first;
                ControllableComposition composition = (ControllableComposition) second;
                // The count is read once before the loop, so each element at index 0 to count - 1
                // is marked changed in the composition.
                int count = set.count;
                for (int index = 0; index < count; index++) {
                    Object element = set.get(index);
                    ((CompositionCore) composition).markChanged(element);
                }
                return;
            }
            case 8:
                Sentinel.observe(((SnapshotObserver) first).owner, (NoArgFunction) second);
                return;
            case 9:
                ((ValueRef) first).value = ((FocusModifierNode) second).readState();
                return;
            case 10: {
                DrawCacheModifier modifier = (DrawCacheModifier) ((ModifierElement) first);
                DrawParams params = (DrawParams) second;
                modifier.getClass();
                Checks.checkParameter(params, "params");
                DrawCacheScope cacheScope = modifier.cacheScope;
                cacheScope.getClass();
                // params and drawResult are reset before onBuildDrawCache runs, so a result left
                // over from an earlier build cannot pass the check below. The builder must set
                // drawResult, or an IllegalStateException is thrown.
                cacheScope.params = params;
                cacheScope.drawResult = null;
                modifier.onBuildDrawCache.invoke(cacheScope);
                if (cacheScope.drawResult == null) {
                    throw new IllegalStateException("DrawResult not defined, did you forget to call onDraw?".toString());
                }
                return;
            }
            case 11: {
                LayoutCoordinator coordinator = (LayoutCoordinator) first;
                DrawCanvas canvas = (DrawCanvas) second;
                PaintHandle paint = LayoutCoordinator.sharedPaint;
                coordinator.drawWith(canvas);
                return;
            }
            case 12: {
                MutableState mutableState = (MutableState) first;
                // The stored index moves forward by one and wraps at the array length: with 3
                // entries, 0 becomes 1 and 2 becomes 0. A zero-length array makes the remainder
                // throw ArithmeticException.
                mutableState.setValue(Integer.valueOf((((Number) mutableState.getValue()).intValue() + 1) % ((Object[]) second).length));
                return;
            }
            case 14: {
                NavState navState = (NavState) second;
                // Each entry in the current transitions list is marked complete on the nav state.
                for (BackStackEntry entry : (Iterable<BackStackEntry>) navState.transitions.getValue()) {
                    navState.markComplete(entry);
                }
                return;
            }
            case 16: {
                LazyHolder holder = (LazyHolder) first;
                // The instance is created from the type reference only on first use; later calls
                // keep the one already stored.
                if ((holder.instance == null ? 0 : present) == 0) {
                    holder.instance = holder.create((TypeRef) second);
                }
                return;
            }
            case 17:
                ((TaskQueue) first).pending.addFirst((QueuedEvent) second);
                return;
        }
    }

    /** The library kinds of invoke. */
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        Object result = null;
        Object second = this.ref2;
        Object first = this.ref1;
        switch (this.kind) {
            case 0:
                return evaluate();
            case 1:
                return evaluate();
            case 2: {
                Bounds bounds = (Bounds) first;
                // When no bounds are given, the target's coordinates supply a rectangle at the
                // origin with their size. With no coordinates either, the result stays null.
                if (bounds == null) {
                    LayoutCoords coords = ((RelocationTarget) second).coordinates();
                    if (coords != null) {
                        long size = kotlinx.coroutines.d0_2.Y(coords.size());
                        result = RectFactory.fromOriginAndSize(Point2D.ORIGIN, size);
                    }
                } else {
                    result = bounds;
                }
                return result;
            }
            case 3:
                return evaluate();
            case 4:
                // Kind 4 builds a new controller on each call, from the initial position and the
                // function passed with it.
                return new DrawerController((DrawerPosition) first, (OneArgFunction) second);
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                runAction();
                return unit;
            case 13: {
                Context context = (Context) first;
                Checks.checkExpression(context, "applicationContext");
                String name = ((StoreSpec) second).name;
                Checks.checkParameter(name, "name");
                String fileName = Checks.appendTo(".preferences_pb", name);
                Checks.checkParameter(fileName, "fileName");
                // The file sits under the application context's files directory, so any context of
                // the app yields the same path for the same store name.
                return new File(context.getApplicationContext().getFilesDir(), Checks.appendTo(fileName, "datastore/"));
            }
            case 14:
                runAction();
                return unit;
            case 15:
                // Kind 15 resolves the type handle through the registry and returns whatever the
                // registry gives back.
                return Registry.resolve((Registry) first, (TypeHandle) second);
            case 16:
            case 17:
                runAction();
                return unit;
            case 24: {
                MediaRepository repository = ((PickerViewModel) first).mediaRepository;
                String album = (String) second;
                repository.getClass();
                Checks.checkParameter(album, "album");
                // A new paging source is built on each call, holding the picker's repository and
                // the album name in a TaskLambda of kind 12.
                return new PagedSource(new TaskLambda(12, repository, album));
            }
        }
        // A kind with no case here returns UnitValue and does nothing.
        return unit;
    }
}
