/*
 * Runnable, added as a popup menu item, that opens a confirm dialog to delete all high scores;
 * DeleteAllConfirmListener handles the Yes button.
 */
package words.gui.android.activities.hiscore;

import words.gui.android.R;

class ConfirmDeleteAllRunnable implements Runnable {

	final HighScoreListActivity activity;
	
	ConfirmDeleteAllRunnable(HighScoreListActivity highScoreListActivity) {
		activity = highScoreListActivity;
	}
	
	@Override
	public void run() {
		activity.showConfirmDialog(activity.loadString(R.string.confirm_delete_all_hiscore_list), 
						new DeleteAllConfirmListener(this, activity) );
	}
}
