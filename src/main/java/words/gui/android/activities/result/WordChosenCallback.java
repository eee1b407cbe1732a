/*
 * Applies a name picked for a result row: it updates the GameResult in memory, renames the stored
 * result by rowId in the database, and tells the current list adapter to redraw.
 */
package words.gui.android.activities.result;

import common.ui.NameCallback;
import words.gui.android.GameData;
import words.gui.android.db.GameResult;

class WordChosenCallback implements NameCallback {
    final HighScoreItemClickListener listener;
    private final GameResult result;

    WordChosenCallback(HighScoreItemClickListener listener, GameResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void onResult(Object obj) {
        onNameChosen((String) obj);
    }

    public void onNameChosen(final String playerName) {
        result.setPlayerName(playerName);
        GameData.initialize(listener.activity, null).getDatabase().renamePlayer(result.rowId, playerName);
        listener.activity.listAdapter.notifyDataSetChanged();
    }
}
