package app.base;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvarix.mahabharat.hd.R;

/**
 * Base of the app's activities: the toolbar as action bar, and an up arrow that goes back.
 */
public class BaseActivity extends AppCompatActivity {

    /** Makes R.id.toolbar the action bar and shows the up arrow. */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
