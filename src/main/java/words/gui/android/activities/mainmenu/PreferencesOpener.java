/*
 * Popup menu action that closes the main menu and opens preferences; pressing back there starts a
 * new main menu.
 */
package words.gui.android.activities.mainmenu;

import words.gui.android.activities.prefs.PreferencesActivity;

class PreferencesOpener implements Runnable {
    final MainMenuActivity activity;

    PreferencesOpener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        activity.launch(PreferencesActivity.class);
    }
}
