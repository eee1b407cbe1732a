/*
 * Draws a pause symbol of two rounded bars in five layers, each inset further than the last, from
 * a translucent gray outline through shades of the set color to a white core.
 */
package words.gui.android.activities.pause;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import words.gui.android.util.ColorUtils;

public class PauseImageView extends View {
    protected RectF bounds;
    protected Paint paint;
    protected int color;

    public PauseImageView(Context context) {
        this(context, null);
    }

    public PauseImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PauseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.bounds = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.color = 0xFF6699FF;
    }

    protected void drawPauseBars(Canvas canvas, float inset, int color) {
        paint.setColor(color);
        // The inset is a share of the width, applied on all four sides: at width 100 and inset
        // 0.04 the left bar spans x 4 to 40 and the right bar 60 to 96. At zero inset the gap
        // between the bars is 12% of the width.
        final float insetf = getWidth() * inset;
        bounds.set(
                0 + insetf,
                0 + insetf,
                (getWidth() / 5.0f) * 2.2f - insetf,
                getHeight() - insetf
        );
        // The corner radius is a tenth of the bar's own width.
        canvas.drawRoundRect(bounds, bounds.width() / 10, bounds.width() / 10, paint);
        bounds.set(
                (getWidth() / 5.0f) * 2.8f + insetf,
                0 + insetf,
                getWidth() - insetf,
                getHeight() - insetf
        );
        canvas.drawRoundRect(bounds, bounds.width() / 10, bounds.width() / 10, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawPauseBars(canvas, 0.0f, 0x80505050);
        drawPauseBars(canvas, 0.02f, ColorUtils.darken(color, 0.5f));
        drawPauseBars(canvas, 0.04f, color);
        drawPauseBars(canvas, 0.06f, ColorUtils.darken(color, 1.5f));
        drawPauseBars(canvas, 0.08f, 0xFFFFFFFF);
    }

    protected void setColor(int color) {
        this.color = color;
    }
}
