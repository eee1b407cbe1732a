/*
 * Builds and shows, on the UI thread, the dialog that lists the word changes from the sync.
 * Because the dialog is not cancelable, back and outside touches leave it open, and its OK button
 * opens the main menu.
 */
package words.gui.android.activities.startup;

import android.app.AlertDialog;

import words.gui.android.R;

class SyncResultRunnable
        implements Runnable {
    final DictSyncTask syncTask;
    private final StringBuilder message;

    SyncResultRunnable(DictSyncTask syncTask, StringBuilder message) {
        this.syncTask = syncTask;
        this.message = message;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(syncTask.activity)
                .setTitle(R.string.information)
                .setMessage(message.toString())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .setPositiveButton(
                        R.string.ok,
                        new OkClickListener(this, syncTask.activity)
                )
                .show();
    }
}
