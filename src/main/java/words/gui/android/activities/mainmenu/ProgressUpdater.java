/*
 * Moves the progress dialog's bar to a solver-reported value on the UI thread, skipping the update
 * when the dialog has already been cleared.
 */
package words.gui.android.activities.mainmenu;

class ProgressUpdater implements Runnable {
    final SolverProgressListener listener;
    private final int progress;

    ProgressUpdater(SolverProgressListener listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (listener.thread.activity.progressDialog != null) {
            listener.thread.activity.progressDialog.setProgress(progress);
        }
    }
}
