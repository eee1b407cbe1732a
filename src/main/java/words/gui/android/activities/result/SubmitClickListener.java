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
        Set<String> bestWords = new TreeSet();
        for (RoundState roundState : (List<RoundState>) ((GameSession) activity.getExtraData()).getRounds()) {
            bestWords.addAll(roundState.getAltSet());
        }

        activity.startActivityWithExtra(SubmitWordsActivity.class, new SubmitWordsData(bestWords, new HashSet(game.getWordCounts().keySet()), game.getDifficulty(), game.getWordBank(), game.getPlayerCount()));
    }
}
