package words.gui.android.activities.submitwords;

import java.io.Serializable;
import java.util.Set;

import words.data.Board;
import words.gui.android.activities.Difficulty;

/**
 * Serializable payload read through getExtraData. The sets are copied and sorted there, and
 * rejected words shorter than minLength are not listed.
 */
public class SubmitWordsData
        implements Serializable {
    public final Set rejectedWords;
    public final Set boardWords;
    public final Difficulty difficulty;
    public final Board board;
    public final int minLength;

    public SubmitWordsData(Set rejectedWords, Set boardWords, Difficulty difficulty, Board board, int minLength) {
        this.rejectedWords = rejectedWords;
        this.boardWords = boardWords;
        this.difficulty = difficulty;
        this.board = board;
        this.minLength = minLength;
    }
}
