/*
 * Makes each word in the result text tappable. Tapping an unselected word selects it with its cell
 * usage and brings in the board; tapping the selected word clears the selection and sends the
 * board away. Either way the board and the text are redrawn.
 */
package words.gui.android.activities.result;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import words.data.CellUsage;
import words.gui.android.util.AppUtils;

class WordSpan extends ClickableSpan {
    private final ResultActivity activity;
    private String word;
    private CellUsage cellUsage;

    WordSpan(ResultActivity activity, String word, CellUsage cellUsage) {
        this.activity = activity;
        this.word = word;
        this.cellUsage = cellUsage;
    }

    @Override
    public void onClick(View widget) {
        AppUtils.getInstance().vibrateLong(activity);
        final boolean alreadySelected = activity.isSelected(word);
        if (alreadySelected) {
            activity.selectWord(null, null);
            activity.toggleFieldView(true);
        } else {
            activity.selectWord(word, cellUsage);
            activity.toggleFieldView(false);
        }
        activity.getFieldView().invalidate();
        widget.invalidate();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
