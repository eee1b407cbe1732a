/*
 * Toggles the score list between all stored results and only this session's players, fading the
 * list out before ListModeAnimationListener swaps its contents.
 */
package words.gui.android.activities.result;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import words.gui.android.util.VibratingClickListener;

class ListModeClickListener extends VibratingClickListener {
    final ResultActivity activity;

    ListModeClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view) {
        // Flipped before the fade so the rebuild at the end of the animation already sees the new
        // mode.
        activity.onlyPlayers = !activity.onlyPlayers;
        // Starts from the alpha the list shows now; fillAfter keeps it invisible until the fade-in
        // takes over.
        Animation fadeOut = new AlphaAnimation(activity.isFieldHidden() ? 1 : 0.25f, 0);
        fadeOut.setDuration(200);
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new ListModeAnimationListener(this));
        activity.highScoreList.startAnimation(fadeOut);
    }
}
