/*
 * Adds six words and checks every kind of lookup result. It then removes words and checks that
 * prefixes with no word left under them become None.
 */
package words.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The index the solver prunes with and isWord asks. */
public class TrieIndexTest {

	@Test
	public void lookupTellsWordsFromPrefixesAndPrunesOnRemove() {
		TrieIndex index = new TrieIndex();
		for (String word : new String[] { "ab", "abc", "abcd", "abd", "ac", "xyzzy" }) {
			index.add(word);
		}
		// "a" is not a word but starts several words, so it is Prefix. "ab" is a word and also
		// starts "abc", so it is WordAndPrefix.
		assertEquals(MatchResult.Prefix, index.lookup("a"));
		assertEquals(MatchResult.None, index.lookup("q"));
		assertEquals(MatchResult.WordAndPrefix, index.lookup("ab"));
		assertEquals(MatchResult.Word, index.lookup("ac"));
		assertEquals(MatchResult.Prefix, index.lookup("xy"));
		assertEquals(MatchResult.None, index.lookup("ae"));
		assertEquals(MatchResult.WordAndPrefix, index.lookup("abc"));
		assertEquals(MatchResult.Word, index.lookup("abd"));
		assertEquals(MatchResult.Prefix, index.lookup("xyz"));
		assertEquals(MatchResult.None, index.lookup("abx"));
		// A lookup that goes past the end of a stored word finds nothing.
		assertEquals(MatchResult.None, index.lookup("xyzzyx"));

		index.remove("abc");
		index.remove("abcd");
		index.remove("abd");
		// With "abc", "abcd" and "abd" gone, "ab" keeps its word flag but loses its prefix part.
		assertEquals(MatchResult.Word, index.lookup("ab"));
		assertEquals(MatchResult.None, index.lookup("abc"));
		index.remove("ac");
		assertEquals(MatchResult.None, index.lookup("ac"));
		// "ab" remains, so "a" still leads to a word.
		assertEquals(MatchResult.Prefix, index.lookup("a"));
		index.remove("xyzzy");
		// "xyzzy" was the only word under "x", so removing it removes the whole chain.
		assertEquals(MatchResult.None, index.lookup("xy"));
		assertEquals(MatchResult.None, index.lookup("x"));
	}
}
