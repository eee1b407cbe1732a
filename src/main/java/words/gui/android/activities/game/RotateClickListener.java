/*
 * A click on the configured game button turns the board a quarter turn, through
 * VibratingClickListener's onItemClick hook.
 */
package words.gui.android.activities.game;

import android.view.View;

import words.gui.android.util.VibratingClickListener;

class RotateClickListener extends VibratingClickListener {

  final GameActivity activity;

  RotateClickListener(final GameActivity activity) {

    this.activity = activity;
  }

  /** {@inheritDoc} */
  @Override
  protected void onItemClick(final View v) {
    activity.rotateBoard();
  }

}
