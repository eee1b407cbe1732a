/*
 * Main menu screen with three selectors for board size, difficulty and player count, a start
 * button, and a popup menu for help, high scores and preferences. The package's helper classes
 * read its fields directly. The start flow stores the progress dialog here, a worker thread solves
 * a board, and the launch runnable sets the dialog to null, so a non-null progressDialog marks a
 * start in progress. Help opens on its own while the helpShown preference is false.
 */
package words.gui.android.activities.mainmenu;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import words.gui.android.GameData;
import words.gui.android.R;
import words.gui.android.activities.GameSession;
import words.gui.android.activities.ExtrasActivity;
import words.gui.android.activities.help.HelpActivity;
import words.gui.android.menu.PopupMenu;
import words.gui.android.util.AppPreferences;
import words.gui.android.util.AppUtils;
import words.gui.android.util.RandomSpin;
import words.gui.android.views.SelectorView;
import common.ui.BackgroundProvider;
import common.ui.TextViewUtils;

public class MainMenuActivity extends ExtrasActivity {
    protected ProgressDialog progressDialog;
    protected SelectorView sizeSelector;
    protected SelectorView difficultySelector;
    protected SelectorView playerNumberSelector;
    /**
     * Set on back press and checked by the launch runnable, so a board solved after the menu was
     * left starts no game.
     */
    protected volatile boolean exiting = false;

    @Override
    protected void onControllerAttached(PopupMenu popupMenu) {
        popupMenu.addItem(R.string.help, R.drawable.ic_menu_help, new HelpOpener(this));
        popupMenu.addItem(R.string.high_scores, R.drawable.ic_menu_favorite, new HighScoresOpener(this));
        popupMenu.addItem(R.string.preferences, R.drawable.ic_menu_preferences, new PreferencesOpener(this));
    }

    @Override
    protected BackgroundProvider getBackgroundProvider() {
        return new RandomSpin();
    }

    @Override
    public void onBackPressed() {
        // A back press first closes the popup menu if it is open; only when hideIfShown returns
        // false does the activity mark itself exiting, release GameData and finish.
        if (!controller.hideIfShown()) {
            exiting = true;
            GameData.release();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        initController(R.id.menuButton, R.id.menuContainer);
        setupAds(false, R.string.admob_ad_unit_id_banner_main_menu);

        TextView versionText = ((TextView)findViewById(R.id.versionTextView));
        versionText.setText(AppUtils.getVersionName(this));

        sizeSelector = (SelectorView)findViewById(R.id.sizeSelectorView);
        difficultySelector = (SelectorView)findViewById(R.id.timeLimitSelectorView);
        playerNumberSelector = (SelectorView)findViewById(R.id.playerNumberSelectorView);
        // The listeners cast selector items to Integer and Difficulty, so these option arrays must
        // hold those types.
        sizeSelector.setup(R.drawable.size, R.array.sizes_array, GameSession.sizeOptions, "size");
        difficultySelector.setup(R.drawable.time_limit, R.array.time_limits_array, GameSession.difficulties, "timeLimit");
        playerNumberSelector.setup(R.drawable.players, R.array.player_number_array, GameSession.playerCounts, "playerNumber");

        Button startButton = (Button)findViewById(R.id.startButton);
        TextViewUtils.setBold(startButton, false);
        startButton.setOnClickListener(new StartButtonListener(this));

        AppPreferences prefs = AppPreferences.getInstance(this);
        if (!prefs.getBoolean("helpShown", false)) {
            launch(HelpActivity.class);
        }
    }
}
