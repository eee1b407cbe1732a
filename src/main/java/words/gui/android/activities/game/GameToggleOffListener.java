/*
 * Click handler that hides the word count through setWordCountVisible(false) on the held
 * GameActivity; the clicked view is not read.
 */
package words.gui.android.activities.game;

import android.view.View;

import words.gui.android.util.VibratingClickListener;

class GameToggleOffListener extends VibratingClickListener {

	final GameActivity activity;
	
	GameToggleOffListener(GameActivity gameActivity) {
		super();
		activity = gameActivity;
	}
	
	@Override
	protected void onItemClick(View view) {
		activity.setWordCountVisible(false);
	}
}
