/*
 * Preference click action that opens the dictionary editor; returning true tells the preference
 * framework the click was handled.
 */
package words.gui.android.activities.prefs;

import android.content.Intent;
import android.preference.Preference;

import words.gui.android.activities.dictedit.DictionaryEditorActivity;

class EditDictionaryListener implements Preference.OnPreferenceClickListener {
    final PreferencesActivity activity;

    EditDictionaryListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(activity, DictionaryEditorActivity.class));
        return true;
    }
}
