package words.gui.android.activities;

import java.io.Serializable;
import java.util.Set;

/**
 * Results for one round. index is the position it was created at and stays fixed when rounds are
 * shuffled.
 */
public class RoundState implements Serializable
{
    private Set    wordSet;
    private Set    altSet;
    private String label;
    private int    score;
    /**
     * -1 until setRoundId assigns an id.
     */
    long           roundId = -1;
    public final int index;

    public RoundState(int index)
    {
        this.index = index;
    }

    public String getLabel()
    {
        return label;
    }

    public void setRoundId(long id)
    {
        roundId = id;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Word and score data stay null until this is called, so getWordSet returns null before then.
     */
    public void setWordData(Set wordSet, int score, Set wordsCouldHaveFound)
    {
        this.wordSet = wordSet;
        this.score = score;
        this.altSet = wordsCouldHaveFound;
    }

    public Set getWordSet()
    {
        return wordSet;
    }

    public Set getAltSet()
    {
        return altSet;
    }

    public int getScore()
    {
        return score;
    }

    public long getRoundId()
    {
        return roundId;
    }
}
