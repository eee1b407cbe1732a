/*
 * Popup menu action that opens the help screen from the main menu through the activity's launch
 * helper.
 */
package words.gui.android.activities.mainmenu;

import words.gui.android.activities.help.HelpActivity;

class HelpOpener implements Runnable {
    final MainMenuActivity activity;

    HelpOpener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.launch(HelpActivity.class);
    }
}
