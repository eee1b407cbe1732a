/*
 * Supplies the app's WordDictionary as a CharUtils built on the given index.
 */
package words.gui.android;

import words.data.CharUtils;
import words.data.WordDictionary;
import words.data.WordIndex;

public class DictionaryFactory {
	public static WordDictionary createDictionary(WordIndex index) {
		return new CharUtils(index);
	}
}
