/*
 * End-of-game screen: it lists every word found in the session as tappable text, shows stored
 * results for the same board size and difficulty, and can slide in a board view that highlights a
 * selected word, with its definition as a hint. onCreate wires views and listeners and loads
 * results, onResume rebuilds the word text, and onWindowFocusChanged scrolls the list and starts
 * the confetti. The list and the board take turns on screen through toggleFieldView, and
 * selectWord keeps the highlight, search button and hint in step.
 */
package words.gui.android.activities.result;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import common.ui.TextViewUtils;
import words.data.CellUsage;
import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.activities.DataActivity;
import words.gui.android.activities.GameSession;
import words.gui.android.activities.hiscore.ScoreListAdapter;
import words.gui.android.db.GameResult;
import words.gui.android.util.AppUtils;
import words.gui.android.views.BaseController;
import words.gui.android.views.FieldView;
import words.gui.android.views.GameInfoHeaderView;

public class ResultActivity extends DataActivity {
    private TextView allWordsView;
    private TextView hintView;
    private ParticleView particleView;
    private RelativeLayout fieldContainer;
    private RelativeLayout listContainer;
    private ImageButton listModeButton;
    ListView highScoreList;
    /**
     * Replaced by a new adapter on each showHighScores call; WordChosenCallback refreshes
     * whichever one is current.
     */
    ArrayAdapter listAdapter;
    String selectedWord;
    private String hintText;
    private FieldView fieldView;
    private BaseController fieldController;
    private ImageButton searchButton;
    private Map spanMetrics = new HashMap();
    /**
     * Rounds found complete in onCreate; at least one is needed for the confetti, and they set its
     * colours.
     */
    List completeRounds;
    /**
     * Every stored result for this board size and difficulty, unfiltered; filtering happens each
     * time the list is shown.
     */
    List highScores;
    private AnimationSet fieldInAnimation;
    private AnimationSet fieldOutAnimation;
    /**
     * Number of leading rows in the full list that belong to no round of this session, used as the
     * scroll target while all results are shown.
     */
    private int firstOwnRowIndex;
    /**
     * True shows only this session's rows; starts as hasMultipleRounds and is saved across
     * recreation.
     */
    boolean onlyPlayers;
    private Integer listHeight;

    /**
     * Filters by the current onlyPlayers and installs a fresh ScoreListAdapter, so a list mode
     * change takes effect only through this call.
     */
    void showHighScores(List items) {
        items = filterResults(((GameSession) getExtraData()), items, onlyPlayers);
        listAdapter = new ScoreListAdapter(this, items, (GameSession) getExtraData());
        highScoreList.setAdapter(listAdapter);
    }

    private void showAllWords(GameSession gameSession) {
        final int roundCount = gameSession.getRoundCount();
        // Ordered by the collator from AppUtils rather than by plain String comparison.
        Map<String, CellUsage> wordMap = new TreeMap(AppUtils.getInstance().getCollator());
        wordMap.putAll(gameSession.getWordMap());

        SpannableStringBuilder sb = new SpannableStringBuilder();
        // start tracks where the next word begins: "cat" spans 0 to 3, two spaces follow, and the
        // next word starts at 5.
        int start = 0;
        for (Map.Entry<String, CellUsage> me : wordMap.entrySet()) {
            final String word = me.getKey();
            final int end = start + word.length();
            final List<Integer> indexes = gameSession.indexesContaining(word);
            sb.append(word);
            // Both spans cover exactly the word and not the spaces; WordSpan handles taps, while
            // WordTileSpan receives the round count and the rounds containing the word.
            sb.setSpan(new WordSpan(this, word, me.getValue()), start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(new WordTileSpan(this, word, roundCount, indexes), start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(' ');
            sb.append(' ');
            start = end + 2;
        }
        // LinkMovementMethod is what delivers taps on the text to the ClickableSpan WordSpan.
        allWordsView.setMovementMethod(LinkMovementMethod.getInstance());
        allWordsView.setText(sb);
    }

    final void scrollToSelection() {
        if (listHeight == null) {
            listHeight = highScoreList.getHeight();
        }
        // Places the target row 40% of the list height below the top, e.g. 400 px in a 1000 px
        // list; in player-only mode every row belongs to this session, so row 0 is the target.
        highScoreList.setSelectionFromTop(onlyPlayers ? 0 : firstOwnRowIndex, (int) ((listHeight / 2) * 0.8));
    }


    /**
     * In player-only mode keeps results whose rowId maps to a round of this session and numbers
     * them from 1 in list order, so rows other, own, own become own 1, own 2; a single-round
     * session gets null instead of numbers. Otherwise returns the list unchanged.
     */
    protected List filterResults(final GameSession gameState, final List items, final boolean onlyPlayers) {

        if (onlyPlayers) {
            List results = new ArrayList();
            int index = 1;
            for (Object obj : items) {
                GameResult result = (GameResult) obj;
                if (gameState.findRoundById(result.rowId) != null) {
                    // single-round games get no position numbers
                    results.add(new GameResult(result, gameState.getRoundCount() == 1 ? null : index));
                    index++;
                }
            }

            return results;
        } else {
            return items;
        }
    }

    protected void selectWord(final String word, final CellUsage usage) {
        fieldController.setSelection(usage);
        // A null word disables the search button; the hint and its background appear only when the
        // thesaurus returns a definition.
        AppUtils.getInstance().setButtonEnabled(searchButton, word != null);
        selectedWord = word;

        hintText = GameData.getInstance(this).getThesaurus().getDefinition(selectedWord);
        if (hintText != null) {
            hintView.setBackgroundResource(R.drawable.textback);
            hintView.setText(hintText);
        } else {
            hintView.setText("");
            hintView.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Caches a word span's measurements. getSpanMetrics returns null for a word never stored.
     */
    void putSpanMetrics(final String word, final Integer[] metrics) {
        spanMetrics.put(word, metrics);
    }

    protected void updateListModeButton(final boolean enabled) {
        // When the session has as many rounds as there are stored results, the button stays
        // disabled whatever enabled says.
        if (((GameSession) getExtraData()).getRoundCount() == highScores.size()) {
            AppUtils.getInstance().setButtonEnabled(listModeButton, false);
        } else {
            AppUtils.getInstance().setButtonEnabled(listModeButton, enabled);
        }
    }

    boolean isSelected(final String word) {
        return word.equals(selectedWord);
    }

    /**
     * A hidden board slides in and the list out, with list mode disabled. A visible board is
     * hidden only when reset is true, which also clears the selection; with reset false it stays,
     * so another word can be picked while it is showing.
     */
    protected void toggleFieldView(boolean reset) {
        if (isFieldHidden()) {
            fieldContainer.startAnimation(fieldInAnimation);
            fieldContainer.setVisibility(View.VISIBLE);
            listContainer.startAnimation(fieldOutAnimation);
            listContainer.setVisibility(View.INVISIBLE);

            updateListModeButton(false);
        } else if (reset) {
            selectWord(null, null);
            allWordsView.invalidate();
            fieldView.invalidate();
            fieldContainer.startAnimation(fieldOutAnimation);
            fieldContainer.setVisibility(View.INVISIBLE);
            listContainer.startAnimation(fieldInAnimation);
            listContainer.setVisibility(View.VISIBLE);

            updateListModeButton(true);
        }
    }

    Integer[] getSpanMetrics(final String word) {
        return (Integer[]) spanMetrics.get(word);
    }

    protected boolean isFieldHidden() {
        // Only INVISIBLE counts as hidden; toggleFieldView uses INVISIBLE, never GONE.
        return fieldContainer.getVisibility() == View.INVISIBLE;
    }

    FieldView getFieldView() {
        return fieldView;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        setupAds(false, R.string.admob_ad_unit_id_banner_results);
        fieldInAnimation = new AnimationSet(true);
        fieldInAnimation.addAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        fieldInAnimation.addAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
        fieldInAnimation.setDuration(500);
        fieldOutAnimation = new AnimationSet(true);
        fieldOutAnimation.addAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        fieldOutAnimation.addAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right));
        fieldOutAnimation.setDuration(500);
        GameSession gameState = (GameSession) getExtraData();
        particleView = (ParticleView) findViewById(R.id.particleView);
        allWordsView = (TextView) findViewById(R.id.allWordsTextView);
        TextViewUtils.setBold(allWordsView, true);
        hintView = (TextView) findViewById(R.id.hintView);
        searchButton = (ImageButton) findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new ShareClickListener(this));
        GameInfoHeaderView header = (GameInfoHeaderView) findViewById(R.id.headerLayout);
        header.bind(R.string.results, gameState.getBoard().size, gameState.getDifficulty(), R.drawable.podium);
        // highScores must be loaded before updateListModeButton, which reads its size.
        highScores = GameData.initialize(this, null).getDatabase().getResults(gameState.getBoard().size,
                gameState.getDifficulty());
        ((ImageButton) findViewById(R.id.sendWordsButton)).setOnClickListener(new SubmitClickListener(this, gameState));
        listModeButton = (ImageButton) findViewById(R.id.listModeButton);
        updateListModeButton(true);
        listModeButton.setOnClickListener(new ListModeClickListener(this));
        ((ImageButton) findViewById(R.id.showFieldButton)).setOnClickListener(new FieldButtonClickListener(this));
        fieldView = (FieldView) findViewById(R.id.fieldView);
        fieldView.setDrawArrows(true);
        fieldController = new BaseController(gameState.getBoard());
        fieldView.setController(fieldController);
        completeRounds = gameState.findCompleteRounds();
        firstOwnRowIndex = 0;
        onlyPlayers = gameState.hasMultipleRounds();
        // Counts results before the first one of this session: other, other, own gives 2; with no
        // own row it ends at the full size.
        for (Object objBest : highScores) {
            GameResult best = (GameResult) objBest;
            Object round = gameState.findRoundById(best.rowId);
            if (round == null)
                ++firstOwnRowIndex;
            else
                break;
        }
        fieldContainer = (RelativeLayout) findViewById(R.id.fieldViewContainer);
        listContainer = (RelativeLayout) findViewById(R.id.listViewContainer);
        highScoreList = (ListView) findViewById(R.id.highScoreListView);
        // Needs highScoreList, highScores and onlyPlayers set first.
        showHighScores(highScores);
        highScoreList.setItemsCanFocus(false);
        highScoreList.setOnItemClickListener(new HighScoreItemClickListener(this));

        selectWord(null, null);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so the saved selection, list mode and board visibility replace the
        // initial ones.
        super.onRestoreInstanceState(savedInstanceState);
        String selectedWord = readString(savedInstanceState, "selectedWord");
        CellUsage usage = (CellUsage) readSerializable(savedInstanceState, "cellUsage");
        selectWord(selectedWord, usage);
        // Restored before the list is rebuilt so the saved mode applies to it.
        onlyPlayers = readBoolean(savedInstanceState, "onlyPlayers");
        showHighScores(highScores);
        if (readBoolean(savedInstanceState, "fieldVisible")) {
            // reset false only brings the board in if it is hidden.
            toggleFieldView(false);
        }
    }

    @Override
    protected void onResume() {
        showAllWords((GameSession) getExtraData());
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Board selection and word are saved together so selectWord can restore both.
        writeSerializable(outState, "cellUsage", fieldController.getSelection());
        writeString(outState, "selectedWord", selectedWord);
        writeBoolean(outState, "onlyPlayers", onlyPlayers);
        writeBoolean(outState, "fieldVisible", !isFieldHidden());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            scrollToSelection();
            // Confetti needs at least one complete round and a board size above 2; a single-round
            // game passes null so particles take random colours rather than round hues.
            if (!completeRounds.isEmpty() && ((GameSession) getExtraData()).getBoard().size > 2) {
                particleView.start(((GameSession) getExtraData()).getRoundCount() == 1 ? null : completeRounds);
            }
        }
    }

}
