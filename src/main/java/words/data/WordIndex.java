/*
 * A word store that answers lookups with a MatchResult and takes words one at a time.
 */
package words.data;

public interface WordIndex {
	void add(String word);

	MatchResult lookup(String word);

	void remove(String word);
}
