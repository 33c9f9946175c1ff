/*
 * Drives level select from a fresh in-memory store, where only level 1 is unlocked. It compares
 * colours sampled from the painted tiles, checks that a locked tile starts nothing by fire or by
 * touch, moves the page by up and down, and starts level 1 through the intro.
 */
package JalvoLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Job 5: level select shows what is unlocked, moves by keys and pages, and starts only unlocked
// levels.
public class LevelSelectTest {

	@Test
	public void onlyUnlockedLevelsShowUnlockedAndStart() throws Exception {
		Host.start("memory");
		assertTrue(Host.reach(1));
		Host.key(Host.FIRE);
		assertEquals(3, GameConstants.screenState);
		GameCanvas game = Host.game();
		assertEquals(1, game.unlockCount);
		// tile 1 (unlocked) and tile 2 (locked), sampled beside their numbers
		int unlocked = Host.pixel(10, 35), locked = Host.pixel(41, 35);
		// Tile 1 is unlocked and tile 2 is locked, so they must be painted differently; tile 3 at
		// x 72 must match the locked colour.
		assertNotEquals(unlocked, locked);
		assertEquals(locked, Host.pixel(72, 35));

		Host.key(Host.RIGHT);
		assertEquals(1, game.controller.selectedIndex);
		Host.key(Host.FIRE);
		Host.touch(50, 41);
		// Five frames pass so that any screen change the fire or the touch caused would show
		// before the state is read.
		Host.frames(5);
		assertEquals(3, GameConstants.screenState);

		Host.key(Host.UP);
		assertEquals(1, game.controller.menuPage);
		Host.key(Host.DOWN);
		assertEquals(0, game.controller.menuPage);
		Host.key(Host.LEFT);
		assertEquals(9, game.controller.selectedIndex);
		Host.key(Host.RIGHT);
		assertEquals(9, game.controller.selectedIndex);
		// Nine lefts from index 9 bring the highlight to index 0, which is level 1 on page 0.
		Host.key(Host.LEFT, 9);
		Host.key(Host.FIRE);
		assertEquals(14, GameConstants.screenState);
		assertTrue(Host.reach(7));
		assertEquals(1, game.currentLevel);
	}
}
