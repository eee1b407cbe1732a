/*
 * Opens the rename dialog for the player whose turn is current when the name button is tapped,
 * with a callback that puts the chosen name on the button afterwards.
 */
package words.gui.android.activities.pregame;

import android.view.View;

import words.gui.android.activities.GameSession;
import words.gui.android.util.DialogFactory;
import words.gui.android.util.VibratingClickListener;

class PlayerNameClickListener extends VibratingClickListener {
    final PreGameActivity activity;
    private final GameSession game;

    PlayerNameClickListener(PreGameActivity activity, GameSession game) {
        this.activity = activity;
        this.game = game;
    }

    @Override
    public void onItemClick(View view) {
        DialogFactory.renameDialog(activity, game, game.getCurrentIndex(), new PlayerNameCallback(this));
    }
}
