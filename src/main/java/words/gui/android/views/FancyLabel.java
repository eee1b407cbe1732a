/*
 * Draws the view's tag text as a row of tilted letter tiles, each laid over a blurred black copy
 * that serves as its shadow. setUp runs from every constructor and fixes a random tilt for each
 * character and a shuffled drawing order. Because getText calls toString on the tag, the tag must
 * already be set when the constructor runs. onDraw sizes the tiles from the view height and
 * centres the row. It then paints the tiles in that stored order through FieldView.drawTile,
 * rotating the canvas around each tile's centre and back.
 */
package words.gui.android.views;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import common.ui.ViewUtils;
import words.data.RandomSource;

/**
 * Árnyékolt, enyhén elforgatott betűlapkákból álló felirat.
 */
public class FancyLabel extends View
{
    protected static final int WHITE_COLOR = Color.WHITE;

    protected static final int GRAY_COLOR = Color.rgb(120, 120, 120);

    /**
     * A lapkák rajzolására szolgáló téglalap és a szöveg magassága.
     */
    protected RectF bounds = new RectF();

    protected int textHeight;

    /**
     * Paletták.
     */
    protected Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Az árnyékolás során alkalmazott maszk szűrő.
     */
    protected BlurMaskFilter blurFilter = null;

    /**
     * Az elemek rajzolásának sorrendjét tároló, valamint a betűk
     * elforgatási szögét tároló lista.
     */
    protected List order = new ArrayList();

    protected List angles = new ArrayList();

    public FancyLabel(Context context)
    {
        super(context);
        setUp();
    }

    public FancyLabel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setUp();
    }

    public FancyLabel(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setUp();
    }

    /**
     * A grafikai elemek beállítása.
     */
    protected void setUp()
    {
        ViewUtils.setup(this);
        textPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, 
            Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF303030);
        textPaint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < getText().length(); ++i)
        {
            // Tilts alternate in sign, positive for even indices and negative for odd ones, with a
            // size from 3 up to just under 13 degrees.
            angles.add((float) ((i % 2 == 0 ? 1 : -1) * 
                (3.0f + RandomSource.random().nextFloat() * 10)));
            order.add(i);
        }
        Collections.reverse(order);
        // The shuffled list replaces the reversed one; angles stays indexed by character position,
        // so each letter keeps its own tilt whatever order it is drawn in.
        order = RandomSource.shuffle(order);
    }

    /**
     * A megjelenítendő szöveg lekérése; a nézet címkéjéből (tag) származik.
     * @return  A megjelenítendő karaktersorozat.
     */
    protected String getText()
    {
        return getTag().toString();
    }

    /**
     * Kirajzolja a feliratot a betűlapkákkal.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        String text = getText();
        int n = text.length();

        // Tiles are two thirds of the view height, and the negative spacing makes neighbours
        // overlap slightly. For example, a height of 60 gives 40 px tiles and a spacing of -0.8.
        float letterSize = getHeight() / 1.5f; 
        float spacing = -letterSize / 50.0f;

        // These settings depend on the tile size, so they are made on the first draw only; a later
        // change of height keeps the first sizes.
        if (blurFilter == null)
        {
            blurFilter = new BlurMaskFilter(letterSize / 5.0f, 
                BlurMaskFilter.Blur.NORMAL);
            blurPaint.setMaskFilter(blurFilter);
            textPaint.setTextSize((int) (letterSize * 0.8f));
            textPaint.setShadowLayer(letterSize / 15.0f, 0.0f, 0.0f, 0xFF000000);
            Rect bounds = new Rect();
            // textHeight comes from one tall capital, so every tile places its letter on the same
            // baseline.
            textPaint.getTextBounds("Á", 0, 1, bounds);
            textHeight = bounds.height();
        }

        // gap holds the index of the last space, and 999 means there is none. A space adds half a
        // tile of width, so "AB CD" gives a width of 4.5 tiles and a gap of 2.
        int gap = 999;
        float width = 0.0f;
        for (int i = 0; i < n; ++i)
        {
            if (text.charAt(i) == ' ')
            {
                width += letterSize * 0.5f;
                gap = i;
            }
            else
            {
                width += letterSize;
            }
        }

        // Centres the whole row horizontally and the band of tiles vertically.
        canvas.translate((getWidth() - width) / 2.0f, (getHeight() - letterSize) / 2.0f);
        for (Iterator i = order.iterator(); i.hasNext();)
        {
            int x = (Integer) i.next();
            String c = String.valueOf(text.charAt(x));
            if (c.equals(" ")) continue;
            
            float u = x;
            // Letters after the recorded space move half a tile left to close up the half-width
            // slot. For "AB CD", C at index 3 is drawn at u 2.5.
            if (gap < x) u -= 0.5f;
            // p and q give the tile's centre, which is the pivot for its tilt.
            float p = letterSize * u + spacing / 2 + letterSize / 2;
            float q = spacing / 2 + letterSize / 2;
            float angle = (Float) angles.get(x);
            canvas.rotate(angle, p, q);
            // The shadow pass uses the blurred paint and no text paint; the face tile with its
            // letter is then drawn over it.
            FieldView.drawTile(canvas, bounds, blurPaint, null, letterSize, u, 0,
                spacing, textHeight, c, 0xFF000000, 0xFF000000, 20.0f);
            FieldView.drawTile(canvas, bounds, fillPaint, textPaint, letterSize, u, 0,
                spacing, textHeight, c, WHITE_COLOR, GRAY_COLOR, 20.0f);
            // Undoes the tilt so the next tile starts from the unrotated, centred canvas.
            canvas.rotate(-angle, p, q);
        }
    }
}
