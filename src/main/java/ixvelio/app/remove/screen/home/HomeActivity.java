/*
 * Runs the home screen. onCreate inflates the layout and binds its required views, fills two tool
 * grids from AppConfig with duplicate ids dropped, and builds the use-case list from the
 * HOME_USECASES_CONFIG remote-config JSON for HomeServiceEpoxyController. Click listeners, flow
 * collectors and the view model's lifecycle observer are attached before load() is called. After
 * that, a shared image is forwarded to ShareImageToIxveLioActivity or, on a fresh start, the
 * premium screen may open. The banner ad is created in each onResume and destroyed in each
 * onPause. Both steps use the binding and controller fields that onCreate sets.
 */
package ixvelio.app.remove.screen.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.EpoxyController;
import com.google.android.gms.internal.ads.c20;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import analytics.AnalyticsTracker;

import app.helper.AppContextUtils;

import app.ads.IronSourceAds;
import app.dialog.ShareAppDialogFragment;

import base.BaseActivity;
import app.subscription.ui.ViewModelInitializer;

import checks.Checks;

import kotlin.collections.CollectionsKt;

import androidx.core.content.ContextCompat;

import contracts.PickImageContract;

import databinding.ActivityHomeBinding;
import databinding.TutorialBinding;

import dialogs.RatingDialog;

import display.StatusBars;

import kotlin.io.FilesKt;

import home.HomeClickListener;
import home.HomeDialogCallback;
import home.HomeEventCollector;
import home.HomeFlowCollector;
import home.HomeStateCollector;
import home.HomeViewModel;
import home.ServiceCallback;
import home.ServiceClickListener;
import home.ToolsViewCallback;
import home.UseCaseResultCallback;

import util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import lambdas.ToolsModelBuilder;

import models.ServiceBottomSheetClickListener;
import models.ServiceBottomSheetEpoxyModel_;
import models.ServiceViewClickListener;
import models.ServiceViewModel_;

import permission.NotificationPermissionHelper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import repository.AppConfig;
import repository.StoragePaths;

import androidx.lifecycle.LifecycleOwnerKt;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.customview.RotationFloatingActionButton;
import ixvelio.app.remove.data.HomeService;
import ixvelio.app.remove.data.SubscriptionConfig;
import ixvelio.app.remove.screen.home.service.HomeServiceEpoxyController;
import ixvelio.app.remove.screen.home.service.model.HomeServiceItem;
import ixvelio.app.remove.screen.home.service.model.HomeServiceItemKt;
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem;
import ixvelio.app.remove.screen.picker.ImagePicker;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity;
import ixvelio.app.remove.util.ProStatusQuery;

import spans.IndexSpanSize;

import app.support.StreamBridge;
import support.ViewLookup;

import kotlin.text.StringsKt;

import tools.ToolItem;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The binding, controller and banner fields are filled in after construction, so code that reads
 * binding or homeServiceEpoxyController checks them and throws if they are unset.
 */
public final class HomeActivity extends BaseActivity {
   /**
    * Set in onCreate and reused by onPause, which clears the controller's ad view when the banner
    * is destroyed.
    */
   public HomeServiceEpoxyController homeServiceEpoxyController;
   public ActivityHomeBinding binding;
   public TutorialBinding tutorialBinding;
   /**
    * Holds the banner between onResume, which loads it when banner ads are enabled, and onPause,
    * which destroys it and sets this back to null.
    */
   public IronSourceBannerLayout bannerAdView;
   /**
    * Uses LazyThreadSafetyMode.NONE, so there is no locking: the view model is built on the first
    * getViewModel call and the same instance is returned after that.
    */
   public final Lazy viewModelLazy;
   /**
    * Registered in the constructor, before the activity reaches STARTED, because AndroidX requires
    * result launchers to be registered before then; UseCaseResultCallback receives the picked
    * result.
    */
   public final ActivityResultLauncher<Intent> imagePickerLauncher;
   public final NotificationPermissionHelper notificationPermissionHelper;
   public final ImagePicker imagePicker;

   public HomeActivity() {
      super();
      // ViewModelInitializer with argument 5 supplies the factory that the lazy calls once.
      Lazy lazyViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, 5));
      this.viewModelLazy = lazyViewModel;
      PickImageContract contract = new PickImageContract();
      this.imagePickerLauncher = this.registerForActivityResult(contract, new UseCaseResultCallback(this));
      this.notificationPermissionHelper = new NotificationPermissionHelper(this);
      this.imagePicker = new ImagePicker(this);
   }

   @Override
   public final HomeViewModel getViewModel() {
      return (HomeViewModel)this.viewModelLazy.getValue();
   }

   /**
    * Builds one bottom-sheet Epoxy model per tool and adds it to the given controller. The model
    * id combines a fixed prefix with the tool id, so Epoxy can tell models apart across rebuilds;
    * two tools with the same id would collide, which is why onCreate removes duplicate ids first.
    */
   public static final void addBottomSheetServiceModel(HomeActivity activity, EpoxyController controller, ToolItem service, int index, ServiceBottomSheetClickListener onItemClick) {
      ServiceBottomSheetEpoxyModel_ model = new ServiceBottomSheetEpoxyModel_();
      model.id("ServiceBottomSheetEpoxyModel", service.id);
      model.service = service;
      model.onItemClick = onItemClick;
      ServiceClickListener clickListener = new ServiceClickListener(activity, 0);
      // The bottom-sheet model takes its click listener wrapped in WrappedEpoxyModelClickListener,
      // while the grid model in addServiceViewModel sets a ServiceClickListener directly; mode 0
      // and mode 1 select different behaviour in that listener.
      model.setClickListener(new WrappedEpoxyModelClickListener(clickListener));
      model.spanSizeOverride(new IndexSpanSize(index, 3));
      model.addTo(controller);
   }

   /**
    * Same pattern as addBottomSheetServiceModel for the main tools grid, with its own id prefix,
    * ServiceClickListener mode 1 and IndexSpanSize argument 4 instead of 3.
    */
   public static final void addServiceViewModel(HomeActivity activity, EpoxyController controller, ToolItem service, int index, ServiceViewClickListener onItemClick) {
      ServiceViewModel_ model = new ServiceViewModel_();
      model.id("ServiceView", service.id);
      model.service = service;
      model.onItemClick = onItemClick;
      model.onClickListener(new ServiceClickListener(activity, 1));
      model.spanSizeOverride(new IndexSpanSize(index, 4));
      model.addTo(controller);
   }

   @Override
   public final void refreshContent() {
      this.getViewModel().refresh();
   }

   /**
    * Forwards a shared image, together with all the original extras, to
    * ShareImageToIxveLioActivity. A null intent, or one without a stream URI, is ignored.
    */
   public final void handleSharedImage(Intent intent) {
      Uri uri;
      if (intent != null) {
         uri = AppUtils.getStreamUri(intent);
      } else {
         uri = null;
      }

      if (uri != null) {
         Intent shareIntent = new Intent(this, ShareImageToIxveLioActivity.class);
         Bundle extras = intent.getExtras();
         if (extras != null) {
            shareIntent.putExtras(extras);
         }

         this.startActivity(shareIntent);
         // Runs only after the share activity has been started, so later reads of this same intent
         // no longer see the stream extra.
         intent.removeExtra("android.intent.extra.STREAM");
      }

   }

   /**
    * Deletes temporary files and then closes the activity; onBackPressed uses this as its exit
    * path.
    */
   public final void cleanTempFilesAndFinish() {
      HomeViewModel viewModel = this.getViewModel();
      viewModel.fileHelper.getClass();
      // listFiles returns null when the temp directory is missing or is not a directory; the next
      // step replaces that with an empty array, so nothing is deleted.
      File[] files = (new File(StoragePaths.getTempDirPath())).listFiles();
      if (files == null) {
         files = new File[0];
      }
      ArrayList<File> tempFiles = new ArrayList<>();

      for (File file : files) {
         String name = file.getName();
         Checks.checkNotNullValue(name, "getName(...)");
         // The prefix match is case-sensitive because ignoreCase is false: "temp_1.jpg" is
         // deleted, but "Temp_1.jpg" and "a_temp_1.jpg" are kept.
         if (StringsKt.startsWith(name, "temp_", false)) {
            tempFiles.add(file);
         }
      }

      for (File tempFile : tempFiles) {
         Checks.checkNotNull(tempFile);
         // deleteRecursively also removes matching directories together with their contents. The
         // matches are collected first and deleted in a second pass, so the directory listing is
         // never changed while it is being scanned.
         FilesKt.deleteRecursively(tempFile);
      }

      this.finish();
   }

   /**
    * tutorialBinding may be null; then no view is hidden, but the status bar color is still reset
    * to transparent.
    */
   public final void hideTutorial() {
      TutorialBinding tutorial = this.tutorialBinding;
      View tutorialView;
      if (tutorial != null) {
         tutorialView = tutorial.getRoot();
      } else {
         tutorialView = null;
      }

      // A visibility value of 8 is View.GONE, so the tutorial also stops taking up layout space.
      if (tutorialView != null) {
         tutorialView.setVisibility(8);
      }

      StatusBars.setStatusBarColor(this, android.R.color.transparent, true);
   }

   @Override
   public final void onBackPressed() {
      IxveLioApplication application = IxveLioApplication.instance;
      AppContextUtils.getContext().getSharedPreferences("snap_edit", 0).getBoolean("submitted_rating", false);
      if (!(1 != 0)) {
         RatingDialog ratingDialog = new RatingDialog();
         ratingDialog.onSubmitCallback = null;
         ratingDialog.onCloseCallback = new HomeDialogCallback(this, 2);
         ratingDialog.show(this.getSupportFragmentManager(), "");
      } else {
         this.cleanTempFilesAndFinish();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LayoutInflater layoutInflater = this.getLayoutInflater();
      View rootView = layoutInflater.inflate(ixvelio.app.remove.R.layout.activity_home, null, false);
      ActivityHomeBinding createdBinding = null;
      int missingId = ixvelio.app.remove.R.id.ibMenu;
      // Each required view is looked up in turn, and missingId is updated just before each lookup.
      // If a view is absent, missingId still holds its id: for example, when vAddPhoto is missing,
      // the exception below names vAddPhoto.
      ImageButton ibMenu = (ImageButton)ViewLookup.findChildViewById(ixvelio.app.remove.R.id.ibMenu, rootView);
      if (ibMenu != null) {
         missingId = ixvelio.app.remove.R.id.imgLogo;
         TextView imgLogo = (TextView)ViewLookup.findChildViewById(ixvelio.app.remove.R.id.imgLogo, rootView);
         if (imgLogo != null) {
            missingId = ixvelio.app.remove.R.id.ivProBadge;
            TextView ivProBadge = (TextView)ViewLookup.findChildViewById(ixvelio.app.remove.R.id.ivProBadge, rootView);
            if (ivProBadge != null) {
               missingId = ixvelio.app.remove.R.id.ivProBadgeSetting;
               TextView ivProBadgeSetting = (TextView)ViewLookup.findChildViewById(ixvelio.app.remove.R.id.ivProBadgeSetting, rootView);
               if (ivProBadgeSetting != null) {
                  missingId = ixvelio.app.remove.R.id.rcv_home_service;
                  EpoxyRecyclerView rcvHomeService = (EpoxyRecyclerView)ViewLookup.findChildViewById(ixvelio.app.remove.R.id.rcv_home_service, rootView);
                  if (rcvHomeService != null) {
                     missingId = ixvelio.app.remove.R.id.rvServices;
                     EpoxyRecyclerView rvServices = (EpoxyRecyclerView)ViewLookup.findChildViewById(ixvelio.app.remove.R.id.rvServices, rootView);
                     if (rvServices != null) {
                        missingId = ixvelio.app.remove.R.id.tools_view;
                        BottomSheetToolsView toolsView = (BottomSheetToolsView)ViewLookup.findChildViewById(ixvelio.app.remove.R.id.tools_view, rootView);
                        if (toolsView != null) {
                           missingId = ixvelio.app.remove.R.id.vAddPhoto;
                           RotationFloatingActionButton vAddPhoto = (RotationFloatingActionButton)ViewLookup.findChildViewById(ixvelio.app.remove.R.id.vAddPhoto, rootView);
                           if (vAddPhoto != null) {
                              missingId = ixvelio.app.remove.R.id.viewStubTutorial;
                              ViewStub viewStubTutorial = (ViewStub)ViewLookup.findChildViewById(ixvelio.app.remove.R.id.viewStubTutorial, rootView);
                              if (viewStubTutorial != null) {
                                 ConstraintLayout root = (ConstraintLayout)rootView;
                                 createdBinding = new ActivityHomeBinding(root, ibMenu, imgLogo, ivProBadge, ivProBadgeSetting, rcvHomeService, rvServices, toolsView, vAddPhoto, viewStubTutorial);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      if (createdBinding == null) {
         // Fails immediately with the resource name of the first missing view, instead of breaking
         // later on a null view.
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
      }

      this.binding = createdBinding;
      this.setContentView(rootView);
      Bundle eventParams = new Bundle();
      // Logs HOMEPAGE_LAUNCH with an empty parameter bundle on every onCreate, including each
      // recreation.
      AnalyticsTracker.getInstance().tracker.logEvent(null, "HOMEPAGE_LAUNCH", eventParams, false);
      Window window = this.getWindow();
      // Adjusts the window flags and system UI visibility, then sets the status bar color to 0
      // (fully transparent), so the layout draws behind the status bar.
      window.clearFlags(67108864);
      window.addFlags(Integer.MIN_VALUE);
      window.getDecorView().setSystemUiVisibility(9216);
      window.setStatusBarColor(0);
      AppConfig appConfig = AppConfig.INSTANCE;
      Iterable homeTools = (Iterable)AppConfig.getToolsConfig().homeTools;
      HashSet seenIds = new HashSet();
      List toolsViewItems = new ArrayList();

      // HashSet.add returns false for an id already seen, so only the first tool with each id is
      // kept and order is preserved: ids [a, b, a, c] become [a, b, c].
      for (Object element : homeTools) {
         if (seenIds.add(((ToolItem)element).id)) {
            toolsViewItems.add(element);
         }
      }

      // Keep the first seven tools and append the "more" entry
      if (toolsViewItems.size() > 8) {
         // Applies only above eight tools. With 10 unique tools the grid shows the first 7 plus
         // MORE, which is 8 entries; with exactly 8 tools all of them are shown and MORE is not
         // added.
         toolsViewItems = CollectionsKt.toMutableList((Collection)toolsViewItems.subList(0, 7));
         toolsViewItems.add(ToolItem.MORE);
      }

      ActivityHomeBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Checks.throwUninitialized("binding");
         throw null;
      } else {
         // A 12-span grid; ToolsModelBuilder gets the same 12 together with the tool list.
         currentBinding.rvServices.setLayoutManager(new GridLayoutManager(this, 12));
         currentBinding = this.binding;
         if (currentBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
         } else {
            currentBinding.rvServices.withModels(new ToolsModelBuilder(toolsViewItems, 12, this, 4));
            AppConfig bottomSheetConfig = AppConfig.INSTANCE;
            Iterable bottomSheetTools = (Iterable)AppConfig.getToolsConfig().bottomSheetTools;
            HashSet seenBottomSheetIds = new HashSet();
            ArrayList uniqueBottomSheetTools = new ArrayList();

            for (Object element : bottomSheetTools) {
               if (seenBottomSheetIds.add(((ToolItem)element).id)) {
                  uniqueBottomSheetTools.add(element);
               }
            }

            // Up to nine unique bottom-sheet tools are used; a shorter list is used whole.
            List bottomSheetItems = CollectionsKt.take(uniqueBottomSheetTools, 9);
            currentBinding = this.binding;
            if (currentBinding == null) {
               Checks.throwUninitialized("binding");
               throw null;
            }

            // The bottom-sheet list is looked up inside toolsView. If it is not found, that grid
            // is skipped without an error.
            EpoxyRecyclerView bottomSheetList = (EpoxyRecyclerView)currentBinding.toolsView.findViewById(ixvelio.app.remove.R.id.rvServicesBottomSheet);
            if (bottomSheetList != null) {
               bottomSheetList.setLayoutManager(new GridLayoutManager(this, 6));
               bottomSheetList.withModels(new ToolsModelBuilder(bottomSheetItems, 6, this, 3));
            }

            // The controller is kept in a field because onPause later clears its ad view and c20
            // in onResume receives the banner callbacks.
            HomeServiceEpoxyController controller = new HomeServiceEpoxyController();
            this.homeServiceEpoxyController = controller;
            currentBinding = this.binding;
            if (currentBinding == null) {
               Checks.throwUninitialized("binding");
               throw null;
            } else {
               currentBinding.rcvHomeService.setController(controller);
               currentBinding = this.binding;
               if (currentBinding == null) {
                  Checks.throwUninitialized("binding");
                  throw null;
               } else {
                  currentBinding.rcvHomeService.setItemSpacingDp(12);
                  controller = this.homeServiceEpoxyController;
                  if (controller == null) {
                     Checks.throwUninitialized("homeServiceEpoxyController");
                     throw null;
                  } else {
                     AppConfig serviceConfig = AppConfig.INSTANCE;
                     // The config string is parsed into HomeService. A null result or a null
                     // service list leaves serviceItems null, and that null is later replaced by
                     // an empty list.
                     HomeService homeService = (HomeService)AppConfig.fromJson(HomeService.class, FirebaseRemoteConfig.getInstance().getString("HOME_USECASES_CONFIG"));
                     Object emptyList = CollectionsKt.emptyList();
                     ArrayList serviceItems;
                     if (homeService != null) {
                        List<HomeService.ServiceItem> services = homeService.getServices();
                        if (services != null) {
                           serviceItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(services, 10));

                           for (HomeService.ServiceItem item : services) {
                              String id = item.getId();
                              // Titles are resolved in this order: the localized string named by
                              // titleIdName, then the raw title, then "". The same order is used
                              // for use-case titles below.
                              String title = AppContextUtils.getStringByName(this, item.getTitleIdName());
                              if (title == null && (title = item.getTitle()) == null) {
                                 title = "";
                              }

                              Object useCases = item.getItems();
                              if (useCases == null) {
                                 useCases = emptyList;
                              }

                              Iterable useCaseIterable = (Iterable)useCases;
                              ArrayList<HomeServiceUseCaseItem> useCaseItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(useCaseIterable, 10));

                              for (HomeService.ServiceItem.ServiceUseCaseItem useCase : (Iterable<HomeService.ServiceItem.ServiceUseCaseItem>)useCaseIterable) {
                                 String useCaseId = useCase.getId();
                                 // showTitle defaults to true when the config leaves it out, while
                                 // proIcon below is true only when the config sets it to true
                                 // explicitly.
                                 Boolean showTitleValue = useCase.getShowTitle();
                                 boolean showTitle;
                                 if (showTitleValue != null) {
                                    showTitle = showTitleValue.booleanValue();
                                 } else {
                                    showTitle = true;
                                 }

                                 String useCaseTitle = AppContextUtils.getStringByName(this, useCase.getTitleIdName());
                                 if (useCaseTitle == null && (useCaseTitle = useCase.getTitle()) == null) {
                                    useCaseTitle = "";
                                 }

                                 String value = useCase.getImageUrl();
                                 String imageUrl;
                                 if (value == null) {
                                    imageUrl = "";
                                 } else {
                                    imageUrl = value;
                                 }

                                 value = useCase.getGifUrl();
                                 String gifUrl;
                                 if (value == null) {
                                    gifUrl = "";
                                 } else {
                                    gifUrl = value;
                                 }

                                 value = useCase.getDeepLink();
                                 String deepLink;
                                 if (value == null) {
                                    deepLink = "";
                                 } else {
                                    deepLink = value;
                                 }

                                 // gridCol and ratio come from the parent service and are copied
                                 // into each of its use cases. gridCol defaults to "", but ratio
                                 // is passed on as-is and may be null.
                                 boolean proIcon = Boolean.TRUE.equals(useCase.getProIcon());
                                 value = item.getGridCol();
                                 String gridCol;
                                 if (value == null) {
                                    gridCol = "";
                                 } else {
                                    gridCol = value;
                                 }

                                 String ratio = item.getRatio();

                                 useCaseItems.add(new HomeServiceUseCaseItem(useCaseId, useCaseTitle, showTitle, imageUrl, gifUrl, proIcon, deepLink, gridCol, ratio));
                              }

                              String value = item.getBadge();
                              String badge;
                              if (value == null) {
                                 badge = "";
                              } else {
                                 badge = value;
                              }

                              serviceItems.add(new HomeServiceItem(id, title, useCaseItems, badge));
                           }
                        } else {
                           serviceItems = null;
                        }
                     } else {
                        serviceItems = null;
                     }

                     // A missing or unparsable config gives an empty list here, so the controller
                     // receives no items.
                     Iterable serviceIterable = (Iterable)(serviceItems != null ? serviceItems : emptyList);
                     ArrayList visibleItems = new ArrayList();

                     for (Object element : serviceIterable) {
                        HomeServiceItem serviceItem = (HomeServiceItem)element;
                        // The expression reduces to "isAds and pro": non-ads items are always
                        // kept, and an ads item is dropped only when ProStatusQuery, run blocking
                        // on this thread, returns true.
                        boolean hidden = HomeServiceItemKt.isAds(serviceItem) && (!HomeServiceItemKt.isAds(serviceItem) || ((Boolean)StreamBridge.runBlocking(new ProStatusQuery(null))).booleanValue());
                        if (!hidden) {
                           visibleItems.add(element);
                        }
                     }

                     // Items are given to the controller before its callback is set, and both
                     // happen before the view model starts loading.
                     controller.setItems(visibleItems);
                     controller = this.homeServiceEpoxyController;
                     if (controller != null) {
                        controller.setCallback(new ServiceCallback(this, 1));
                        currentBinding = this.binding;
                        if (currentBinding != null) {
                           currentBinding.vAddPhoto.setOnClickListener(new HomeClickListener(this, 0));
                           currentBinding = this.binding;
                           if (currentBinding != null) {
                              currentBinding.ivProBadge.setOnClickListener(new HomeClickListener(this, 1));
                              currentBinding = this.binding;
                              if (currentBinding != null) {
                                 currentBinding.ivProBadgeSetting.setOnClickListener(new HomeClickListener(this, 2));
                                 // Both collectors are tied to the activity's lifecycle scope, so
                                 // they are cancelled when the activity is destroyed.
                                 StreamBridge.produceIn(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new HomeFlowCollector(this, null), 3);
                                 StreamBridge.produceIn(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new HomeEventCollector(this, null), 3);
                                 currentBinding = this.binding;
                                 if (currentBinding != null) {
                                    currentBinding.imgLogo.setOnClickListener(new HomeClickListener(this, 3));
                                    currentBinding = this.binding;
                                    if (currentBinding != null) {
                                       currentBinding.ibMenu.setOnClickListener(new HomeClickListener(this, 4));
                                       currentBinding = this.binding;
                                       if (currentBinding != null) {
                                          currentBinding.toolsView.setCallback(new ToolsViewCallback(this));
                                          // HomeStateCollector is started through
                                          // launchWhenStarted, so its collection is tied to the
                                          // STARTED state rather than to creation.
                                          Checks.launchWhenStarted(this, new HomeStateCollector(this, null));
                                          HomeViewModel viewModel = this.getViewModel();
                                          Lifecycle lifecycle = this.getLifecycle();
                                          Checks.checkNotNullValue(lifecycle, "<get-lifecycle>(...)");
                                          viewModel.getClass();
                                          // The observer is added before load() so the view model
                                          // receives the lifecycle events that follow.
                                          lifecycle.addObserver(viewModel.lifecycleObserver);
                                          viewModel = this.getViewModel();
                                          // load() is called only after every collector and
                                          // listener above is in place.
                                          viewModel.load();
                                          Intent launchIntent = this.getIntent();
                                          Checks.checkNotNullValue(launchIntent, "getIntent(...)");
                                          // A shared image in the launch intent takes priority
                                          // over the premium popup; the popup is never shown in
                                          // the same onCreate that forwards a share.
                                          if (AppUtils.getStreamUri(launchIntent) != null) {
                                             this.handleSharedImage(this.getIntent());
                                          } else if (savedInstanceState == null) {
                                             AppConfig subscriptionSource = AppConfig.INSTANCE;
                                             SubscriptionConfig subscriptionConfig = (SubscriptionConfig)AppConfig.subscriptionConfig.getValue();
                                             if (Boolean.TRUE.equals(subscriptionConfig != null ? Boolean.valueOf(subscriptionConfig.getShouldShowPremiumPopup()) : null)) {
                                                Intent premiumIntent = new Intent(this, PremiumPlanActivity.class);
                                                premiumIntent.putExtra("source", "splash_screen");
                                                premiumIntent.putExtra("enable_popup", true);
                                                this.startActivity(premiumIntent);
                                                long currentTimeMillis = System.currentTimeMillis();
                                                IxveLioApplication application = IxveLioApplication.instance;
                                                // Stores the time the popup was shown under
                                                // LAST_TIME_SHOW_POPUP_PREMIUM in the snap_edit
                                                // preferences.
                                                AppContextUtils.getContext().getSharedPreferences("snap_edit", 0).edit().putLong("LAST_TIME_SHOW_POPUP_PREMIUM", currentTimeMillis).apply();
                                             }
                                          }

                                          NotificationPermissionHelper permissionHelper = this.notificationPermissionHelper;
                                          // POST_NOTIFICATIONS is a runtime permission only from
                                          // API 33. A result of 0 is PERMISSION_GRANTED, so the
                                          // request is launched only when the permission is not
                                          // yet granted.
                                          if (Build.VERSION.SDK_INT >= 33) {
                                             boolean granted = ContextCompat.checkSelfPermission(permissionHelper.activity, "android.permission.POST_NOTIFICATIONS") == 0;
                                             if (!granted) {
                                                permissionHelper.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                                             }
                                          } else {
                                             permissionHelper.getClass();
                                          }

                                       } else {
                                          Checks.throwUninitialized("binding");
                                          throw null;
                                       }
                                    } else {
                                       Checks.throwUninitialized("binding");
                                       throw null;
                                    }
                                 } else {
                                    Checks.throwUninitialized("binding");
                                    throw null;
                                 }
                              } else {
                                 Checks.throwUninitialized("binding");
                                 throw null;
                              }
                           } else {
                              Checks.throwUninitialized("binding");
                              throw null;
                           }
                        } else {
                           Checks.throwUninitialized("binding");
                           throw null;
                        }
                     } else {
                        Checks.throwUninitialized("homeServiceEpoxyController");
                        throw null;
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final void onDestroy() {
      ShareAppDialogFragment.promptShown = false;
      IxveLioApplication application = IxveLioApplication.instance;
      AppContextUtils.getContext().getSharedPreferences("snap_edit", 0).edit().putBoolean("first_launch", false).apply();
      super.onDestroy();
   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      this.handleSharedImage(intent);
   }

   @Override
   public final void onPause() {
      super.onPause();
      IronSourceBannerLayout bannerLayout = this.bannerAdView;
      if (bannerLayout != null) {
         IronSourceAds bannerAds = IronSourceAds.INSTANCE;
         bannerAds.destroyBanner(bannerLayout);
         HomeServiceEpoxyController controller = this.homeServiceEpoxyController;
         if (controller != null) {
            controller.setAdView(null);
            this.bannerAdView = null;
         } else {
            Checks.throwUninitialized("homeServiceEpoxyController");
            throw null;
         }
      }
   }

   @Override
   public final void onResume() {
      IronSource.onResume(this);
      super.onResume();
      AppConfig appConfig = AppConfig.INSTANCE;
      if (AppConfig.isBannerAdEnabled()) {
         IronSourceAds bannerAds = IronSourceAds.INSTANCE;
         this.bannerAdView = bannerAds.loadBanner(this, "Banner_Home", new c20(this, 2));
      }
   }
}
