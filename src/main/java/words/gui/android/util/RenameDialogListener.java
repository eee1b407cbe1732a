/*
 * OK handler for the rename dialog. After the base vibration, it renames the round at the stored
 * index in the session to the entered text. Empty text or the unchanged original name does
 * nothing. The callback is optional, and the confirmation toast shows only when one is given.
 */
package words.gui.android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import common.ui.NameCallback;
import words.gui.android.R;
import words.gui.android.activities.GameSession;

class RenameDialogListener extends VibratingDialogListener {

   private final AutoCompleteTextView input;
   private final String original;
   private final GameSession session;

   private final int index;
   private final NameCallback callback;

   RenameDialogListener(Context context, AutoCompleteTextView input,
         String original, GameSession session, int index, NameCallback callback) {
      super(context);
      this.input = input;
      this.original = original;
      this.session = session;
      this.index = index;
      this.callback = callback;
   }

   @Override
   public void onChoice(DialogInterface dialog, int which) {

      String value = input.getText().toString();
      if (value.length() == 0 || original.equals(value))
         return;
      session.renameRound(context, index, value);
      if (callback != null) {
         callback.onResult(value);
         AppUtils.getInstance().showToast(context, R.string.name_changed);
      }
   }
}
