/*
 * Sets the progress dialog's maximum on the UI thread when the solver reports one, and does
 * nothing once the dialog has been cleared after the game launched.
 */
package words.gui.android.activities.mainmenu;

class MaxProgressUpdater implements Runnable {
    final SolverProgressListener listener;
    private final int max;

    MaxProgressUpdater(SolverProgressListener listener, int max) {
        this.listener = listener;
        this.max = max;
    }

    @Override
    public void run() {
        if (listener.thread.activity.progressDialog != null) {
            listener.thread.activity.progressDialog.setMax(max);
        }
    }
}
