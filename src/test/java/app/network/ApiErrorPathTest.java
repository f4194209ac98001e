/*
 * Calls ApiService from Koin against the test server. failNext makes the server answer the next
 * request to a path with a given status, and run drives each suspending call to its end. The first
 * test compares the two wrappers on a 500: safeApiCall reports error code 1400 and keeps the HTTP
 * code, while executeCall reports 500 as its error code. The other two tests check that a 401
 * fetches a new access token and repeats the request, once until it succeeds and once until OkHttp
 * stops following.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import app.util.ApiCallsKt;
import extensions.ExecuteCallKt;
import ixvelio.app.remove.network.model.CustomResult;
import ixvelio.app.remove.network.model.SkyMaskResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PreferenceStore;
import standin.ServerTest;

/** Calls through ApiService that the server refuses reach the app's error codes; a 401 gets a new token and one more try. */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorPathTest extends ServerTest {
    @Test
    public void serverErrorBecomesTheAppsErrorCodes() throws Exception {
        ApiService api = KoinJavaComponent.get(ApiService.class);
        server.failNext("imagen/styles.json", 500);
        // Each call passes ApiService's suspending method a continuation r, so the wrapper decides
        // how the response or failure becomes a CustomResult.
        CustomResult.Error retried = (CustomResult.Error) run(c -> ApiCallsKt.safeApiCall(r -> api.getRestyleEffects(r), c));
        assertEquals(1400, retried.getErrorCode());
        assertEquals(Integer.valueOf(500), retried.getHttpCode());

        server.failNext("imagen/styles.json", 500);
        CustomResult.Error single = (CustomResult.Error) run(c -> ExecuteCallKt.executeCall(r -> api.getRestyleEffects(r), c));
        assertEquals(500, single.getErrorCode());
        // Two requests in all: each wrapper sent exactly one request for its 500 and did not
        // repeat it.
        assertEquals(2, server.count("imagen/styles.json"));
    }

    @Test
    public void unauthorizedCallIsRetriedWithAFreshToken() throws Exception {
        ApiService api = KoinJavaComponent.get(ApiService.class);
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", "sky.png",
                RequestBody.create(skyPhoto(), MediaType.get("image/png")));
        server.failNext("api/sky/v1", 401);

        CustomResult result = (CustomResult) run(c -> ApiCallsKt.safeApiCall(r -> api.generateSkyMask(image, r), c));

        assertTrue(result instanceof CustomResult.Success);
        assertFalse(((SkyMaskResponse) ((CustomResult.Success) result).getData()).getOutputImage().isEmpty());
        // One refused request and one repeat after the token refresh.
        assertEquals(2, server.count("api/sky/v1"));
        // The refresh stored a new token under ACCESS_TOKEN, beginning with ey.
        assertTrue(PreferenceStore.getString(PreferenceStore.getApp(), "ACCESS_TOKEN").startsWith("ey"));
    }

    @Test
    public void unauthorizedCallThatStaysRefusedEndsInTheAppsErrorCode() throws Exception {
        ApiService api = KoinJavaComponent.get(ApiService.class);
        // 21 queued refusals cover the first request and OkHttp's 20 follow-ups, so every request
        // in this call is refused.
        for (int i = 0; i < 21; i++) {
            server.failNext("restyle/styles.json", 401);
        }
        // The authenticator retries each refusal with a fresh token until OkHttp's 20 follow-ups are spent.
        CustomResult.Error result = (CustomResult.Error) run(c -> ApiCallsKt.safeApiCall(r -> api.getRestyleStyles(r), c));
        // When OkHttp gives up, safeApiCall reports the same 1400 as for the 500 above.
        assertEquals(1400, result.getErrorCode());
        // 21 requests reached the server: none went out after OkHttp stopped following.
        assertEquals(21, server.count("restyle/styles.json"));
    }

    /** A photo whose top half is sky blue over a dark ground. */
    private static byte[] skyPhoto() throws Exception {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                // Rows 0 to 15 get the light blue and rows 16 to 31 the dark colour.
                img.setRGB(x, y, (y < 16 ? new Color(120, 180, 240) : new Color(60, 50, 40)).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Runs a suspending call to its end on this thread. */
    private static Object run(Function1<Continuation<Object>, Object> call) throws InterruptedException {
        // runBlocking hands its continuation to call, which passes it to the suspending function;
        // if that suspends, runBlocking waits on this thread until it is resumed and returns its
        // result.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke((Continuation<Object>) c));
    }
}
