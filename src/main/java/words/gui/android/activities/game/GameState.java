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

	private ArrayList wordList;
	private ArrayList unsolvedWords;
	private int wordLength;
	private long time;
	/**
	 * -1 means nothing is selected; see hasSelection and clearSelection.
	 */
	private int selectedIndex = -1;
	
	// use -1 for untimed games
	private long startTime = -1;
	
	public GameState(Context context, Map colorsForSound, Board boardImpl, Difficulty size, int duration, int stars) {
		super(context, colorsForSound, boardImpl, size, duration, stars);
	}
	
	/**
	 * Both sets are copied into new lists, so later changes to the sets do not reach this state.
	 * Pass -1 as justStarted for an untimed game.
	 */
	public void setState(Set words, Set unsolved, int letters, long time, int selindex, long justStarted) {
		wordList = new ArrayList(words);
		unsolvedWords = new ArrayList(unsolved);
		this.wordLength = letters;
		this.time = time;
		this.selectedIndex = selindex;
		this.startTime = justStarted;
	}
	
	public void clearSelection() {
		selectedIndex = -1;
	}
	
	public boolean isTimed() {
		return startTime != -1;
	}
	
	public boolean hasSelection() {
		return selectedIndex != -1;
	}
	
	public long getTime() {
		return time;
	}
	
	public List getWordList() {
		return wordList;
	}
	
	public List getUnsolvedWords() {
		return unsolvedWords;
	}
	
	public int getWordLength() {
		return wordLength;
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	/**
	 * Only meaningful when isTimed() is true.
	 */
	public long getElapsedMillis() {
		return System.currentTimeMillis() - startTime;
	}
}
