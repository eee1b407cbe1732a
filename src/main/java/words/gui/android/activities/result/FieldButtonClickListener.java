/*
 * Result-screen button that swaps the word board and the score list; passing reset true lets it
 * also hide a visible board and clear the selected word.
 */
package words.gui.android.activities.result;

import android.view.View;

import words.gui.android.util.VibratingClickListener;

class FieldButtonClickListener extends VibratingClickListener {
    final ResultActivity activity;

    FieldButtonClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view) {
        activity.toggleFieldView(true);
    }
}
