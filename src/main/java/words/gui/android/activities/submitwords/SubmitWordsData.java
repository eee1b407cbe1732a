package words.gui.android.activities.submitwords;

import java.io.Serializable;
import java.util.Set;

import words.data.Board;
import words.gui.android.activities.Difficulty;

/**
 * Serializable payload read through getExtraData. The sets are copied and sorted there, and
 * candidates shorter than minLength are not listed.
 */
public class SubmitWordsData
        implements Serializable {
    public final Set candidateWords;
    public final Set submittedWords;
    public final Difficulty source;
    public final Board settings;
    public final int minLength;

    public SubmitWordsData(Set candidateWords, Set submittedWords, Difficulty source, Board settings, int minLength) {
        this.candidateWords = candidateWords;
        this.submittedWords = submittedWords;
        this.source = source;
        this.settings = settings;
        this.minLength = minLength;
    }
}
