package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;

import java.util.Stack;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.support.StreamBridge;
import errors.RetryAction;

import app.subscription.ui.SubscriptionViewModel;
import app.remove.jobs.BitmapProcessor;
import model.ErrorResource;
import app.network.ApiService;

import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * Keeps the sky editor state in uiState3 plus undo and redo stacks of strings. Construction starts
 * the three loaders.
 */
public final class SkyWizardViewModel extends SubscriptionViewModel {

  public final MutableStateFlow uiState3;
  public final MutableStateFlow loadingState;

  public final Stack undoStack = new Stack();
  public final Stack redoStack = new Stack();

  /** uiState3 as the Kotlin loaders read it (it hides the base class's error state of that name). */
  public final MutableStateFlow<SkyWizardState> uiState;
  /** The picked image, handed over by the screen from its intent; the loaders wait for it. */
  public final MutableStateFlow<Uri> source = StateFlowKt.MutableStateFlow(null);
  public final ColorExtractor colorExtractor = new ColorExtractor();
  /** The paths of compositions that save() wrote, for the screen to save to the gallery. */
  public final Channel<String> saveRequests = StreamBridge.createChannel(0, null, 7);
  /** The last composition written to a file. */
  public String resultPath;
  /** The app's error code of the last failed mask request. */
  public int errorCode = 1400;

  public SkyWizardViewModel(Context context,
      ApiService apiService,
      BitmapProcessor bitmapHandler,
      SubscriptionRepository subscriptionRepository) {
    super(context, apiService, bitmapHandler, subscriptionRepository);
    // The sliders start at 100 and 50.
    uiState3 = StateFlowKt.MutableStateFlow(new SkyWizardState(null, null, null, 0, null,
        100f, 50f, null, null, null, false, false));
    uiState = (MutableStateFlow) uiState3;
    loadingState = StateFlowKt.MutableStateFlow(false);

    lh.i0_2.i0(ij.j_2.P(this), null, 0, new ResultBitmapLoader(this, null), 3);
    lh.i0_2.i0(ij.j_2.P(this), null, 0, new PreviewLoader(this, null), 3);
    lh.i0_2.i0(ij.j_2.P(this), null, 0, new BackgroundCategoryLoader(this, null), 3);
  }

  /**
   * Draws bitmap, cropped to width x height, at opacity percent. Then it removes the parts covered
   * by the mask with DST_OUT. Example: opacity 50 gives alpha (int)(0.5 * 255) = 127.
   */
  public static final Bitmap composeBitmaps(SkyWizardViewModel skyWizardViewModel, Bitmap bitmap, Bitmap mask, float opacity, int width, int height) {
    skyWizardViewModel.bitmapHandler.getClass();
    Bitmap croppedBitmap = BitmapProcessor.crop(bitmap, width, height, null);
    if (croppedBitmap == null) {
      throw new NullPointerException("Cropped bitmap cannot be null!");
    }
    Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    // Flag 1 is ANTI_ALIAS_FLAG.
    Paint paint = new Paint(1);
    paint.setAlpha((int) ((opacity / 100.0f) * 255));
    Canvas canvas = new Canvas(resultBitmap);
    canvas.drawBitmap(croppedBitmap, 0.0f, 0.0f, paint);
    // Alpha goes back to full so the mask cuts at its own strength, not scaled by opacity.
    paint.setAlpha(255);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    // The mask is stretched over the whole output, whatever its own size.
    canvas.drawBitmap(mask, null, new RectF(0.0f, 0.0f, width, height), paint);
    oh.d_2.m(resultBitmap, "apply(...)");
    return resultBitmap;
  }

  public static final void resetState(SkyWizardViewModel viewModel) {
    MutableStateFlow uiState;
    Object obj;
    // Loops until j accepts an update built from the value just read.
    do {
      uiState = viewModel.uiState3;
      obj = uiState.getValue();
    } while (!uiState.compareAndSet(
        obj,
        SkyWizardState.copy((SkyWizardState)obj, null, null, null, 0, null, 0.0f, 0.0f, null, null, null, false, false, 3839)
    ));
  }

  /** The sky catalogue comes from the app's CDN through the API service. */
  public final ApiService getBackgroundRepository() {
    return call;
  }

  /** Starts the three loaders again, as the screen's reload does. */
  public final void reload() {
    lh.i0_2.i0(ij.j_2.P(this), null, 0, new ResultBitmapLoader(this, null), 3);
    lh.i0_2.i0(ij.j_2.P(this), null, 0, new PreviewLoader(this, null), 3);
    lh.i0_2.i0(ij.j_2.P(this), null, 0, new BackgroundCategoryLoader(this, null), 3);
  }

  /** After the delay, the screen gets the error of the last failed request, with the retry. */
  public final void showErrorAfterDelay(long delayMillis, RetryAction retry) {
    lh.i0_2.i0(ij.j_2.P(this), null, 0, new ShowErrorTask(this, delayMillis, retry, null), 3);
  }

  public final void save() {
    lh.i0_2.i0(ij.j_2.P(this), null, 0, new SaveTask(this, null), 3);
  }

  /**
   * A null color is stored as 0.
   */
  public final void setSelectedColor(Integer color) {
    MutableStateFlow uiState;
    Object obj;
    do {
      uiState = uiState3;
      obj = uiState.getValue();
    } while (!uiState.compareAndSet(
        obj,
        SkyWizardState.copy(
            (SkyWizardState) obj,
            null,
            null,
            null,
            0,
            null,
            0f,
            0f,
            null,
            new ErrorResource(color != null ? (color).intValue() : 0),
            null,
            false,
            false,
            3839
        )
    ));
  }
}
