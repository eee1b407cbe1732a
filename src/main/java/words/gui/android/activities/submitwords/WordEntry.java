/*
 * A row model for the word list. toggle flips inDictionary, and hasChanged compares it with the
 * starting wasInDictionary, so toggling twice reports no change.
 */
package words.gui.android.activities.submitwords;

/**
 * One row of the submit list: a word, whether the dictionary held it when the screen opened, and
 * whether it holds it now. The separators mark the boundary between the board's words and the
 * rejected words.
 */
class WordEntry {
    final String word;
    final boolean wasInDictionary;
    /**
     * The only non-final field; toggle is its only writer here.
     */
    boolean inDictionary;
    final boolean bottomSeparator;
    final boolean topSeparator;

    WordEntry(String word, boolean wasInDictionary, boolean inDictionary, boolean bottomSeparator, boolean topSeparator) {
        this.word = word;
        this.wasInDictionary = wasInDictionary;
        this.inDictionary = inDictionary;
        this.bottomSeparator = bottomSeparator;
        this.topSeparator = topSeparator;
    }

    void toggle() {
        inDictionary = !inDictionary;
    }

    boolean hasChanged() {
        return wasInDictionary != inDictionary;
    }
}
