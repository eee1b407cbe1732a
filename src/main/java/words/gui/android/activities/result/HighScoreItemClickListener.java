/*
 * Handles taps on the score list: only rows whose stored result belongs to a round of the current
 * session can be renamed. For those it vibrates and opens the rename dialog with a
 * WordChosenCallback that saves the new name; taps on any other row do nothing.
 */
package words.gui.android.activities.result;

import android.view.View;
import android.widget.AdapterView;

import words.gui.android.activities.GameSession;
import words.gui.android.db.GameResult;
import words.gui.android.util.AppUtils;
import words.gui.android.util.DialogFactory;

class HighScoreItemClickListener implements AdapterView.OnItemClickListener {
    final ResultActivity activity;

    HighScoreItemClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        GameResult result = (GameResult) parent.getItemAtPosition(position);
        Integer index = ((GameSession) activity.getExtraData()).findRoundIndexById(result.rowId);
        if (index != null) {
            AppUtils.getInstance().vibrateLong(activity);
            DialogFactory.renameDialog(activity, (GameSession) activity.getExtraData(), index, new WordChosenCallback(this, result));
        }

    }
}
