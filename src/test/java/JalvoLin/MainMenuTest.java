/*
 * Checks main-menu navigation on one game started once for both tests. Each path ends with the
 * right soft key, so the next one starts from the main menu (state 1). Up from item 1 wraps to
 * item 4 and down returns to 1. A touch only highlights an item, and the release opens it.
 */
package JalvoLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

// Job 2: the main menu's four items, by keys and by touch.
public class MainMenuTest {

	@BeforeClass
	public static void start() throws Exception {
		Host.start("memory");
		assertTrue(Host.reach(1));
	}

	@Test
	public void keysMoveTheHighlightWithWrapAroundAndFireOpensIt() throws Exception {
		GameCanvas game = Host.game();
		Host.key(Host.UP);
		// Up from the first item wraps to the last, item 4.
		assertEquals(4, game.menuSelection);
		Host.key(Host.DOWN);
		assertEquals(1, game.menuSelection);
		Host.key(Host.FIRE);
		assertEquals(3, GameConstants.screenState);
		Host.rawKey(Host.RIGHT_SOFT);
		Host.key(Host.DOWN);
		Host.key(Host.FIRE);
		assertEquals(17, GameConstants.screenState);
		Host.rawKey(Host.RIGHT_SOFT);
		Host.key(Host.DOWN, 2);
		Host.key(Host.FIRE);
		assertEquals(11, GameConstants.screenState);
		Host.rawKey(Host.RIGHT_SOFT);
		assertEquals(1, GameConstants.screenState);
	}

	@Test
	public void aTouchHighlightsAnItemAndTheReleaseOpensIt() throws Exception {
		// The touch y of items 1 to 3, and the screen each one opens: level select, submenu, high
		// score.
		int[] itemY = { 41, 60, 80 };
		int[] opens = { 3, 17, 11 };
		for (int i = 0; i < opens.length; i++) {
			Host.press(64, itemY[i]);
			assertEquals(1, GameConstants.screenState);
			assertEquals(i + 1, Host.game().menuSelection);
			Host.release(64, itemY[i]);
			assertEquals(opens[i], GameConstants.screenState);
			Host.rawKey(Host.RIGHT_SOFT);
		}
	}
}
