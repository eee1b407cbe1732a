package words.gui.android.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import common.ui.BackgroundProvider;

/**
 * Egyszínű háttér készítő.
 */
public class HueBackground extends BackgroundProvider
{

    private float hue;

    public HueBackground(float hue)
    {
        this.hue = hue;
    }

    @Override
    protected void draw(Canvas canvas, Paint paint, Activity activity, int width, int height)
    {
        // Fills the whole canvas with one fully saturated, very dark colour (value 0.16). The size
        // is not used.
        canvas.drawColor(Color.HSVToColor(new float[] {hue, 1.0f, .16f}));
    }

}
