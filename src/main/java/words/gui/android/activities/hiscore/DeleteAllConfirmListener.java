package words.gui.android.activities.hiscore;

import android.content.Context;
import android.content.DialogInterface;

import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.util.AppUtils;
import words.gui.android.util.VibratingDialogListener;

class DeleteAllConfirmListener extends VibratingDialogListener {

	final ConfirmDeleteAllRunnable owner;
	
	DeleteAllConfirmListener(ConfirmDeleteAllRunnable confirmDeleteAllRunnable, Context context) {
		super(context);
		owner = confirmDeleteAllRunnable;
	}
	
	@Override
	public void onChoice(DialogInterface dialog, int button) {
		// click YES
		GameData.initialize(owner.activity, null).getDatabase().clearResults();
		// Reloaded from the database after clearResults, so the view, the empty text and the delete
		// button match the stored data.
		owner.activity.refreshScores();
        AppUtils.getInstance().showToast(owner.activity, R.string.hiscore_all_deleted);
	}
}
