/*
 * Holds one shared set of game data: the main dictionary loaded from the "dict" asset into a
 * TrieIndex, an optional thesaurus from "thes", a user dictionary over it, the SQLite store and
 * its stored user word edits, and lazily read player names. initialize loads on its first call, or
 * the first after release; later calls return the same instance with only the context replaced.
 */
package words.gui.android;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import words.data.SyncListener;
import words.data.Thesaurus;
import words.data.TrieIndex;
import words.data.UserDictionary;
import words.data.WordDictionary;
import words.gui.android.db.WordsDatabase;

public class GameData {
	private static GameData instance = new GameData();
	private WordDictionary dictionary;
	private UserDictionary userDictionary;
	private WordsDatabase database;
	private List[] userWordLists;
	private Thesaurus thesaurus;
	private Context context;
	private List playerNames;

	private GameData() {
	}

	public static GameData getInstance(Context context) {
		return initialize(context, null);
	}

	/**
	 * Returns null when the listener stops the load or an IOException occurs; dictionary then
	 * stays null, so the next call loads again.
	 */
	public static GameData initialize(Context context, SyncListener listener) {
		GameData ret = null;
		instance.context = context;

		if (instance.dictionary == null) {
			WordDictionary dict = DictionaryFactory.createDictionary(new TrieIndex());
			dict.setListener(listener);

			try (InputStream dictStream = context.getAssets().open("dict")) {
				if (!dict.load(dictStream)) {
					return ret;
				}

				Thesaurus thesaurus = new Thesaurus();

				// A missing "thes" asset leaves an empty Thesaurus rather than failing the load.
				try (InputStream thesStream = context.getAssets().open("thes")) {
					thesaurus.load(thesStream);
				} catch (FileNotFoundException e) {
				}

				instance.userDictionary = new UserDictionary(dict);
				instance.dictionary = dict;
				instance.thesaurus = thesaurus;
				instance.database = new WordsDatabase(context);
				// Runs after the main words are indexed so stored additions and deletions apply on
				// top; yields null or the redundant edits it removed.
				instance.userWordLists = instance.database.applyUserWords(dict);
			} catch (IOException e) {
				e.printStackTrace();
				return ret;
			}
		}

		return instance;
	}

	/**
	 * Clears only the dictionary, which makes the next initialize reload everything.
	 */
	public static void release() {
		instance.dictionary = null;
	}

	public List[] getUserWordLists() {
		return userWordLists;
	}

	public WordDictionary getDictionary() {
		return dictionary;
	}

	public Thesaurus getThesaurus() {
		return thesaurus;
	}

	public UserDictionary getUserDictionary() {
		return userDictionary;
	}

	public WordsDatabase getDatabase() {
		return database;
	}

	public List getPlayerNames() {
		// Read once from a UTF-16 asset, one name per line; if it cannot be opened the list stays
		// null and is retried next call.
		if (playerNames == null) {
			try (InputStream sampleNames = context.getAssets().open("names")) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(sampleNames, Charset.forName("UTF-16")));
				playerNames = new ArrayList();
				String line = null;

				while ((line = reader.readLine()) != null) {
					playerNames.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return playerNames;
	}

}
