/*
 * Checks the history of per-frame screen states. Exactly 51 boot frames (state 0) must come first,
 * then exactly 81 splash frames (state 9), and only then the main menu (state 1).
 */
package JalvoLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

// Job 1: the boot screen, then the splash, then the main menu.
public class StartTest {

	@Test
	public void bootScreenThenSplashThenMainMenu() throws Exception {
		Host.start("memory");
		assertTrue(Host.reach(1));
		List<Integer> states = Host.history();
		int boot = states.indexOf(9);
		int splash = states.indexOf(1) - boot;
		assertEquals(51, boot);
		assertEquals(Collections.nCopies(51, 0), states.subList(0, boot));
		assertEquals(81, splash);
		assertEquals(Collections.nCopies(81, 9), states.subList(boot, boot + splash));
	}
}
