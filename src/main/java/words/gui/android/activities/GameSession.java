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

/**
 * Serializable state of a multi-round game: the rounds in play order, the current position, the
 * shared word data and the difficulty.
 */
public class GameSession implements Serializable
{

    /**
     * Choices offered for setup.
     */
    public static final Integer[] sizeOptions =
                                                  { 2, 3, 4, 5, 6 };

    /**
     * Time limits are in seconds. The final null entry is a choice with no Difficulty instance.
     */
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
     * Holds RoundState objects in play order. reshuffleRemaining may reorder the entries from
     * currentIndex onward.
     */
    private List                  rounds;
    private int                   currentIndex;

    private int                   playerCount;
    private int                   totalWords;

    private Map                   wordCounts;
    private Board                 wordBank;
    private Difficulty            difficulty;

    /**
     * Creates roundCount rounds labelled with the stored player names by position. It shuffles
     * them at once if the shuffle preference is on.
     */
    public GameSession(Context context, Map wordCounts, Board wordBank, Difficulty difficulty2, int playerCount, int roundCount)
    {
        this.playerCount = playerCount;
        this.wordCounts = wordCounts;
        this.wordBank = wordBank;
        this.difficulty = difficulty2;
        rounds = new ArrayList();
        RoundState state;
        for (int i = 0; i < roundCount; i++)
        {
            state = new RoundState(i);
            state.setLabel(AppPreferences.getInstance(context).getPlayerName(i));
            rounds.add(state);
        }
        currentIndex = 0;

        // The sum of the score of every key in wordCounts, not the number of words.
        totalWords = 0;
        for (String w : (Set<String>) wordCounts.keySet())
        {
            totalWords += ScoreCalculator.getInstance().score(w);
        }

        boolean shuffled = AppPreferences.getInstance(context).getBoolean(R.string.shufflePreferenceKey, false);
        if (shuffled)
        {
            reshuffleRemaining(false);
        }

    }

    /**
     * @return the playerCount
     */
    public int getPlayerCount()
    {
        return playerCount;
    }

    /**
     * Returns the round's current position after any shuffle, or null when no round has that id.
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
     * Positions of the rounds whose word set contains the word. The list is empty when none does.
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
            if (round.getWordSet().contains(word))
            {
                indexes.add(index);
            }
            index++;
        }
        return indexes;

    }

    /**
     * Stores the results on the round at currentIndex and returns that round.
     */
    public RoundState prepareRound(Set wordSet, int score, Set wordsCouldHaveFound)
    {
        RoundState round = getCurrentRound();
        round.setWordData(wordSet, score, wordsCouldHaveFound);
        return round;
    }

    public void renameRound(Context context, int index, String name)
    {
        RoundState round = (RoundState) rounds.get(index);
        round.setLabel(name);
        // Stored under the round's original index, so the name stays with that slot even after the
        // rounds are shuffled.
        AppPreferences.getInstance(context).setPlayerName(round.index, name);
    }

    /**
     * Shuffles only the rounds not yet played. With mustChange set, it repeats until the order
     * differs from the current one.
     */
    public void reshuffleRemaining(boolean mustChange)
    {
        // With one round left, or none, there is nothing to reorder.
        if (!hasNextRound())
        {
            return;
        }
        List newRounds = new ArrayList();
        List completed = new ArrayList();
        List remaining = new ArrayList();

        // Rounds before currentIndex are finished and keep their positions.
        for (int i = 0; i <= currentIndex - 1; i++)
        {
            completed.add(rounds.get(i));
        }
        for (int i = currentIndex; i < getRoundCount(); i++)
        {
            remaining.add(rounds.get(i));
        }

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
        List it = new ArrayList();
        for (int i = 0; i < rounds.size(); i++)
        {
            RoundState r = (RoundState) rounds.get(i);
            // A round counts as complete when it found as many words as wordCounts has keys.
            if (r.getWordSet().size() == getWordCounts().size())
            {
                it.add(i);
            }
        }
        return it;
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
     * @return the totalWords
     */
    public int getTotalWords()
    {
        return totalWords;
    }

    public Map getWordCounts()
    {
        return wordCounts;
    }

    public Board getWordBank()
    {
        return wordBank;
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

    public void nextRound()
    {
        currentIndex++;
    }

    public boolean hasNextRound()
    {
        // Unlike isLastRound, this also answers false when currentIndex has already moved past the
        // end.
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
