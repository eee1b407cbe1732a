/*
 * A shared instance that scores a word by its length, so "alma" scores 4.
 */
package words.data;

public class ScoreCalculator {
	private static ScoreCalculator instance = new ScoreCalculator();

	public static ScoreCalculator getInstance() {
		return instance;
	}

	/**
	 * One point a letter.
	 */
	public int score(String word) {
		return word.length();
	}
}
