/*
 * Click handler that calls finishWithConfirm on the held GameActivity; the clicked view is not
 * read.
 */
package words.gui.android.activities.game;

import android.view.View;

import words.gui.android.util.VibratingClickListener;

class GameReloadClickListener extends VibratingClickListener {

	final GameActivity activity;
	
	GameReloadClickListener(GameActivity gameActivity) {
		super();
		activity = gameActivity;
	}
	
	@Override
	protected void onItemClick(View view) {
		activity.finishWithConfirm();
	}
}
