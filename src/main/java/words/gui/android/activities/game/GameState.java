package words.gui.android.activities.game;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import words.data.Board;
import words.gui.android.activities.Difficulty;
import words.gui.android.activities.GameSession;

public class GameState extends GameSession implements Serializable {

	private ArrayList foundWords;
	private ArrayList rejectedWords;
	private int score;
	private long remainingMillis;
	/**
	 * -1 means no round in progress is stored; see hasSavedRound and clearSavedRound.
	 */
	private int rotateCount = -1;
	
	// -1 unless the game paused itself
	private long pauseTime = -1;
	
	public GameState(Context context, Map wordMap, Board board, Difficulty difficulty, int minWordLength, int roundCount) {
		super(context, wordMap, board, difficulty, minWordLength, roundCount);
	}
	
	/**
	 * Both sets are copied into new lists, so later changes to the sets do not reach this state.
	 * Pass -1 as pauseTime for a pause the player asked for.
	 */
	public void setState(Set foundWords, Set rejectedWords, int score, long remainingMillis, int rotateCount, long pauseTime) {
		this.foundWords = new ArrayList(foundWords);
		this.rejectedWords = new ArrayList(rejectedWords);
		this.score = score;
		this.remainingMillis = remainingMillis;
		this.rotateCount = rotateCount;
		this.pauseTime = pauseTime;
	}
	
	public void clearSavedRound() {
		rotateCount = -1;
	}
	
	public boolean isAutoPaused() {
		return pauseTime != -1;
	}
	
	public boolean hasSavedRound() {
		return rotateCount != -1;
	}
	
	public long getRemainingMillis() {
		return remainingMillis;
	}
	
	public List getFoundWords() {
		return foundWords;
	}
	
	public List getRejectedWords() {
		return rejectedWords;
	}
	
	public int getScore() {
		return score;
	}
	
	public int getRotateCount() {
		return rotateCount;
	}
	
	/**
	 * Only meaningful when isAutoPaused() is true.
	 */
	public long getMillisSincePause() {
		return System.currentTimeMillis() - pauseTime;
	}
}
