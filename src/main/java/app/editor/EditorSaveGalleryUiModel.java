/*
 * Carries the outcome of saving an image: the PNG result plus whether the save popup should be
 * shown. SaveImageCoroutine publishes one with the flag set to true into the view model's
 * loadingFlow.
 */
package app.editor;

import intrinsics.KotlinIntrinsics;
import saving.EncodedPngResult;

public final class EditorSaveGalleryUiModel {
    public final EncodedPngResult saveImageResult;
    public final boolean shouldShowSaveImagePopup;

    public EditorSaveGalleryUiModel(EncodedPngResult encodedPngResult, boolean z) {
        this.saveImageResult = encodedPngResult;
        this.shouldShowSaveImagePopup = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorSaveGalleryUiModel)) {
            return false;
        }
        EditorSaveGalleryUiModel editorSaveGalleryUiModel = (EditorSaveGalleryUiModel) obj;
        if (!KotlinIntrinsics.areEqual(this.saveImageResult, editorSaveGalleryUiModel.saveImageResult) || this.shouldShowSaveImagePopup != editorSaveGalleryUiModel.shouldShowSaveImagePopup) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        EncodedPngResult encodedPngResult = this.saveImageResult;
        // saveImageResult may be null, so a null result hashes as 0 instead of calling hashCode on
        // it.
        if (encodedPngResult == null) {
            hashCode = 0;
        } else {
            hashCode = encodedPngResult.hashCode();
        }
        // The two field hashes are combined with the usual multiplier of 31. For example, a result
        // hash of 10 with the flag true gives 10*31 + 1 = 311, and the same result with the flag
        // false gives 310.
        int i = hashCode * 31;
        int z = this.shouldShowSaveImagePopup ? 1 : 0;
        return i + z;
    }

    @Override
    public final String toString() {
        return "EditorSaveGalleryUiModel(saveImageResult=" + this.saveImageResult + ", shouldShowSaveImagePopup=" + this.shouldShowSaveImagePopup + ")";
    }
}
