package JalvoLin;

// ============================================================
//  GAME CONSTANTS
//  Static state and tuning shared by GameCanvas and GameView.
// ============================================================
public final class GameConstants {

	// ---- Screen state -------------------------------------------
	// 0 boot, 9 splash, 1 main menu, 17 submenu, 2 about us, 10 help, 11 high score,
	// 3 level select, 14 level intro, 7 play, 4 pause, 5 game over, 6 game complete,
	// 15 level won (12, 13 and 16 pass on to 5, 15 and 6)
	static int screenState = 0;

	// ---- Sound --------------------------------------------------
	static boolean musicOn = true;      // toggled by '*' in play
	static boolean soundEnabled = true; // toggled by the sound icon in play

	// ---- Layout (128x128 design units) --------------------------
	static int designWidth = 128;
	static int designHeight = 128;
	/**
	 * Both offsets are 0 here, so key and touch aims use design y unchanged.
	 */
	static int touchOffset = 0;         // subtracted from the key-driven aim point's y
	static int groundOffset = 0;        // added to drawn y and subtracted from touch y

	// Bow pivot offset from the gun sprite, by gunIndex or by a gun's kind (0 or 1)
	static float[] gunOffsetX = { 4.0F, 4.0F };
	/**
	 * Each array has two entries, so gunIndex and a gun's kind must stay 0 or 1.
	 */
	static float[] gunOffsetY = { -20.0F, -20.0F };

	// ---- Camera scroll speeds (design units per frame) ----------
	static float initialSpeed = 30.0F;  // level intro, scrolling out
	/**
	 * Equals initialSpeed, so a touch-started intro scrolls out at the same speed as the others.
	 */
	static float launchVelocity = 30.0F; // level intro started by touch, scrolling out
	static float jumpVelocity = 20.0F;  // scrolling back to the player
}
