/*
 * Holds the streams that observers read and starts this feature's background jobs. Most public
 * methods only hand a job object to StreamBridge.produceIn with viewModelScope, and the image jobs
 * also pass the IO dispatcher. emitError sends retryable error states into eventChannel, which is
 * exposed read-only as eventFlow. handlePurchase does the real work here: it stores the chosen
 * plan and purchase details in preferences, computes the expiry time, and schedules an
 * ExpiryTimerLambda for the time left.
 */
package app.subscription.ui;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import app.helper.AppContextUtils;
import app.network.ApiService;
import app.remove.jobs.BitmapProcessor;
import app.support.StreamBridge;
import billing.PremiumPlan;
import kotlinx.coroutines.channels.Channel;
import kotlin.collections.CollectionsKt;
import com.android.billingclient.api.Purchase;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import org.joda.time.Period;
import errors.ErrorConstants;
import errors.ErrorMessage;
import errors.ErrorStateWithRetry;
import errors.RetryAction;
import kotlinx.coroutines.flow.StateFlowKt;
import intrinsics.KotlinIntrinsics;
import jvm.ActivityUtils;
import timber.log.Timber;
import app.prefs.PreferenceStore;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.json.JSONObject;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.repository.SubscriptionRepository;
import kotlin.Pair;
import kotlin.Unit;

public class SubscriptionViewModel extends ViewModel {
    public final BitmapProcessor bitmapHandler;
    public final Context context;
    public final ApiService call;
    public final SubscriptionRepository subscriptionRepository;
    public final MutableStateFlow retryCount;
    public final StateFlow uiStateFlow;
    public final MutableStateFlow uiState;
    public final Flow actionFlow;
    public final Channel actionChannel;
    public final Channel eventChannel;
    public final Flow eventFlow;

    public SubscriptionViewModel(Context context, ApiService call, BitmapProcessor bitmapProcessor, SubscriptionRepository subscriptionRepository) {
        KotlinIntrinsics.checkNotNullParameter(bitmapProcessor, "bitmapHandler");
        KotlinIntrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        this.bitmapHandler = bitmapProcessor;
        this.subscriptionRepository = subscriptionRepository;
        this.context = context;
        this.call = call;
        // Each channel is exposed only through receiveAsFlow, so every element sent is delivered
        // to one collector rather than to all of them.
        this.actionChannel = StreamBridge.createChannel(0, null, 7);
        this.actionFlow = FlowKt.receiveAsFlow(this.actionChannel);
        // uiState is the writable holder and uiStateFlow its read-only view; both start at
        // ErrorConstants.INITIAL_STATE.
        this.uiState = StateFlowKt.MutableStateFlow(ErrorConstants.INITIAL_STATE);
        this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
        Channel eventChannel = StreamBridge.createChannel(0, null, 7);
        this.eventChannel = eventChannel;
        this.eventFlow = FlowKt.receiveAsFlow(eventChannel);
        this.retryCount = StateFlowKt.MutableStateFlow(0);
    }

    public final void refreshSubscription() {
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), null, 0, new RefreshSubscriptionJob(this, null), 3);
    }

    /**
     * The sync job is handed off before the refresh job, and refreshSubscription is called every
     * time, so sync never runs alone.
     */
    public final void syncSubscription() {
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), null, 0, new SyncSubscriptionJob(this, null), 3);
        refreshSubscription();
    }

    public BitmapProcessor getBitmapHandler() {
        return this.bitmapHandler;
    }

    public SubscriptionRepository getSubscriptionRepository() {
        return this.subscriptionRepository;
    }

    /**
     * Maps a response code to an error type: 1500 gives SERVER_OUTAGE, 1600 gives NETWORK, and
     * every other code, including 0 or negatives, gives API. With code 1500 the state sent carries
     * SERVER_OUTAGE, which an ErrorDialogAction built for that type turns into finishing the host
     * rather than a retry.
     */
    public final Object emitError(int code, RetryAction retryAction, Continuation continuation) {
        ErrorMessage type;
        if (code == 1500) {
            type = ErrorMessage.SERVER_OUTAGE;
        } else if (code == 1600) {
            type = ErrorMessage.NETWORK;
        } else {
            type = ErrorMessage.API;
        }
        // The message slot stays null; only the type and retry action are carried.
        ErrorStateWithRetry error = new ErrorStateWithRetry(type, null, retryAction);
        Object send = this.eventChannel.send(error, continuation);
        // Passes COROUTINE_SUSPENDED back when send suspends, so the caller's state machine
        // suspends too; otherwise returns Unit.
        if (send == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return send;
        }
        return Unit.INSTANCE;
    }

    /**
     * Each start method hands its own job, bound to the picked uri, to StreamBridge.produceIn with
     * viewModelScope and Dispatchers.getIO().
     */
    public final void startRemoveObject(Uri uri) {
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), Dispatchers.getIO(), 0, new PickImageRemoveObjectJob(this, uri, null), 2);
    }

    public final void startEnhanceImage(Uri uri) {
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), Dispatchers.getIO(), 0, new PickImageEnhanceJob(this, uri, null), 2);
    }

    public final void startRemoveBackground(Uri uri) {
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), Dispatchers.getIO(), 0, new PickImageRemoveBackgroundJob(this, uri, null), 2);
    }

    public final void startSkyWizard(Uri uri) {
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), Dispatchers.getIO(), 0, new PickImageSkyWizardJob(this, uri, null), 2);
    }

    public final void startEditor(Uri uri) {
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), Dispatchers.getIO(), 0, new PickImageStartEditorJob(this, uri, null), 2);
    }

    public final void startRestyle(Uri uri) {
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), Dispatchers.getIO(), 0, new PickImageRestyleJob(this, uri, null), 2);
    }

    public final void startSave(Uri uri) {
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), Dispatchers.getIO(), 0, new PickImageSaveJob(this, uri, null), 2);
    }

    public final void startUpload(Uri uri) {
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), Dispatchers.getIO(), 0, new PickImageUploadJob(this, uri, null), 2);
    }

    public final void startShare(Uri uri) {
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), Dispatchers.getIO(), 0, new PickImageShareJob(this, uri, null), 2);
    }

    public final void checkPurchase() {
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), Dispatchers.getIO(), 0, new CheckPurchaseJob(this, null), 2);
    }

    /**
     * Only the first plan and purchase pair is used; an empty list passes null, which
     * handlePurchase stores as empty defaults.
     */
    public void onPurchasesUpdated(List purchaseToBillingPlans) {
        KotlinIntrinsics.checkNotNullParameter(purchaseToBillingPlans, "purchaseToBillingPlans");
        handlePurchase((Pair) CollectionsKt.firstOrNull(purchaseToBillingPlans));
    }

    /**
     * Expects a pair of PremiumPlan and Purchase, either of which may be null. The
     * HandlePurchaseJob is handed off first, then each detail is written to preferences with
     * fallbacks: IS_LIFETIME is true only for a plan whose isLifetime is TRUE, and missing strings
     * are stored as empty. With a null pair every string is empty, IS_LIFETIME is false and no
     * expiry is computed.
     */
    public final void handlePurchase(Pair backgroundSelection) {
        StreamBridge.produceIn(ActivityUtils.viewModelScope(this), null, 0, new HandlePurchaseJob(backgroundSelection, null), 3);
        PremiumPlan lifetimePlan;
        Boolean isLifetime;
        if (backgroundSelection != null && (lifetimePlan = (PremiumPlan) backgroundSelection.getFirst()) != null) {
            isLifetime = lifetimePlan.isLifetime();
        } else {
            isLifetime = null;
        }
        PreferenceStore.putBoolean("IS_LIFETIME", Boolean.TRUE.equals(isLifetime), PreferenceStore.getPreferences());
        PremiumPlan typePlan;
        String subscriptionType;
        if (backgroundSelection != null && (typePlan = (PremiumPlan) backgroundSelection.getFirst()) != null) {
            subscriptionType = typePlan.getSubscriptionType();
        } else {
            subscriptionType = null;
        }
        String empty = "";
        String subscriptionTypeValue = subscriptionType == null ? "" : subscriptionType;
        PreferenceStore.putString(PreferenceStore.getPreferences(), "SUBSCRIPTION_TYPE", subscriptionTypeValue);
        Purchase productPurchase;
        String productId;
        // PRODUCT_ID is the first product id on the purchase; a purchase with no products and a
        // null purchase both end with an empty string.
        if (backgroundSelection == null || (productPurchase = (Purchase) backgroundSelection.getSecond()) == null
                || (productId = (String) CollectionsKt.firstOrNull(productPurchase.getProducts())) == null) {
            Purchase fallbackPurchase;
            if (backgroundSelection != null && (fallbackPurchase = (Purchase) backgroundSelection.getSecond()) != null) {
                productId = (String) CollectionsKt.firstOrNull(fallbackPurchase.getProducts());
            } else {
                productId = null;
            }
            if (productId == null) {
                productId = "";
            }
        }
        PreferenceStore.putString(PreferenceStore.getPreferences(), "PRODUCT_ID", productId);
        Purchase tokenPurchase;
        String token;
        if (backgroundSelection != null && (tokenPurchase = (Purchase) backgroundSelection.getSecond()) != null) {
            token = tokenPurchase.getPurchaseToken();
        } else {
            token = null;
        }
        String tokenValue = token == null ? "" : token;
        PreferenceStore.putString(PreferenceStore.getPreferences(), "PURCHASE_TOKEN", tokenValue);
        Purchase orderPurchase;
        String orderId;
        if (backgroundSelection != null && (orderPurchase = (Purchase) backgroundSelection.getSecond()) != null) {
            orderId = orderPurchase.getOrderId();
        } else {
            orderId = null;
        }
        String orderIdValue = orderId == null ? "" : orderId;
        PreferenceStore.putString(PreferenceStore.getPreferences(), "ORDER_ID", orderIdValue);
        SubscriptionRepository subscriptionRepository = getSubscriptionRepository();
        Purchase packagePurchase;
        String packageName;
        if (backgroundSelection != null && (packagePurchase = (Purchase) backgroundSelection.getSecond()) != null) {
            packageName = packagePurchase.getPackageName();
        } else {
            packageName = null;
        }
        if (packageName == null) {
            packageName = "";
        }
        Purchase skuPurchase;
        String sku;
        if (backgroundSelection != null && (skuPurchase = (Purchase) backgroundSelection.getSecond()) != null) {
            sku = (String) CollectionsKt.firstOrNull(skuPurchase.getProducts());
        } else {
            sku = null;
        }
        String skuValue = sku != null ? sku : empty;
        // The management URL always gets both query values, so a purchase with sku s1 in package
        // p.app yields sku=s1&package=p.app, and a null pair yields sku=&package=.
        String url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", skuValue, packageName);
        PreferenceStore.putString(PreferenceStore.getPreferences(), "SUBSCRIPTION_MANAGEMENT_URL", url);
        Purchase timePurchase;
        Long purchaseTime;
        if (backgroundSelection != null && (timePurchase = (Purchase) backgroundSelection.getSecond()) != null) {
            purchaseTime = timePurchase.getPurchaseTime();
        } else {
            purchaseTime = null;
        }
        PremiumPlan durationPlan;
        String duration;
        if (backgroundSelection != null && (durationPlan = (PremiumPlan) backgroundSelection.getFirst()) != null) {
            duration = durationPlan.getDuration();
        } else {
            duration = null;
        }
        // Expiry is computed only when both the purchase time and the plan duration are known;
        // otherwise the stored expiry and any timer are left as they were.
        if (purchaseTime != null && duration != null) {
            Date date = new Date(purchaseTime.longValue());
            Period parseDuration;
            try {
                // The duration is an ISO-8601 period string such as P1M or P1Y, as read by Joda's
                // Period.parse.
                parseDuration = Period.parse(duration);
            } catch (Exception exception) {
                // A parse failure is logged under the LogService tag with the offending text
                // before the fallback applies.
                String message = "Unable to parse duration ".concat(duration);
                Timber.tag("LogService").e(exception, message);
                // Fall back to a seven-day period when the plan's duration can't be parsed.
                parseDuration = Period.days(7);
            }
            // Each period field is added to the purchase time in its own Calendar unit (year,
            // month, week, day, hour, minute), and any seconds in the period are ignored. A P1M
            // plan therefore expires one calendar month after its purchase instant.
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            instance.add(1, parseDuration.getYears());
            instance.add(2, parseDuration.getMonths());
            instance.add(3, parseDuration.getWeeks()); // WEEK_OF_YEAR: a weekly plan is "P1W"
            instance.add(5, parseDuration.getDays());
            instance.add(10, parseDuration.getHours());
            instance.add(12, parseDuration.getMinutes());
            long timeInMillis = instance.getTimeInMillis();
            IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
            // The expiry is written to the snap_edit preferences directly rather than through
            // PreferenceStore, and is saved even when it already lies in the past.
            AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0).edit().putLong("SUBSCRIPTION_EXPIRED_AT", timeInMillis)
                    .apply();
            // Remaining time in ms: a P1W plan bought three days ago leaves 4 × 86,400,000 =
            // 345,600,000 ms, while zero or less means expired and no timer is started.
            long timeInMillis2 = instance.getTimeInMillis() - System.currentTimeMillis();
            if (timeInMillis2 > 0L) {
                StreamBridge.produceIn(ActivityUtils.viewModelScope(this), null, 0, new ExpiryTimerLambda(timeInMillis2, this, null), 3);
            }
        }
    }
}
