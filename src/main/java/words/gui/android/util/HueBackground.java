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
    protected void draw(Canvas c, Paint p, Activity a, int cols, int rows)
    {
        // Fills the whole canvas with one fully saturated, very dark colour (value 0.16). The grid
        // size is not used.
        c.drawColor(Color.HSVToColor(new float[] {hue, 1.0f, .16f}));
    }

}
