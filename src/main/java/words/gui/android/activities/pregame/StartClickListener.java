/*
 * Starts the game screen with the session shown here and finishes this activity, so pressing Back
 * in the game does not return to the pre-game screen.
 */
package words.gui.android.activities.pregame;

import android.view.View;

import words.gui.android.activities.game.GameActivity;
import words.gui.android.activities.game.GameState;
import words.gui.android.util.VibratingClickListener;

class StartClickListener extends VibratingClickListener {
    final PreGameActivity activity;

    StartClickListener(PreGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view) {
        GameState nextState = (GameState) activity.getExtraData();
        activity.startActivityWithExtra(GameActivity.class, nextState);
        activity.finish();
    }
}
