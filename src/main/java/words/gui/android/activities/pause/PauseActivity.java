/*
 * Pause screen shown over a game: it shows the board size and the time still left, takes its tint
 * from the color for the state's current index, and leaves only through the resume button. The
 * GameState passed in as extra data is handed back unchanged on resume.
 */
package words.gui.android.activities.pause;

import android.os.Bundle;
import android.widget.Button;

import common.ui.BackgroundProvider;
import common.ui.TextViewUtils;
import words.data.RandomSource;
import words.gui.android.R;
import words.gui.android.activities.Difficulty;
import words.gui.android.activities.DataActivity;
import words.gui.android.activities.game.GameState;
import words.gui.android.util.AppUtils;
import words.gui.android.util.FixedSpin;
import words.gui.android.views.GameInfoHeaderView;

public class PauseActivity extends DataActivity {
    @Override
    protected BackgroundProvider getBackgroundProvider() {
        // The background hue follows the same index that colors the pause image, so both match.
        int colorIndex = ((GameState) getExtraData()).getCurrentIndex();
        final float colorHue = AppUtils.getInstance().hueOf(colorIndex);
        return new FixedSpin(colorHue);
    }

    @Override
    public void onBackPressed() {
        //No way outta this screen but through the resume button
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pause);

        GameState game = (GameState) getExtraData();
        // The header shows the remaining time in whole seconds, truncated: 95,700 ms left gives
        // 95. A game without a difficulty shows no time limit.
        Difficulty timeLimit = (game.getDifficulty() == null ? null : new Difficulty((int) (game.getRemainingMillis() / 1000L), game.getDifficulty().hintsEnabled));
        GameInfoHeaderView headerLayout = (GameInfoHeaderView) findViewById(R.id.headerLayout);
        headerLayout.bind(R.string.pause, game.getBoard().size, timeLimit, R.drawable.pause);

        // nextInt(100) yields 0 to 99, so 60 of the 100 values pick an interstitial ad, and the
        // other 40 a banner.
        boolean interstitial = RandomSource.random().nextInt(100) < 60; //60%
        setupAds(interstitial, interstitial ? R.string.admob_ad_unit_id_inters_pause : R.string.admob_ad_unit_id_banner_pause);

        Button resumeButton = (Button) findViewById(R.id.resumeButton);
        TextViewUtils.setBold(resumeButton, false);
        resumeButton.setOnClickListener(new ResumeButtonListener(this, game));

        PauseImageView image = (PauseImageView) findViewById(R.id.pauseImage);
        image.setColor(AppUtils.getInstance().colorForIndex(game.getCurrentIndex()));

        // A pause the game made itself, when the player left it, sends the whole task to the
        // background while it is less than 10 seconds old.
        if (game.isAutoPaused() && game.getMillisSincePause() < 10000L)
            moveTaskToBack(true);
    }
}
