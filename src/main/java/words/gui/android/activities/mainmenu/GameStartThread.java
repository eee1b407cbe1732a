package words.gui.android.activities.mainmenu;

import java.util.HashMap;
import java.util.Map;

import words.data.Board;
import words.data.Solver;
import words.gui.android.GameData;
import words.gui.android.activities.Difficulty;
import words.gui.android.util.AppPreferences;

/**
 * Generates the board with the solver on its own thread, since solving can take long, then hands
 * the result to the UI thread.
 */
final class GameStartThread extends Thread {
    final MainMenuActivity activity;
    final Difficulty difficulty;
    final int playerCount;
    private final int size;

    GameStartThread(MainMenuActivity activity, int size, Difficulty difficulty, int playerCount) {
        this.activity = activity;
        this.difficulty = difficulty;
        this.playerCount = playerCount;
        this.size = size;
    }

    @Override
    public void run() {
        Solver solver = GameData.initialize(activity, null).getUserDictionary();
        if (size >= 6) {
            // Boards of size 6 and up report solving progress to the dialog
            solver.setProgressListener(new SolverProgressListener(this));
        }

        Map words = new HashMap();
        // 2 when two-letter words are enabled, otherwise 3. The same value is passed on to the game
        // state.
        int minWordLength = AppPreferences.getInstance(activity).isTwoLetters() ? 2 : 3;
        // The same map instance later becomes the game state's word map.
        Board board = solver.solve(
                size,
                null,
                1500L,
                minWordLength,
                words
        );

        // Activities are started from the UI thread, so the launch is posted there.
        activity.runOnUiThread(new GameLaunchRunnable(
                this,
                words,
                board,
                minWordLength
        ));
    }
}
