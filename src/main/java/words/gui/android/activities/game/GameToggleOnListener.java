/*
 * Click handler that shows the word count through setWordCountVisible(true) on the held
 * GameActivity, whichever view was clicked.
 */
package words.gui.android.activities.game;

import android.view.View;

import words.gui.android.util.VibratingClickListener;

class GameToggleOnListener extends VibratingClickListener {

	final GameActivity activity;
	
	GameToggleOnListener(GameActivity gameActivity) {
		super();
		activity = gameActivity;
	}
	
	@Override
	protected void onItemClick(View view) {
		activity.setWordCountVisible(true);
	}
}
