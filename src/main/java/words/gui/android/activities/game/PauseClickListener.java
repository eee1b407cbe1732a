/*
 * A click on the configured game button pauses the round as a user pause, so no auto-pause time is
 * recorded.
 */
package words.gui.android.activities.game;

import android.view.View;

import words.gui.android.util.VibratingClickListener;

class PauseClickListener extends VibratingClickListener {

  final GameActivity activity;

  PauseClickListener(final GameActivity activity) {
    this.activity = activity;
  }

  /** {@inheritDoc} */
  @Override
  protected void onItemClick(final View v) {

    activity.pauseGame(false);
  }

}
