package JalvoLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Job 4: the high-score screen shows the best stored score in the score digits.
public class HighScoreTest {

	// How wide the digits drawn on the high-score screen's number row are.
	static int digitsWidth() throws InterruptedException {
		int white = 0;
		for (int x = 0; x < 128; x++) {
			// Row 77 crosses the score digits; more white pixels means more digits are drawn.
			if (Host.pixel(x, 77) == 0xFFFFFF) {
				white++;
			}
		}
		return white;
	}

	static void openHighScores() throws InterruptedException {
		// High score is the third item, two down from the first.
		Host.key(Host.DOWN, 2);
		Host.key(Host.FIRE);
		assertEquals(11, GameConstants.screenState);
	}

	@Test
	public void theBestStoredScoreIsShown() throws Exception {
		Host.start("memory");
		assertTrue(Host.reach(1));
		openHighScores();
		int before = digitsWidth();
		Host.rawKey(Host.RIGHT_SOFT);

		Host.playLevel(1);
		// This touch hits the level 1 apple and wins the level.
		Host.touch(64, 48);
		assertTrue(Host.reach(15));
		GameCanvas game = Host.game();
		// Left picks level select on the level-won panel; right soft then returns to the main
		// menu.
		Host.key(Host.LEFT);
		Host.key(Host.FIRE);
		Host.rawKey(Host.RIGHT_SOFT);
		openHighScores();
		// The win's score is now the best one, kept in record 1.
		assertEquals(game.roundScore, game.scoreStore.readScore(1));
		assertTrue(digitsWidth() > before);
	}
}
