package JalvoLin;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Job 11: Exit hands over to the ad manager's end screen, which ends the MIDlet.
public class ExitTest {

	@Test
	public void exitByKeysAndByTouchEndsTheMidlet() throws Exception {
		Host.start("memory");
		assertTrue(Host.reach(1));
		// Exit is the fourth main-menu item, three presses down from the first.
		Host.key(Host.DOWN, 3);
		Host.key(Host.FIRE);
		assertTrue(Host.ended());

		Host.start("memory");
		assertTrue(Host.reach(1));
		assertTrue(Host.gameOn());
		// (64, 97) is on Exit, below the items at y 41, 60 and 80.
		Host.touch(64, 97);
		assertTrue(Host.ended());
	}
}
