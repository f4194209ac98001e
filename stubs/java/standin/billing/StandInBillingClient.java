/*
 * Plain stand-in for Google Play's billing service, which this machine does not have (no Play Store).
 * Written for this project's build and tests; this is not Google's code. The real billing library
 * (com.android.billingclient 7.1.1) is on the class path; this is the BillingClient the app is given
 * in its place (app/di/PremiumModule.kt).
 * - It lists the products the app asks for from the data file products.json beside this class.
 * - Every purchase flow ends unpaid: the listener hears ERROR and no purchase.
 * - Only a test's own call to handOverPurchase gives the app a purchase; it is then owned, so
 *   queryPurchasesAsync lists it and acknowledgePurchase acknowledges it.
 * The request objects are read through the library's public accessors (zza/zzh), the only way to
 * read them outside the library.
 */
package standin.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInBillingClient extends BillingClient {
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final List<JSONObject> catalogue;
    private final List<Purchase> owned = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int state = ConnectionState.DISCONNECTED;
    private int orders;

    public StandInBillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.catalogue = readCatalogue();
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static List<JSONObject> readCatalogue() {
        try (InputStream in = StandInBillingClient.class.getResourceAsStream("products.json")) {
            if (in == null) throw new IllegalStateException("products.json is missing beside the billing stand-in");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            JSONArray array = new JSONArray(bytes.toString(StandardCharsets.UTF_8.name()));
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
            return list;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("products.json cannot be read", e);
        }
    }

    /** ProductDetails is built from Play's JSON by a constructor the library keeps to itself. */
    public static ProductDetails productDetails(String json) {
        try {
            Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            return constructor.newInstance(json);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ProductDetails cannot be built from " + json, e);
        }
    }

    /**
     * A test's own call: hands the app a paid purchase of productId, made at purchaseTime, as Play
     * would after a payment. It is owned from then on and not yet acknowledged.
     */
    public synchronized Purchase handOverPurchase(String productId, long purchaseTime) {
        JSONObject product = find(productId, null);
        if (product == null) throw new IllegalArgumentException("no product " + productId + " in products.json");
        orders++;
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.STANDIN-" + orders)
                    .put("packageName", context.getPackageName())
                    .put("productId", productId)
                    .put("purchaseTime", purchaseTime)
                    .put("purchaseState", 0)
                    .put("purchaseToken", "standin-token-" + orders + "-" + productId)
                    .put("quantity", 1)
                    .put("autoRenewing", SUBS.equals(product.getString("type")))
                    .put("acknowledged", false);
            Purchase purchase = new Purchase(json.toString(), "");
            owned.add(purchase);
            listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final String SUBS = ProductType.SUBS;

    private JSONObject find(String productId, String type) {
        for (JSONObject product : catalogue) {
            if (product.optString("productId").equals(productId) && (type == null || product.optString("type").equals(type))) {
                return product;
            }
        }
        return null;
    }

    private boolean notConnected() {
        return state != ConnectionState.CONNECTED;
    }

    @Override
    public int getConnectionState() {
        return state;
    }

    @Override
    public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    /**
     * Connects at once and calls the listener before returning, on the caller's thread. The
     * library answers later, on the main thread, and can report a setup failure.
     */
    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        state = ConnectionState.CONNECTED;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    @Override
    public void endConnection() {
        state = ConnectionState.CLOSED;
    }

    /**
     * Every feature is reported supported here, whatever its name. The library answers feature by
     * feature and can return FEATURE_NOT_SUPPORTED.
     */
    @Override
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.OK, "");
    }

    /**
     * The listener runs before this returns, on the caller's thread, not later on the main thread
     * as with the library. A product missing from products.json, or listed there under another
     * type, is left out without an error.
     */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (notConnected()) {
            responseListener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), new ArrayList<>());
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (Object asked : params.zza()) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) asked;
            JSONObject json = find(product.zza(), product.zzb());
            if (json != null) found.add(productDetails(json.toString()));
        }
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    /** The flow opens, and Play answers later, on the main thread: nothing was paid. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (notConnected()) return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        main.post(() -> listener.onPurchasesUpdated(
                result(BillingResponseCode.ERROR, "Unpaid: Google Play is not on this machine, no payment was made"), null));
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public synchronized void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        queryPurchasesAsync(params.zza(), responseListener);
    }

    @Override
    public synchronized void queryPurchasesAsync(String type, PurchasesResponseListener responseListener) {
        if (notConnected()) {
            responseListener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), new ArrayList<>());
            return;
        }
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : owned) {
            JSONObject product = find(purchase.getProducts().get(0), type);
            if (product != null) list.add(purchase);
        }
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), list);
    }

    /**
     * Unlike the library, this skips the connection check, so it works even after endConnection.
     * The purchase is acknowledged at once by rewriting its JSON in owned.
     */
    @Override
    public synchronized void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (int i = 0; i < owned.size(); i++) {
            Purchase purchase = owned.get(i);
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                try {
                    JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                    owned.set(i, new Purchase(json.toString(), purchase.getSignature()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
                return;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "no such purchase"));
    }

    /**
     * Also skips the connection check. Consuming removes the purchase from owned, so a later
     * queryPurchasesAsync no longer lists it.
     */
    @Override
    public synchronized void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean removed = owned.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
        responseListener.onConsumeResponse(result(removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""),
                params.getPurchaseToken());
    }

    // What follows is Play's other services, none of which this stand-in offers.

    private static BillingResult unsupported() {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "not offered by the billing stand-in");
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener l) {
        return unsupported();
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener l) {
        return unsupported();
    }

    /**
     * Answers NO_ACTION_NEEDED at once, before returning, where the library may first show Play's
     * in-app message.
     */
    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener l) {
        l.onInAppMessageResponse(new InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED, null));
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) {
        l.onAlternativeBillingOnlyTokenResponse(unsupported(), null);
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) {
        l.onExternalOfferReportingDetailsResponse(unsupported(), null);
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener l) {
        l.onBillingConfigResponse(unsupported(), null);
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) {
        l.onAlternativeBillingOnlyAvailabilityResponse(unsupported());
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) {
        l.onExternalOfferAvailabilityResponse(unsupported());
    }

    /**
     * Purchase history is refused here as FEATURE_NOT_SUPPORTED with a null list, while the
     * library asks Play for it.
     */
    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
        l.onPurchaseHistoryResponse(unsupported(), null);
    }

    @Override
    public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) {
        l.onPurchaseHistoryResponse(unsupported(), null);
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        l.onSkuDetailsResponse(unsupported(), null);
    }
}
