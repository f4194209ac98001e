package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import com.ironsource.mediationsdk.IronSource;

/**
 * A screen with a view model whose content is reloaded when the user comes back to it from another
 * screen (after a purchase, for one). Tells the ads SDK when the screen pauses.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public abstract ViewModel getViewModel();

    /** Reloads what may have changed while another screen was in front. */
    public abstract void refreshContent();

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshContent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
