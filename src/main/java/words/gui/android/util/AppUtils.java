/*
 * Shared UI helpers: vibration that depends on a preference, version-name lookup, toasts, a
 * disabled look for image buttons, Hungarian collation, time formatting and a fixed palette of six
 * colors chosen by index. Instance methods are reached through the single static instance from
 * getInstance, while getVersionName is static. Each vibrate call passes its Context to
 * AppPreferences.getInstance to read the setting, so that call also updates the preferences'
 * stored Context.
 */
package words.gui.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Vibrator;
import android.widget.ImageButton;
import android.widget.Toast;

import java.text.Collator;
import java.util.Locale;

import words.data.CharUtils;
import words.gui.android.R;
import words.gui.android.activities.Difficulty;

public class AppUtils {

   // Singleton pattern to get instance
   private static AppUtils instance = new AppUtils();

   public static AppUtils getInstance() {
      return instance;
   }

   // Vibrates only if vibration set
   private void vibrate(Context context, long milliseconds) {
      // The preference key is the text of R.string.vibration; vibration stays on while the key is
      // unset.
      if (AppPreferences.getInstance(context).getBoolean(
            context.getResources().getString(R.string.vibration), true)) {
         Vibrator vibrator = (Vibrator)context
               .getSystemService(Context.VIBRATOR_SERVICE);
         vibrator.vibrate(milliseconds);
      }
   }

   // public vibration library methods
   public void vibrateLong(Context context) {
      vibrate(context, 50L);
   }

   public void vibrateShort(Context context) {
      vibrate(context, 30L);
   }

   // Gets versionName field from manifest
   public static String getVersionName(Context context) {

      // Stays empty when the package manager cannot find this package.
      String versionName = "";
      try {
         PackageInfo info = context.getPackageManager().getPackageInfo(
               context.getPackageName(), 0);
         versionName = info.versionName;
      } catch (PackageManager.NameNotFoundException e) {
         // the version name stays empty
      }
      return versionName;
   }

   // A reusable toast library
   public void showToast(Context context, int message) {
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
   }

   // Filter constants for custom button styles
   private static final ColorMatrixColorFilter GRAYSCALE;
   private static final ColorMatrixColorFilter TINT;
   private static final Locale HUNGARIAN = new Locale("hu");
   static {
      ColorMatrix cm = new ColorMatrix();
      // Saturation 0 turns every color into its gray level, used for the disabled background.
      cm.setSaturation(0);
      GRAYSCALE = new ColorMatrixColorFilter(cm);
      // Scales red, green and blue to 60% and keeps alpha, darkening the disabled icon.
      TINT = new ColorMatrixColorFilter(new float[] {
            0.6f, 0, 0, 0, 0, //
            0, 0.6f, 0, 0, 0, //
            0, 0, 0.6f, 0, 0, //
            0, 0, 0, 1, 0 });
   }

   // Makes a button look like disabled or default
   // Disabled buttons look *grayscale*
   public void setButtonEnabled(ImageButton button, boolean value) {
      button.setEnabled(value);
      // Passing null removes an earlier filter, so enabling a button again restores its original
      // look.
      button.getBackground().setColorFilter(value ? null : GRAYSCALE);
      button.getDrawable().setColorFilter(value ? null : TINT);
   }

   // Collator for Hungarian text
   public Collator getCollator() {
      return Collator.getInstance(HUNGARIAN);
   }

   // Formats seconds as m:ss, null as infinity
   public String formatTime(Integer value) {
      if (value == null)
         return "∞"; // Infinity symbol
      // Negative values are clamped, so they show as "0:00".
      if (value < 0)
         value = 0;
      // For example, 125 splits into 2 and 5, and the single-digit seconds are padded to give
      // "2:05".
      long minutes = value / 60;
      Integer seconds = value % 60;
      return minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
   }

   // Color for the given index
   public int colorForIndex(int index) {
      // Only indexes 0 to 5 are valid; any other index throws, and so does hueOf for it.
      switch (index) {
      case 0:
         return 0xff0091e5;
      case 1:
         return 0xffcc0000;
      case 2:
         return 0xff99cc33;
      case 3:
         return 0xffffcc00;
      case 4:
         return 0xffff7fed;
      case 5:
         return 0xff00ffff;
      default:
         throw new IllegalArgumentException();
      }
   }

   public String formatTimeLimit(Difficulty difficulty) {
      // A null difficulty gives "∞" with no hint marker. Otherwise the time limit is formatted,
      // with "+" added when hints are enabled; for example, 90 seconds with hints gives "1:30+".
      return (difficulty == null) ? "∞" : formatTime(difficulty.timeLimit)
            + (difficulty.hintsEnabled ? "+" : "");
   }

   public String withArticle(Context context, String subject) {

      // The article is picked from the first letter of the subject
      boolean useVowel = subject.length() > 0 && CharUtils.isVowel(Character.valueOf(subject.toLowerCase(HUNGARIAN).charAt(0)));
      // An empty subject selects the article_a string. Otherwise, the first letter is lowercased
      // with Hungarian rules and checked by CharUtils.isVowel.
      return context.getString(useVowel ? R.string.article_an : R.string.article_a);
   }

   public int getColorGreen() {
      return 0xff00ff00;
   }

   public int getColorAmber() {
      return 0xffd0ff00;
   }

   public int getColorRed() {
      return 0xffff0000;
   }

   /**
    * Returns the hue, in degrees from 0 to 360, of the palette color at that index.
    */
   public float hueOf(int index) {
      float[] hsv = new float[3];
      Color.colorToHSV(colorForIndex(index), hsv);
      return hsv[0];
   }

}
