/*
 * Closes the pre-game screen when the exit confirmation dialog reports a choice, whichever button
 * it was; vibration and dialog wiring come from VibratingDialogListener.
 */
package words.gui.android.activities.pregame;

import android.content.Context;
import android.content.DialogInterface;

import words.gui.android.util.VibratingDialogListener;

class ExitDialogListener extends VibratingDialogListener {
    final PreGameActivity activity;

    ExitDialogListener(PreGameActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onChoice(DialogInterface dialog, int which) {
        activity.finish();
    }
}
