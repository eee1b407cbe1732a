/*
 * Ranks results by higher score ratio first, breaking ties by the smaller row id, so for equal
 * ratios the earlier saved game comes first; e.g. 0.8 against 0.5 returns -1.
 */
package words.gui.android.db;

import java.util.Comparator;

class ResultComparator implements Comparator {
	final WordsDatabase database;

	ResultComparator(WordsDatabase database) {
		this.database = database;
	}

	public int compareResults(GameResult r1, GameResult r2) {
		double ratio1 = r1.getScoreRatio();
		double ratio2 = r2.getScoreRatio();
		int ret = 0;

		if (ratio1 == ratio2) {
			ret = (int) (r1.rowId - r2.rowId);
		} else {
			ret = ratio1 < ratio2 ? 1 : -1;
		}

		return ret;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareResults((GameResult) o1, (GameResult) o2);
	}
}
