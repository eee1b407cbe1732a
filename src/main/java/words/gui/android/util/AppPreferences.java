/*
 * Wraps the app's default SharedPreferences behind one shared instance, offering typed getters,
 * setters that commit each change, and named settings with their defaults. getInstance must run
 * before any other method, because it stores the Context that every call uses to reach the
 * preferences and resource strings; each call replaces that Context. Each getInstance call first
 * checks a saved flag: until it is set, String and Integer entries from the old "words_prefs" file
 * are copied into the default preferences, and the flag is saved with them.
 */
package words.gui.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

import words.gui.android.R;

public class AppPreferences {

   // Singleton for all ways of access
   private static AppPreferences instance = new AppPreferences();

   /**
    * Set on every getInstance call; all other members rely on it being set first.
    */
   private Context context; // initialized in getInstance

   public static AppPreferences getInstance(Context context) {
      instance.context = context; // we store it, for easy access
      // One-time copy of the values from the old "words_prefs" file into the default preferences
      boolean converted = instance.getPrefs().getBoolean("convertedTo12", false);
      if (!converted) {
         SharedPreferences.Editor ed = instance.getPrefs().edit();
         // Only String and Integer values are copied; entries of any other type in the old file
         // are dropped.
         for (Map.Entry<String, ?> entry : context.getSharedPreferences(
               "words_prefs", Context.MODE_PRIVATE).getAll().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String)
               ed.putString(key, (String)value);
            else if (value instanceof Integer)
               ed.putInt(key, (Integer)value);
         }
         // The flag goes into the same commit as the copied values, so a commit that fails leaves
         // the flag unset and the copy runs again on the next call.
         ed.putBoolean("convertedTo12", true);
         ed.commit();
      } 
      return instance;
   }

   private AppPreferences() {
      // Do nothing
   }

   private SharedPreferences getPrefs() {
      return PreferenceManager.getDefaultSharedPreferences(context);
   }

   public int getInt(String key) {
      // A key that was never stored reads as 0.
      return getPrefs().getInt(key, 0);
   }

   /**
    * The key comes from a string resource; when unset, the give-up value is returned.
    */
   public String getLeftButtonPref() {
      return getString(R.string.leftButtonKey, context.getResources().getString(
            R.string.giveupPrefValue));
   }

   /**
    * The key uses the zero-based index, but the default name is formatted with index + 1, so
    * player 0 gets the default name numbered 1.
    */
   public String getPlayerName(int i) {
      return getString(
            "playerName" + i,
            String.format(
                  context.getResources().getString(R.string.default_player_name),
                  i + 1));
   }

   /**
    * Resolves the resource id to its key text, then delegates to the String-keyed overload.
    */
   public String getString(int resource, String defaultValue) {
      return getString(context.getResources().getString(resource), defaultValue);
   }

   public String getString(String key, String defaultValue) {
      return getPrefs().getString(key, defaultValue);
   }

   public void putInt(String key, int value) {
      // commit writes synchronously, so the value is stored when this method returns.
      SharedPreferences.Editor ed = getPrefs().edit();
      ed.putInt(key, value);
      ed.commit();
   }

   public boolean getBoolean(int resource, boolean defaultValue) {
      return getPrefs().getBoolean(context.getResources().getString(resource),
            defaultValue);
   }

   public boolean getBoolean(String key, boolean defaultValue) {
      return getPrefs().getBoolean(key, defaultValue);
   }

   public String getRightButtonPref() {
      return getString(R.string.rightButtonKey, context.getResources().getString(
            R.string.menuPrefValue));
   }

   public void setPlayerName(int i, String value) {
      putString("playerName" + i, value);
   }

   public void putString(String key, String value) {
      SharedPreferences.Editor ed = getPrefs().edit();
      ed.putString(key, value);
      ed.commit();
   }

   public void putBoolean(String key, boolean value) {
      SharedPreferences.Editor ed = getPrefs().edit();
      ed.putBoolean(key, value);
      ed.commit();
   }

   /**
    * Defaults: two letters, full screen and sort-by-length are on when unset; the give-up
    * confirmation and the simple word-count button are off.
    */
   public boolean isTwoLetters() {
      return getBoolean(R.string.twoLettersKey, true);
   }

   public boolean isFullScreen() {
      return getBoolean(R.string.fullScreenKey, true);
   }

   public boolean isGiveUpConfirmation() {
      return getBoolean(R.string.giveUpConfirmationKey, false);
   }

   public boolean isSimpleWordCountButton() {
      return getBoolean(R.string.simpleWordCountButtonKey, false);
   }

   public boolean isFoundWordsSortedByLength() {
      return getBoolean(R.string.foundWordsSortByLengthKey, true);
   }

}
