package JalvoLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Job 6: levels 1-10 by keys: aim, shoot, hit the apple, and the next level is unlocked and saved.
public class PlayLevelTest {

	@Test
	public void theAppleHitWinsAndTheNextLevelIsUnlockedAndSaved() throws Exception {
		Host.start("memory");
		assertTrue(Host.reach(1));
		Host.playLevel(1);
		GameCanvas game = Host.game();
		float angle = game.gunSprites[game.gunIndex].angle;
		// the aim point starts below the ground; 27 presses raise it to 65, level with the apple
		Host.key(Host.UP, 27);
		// Raising the aim point turns the gun.
		assertTrue(game.gunSprites[game.gunIndex].angle != angle);
		Host.key(Host.FIRE);
		assertTrue(Host.reach(15));
		assertTrue(game.roundScore > 0);
		assertEquals(1, game.targetsHit);

		Host.key(Host.FIRE);
		// Fire on the level-won panel goes straight into level 2.
		assertTrue(Host.reach(7));
		assertEquals(2, game.currentLevel);
		// Winning level 1 unlocks level 2 and saves it as the stored unlock.
		assertEquals(2, game.unlockCount);
		assertEquals(2, game.scoreStore.getRecordCount());
	}

	@Test
	public void fireHeldFromLevelSelectIntoPlayShootsThePulledArrowAtTheStartingAim() throws Exception {
		Host.start("memory");
		assertTrue(Host.reach(1));
		Host.key(Host.FIRE);
		GameCanvas game = Host.game();
		// the press starts level 1 and fire stays down through the camera intro
		Host.display().keyPressed(game.getKeyCode(Host.FIRE));
		assertTrue(Host.reach(7));
		// Fire is already down, so hold only repeats it and releases it.
		Host.hold(30, () -> true);
		assertTrue(game.shotFired);
		// the level starts aimed 45 degrees up
		assertEquals(30 * Math.cos(Math.toRadians(45)), game.arrows[0].velX, 0.001);
	}
}
