package JalvoLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The rules a shot rests on in levels 1-10, by touch: a miss lands and the next shot follows,
// the person is game over, the apple wins, and a replay starts the level afresh.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShotTest {

	@BeforeClass
	public static void start() throws Exception {
		Host.start("memory");
		assertTrue(Host.reach(1));
		Host.playLevel(1);
	}

	@Test
	public void a_aMissLandsAndTheNextShotFollows() throws Exception {
		GameCanvas game = Host.game();
		// (40, 80) hits neither the apple nor the person.
		Host.touch(40, 80);
		assertTrue(game.shotFired);
		Host.shotOver();
		assertEquals(7, GameConstants.screenState);
		assertFalse(game.shotFired);
		// A miss still counts as a shot fired.
		assertEquals(1, game.shotsFired);
		assertEquals(0, game.targetsHit);
	}

	@Test
	public void b_hittingThePersonIsGameOverAndReplayStartsAfresh() throws Exception {
		// (70, 81) hits the person, and the round score stays 0.
		Host.touch(70, 81);
		assertTrue(Host.reach(5));
		assertEquals(0, Host.game().roundScore);
		// Fire on the game-over panel replays level 1.
		Host.key(Host.FIRE);
		assertTrue(Host.reach(7));
		// The replay stays in play for 60 frames, so nothing from the lost shot ends it.
		Host.frames(60);
		assertEquals(7, GameConstants.screenState);
		assertEquals(1, Host.game().currentLevel);
	}

	@Test
	public void c_aTouchReleaseShootsTheArrowTheTouchAims() throws Exception {
		GameCanvas game = Host.game();
		// A press only aims; the release shoots.
		Host.press(64, 48);
		assertFalse(game.shotFired);
		Host.release(64, 48);
		assertTrue(game.shotFired);
		assertTrue(Host.reach(15));
		// An apple hit is worth 100.
		assertEquals(100, game.roundScore);
	}
}
