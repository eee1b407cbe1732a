/*
 * Handler for the No button of the high score confirm dialogs. Its onChoice does nothing, so
 * choosing No only closes the dialog.
 */
package words.gui.android.activities.hiscore;

import android.content.Context;
import android.content.DialogInterface;

import words.gui.android.util.VibratingDialogListener;

class CancelDialogListener extends VibratingDialogListener {

	final HighScoreListActivity activity;
	
	CancelDialogListener(HighScoreListActivity highScoreListActivity, Context context) {
		super(context);
		activity = highScoreListActivity;
	}
	
	@Override
	protected void onChoice(DialogInterface dialog, int which) {
		// do nothing
	}
}
