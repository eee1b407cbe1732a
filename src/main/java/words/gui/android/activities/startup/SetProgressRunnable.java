/*
 * Carries one percentage from the sync thread to the UI thread and applies it to the startup
 * progress bar.
 */
package words.gui.android.activities.startup;

class SetProgressRunnable
        implements Runnable {
    final DictSyncTask syncTask;
    private final int newProgress;

    SetProgressRunnable(DictSyncTask syncTask, int newProgress) {
        this.syncTask = syncTask;
        this.newProgress = newProgress;
    }

    @Override
    public void run() {
        syncTask.activity.progressBar.setProgress(newProgress);
    }
}
