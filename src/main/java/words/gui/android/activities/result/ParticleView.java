/*
 * Confetti animation for the result screen. start creates 100 particles once, using the view's
 * size at that moment, and invalidates; each onDraw draws every particle, advances them by a frame
 * factor and posts ParticleInvalidator to draw again, so the loop lasts as long as frames are
 * drawn. Pacing aims at one frame every 40 ms.
 */
package words.gui.android.activities.result;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.Random;

import words.data.RandomSource;

public class ParticleView extends View {
    private Particle[] particles;
    int width;
    int height;
    private final int particleCount = 100;
    Random random = RandomSource.random();
    Paint fillPaint;
    RectF rect = new RectF();
    Paint strokePaint;
    /**
     * Time of the previous frame; -1 until the first frame, which then gets no delay and no
     * scaling.
     */
    private long lastFrameTime = -1;
    private Handler handler;
    private Runnable invalidator;
    private long elapsed = -1;

    public ParticleView(Context context) {
        this(context, null);
    }

    public ParticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParticleView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xa0000000);
        handler = new Handler();
        invalidator = new ParticleInvalidator(this);
    }

    public void start(List<Integer> roundIndexes) {
        // Particles are built only on the first call; later calls keep the existing ones and their
        // colours and just invalidate.
        if (particles == null) {
            particles = new Particle[particleCount];
            width = this.getWidth();
            height = this.getHeight();
            strokePaint.setStrokeWidth(Math.max(2f, width / 120f));
            for (int i = 0; i < particleCount; ++i) {
                particles[i] = new Particle(this, i, roundIndexes);
            }
        }
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (particles != null) {
            for (int i = 0; i < particleCount; ++i) {
                particles[i].draw(canvas);
            }
            // aim for a frame every 40 ms and scale the movement when frames come late
            final long now = System.currentTimeMillis();
            long delay = 0;
            float frameFactor = 1.0f;
            if (lastFrameTime != -1) {
                elapsed = now - lastFrameTime;
                // Elapsed 30 ms gives delay 10 and factor 1; elapsed 55 ms gives delay 1 and
                // factor 1.375, so late frames move particles further instead of slowing them.
                delay = 40 - elapsed;
                if (delay < 0) {
                    delay = 1;
                }
                if (elapsed > 40) {
                    frameFactor = elapsed / 40.0f;
                }
            }
            lastFrameTime = System.currentTimeMillis();
            for (int i = 0; i < particleCount; ++i) {
                particles[i].update(frameFactor);
            }

            handler.postDelayed(invalidator, delay);
        }
    }

}
