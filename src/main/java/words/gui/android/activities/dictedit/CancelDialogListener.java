/*
 * Handler for the No button of the delete confirmation dialog. Choosing it changes nothing here,
 * so the word stays in both the list and the database.
 */
package words.gui.android.activities.dictedit;

import android.content.Context;
import android.content.DialogInterface;

import words.gui.android.util.VibratingDialogListener;

class CancelDialogListener extends VibratingDialogListener
{
    final WordClickListener listener;

    CancelDialogListener(WordClickListener wordClickListener, Context context)
    {
        super(context);
        listener = wordClickListener;
    }

    @Override
    protected void onChoice(DialogInterface dialog, int which)
    {
        // Do nothing
    }
}
