package JalvoLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Job 9: the game-over, level-won and game-complete panels, their sounds, and the button the
// player picks on them; the game-complete panel after level 40 is won by shots (job 7), where
// only pulled arrows reach the flyers.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PanelsTest {

	@BeforeClass
	public static void start() throws Exception {
		Host.start("memory");
		assertTrue(Host.reach(1));
		// Every test here starts from level 1 or from the level-select screen the one before left.
		Host.playLevel(1);
	}

	// Picks the left button (level select), waits a while, and presses it.
	static void chooseLevelSelect() throws InterruptedException {
		// Left picks level select, and the pick must last 30 frames before fire.
		Host.key(Host.LEFT);
		Host.frames(30);
		Host.key(Host.FIRE);
		assertEquals(3, GameConstants.screenState);
	}

	@Test
	public void a_gameOverPlaysItsSoundAndKeepsThePickedButton() throws Exception {
		// (70, 81) hits the person, which ends the level.
		Host.touch(70, 81);
		assertTrue(Host.reach(5));
		Host.frames(2);
		// players[2] is the game-over sound.
		assertEquals(Player.STARTED, Host.game().players[2].getState());
		chooseLevelSelect();
	}

	@Test
	public void b_levelWonPlaysItsSoundAndKeepsThePickedButton() throws Exception {
		// Fire on level select starts level 1, the tile still selected.
		Host.key(Host.FIRE);
		assertTrue(Host.reach(7));
		Host.touch(64, 48);
		assertTrue(Host.reach(15));
		Host.frames(2);
		// players[1] is the level-won sound.
		assertEquals(Player.STARTED, Host.game().players[1].getState());
		chooseLevelSelect();
	}

	@Test
	public void c_level40WonByPulledArrowsCompletesTheGame() throws Exception {
		GameCanvas game = Host.game();
		// a player who has unlocked level 40, stored as the game stores it
		game.scoreStore.setRecordValue("40");
		// Three touches on the page arrow reach page 3, which holds levels 31-40.
		for (int page = 0; page < 3; page++) {
			Host.touch(121, 64);
		}
		// (94, 99) is level 40's tile.
		Host.touch(94, 99);
		assertTrue(Host.reach(7));
		assertEquals(40, game.currentLevel);
		int things = game.totalEnemies;
		// aimed high, a press of fire shoots at the aim distance / 8 and lands short of the flyers
		Host.key(Host.UP, 35);
		Host.key(Host.FIRE);
		Host.shotOver();
		assertEquals(things, game.totalEnemies);
		// pulled arrows from about that aim take the three flyers, one a shot
		Host.pull(20, () -> true);
		Host.shotOver();
		assertEquals(things - 1, game.totalEnemies);
		Host.key(Host.DOWN);
		Host.pull(20, () -> true);
		Host.shotOver();
		Host.key(Host.DOWN);
		Host.pull(22, () -> true);
		Host.shotOver();
		// After three shots, all flyerCount flyers are down.
		assertEquals(things - game.flyerCount, game.totalEnemies);
		// then the balloon: fully pulled, the arrow is let go as the balloon rises to its path
		Host.key(Host.DOWN, 7);
		// The release waits until balloonsNear is false and mineSprites[0].y minus balloonOffset
		// is at most 71.
		Host.pull(30, () -> !game.balloonsNear && game.mineSprites[0].y - game.balloonOffset <= 71);
		assertTrue(Host.reach(6));
		assertEquals(0, game.totalEnemies);
		// (44, 86) is the panel's left button, level select.
		Host.touch(44, 86);
		assertEquals(3, GameConstants.screenState);
	}
}
