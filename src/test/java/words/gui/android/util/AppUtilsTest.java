/*
 * Checks AppUtils' clock labels. formatTime takes seconds: null gives ∞, and negatives clamp to
 * 0:00. formatTimeLimit formats a Difficulty's seconds the same way, appends + when its second
 * argument is true, and gives ∞ for null.
 */
package words.gui.android.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import words.gui.android.activities.Difficulty;

/** The clock and time-limit labels. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	@Test
	public void timesShowAsMinutesAndSeconds() {
		AppUtils utils = AppUtils.getInstance();
		assertEquals("∞", utils.formatTime(null));
		assertEquals("0:00", utils.formatTime(-3));
		// 125 s becomes 2 min 5 s; seconds are padded to two digits, and minutes are not padded.
		assertEquals("2:05", utils.formatTime(125));
		assertEquals("10:00", utils.formatTime(600));
		assertEquals("1:30+", utils.formatTimeLimit(new Difficulty(90, true)));
		assertEquals("1:00", utils.formatTimeLimit(new Difficulty(60, false)));
		assertEquals("∞", utils.formatTimeLimit(null));
	}
}
