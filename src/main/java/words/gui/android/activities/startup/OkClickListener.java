/*
 * Handles the OK button of the sync result dialog by opening the main menu through the sync task
 * that built the dialog, which also finishes the startup screen.
 */
package words.gui.android.activities.startup;

import android.content.Context;
import android.content.DialogInterface;

import words.gui.android.util.VibratingDialogListener;

class OkClickListener
        extends VibratingDialogListener {
    final SyncResultRunnable showResult;

    OkClickListener(SyncResultRunnable showResult, Context context) {
        super(context);
        this.showResult = showResult;
    }

    @Override
    protected void onChoice(DialogInterface dialog, int which) {
        showResult.syncTask.openMainMenu();
    }
}
