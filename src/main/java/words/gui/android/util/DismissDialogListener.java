/*
 * Negative-button handler that only vibrates; the dialog itself closes as the button is pressed.
 */
package words.gui.android.util;

import android.content.Context;
import android.content.DialogInterface;

class DismissDialogListener extends VibratingDialogListener {

   DismissDialogListener(Context context) {
      super(context);
   }

   @Override
   public void onChoice(DialogInterface dialog, int which) {
      // Do nothing
   }
}
