package words.gui.android.activities.game;

import android.view.View;

import words.gui.android.util.VibratingClickListener;

class GameSubmitClickListener extends VibratingClickListener {

	final GameActivity activity;
	
	GameSubmitClickListener(GameActivity gameActivity) {
		super();
		activity = gameActivity;
	}
	
	@Override
	protected void onItemClick(View view) {
		// A click shows the activity's popup menu; the clicked view is not used.
		activity.controller.show();
	}
}
