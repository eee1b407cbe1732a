/*
 * Base for dialog button handlers: the final onClick vibrates through AppUtils using the stored
 * context, then calls the subclass's onChoice.
 */
package words.gui.android.util;

import android.content.Context;
import android.content.DialogInterface;

public abstract class VibratingDialogListener implements DialogInterface.OnClickListener {

   /**
    * Subclasses also use it for toasts and session calls.
    */
   protected final Context context;

   protected abstract void onChoice(DialogInterface dialog, int which);

   public VibratingDialogListener(Context context) {
      this.context = context;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      AppUtils.getInstance().vibrateLong(context);
      onChoice(dialog, which);
   }
}
