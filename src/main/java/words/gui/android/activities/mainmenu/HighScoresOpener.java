/*
 * Popup menu action that opens the high score list for the board size and difficulty currently
 * shown in the main menu selectors, passed together as one key.
 */
package words.gui.android.activities.mainmenu;

import words.gui.android.activities.Difficulty;
import words.gui.android.activities.hiscore.HighScoreListActivity;
import words.gui.android.activities.hiscore.ScoreListKey;

class HighScoresOpener implements Runnable {
    final MainMenuActivity activity;

    HighScoresOpener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The casts require the selector items to be an Integer and a Difficulty.
        activity.startActivityWithExtra(
                HighScoreListActivity.class,
                new ScoreListKey(
                        (Integer) activity.sizeSelector.getItem(),
                        (Difficulty) activity.difficultySelector.getItem()
                )
        );
    }
}
