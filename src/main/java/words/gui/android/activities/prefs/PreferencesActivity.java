/*
 * Settings screen built from a preferences XML resource, showing each player name and the two
 * button choices as summaries. Summaries are filled on create, again on every resume, and on each
 * shared preference change while the screen is in front, because the change listener is registered
 * in onResume and removed in onPause. Leaving with back reopens the main menu, which closed itself
 * when opening this screen.
 */
package words.gui.android.activities.prefs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import words.gui.android.R;
import words.gui.android.activities.BaseGameActivity;
import words.gui.android.activities.GameSession;
import words.gui.android.activities.mainmenu.MainMenuActivity;
import words.gui.android.util.AppPreferences;
import words.gui.android.views.GameInfoHeaderView;

public class PreferencesActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    protected EditTextPreference[] playerNameFields;
    protected ListPreference leftButtonPreference;
    protected ListPreference rightButtonPreference;
    protected Bitmap backgroundBitmap = null;

    protected void updateSummaries() {
        for (int i = 0; i < playerNameFields.length; i++) {
            // Names come from AppPreferences rather than from the field's text, so the summary
            // shows the value the app itself reads for player i.
            playerNameFields[i].setSummary(AppPreferences.getInstance(this).getPlayerName(i));
        }
        // getEntry gives the readable label of the selected list item, not the stored value.
        leftButtonPreference.setSummary(leftButtonPreference.getEntry());
        rightButtonPreference.setSummary(rightButtonPreference.getEntry());
    }

    @Override
    public void onBackPressed() {
        // The main menu was finished when preferences opened, so back must start a new one instead
        // of returning to it.
        finish();
        startActivity(new Intent(this, MainMenuActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen is applied before super.onCreate and setContentView, ahead of any view being
        // built.
        BaseGameActivity.setFullscreenFromSettings(this);
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        setContentView(R.layout.activity_preferences);
        ((GameInfoHeaderView) findViewById(R.id.headerLayout)).bind(R.string.preferences, 0, null, R.drawable.preferences);

        // The array is sized by the number of player-count options but filled for six indices, so
        // updateSummaries requires that array to have exactly six entries.
        playerNameFields = new EditTextPreference[GameSession.playerCounts.length];
        playerNameFields[0] = (EditTextPreference) getPreferenceScreen().findPreference(getResources().getString(R.string.playerName1));
        playerNameFields[1] = (EditTextPreference) getPreferenceScreen().findPreference(getResources().getString(R.string.playerName2));
        playerNameFields[2] = (EditTextPreference) getPreferenceScreen().findPreference(getResources().getString(R.string.playerName3));
        playerNameFields[3] = (EditTextPreference) getPreferenceScreen().findPreference(getResources().getString(R.string.playerName4));
        playerNameFields[4] = (EditTextPreference) getPreferenceScreen().findPreference(getResources().getString(R.string.playerName5));
        playerNameFields[5] = (EditTextPreference) getPreferenceScreen().findPreference(getResources().getString(R.string.playerName6));
        leftButtonPreference = (ListPreference) getPreferenceScreen().findPreference(getResources().getString(R.string.leftButtonKey));
        rightButtonPreference = (ListPreference) getPreferenceScreen().findPreference(getResources().getString(R.string.rightButtonKey));
        Preference editDictionaryText = getPreferenceScreen().findPreference(getString(R.string.editDictionaryKey));
        editDictionaryText.setOnPreferenceClickListener(new EditDictionaryListener(this));

        updateSummaries();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Changes made while another screen was in front reached no listener, so summaries are
        // refreshed before listening again.
        updateSummaries();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        updateSummaries();
    }

    @Override
    protected void onStop() {
        // The window background is dropped before any held bitmap is recycled, and the field is
        // set to null so a later stop cannot recycle it twice.
        getWindow().setBackgroundDrawable(null);
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        super.onStop();
    }
}
