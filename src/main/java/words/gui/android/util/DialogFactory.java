/*
 * Builds and shows three alert dialogs: a give-up confirmation, a finish confirmation, and a
 * rename dialog for one round. Most buttons use VibratingDialogListener subclasses, so pressing
 * them vibrates when enabled before their action runs. The finish dialog's Yes button instead
 * takes the caller's listener directly, without that wrapper. The dialogs are shown inside each
 * method, and the two confirmations return the shown dialog.
 */
package words.gui.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import common.ui.NameCallback;
import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.activities.GameSession;
import words.gui.android.activities.RoundState;

public class DialogFactory {

   /**
    * Only Yes reaches the caller's listener; No just vibrates, and the dialog closes.
    */
   public static AlertDialog giveUpDialog(Context context,
         DialogInterface.OnClickListener listener) {
      return new AlertDialog.Builder(context)
            .setTitle(R.string.give_up)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setMessage(R.string.confirm_give_up)
            .setPositiveButton(R.string.yes,
                  new ConfirmDialogListener(context, listener))
            .setNegativeButton(R.string.no, new DismissDialogListener(context))
            .show();
   }

   public static AlertDialog finishDialog(Context context, boolean isMultiRound,
         DialogInterface.OnClickListener listener) {
      // Not cancelable, so the back key cannot close it; the user must choose Yes or No.
      return new AlertDialog.Builder(context)
            .setTitle(R.string.finish)
            .setMessage(
                  isMultiRound ? R.string.confirm_finish_multi : R.string.confirm_finish)
            .setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false)
            .setNegativeButton(context.getResources().getString(R.string.no),
                  new ResumeDialogListener(context))
            .setPositiveButton(context.getResources().getString(R.string.yes),
                  listener).show();
   }

   /**
    * index must be valid in session.getRounds(), and that element must be a RoundState.
    */
   public static void renameDialog(Context context, GameSession session,
         int index, NameCallback nameCallback) {
      // The current label prefills the field, and RenameDialogListener also compares against it to
      // skip unchanged names.
      String currentName = ((RoundState)session.getRounds().get(index)).getLabel();

      AutoCompleteTextView input = new AutoCompleteTextView(context);
      input.setInputType(InputType.TYPE_CLASS_TEXT | //
            InputType.TYPE_TEXT_FLAG_CAP_WORDS);
      input.setSingleLine();
      input.setText(currentName);
      // Suggestions come from the stored player names through GameData; the threshold of 1 opens
      // the list after one typed character.
      input.setAdapter(new ArrayAdapter<String>(context,
            android.R.layout.simple_dropdown_item_1line, GameData.initialize(
                  context, null).getPlayerNames()));
      input.setThreshold(1);
      input.setDropDownHeight(200);
      input.setImeOptions(EditorInfo.IME_ACTION_DONE);
      // Selects the prefilled name so that typing replaces it.
      input.selectAll();
      new AlertDialog.Builder(context)
            .setTitle(R.string.player_name)
            .setView(input)
            .setPositiveButton(R.string.ok,
                  new RenameDialogListener(context, input, currentName,
                        session, index, nameCallback))
            .setNegativeButton(R.string.cancel, new CancelRenameListener(context))
            .show();
   }

}
