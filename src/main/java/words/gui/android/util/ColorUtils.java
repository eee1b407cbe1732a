/*
 * Static color helpers: scaling the RGB channels, formatting a color as six hex digits, and
 * building colors from a hue with random saturation and value.
 */
package words.gui.android.util;

import android.graphics.Color;

import java.util.Random;

public final class ColorUtils {

   public static int darken(int color, float factor) {
      // Each channel is multiplied and capped at 255, so factors above 1 brighten; alpha is kept.
      int red = Math.min(255, (int)(Color.red(color) * factor));
      int green = Math.min(255, (int)(Color.green(color) * factor));
      int blue = Math.min(255, (int)(Color.blue(color) * factor));
      return Color.argb(Color.alpha(color), red, green, blue);
   }

   public static String toHex(int color) {
      // Alpha is left out, so 0xff102030 gives "102030".
      return String.format("%02x%02x%02x", //
            Color.red(color), Color.green(color), Color.blue(color));
   }

   private static Random r = new Random(System.currentTimeMillis());
   
   /**
    * Returns a random color with the given alpha and a random hue
    */
   public static int randomColor(int alpha) {
      return hsvColor(alpha, r.nextInt(360));
   }
    
   public static int hsvColor(int alpha, float hue) {
      // Saturation falls in 0.5 to 0.8 and value in 0.8 to 1.0; the mask drops the opaque alpha
      // and puts the given alpha in its place.
      return Color.HSVToColor(new float[] {
            hue, (5000 + r.nextInt(3000)) / 10000.0f, // saturation 
            0.8F + 0.2f * r.nextFloat(), // value
      }) & 0xffffff | alpha << 24;
   }

}
