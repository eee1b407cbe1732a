/*
 * Maps each word to its definition, read from a UTF-8 stream where each line holds the word, one
 * space, then the definition text; a repeated word keeps its last definition.
 */
package words.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class Thesaurus {
	private Map entries = new HashMap();

	public String getDefinition(String word) {
		return (String) entries.get(word);
	}

	public void load(InputStream stream) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charset.forName("UTF-8")));
		String line = null;

		while ((line = reader.readLine()) != null) {
			// Only the first space splits the line, so definitions may contain spaces; a line with
			// no space gives -1 and substring throws.
			int p = line.indexOf(' ');
			String word = line.substring(0, p);
			String def = line.substring(p + 1, line.length());
			entries.put(word, def);
		}
	}

	public boolean isEmpty() {
		return entries.isEmpty();
	}
}
