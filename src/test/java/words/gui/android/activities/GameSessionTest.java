package words.gui.android.activities;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import words.data.Board;

/** The pre-game screen's shuffle of the players still to play. */
@RunWith(RobolectricTestRunner.class)
public class GameSessionTest {

	@Test
	public void reshuffleMovesOnlyTheRoundsNotYetPlayed() {
		GameSession session = new GameSession(RuntimeEnvironment.getApplication(), new HashMap(), new Board(2), null, 2, 4);
		List before = new ArrayList(session.getRounds());
		session.nextRound();
		session.nextRound();
		session.reshuffleRemaining(true);
		List swapped = Arrays.asList(before.get(0), before.get(1), before.get(3), before.get(2));
		assertEquals(swapped, session.getRounds());

		session.nextRound();
		session.reshuffleRemaining(true);
		assertEquals(swapped, session.getRounds());
	}
}
