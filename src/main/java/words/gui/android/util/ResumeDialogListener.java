/*
 * No-button handler for the finish dialog: it vibrates only, and game state is left as it was.
 */
package words.gui.android.util;

import android.content.Context;
import android.content.DialogInterface;

class ResumeDialogListener extends VibratingDialogListener {

   ResumeDialogListener(Context context) {
      super(context);
   }

   @Override
   protected void onChoice(DialogInterface dialog, int which) {
      // Do nothing
   }
}
