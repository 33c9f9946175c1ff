/*
 * Walks the submenu (state 17) from the main menu. Fire opens about us (2), and down then fire
 * opens help (10). From either of these, the right soft key or the home icon returns to the
 * submenu. From the submenu, home or the right soft key returns to the main menu.
 */
package JalvoLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Job 3: the submenu, about us and help, and the ways back.
public class SubmenuTest {

	/**
	 * The touch point of the home icon, used the same way on help, about us and the submenu.
	 */
	static final int HOME_X = 120, HOME_Y = 115;

	@Test
	public void submenuOpensAboutUsAndHelpAndHomeOrRightSoftKeyGoesBack() throws Exception {
		Host.start("memory");
		assertTrue(Host.reach(1));
		Host.key(Host.DOWN);
		Host.key(Host.FIRE);
		assertEquals(17, GameConstants.screenState);
		Host.key(Host.FIRE);
		assertEquals(2, GameConstants.screenState);
		Host.rawKey(Host.RIGHT_SOFT);
		assertEquals(17, GameConstants.screenState);
		Host.key(Host.DOWN);
		Host.key(Host.FIRE);
		assertEquals(10, GameConstants.screenState);
		Host.touch(HOME_X, HOME_Y);
		assertEquals(17, GameConstants.screenState);
		// A touch at (64, 56) on the submenu opens about us directly.
		Host.touch(64, 56);
		assertEquals(2, GameConstants.screenState);
		Host.touch(HOME_X, HOME_Y);
		Host.touch(HOME_X, HOME_Y);
		assertEquals(1, GameConstants.screenState);
		Host.key(Host.DOWN);
		Host.key(Host.FIRE);
		Host.rawKey(Host.RIGHT_SOFT);
		assertEquals(1, GameConstants.screenState);
	}
}
