/*
 * One saved game score, read from a cursor whose columns come in the order row id, player name,
 * found score, total score, found words, total words. position is a 1-based rank set after sorting
 * and may be null.
 */
package words.gui.android.db;

import android.database.Cursor;

public class GameResult {
	public final long rowId;
	private Integer position;
	private String playerName;
	public final int foundWords;
	public final int totalWords;
	public final int foundScore;
	public final int totalScore;

	public GameResult(Cursor cursor) {
		rowId = cursor.getLong(0);
		playerName = cursor.getString(1);
		foundScore = cursor.getInt(2);
		totalScore = cursor.getInt(3);
		foundWords = cursor.getInt(4);
		totalWords = cursor.getInt(5);
	}

	/**
	 * Copies every value from other but takes the given rank.
	 */
	public GameResult(GameResult other, Integer position) {
		this.position = position;
		rowId = other.rowId;
		playerName = other.playerName;
		foundWords = other.foundWords;
		totalWords = other.totalWords;
		foundScore = other.foundScore;
		totalScore = other.totalScore;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public void setPlayerName(String name) {
		this.playerName = name;
	}

	/**
	 * Uses double division, so a total score of 0 gives NaN or Infinity instead of throwing.
	 */
	public double getScoreRatio() {
		return (double) foundScore / totalScore;
	}

	public String getPlayerName() {
		return playerName;
	}

	/**
	 * Locales using a decimal comma are turned into a dot; e.g. 45 of 60 gives "75.00%".
	 */
	public String getScorePercent() {
		return String.format("%.02f", getScoreRatio() * 100).replace(",", ".") + "%";
	}

	@Override
	public String toString() {
		return position + ". " + rowId + " " + playerName + " - " + foundScore + "/" + totalScore
		    + " - " + getScoreRatio() * 100 + "%";
	}
}
