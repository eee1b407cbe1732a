package words.gui.android.activities.hiscore;

import android.content.Context;
import android.content.DialogInterface;

import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.util.AppUtils;
import words.gui.android.util.VibratingDialogListener;

class DeleteListConfirmListener extends VibratingDialogListener {

	final DeleteListClickListener owner;
	
	DeleteListConfirmListener(DeleteListClickListener deleteListClickListener, Context context) {
		super(context);
		owner = deleteListClickListener;
	}
	
	@Override
	public void onChoice(DialogInterface dialog, int button) {
		// click YES
		GameData.initialize(owner.activity, null)
				.getDatabase().deleteResults(((ScoreListKey) owner.activity.getExtraData()).size,
						((ScoreListKey) owner.activity.getExtraData()).difficulty);
		// Only the list for the ScoreListKey size and difficulty is deleted, then reloaded so the
		// empty state and button update.
		owner.activity.refreshScores();
        AppUtils.getInstance().showToast(owner.activity, R.string.hiscore_list_deleted);
	}
}
