/*
 * At class load, splits the letters and their weights into a vowel table and a consonant table.
 * Each random letter is then a weighted draw from one of the two tables through the inherited
 * randomWeighted.
 */
package words.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws board letters by rough Hungarian letter frequencies (per cent), limited to the letters of
 * the shipped dictionary.
 */
public class CharUtils extends WordDictionary {
	private static final String VOWELS = "aáeéiíoóöőuúüű";
	/**
	 * These maps must be declared above the static block, because static initialisers run in
	 * textual order.
	 */
	protected static Map vowels = new HashMap();
	protected static Map consonants = new HashMap();

	static {
		String letters = "aábcdeéfghiíjklmnoóöprstuúüvyz";
		// Weights match the letters string by position. The loop runs over weights.length, so both
		// lists must keep the same length.
		double[] weights = { 8.9, 3.4, 1.9, 1.0, 1.9, 10.0, 3.9, 0.9, 3.1, 1.3, 4.4, 0.4, 1.5, 4.9,
				6.5, 3.4, 5.7, 4.3, 0.9, 1.0, 1.1, 4.9, 6.2, 7.5, 1.2, 0.3, 0.5, 2.1, 2.1, 4.3 };

		for (int i = 0; i < weights.length; ++i) {
			Character c = letters.charAt(i);
			(isVowel(c) ? vowels : consonants).put(c, weights[i]);
		}
	}

	public CharUtils(WordIndex index) {
		super(index);
	}

	@Override
	public Character randomLetter(boolean vowel) {
		return randomWeighted(vowel ? vowels : consonants);
	}

	/**
	 * Expects a lowercase letter.
	 */
	public static boolean isVowel(Character c) {
		// Uppercase letters are not in VOWELS, so they count as consonants.
		return VOWELS.indexOf(c.charValue()) >= 0;
	}
}
