/*
 * Resume button action, the pause screen's only exit: it reopens the game screen with the same
 * GameState it was paused with, then closes the pause screen.
 */
package words.gui.android.activities.pause;

import android.view.View;

import words.gui.android.activities.game.GameActivity;
import words.gui.android.activities.game.GameState;
import words.gui.android.util.VibratingClickListener;

class ResumeButtonListener extends VibratingClickListener {
    final PauseActivity activity;
    private final GameState game;

    ResumeButtonListener(PauseActivity activity, GameState game) {
        this.activity = activity;
        this.game = game;
    }

    @Override
    protected void onItemClick(View v) {
        activity.startActivityWithExtra(GameActivity.class, game);
        activity.finish();
    }
}
