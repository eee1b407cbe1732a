/*
 * Sends mail to the address in R.string.mail_address through the system chooser, and builds word
 * reports (missing and rule-breaking words plus game settings) as the mail body. The single
 * instance is reached through getInstance. If no app can handle the send intent, a short toast is
 * shown instead.
 */
package words.gui.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.Collection;

import words.data.Board;
import words.gui.android.R;
import words.gui.android.activities.Difficulty;

public class MailSender {

   // Singleton
   private static MailSender instance = new MailSender();

   public static MailSender getInstance() {
      return instance;
   }

   private MailSender() {
      // Do nothing
   }

   public void sendMail(Context context, String subject, String body) {

      Intent emailIntent = new Intent(Intent.ACTION_SEND);
      // Asks for apps that handle mail messages rather than any text sharer.
      emailIntent.setType("message/rfc822");
      emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { //
            context.getResources().getString(R.string.mail_address) });
      emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
      emailIntent.putExtra(Intent.EXTRA_TEXT, body);
      try {
         context.startActivity(Intent.createChooser(emailIntent, context
               .getResources().getString(R.string.sending_mail)));
      } catch (ActivityNotFoundException ex) {
         Toast.makeText(context, R.string.no_mail_app_error, Toast.LENGTH_SHORT)
               .show();
      }

   }

   public void sendReport(Context context, Collection<String> missing,
         Collection<String> invalid, Difficulty difficulty, Board board,
         boolean askForRemarks) {
      StringBuilder sb = new StringBuilder();

      // Body
      if (difficulty != null) {
         // The time-limit and size lines appear only when those values are given; both word lists
         // always appear, each word followed by a space.
         sb.append("Időkorlát: ");
         sb.append(AppUtils.getInstance().formatTimeLimit(difficulty)).append('\n');
      }
      if (board != null) {
         sb.append("Méret: ");
         // For example, a board of size 4 gives "4x4".
         sb.append(board.size + "x" + board.size).append('\n');
      }
      sb.append("Hiányzó szavak: ");
      for (String word : missing)
         sb.append(word).append(' ');
      sb.append('\n');
      sb.append("Szabályoknak nem megfelelő szavak: ");
      for (String word : invalid)
         sb.append(word).append(' ');
      sb.append('\n');
      // The body ends with an open remarks label, so the user can type after it.
      if (askForRemarks)
         sb.append("Egyéb megjegyzés: ");

      // Send
      sendMail(context, "Szókereső - szavak", sb.toString());

   }

}
