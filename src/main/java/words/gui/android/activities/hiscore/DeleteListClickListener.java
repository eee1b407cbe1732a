/*
 * Click handler for the delete button. It asks for confirmation before the shown score list is
 * deleted, and DeleteListConfirmListener, which gets this listener as owner, deletes the list on
 * Yes.
 */
package words.gui.android.activities.hiscore;

import android.view.View;

import words.gui.android.R;
import words.gui.android.util.VibratingClickListener;

class DeleteListClickListener extends VibratingClickListener {

	final HighScoreListActivity activity;
	
	DeleteListClickListener(HighScoreListActivity highScoreListActivity) {
		super();
		activity = highScoreListActivity;
	}
	
	@Override
	protected void onItemClick(View view) {
		activity.showConfirmDialog(activity.loadString(R.string.confirm_delete_hiscore_list), 
				new DeleteListConfirmListener(this, activity) );
	}
}
