package words.gui.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import common.ui.ViewUtils;
import words.data.Board;
import words.gui.android.util.ColorUtils;

/**
 * A betűtábla megjelenítését és az érintések vezérlőhöz továbbítását
 * végző nézet.
 */
public class FieldView extends View implements View.OnTouchListener
{
    /**
     * A nyíl elforgatási szögei irányonként, [dy + 1][dx + 1] szerint.
     */
    private static final int[][] arrowOffsets = new int[][]
    {
        new int[] { 315, 0, 45 },
        new int[] { 270, 0, 90 },
        new int[] { 225, 180, 135 }
    };

    /**
     * A vezérlő.
     */
    protected Controller controller; 

    /**
     * A tábla, a lapkák és a feliratok színei.
     */
    protected static int backgroundColor = 0xFF202020;
    
    protected static int lightColor = 0xFFFFFFFF;
    
    protected static int selectedTextShadowColor = 0xFF444444;
    
    protected static int darkColor = 0xFF000000;
    
    protected static int textShadowColor = 0xFFCCCCCC;
    
    protected static int tileColor = 0xFFCCCCCC;
    
    protected static int tileRimColor = 0xFF444444;
    
    protected static int selectedColor = 0xFF0080F0;
    
    protected static int selectedStrongColor = 0xFF004080;

    protected static float textScale = 0.66f;
     
    /**
     * A lapkák közötti térköz a cellamérethez viszonyítva.
     */
    protected static float spacingScale = 0.04f;

    protected static float tileRimDivisor = 18.0f;

    /**
     * A felirat függőleges eltolásának osztója.
     */
    protected static float textDivisor = 20.0f;
    
    protected static float cornerRatio = 0.1f;
    
    protected static float innerCornerRatio = 0.075f;
    
    /**
     * A nézet szélessége.
     */
    protected int size;
    /**
     * A rajzoláshoz használt téglalap.
     */
    protected RectF boardRect = new RectF();
    
    /**
     * A bejárásokat megjelenítő nyilakra vonatkozó adattagok.
     */
    protected boolean drawArrows = false;

    /**
     * A cellák felirataival és szegélyeivel kapcsolatos segédobjektumok.
     */
    protected Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    protected Rect textBounds = new Rect();

    protected Paint linePaint;

    protected float cellSize = -1;

    /**
     * Az alapértelmezett nézetkonstruktor.
     */
    public FieldView(Context context)
    {
        this(context, null);
    }

    /**
     * Nézetpéldányosító konstruktor, aminek segítségével lehetővé válik a
     * tábla XML-ben történő összeállítása.
     */
    public FieldView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * A tényleges inicializálást végző konstruktor.
     */
    public FieldView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // A placeholder 4x4 board means drawing and touch have a controller before setController
        // is called.
        controller = new BaseController(new Board(4));
        textPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, 
            Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setOnTouchListener(this);
        ViewUtils.setup(this);
    }

    /**
     * Egy lekerekített, szegélyezett lapkát rajzol, opcionálisan felirattal.
     */
    protected static void drawTile(Canvas canvas, RectF bounds, Paint paint,
        Paint textPaint, float sz, float column, int row, float spacing,
        int textHeight, String letter, int faceColor, int rimColor, float rimDivisor)
    {
        // bounds is a scratch output: it is overwritten and left holding the inner rectangle. rc
        // keeps the outer rectangle for placing the text. The paint ends with FILL style and
        // faceColor.
        float f = spacing / 2.0f;
        bounds.set(sz * column + f, sz * row + f,
            sz * column + sz - f, sz * row + sz - f);
        RectF rc = new RectF(bounds);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(rimColor);
        canvas.drawRoundRect(bounds, sz * cornerRatio, sz * cornerRatio, 
            paint);
        // The rim width is sz / rimDivisor. For example, sz 100 with rimDivisor 18 gives a 5.6 px
        // rim, and the selected rimDivisor of 27 gives 3.7 px.
        float indent = sz / rimDivisor;
        bounds.top += indent;
        bounds.bottom -= indent;
        bounds.left += indent;
        bounds.right -= indent;
        paint.setColor(faceColor);
        canvas.drawRoundRect(bounds, sz * innerCornerRatio, sz * innerCornerRatio,
            paint);
        if (textPaint != null)
        {
            // Centres the letter horizontally in the tile. The baseline centres textHeight
            // vertically and is then raised by sz / textDivisor.
            canvas.drawText(letter, rc.left + (sz - spacing) / 2.0f, rc.bottom - 
                (sz - textHeight - spacing) / 2.0f - sz / textDivisor, textPaint);
        }
    }

    /**
     * Egy felfelé mutató nyilat rajzol.
     * @param   cx  A nyíl közepének x-koordinátája.
     * @param   cy  A nyíl közepének y-koordinátája.
     * @param   u   A nyíl szárának fél hossza.
     * @param   v   A nyílhegy szárainak mérete.
     * @param   w   A vonalvégek kiegészítő hossza.
     */
    protected void drawArrowHead(Canvas canvas, float cx, float cy, 
        float u, float v, float w)
    {
        // The shaft runs from the tip down past the centre. The two head strokes leave the tip at
        // 45 degrees, with ends stretched by w/√2 along the diagonal.
        canvas.drawLine(cx, cy - u, cx, cy + u + w, linePaint);
        canvas.drawLine(cx + w / 1.414f, cy - u - w / 1.414f, 
            cx - v - w / 1.414f, cy - u + v + w / 1.414f, linePaint);
        canvas.drawLine(cx - w / 1.414f, cy - u - w / 1.414f, 
            cx + v + w / 1.414f, cy - u + v + w / 1.414f, linePaint);
    }

    /**
     * Két szomszédos cella közé az irányba elforgatott nyilat rajzol.
     * @param   cx  A nyíl közepének x-koordinátája.
     * @param   cy  A nyíl közepének y-koordinátája.
     * @param   vx  Az irány vízszintes összetevője (-1, 0 vagy 1).
     * @param   vy  Az irány függőleges összetevője (-1, 0 vagy 1).
     */
    protected void drawArrow(Canvas canvas, float cx, float cy, int vx, int vy)
    {
        // The arrow is drawn pointing up and rotated into place. For example, dx 1, dy 0 reads
        // entry 90 and points right. restore undoes the rotation.
        canvas.save();
        canvas.rotate(arrowOffsets[vy + 1][vx + 1], cx, cy);
        int size = controller.getBoard().size; 
        // this.size is the view width, and the local size is the board dimension. A 360 px view
        // with a 4x4 board gives m = 16.
        float m = (float) this.size / size / 5.625f;
        float v = m / 2.666f;
        float w = m / 2.0f;
        // Straight steps join closer cell centres than diagonal ones, so their shaft is cut to
        // 65%.
        if (Math.abs(vx) + Math.abs(vy) != 2) m *= 0.65f;
        linePaint.setStrokeWidth(w);
        linePaint.setColor(0xFF203050);
        // A thick dark stroke is drawn first and a thin light stroke on top, which leaves an
        // outline.
        drawArrowHead(canvas, cx, cy, m, v, w * 0.75f / 2);
        linePaint.setStrokeWidth(w / 4.0f);
        linePaint.setColor(0xFFA0A0A0);
        drawArrowHead(canvas, cx, cy, m, v, w * 0.75f / 8);
        canvas.restore();
    }

    /**
     * A tábla egy cellájának kirajzolása.
     * @param   c   A megjelenítő felület.
     * @param   sz  A cellaméret.
     * @param   x   A cella oszlopkoordinátája.
     * @param   y   A cella sorkoordinátája.
     * @param   yh  A felirat magassága.
     */
    protected void drawCell(Canvas c, float sz, int x, int y, int yh)
    {
        // An empty cell is shown as 'A'.
        Character chr = controller.getBoard().getLetter(x, y);
        if (chr == null) chr = 'A';
        String letter = String.valueOf(Character.toUpperCase(chr));
        boolean selected = isCellSet(x, y);
        textPaint.setColor(selected ? lightColor : darkColor);
        textPaint.setShadowLayer(cellSize * 0.02f, 0.0f, 0.0f, 
            selected ? selectedTextShadowColor : textShadowColor);
        int faceColor = tileColor;
        int rimColor = tileRimColor;
        float rimDivisor = tileRimDivisor;
        if (selected) 
        {
            faceColor = selectedColor;
            rimColor = selectedStrongColor;
            rimDivisor *= 1.5f;
        }
        if (drawArrows)
        {
            List path = controller.getPath();
            if (path != null)
            {
                // Path entries are read as int[]{column, row}. The first entry marks the starting
                // cell, whose colours go through ColorUtils.darken.
                int[] head = (int[]) path.get(0);
                if (head[0] == x && head[1] == y)
                {
                    faceColor = ColorUtils.darken(faceColor, 1.4f);
                    rimColor = ColorUtils.darken(rimColor, 1.4f);
                }
            }
        }
        // linePaint and boardRect are shared scratch objects here. onDraw resets both before
        // drawing the background.
        drawTile(c, boardRect, linePaint, textPaint, sz, x, y, sz * spacingScale,
            yh, letter, faceColor, rimColor, rimDivisor);
    }
    
    protected boolean isCellSet(int x, int y)
    {
        return controller.isCellSet(x, y);
    }

    /**
     * Egy nézetbeli pozíciót cellakoordinátákká alakít. A tábla szélén
     * túli pozíciókat az utolsó sorra, illetve oszlopra igazítja.
     * @param   x   A pozíció x-koordinátája.
     * @param   y   A pozíció y-koordinátája.
     * @param   nearCentre  Ha igaz, csak a cella középpontjához elég közeli
     *              pozíciót fogadja el.
     * @return      A cella oszlop- és sorindexe, vagy null, ha a pozíció
     *              nem esik cellára.
     */
    public int[] toCell(double x, double y, boolean nearCentre)
    {
        // Until the first onDraw, cellSize is -1, so positive coordinates give negative indices
        // and null. The (int) cast truncates toward zero, so points less than one cell left of or
        // above the board still map to index 0.
        double u = x / cellSize;
        double v = y / cellSize;
        int a = (int) u;
        int b = (int) v;
        if (a < 0 || b < 0) return null;
        int size = controller.getBoard().size;
        if (a >= size) a = size - 1; 
        if (b >= size) b = size - 1;
        if (!nearCentre) return new int[] { a, b };

        double dx = u - a - 0.5;
        double dy = v - b - 0.5;
        // 0.16 is 0.4 squared, so a touch counts only within 0.4 cell of the centre. An offset of
        // (0.3, 0.3) gives 0.18 and is rejected.
        return dx * dx + dy * dy < 0.4 * 0.4 ? new int[] { a, b } : null;
    }

    /**
     * Kirajzolja a tábla hátterét, a cellákat és szükség esetén a bejárás
     * nyilait.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(backgroundColor);
        boardRect.set(0, 0, size, getHeight());
        // This is integer division. A 350 px view over 4 cells gives 87, so the radius is 8.7.
        float cornerRadius = size / controller.getBoard().size * cornerRatio;
        canvas.drawRoundRect(boardRect, cornerRadius, cornerRadius, linePaint);
        if (controller == null) return;
        Board board = controller.getBoard();
        if (board == null) return;
        // cellSize below 1 means it is not computed yet. It and the text size are cached from the
        // first draw. With 350/4 = 87, two pixels are left unused at the right and bottom.
        if (cellSize < 1) 
        {
            cellSize = size / board.size;
            textPaint.setTextSize((int) (cellSize * textScale));
            textPaint.getTextBounds("Á", 0, 1, textBounds);
        }

        for (int y = 0; y < board.size; ++y)
        {
            for (int x = 0; x < board.size; ++x)
            {
                drawCell(canvas, cellSize, x, y, textBounds.height());
            }
        }
        if (!drawArrows) return;
        List path = controller.getPath();
        if (path != null)
        {
            linePaint.setColor(0xFF808080); 
            for (int i = 0; i < path.size() - 1; ++i)
            {
                int x1 = ((int[]) path.get(i))[0];
                int y1 = ((int[]) path.get(i))[1];
                int x2 = ((int[]) path.get(i + 1))[0];
                int y2 = ((int[]) path.get(i + 1))[1];
                // The arrow sits midway between the centres of the two consecutive path cells.
                drawArrow(canvas, cellSize * (x1 + x2 + 1) / 2.0f,
                    cellSize * (y1 + y2 + 1) / 2.0f, x2 - x1, y2 - y1);
            }
        }
    }

    /**
     * A nézet négyzet alakú, oldala a rendelkezésre álló szélesség.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The height spec is ignored, so the view is always a square as wide as offered.
        size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            controller.onTouchDown(event);
            break;
        case MotionEvent.ACTION_UP:
            controller.onTouchUp(event);
            break;
        case MotionEvent.ACTION_MOVE:
            controller.onTouchMove(event);
            break;
        }
        // Returning true consumes ACTION_DOWN, so the later MOVE and UP events of the gesture
        // arrive. Other actions, such as CANCEL, are not forwarded.
        return true;
    }

    public void setController(Controller controller)
    {
        this.controller = controller;
    }

    public void setDrawArrows(boolean drawArrows)
    {
        this.drawArrows = drawArrows;
    }
}
