/*
 * Reports the one hue given at construction for every grid position, whatever the coordinates.
 */
package words.gui.android.util;

public class FixedSpin extends LetterGridBackground
{

    protected float hue;

    public FixedSpin(float hue)
    {
        this.hue = hue;
    }

    @Override
    protected float hueAt(int x, int y)
    {
        return hue;
    }

}
