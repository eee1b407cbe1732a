/*
 * Menu action that calls reshuffleRemaining on the session and then updateViews, so the pre-game
 * lists show the new order at once.
 */
package words.gui.android.activities.pregame;

import words.gui.android.activities.game.GameState;

class ShuffleRunnable implements Runnable {
    final PreGameActivity activity;

    ShuffleRunnable(PreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((GameState) activity.getExtraData()).reshuffleRemaining(true);
        activity.updateViews();
    }
}
