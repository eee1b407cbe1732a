/*
 * Bridges solver callbacks to the UI by posting one runnable per callback to the activity's UI
 * thread; it is attached only for boards of size 6 or more.
 */
package words.gui.android.activities.mainmenu;

import words.data.SolverListener;

class SolverProgressListener implements SolverListener {
    final GameStartThread thread;

    SolverProgressListener(GameStartThread thread) {
        this.thread = thread;
    }

    @Override
    public void onMaxChanged(int max) {
        thread.activity.runOnUiThread(new MaxProgressUpdater(this, max));
    }

    @Override
    public boolean onProgress(int progress) {
        thread.activity.runOnUiThread(new ProgressUpdater(this, progress));
        return true;
    }
}
