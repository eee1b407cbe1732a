/*
 * Builds a bitmap the size of the display and passes it, with a new canvas and an anti-aliased
 * paint, to the subclass's draw. The caller gets back the filled bitmap.
 */
package common.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

/**
 * Draws a window background as large as the display. The window is not laid out yet when the
 * background is made in onResume, so the display size is used instead of the window's.
 */
public abstract class BackgroundProvider
{
    /**
     * Subclasses paint the whole background here. Width and height are the display's pixel size,
     * which is also the bitmap's size.
     */
    protected abstract void draw(Canvas canvas, Paint paint, Activity activity, int width, int height);

    public Bitmap createBackground(Activity activity)
    {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), new Paint(Paint.ANTI_ALIAS_FLAG), activity, metrics.widthPixels, metrics.heightPixels);
        return bitmap;
    }
}
