package words.gui.android.activities.hiscore;

import java.io.Serializable;

import words.gui.android.activities.Difficulty;

/**
 * Serializable key of board size and difficulty that picks which score list is loaded or deleted.
 */
public class ScoreListKey implements Serializable {

	public final int size;
	public final Difficulty difficulty;
		
	public ScoreListKey(int size, Difficulty difficulty) {
		this.size = size;
		this.difficulty = difficulty;
	}
}
