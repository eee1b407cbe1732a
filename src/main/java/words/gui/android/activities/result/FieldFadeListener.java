/*
 * All three callbacks are empty. The only state is the parent listener given at construction.
 */
package words.gui.android.activities.result;

import android.view.animation.Animation;

/**
 * Listener of the high-score list's fade-in after a list mode switch. The list is already rebuilt
 * when the fade starts, so nothing is left to do at either end.
 */
class FieldFadeListener implements Animation.AnimationListener {
    final ListModeAnimationListener parent;

    FieldFadeListener(ListModeAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
