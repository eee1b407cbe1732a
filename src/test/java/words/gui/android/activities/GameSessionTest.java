/*
 * Checks that reshuffleRemaining(true) finishes and leaves the round order unchanged once one
 * round or none is left, in a two-player session.
 */
package words.gui.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import words.data.Board;

/** The pre-game screen's shuffle leaves the last player alone. */
@RunWith(RobolectricTestRunner.class)
public class GameSessionTest {

	@Test
	public void reshuffleAtOrPastTheLastRoundKeepsTheOrder() throws InterruptedException {
		GameSession session = new GameSession(RuntimeEnvironment.getApplication(), new HashMap(), new Board(2), null, 2, 2);
		// The order is copied before any round is played, so it can be compared at the end.
		List before = new ArrayList(session.getRounds());
		session.nextRound();
		// one round left, or none, can never take another order: a shuffle that must change it
		// would not end
		Thread shuffle = new Thread(() -> {
			session.reshuffleRemaining(true);
			session.nextRound();
			session.reshuffleRemaining(true);
		});
		shuffle.setDaemon(true);
		shuffle.start();
		shuffle.join(10000);
		// A thread that is still alive after the wait means the shuffle never finished.
		assertFalse(shuffle.isAlive());
		assertEquals(before, session.getRounds());
	}
}
