/*
 * A coroutine body that shows the quality selection dialog on the activity's fragment manager,
 * passing ImagePickerFeatureAction callbacks with code 2, which opens the anime result screen, and
 * code 3, which opens the premium screen. create builds a fresh instance holding only the
 * activity, and invokeSuspend has no suspension point and returns EmptyResponse.INSTANCE.
 */
package ixvelio.app.remove.screen.picker;

import androidx.fragment.app.FragmentManager;

import kotlinx.coroutines.CoroutineScope;

import base.EmptyResponse;

import kotlin.coroutines.Continuation;

import functions.BrushChangeListener;

import app.helper.AppContextUtils;

import lambdas.SuspendBlock;

public final class ShowAlbumPickerCoroutine extends SuspendBlock implements BrushChangeListener {
    public final ImagePickerActivity activity;

    public ShowAlbumPickerCoroutine(ImagePickerActivity activity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowAlbumPickerCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(EmptyResponse.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is not kept, because the body needs only the activity.
        return new ShowAlbumPickerCoroutine(this.activity, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ImagePickerActivity imagePickerActivity = this.activity;
        FragmentManager supportFragmentManager = imagePickerActivity.getSupportFragmentManager();
        // Two separate instances are made because each one's action code, fixed at construction,
        // decides which screen it opens when the dialog calls it.
        AppContextUtils.showSelectQualityDialog(supportFragmentManager, new ImagePickerFeatureAction(imagePickerActivity, 2), new ImagePickerFeatureAction(imagePickerActivity, 3));
        return EmptyResponse.INSTANCE;
    }
}
