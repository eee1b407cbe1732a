/*
 * Click handler for the menu button wired in initController. It opens the activity's popup menu,
 * which already exists by then.
 */
package words.gui.android.activities;

import android.view.View;

import words.gui.android.util.VibratingClickListener;

class MenuButtonListener extends VibratingClickListener
{
    final BaseGameActivity activity;

    MenuButtonListener(BaseGameActivity baseGameActivity)
    {
        activity = baseGameActivity;
    }

    @Override
    protected void onItemClick(View view)
    {
        activity.controller.show();
    }
}
