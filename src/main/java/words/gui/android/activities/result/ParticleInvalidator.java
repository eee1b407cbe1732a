/*
 * Posted by ParticleView's handler to ask for the next frame; the onDraw this triggers posts it
 * again, which keeps the animation going.
 */
package words.gui.android.activities.result;

class ParticleInvalidator implements Runnable {
    final ParticleView particleView;

    ParticleInvalidator(ParticleView particleView) {
        this.particleView = particleView;
    }

    @Override
    public void run() {
        particleView.invalidate();
    }
}
