package JalvoLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;

// Job 10: the unlocked level and the best scores are in the record store after a restart.
public class ProgressTest {

	@Test
	public void theUnlockAndTheBestScoresAreReadBackAfterARestart() throws Exception {
		// A new home for each run, so the file store starts empty.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Host.start("file");
		assertTrue(Host.reach(1));
		Host.playLevel(1);
		Host.touch(64, 48);
		assertTrue(Host.reach(15));
		int score = Host.game().roundScore;
		Host.key(Host.FIRE);
		assertTrue(Host.reach(7));

		Host.rawKey('#');
		// (44, 83) on pause leads to level select; right soft goes to the main menu, and Exit then
		// ends the MIDlet.
		Host.touch(44, 83);
		Host.rawKey(Host.RIGHT_SOFT);
		Host.key(Host.DOWN, 3);
		Host.key(Host.FIRE);
		assertTrue(Host.ended());
		Host.start("file");
		assertTrue(Host.reach(1));
		GameCanvas again = Host.game();
		assertEquals(2, again.unlockCount);
		// unlockedLevels holds the top scores, so the level 1 win is first.
		assertEquals(score, again.unlockedLevels[0]);
		// a new best after the restart keeps the old one in the table
		again.levelScore = score + 100;
		again.controller.updateHighScores();
		// The old best moves down to record 2.
		assertEquals(score, again.scoreStore.readScore(2));
		Host.key(Host.FIRE);
		Host.key(Host.RIGHT);
		Host.key(Host.FIRE);
		assertTrue(Host.reach(7));
		assertEquals(2, again.currentLevel);
	}
}
