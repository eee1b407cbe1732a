package words.gui.android.activities.game;

/**
 * Task (runnable), logic executed on each game tick
 * */
class GameRefreshTask implements Runnable {

	final TickTask owner;
	
	GameRefreshTask(TickTask tickTask) {
		owner = tickTask;
	}
	
	/**
	 * Each tick refreshes the time display first, then checks whether time is up.
	 */
	@Override
	public void run() {
		owner.activity.updateTimeDisplay();
		owner.activity.checkTimeUp();
	}
}
