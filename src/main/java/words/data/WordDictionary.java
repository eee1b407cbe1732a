package words.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps words bucketed by length for random picks, plus the WordIndex used for prefix and word
 * lookups. addToIndex and removeWord update both together.
 */
public abstract class WordDictionary {
	protected WordIndex index;
	protected List[] wordsByLength;
	protected SyncListener listener;
	protected Charset charset;

	public WordDictionary(WordIndex index) {
		this.index = index;
		// The index is the word length, so words longer than 36 characters cannot be stored.
		this.wordsByLength = new ArrayList[37];
		this.charset = Charset.forName("ISO-8859-1");
	}

	// Picks a key with a probability proportional to its weight.
	public static Character randomWeighted(Map charsByProbability) {
		double sum = 0;

		for (Iterator it = charsByProbability.values().iterator(); it.hasNext();) {
			sum += (Double) it.next();
		}

		double val = RandomSource.random().nextDouble() * sum;
		Iterator entries = charsByProbability.entrySet().iterator();
		Character letter = null;
		sum = 0;

		while (entries.hasNext()) {
			Map.Entry e = (Map.Entry) entries.next();
			letter = (Character) e.getKey();

			if (val >= sum + (Double) e.getValue()) {
				sum += (Double) e.getValue();
			} else {
				break;
			}
		}

		return letter;
	}

	public abstract Character randomLetter(boolean vowel);

	public String randomWord(int length) {
		String result = null;
		// Returns null when no word of that length is loaded.
		List list = wordsByLength[length];

		if (list != null) {
			result = (String) list.get(RandomSource.random().nextInt(list.size()));
		}

		return result;
	}

	public String randomWordInRange(int min, int maxDelta) {
		// maxDelta is exclusive: min 3 with maxDelta 4 gives lengths 3 to 6. Zero or negative
		// gives exactly min.
		int length = min + (maxDelta > 0 ? RandomSource.random().nextInt(maxDelta) : 0);
		return randomWord(length);
	}

	protected void insertWord(String word) {
		addToIndex(word);

		if (listener != null) {
			listener.onMessage(word);
		}
	}

	public void setListener(SyncListener listener) {
		this.listener = listener;
	}

	protected boolean loadLines(BufferedReader reader) throws IOException {
		boolean completed = false;
		String line = null;
		int progress = 0;

		while ((line = reader.readLine()) != null) {
			// Counts characters plus one per line break, close to bytes read in the single-byte
			// charset, to compare against the total given to onTotal.
			progress += line.length() + 1;

			// When onProgress returns false the load stops and load() returns false.
			if (listener == null || listener.onProgress(progress)) {
				insertWord(line);
			} else {
				return completed;
			}
		}

		completed = true;
		return completed;
	}

	public boolean load(InputStream stream) throws IOException {
		boolean completed = false;

		if (listener != null) {
			listener.onTotal(stream.available());
		}

		BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset));
		// mark(1) lets the one-character format probe be undone for the plain line format.
		reader.mark(1);

		if (reader.read() == '0') {// a leading '0' marks the encoded format
			completed = loadEncoded(reader);
		} else {
			reader.reset();
			completed = loadLines(reader);
		}

		return completed;
	}

	/**
	 * No duplicate check: adding a word twice stores it twice.
	 */
	public void addToIndex(String word) {
		int length = word.length();
		List list = wordsByLength[length];

		if (list == null) {
			list = new ArrayList();
			wordsByLength[length] = list;
		}

		list.add(word);
		index.add(word);
	}

	protected boolean loadEncoded(BufferedReader reader) throws IOException {
		boolean completed = false;
		char[] wordChars = new char[256];
		int ch;
		int wi = 0;
		int progress = 1;

		for (;;) {
			ch = reader.read() ^ '1';
			++progress;

			// A control character ends the word; it holds one more than the
			// length of the prefix the next word shares. -50 is the end of the stream.
			if (ch < 'A') {
				if (listener == null || listener.onProgress(progress)) {
					insertWord(String.copyValueOf(wordChars, 0, wi));

					if (ch != -50) {
						// For example, a control value of 4 keeps the first three characters for
						// the next word.
						wi = ch - '\001';
						continue;
					}

					completed = true;
				}

				return completed;
			}

			// Latin-1 code points stand in for the letters ő and ű.
			switch (ch) {
				case 245:
					ch = 337;
					break;
				case 251:
					ch = 369;
					break;
			}

			// wordChars holds at most 256 characters per word.
			wordChars[wi++] = (char) ch;
		}
	}

	public void removeWord(String word) {
		int length = word.length();
		List list = wordsByLength[length];

		if (list != null) {
			list.remove(word);

			if (list.size() == 0) {
				// An empty bucket goes back to null so randomWord returns null instead of calling
				// nextInt(0).
				wordsByLength[length] = null;
			}
		}

		index.remove(word);
	}

	public boolean isWord(String word) {
		MatchResult result = getStatus(word);
		return result == MatchResult.Word || result == MatchResult.WordAndPrefix;
	}

	protected MatchResult getStatus(String word) {
		return index.lookup(word);
	}
}
