package words.gui.android.activities.hiscore;

import java.io.Serializable;

import words.gui.android.activities.Difficulty;

/**
 * Serializable key of mode and difficulty that picks which score list is loaded or deleted.
 */
public class ScoreListKey implements Serializable {

	public final int mode;
	public final Difficulty settings;
		
	public ScoreListKey(int scoreMode, Difficulty difficulty) {
		this.mode = scoreMode;
		this.settings = difficulty;
	}
}
