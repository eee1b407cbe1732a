/*
 * Loads a three-word asset through a listener that records events and can refuse to continue, then
 * checks which words arrived. It also checks the weighted draw and the vowel and consonant letter
 * draws.
 */
package words.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import words.gui.android.DictionaryFactory;

/** Loading the dictionary asset, random picks and letter draws. */
public class WordDictionaryTest {
	/**
	 * Three lines of 5, 6 and 4 bytes in ISO-8859-1, where ö takes one byte: 15 bytes in all.
	 */
	private static final byte[] LINES = "alma\nablak\nkör\n".getBytes(StandardCharsets.ISO_8859_1);

	/**
	 * stopAfter is the highest progress value the listener accepts, and completes is the value
	 * load must return.
	 */
	private static WordDictionary load(List events, int stopAfter, boolean completes) throws Exception {
		WordDictionary dictionary = DictionaryFactory.createDictionary(new TrieIndex());
		dictionary.setListener(new SyncListener() {
			public void onTotal(int value) {
				events.add("total " + value);
			}

			public void onMessage(String value) {
			}

			public boolean onProgress(int value) {
				events.add(value);
				// Returning false stops the load, so any progress past stopAfter ends it.
				return value <= stopAfter;
			}
		});
		assertEquals(completes, dictionary.load(new ByteArrayInputStream(LINES)));
		return dictionary;
	}

	@Test
	public void plainLinesLoadWithProgressAndBackStopsTheLoad() throws Exception {
		List events = new ArrayList();
		WordDictionary dictionary = load(events, Integer.MAX_VALUE, true);
		// Progress is counted in bytes: the total is 15 and the last progress value reaches 15.
		assertEquals("total " + LINES.length, events.get(0));
		assertEquals(LINES.length, events.get(events.size() - 1));
		assertTrue(dictionary.isWord("alma") && dictionary.isWord("ablak") && dictionary.isWord("kör"));
		assertFalse(dictionary.isWord("alm"));
		// Each length has only one word here, so randomWord(4) can only return "alma". No word has
		// six letters, which gives null.
		assertEquals("alma", dictionary.randomWord(4));
		assertEquals("kör", dictionary.randomWord(3));
		assertNull(dictionary.randomWord(6));

		// The listener refuses any progress above 5. "alma", whose line ends at byte 5, is kept
		// and "ablak" is not, so load returns false.
		dictionary = load(new ArrayList(), 5, false);
		assertTrue(dictionary.isWord("alma"));
		assertFalse(dictionary.isWord("ablak"));
		assertNull(dictionary.randomWord(5));
	}

	@Test
	public void randomWeightedDrawsEveryKeyByItsWeight() {
		String keys = "abc";
		for (int heavy = 0; heavy < keys.length(); heavy++) {
			Map weights = new LinkedHashMap();
			for (int i = 0; i < keys.length(); i++) {
				// One key weighs 1 and the others weigh 0, so every draw must return the heavy
				// key.
				weights.put(keys.charAt(i), i == heavy ? 1.0 : 0.0);
			}
			for (int draw = 0; draw < 50; draw++) {
				assertEquals((Character) keys.charAt(heavy), WordDictionary.randomWeighted(weights));
			}
		}
		Map even = new LinkedHashMap();
		for (int i = 0; i < keys.length(); i++) {
			even.put(keys.charAt(i), 1.0);
		}
		Set drawn = new HashSet();
		// With equal weights, 300 draws reach all three keys except in a negligibly unlikely case.
		for (int draw = 0; draw < 300; draw++) {
			drawn.add(WordDictionary.randomWeighted(even));
		}
		assertEquals(3, drawn.size());

		WordDictionary dictionary = DictionaryFactory.createDictionary(new TrieIndex());
		for (int draw = 0; draw < 100; draw++) {
			// true must draw from the vowel table and false from the consonant table.
			assertTrue(CharUtils.isVowel(dictionary.randomLetter(true)));
			assertFalse(CharUtils.isVowel(dictionary.randomLetter(false)));
		}
	}
}
