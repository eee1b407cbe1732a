/*
 * One Random shared by all callers, list shuffling with it, and a plain-text list format.
 */
package words.data;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The one Random the whole app draws from.
 */
public class RandomSource {
	private static Random instance = new Random();

	public static Random random() {
		return instance;
	}

	public static List shuffle(List list) {
		// Shuffles the list in place and returns the same list.
		Collections.shuffle(list, instance);
		return list;
	}

	/**
	 * Appends the header, then each word on a line of its own.
	 */
	public static void appendList(StringBuilder text, String header, List words) {
		// An empty list gives only the header, with no newline after it.
		text.append(header);

		for (Iterator it = words.iterator(); it.hasNext();) {
			text.append('\n').append(it.next());
		}
	}
}
