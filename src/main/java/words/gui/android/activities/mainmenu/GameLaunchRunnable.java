package words.gui.android.activities.mainmenu;

import java.util.Map;

import words.data.Board;
import words.gui.android.activities.game.GameActivity;
import words.gui.android.activities.game.GameState;
import words.gui.android.activities.pregame.PreGameActivity;

/**
 * Runs on the UI thread once solving has finished.
 */
class GameLaunchRunnable implements Runnable {
    final GameStartThread thread;
    private final Map scores;
    private final Board solution;
    private final int mode;

    GameLaunchRunnable(GameStartThread thread, Map scores, Board solution, int mode) {
        this.thread = thread;
        this.scores = scores;
        this.solution = solution;
        this.mode = mode;
    }

    @Override
    public void run() {
        // If the user backed out of the menu while solving, no game is started.
        if (!thread.activity.exiting) {
            thread.activity.progressDialog.dismiss();
            // One player goes straight into the game. Several players pass through PreGameActivity
            // first, and the last GameState argument is the player count.
            if (thread.playerCount == 1) {
                thread.activity.startActivityWithExtra(
                        GameActivity.class,
                        new GameState(thread.activity, scores, solution, thread.timeLimit, mode, 1)
                );
            } else {
                thread.activity.startActivityWithExtra(
                        PreGameActivity.class,
                        new GameState(thread.activity, scores, solution, thread.timeLimit, mode, thread.playerCount)
                );
            }
        }
        // Cleared in every case, so the start button accepts clicks again and late progress
        // updates skip the dialog.
        thread.activity.progressDialog = null;
    }
}
