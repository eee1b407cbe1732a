/*
 * Starts a new game from the main menu: it shows a modal progress dialog, then solves the board on
 * a background thread that later opens the game.
 */
package words.gui.android.activities.mainmenu;

import android.app.ProgressDialog;
import android.view.View;

import words.gui.android.R;
import words.gui.android.activities.Difficulty;
import words.gui.android.util.VibratingClickListener;

class StartButtonListener extends VibratingClickListener {
    final MainMenuActivity activity;

    StartButtonListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v) {
        int size = (Integer)activity.sizeSelector.getItem();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setMessage(activity.loadString(R.string.prepare_game));
        activity.progressDialog.setTitle(R.string.starting);
        // A bar for sizes 6 and up, the same threshold at which GameStartThread attaches a
        // progress listener; smaller boards get a spinner because no progress is reported for
        // them.
        activity.progressDialog.setProgressStyle(size >= 6 ? ProgressDialog.STYLE_HORIZONTAL : ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.show();
        new GameStartThread(
                activity,
                size,
                (Difficulty)activity.difficultySelector.getItem(),
                (Integer)activity.playerNumberSelector.getItem()
        ).start();
    }

    @Override
    protected boolean canClick() {
        // Refuses clicks while a start is in progress, until the launch runnable sets the dialog
        // back to null.
        return activity.progressDialog == null;
    }
}
