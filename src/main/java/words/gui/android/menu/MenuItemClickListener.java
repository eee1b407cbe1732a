/*
 * Click handler for one menu button. After the inherited vibration, it runs the entry's action and
 * then hides the popup menu it was built for.
 */
package words.gui.android.menu;

import android.view.View;

import words.gui.android.util.VibratingClickListener;

class MenuItemClickListener extends VibratingClickListener {

   private final MenuItem item;

   final PopupMenu menu;

   MenuItemClickListener(PopupMenu menu, MenuItem item) {
      super();
      this.menu = menu;
      this.item = item;
   }

   @Override
   protected void onItemClick(View view) {
      item.action.run();
      menu.hide();
   }
}
