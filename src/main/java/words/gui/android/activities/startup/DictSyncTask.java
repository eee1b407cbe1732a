/*
 * Loads the game data on a background thread and reports progress to the startup screen.
 * GameData.initialize calls back into this object: onTotal records the item count, and onProgress
 * turns each count into a percentage for the progress bar, with those updates posted through
 * runOnUiThread. If user word lists come back, a dialog lists them and its OK button opens the
 * main menu. Otherwise the main menu opens at once, and a null GameData leaves the screen as it
 * is.
 */
package words.gui.android.activities.startup;

import android.content.Intent;

import java.util.List;

import words.data.RandomSource;
import words.data.SyncListener;
import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.activities.mainmenu.MainMenuActivity;

class DictSyncTask
        extends Thread
        implements SyncListener {
    final StartupActivity activity;
    private int total;
    private int lastPercent;

    DictSyncTask(StartupActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishing the startup screen means going back from the main menu does not return to it.
     */
    final void openMainMenu() {
        activity.startActivity(new Intent(
                activity,
                MainMenuActivity.class
        ));
        activity.finish();
    }

    /**
     * result[0] is listed under the added heading and result[1] under the deleted one, between the
     * prefix and postfix lines; the dialog itself is shown on the UI thread.
     */
    private void showResult(List[] result) {
        StringBuilder text = new StringBuilder();
        text.append(activity.getString(R.string.dict_sync_result_prefix));
        text.append('\n');
        RandomSource.appendList(
                text,
                new StringBuilder()
                        .append('\n')
                        .append(activity.getString(R.string.dict_sync_result_added))
                        .toString(),
                result[0]
        );
        RandomSource.appendList(
                text,
                new StringBuilder()
                        .append('\n')
                        .append(activity.getString(R.string.dict_sync_result_deleted))
                        .toString(),
                result[1]
        );
        text.append("\n\n");
        text.append(activity.getString(R.string.dict_sync_result_postfix));
        activity.runOnUiThread(new SyncResultRunnable(this, text));
    }

    @Override
    public void onTotal(int value) {
        total = value;
        activity.runOnUiThread(new SetMaxProgressRunnable(this));
    }

    @Override
    public void onMessage(String value) {
    }

    @Override
    public boolean onProgress(int value) {
        // Whole percent of total; for example, 37 of 150 gives 3700 / 150 = 24. onTotal must
        // already have set a nonzero total, or this division throws.
        int newProgress = value * 100 / total;
        // An update is posted only when the whole percent changes, not once per item.
        if (newProgress != lastPercent) {
            activity.runOnUiThread(new SetProgressRunnable(
                    this,
                    newProgress
            ));
            lastPercent = newProgress;
        }
        // Tells the caller whether to go on: this turns false once the back button has set
        // cancelled.
        return !activity.cancelled;
    }

    @Override
    public void run() {
        GameData gameData = GameData.initialize(activity, this);
        if (gameData != null) {
            List[] userWordLists = gameData.getUserWordLists();
            if (userWordLists != null) {
                showResult(userWordLists);
            } else {
                openMainMenu();
            }
        }
    }
}
