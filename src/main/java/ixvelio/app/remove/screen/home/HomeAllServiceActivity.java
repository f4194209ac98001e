/*
 * Shows every service in a two-column Epoxy grid built by AllServicesModelBuilder, with a back
 * button and a HOMEPAGE_ALL_SERVICE_LAUNCH analytics event logged on each creation.
 */
package ixvelio.app.remove.screen.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import analytics.AnalyticsTracker;

import databinding.ActivityHomeAllServiceBinding;

import home.ViewBindingInitializer;

import listeners.ActivityClickListener;

import modelbuilders.AllServicesModelBuilder;


public final class HomeAllServiceActivity extends AppCompatActivity {
   /**
    * Created once on first access without locking; all later getValue calls return the same
    * binding, so the content view, back button and grid all use one set of views.
    */
   public final Lazy viewBindingHolder = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewBindingInitializer(this, 0));

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(((ActivityHomeAllServiceBinding)this.viewBindingHolder.getValue()).root);
      ((ActivityHomeAllServiceBinding)this.viewBindingHolder.getValue()).backButton.setOnClickListener(new ActivityClickListener(this, 13));
      EpoxyRecyclerView epoxyRecyclerView = ((ActivityHomeAllServiceBinding)this.viewBindingHolder.getValue()).recyclerView;
      epoxyRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
      epoxyRecyclerView.withModels(new AllServicesModelBuilder(this, 23));
      Bundle eventParams = new Bundle();
      AnalyticsTracker.getInstance().tracker.logEvent(null, "HOMEPAGE_ALL_SERVICE_LAUNCH", eventParams, false);
   }
}
