/*
 * Menu action that opens the help screen from the word submission screen, through the activity's
 * launch method.
 */
package words.gui.android.activities.submitwords;

import words.gui.android.activities.help.HelpActivity;

class OpenHelpRunnable
        implements Runnable {
    final SubmitWordsActivity activity;

    OpenHelpRunnable(SubmitWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.launch(HelpActivity.class);
    }
}
