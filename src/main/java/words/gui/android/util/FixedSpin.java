package words.gui.android.util;

/**
 * Gives every cell the same hue and ignores both position parameters.
 */
public class FixedSpin extends LetterGridBackground
{

    protected float value;

    public FixedSpin(float value)
    {
        this.value = value;
    }

    @Override
    protected float hueAt(int x, int y)
    {
        return value;
    }

}
