/*
 * Value object for a time limit and a hints flag. Two instances are equal only when both fields
 * match.
 */
package words.gui.android.activities;

import java.io.Serializable;

public class Difficulty implements Serializable
{
    public final Integer timeLimit;
    public final boolean hintsEnabled;

    public Difficulty(Integer timeLimit, boolean hintsEnabled)
    {
        this.timeLimit = timeLimit;
        this.hintsEnabled = hintsEnabled;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof Difficulty))
        {
            return false;
        }
        return ((Difficulty) o).timeLimit.equals(timeLimit) && ((Difficulty) o).hintsEnabled == hintsEnabled;
    }

    /**
     * Equal objects share a hash. For example, 60 seconds with hints gives 60 + 20000 = 20060, and
     * 60 seconds without hints gives 60.
     */
    @Override
    public int hashCode()
    {
        return timeLimit + (hintsEnabled ? 20000 : 0);
    }
}
