/*
 * Runnable that calls finishWithConfirm on the held GameActivity each time it runs.
 */
package words.gui.android.activities.game;

class GameResumeRunnable implements Runnable {

	final GameActivity activity;
	
	GameResumeRunnable(GameActivity gameActivity) {
		activity = gameActivity;
	}
	
	@Override
	public void run() {
		activity.finishWithConfirm();
	}
}
