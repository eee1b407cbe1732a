/*
 * Shows who plays next in a multiplayer session before the round starts: the current player's name
 * on a button, earlier players above it and later players below. onCreate binds views and
 * listeners, then updateViews fills them from the session passed as extra data. The shuffle menu
 * item reorders the session and calls updateViews again. Tapping the name opens a rename dialog,
 * Start hands the same session to the game screen, and Back asks for confirmation.
 */
package words.gui.android.activities.pregame;

import common.ui.BackgroundProvider;
import common.ui.TextViewUtils;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import words.gui.android.R;
import words.gui.android.activities.DataActivity;
import words.gui.android.activities.GameSession;
import words.gui.android.activities.RoundState;
import words.gui.android.activities.game.GameState;
import words.gui.android.menu.PopupMenu;
import words.gui.android.util.AppUtils;
import words.gui.android.util.DialogFactory;
import words.gui.android.util.FixedSpin;
import words.gui.android.views.GameInfoHeaderView;

public class PreGameActivity extends DataActivity {
    Button playerNameButton;
    /**
     * Both arrays are sized by the number of allowed player counts, but onCreate fills only slots
     * 0 to 4, so updateViews can show at most five players on either side of the current one.
     */
    private TextView[] overTextViews = new TextView[GameSession.playerCounts.length];
    private TextView[] underTextViews = new TextView[GameSession.playerCounts.length];
    private boolean shuffled = false;

    /**
     * Reads the session on each call instead of caching it, so it reflects any reordering done by
     * ShuffleRunnable; it must run after onCreate has looked up every view.
     */
    final void updateViews() {
        GameSession gameState = (GameSession) getExtraData();
        String playerName = gameState.getCurrentRound().getLabel();
        playerNameButton.setText(playerName);

        // players before the current one, nearest first
        int i = 0;
        for (int n = gameState.getCurrentIndex() - 1; n >= 0; --n) {
            RoundState round = (RoundState) gameState.getRounds().get(n);
            final String label = round.getLabel();
            // With current index 3, rounds 2, 1 and 0 land in over slots 0, 1 and 2.
            overTextViews[i].setText(label);
            // Earlier players get a fixed gray and plain weight, while later players below keep
            // their own index colour.
            overTextViews[i].setTextColor(0xff909090);
            TextViewUtils.setBold(overTextViews[i], false);
            ++i;
        }

        // players after the current one
        i = 0;
        for (int n = gameState.getCurrentIndex() + 1; n < gameState.getRoundCount(); ++n) {
            RoundState round = (RoundState) gameState.getRounds().get(n);
            final String label = round.getLabel();
            // With 5 rounds and current index 1, rounds 2, 3 and 4 fill under slots 0 to 2; slots
            // past the last player are not written here.
            underTextViews[i].setText(label);
            underTextViews[i].setTextColor(AppUtils.getInstance().colorForIndex(n));
            ++i;
        }
    }

    @Override
    protected void onControllerAttached(PopupMenu menu) {
        menu.addItem(R.string.shuffle, R.drawable.ic_menu_refresh, new ShuffleRunnable(this));
    }

    @Override
    protected BackgroundProvider getBackgroundProvider() {
        // The hue follows the current player's index, as the name button colour does in onCreate;
        // the extra data is cast to GameState here and to GameSession elsewhere, so it must be
        // both.
        return new FixedSpin(AppUtils.getInstance().hueOf(((GameState) getExtraData()).getCurrentIndex()));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup menu; otherwise a dialog confirms before leaving.
        if (!controller.hideIfShown()) {
            DialogFactory.finishDialog(this, ((GameState) getExtraData()).hasMultipleRounds(), new ExitDialogListener(this, this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_game);
        initController(R.id.menuButton, R.id.menuContainer);
        GameSession gameState = (GameSession) getExtraData();
        GameInfoHeaderView header = (GameInfoHeaderView) findViewById(R.id.headerLayout);
        header.bind(R.string.multiplayer_mode, gameState.getBoard().size, gameState.getDifficulty(), R.drawable.players);
        playerNameButton = (Button) findViewById(R.id.playerNameButton);
        TextViewUtils.setBold(playerNameButton, true);
        playerNameButton.setTextColor(AppUtils.getInstance().colorForIndex(gameState.getCurrentIndex()));
        playerNameButton.setOnClickListener(new PlayerNameClickListener(this, gameState));
        Button start = (Button) findViewById(R.id.startButton);
        TextViewUtils.setBold(start, false);
        start.setOnClickListener(new StartClickListener(this));
        overTextViews[0] = (TextView) findViewById(R.id.textViewOver1);
        overTextViews[1] = (TextView) findViewById(R.id.textViewOver2);
        overTextViews[2] = (TextView) findViewById(R.id.textViewOver3);
        overTextViews[3] = (TextView) findViewById(R.id.textViewOver4);
        overTextViews[4] = (TextView) findViewById(R.id.textViewOver5);
        underTextViews[0] = (TextView) findViewById(R.id.textViewUnder1);
        underTextViews[1] = (TextView) findViewById(R.id.textViewUnder2);
        underTextViews[2] = (TextView) findViewById(R.id.textViewUnder3);
        underTextViews[3] = (TextView) findViewById(R.id.textViewUnder4);
        underTextViews[4] = (TextView) findViewById(R.id.textViewUnder5);

        // Runs last, once playerNameButton and both view arrays are set, since updateViews writes
        // to all of them.
        updateViews();
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        shuffled = savedInstanceState.getBoolean("shuffled");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putBoolean("shuffled", shuffled);
        super.onSaveInstanceState(outState);
    }
}
