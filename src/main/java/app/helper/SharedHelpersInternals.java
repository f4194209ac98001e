/*
 * Collects small implementations of library callback interfaces in one final class: two clocks, a
 * minimum image size test, a throttled count of a directory's entries, delivery of an events
 * bundle to a bound receiver service, parsing of a serialized HMAC key, parsing of a colour from
 * JSON tokens, and a few ad-side hooks. The methods share no instance fields. The only shared
 * state is DescriptorCounter's static counters, which checkServiceLimit reads and writes under
 * DescriptorCounter.lock. sendEventsToService relies on findReceiverIntent to choose the service,
 * then binds, waits for the connection, makes one transaction and unbinds. Both return null at
 * once when CrashGuard reports the instance disabled, and pass any throwable to CrashGuard instead
 * of letting it escape.
 */
package app.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import androidx.fragment.app.h1_2;
import androidx.fragment.app.s0_2;
import androidx.fragment.app.t0_2;

import adapters.CallbackAdapter;

import bitmaps.DescriptorCounter;
import bitmaps.HomeServiceUseCaseItemView;

import clock.TimeProvider;

import com.facebook.l_2;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.ba_2;
import com.google.android.gms.internal.ads.d91;
import com.google.android.gms.internal.ads.df1;
import com.google.android.gms.internal.ads.h91;
import com.google.android.gms.internal.ads.hc1;
import com.google.android.gms.internal.ads.he1;
import com.google.android.gms.internal.ads.ky;
import com.google.android.gms.internal.ads.mt0;
import com.google.android.gms.internal.ads.oa_2;
import com.google.android.gms.internal.ads.pt;
import com.google.android.gms.internal.ads.s81;
import com.google.android.gms.internal.ads.s91;
import com.google.android.gms.internal.ads.t91;
import com.google.android.gms.internal.ads.t9_2;
import com.google.android.gms.internal.ads.u91;
import com.google.android.gms.internal.ads.u9_2;
import com.google.android.gms.internal.ads.v91;
import com.google.android.gms.internal.ads.vr0;
import com.google.android.gms.internal.ads.w00;
import com.google.android.gms.internal.ads.x80;
import com.google.android.gms.internal.ads.xf1;
import com.google.android.gms.internal.ads.yv0;
import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import dialogs.PromptDialog;

import enums.EnumOrdinals;

import errors.ReaderException;

import flags.FlagRegistry;
import flags.FlagSupplier;

import inflater.ViewInflater;

import intrinsics.KotlinIntrinsics;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import json.JsonTokenReader;

import app.velrirel.LoadingDialogFragment;

import names.EnumNames;

import org.json.JSONException;
import org.json.JSONObject;

import parsers.JsonValueParser;

import receiver.ReceiverService;
import receiver.ReceiverServiceProxy;
import receiver.ReceiverServiceStub;

import safety.CrashGuard;

import sizing.SizeDimension;
import sizing.TargetSize;

import app.dialog.TierSelectDialog;
import app.dialog.TierSelectionListener;

import timing.TimeSource;

import ui.BackgroundSelection;

/**
 * SharedHelpers' members that implement or call minified library internals (the Google Mobile Ads
 * SDK's com.google.android.gms.internal.*, the Facebook SDK's com.facebook.* and receiver AIDL,
 * Tink's key parser, and the invented names of Coil's, Lottie's and Google's SDK interfaces they
 * implement): moved here out of SharedHelpers, which keeps the app helpers. This file stays on
 * build/pending.txt.
 */
public final class SharedHelpersInternals implements JsonValueParser, u9_2, x80, yv0, s81, TimeSource, TimeProvider, HomeServiceUseCaseItemView, FlagSupplier {

    /**
     * Monotonic time since boot, including deep sleep, so it suits measuring intervals; unlike
     * getCurrentTimeMs below, it does not jump when the wall clock is changed.
     */
    @Override
    public final long elapsedRealtimeMs() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Allows a target size only when both width and height exceed 100 pixels. A dimension that is
     * not a SizeDimension counts as Integer.MAX_VALUE, so it always passes. For example, 200 by 50
     * is refused, 150 by 101 is allowed, and a fixed width of 150 with a height of another kind is
     * allowed.
     */
    @Override
    public final boolean isSizeAllowed(TargetSize matrixDimensions) {
        com.bumptech.glide.d_2 matrixA = matrixDimensions.width;
        int m1 = Integer.MAX_VALUE;
        if(matrixA instanceof SizeDimension)
            m1 = ((SizeDimension) matrixA).pixels;
        // Height is read only once the width has passed; a width of exactly 100 already fails.
        if(m1 > 100) {
            com.bumptech.glide.d_2 matrixB = matrixDimensions.height;
            int m2 = Integer.MAX_VALUE;
            if(matrixB instanceof SizeDimension)
                m2 = ((SizeDimension) matrixB).pixels;
            if(m2 > 100)
                return true;
        }
        return false;
    }

    /**
     * Reports whether the shared directory still has room, caching the answer between recounts so
     * that most calls only take the lock and read a flag.
     */
    @Override
    public final boolean checkServiceLimit() {
        boolean roomLimitNotExceeded;
        synchronized (DescriptorCounter.lock) {
            // Re-count the entries only every 30 calls or after 30 seconds.
            boolean intervalExceeded = DescriptorCounter.checkCount++ >= 30 || SystemClock.uptimeMillis() > DescriptorCounter.lastCheckMillis + 30000;
            // checkCount is compared before it is incremented, so after a reset the recount runs
            // on the 31st call (the one that sees 30), unless 30 seconds of uptime pass first.
            // Both counters are reset here, so the next window starts from this recount.
            if(intervalExceeded) {
                DescriptorCounter.checkCount = 0;
                DescriptorCounter.lastCheckMillis = SystemClock.uptimeMillis();
                String[] files = DescriptorCounter.directory.list();
                // A directory that cannot be listed is treated as empty, which leaves hasCapacity
                // true.
                if (files == null)
                    files = new String[0];
                // Capacity means fewer than 800 entries: 799 files allows, and 800 refuses until a
                // later recount sees fewer.
                DescriptorCounter.hasCapacity = files.length < 800;
            }
            roomLimitNotExceeded = DescriptorCounter.hasCapacity;
        }
        return roomLimitNotExceeded;
    }

    /**
     * Returns an intent for the receiver service in the first of the two packages, tried in the
     * order shown, that both resolves the service and passes the com.facebook.internal.f_2 check.
     * Returns null when neither does, when there is no PackageManager, when CrashGuard reports the
     * instance disabled, or when anything throws.
     */
    public final Intent findReceiverIntent(Context context) {
        if (CrashGuard.isDisabled(this))
            return null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                Intent intent = new Intent("ReceiverService");
                intent.setPackage("com.facebook.katana");
                if (packageManager.resolveService(intent, 0) != null && com.facebook.internal.f_2.a(context, "com.facebook.katana"))
                    return intent;
                Intent intent2 = new Intent("ReceiverService");
                intent2.setPackage("com.facebook.wakizashi");
                if (packageManager.resolveService(intent2, 0) != null && com.facebook.internal.f_2.a(context, "com.facebook.wakizashi"))
                    return intent2;
            }
            return null;
        } catch (Throwable throwable) {
            CrashGuard.handleThrowable(this, throwable);
            return null;
        }
    }

    /**
     * Delivers an events bundle to the receiver service and reports the outcome.
     * SERVICE_NOT_AVAILABLE means no service intent was found or no binder arrived in time.
     * SERVICE_ERROR means binding failed, the wait was interrupted or the remote call threw.
     * OPERATION_SUCCESS means a binder was obtained, and null comes only through CrashGuard. The
     * calling thread blocks for up to five seconds while waiting.
     */
    public final PremiumPurchaseDialog sendEventsToService(PremiumClickListener premiumClickListener, String source, List events) {
        if (CrashGuard.isDisabled(this))
            return null;
        try {
            PremiumPurchaseDialog premiumPurchaseDialog = PremiumPurchaseDialog.SERVICE_NOT_AVAILABLE;
            Context context = l_2.a();
            Intent findReceiverIntent = findReceiverIntent(context);
            if (findReceiverIntent == null)
                return premiumPurchaseDialog;
            ReceiverConnection serviceConnection = new ReceiverConnection();
            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not already
            // running.
            boolean bindStatus = context.bindService(findReceiverIntent, serviceConnection, 1);
            PremiumPurchaseDialog premiumPurchaseDialog2 = PremiumPurchaseDialog.SERVICE_ERROR;
            if (!bindStatus)
                return premiumPurchaseDialog2;
            try {
                // Timing out is not treated as an error: when the wait ends without a connection,
                // the binder is still null and the result falls through to SERVICE_NOT_AVAILABLE.
                serviceConnection.latch.await(5L, TimeUnit.SECONDS);
                IBinder iBinder = serviceConnection.binder;
                if (iBinder != null) {
                    ReceiverService receiverService = ReceiverServiceStub.asInterface(iBinder);
                    // When no bundle can be built from the arguments, nothing is sent, yet the
                    // call still reports OPERATION_SUCCESS.
                    Bundle bundle = AppContextUtils.buildEventsBundle(premiumClickListener, source, events);

                    if (bundle != null) {
                        ReceiverServiceProxy proxy = (ReceiverServiceProxy) receiverService;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            // Writes the request in the AIDL layout: the interface token, then 1
                            // to mark a non-null Parcelable, then the bundle itself. Transaction
                            // code 1 is the first call transaction of the interface.
                            data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                            data.writeInt(1);
                            bundle.writeToParcel(data, 0);
                            proxy.remote.transact(1, data, reply, 0);
                            // readException rethrows any exception the service reported before the
                            // result int is read, and both parcels are recycled whatever happens.
                            reply.readException();
                            reply.readInt();
                        } finally {
                            reply.recycle();
                            data.recycle();
                        }
                        KotlinIntrinsics.concat(bundle, "Successfully sent events to the remote service: ");
                    }
                    return PremiumPurchaseDialog.OPERATION_SUCCESS;
                }
                return premiumPurchaseDialog;
            } catch (InterruptedException e) {
                l_2.a.getClass();
                return premiumPurchaseDialog2;
            } catch (RemoteException e) {
                l_2.a.getClass();
                return premiumPurchaseDialog2;
            } finally {
                // Unbinding in finally releases the connection on every path after a successful
                // bind, including timeouts and remote errors.
                context.unbindService(serviceConnection);
            }
        } catch (Throwable throwable) {
            CrashGuard.handleThrowable(this, throwable);
            return null;
        }
    }

    /**
     * Turns a serialized HMAC key into a Tink key. It checks the type URL, parses the key proto,
     * maps its hash type and the output prefix type to parameters, then builds the key from those
     * parameters, a value derived from keyProto.C() and the serialization's field f.
     */
    @Override
    public final pt g(h91 serialization) throws GeneralSecurityException {
        d91 registry = v91.a;
        String typeUrl = serialization.a;
        // This IllegalArgumentException is thrown before the try block, so it reaches the caller
        // as is instead of becoming a GeneralSecurityException.
        if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey"))
            throw new IllegalArgumentException("Wrong type URL in call to HmacParameters.parseParameters");
        try {
            hc1 keyProto = hc1.A(serialization.c, df1.c);
            // Only version 0 is accepted; any other version fails before any parameters are built.
            if (keyProto.w() != 0)
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            mt0 paramsBuilder = new mt0();
            paramsBuilder.d = keyProto.C().i();
            paramsBuilder.e = keyProto.B().w();
            int hashType = keyProto.B().B();
            // Hash type values 3 to 7 map to the five s91 constants. For example, a hash type of 4
            // gives index 2 and s91.e, while 2 or 8 give indexes 0 and 6 and throw.
            int hashIndex = hashType - 2;
            s91 hashTypeValue;
            switch (hashIndex) {
                case 1:
                    hashTypeValue = s91.b;
                    break;
                case 2:
                    hashTypeValue = s91.e;
                    break;
                case 3:
                    hashTypeValue = s91.d;
                    break;
                case 4:
                    hashTypeValue = s91.f;
                    break;
                case 5:
                    hashTypeValue = s91.c;
                    break;
                default:
                    throw new GeneralSecurityException("Unable to parse HashType: " + EnumNames.hashTypeName(hashType));
            }
            paramsBuilder.f = hashTypeValue;
            int outputPrefixType = serialization.e;
            // The output prefix type is mapped through its ordinal, and only ordinals 1 to 4 give
            // a variant; 0 and anything higher throw.
            int prefixIndex = EnumOrdinals.ordinal(outputPrefixType);
            t91 variant;
            switch (prefixIndex) {
                case 1:
                    variant = t91.b;
                    break;
                case 2:
                    variant = t91.d;
                    break;
                case 3:
                    variant = t91.e;
                    break;
                case 4:
                    variant = t91.c;
                    break;
                default:
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + com.google.android.gms.ads.identifier.a_2.a(outputPrefixType));
            }
            paramsBuilder.g = variant;
            u91 parameters = paramsBuilder.U();
            w00 keyBuilder = new w00();
            keyBuilder.d = parameters;
            keyBuilder.e = new vr0(he1.a(keyProto.C().e()), 28);
            keyBuilder.f = serialization.f;
            return keyBuilder.e();
        } catch (xf1 | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }

    /**
     * Wall-clock milliseconds since the epoch, which can move backwards if the device clock is
     * changed.
     */
    @Override
    public long getCurrentTimeMs() {
        return System.currentTimeMillis();
    }

    /**
     * Reads a colour written as three or four numbers, optionally wrapped in a JSON array, and
     * returns it as a packed ARGB int; the scale argument is not used.
     */
    @Override
    public Object parse(JsonTokenReader reader, float scale) throws ReaderException {
        // isArray is true when the next token is code 1, and the same flag later decides whether
        // endArray is called, so the reader's nesting stays balanced.
        boolean isArray = reader.peekToken() == 1;
        if (isArray)
            reader.beginArray();
        double red = reader.nextDouble();
        double green = reader.nextDouble();
        double blue = reader.nextDouble();
        double alpha;
        // A fourth number is taken as alpha only when the next token is code 7; otherwise alpha
        // defaults to 1.0.
        if (reader.peekToken() == 7)
            alpha = reader.nextDouble();
        else
            alpha = 1.0d;
        if (isArray)
            reader.endArray();
        // Components given as fractions are scaled to the 0-255 range.
        if (red <= 1.0d && green <= 1.0d && blue <= 1.0d) {
            // The test looks only at red, green and blue, so [1, 1, 1] is read as fractions and
            // becomes white, while [2, 1, 1] stays as raw values. A component of 0.5 becomes 127.5
            // and is truncated to 127 by the int casts below.
            red *= 255.0d;
            green *= 255.0d;
            blue *= 255.0d;
            // Alpha is scaled only together with fractional colours and only when it is at most 1,
            // so the default 1.0 becomes 255 while an explicit 200 is kept.
            if (alpha <= 1.0d) {
                alpha *= 255.0d;
            }
        }
        // The casts truncate toward zero, so a scaled 254.9 becomes 254.
        return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
    }

    @Override
    public Object zza_3() {
        List list = FlagRegistry.entries;
        return (long) ((h7_2) f7_2.d.zza_3()).p.b();
    }

    /**
     * Logs the ad request signals as JSON indented by two spaces and returns the same object
     * unchanged, so the step passes its input straight on.
     */
    @Override
    public Object zza_2(Object obj) throws JSONException {
        JSONObject json = (JSONObject) obj;
        zze.zza("Ad request signals:");
        zze.zza(json.toString(2));
        return json;
    }

    @Override
    public void zza(Object obj) {
        ((zzo) obj).zzbs();
    }

    /**
     * Builds a new array of two new instances on every call, so no two callers share them.
     */
    @Override
    public final t9_2[] zza() {
        int marker = ky.y;
        return new t9_2[]{new oa_2(), new ba_2()};
    }
}
