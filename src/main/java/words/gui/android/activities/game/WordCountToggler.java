/*
 * Menu action that switches between the views: with the per-length bars visible it shows the
 * counter button, otherwise it shows the bars again.
 */
package words.gui.android.activities.game;

import android.view.View;

class WordCountToggler implements Runnable {

  final GameActivity activity;

  WordCountToggler(final GameActivity activity) {
    this.activity = activity;
  }

  /** {@inheritDoc} */
  @Override
  public void run() {

    activity.setWordCountVisible(activity.wordCountView.getVisibility() == View.VISIBLE);
  }
}
