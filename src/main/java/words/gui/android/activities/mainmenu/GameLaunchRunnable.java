/*
 * Finishes a game start on the UI thread once the worker thread has built the board and word map.
 * Unless the menu is exiting, it closes the progress dialog and opens the game screen, or a
 * pre-game screen when more than one player was chosen. It reads the activity, difficulty and
 * player count through the worker thread's fields.
 */
package words.gui.android.activities.mainmenu;

import java.util.Map;

import words.data.Board;
import words.gui.android.activities.game.GameActivity;
import words.gui.android.activities.game.GameState;
import words.gui.android.activities.pregame.PreGameActivity;

class GameLaunchRunnable implements Runnable {
    final GameStartThread thread;
    private final Map words;
    private final Board board;
    private final int minWordLength;

    GameLaunchRunnable(GameStartThread thread, Map words, Board board, int minWordLength) {
        this.thread = thread;
        this.words = words;
        this.board = board;
        this.minWordLength = minWordLength;
    }

    @Override
    public void run() {
        if (!thread.activity.exiting) {
            thread.activity.progressDialog.dismiss();
            if (thread.playerCount == 1) {
                thread.activity.startActivityWithExtra(
                        GameActivity.class,
                        new GameState(thread.activity, words, board, thread.difficulty, minWordLength, 1)
                );
            } else {
                thread.activity.startActivityWithExtra(
                        PreGameActivity.class,
                        new GameState(thread.activity, words, board, thread.difficulty, minWordLength, thread.playerCount)
                );
            }
        }
        // This runs even when exiting, so the start button's canClick check, which waits for a
        // null dialog, allows the next start.
        thread.activity.progressDialog = null;
    }
}
