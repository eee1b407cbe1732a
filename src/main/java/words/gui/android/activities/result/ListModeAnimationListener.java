/*
 * Second half of the list mode switch: once the fade-out started by ListModeClickListener ends, it
 * rebuilds the list from the full results under the new filter, scrolls to this session's rows and
 * fades the list back in.
 */
package words.gui.android.activities.result;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class ListModeAnimationListener implements Animation.AnimationListener {
    final ListModeClickListener parent;

    ListModeAnimationListener(ListModeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.activity.showHighScores(parent.activity.highScores);
        parent.activity.scrollToSelection();
        // Returns to the alpha the list had before, 1 while the board is hidden and 0.25 while it
        // is shown, after a 40 ms pause over 200 ms.
        Animation fadeIn = new AlphaAnimation(0, parent.activity.isFieldHidden() ? 1 : 0.25f);
        fadeIn.setStartOffset(40);
        fadeIn.setDuration(200);
        fadeIn.setFillAfter(true);
        fadeIn.setAnimationListener(new FieldFadeListener(this));
        parent.activity.highScoreList.startAnimation(fadeIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
