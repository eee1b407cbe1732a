/*
 * Per-round record in a GameSession. It holds the player label, the found and rejected words, the
 * score, a round id and the slot index fixed at creation. setWordData assigns the word data and
 * score together.
 */
package words.gui.android.activities;

import java.io.Serializable;
import java.util.Set;

public class RoundState implements Serializable
{
    private Set    foundWords;
    private Set    rejectedWords;
    private String label;
    private int    score;
    /**
     * Holds -1 until setRoundId is called. GameSession reads this field directly in its id
     * lookups.
     */
    long           roundId = -1;
    /**
     * The slot given at construction. It stays the same when the session reorders its rounds, and
     * it keys the saved player name.
     */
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
     * Word and score data stay null until this is called, so getFoundWords returns null before
     * then.
     */
    public void setWordData(Set foundWords, int score, Set rejectedWords)
    {
        this.foundWords = foundWords;
        this.score = score;
        this.rejectedWords = rejectedWords;
    }

    public Set getFoundWords()
    {
        return foundWords;
    }

    public Set getRejectedWords()
    {
        return rejectedWords;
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
