/*
 * Zero-argument factory that resolves a view model for a fragment. The owner provider supplies the
 * ViewModelStoreOwner whose store is used, and the host fragment supplies its default creation
 * extras and the scope from getScope. The index picks the KClass handed to resolveViewModel.
 * invoke() sends every index to createViewModel(), so an instance can be passed wherever a
 * Function0 producing the model is expected, as TierSheet and TierSelectDialog do with indexes 0
 * and 1.
 */
package app.dialog;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.velrirel.VelriRelViewModel;
import zm.PremiumViewModel;
import app.preview.PreviewViewModel;
import app.remove.tasks.RestorationViewModel;
import app.removebg.async.MainEditorViewModel;
import app.tools.ToolViewModel;
import app.util.KotlinIntrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel;
import ixvelio.app.remove.screen.removebg.crop.CropViewModel;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel;

public final class ViewModelProviderLambda
extends Lambda implements Function0 {

    /**
     * Only 0 to 12 have their own branch; 13, negative values and larger values all take the
     * default branch.
     */
    public final int index;
    /**
     * Read on each call for the extras and the scope, so both reflect the fragment's state at the
     * moment the model is requested.
     */
    public final androidx.fragment.app.Fragment fragment;
    /**
     * Invoked anew on every createViewModel() call and cast to ViewModelStoreOwner; a result of
     * another type throws ClassCastException. FragmentArgsProvider kinds 0 and 1 return the
     * fragment itself.
     */
    public final Function0 ownerProvider;

    public ViewModelProviderLambda(androidx.fragment.app.Fragment fragment, FragmentArgsProvider ownerProvider, int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
        this.ownerProvider = ownerProvider;
    }

    /**
     * Every branch combines the owner's store, the host's b() extras and the host's scope; only
     * the class differs. Index 0 or 1 gives TierViewModel, 2 EffectSelectionViewModel, 3 or 4
     * VelriRelViewModel, 5 ToolViewModel, 6 PremiumViewModel, 7 or 10 PreviewViewModel, 8
     * CropViewModel, 9 EditBackgroundViewModel, 11 MainEditorViewModel, and 12 or any other index
     * RestorationViewModel.
     */
    public final ViewModel createViewModel() {
        int kind = this.index;
        androidx.fragment.app.Fragment host = this.fragment;
        Function0 owner = this.ownerProvider;

        switch (kind) {
            case 0: {
                // Because the provider is asked here rather than in the constructor, a provider
                // that returns the activity only needs the fragment to be attached when the model
                // is requested.
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
                // The store comes from the owner, but the extras and scope come from the host. So
                // when the owner is not the host, the two sources differ.
                ViewModelStore store = storeOwner.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                hl.b_2 scope = KotlinIntrinsics.getScope(host);
                // Only this KClass differs between branches; the store, extras, scope and both
                // null arguments are built the same way in each.
                KClass modelClass = Reflection.getOrCreateKotlinClass(TierViewModel.class);
                return KotlinIntrinsics.resolveViewModel(modelClass, store, extras, null, scope, null);
            }
            // Same class as index 0. TierSheet uses 0 and TierSelectDialog uses 1, and each
            // resolves against its own fragment's store because its FragmentArgsProvider returns
            // that fragment.
            case 1: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
                ViewModelStore store = storeOwner.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                hl.b_2 scope = KotlinIntrinsics.getScope(host);
                KClass modelClass = Reflection.getOrCreateKotlinClass(TierViewModel.class);
                return KotlinIntrinsics.resolveViewModel(modelClass, store, extras, null, scope, null);
            }
            case 2: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
                ViewModelStore store = storeOwner.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                hl.b_2 scope = KotlinIntrinsics.getScope(host);
                KClass modelClass = Reflection.getOrCreateKotlinClass(EffectSelectionViewModel.class);
                return KotlinIntrinsics.resolveViewModel(modelClass, store, extras, null, scope, null);
            }
            // Indexes 3 and 4 build identical requests; they differ only in the number stored in
            // index.
            case 3: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
                ViewModelStore store = storeOwner.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                hl.b_2 scope = KotlinIntrinsics.getScope(host);
                KClass modelClass = Reflection.getOrCreateKotlinClass(VelriRelViewModel.class);
                return KotlinIntrinsics.resolveViewModel(modelClass, store, extras, null, scope, null);
            }
            case 4: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
                ViewModelStore store = storeOwner.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                hl.b_2 scope = KotlinIntrinsics.getScope(host);
                KClass modelClass = Reflection.getOrCreateKotlinClass(VelriRelViewModel.class);
                return KotlinIntrinsics.resolveViewModel(modelClass, store, extras, null, scope, null);
            }
            case 5: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
                ViewModelStore store = storeOwner.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                hl.b_2 scope = KotlinIntrinsics.getScope(host);
                KClass modelClass = Reflection.getOrCreateKotlinClass(ToolViewModel.class);
                return KotlinIntrinsics.resolveViewModel(modelClass, store, extras, null, scope, null);
            }
            case 6: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
                ViewModelStore store = storeOwner.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                hl.b_2 scope = KotlinIntrinsics.getScope(host);
                KClass modelClass = Reflection.getOrCreateKotlinClass(PremiumViewModel.class);
                return KotlinIntrinsics.resolveViewModel(modelClass, store, extras, null, scope, null);
            }
            // Shares PreviewViewModel with index 10, so either index produces the same request.
            case 7: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
                ViewModelStore store = storeOwner.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                hl.b_2 scope = KotlinIntrinsics.getScope(host);
                KClass modelClass = Reflection.getOrCreateKotlinClass(PreviewViewModel.class);
                return KotlinIntrinsics.resolveViewModel(modelClass, store, extras, null, scope, null);
            }
            case 8: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
                ViewModelStore store = storeOwner.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                hl.b_2 scope = KotlinIntrinsics.getScope(host);
                KClass modelClass = Reflection.getOrCreateKotlinClass(CropViewModel.class);
                return KotlinIntrinsics.resolveViewModel(modelClass, store, extras, null, scope, null);
            }
            case 9: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
                ViewModelStore store = storeOwner.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                hl.b_2 scope = KotlinIntrinsics.getScope(host);
                KClass modelClass = Reflection.getOrCreateKotlinClass(EditBackgroundViewModel.class);
                return KotlinIntrinsics.resolveViewModel(modelClass, store, extras, null, scope, null);
            }
            case 10: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
                ViewModelStore store = storeOwner.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                hl.b_2 scope = KotlinIntrinsics.getScope(host);
                KClass modelClass = Reflection.getOrCreateKotlinClass(PreviewViewModel.class);
                return KotlinIntrinsics.resolveViewModel(modelClass, store, extras, null, scope, null);
            }
            case 11: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
                ViewModelStore store = storeOwner.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                hl.b_2 scope = KotlinIntrinsics.getScope(host);
                KClass modelClass = Reflection.getOrCreateKotlinClass(MainEditorViewModel.class);
                return KotlinIntrinsics.resolveViewModel(modelClass, store, extras, null, scope, null);
            }
            // Explicit case for 12 that builds exactly what the default branch below builds.
            case 12: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
                ViewModelStore store = storeOwner.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                hl.b_2 scope = KotlinIntrinsics.getScope(host);
                KClass modelClass = Reflection.getOrCreateKotlinClass(RestorationViewModel.class);
                return KotlinIntrinsics.resolveViewModel(modelClass, store, extras, null, scope, null);
            }
            // Covers 13 and any index without its own case, such as 99 or -1. All of these resolve
            // RestorationViewModel exactly as 12 does.
            default: {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
                ViewModelStore store = storeOwner.getViewModelStore();
                CreationExtras extras = host.getDefaultViewModelCreationExtras();
                hl.b_2 scope = KotlinIntrinsics.getScope(host);
                KClass modelClass = Reflection.getOrCreateKotlinClass(RestorationViewModel.class);
                return KotlinIntrinsics.resolveViewModel(modelClass, store, extras, null, scope, null);
            }
        }
    }

    @Override
    public final Object invoke() {
        // Every label, including default, falls through to createViewModel(). Adding a model class
        // therefore needs a new case only in createViewModel(), not here.
        switch (this.index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            default:
                return createViewModel();
        }
    }
}
