/*
 * Timer task run on the timer thread at each tick; it posts a GameRefreshTask to the activity's UI
 * thread, so any view work happens on that thread.
 */
package words.gui.android.activities.game;

import java.util.TimerTask;

class TickTask extends TimerTask {

  final GameActivity activity;

  TickTask(final GameActivity activity) {
    this.activity = activity;
  }

  /** {@inheritDoc} */
  @Override
  public void run() {

    activity.runOnUiThread(new GameRefreshTask(this));
  }
}
