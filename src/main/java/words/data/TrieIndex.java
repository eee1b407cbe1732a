/*
 * Indexes words by their first two characters: a map from the first character to a map from the
 * second character to the list of words starting with that pair. lookup tells whether a string is
 * a stored word, the start of a longer one, both, or neither, by scanning only the one list for
 * its first two characters. remove prunes emptied lists and maps so later lookups report None.
 */
package words.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TrieIndex implements WordIndex {
	protected Map branches = new HashMap();

	@Override
	public void add(String word) {
		// Needs at least two characters, since charAt(1) is read unguarded.
		Character c = word.charAt(0);
		Map curNode = (Map) branches.get(c);

		if (curNode == null) {
			curNode = new HashMap();
			branches.put(c, curNode);
		}

		c = word.charAt(1);
		List list = (List) curNode.get(c);

		if (list == null) {
			list = new ArrayList();
			curNode.put(c, list);
		}

		list.add(word);
	}

	@Override
	public MatchResult lookup(String word) {
		Map curNode = (Map) branches.get(word.charAt(0));
		MatchResult ret = MatchResult.None;

		if (curNode != null) {
			int length = word.length();

			// Any stored word starting with this one character makes it a prefix.
			if (length == 1) {
				ret = MatchResult.Prefix;
			} else {
				List list = (List) curNode.get(word.charAt(1));

				if (list == null) {
					ret = MatchResult.None;
				} else {
					if (length == 2) {
						if (list.contains(word)) {
							// Every word in this list starts with these two characters, so any
							// other entry besides the match extends it; e.g. a list holding "ab"
							// and "abc" gives WordAndPrefix.
							if (list.size() == 1) {
								ret = MatchResult.Word;
							} else {
								ret = MatchResult.WordAndPrefix;
							}
						} else {
							ret = MatchResult.Prefix;
						}
					} else {
						// For "cat" with list "cat", "cats": "cat" sets exact, "cats" sets prefix,
						// giving WordAndPrefix; no match leaves None.
						boolean prefix = false;
						boolean exact = false;

						for (Iterator it = list.iterator(); it.hasNext();) {
							String item = (String) it.next();

							if (item.startsWith(word, 0)) {
								if (item.length() == length) {
									exact = true;
								} else {
									prefix = true;
								}

								if (prefix && exact) {
									break;
								}
							}
						}

						if (prefix && exact) {
							ret = MatchResult.WordAndPrefix;
						} else if (prefix) {
							ret = MatchResult.Prefix;
						} else if (exact) {
							ret = MatchResult.Word;
						}
					}
				}
			}
		}

		return ret;
	}

	@Override
	public void remove(String word) {
		Character c = word.charAt(0);
		Map cMap = (Map) branches.get(c);

		if (cMap != null) {
			Character next = word.charAt(1);
			List list = (List) cMap.get(next);

			if (list != null) {
				list.remove(word);

				// Emptied lists and first-level maps are dropped, so lookup returns None instead
				// of Prefix for letters with no words left.
				if (list.size() == 0) {
					cMap.remove(next);

					if (cMap.size() == 0) {
						branches.remove(c);
					}
				}
			}
		}
	}

}
