/*
 * Immutable snapshot of the restyle screen: image paths, the selected and available styles, the
 * save outcome, and loading and error markers. A snapshot is never changed in place; callers build
 * a new one with copy, whose bitmask says which fields to keep from the old snapshot, and publish
 * it. equals and hashCode cover all nine fields, so two snapshots with the same content compare
 * equal.
 */
package restyle;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import collections.EmptyList;

import hashing.HashMixer;

import imaging.EncodedPngResult;

import intrinsics.KotlinIntrinsics;

import util.HashUtils;

public final class RestyleUIState {

    @NonNull
    public final String originalImagePath;

    @NonNull
    public final String restyledImagePath;

    @NonNull
    public final String selectedStyle;

    @NonNull
    public final List availableStyles;

    @Nullable
    public final EncodedPngResult saveResult;

    public final boolean saved;

    public final boolean isLoading;

    @Nullable
    public final Integer loadingMessageResId;

    @Nullable
    public final Integer errorCode;

    /**
     * Starting state: empty paths and style, an empty style list, no save result, not saved, not
     * loading, and no message or error.
     */
    public RestyleUIState() {
        this("", "", "", EmptyList.INSTANCE, null, false, false, null, null);
    }

    public RestyleUIState(
            @NonNull String originalImagePath,
            @NonNull String restyledImagePath,
            @NonNull String selectedStyle,
            @NonNull List availableStyles,
            @Nullable EncodedPngResult saveResult,
            boolean saved,
            boolean isLoading,
            @Nullable Integer loadingMessageResId,
            @Nullable Integer errorCode)
    {
        KotlinIntrinsics.checkNotNullParameter(originalImagePath, "originalImagePath");
        KotlinIntrinsics.checkNotNullParameter(restyledImagePath, "restyledImagePath");
        KotlinIntrinsics.checkNotNullParameter(selectedStyle, "selectedStyle");
        KotlinIntrinsics.checkNotNullParameter(availableStyles, "availableStyles");
        this.originalImagePath = originalImagePath;
        this.restyledImagePath = restyledImagePath;
        this.selectedStyle = selectedStyle;
        this.availableStyles = availableStyles;
        this.saveResult = saveResult;
        this.saved = saved;
        this.isLoading = isLoading;
        this.loadingMessageResId = loadingMessageResId;
        this.errorCode = errorCode;
    }

    /**
     * Each set bit of i keeps the matching field from uiState and ignores the value passed in: 1
     * originalImagePath, 2 restyledImagePath, 4 selectedStyle, 8 availableStyles, 16 saveResult,
     * 32 saved, 64 isLoading, 128 loadingMessageResId, 256 errorCode. For example, 463 clears only
     * 16 and 32, so the result takes the passed saveResult and saved and keeps everything else.
     */
    public static RestyleUIState copy(RestyleUIState uiState, String originalImagePath, String restyledImagePath, String selectedStyle, List availableStyles, EncodedPngResult saveResult, boolean saved, boolean isLoading, Integer loadingMessageResId, int i) {
        if ((i & 1) != 0) {
            originalImagePath = uiState.originalImagePath;
        }

        if ((i & 2) != 0) {
            restyledImagePath = uiState.restyledImagePath;
        }

        if ((i & 4) != 0) {
            selectedStyle = uiState.selectedStyle;
        }

        if ((i & 8) != 0) {
            availableStyles = uiState.availableStyles;
        }

        if ((i & 16) != 0) {
            saveResult = uiState.saveResult;
        }

        if ((i & 32) != 0) {
            saved = uiState.saved;
        }

        if ((i & 64) != 0) {
            isLoading = uiState.isLoading;
        }

        if ((i & 128) != 0) {
            loadingMessageResId = uiState.loadingMessageResId;
        }

        // There is no errorCode parameter, so a clear 256 bit always resets errorCode to null;
        // only a set bit carries the old code over.
        Integer errorCode = (i & 256) != 0 ? uiState.errorCode : null;

        // These checks run after the mask is applied. A null passed for a kept field is therefore
        // harmless, but a null for a string or list field whose bit is clear throws here.
        KotlinIntrinsics.checkNotNullParameter(originalImagePath, "originalImagePath");
        KotlinIntrinsics.checkNotNullParameter(restyledImagePath, "restyledImagePath");
        KotlinIntrinsics.checkNotNullParameter(selectedStyle, "selectedStyle");
        KotlinIntrinsics.checkNotNullParameter(availableStyles, "availableStyles");
        return new RestyleUIState(originalImagePath, restyledImagePath, selectedStyle, availableStyles, saveResult, saved, isLoading, loadingMessageResId, errorCode);
    }

    /**
     * Compares the fields in declaration order and stops at the first mismatch.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RestyleUIState)) {
            return false;
        } else {
            RestyleUIState that = (RestyleUIState) other;
            if (!KotlinIntrinsics.areEqual(this.originalImagePath, that.originalImagePath)) {
                return false;
            } else if (!KotlinIntrinsics.areEqual(this.restyledImagePath, that.restyledImagePath)) {
                return false;
            } else if (!KotlinIntrinsics.areEqual(this.selectedStyle, that.selectedStyle)) {
                return false;
            } else if (!KotlinIntrinsics.areEqual(this.availableStyles, that.availableStyles)) {
                return false;
            } else if (!KotlinIntrinsics.areEqual(this.saveResult, that.saveResult)) {
                return false;
            } else if (this.saved != that.saved) {
                return false;
            } else if (this.isLoading != that.isLoading) {
                return false;
            } else if (!KotlinIntrinsics.areEqual(this.loadingMessageResId, that.loadingMessageResId)) {
                return false;
            } else if (!KotlinIntrinsics.areEqual(this.errorCode, that.errorCode)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // From saveResult on, each field is folded in declaration order with multiplier 31: a
        // running value h becomes (h + x) * 31 before the next field. A null saveResult, message
        // or errorCode adds 0, a boolean adds 1 or 0, and errorCode is added last with no further
        // multiply.
        int i = originalImagePath.hashCode() * 31;
        int i2 = HashMixer.combineHash(restyledImagePath, i, 31);
        int i3 = HashMixer.combineHash(selectedStyle, i2, 31);
        int i4 = HashUtils.combineHash(availableStyles, i3, 31);
        int i5 = saveResult == null ? 0 : saveResult.hashCode();
        int i6 = 31 * (i4 + i5);
        int i7 = saved ? 1 : 0;
        int i8 = (i6 + i7) * 31;
        i7 = isLoading ? 1 : 0;
        i6 = (i8 + i7) * 31;
        i5 = loadingMessageResId == null ? 0 : loadingMessageResId.hashCode();
        i8 = (i6 + i5) * 31;
        i5 = errorCode == null ? 0 : errorCode.hashCode();
        i6 = i8 + i5;
        return i6;
    }

    @NonNull
    @Override
    public String toString() {
        return "RestyleUIState(originalImagePath=" + originalImagePath + ", restyledImagePath=" + restyledImagePath + ", selectedStyle=" + selectedStyle + ", availableStyles=" + availableStyles + ", saveResult=" + saveResult + ", saved=" + saved + ", isLoading=" + isLoading + ", loadingMessageResId=" + loadingMessageResId + ", errorCode=" + errorCode + ")";
    }
}
