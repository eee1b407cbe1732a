/*
 * Orders words for the found-words TreeSet, either by the app's Collator or, with sortByLength,
 * shorter words first and the Collator only among equal lengths, e.g. "zoo" before "abcd". null
 * sorts before any string. Words the Collator rates equal count as one element in a TreeSet.
 */
package words.gui.android.activities.game;

import java.text.Collator;
import java.util.Comparator;

import words.gui.android.util.AppUtils;

class WordComparator implements Comparator {

  private static final Collator collator = AppUtils.getInstance().getCollator();

  /** Flag to indicate that ordering is based on length first, then on lexicographical order. */
  private boolean sortByLength = false;

  public WordComparator(final boolean sortByLength) {

    this.sortByLength = sortByLength;
  }

  public int compareWords(final String s1, final String s2) {
    if (s1 == s2) {
      return 0;
    }
    if (s1 == null) {
      return -1;
    }
    if (s2 == null) {
      return 1;
    }
    if (!sortByLength || s1.length() == s2.length())
      return collator.compare(s1, s2);
    else
      return s1.length() - s2.length();
  }

  /** {@inheritDoc} */
  @Override
  public int compare(final Object o1, final Object o2) {

    return compareWords((String) o1, (String) o2);
  }

}
