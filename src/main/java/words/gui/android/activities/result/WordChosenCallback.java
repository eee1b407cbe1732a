package words.gui.android.activities.result;

import common.ui.NameCallback;
import words.gui.android.GameData;
import words.gui.android.db.GameResult;

/**
 * Applies a chosen name to the row in memory and in the database by rowId, then refreshes the
 * list. obj must be a String.
 */
class WordChosenCallback implements NameCallback {
    final HighScoreItemClickListener listener;
    private final GameResult wordItem;

    WordChosenCallback(HighScoreItemClickListener listener, GameResult wordItem) {
        this.listener = listener;
        this.wordItem = wordItem;
    }

    @Override
    public void onResult(Object obj) {
        onWordChosen((String) obj);
    }

    public void onWordChosen(final String playerName) {
        wordItem.setPlayerName(playerName);
        GameData.initialize(listener.activity, null).getDatabase().renamePlayer(wordItem.rowId, playerName);
        listener.activity.listAdapter.notifyDataSetChanged();
    }
}
