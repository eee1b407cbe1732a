/*
 * A Button subclass adding nothing; PopupMenu builds one per entry.
 */
package words.gui.android.menu;

import android.content.Context;
import android.widget.Button;

public class MenuButton extends Button {

   public MenuButton(Context context) {
      super(context);
   }
}
