/*
 * Immutable snapshot of the restoration screen: the edited input bitmap's path, image ids, the
 * output file, a progress value, an error flag, the saved-image result, two saved-message flags,
 * three places the video may live, and the selected tab. Instances are never changed; callers
 * build a new one with copy, whose bitmask picks which fields come from the arguments. equals and
 * hashCode cover every field, which lets a StateFlow holding these models skip an update equal to
 * its current value. getVideoSource chooses one playable location from the three video fields.
 */
package app.remove.tasks;

import app.velrirel.AnimeResultType;

import errors.ErrorResource;

import imaging.EncodedPngResult;

import intrinsics.KotlinIntrinsics;

public final class RestorationUiModel
{
    /**
     * Loaded into the preview image view; the view model fills it from
     * BitmapProcessor.getEditBitmapPath when it starts.
     */
    public final String editBitmapFilePath;
    public final String imageId;
    public final String outputImageId;
    /**
     * Shared as a file on the image tab and read by SaveImageCoroutine; null or empty means there
     * is nothing to share or save.
     */
    public final String outputFilePath;
    /**
     * Holds the progress as an ErrorResource; null means not loading, which lets the video screen
     * hide the still image once a video source exists. setProgress always stores a non-null value
     * and resetState sets it back to null.
     */
    public final ErrorResource progressLoading;
    /**
     * setProgress overwrites it with false.
     */
    public final boolean hasError;
    /**
     * Non-null once the image has been saved; SaveImageCoroutine saves only while this is null, so
     * a repeated save request does nothing.
     */
    public final EncodedPngResult saveImageResult;
    /**
     * Set to true by SaveImageCoroutine together with saveImageResult.
     */
    public final boolean showImageSavedMessage;
    /**
     * Set from saveVideo's boolean when the video is already in the gallery.
     */
    public final boolean showVideoSavedMessage;
    /**
     * Also steers loadVideoPreview: a non-empty URL means the video exists and no new generation
     * starts.
     */
    public final String videoUrl;
    public final String videoGalleryPath;
    public final String videoInternalStoragePath;
    /**
     * hashCode calls tab.hashCode() without a null check, so a null tab makes hashCode throw;
     * equals compares it by reference.
     */
    public final AnimeResultType tab;
    
    public RestorationUiModel(final String editBitmapFilePath, final String imageId, final String outputImageId, final String outputFilePath, final ErrorResource progressLoading, final boolean hasError, final EncodedPngResult saveImageResult, final boolean showImageSavedMessage, final boolean showVideoSavedMessage, final String videoUrl, final String videoGalleryPath, final String videoInternalStoragePath, final AnimeResultType tab) {
        this.editBitmapFilePath = editBitmapFilePath;
        this.imageId = imageId;
        this.outputImageId = outputImageId;
        this.outputFilePath = outputFilePath;
        this.progressLoading = progressLoading;
        this.hasError = hasError;
        this.saveImageResult = saveImageResult;
        this.showImageSavedMessage = showImageSavedMessage;
        this.showVideoSavedMessage = showVideoSavedMessage;
        this.videoUrl = videoUrl;
        this.videoGalleryPath = videoGalleryPath;
        this.videoInternalStoragePath = videoInternalStoragePath;
        this.tab = tab;
    }
    
    // Each set bit of n keeps the current value of the matching field instead of the argument.
    /** copy as the screen's renderer (CallbackReference) calls it. */
    public static RestorationUiModel copy$default(final RestorationUiModel state, final String s, final String s2, final String s3, final String s4, final ErrorResource errorResource, boolean b, final EncodedPngResult encodedPngResult, boolean b2, boolean b3, final String s5, final String s6, final String s7, AnimeResultType animeResultType, final int n) {
        // Delegates straight to copy with the same arguments and mask.
        return copy(state, s, s2, s3, s4, errorResource, b, encodedPngResult, b2, b3, s5, s6, s7, animeResultType, n);
    }

    /**
     * Bit k of n, counted from 0 in constructor parameter order, keeps the current field over the
     * argument: 0x1 is editBitmapFilePath through 0x1000 for tab, so 0x1FFF (8191) keeps
     * everything. Callers clear the bits they change: 8190 replaces only editBitmapFilePath, 8175
     * only progressLoading, 4095 only tab, 8143 both progressLoading and hasError. Bits above
     * 0x1000 are ignored, and 0 takes every argument.
     */
    public static RestorationUiModel copy(final RestorationUiModel restorationUiModel, final String s, final String s2, final String s3, final String s4, final ErrorResource errorResource, boolean b, final EncodedPngResult encodedPngResult, boolean b2, boolean b3, final String s5, final String s6, final String s7, AnimeResultType animeResultType, final int n) {
        String editBitmapFilePath;
        if ((n & 0x1) != 0x0) {
            editBitmapFilePath = restorationUiModel.editBitmapFilePath;
        }
        else {
            editBitmapFilePath = s;
        }
        String imageId;
        if ((n & 0x2) != 0x0) {
            imageId = restorationUiModel.imageId;
        }
        else {
            imageId = s2;
        }
        String outputImageId;
        if ((n & 0x4) != 0x0) {
            outputImageId = restorationUiModel.outputImageId;
        }
        else {
            outputImageId = s3;
        }
        String outputFilePath;
        if ((n & 0x8) != 0x0) {
            outputFilePath = restorationUiModel.outputFilePath;
        }
        else {
            outputFilePath = s4;
        }
        ErrorResource progressLoading;
        if ((n & 0x10) != 0x0) {
            progressLoading = restorationUiModel.progressLoading;
        }
        else {
            progressLoading = errorResource;
        }
        // Primitive fields reuse their parameter variable, overwriting it with the current value
        // when the bit is set.
        if ((n & 0x20) != 0x0) {
            b = restorationUiModel.hasError;
        }
        EncodedPngResult saveImageResult;
        if ((n & 0x40) != 0x0) {
            saveImageResult = restorationUiModel.saveImageResult;
        }
        else {
            saveImageResult = encodedPngResult;
        }
        if ((n & 0x80) != 0x0) {
            b2 = restorationUiModel.showImageSavedMessage;
        }
        if ((n & 0x100) != 0x0) {
            b3 = restorationUiModel.showVideoSavedMessage;
        }
        String videoUrl;
        if ((n & 0x200) != 0x0) {
            videoUrl = restorationUiModel.videoUrl;
        }
        else {
            videoUrl = s5;
        }
        String videoGalleryPath;
        if ((n & 0x400) != 0x0) {
            videoGalleryPath = restorationUiModel.videoGalleryPath;
        }
        else {
            videoGalleryPath = s6;
        }
        String videoInternalStoragePath;
        if ((n & 0x800) != 0x0) {
            videoInternalStoragePath = restorationUiModel.videoInternalStoragePath;
        }
        else {
            videoInternalStoragePath = s7;
        }
        // Callers pass null for tab with bit 0x1000 set; the argument is replaced here before it
        // reaches the constructor.
        if ((n & 0x1000) != 0x0) {
            animeResultType = restorationUiModel.tab;
        }
        return new RestorationUiModel(editBitmapFilePath, imageId, outputImageId, outputFilePath, progressLoading, b, saveImageResult, b2, b3, videoUrl, videoGalleryPath, videoInternalStoragePath, animeResultType);
    }
    
    // Prefers the gallery copy, then the internal copy, then the remote URL.
    public final String getVideoSource() {
        // Empty strings count as missing, just like null: a gallery path of "" with an internal
        // path of "/a.mp4" returns "/a.mp4". With nothing set the result is "", never null, so
        // callers test length() instead of null.
        final String videoGalleryPath = this.videoGalleryPath;
        if (videoGalleryPath != null) {
            final int length = videoGalleryPath.length();
            String s = null;
            if (length > 0) {
                s = videoGalleryPath;
            }
            if (s != null) {
                return s;
            }
        }
        final String videoInternalStoragePath = this.videoInternalStoragePath;
        if (videoInternalStoragePath != null && videoInternalStoragePath.length() > 0) {
            return videoInternalStoragePath;
        }
        final String videoUrl = this.videoUrl;
        if (videoUrl == null) {
            return "";
        }
        return videoUrl;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // The same reference is equal at once; anything that is not a RestorationUiModel, null
        // included, is unequal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof RestorationUiModel)) {
            return false;
        }
        final RestorationUiModel restorationUiModel = (RestorationUiModel)o;
        // Object fields use the null-safe areEqual, so two nulls match; booleans and tab compare
        // with !=.
        if (!KotlinIntrinsics.areEqual(this.editBitmapFilePath, restorationUiModel.editBitmapFilePath)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.imageId, restorationUiModel.imageId)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.outputImageId, restorationUiModel.outputImageId)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.outputFilePath, restorationUiModel.outputFilePath)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.progressLoading, restorationUiModel.progressLoading)) {
            return false;
        }
        if (this.hasError != restorationUiModel.hasError) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.saveImageResult, restorationUiModel.saveImageResult)) {
            return false;
        }
        if (this.showImageSavedMessage != restorationUiModel.showImageSavedMessage) {
            return false;
        }
        if (this.showVideoSavedMessage != restorationUiModel.showVideoSavedMessage) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.videoUrl, restorationUiModel.videoUrl)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.videoGalleryPath, restorationUiModel.videoGalleryPath)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.videoInternalStoragePath, restorationUiModel.videoInternalStoragePath)) {
            return false;
        }
        if (this.tab != restorationUiModel.tab) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        final String editBitmapFilePath = this.editBitmapFilePath;
        // A 31-multiplier hash over the same thirteen fields in the same order as equals, with 0
        // for null and 1 or 0 for booleans, so equal models hash alike; int overflow simply wraps.
        int result = editBitmapFilePath == null ? 0 : editBitmapFilePath.hashCode();
        final String imageId = this.imageId;
        result = result * 31 + (imageId == null ? 0 : imageId.hashCode());
        final String outputImageId = this.outputImageId;
        result = result * 31 + (outputImageId == null ? 0 : outputImageId.hashCode());
        final String outputFilePath = this.outputFilePath;
        result = result * 31 + (outputFilePath == null ? 0 : outputFilePath.hashCode());
        final ErrorResource progressLoading = this.progressLoading;
        result = result * 31 + (progressLoading == null ? 0 : progressLoading.hashCode());
        result = result * 31 + (this.hasError ? 1 : 0);
        final EncodedPngResult saveImageResult = this.saveImageResult;
        result = result * 31 + (saveImageResult == null ? 0 : saveImageResult.hashCode());
        result = result * 31 + (this.showImageSavedMessage ? 1 : 0);
        result = result * 31 + (this.showVideoSavedMessage ? 1 : 0);
        final String videoUrl = this.videoUrl;
        result = result * 31 + (videoUrl == null ? 0 : videoUrl.hashCode());
        final String videoGalleryPath = this.videoGalleryPath;
        result = result * 31 + (videoGalleryPath == null ? 0 : videoGalleryPath.hashCode());
        final String videoInternalStoragePath = this.videoInternalStoragePath;
        result = result * 31 + (videoInternalStoragePath == null ? 0 : videoInternalStoragePath.hashCode());
        return result * 31 + this.tab.hashCode();
    }
    
    /**
     * Lists every field as name=value in declaration order, printing null fields as "null".
     */
    @Override
    public final String toString() {
        final String editBitmapFilePath = this.editBitmapFilePath;
        final String imageId = this.imageId;
        final String outputImageId = this.outputImageId;
        final String outputFilePath = this.outputFilePath;
        final ErrorResource progressLoading = this.progressLoading;
        final boolean hasError = this.hasError;
        final EncodedPngResult saveImageResult = this.saveImageResult;
        final boolean showImageSavedMessage = this.showImageSavedMessage;
        final boolean showVideoSavedMessage = this.showVideoSavedMessage;
        final String videoUrl = this.videoUrl;
        final String videoGalleryPath = this.videoGalleryPath;
        final String videoInternalStoragePath = this.videoInternalStoragePath;
        final AnimeResultType tab = this.tab;
        final StringBuilder sb = new StringBuilder();
        sb.append("RestorationUiModel(editBitmapFilePath=");
        sb.append(editBitmapFilePath);
        sb.append(", imageId=");
        sb.append(imageId);
        sb.append(", outputImageId=");
        sb.append(outputImageId);
        sb.append(", outputFilePath=");
        sb.append(outputFilePath);
        sb.append(", progressLoading=");
        sb.append(progressLoading);
        sb.append(", hasError=");
        sb.append(hasError);
        sb.append(", saveImageResult=");
        sb.append(saveImageResult);
        sb.append(", showImageSavedMessage=");
        sb.append(showImageSavedMessage);
        sb.append(", showVideoSavedMessage=");
        sb.append(showVideoSavedMessage);
        sb.append(", videoUrl=");
        sb.append(videoUrl);
        sb.append(", videoGalleryPath=");
        sb.append(videoGalleryPath);
        sb.append(", videoInternalStoragePath=");
        sb.append(videoInternalStoragePath);
        sb.append(", tab=");
        sb.append(tab);
        sb.append(")");
        return sb.toString();
    }
}
