package words.gui.android.util;

import android.view.View;

/**
 * Vibrates, then delegates. When canClick() is false there is neither vibration nor onItemClick.
 * onClick is final so subclasses cannot skip the vibration.
 */
public abstract class VibratingClickListener implements View.OnClickListener {

   protected abstract void onItemClick(View view);

   /** Override this if you wish to disable this view for click events */
   protected boolean canClick() {
      return true;
   }

   @Override
   public final void onClick(View view) {
      if (!canClick())
         return;
      AppUtils.getInstance().vibrateLong(view.getContext());
      onItemClick(view);
   }
}
