/*
 * Holds a multi-round game on one board. It keeps the shared word map, board, difficulty and
 * minimum word length, plus an ordered list of RoundState objects, each labelled with the saved
 * player name for its slot, and a pointer to the round being played. Callers store each round's
 * results with prepareRound and move on with nextRound after checking hasNextRound. Rounds can be
 * found by id or by a found word. The play order is shuffled at creation when the shuffle
 * preference is on, and again by reshuffleRemaining, which keeps rounds already played in place.
 */
package words.gui.android.activities;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import words.data.Board;
import words.data.RandomSource;
import words.data.ScoreCalculator;
import words.gui.android.R;
import words.gui.android.util.AppPreferences;

public class GameSession implements Serializable
{

    public static final Integer[] sizeOptions =
                                                  { 2, 3, 4, 5, 6 };

    public static final Difficulty[] difficulties =
                                                  { 
            new Difficulty(30,false),
            new Difficulty(30,true),
            new Difficulty(60,false),
            new Difficulty(60,true),
            new Difficulty(90,false),
            new Difficulty(90,true),
            new Difficulty(120,false),
            new Difficulty(120,true),
            new Difficulty(150,false),
            new Difficulty(180,false),
            new Difficulty(240,false),
            new Difficulty(300,false),
            new Difficulty(600,false),
            null
                                                  };

    public static final Integer[] playerCounts =
                                                  { 1, 2, 3, 4, 5, 6 };

    /**
     * The play order. currentIndex points into this list, while each RoundState keeps its creation
     * slot in its own index field.
     */
    private List                  rounds;
    private int                   currentIndex;

    private int                   minWordLength;
    private int                   totalScore;

    private Map                   wordMap;
    private Board                 board;
    private Difficulty            difficulty;

    /**
     * Round i gets the saved player name for slot i as its label. totalScore adds the score of
     * every key in wordMap.
     */
    public GameSession(Context context, Map wordMap, Board board, Difficulty difficulty, int minWordLength, int roundCount)
    {
        this.minWordLength = minWordLength;
        this.wordMap = wordMap;
        this.board = board;
        this.difficulty = difficulty;
        rounds = new ArrayList();
        RoundState state;
        for (int i = 0; i < roundCount; i++)
        {
            state = new RoundState(i);
            state.setLabel(AppPreferences.getInstance(context).getPlayerName(i));
            rounds.add(state);
        }
        currentIndex = 0;

        // The sum of the score of every word on the board.
        totalScore = 0;
        for (String w : (Set<String>) wordMap.keySet())
        {
            totalScore += ScoreCalculator.getInstance().score(w);
        }

        boolean shuffled = AppPreferences.getInstance(context).getBoolean(R.string.shufflePreferenceKey, false);
        if (shuffled)
        {
            // mustChange is false here, so a shuffle that returns the same order is accepted.
            reshuffleRemaining(false);
        }

    }

    /**
     * @return the minWordLength
     */
    public int getMinWordLength()
    {
        return minWordLength;
    }

    /**
     * Returns the position in the current play order, or null when no round matches. Rounds whose
     * id was never set hold -1, so searching for -1 finds the first of them.
     */
    public Integer findRoundIndexById(long id)
    {
        Iterator i = rounds.iterator();
        int index = 0;
        RoundState round;
        while (i.hasNext())
        {
            round = (RoundState) i.next();
            if (round.roundId == id)
            {
                return index;
            }
            index++;
        }
        return null;
    }

    /**
     * Returns the play-order positions of rounds whose found words include the given word. Every
     * round needs its word data set first, because getFoundWords returns null before setWordData.
     */
    public List indexesContaining(String word)
    {
        List indexes = new ArrayList();
        Iterator i = rounds.iterator();
        int index = 0;
        RoundState round;
        while (i.hasNext())
        {
            round = (RoundState) i.next();
            if (round.getFoundWords().contains(word))
            {
                indexes.add(index);
            }
            index++;
        }
        return indexes;

    }

    /**
     * Stores the results on the round at currentIndex without advancing; nextRound does the
     * advancing.
     */
    public RoundState prepareRound(Set foundWords, int score, Set rejectedWords)
    {
        RoundState round = getCurrentRound();
        round.setWordData(foundWords, score, rejectedWords);
        return round;
    }

    /**
     * index is a play-order position, but the name is saved under the round's own index field.
     * After a shuffle, the name therefore still goes to the slot the constructor read it from.
     */
    public void renameRound(Context context, int index, String name)
    {
        RoundState round = (RoundState) rounds.get(index);
        round.setLabel(name);
        AppPreferences.getInstance(context).setPlayerName(round.index, name);
    }

    public void reshuffleRemaining(boolean mustChange)
    {
        // With one round left, or none, there is nothing to reorder.
        if (!hasNextRound())
        {
            return;
        }
        // Rounds before currentIndex stay in place, while the current round and all later ones are
        // shuffled together, so the current round can move. For example, with 4 rounds at
        // currentIndex 1, round 0 stays first and rounds 1 to 3 are reordered.
        List newRounds = new ArrayList();
        List completed = new ArrayList();
        List remaining = new ArrayList();

        for (int i = 0; i <= currentIndex - 1; i++)
        {
            completed.add(rounds.get(i));
        }
        for (int i = currentIndex; i < getRoundCount(); i++)
        {
            remaining.add(rounds.get(i));
        }

        // With mustChange, shuffling repeats until the new list differs from the old one.
        // RoundState does not override equals, so the lists are compared by round identity and
        // order. hasNextRound ensures at least two rounds remain, so a different order exists.
        do
        {
            remaining = RandomSource.shuffle(remaining);
            newRounds.clear();
            newRounds.addAll(completed);
            newRounds.addAll(remaining);
        } while (mustChange && newRounds.equals(rounds));
        rounds = newRounds;
    }

    public List findCompleteRounds()
    {
        List indexes = new ArrayList();
        for (int i = 0; i < rounds.size(); i++)
        {
            RoundState r = (RoundState) rounds.get(i);
            // A round counts as complete when it found as many words as wordMap has keys.
            if (r.getFoundWords().size() == getWordMap().size())
            {
                indexes.add(i);
            }
        }
        return indexes;
    }

    public RoundState findRoundById(long id)
    {
        for (Iterator i = rounds.iterator(); i.hasNext();)
        {
            RoundState round = (RoundState) i.next();
            if (round.roundId == id)
            {
                return round;
            }
        }
        return null;
    }

    /**
     * @return the totalScore
     */
    public int getTotalScore()
    {
        return totalScore;
    }

    public Map getWordMap()
    {
        return wordMap;
    }

    public Board getBoard()
    {
        return board;
    }

    public Difficulty getDifficulty()
    {
        return difficulty;
    }

    public int getRoundCount()
    {
        return rounds.size();
    }

    /**
     * @return the rounds
     */
    public List getRounds()
    {
        return rounds;
    }

    /**
     * This does no bounds check. Callers check hasNextRound first, because getCurrentRound past
     * the last round would throw IndexOutOfBoundsException.
     */
    public void nextRound()
    {
        currentIndex++;
    }

    /**
     * True while another round follows the current one. With 3 rounds, index 1 gives 2 < 3, which
     * is true, and index 2 gives 3 < 3, which is false.
     */
    public boolean hasNextRound()
    {
        return (currentIndex + 1 < rounds.size());
    }

    public RoundState getCurrentRound()
    {
        return (RoundState) rounds.get(currentIndex);
    }

    public int getCurrentIndex()
    {
        return currentIndex;
    }

    public boolean hasMultipleRounds()
    {
        return getRoundCount() > 1;
    }

    public boolean isLastRound()
    {
        return currentIndex == getRoundCount() - 1;
    }
}
