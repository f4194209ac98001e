package app.network;

import kl.p0_2;

import ml.l_2;
import ml.o_2;
import ml.q_2;
import ml.t_2;
import ml.w_2;
import ml.x_2;
import ml.y_2;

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

import ui.n_2;

import wj.i0_2;
import wj.x0_2;

public interface ApiService {

    @ml.e_2
    @o_2("https://api.partner.example/api/apps/register_token.php")
    java.lang.Object registerToken(
            @ml.c_2("deviceID") String deviceId,
            @ml.c_2("token_id") String tokenId,
            @ml.c_2("code") String code,
            @ml.c_2("package") String packageName,
            @ml.c_2("os_version") String osVersion,
            @ml.c_2("version") String appVersion,
            @ml.c_2("phone_name") String deviceModel,
            @ml.c_2("country") String country,
            @ml.c_2("referrer") String referrer,
            @ml.c_2("install_from_store") boolean installFromStore,
            yi.e_2<? super p0_2<n_2>> continuation
    );

    @ml.e_2
    @o_2("https://api.partner.example/api/apps/transaction.php")
    java.lang.Object postTransaction(
            @ml.c_2("deviceID") String deviceId,
            @ml.c_2("os") String os,
            @ml.c_2("sub_id") String productId,
            @ml.c_2("country") String country,
            @ml.c_2("current_time") long currentTime,
            @ml.c_2("phone_name") String phoneName,
            @ml.c_2("os_version") String osVersion,
            @ml.c_2("version") String version,
            @ml.c_2("extend") int extend,
            @ml.c_2("signature") String signature,
            yi.e_2<? super p0_2<n_2>> continuation
    );

    @ml.f_2("https://ipinfo.io/json")
    java.lang.Object getIpInfo(
            yi.e_2<? super p0_2<IpInfoModel>> continuation
    );

    @ml.f_2("https://assets.cdn.example/restyle/styles.json")
    java.lang.Object getRestyleStyles(
            yi.e_2<? super p0_2<RestyleEffectsResponse>> continuation
    );

    @ml.f_2("https://assets.cdn.example/imagen/styles.json")
    java.lang.Object getRestyleEffects(
            yi.e_2<? super p0_2<RestyleEffectsResponse>> continuation
    );

    @ml.f_2("https://assets.cdn.example/removebg/backgrounds.json")
    java.lang.Object getRemoveBgBackgrounds(
            yi.e_2<? super p0_2<BackgroundResponse>> continuation
    );

    @ml.f_2("https://assets.cdn.example/skywizard/backgrounds.json")
    java.lang.Object getSkyBackgrounds(
            yi.e_2<? super p0_2<BackgroundResponse>> continuation
    );

    @ml.f_2("https://assets.cdn.example/stickers/stickers.json")
    java.lang.Object getStickers(
            yi.e_2<? super p0_2<EditorSticker>> continuation
    );

    @l_2
    @o_2("api/sky/v1")
    java.lang.Object generateSkyMask(
            @q_2 i0_2 image,
            yi.e_2<? super p0_2<SkyMaskResponse>> continuation
    );

    @l_2
    @o_2("api/rmbg/v1")
    java.lang.Object removeBackground(
            @q_2 i0_2 image,
            yi.e_2<? super p0_2<RemoveBackgroundResponse>> continuation
    );

    @l_2
    @o_2("api/restyle/v1")
    java.lang.Object restyleImage(
            @q_2 i0_2 image,
            @q_2 i0_2 prompt,
            @q_2 i0_2 style,
            yi.e_2<? super p0_2<RestyleImageResponse>> continuation
    );

    @l_2
    @o_2("api/inpaintSD/v1")
    java.lang.Object inpaintSd(
            @q_2 i0_2 image,
            @q_2 i0_2 mask,
            @q_2 i0_2 prompt,
            @q_2 i0_2 style,
            yi.e_2<? super p0_2<InpaintSdResponse>> continuation
    );

    @l_2
    @o_2("api/object_removal/v7/auto_suggest")
    java.lang.Object scanObject(
            @t_2("lang") String lang,
            @q_2 i0_2 image,
            @q_2 i0_2 version,
            yi.e_2<? super p0_2<ScanObjectResponse>> continuation
    );

    @l_2
    @o_2("api/object_removal/v6/erase")
    java.lang.Object eraseObject(
            @q_2 i0_2 image,
            @q_2 i0_2 mask,
            @q_2 i0_2 isLite,
            @q_2 i0_2 detect,
            @q_2 i0_2 brush,
            @q_2 i0_2 version,
            yi.e_2<? super p0_2<EraseObjectResponseV5>> continuation
    );

    @l_2
    @o_2("api/enhance/v2")
    java.lang.Object enhanceImage(
            @q_2 i0_2 image,
            @q_2 i0_2 type,
            @x_2 HomeServiceUseCaseItemView homeServiceUseCaseItemView,
            yi.e_2<? super p0_2<EnhanceImageResponse>> continuation
    );

    @l_2
    @o_2("api/enhance/v2/pro")
    java.lang.Object enhanceImagePro(
            @q_2 i0_2 image,
            @q_2 i0_2 type,
            @x_2 HomeServiceUseCaseItemView homeServiceUseCaseItemView,
            yi.e_2<? super p0_2<EnhanceImageResponse>> continuation
    );

    @l_2
    @o_2("api/imagen/v1")
    java.lang.Object generateAnime(
            @q_2 i0_2 image,
            @q_2 i0_2 prompt,
            @q_2 i0_2 style,
            @q_2 i0_2 _long_,
            @q_2 i0_2 _short_,
            yi.e_2<? super p0_2<AnimeResponse>> continuation
    );

    @ml.e_2
    @o_2("api/video/v1/generate")
    java.lang.Object generateAnimeVideo(
            @ml.c_2("image_id") String id,
            @ml.c_2("output_image_id") String outputImageId,
            @ml.c_2("style") String style,
            yi.e_2<? super p0_2<AnimeVideoResponse>> continuation
    );

    @l_2
    @o_2("api/passport/v1")
    java.lang.Object makePassport(
            @q_2 i0_2 image,
            yi.e_2<? super p0_2<PassportMakerResponse>> continuation
    );

    @l_2
    @o_2("api/restore/v1")
    java.lang.Object restoreImage(
            @q_2 i0_2 image,
            yi.e_2<? super p0_2<RestorationResponse>> continuation
    );

    @ml.f_2
    @w_2
    java.lang.Object downloadFile(
            @y_2 String url,
            yi.e_2<? super p0_2<x0_2>> continuation
    );
}
