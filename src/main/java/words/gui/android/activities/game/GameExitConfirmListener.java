/*
 * Dialog choice handler that ends the game by calling endGame(true) on the held GameActivity; the
 * context goes to the VibratingDialogListener superclass.
 */
package words.gui.android.activities.game;

import android.content.Context;
import android.content.DialogInterface;

import words.gui.android.util.VibratingDialogListener;

class GameExitConfirmListener extends VibratingDialogListener {

	final GameActivity activity;
	
	GameExitConfirmListener(GameActivity gameActivity, Context context) {
		super(context);
		activity = gameActivity;
	}
	
	@Override
	public void onChoice(DialogInterface dialog, int button) {
		activity.endGame(true);
	}
}
