/*
 * Paints a black background covered by a grid of rounded tiles, each holding a random capital
 * letter. Each tile's hue comes from the subclass through hueAt, and its saturation and brightness
 * are partly random. draw sets blockCount and rowCount before the loop, so hueAt can read them for
 * the current size. Each tile is drawn twice: a dim back copy in place, and a brighter copy with
 * its letter shifted upward, so the tile looks raised.
 */
package words.gui.android.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.Random;

import common.ui.BackgroundProvider;
import words.data.RandomSource;
import words.gui.android.R;

public abstract class LetterGridBackground extends BackgroundProvider {

   protected Random random = RandomSource.random();

   /**
    * A negative hue gives zero saturation, which makes the tile gray.
    */
   protected abstract float hueAt(int x, int y);

   protected int blockCount;
   protected int rowCount;

   @Override
   protected void draw(Canvas canvas, Paint paint, Activity activity, int width,
         int height) {

      // Black
      paint.setColor(Color.BLACK);
      canvas.drawRect(new Rect(0, 0, width, height), paint);

      // Lettergrid with some semi-randomness
      blockCount = activity.getResources().getInteger(R.integer.background_blocks);
      // Tile side in pixels; for example, a width of 1080 with 10 blocks gives 108.
      float bs = width / (float)blockCount;
      paint.setTextSize(bs * 0.75f);
      Rect r = new Rect();
      paint.getTextBounds("A", 0, 1, r);
      paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
      paint.setTextAlign(Paint.Align.CENTER);
      // Number of rows that fit fully; the loop below runs one extra row (j <= rowCount) so that a
      // partial row fills the bottom.
      rowCount = (int)(height / bs);
      RectF rect = new RectF();
      for (int j = 0; j <= rowCount; j++) {
         for (int i = 0; i < blockCount; i++) {

            // Random looking colors
            float hue = hueAt(i, j);
            // v ranges from 0.15 to 0.35; saturation lies near 0.9 to 0.95 and drops by up to 0.05
            // toward the last row.
            float v = 0.15f + random.nextFloat() * 0.2f;
            float s = hue < 0 ? 0 : 0.9f + random.nextFloat() * 0.05f - j / (float)rowCount * 0.05f;
            int front = Color.HSVToColor(new float[] { hue, s, v });
            int back = Color.HSVToColor(new float[] { hue, s / 2, v / 2 });

            char c = (char)('A' + random.nextInt(26));
            rect.left = i * bs;
            rect.top = j * bs;
            rect.right = i * bs + bs * 0.9f;
            rect.bottom = j * bs + bs * 0.9f;
            // The upward shift grows with brightness: v = 0.25 and bs = 108 shift the front copy
            // up by 10.8 px.
            float offs = (v - 0.15f) * bs;

            paint.setColor(back);
            canvas.drawRoundRect(rect, bs * 0.1f, bs * 0.1f, paint);
            canvas.translate(0.0f, -offs);
            paint.setColor(front);
            canvas.drawRoundRect(rect, bs * 0.1f, bs * 0.1f, paint);
            paint.setColor(back);
            // Centers the letter horizontally in the tile and vertically using the height of "A"
            // measured earlier.
            canvas.drawText(String.valueOf(c), i * bs + bs * 0.9f / 2, j * bs
                  + bs * 0.9f - (bs * 0.9f - r.height()) / 2, paint);
            // Undoes the shift so that the next tile starts from the unshifted canvas.
            canvas.translate(0.0f, offs);
         }
      }

   }
}
