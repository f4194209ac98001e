/*
 * A no-argument callback whose action code picks its work: 0 returns the feature the picker was
 * opened for, 1 returns a new ViewPosition for the activity, and any other code runs
 * performAnimeAction. ShowAlbumPickerCoroutine passes instances with codes 2 and 3 to the quality
 * dialog. Code 2 then opens the anime result screen and code 3 opens the premium screen.
 */
package ixvelio.app.remove.screen.picker;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import base.EmptyResponse;

import functions.BrushChangeCallback;

import app.helper.AppContextUtils;

import runtime.LambdaBase;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

public final class ImagePickerFeatureAction extends LambdaBase implements BrushChangeCallback {
    public final int action;
    public final ImagePickerActivity activity;

    public ImagePickerFeatureAction(ImagePickerActivity imagePickerActivity, int i) {
        super(0);
        this.action = i;
        this.activity = imagePickerActivity;
    }

    public final void performAnimeAction() {
        ImagePickerActivity activity = this.activity;
        // Code 2 starts the anime result screen and passes on whether the current image is a
        // bundled sample. Every other code opens the premium screen tagged "select_anime_quality",
        // with its result going to premiumLauncher.
        switch (this.action) {
            case 2: {
                Intent intent = new Intent(activity, AnimeResultActivity.class);
                intent.putExtra("ARG_IS_SAMPLE_IMAGE", activity.isSampleImage);
                activity.animeResultLauncher.launch(intent);
                return;
            }
            default: {
                ActivityResultLauncher premiumLauncher = activity.premiumLauncher;
                premiumLauncher.launch(AppContextUtils.createPremiumIntent("select_anime_quality", false, activity));
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                ImagePickerActivity imagePickerActivity = this.activity;
                Uri data = imagePickerActivity.getIntent().getData();
                // The lookup order is the "FEATURE" query parameter of the intent's data URI, then
                // a lowercase "feature" parameter, then a "FEATURE" string extra. For example, a
                // URI carrying only ?feature=anime yields "anime".
                String queryParameter = data != null ? data.getQueryParameter("FEATURE") : null;
                if (queryParameter == null) {
                    Uri data2 = this.activity.getIntent().getData();
                    queryParameter = data2 != null ? data2.getQueryParameter("feature") : null;
                    if (queryParameter == null) {
                        queryParameter = this.activity.getIntent().getStringExtra("FEATURE");
                    }
                }
                // If none of the three is present, the picker defaults to "remove_object".
                return queryParameter == null ? "remove_object" : queryParameter;
            case 1:
                return new ViewPosition(this.activity);
            case 2:
                performAnimeAction();
                return EmptyResponse.INSTANCE;
            default:
                performAnimeAction();
                return EmptyResponse.INSTANCE;
        }
    }
}
