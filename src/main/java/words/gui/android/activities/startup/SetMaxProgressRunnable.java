/*
 * Sets the startup progress bar's maximum to 100 on the UI thread, to match the percentages posted
 * later.
 */
package words.gui.android.activities.startup;

class SetMaxProgressRunnable
        implements Runnable {
    final DictSyncTask syncTask;

    SetMaxProgressRunnable(DictSyncTask syncTask) {
        this.syncTask = syncTask;
    }

    @Override
    public void run() {
        syncTask.activity.progressBar.setMax(100);
    }
}
