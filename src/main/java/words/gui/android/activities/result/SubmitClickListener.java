/*
 * Collects the session's words for the word submission screen: the rejected words of every round,
 * merged into a TreeSet so each appears once in sorted order, and the words in the session's word
 * map. Both go with difficulty, board and minimum word length into SubmitWordsData, which opens
 * SubmitWordsActivity.
 */
package words.gui.android.activities.result;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import words.gui.android.activities.GameSession;
import words.gui.android.activities.RoundState;
import words.gui.android.activities.submitwords.SubmitWordsActivity;
import words.gui.android.activities.submitwords.SubmitWordsData;
import words.gui.android.util.VibratingClickListener;

class SubmitClickListener extends VibratingClickListener {
    final ResultActivity activity;
    private final GameSession game;

    SubmitClickListener(ResultActivity activity, GameSession game) {
        this.activity = activity;
        this.game = game;
    }

    @Override
    public void onItemClick(View view) {
        Set<String> rejectedWords = new TreeSet();
        for (RoundState roundState : (List<RoundState>) ((GameSession) activity.getExtraData()).getRounds()) {
            rejectedWords.addAll(roundState.getRejectedWords());
        }

        // The keySet is copied into a new HashSet, so the submission data holds its own set rather
        // than a view of the map.
        activity.startActivityWithExtra(SubmitWordsActivity.class, new SubmitWordsData(rejectedWords, new HashSet(game.getWordMap().keySet()), game.getDifficulty(), game.getBoard(), game.getMinWordLength()));
    }
}
