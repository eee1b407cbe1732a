/*
 * One confetti square: the constructor sizes, colours and places it below its ParticleView from
 * the view's width and height, update moves it up and turns it by the frame factor, and draw
 * paints it rotated with the view's shared paints and rectangle.
 */
package words.gui.android.activities.result;

import android.graphics.Canvas;

import java.util.List;

import words.gui.android.util.AppUtils;
import words.gui.android.util.ColorUtils;

public class Particle {
    final ParticleView owner;
    float x;
    float y;
    float rotation;
    int size;
    int halfSize;
    int color;
    float spin;
    float speed;
    float cornerRadius;

    public Particle(ParticleView owner, int i, List<Integer> roundIndexes) {
        this.owner = owner;
        // Size runs from width/24 up to just under twice that, so width 480 gives 20 to 39 px;
        // nextInt needs a positive bound, so width must be at least 24 and height at least 17.
        size = owner.width / 24 + owner.random.nextInt(owner.width / 24);
        halfSize = size / 2;
        cornerRadius = size * 0.10f;
        if (roundIndexes == null) {
            color = ColorUtils.randomColor(192);
        } else {
            // Takes the hue of a randomly picked entry of roundIndexes, so colours mix among the
            // given rounds.
            final float hue = AppUtils.getInstance().hueOf(roundIndexes.get(owner.random.nextInt(roundIndexes.size())));
            final int hsvColor = ColorUtils.hsvColor(192, hue);
            color = hsvColor;
        }
        spin = 10 * owner.random.nextFloat() - 5;
        speed = (2.5f + owner.random.nextFloat()) * owner.height / 850f;
        x = owner.random.nextInt(owner.width);
        // start below the view, staggered by index
        float delay = owner.height * i / 85.0f + owner.random.nextInt(owner.height / 17);
        y = owner.height + 2 * size + delay;
    }

    public void update(double frameFactor) {
        y -= speed * frameFactor;
        rotation += spin * frameFactor;
    }

    public void draw(Canvas canvas) {
        // Skips squares more than two sizes beyond the top or bottom edge, a margin wide enough
        // for rotated corners.
        if (y + 2 * size < 0) {
            return;
        } else if (y - 2 * size > owner.height) {
            return;
        }
        canvas.save();
        canvas.rotate(rotation, x, y);
        owner.fillPaint.setColor(color);

        owner.rect.set(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        canvas.drawRoundRect(owner.rect, cornerRadius, cornerRadius, owner.fillPaint);
        canvas.drawRoundRect(owner.rect, cornerRadius, cornerRadius, owner.strokePaint);
        canvas.restore();
    }


}
