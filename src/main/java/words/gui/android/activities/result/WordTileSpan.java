package words.gui.android.activities.result;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import java.util.List;

import words.gui.android.util.AppUtils;

/**
 * Replacement span that draws a word followed by one tile, in that round's colour, per round that
 * found it, two tiles per column. Its measurements are cached per word in the activity.
 */
class WordTileSpan
        extends ReplacementSpan {
    private String word;
    private List roundIndexes;
    private int roundCount;
    private final ResultActivity activity;

    private int gap;
    private int tileSize;
    private int textWidth;
    private Integer totalWidth;

    WordTileSpan(ResultActivity activity, String word, int roundCount, List roundIndexes) {
        this.activity = activity;
        this.word = word;
        this.roundCount = roundCount;
        this.roundIndexes = roundIndexes;
    }

    private void applyTypeface(Paint paint) {
        if (isComplete()) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            paint.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Compact spans draw no tiles: either no round found the word or roundCount is at most 2.
     */
    private boolean isCompact() {
        return roundIndexes.size() == 0 || roundCount <= 2;
    }

    /**
     * The word counts as complete once every round has found it; it is then drawn bold and white.
     */
    private boolean isComplete() {
        return roundIndexes.size() == roundCount;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setAntiAlias(true);
        // totalWidth is an Integer that stays null until getSize runs, so this box assumes the
        // span was measured first. The box extends one eighth of the line height past both ends.
        if (activity.isSelected(word)) {
            float padding = (bottom - top) / 8f;
            RectF rect = new RectF(
                    x - padding,
                    top,
                    x + totalWidth + padding,
                    bottom - 1
            );
            paint.setColor(0xFF000000);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(rect, paint);
            paint.setColor(0xFF808080);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(rect.height() / 16f);
            canvas.drawRect(rect, paint);
        }
        // Text color is white when complete, gray when no round found it, the first round's color
        // when no tiles follow, and near-white otherwise.
        if (isComplete()) {
            paint.setColor(0xFFFFFFFF);
        } else if (roundIndexes.size() == 0) {
            paint.setColor(0xFF909090);
        } else if (isCompact()) {
            paint.setColor(AppUtils.getInstance()
                    .colorForIndex(((Integer) roundIndexes.get(0)).intValue()));
        } else {
            paint.setColor(0xFFF0F0F0);
        }
        applyTypeface(paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(word, 0, word.length(), x, y, paint);
        if (!isCompact()) {
            paint.setAntiAlias(false);
            paint.setStyle(Paint.Style.FILL);
            // Colored tiles after the text, laid out in columns of two rows
            for (int i = 0; i < roundIndexes.size(); i++) {
                // Tiles 0 and 1 share the first column, 2 and 3 the next, and so on. Even indexes
                // sit on the baseline and odd ones one tile plus gap above.
                int px = (int) (i / 2 * (tileSize + gap) + x) + textWidth + gap;
                int py = y - i % 2 * (tileSize + gap) - tileSize;
                Rect rect = new Rect(
                        px,
                        py,
                        px + tileSize,
                        py + tileSize
                );
                paint.setColor(AppUtils.getInstance()
                        .colorForIndex(((Integer) roundIndexes.get(i)).intValue()));
                canvas.drawRect(rect, paint);
            }
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The cached array order is gap, tileSize, textWidth, totalWidth and must match
        // putSpanMetrics below.
        Integer[] metrics = activity.getSpanMetrics(word);
        if (metrics != null) {
            gap = metrics[0];
            tileSize = metrics[1];
            textWidth = metrics[2];
            totalWidth = metrics[3];
            return totalWidth.intValue();
        } else {
            // Measures with the same typeface draw will use, so the text width matches the drawn
            // text.
            applyTypeface(paint);
            textWidth = Math.round(paint.measureText(word));
            if (isCompact()) {
                totalWidth = textWidth;
            } else {
                // Tiles are sized from the regular width of "w". For example, charWidth 20 gives
                // gap 4 and tileSize 8, so two stacked tiles span 20. With 5 rounds, (5 + 1) / 2
                // = 3 columns add 36.
                paint.setTypeface(Typeface.DEFAULT);
                int charWidth = (int) paint.measureText("w");
                gap = Math.max(1, (int) (charWidth * 0.2));
                tileSize = (charWidth - gap) / 2;
                totalWidth = textWidth + (gap + tileSize) * ((roundIndexes.size() + 1) / 2);
            }
            activity.putSpanMetrics(word, new Integer[]{
                    gap, tileSize, textWidth, totalWidth
            });
            return totalWidth.intValue();
        }
    }
}
