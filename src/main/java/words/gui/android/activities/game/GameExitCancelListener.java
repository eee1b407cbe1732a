/*
 * Dialog button handler that ends the game by calling endGame(false) on the held GameActivity,
 * ignoring the dialog and button.
 */
package words.gui.android.activities.game;

import android.content.DialogInterface;

class GameExitCancelListener implements DialogInterface.OnClickListener {

	final GameActivity activity;
	
	GameExitCancelListener(GameActivity gameActivity) {
		activity = gameActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int button) {
		activity.endGame(false);
	}
}
