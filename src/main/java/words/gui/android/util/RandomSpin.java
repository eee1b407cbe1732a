package words.gui.android.util;

/**
 * Véletlen kezdőszögű és irányú színátmenetes háttér. A színárnyalat a
 * sorparaméter szerint változik, kis véletlen eltéréssel.
 */
public class RandomSpin extends LetterGridBackground
{
    protected int direction;
    protected float startAngle;
    {
        // Runs before any constructor body, so each instance fixes its direction and start angle
        // once.
        direction = random.nextBoolean() ? -1 : 1;
        startAngle = 360 * random.nextFloat();
    }

    /**
     * Az adott pozícióhoz tartozó színárnyalat.
     * @param   x   Az oszlopparaméter. 
     * @param   y   A sorparaméter.
     */
    @Override
    public float hueAt(int x, int y)
    {
        // Rows sweep up to 180 degrees, plus 0–20 of jitter that is redrawn on every call. Java's
        // % keeps the sign, so with direction -1 a sum of 10 - 90 = -80 comes out as 80 through
        // abs.
        return Math.abs((startAngle + direction * (y / (float) rowCount * 
            180) + random.nextFloat() * 20) % 360);
    }

}
