/*
 * Handles every click of the ViewPosition rating popup, with the action number given at
 * construction choosing the branch. Actions 3 to 6 pick ratings 1 to 4, and 7 or any unmatched
 * value picks 5; action 2 submits the rating held in ViewPosition.rating; action 1 runs
 * onCloseCallback without closing, and action 0 closes the popup. Submitting 5 opens the store
 * listing, any other rating above zero opens a feedback e-mail, and both save submitted_rating as
 * true, run onSubmitCallback and dismiss; zero or below only shows a toast.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.helper.AppContextUtils;
import app.support.StreamBridge;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

public final class RatingClickListener implements View.OnClickListener {
    public final int action;
    public final ViewPosition owner;

    public RatingClickListener(ViewPosition viewPosition, int n) {
        this.action = n;
        this.owner = viewPosition;
    }

    @Override
    public final void onClick(View v) {
        // The star actions map by action minus 2: action 3 gives rating 1 and action 6 gives 4.
        switch (this.action) {
            default: {
                ViewPosition viewPosition = this.owner;
                int n = ViewPosition.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(viewPosition, "this$0");
                // The default branch repeats case 7, so an action number outside 0 to 7 still
                // selects five stars.
                this.owner.selectRating(5);
                return;
            }
            case 7: {
                ViewPosition viewPosition = this.owner;
                int n = ViewPosition.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(viewPosition, "this$0");
                this.owner.selectRating(5);
                return;
            }
            case 6: {
                ViewPosition viewPosition = this.owner;
                int n = ViewPosition.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(viewPosition, "this$0");
                this.owner.selectRating(4);
                return;
            }
            case 5: {
                ViewPosition viewPosition = this.owner;
                int n = ViewPosition.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(viewPosition, "this$0");
                this.owner.selectRating(3);
                return;
            }
            case 4: {
                ViewPosition viewPosition = this.owner;
                int n = ViewPosition.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(viewPosition, "this$0");
                this.owner.selectRating(2);
                return;
            }
            case 3: {
                ViewPosition viewPosition = this.owner;
                int n = ViewPosition.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(viewPosition, "this$0");
                this.owner.selectRating(1);
                return;
            }
            case 2: {
                Context context;
                ViewPosition viewPosition = this.owner;
                int n = ViewPosition.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(viewPosition, "this$0");
                // The rating is read from ViewPosition at click time, not kept in this listener.
                n = viewPosition.rating;
                // Five stars leads to the store, fewer stars to a feedback e-mail
                if (n == 5) {
                    Bundle bundle = new Bundle();
                    fd.a_2.a().a.b(null, "POPUP_RATE_APP_CLICK_LIKE", bundle, false);
                    // If no app handles the market scheme, the ActivityNotFoundException branch
                    // opens the web page for the same listing instead.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app"));
                        viewPosition.startActivity(intent);
                    }
                    catch (ActivityNotFoundException activityNotFoundException) {
                        viewPosition.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
                    }
                    IxveLioApplication instance = IxveLioApplication.instance;
                    // Mode 0 is MODE_PRIVATE; apply updates the in-memory value at once and writes
                    // to disk later, so the flag is already set when the callback and dismiss
                    // below run.
                    AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0).edit().putBoolean("submitted_rating", true).apply();
                    Function0 onSubmitCallback = viewPosition.onSubmitCallback;
                    if (onSubmitCallback != null) {
                        onSubmitCallback.invoke();
                    }
                    viewPosition.dismiss();
                    return;
                }
                // Any rating above zero other than five lands here, e.g. 3 stars saves the same
                // flag as five but opens the feedback e-mail instead of the store. Here the
                // callback runs before the flag is saved, the reverse of the five-star order.
                if (n > 0) {
                    Bundle bundle = new Bundle();
                    fd.a_2.a().a.b(null, "POPUP_RATE_APP_CLICK_DISLIKE", bundle, false);
                    Function0 onSubmitCallback = viewPosition.onSubmitCallback;
                    if (onSubmitCallback != null) {
                        onSubmitCallback.invoke();
                    }
                    IxveLioApplication instance = IxveLioApplication.instance;
                    AppContextUtils.getAppContext().getSharedPreferences("snap_edit", 0).edit().putBoolean("submitted_rating", true).apply();
                    context = viewPosition.requireContext();
                    // The subject resource takes one format argument, filled here with a fixed
                    // text.
                    String string = viewPosition.getString(R.string.rating_email_subject, "4.6.3");
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    StreamBridge.sendFeedbackEmail(context, string);
                    viewPosition.dismiss();
                    return;
                }
                // A rating of zero or below keeps the popup open; 1 is Toast.LENGTH_LONG.
                Toast.makeText(viewPosition.requireContext(), R.string.popup_rating_toast_no_rating, 1).show();
                return;
            }
            case 1: {
                ViewPosition viewPosition = this.owner;
                int n = ViewPosition.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(viewPosition, "this$0");
                Bundle bundle = new Bundle();
                fd.a_2.a().a.b(null, "POPUP_RATE_APP_CLICK_CLOSE", bundle, false);
                // The popup stays open unless onCloseCallback closes it, and with no callback the
                // click does nothing after the event call.
                Function0 onCloseCallback = this.owner.onCloseCallback;
                if (onCloseCallback != null) {
                    onCloseCallback.invoke();
                }
                return;
            }
            case 0: {
                ViewPosition viewPosition = this.owner;
                int n = ViewPosition.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(viewPosition, "this$0");
                Bundle bundle = new Bundle();
                fd.a_2.a().a.b(null, "POPUP_RATE_APP_CLICK_CLOSE", bundle, false);
                // Unlike action 1, this branch closes the popup itself and runs no callback.
                this.owner.dismiss();
            }
        }
    }
}
