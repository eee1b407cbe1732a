package words.gui.android.views;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import common.ui.ViewUtils;

/**
 * Elmosott sötét körvonallal és domborított betűkkel rajzolt szöveg.
 */
public class ShadowedTextView extends TextView
{
    protected BlurMaskFilter blurFilter;

    /**
     * A körvonalat és a kitöltést rajzoló ecsetek. A körvonal vastagsága
     * és elmosása a nézet magasságától függ.
     */
    protected Paint strokePaint;

    protected Paint fillPaint;

    public ShadowedTextView(Context context)
    {
        super(context);
        initPaints();
    }

    public ShadowedTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaints();
    }

    public ShadowedTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Élsimított, középre igazított ecsetet készít a megadott színnel és
     * stílussal, a nézet betűméretével.
     */
    protected Paint createPaint(int color, Paint.Style style)
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size, colour and alignment are copied at creation. Later changes to the TextView do
        // not reach these paints.
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setStyle(style);
        return paint;
    }

    /**
     * A szöveg megjelenítéséhez használt ecsetek inicializálása.
     */
    protected void initPaints()
    {
        ViewUtils.setup(this);
        strokePaint = createPaint(0xFF000000, Paint.Style.FILL_AND_STROKE);
        fillPaint = createPaint(getTextColors().getDefaultColor(), Paint.Style.FILL);
        float[] direction = new float[] { 1, 1, .5f };
        float light = 0.5f;
        float specular = 15f;
        float blur = 2f;
        // The light comes from direction (1, 1, 0.5). The emboss gives the fill its raised look.
        fillPaint.setMaskFilter(new EmbossMaskFilter(direction, light, specular, blur));
    }

    /**
     * Lehetővé teszi az alosztály számára, hogy rajzoljon valamit a
     * körvonal és a kitöltés rajzolása között.
     */
    protected void drawExtra(Canvas canvas, String text)
    {
        // No-op
    }

    /**
     * A szöveges komponens megjelenítési műveletének elvégzése.
     */
    @Override
    public void draw(Canvas canvas)
    {
        // Stroke width and blur are fixed on the first draw. A 45 px tall view gives a stroke of
        // 10 and a blur radius of about 5.6. The stroke is never thinner than 8.
        if (blurFilter == null)
        {
            strokePaint.setStrokeWidth(Math.max(8, getHeight() / 4.5f));
            blurFilter = new BlurMaskFilter(getHeight() / 8.1f, 
                BlurMaskFilter.Blur.NORMAL);
            strokePaint.setMaskFilter(blurFilter);
        }
        String text = getText().toString();
        // super.draw is not called, so only these passes are drawn. A baseline at -ascent puts the
        // top of the text at the view's top edge.
        canvas.drawText(text, getWidth() / 2, -strokePaint.ascent(), strokePaint);
        drawExtra(canvas, text);
        canvas.drawText(text, getWidth() / 2, -fillPaint.ascent(), fillPaint);
    }

}
