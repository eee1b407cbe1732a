/*
 * Dialog button handler that vibrates through its base class, then passes the dialog and button
 * index to the wrapped listener.
 */
package words.gui.android.util;

import android.content.Context;
import android.content.DialogInterface;

class ConfirmDialogListener extends VibratingDialogListener {
   private final DialogInterface.OnClickListener listener;

   ConfirmDialogListener(Context context, DialogInterface.OnClickListener listener) {
      super(context);
      this.listener = listener;
   }

   @Override
   public void onChoice(DialogInterface dialog, int which) {
      listener.onClick(dialog, which);
   }
}
