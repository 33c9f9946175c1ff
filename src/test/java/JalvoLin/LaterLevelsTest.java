package JalvoLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Job 7: levels 11-40. Hits count the level's things down to a win; a zombie that reaches the
// player ends the level. Then a level started after it has none of its zombies.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LaterLevelsTest {

	@BeforeClass
	public static void start() throws Exception {
		Host.start("memory");
		assertTrue(Host.reach(1));
		// a player who has unlocked level 17, stored as the game stores it
		Host.game().scoreStore.setRecordValue("17");
		Host.key(Host.FIRE);
		// (121, 64) turns to the next page; page 1 holds levels 11-20.
		Host.touch(121, 64);
		assertEquals(1, Host.game().controller.menuPage);
	}

	@Test
	public void a_hitsCountDownToAWinAndAZombieReachingThePlayerIsGameOver() throws Exception {
		GameCanvas game = Host.game();
		// (19, 41) is the first tile: level 11 on page 1.
		Host.touch(19, 41);
		assertTrue(Host.reach(7));
		assertEquals(11, game.currentLevel);
		int things = game.totalEnemies;
		// Each hit is worth 100 and counts totalEnemies down by one.
		Host.touch(127, 0);
		Host.shotOver();
		assertEquals(100, game.roundScore);
		assertEquals(things - 1, game.totalEnemies);
		// The second hit clears level 11 and wins it.
		Host.touch(110, 0);
		assertTrue(Host.reach(15));
		assertEquals(200, game.roundScore);
		assertEquals(0, game.totalEnemies);

		Host.key(Host.LEFT);
		Host.key(Host.FIRE);
		// (94, 70) is level 17's tile, unlocked by the stored 17.
		Host.touch(94, 70);
		assertTrue(Host.reach(7));
		assertEquals(17, game.currentLevel);
		assertTrue(game.zombiCount > 0);
		// No shot is fired, so the zombies come on until one is near.
		assertTrue(Host.reach(5));
		assertTrue(game.enemyNear);
	}

	@Test
	public void b_aLevelAfterAZombieLevelHasNoZombie() throws Exception {
		GameCanvas game = Host.game();
		Host.key(Host.LEFT);
		Host.key(Host.FIRE);
		// (6, 64) turns back to page 0.
		Host.touch(6, 64);
		Host.touch(19, 41);
		assertTrue(Host.reach(7));
		assertEquals(1, game.currentLevel);
		assertEquals(0, game.zombiCount);
		// 100 frames with no zombie leave play running.
		Host.frames(100);
		assertEquals(7, GameConstants.screenState);
	}
}
