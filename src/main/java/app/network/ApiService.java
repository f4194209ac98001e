/*
 * Declares the app's HTTP calls for Retrofit. Each method takes a trailing Continuation, so Kotlin
 * callers invoke it as a suspend function that resumes with a Response wrapping the parsed body.
 * Methods with an absolute URL go straight to that host, while the relative "api/..." paths
 * resolve against the base URL of the Retrofit instance built from this interface.
 * AuthHeaderInterceptor adds a bearer token only where the URL contains its configured base
 * endpoint, and TimeoutInterceptor lengthens timeouts for the enhance paths.
 */
package app.network;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Tag;
import retrofit2.http.Url;

import ixvelio.app.remove.data.BackgroundResponse;
import ixvelio.app.remove.data.RestyleEffectsResponse;
import ixvelio.app.remove.network.model.AnimeResponse;
import ixvelio.app.remove.network.model.AnimeVideoResponse;
import ixvelio.app.remove.network.model.EditorSticker;
import ixvelio.app.remove.network.model.EnhanceImageResponse;
import ixvelio.app.remove.network.model.EraseObjectResponseV5;
import ixvelio.app.remove.network.model.InpaintSdResponse;
import ixvelio.app.remove.network.model.IpInfoModel;
import ixvelio.app.remove.network.model.PassportMakerResponse;
import ixvelio.app.remove.network.model.RemoveBackgroundResponse;
import ixvelio.app.remove.network.model.RestorationResponse;
import ixvelio.app.remove.network.model.RestyleImageResponse;
import ixvelio.app.remove.network.model.ScanObjectResponse;
import ixvelio.app.remove.network.model.SkyMaskResponse;

import kotlin.Unit;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public interface ApiService {

    /**
     * Form fields are sent URL-encoded, and install_from_store is written as the text "true" or
     * "false"; the Unit body means callers learn the outcome only from the status code.
     */
    @FormUrlEncoded
    @POST("https://api.partner.example/api/apps/register_token.php")
    java.lang.Object registerToken(
            @Field("deviceID") String deviceId,
            @Field("token_id") String tokenId,
            @Field("code") String code,
            @Field("package") String packageName,
            @Field("os_version") String osVersion,
            @Field("version") String appVersion,
            @Field("phone_name") String deviceModel,
            @Field("country") String country,
            @Field("referrer") String referrer,
            @Field("install_from_store") boolean installFromStore,
            Continuation<? super Response<Unit>> continuation
    );

    /**
     * current_time and extend are sent as decimal text, and signature is passed through exactly as
     * the caller supplies it.
     */
    @FormUrlEncoded
    @POST("https://api.partner.example/api/apps/transaction.php")
    java.lang.Object postTransaction(
            @Field("deviceID") String deviceId,
            @Field("os") String os,
            @Field("sub_id") String productId,
            @Field("country") String country,
            @Field("current_time") long currentTime,
            @Field("phone_name") String phoneName,
            @Field("os_version") String osVersion,
            @Field("version") String version,
            @Field("extend") int extend,
            @Field("signature") String signature,
            Continuation<? super Response<Unit>> continuation
    );

    /**
     * Absolute URL to a public IP lookup service; it takes no parameters and the result is parsed
     * into IpInfoModel.
     */
    @GET("https://ipinfo.io/json")
    java.lang.Object getIpInfo(
            Continuation<? super Response<IpInfoModel>> continuation
    );

    /**
     * Both restyle lists are parsed into the same RestyleEffectsResponse model, although they come
     * from two different JSON files.
     */
    @GET("https://assets.cdn.example/restyle/styles.json")
    java.lang.Object getRestyleStyles(
            Continuation<? super Response<RestyleEffectsResponse>> continuation
    );

    @GET("https://assets.cdn.example/imagen/styles.json")
    java.lang.Object getRestyleEffects(
            Continuation<? super Response<RestyleEffectsResponse>> continuation
    );

    /**
     * The background lists for background removal and for sky replacement share the
     * BackgroundResponse model.
     */
    @GET("https://assets.cdn.example/removebg/backgrounds.json")
    java.lang.Object getRemoveBgBackgrounds(
            Continuation<? super Response<BackgroundResponse>> continuation
    );

    @GET("https://assets.cdn.example/skywizard/backgrounds.json")
    java.lang.Object getSkyBackgrounds(
            Continuation<? super Response<BackgroundResponse>> continuation
    );

    @GET("https://assets.cdn.example/stickers/stickers.json")
    java.lang.Object getStickers(
            Continuation<? super Response<EditorSticker>> continuation
    );

    @Multipart
    @POST("api/sky/v1")
    java.lang.Object generateSkyMask(
            @Part MultipartBody.Part image,
            Continuation<? super Response<SkyMaskResponse>> continuation
    );

    @Multipart
    @POST("api/rmbg/v1")
    java.lang.Object removeBackground(
            @Part MultipartBody.Part image,
            Continuation<? super Response<RemoveBackgroundResponse>> continuation
    );

    /**
     * Prompt and style travel as multipart parts rather than form fields, so callers wrap plain
     * strings into parts as well.
     */
    @Multipart
    @POST("api/restyle/v1")
    java.lang.Object restyleImage(
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part prompt,
            @Part MultipartBody.Part style,
            Continuation<? super Response<RestyleImageResponse>> continuation
    );

    @Multipart
    @POST("api/inpaintSD/v1")
    java.lang.Object inpaintSd(
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part mask,
            @Part MultipartBody.Part prompt,
            @Part MultipartBody.Part style,
            Continuation<? super Response<InpaintSdResponse>> continuation
    );

    /**
     * lang is appended to the URL as a query string, while the session id and preview image go in
     * the multipart body.
     */
    @Multipart
    @POST("api/object_removal/v7/auto_suggest")
    java.lang.Object scanObject(
            @Query("lang") String lang,
            @Part MultipartBody.Part sessionId,
            @Part MultipartBody.Part originalPreviewImage,
            Continuation<? super Response<ScanObjectResponse>> continuation
    );

    /**
     * All six inputs, including the isLite, detect, brush and version flags, are sent as parts in
     * the order the parameters are declared.
     */
    @Multipart
    @POST("api/object_removal/v6/erase")
    java.lang.Object eraseObject(
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part mask,
            @Part MultipartBody.Part isLite,
            @Part MultipartBody.Part detect,
            @Part MultipartBody.Part brush,
            @Part MultipartBody.Part version,
            Continuation<? super Response<EraseObjectResponseV5>> continuation
    );

    @Multipart
    @POST("api/enhance/v2")
    java.lang.Object enhanceImage(
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part type,
            @Tag Object homeServiceUseCaseItemView,
            Continuation<? super Response<EnhanceImageResponse>> continuation
    );

    /**
     * Takes the same inputs as enhanceImage on the pro path; TimeoutInterceptor matches this path
     * too, so these calls also get doubled timeouts.
     */
    @Multipart
    @POST("api/enhance/v2/pro")
    java.lang.Object enhanceImagePro(
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part type,
            @Tag Object homeServiceUseCaseItemView,
            Continuation<? super Response<EnhanceImageResponse>> continuation
    );

    /**
     * Sends five parts, including _long_ and _short_, each under whatever name its part was built
     * with.
     */
    @Multipart
    @POST("api/imagen/v1")
    java.lang.Object generateAnime(
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part prompt,
            @Part MultipartBody.Part style,
            @Part MultipartBody.Part _long_,
            @Part MultipartBody.Part _short_,
            Continuation<? super Response<AnimeResponse>> continuation
    );

    /**
     * Unlike the other api/ calls this one is form-encoded, and it refers to images by id strings
     * instead of uploading them.
     */
    @FormUrlEncoded
    @POST("api/video/v1/generate")
    java.lang.Object generateAnimeVideo(
            @Field("image_id") String id,
            @Field("output_image_id") String outputImageId,
            @Field("style") String style,
            Continuation<? super Response<AnimeVideoResponse>> continuation
    );

    @Multipart
    @POST("api/passport/v1")
    java.lang.Object makePassport(
            @Part MultipartBody.Part image,
            Continuation<? super Response<PassportMakerResponse>> continuation
    );

    @Multipart
    @POST("api/restore/v1")
    java.lang.Object restoreImage(
            @Part MultipartBody.Part image,
            Continuation<? super Response<RestorationResponse>> continuation
    );

    @GET
    @Streaming
    java.lang.Object downloadFile(
            @Url String url,
            Continuation<? super Response<ResponseBody>> continuation
    );
}
