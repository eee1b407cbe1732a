/*
 * Yes handler for deleting one high score. It removes the result from the list adapter, renumbers
 * the remaining rows, deletes the result's database row and then redraws the list.
 */
package words.gui.android.activities.hiscore;

import android.content.Context;
import android.content.DialogInterface;

import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.db.GameResult;
import words.gui.android.util.AppUtils;
import words.gui.android.util.VibratingDialogListener;

class DeleteScoreConfirmListener extends VibratingDialogListener {

	final ScoreItemClickListener owner;
	private final GameResult score;

	DeleteScoreConfirmListener(ScoreItemClickListener scoreItemClickListener, Context context, GameResult result) {
		super(context);
		owner = scoreItemClickListener;
		score = result;
	}
	
	@Override
	public void onChoice(DialogInterface dialog, int button) {
		
		// click YES
		// remove item from adapter
		ScoreListAdapter adapter = (ScoreListAdapter) owner.activity.listView.getAdapter();
		// After the removal the remaining items are renumbered from 1 in adapter order, so
		// removing position 2 of 4 turns positions 1, 3, 4 into 1, 2, 3.
		adapter.remove(score);

		// now update position of all remaining score items in list
		for (int i = 0; i < adapter.getCount(); i++) {
			((GameResult) adapter.getItem(i)).setPosition(i + 1);
		}

		// The database row is found by rowId, so the stored list matches the adapter; the view
		// redraws only after notifyDataSetChanged below.
		GameData.initialize(owner.activity, null)
				.getDatabase().deleteResult(score.rowId);

		// notify adapter : list changed
		adapter.notifyDataSetChanged();

        AppUtils.getInstance().showToast(owner.activity, R.string.hiscore_record_deleted);
	}
}
