/*
 * Runnable that asks the held GameActivity to show its next hint when run.
 */
package words.gui.android.activities.game;

class GameSaveRunnable implements Runnable {

	final GameActivity activity;
	
	GameSaveRunnable(GameActivity gameActivity) {
		activity = gameActivity;
	}
	
	@Override
	public void run() {
		activity.showNextHint();
	}
}
