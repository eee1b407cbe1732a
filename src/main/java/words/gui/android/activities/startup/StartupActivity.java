/*
 * Shows the version name and a progress bar, then starts a DictSyncTask that fills the bar and
 * later opens the main menu. Pressing back sets cancelled and finishes the screen, and the task
 * reads that flag from its own thread on each progress step.
 */
package words.gui.android.activities.startup;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import common.ui.BackgroundProvider;
import words.gui.android.R;
import words.gui.android.activities.BaseGameActivity;
import words.gui.android.util.AppUtils;
import words.gui.android.util.RandomSpin;

public class StartupActivity
        extends BaseGameActivity {
    ProgressBar progressBar;
    /**
     * Volatile, so a write made on the UI thread is seen by the sync thread's onProgress checks.
     */
    volatile boolean cancelled = false;

    @Override
    protected BackgroundProvider getBackgroundProvider() {
        return new RandomSpin();
    }

    @Override
    public void onBackPressed() {
        cancelled = true;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        ((TextView) findViewById(R.id.versionTextView))
                .setText(AppUtils.getVersionName(this));
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        new DictSyncTask(this).start();
    }
}
