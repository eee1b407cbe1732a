/*
 * Handles a tap on a high score row. It vibrates, reads the tapped GameResult and opens a confirm
 * dialog whose message ends with that score. On Yes, DeleteScoreConfirmListener deletes that
 * result.
 */
package words.gui.android.activities.hiscore;

import android.view.View;
import android.widget.AdapterView;

import words.gui.android.R;
import words.gui.android.db.GameResult;
import words.gui.android.util.AppUtils;

class ScoreItemClickListener implements AdapterView.OnItemClickListener {

	final HighScoreListActivity activity;
	
	ScoreItemClickListener(HighScoreListActivity highScoreListActivity) {
		activity = highScoreListActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		AppUtils.getInstance().vibrateLong(activity);
		GameResult result = (GameResult) parent.getItemAtPosition(position);
		
		// Position, name and percent are joined by " - ", as in "3. - name - percent".
		String scoreString = result.getPosition() + ". - " + result.getPlayerName() + " - " + result.getScorePercent();
		activity.showConfirmDialog(activity.loadString(R.string.confirm_delete_score) + 
										"\n\n" + scoreString, 
						new DeleteScoreConfirmListener(this, activity, result) );
	}
}
