/*
 * Plays level 1 and reads the music player's state after each input. The star key and the sound
 * icon at (51, 118) each turn the music off and on again. The hash key pauses and stops the music,
 * fire or a touch at (83, 83) resumes, and a touch at (44, 83) in pause leaves for level select.
 */
package JalvoLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

// Job 8: pause and sound in play, by keys and by touch.
public class PauseSoundTest {

	static int music() throws InterruptedException {
		// Two frames give the game time to act on the input before the player's state is read.
		Host.frames(2);
		return Host.game().players[0].getState();
	}

	@Test
	public void pauseResumesOrLeavesAndSoundTurnsTheMusicOffAndOn() throws Exception {
		Host.start("memory");
		assertTrue(Host.reach(1));
		Host.playLevel(1);
		assertEquals(Player.STARTED, music());
		Host.rawKey('*');
		assertNotEquals(Player.STARTED, music());
		Host.rawKey('*');
		assertEquals(Player.STARTED, music());
		Host.touch(51, 118);
		assertNotEquals(Player.STARTED, music());
		Host.touch(51, 118);
		assertEquals(Player.STARTED, music());

		Host.rawKey('#');
		assertEquals(4, GameConstants.screenState);
		assertNotEquals(Player.STARTED, music());
		Host.key(Host.FIRE);
		assertEquals(7, GameConstants.screenState);
		Host.rawKey(Host.RIGHT_SOFT);
		assertEquals(4, GameConstants.screenState);
		Host.touch(83, 83);
		assertEquals(7, GameConstants.screenState);
		Host.touch(76, 118);
		assertEquals(4, GameConstants.screenState);
		Host.touch(44, 83);
		assertEquals(3, GameConstants.screenState);
	}
}
