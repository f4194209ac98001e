/*
 * Builds a view model for an Android activity, picking one of fifteen classes from a fixed integer
 * index given at construction. The class is a zero-argument Kotlin function, so a caller holds it
 * and later calls invoke, which hands off to createViewModel. Each branch gathers the same inputs
 * from the owning activity (its ViewModelStore, its default CreationExtras and a value derived
 * from the activity) and passes them with the target Kotlin class to d_2.J, whose result is
 * returned. Nothing changes after construction and nothing is cached here, so each call repeats
 * the whole lookup.
 */
package app.subscription.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import hl.b_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import oh.d_2;
import editor.EditorViewModel;
import app.process.EnhanceViewModel;
import home.HomeViewModel;
import app.velrirel.VelriRelViewModel;
import restyle.RestyleViewModel;
import app.remove.tasks.RestorationViewModel;
import zm.PremiumViewModel;
import splashflow.SplashViewModel;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel;
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel;
import ixvelio.app.remove.screen.picker.ImagePickerViewModel;
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel;
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel;

/**
 * Creates the view model selected by {@code index}, bound to the owner's view model store.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
	/**
	 * Selects the branch in createViewModel. Values 0 to 14 map to specific classes, and any other
	 * value, negative ones included, falls to the default branch and yields SplashViewModel. It is
	 * fixed after construction, so one instance always asks for the same class.
	 */
	public final int index;
	/**
	 * Supplies every input to the lookup. It is read on each createViewModel call rather than
	 * captured up front, so the store and extras come from the activity as it is when the function
	 * runs.
	 */
	public final ComponentActivity owner;

	public ViewModelInitializer(ComponentActivity owner, int index) {
		// Kotlin's Lambda takes the function's arity, and 0 matches Function0 and its no-argument
		// invoke.
		super(0);
		this.index = index;
		this.owner = owner;
	}
	
	/**
	 * Each branch follows the same five steps and differs only in the class literal. Index 0 and
	 * index 13 both give PickImageViewModel. Index 3 and index 6 give two different classes that
	 * share the name EditorViewModel, one from the editor package and one from app.editor. To add
	 * a screen, add a case with an unused index, because every index past 14 already goes to the
	 * default branch.
	 */
	public final ViewModel createViewModel() {
		switch (index) {
			case 0: {
				// Fetched from the owner for this call. It and the extras on the next line go to
				// d_2.J unchanged.
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				// Computed from the owner alone and passed as the fifth argument of d_2.J.
				b_2 qualifier = d_2.z(owner);
				// Reflection.getOrCreateKotlinClass turns the Java class literal into the KClass
				// that d_2.J takes. This literal is the only part that differs between branches.
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(PickImageViewModel.class);
				// The string literal names the store argument in this call.
				d_2.m(viewModelStore, "viewModelStore");
				// The third and sixth arguments are null in every branch. The returned ViewModel
				// goes straight back to the caller.
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
			case 1: {
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				b_2 qualifier = d_2.z(owner);
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(EffectSelectionViewModel.class);
				d_2.m(viewModelStore, "viewModelStore");
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
			case 2: {
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				b_2 qualifier = d_2.z(owner);
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(VelriRelViewModel.class);
				d_2.m(viewModelStore, "viewModelStore");
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
			case 3: {
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				b_2 qualifier = d_2.z(owner);
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(EditorViewModel.class);
				d_2.m(viewModelStore, "viewModelStore");
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
			case 4: {
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				b_2 qualifier = d_2.z(owner);
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(EnhanceViewModel.class);
				d_2.m(viewModelStore, "viewModelStore");
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
			case 5: {
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				b_2 qualifier = d_2.z(owner);
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(HomeViewModel.class);
				d_2.m(viewModelStore, "viewModelStore");
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
			case 6: {
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				b_2 qualifier = d_2.z(owner);
				// Fully qualified because the simple name EditorViewModel is already imported from
				// the editor package for index 3, so this class has to be named by its app.editor
				// package.
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(app.editor.EditorViewModel.class);
				d_2.m(viewModelStore, "viewModelStore");
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
			case 7: {
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				b_2 qualifier = d_2.z(owner);
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(FilterViewModel.class);
				d_2.m(viewModelStore, "viewModelStore");
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
			case 8: {
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				b_2 qualifier = d_2.z(owner);
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(ImagePickerViewModel.class);
				d_2.m(viewModelStore, "viewModelStore");
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
			case 9: {
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				b_2 qualifier = d_2.z(owner);
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(PremiumViewModel.class);
				d_2.m(viewModelStore, "viewModelStore");
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
			case 10: {
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				b_2 qualifier = d_2.z(owner);
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(ProfilePhotoViewModel.class);
				d_2.m(viewModelStore, "viewModelStore");
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
			case 11: {
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				b_2 qualifier = d_2.z(owner);
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(RestorationViewModel.class);
				d_2.m(viewModelStore, "viewModelStore");
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
			case 12: {
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				b_2 qualifier = d_2.z(owner);
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(RestyleViewModel.class);
				d_2.m(viewModelStore, "viewModelStore");
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
			case 13: {
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				b_2 qualifier = d_2.z(owner);
				// This is the same class as index 0, so indices 0 and 13 build identical requests.
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(PickImageViewModel.class);
				d_2.m(viewModelStore, "viewModelStore");
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
			case 14: {
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				b_2 qualifier = d_2.z(owner);
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(SkyWizardViewModel.class);
				d_2.m(viewModelStore, "viewModelStore");
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
			// Reached for any index other than 0 through 14, for example 15 or -1. Such an index
			// gives SplashViewModel instead of an exception.
			default: {
				ViewModelStore viewModelStore = owner.getViewModelStore();
				CreationExtras creationExtras = owner.getDefaultViewModelCreationExtras();
				b_2 qualifier = d_2.z(owner);
				KClass viewModelClass = Reflection.getOrCreateKotlinClass(SplashViewModel.class);
				d_2.m(viewModelStore, "viewModelStore");
				return d_2.J(viewModelClass, viewModelStore, creationExtras, null, qualifier, null);
			}
		}
	}

	@Override
	public final Object invoke() {
		// Every branch here, default included, calls createViewModel, so the result is decided
		// only by the switch inside that method. A new index needs a case there, not here.
		switch (index) {
			
			case 0: return createViewModel();
				
			case 1: return createViewModel();
				
			case 2: return createViewModel();
				
			case 3: return createViewModel();
				
			case 4: return createViewModel();
				
			case 5: return createViewModel();
				
			case 6: return createViewModel();
				
			case 7: return createViewModel();
				
			case 8: return createViewModel();
				
			case 9: return createViewModel();
				
			case 10: return createViewModel();
				
			case 11: return createViewModel();
				
			case 12: return createViewModel();
				
			case 13: return createViewModel();
				
			case 14: return createViewModel();
				
			// Indices outside 0 to 14 also reach createViewModel, where the default branch chooses
			// SplashViewModel.
			default: return createViewModel();
		}
		
	}
}
