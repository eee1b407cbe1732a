/*
 * Immutable record of one popup-menu entry: the owning menu, its title string and icon drawable
 * resource ids, and the action to run.
 */
package words.gui.android.menu;

class MenuItem {
   
   final PopupMenu menu;
   final int titleRes;
   final int iconRes;
   final Runnable action;
   
   MenuItem(PopupMenu menu, int titleRes, int iconRes, Runnable action) {
      this.menu = menu;
      this.titleRes = titleRes;
      this.iconRes = iconRes;
      this.action = action;
   }
}
