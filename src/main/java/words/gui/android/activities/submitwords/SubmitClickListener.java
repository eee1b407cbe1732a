/*
 * Click handler for the submit button; it hands off to submitWords, which mails the toggled words
 * and closes the screen.
 */
package words.gui.android.activities.submitwords;

import android.view.View;

import words.gui.android.util.VibratingClickListener;

class SubmitClickListener
        extends VibratingClickListener {
    final SubmitWordsActivity activity;

    SubmitClickListener(SubmitWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onItemClick(View view) {
        activity.submitWords();
    }
}
