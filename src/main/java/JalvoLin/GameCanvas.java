/*
 * Runs the canvas side of a MIDP shooting game in which a projectile is launched from a gun sprite
 * at an aimed angle and power, across 40 hand-laid levels. The constructor builds the GameView
 * controller first, then loadImages, which ends in resetLevel and so in setupLevel and
 * setupLevelCommon, then loadScoreData, then the three MIDI players. All per-level state lives in
 * package fields that the controller reads through its gameState reference, and each reset
 * rebuilds positions, enemy counts and per-enemy offset arrays from currentLevel. run only
 * requests repaints, paint and the pointer callbacks hand everything to the controller, and the
 * key handlers move between screens by writing the static GameConstants.screenState.
 */
package JalvoLin;

import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

// ============================================================
//  MAIN GAME CANVAS CLASS
//  Extends Canvas and implements Runnable.
//  Holds the game state, images and sound players, the repaint
//  loop (run), the paint call and the input handlers.
// ============================================================
public final class GameCanvas extends Canvas implements Runnable {

	// ---- Core references ----------------------------------------
	MIDlet midlet;

	// ---- Screen dimensions --------------------------------------
	float screenWidth;
	/**
	 * Both sizes are read once in the constructor, right after setFullScreenMode(true), so they
	 * hold the full-screen size the canvas reports at that moment; nothing in this class updates
	 * them later. The level layouts below use fixed coordinates, a bottom line at y 128 and
	 * anchors at y 64, rather than these values.
	 */
	float screenHeight;

	// ---- Rendering controller -----------------------------------
	GameView controller;

	// ---- High score / record store ------------------------------
	ScoreStore scoreStore;

	// ---- Random number generator --------------------------------
	Random random = new Random();

	// ============================================================
	//  GRAPHICS ASSETS — loaded from jar resources
	// ============================================================
	Image menuBackground;       // gameneeti.jpg
	Image splashImage;          // splash.jpg
	Image newGameImage;         // newgame.png
	Image helpImage;            // help.png
	Image optionsImage;         // options.png
	Image highScoreImage;       // highscore.png
	Image aboutUsImage;         // aboutus.png
	Image helpScreenImage;      // help.jpg
	Image lockedTile;           // lock.png
	Image crossButtonImage;     // crossbutton.png
	Image levelTile;            // unlock.png
	Image[] soundIcons;         // soundon.png / soundoff.png
	Image pauseImage;           // pause.png
	Image homeButton;           // back.png
	Image tileImage;            // background.jpg
	Image[] scoreDigits;        // fontstripscore.png split into 10
	Image[] targetImages;       // standing.png (3 slots)
	private Image[] standingAltFrames; // standing.png (3 slots)
	Image userGunImage;         // user_gun.png
	Image levelWinImage;        // levelwin.png
	Image congratulationsImage; // congratulations.png
	Image gameOverImage;        // gameover.png
	Image pauseTextImage;       // pausetxt.png
	Image levelImage;           // level.png
	Image scoreImage;           // score.png
	Image menuImage;            // menu1.jpg
	Image rightButton;          // playbtn.png
	Image retryButtonImage;     // retrybtn.png
	Image leftArrow;            // nextlevelbtn.png
	Image leftButton;           // menubtn.png
	Image aboutUsBigImage;      // about us.jpg
	Image highScoreBigImage;    // highScore.jpg
	Image fontStripScoreImage;  // fontstripscore.png
	Image overlayFrame;         // menu1.jpg
	Image groundImage;          // pauseimg.png
	Image newGameSelectedImage; // newgame1.png
	Image helpSelectedImage;    // help1.png
	Image optionsSelectedImage; // options1.png
	Image highScoreSelectedImage;// highscore1.png
	Image aboutUsSelectedImage; // aboutus1.png
	Image crossButtonSelectedImage; // crossbutton1.png
	Image fontStripSelectImage; // fontstripselect.png
	Image rightArrow;              // horizontally mirrored nextlevelbtn

	// ============================================================
	//  PLAYER / WEAPON STATE
	// ============================================================
	boolean shotFired;              // true once the arrow has been released
	/**
	 * Set in two places: a fire press in keyPressed stores the aim distance divided by 20 in
	 * integer arithmetic, so a 119-pixel aim gives 5, and a released held fire in keyReleased
	 * stores a fixed 10.
	 */
	float launchPower = 0.0F;
	int menuSelection = 1;          // currently highlighted menu item
	int shotTimer = 0;
	/**
	 * keyReleased puts this back to -20 on each launch it performs; resetLevel leaves it as it is.
	 */
	int arrowOffsetY = -20;
	int groundContact = 0;
	int levelWidth = 0;             // overall level width
	int shotPhase = 0;
	int bonusCount;
	int comboCount;
	int missCount;
	/**
	 * The initializer gives 10, but resetLevel sets 100 and already runs once during construction
	 * through loadImages. When loading completes, 100 is therefore the value later code starts
	 * from.
	 */
	int pullMax = 10;
	/**
	 * Every level case in setupLevel and setupLevelCommon sets this to 1, so the gunIndex derived
	 * from it as levelFlag - 1 is 0 after every level setup.
	 */
	int levelFlag = 0;
	/**
	 * Checked case by case, this equals the number of targetSprites slots that the level gives a
	 * setSprite call. Most levels use 1 with a single target, levels such as 28 and 39 use 2 or 3
	 * with added targets, and levels 30, 31 and 40 use 0 and place no target through setSprite.
	 */
	int levelMode = 0;
	int maxTarget;
	int minTarget;

	// ============================================================
	//  LEVEL / PROGRESSION STATE
	// ============================================================
	int shotCount = -1;
	int unlockCount;                // highest unlocked level number
	int currentLevel = 0;           // currently selected/playing level
	int roundScore = 0;
	int prevLevel;
	int actionTimer;
	float lastArrowY = 0.0F;
	float gravityStep;
	float scrollSpeed;
	float[] trailX;
	float[] trailY;
	float[] trailAngle;             // angles of the arrows stuck in the ground (30)
	float[] gunArrowAngles;         // angles of the arrows stuck in pickups (30)
	float[] trajX;                  // aim preview points
	float[] trajY;
	float[] dragTrailX;             // the arrow's path while it moves right
	float[] dragTrailY;
	int trailIndex;
	int dragTrailCount;
	float[] splashX;
	float[] splashY;
	float lastHitX;
	float lastHitY;
	int aimHold;
	int trajectorySteps;
	/**
	 * Held in radians, so -45 degrees is stored as about -0.785; keyReleased passes it straight to
	 * Math.cos and Math.sin when a held shot is released.
	 */
	float aimAngle = (float) Math.toRadians(-45.0); // current aim angle, radians
	float hitTargetY;
	float prevArrowY;
	float trajVelX;
	float trajVelY;
	int launchSteps;
	int trajectoryCount;
	int shotsLaunched;

	// ============================================================
	//  ENTITY ARRAYS
	// ============================================================
	MathUtil[] gunSprites;
	MathUtil[] targetSprites;
	MathUtil[] enemySprites;
	MathUtil[] flyerSprites;
	MathUtil[] birdSprites;
	MathUtil[] zombiSprites;
	Arrow[] arrows;                 // player arrow, one slot
	private Arrow[] bulletArrows;

	// ============================================================
	//  AUDIO / INPUT STATE
	// ============================================================
	public Player[] players;        // [0]=background music, [1]=level win, [2]=game over
	int musicMuted;                 // 0 = sound on, 1 = sound off
	/**
	 * Only keyRepeated raises it: 0 jumps to 8, then each repeat adds 2 until it reaches exactly
	 * 30. Any gameplay key in keyPressed and a launch in keyReleased set it back to 0, so it is
	 * always 0 or an even number from 8 to 30.
	 */
	int pullPower;                  // bowstring pull amount (grows while fire is held)
	boolean aimingUp;
	boolean aimingDown;
	boolean keyEnabled;
	/**
	 * Derived as levelFlag - 1 by each level case. The key handlers use it to index gunSprites and
	 * the GameConstants.gunOffsetX and gunOffsetY tables, so those tables need an entry for every
	 * value it takes.
	 */
	int gunIndex;                   // index of the active gun sprite
	int[] unlockedLevels;           // unlockedLevels[i] = stored score i+1
	int unlockIndex;
	Image[] chestFrames;            // chest.png split into 4
	Image[] appleFrames;            // apple-blast.png split into 3
	int fxTicks;
	int fxLevel;
	int fxCount;
	int fxStep;
	int fxIndex;
	int fxPhase;
	Image[] arrowFrames;            // arrow_rel.png split into 5
	Image chiChiImage;              // chi-chi.png
	boolean levelDone;
	boolean levelFailed;
	boolean flyerPicked;
	Image[] standFrames;            // standAnimation.png split into 3
	boolean goalReached;
	int fxTimer;
	int fxHold;
	Image[] hurdleFrames;           // a0-a9.png
	int hitboxWidth;
	int hitboxHeight;
	Image[] ballonFrames;           // ballon/egg0-8.png
	Image[] matkabrakeFrames;       // ballon/matkabrake0-2.png
	Image[] stickFrames;            // ballon/stick0-1.png
	Image hurdleImage;              // ballon/hurdle.png
	int flyerCount;
	int mineCount;
	int birdCount;
	Image zombiImage;               // zombi.png
	Image[] zombiFrames;            // zombi0-2.png
	int enemyFrameTick;
	int enemyFrameIndex;
	int airTicks;
	int phaseTicks;
	int physicsTicks;
	int cloudPhase;
	int cloudStep;
	int balloonOffset;
	int arrowFrameIndex;
	int arrowFrameTick;
	int meterIndex;
	int meterTick;
	int headIndex;
	int headTick;
	int splashIndex;
	int splashTick;
	int smokeIndex;
	int smokeTick;
	int birdIndex;
	int birdTick;
	int cloudIndex;
	int cloudTick;
	int zombiCount;                 // number of zombie enemies
	Image[] dragonFlyFrames;        // dragon/dragonfly.png split into 5
	Image[] dragonDieFrames;        // dragon/dragonDie.png split into 5
	int[] enemyOffsets;             // per-zombie walk offsets
	int[] dragonFlyOffsets;         // per-dragonfly walk offsets
	boolean enemyNear;
	boolean dragonFlyNear;
	int bonusA;
	int bonusB;
	int bonusC;
	int bonusD;
	int dragonCount;                // number of dragon enemies
	int hurdleCount;
	MathUtil[] dragonFlySprites;
	MathUtil[] mineSprites;
	int idleTick;
	boolean freezeInput;
	Image gunHead;                  // backHand.png
	float aimDrift;
	Image in2Image;                 // in2.png
	Image in3Image;                 // in3.png
	boolean showLevelPanel;
	boolean showPausePanel;
	boolean shotsBlocked;
	boolean dragonShown;
	boolean zombiShown;
	Image gameNameImage;            // gameName.png
	float arrowRotation;
	float aimOffset;
	boolean chestActive;
	Image menuLayerImage;           // menuLayer.png
	boolean keyActive;              // a gameplay key is being handled
	int totalCoins;
	int comboA;
	int comboB;
	int comboC;
	int comboD;
	boolean dragonAlive;
	boolean pickedEnemy;
	boolean balloonPicked;
	int totalEnemies;
	int hitsTaken;
	int targetsLeft;
	int shotsFired;                 // shots fired
	int targetsHit;
	int hurdleHits;
	int hitDiff;
	int levelScore;
	private float gunOriginX;       // gun sprite half width
	private float gunOriginY;       // gun sprite half height
	int gunArrowIndex;
	int targetIndex;                // the last hit of each kind
	int flyerKind;
	int flyerIndex;
	int enemyIndex;
	int dragonIndex;
	int balloonIndex;
	int flyerCounted;               // 1 once this shot's hit has counted
	int enemyCounted;
	int dragonCounted;
	int balloonCounted;
	float[] arrowPhaseA;
	MathUtil[] gunArrowSprites;
	Image[] gunFrames;              // user_gun.png (30 slots)
	float[] arrowStartY;
	float[] arrowPhaseB;
	float[] arrowPhaseC;
	int spawnIndex;
	boolean dragonDead;
	int spawnTimer;
	int deathCount;
	int deathTimer;
	int pointsA;
	int pointsB;
	int pointsC;
	int pointsD;
	boolean paused;
	boolean shotInFlight;
	boolean arrowStuck;
	boolean balloonsNear;
	boolean showHit;                // hit flags of the shot in flight
	boolean targetHit;
	boolean flyerHit;
	boolean enemyHit;
	boolean dragonHit;
	boolean balloonHit;
	boolean pickupHit;
	static Hashtable configHashTable; // advertisement SDK config (VservManager)
	static MIDlet vservMidlet;        // midlet reference for ad SDK
	/**
	 * Static, so one flag covers every canvas instance in the process. keyPressed sets it before
	 * showing the exit screen and returns early when it is already set; no method in this class
	 * clears it.
	 */
	static boolean isEndInstanceRunning; // prevent double-showing of end ad

	/**
	 * Starts the looping background player when sound is on and stops it when muted. A player in
	 * PREFETCHED is replaced by a fresh one built from /bg.mid before setLoopCount and start; a
	 * player in any other state is started as it stands. Every exception is swallowed, so the
	 * caller never sees a failure.
	 */
	public final void startMusic() {
		try {
			System.gc();
			if (musicMuted == 0) {
				// A prefetched player is closed and rebuilt from the resource before restarting.
				// If no rebuild happens, the existing player is restarted as is.
				if (players[0] != null && players[0].getState() == Player.PREFETCHED) {
					// The old player is closed before its slot is overwritten, so the replaced
					// player is not left holding its resources.
					players[0].close();
					players[0] = Manager.createPlayer(getClass().getResourceAsStream(
							"/bg.mid"), "audio/midi");
				}
				// A loop count of -1 repeats without end. MIDP's setLoopCount throws
				// IllegalStateException on a player that is already STARTED, so calling this while
				// the music plays lands in the catch and changes nothing.
				players[0].setLoopCount(-1);
				players[0].start();
			} else {
				// With musicMuted at 1 the same call becomes a stop, so callers can use startMusic
				// to apply whichever sound setting is current.
				stopMusic();
			}
		} catch (Exception _ex) {
			// Any failure ends here silently. This includes a NullPointerException when the
			// constructor's audio set-up failed and left the array or one of its slots null.
			return;
		}
	}

	/**
	 * Stops only the background player at index 0; a missing player or any exception thrown by
	 * stop is swallowed.
	 */
	final void stopMusic() {
		try {
			players[0].stop();
		} catch (Exception _ex) {
			return;
		}
	}

	/**
	 * sound_id picks the player, 1 or 2 as the players field describes. Before the chosen player
	 * starts, each effect player that sits in PREFETCHED is rebuilt from its resource, then the
	 * chosen one is realized and started. When sound is muted the chosen player is stopped
	 * instead. An out-of-range id or any player error is swallowed by the catch.
	 */
	public final void playSound(int sound_id) {
		try {
			System.gc();
			if (musicMuted == 0) {
				if (players[2] != null && players[2].getState() == Player.PREFETCHED) {
					players[2].close();
					players[2] = Manager.createPlayer(getClass()
							.getResourceAsStream("/gameover.mid"), "audio/midi");
				}
				if (players[1] != null && players[1].getState() == Player.PREFETCHED) {
					players[1].close();
					players[1] = Manager.createPlayer(getClass()
							.getResourceAsStream("/levelwin.mid"), "audio/midi");
				}
				// realize has no effect on a player that is already realized or further along, so
				// the call is needed only for a player freshly created by the rebuild above.
				players[sound_id].realize();
				players[sound_id].start();
			}else{
				players[sound_id].stop();
			}
		} catch (Exception _ex) {
			return;
		}

	}

	// ============================================================
	//  CONSTRUCTOR
	// ============================================================

	public GameCanvas(MIDlet midlet) {
		System.currentTimeMillis();

		// ---- Default state ----------------------------------------
		musicMuted       = 0;
		keyEnabled       = true;
		unlockedLevels   = new int[5];
		unlockIndex       = 0;
		idleTick         = 0;
		freezeInput      = false;
		gunArrowIndex       = 0;
		// These four arrays are allocated before loadImages, because loadImages ends in
		// resetLevel, which writes all 30 entries of arrowStartY.
		arrowPhaseA      = new float[30];
		arrowStartY      = new float[30];
		arrowPhaseB      = new float[30];
		arrowPhaseC      = new float[30];

		// ---- Store midlet reference --------------------------------
		this.midlet = midlet;

		// Full-screen mode is switched on before getWidth and getHeight are read, so the stored
		// sizes include the area that this mode adds.
		setFullScreenMode(true);

		// ---- Get actual screen dimensions -------------
		this.screenWidth  = getWidth();
		this.screenHeight = getHeight();

		// screenState is static and shared. Setting it to 0 here makes setupLevel's screenState ==
		// 14 music check fail during the resetLevel that loadImages triggers, so no player is
		// touched before the players array exists below.
		GameConstants.screenState = 0;

		try {
			// The controller must exist before loadImages runs, because resetLevel writes
			// controller.pullCounter. In the reverse order that write would throw inside
			// resetLevel, loadImages' catch would swallow it, and the level set-up would be left
			// unfinished.
			controller = new GameView(this);

			// ---- Load all image assets from the jar ---------------
			loadImages();

			// ---- Load high score storage and unlock data ----------
			loadScoreData();

			// ---- Init audio players -------------------------------
			try {
				// The three players are created without being realized; playSound realizes them
				// explicitly, and start in startMusic realizes them implicitly. If one creation
				// throws, the slots after it stay null.
				players    = new Player[3];
				players[0] = Manager.createPlayer(
						getClass().getResourceAsStream("/bg.mid"),       "audio/midi");
				players[1] = Manager.createPlayer(
						getClass().getResourceAsStream("/levelwin.mid"), "audio/midi");
				players[2] = Manager.createPlayer(
						getClass().getResourceAsStream("/gameover.mid"), "audio/midi");

			} catch (Exception ex) {
				// A sound failure leaves the canvas without audio but otherwise as set up: the
				// method returns with everything above already in place.
				System.out.println("sound no come == " + ex);
				ex.printStackTrace();
				return;
			}
		} catch (Exception e) {
		}
	}

	// ----------------------------------------------------------------
	//  loadScoreData
	//  On first run writes default values to the store, then reads the
	//  stored scores and the unlocked level count.
	// ----------------------------------------------------------------
	private void loadScoreData() {
		// A new store object is created on each call, and the reads and writes below go through
		// it.
		scoreStore = new ScoreStore();

		// First run: write default values
		if (scoreStore.getRecordCount() == 0) {
			scoreStore.setRecordName("1");
			scoreStore.setRecordValue("1");
			int[] defaultScores = new int[6];
			for (int i = 0; i < 6; i++) defaultScores[i] = 0;
			scoreStore.saveScores(defaultScores);
		}

		// Scores are read with ids that start at 1: slot i holds readScore(i + 1), so the five
		// slots cover ids 1 to 5.
		unlockedLevels = new int[5];
		for (int i = 0; i < unlockedLevels.length; i++) {
			unlockedLevels[i] = scoreStore.readScore(i + 1);
		}
		// The next new score goes to the first empty slot, as it did before the restart.
		while (unlockIndex < unlockedLevels.length - 1 && unlockedLevels[unlockIndex] != 0) unlockIndex++;
		// unlockCount is the raw record count, and level select lets the player start any level
		// numbered up to it. With 3 records, for example, levels 1 to 3 are open.
		unlockCount = scoreStore.getRecordCount();
	}

	// ----------------------------------------------------------------
	//  loadImages
	//  Loads every image asset, splits the sprite sheets, allocates the
	//  entity arrays and resets the level state.
	// ----------------------------------------------------------------
	private void loadImages() {
		try {

			// loadImage returns null for a missing file, so a gap here shows up only later, when a
			// frame's size is read, as setupLevel does with ballonFrames[0].
			ballonFrames = new Image[9];
			for (int f = 0; f < ballonFrames.length; f++) {
				ballonFrames[f] = loadImage("ballon/egg" + f + ".png");
			}

			// setupLevel indexes these frames by level: level n uses hurdleFrames[n - 1] to size
			// its hitbox.
			hurdleFrames = new Image[10];
			for (int f = 0; f < 10; f++) {
				hurdleFrames[f] = loadImage("a" + f + ".png");
			}

			// Thirty separate loads of the same file, each call returning its own Image.
			// setupLevel reads only gunFrames[0], for the half-size it passes to every gun-arrow
			// sprite.
			gunFrames = new Image[30];
			for (int f = 0; f < 30; f++) {
				gunFrames[f] = loadImage("user_gun.png");
			}

			chiChiImage        = loadImage("chi-chi.png");
			menuBackground     = loadImage("gameneeti.jpg");
			tileImage    = loadImage("background.jpg");
			in2Image           = loadImage("in2.png");
			in3Image           = loadImage("in3.png");
			userGunImage       = loadImage("user_gun.png");

			// Three slots of the same file; setupLevel sizes every target from targetImages[0].
			targetImages    = new Image[3];
			for (int f = 0; f < targetImages.length; f++) {
				targetImages[f] = loadImage("standing.png");
			}
			standingAltFrames  = new Image[3];
			for (int f = 0; f < standingAltFrames.length; f++) {
				standingAltFrames[f] = loadImage("standing.png");
			}

			// loaded but not stored
			loadImage("dot.png");
			// menu1.jpg is loaded twice, here and into menuImage below, so two fields hold
			// separate images of the same file.
			overlayFrame     = loadImage("menu1.jpg");
			groundImage    = loadImage("pauseimg.png");

			// loaded but not stored
			loadImage("angle_txt.png");
			loadImage("power_txt.png");

			menuLayerImage = loadImage("menuLayer.png");
			gameNameImage = loadImage("gameName.png");
			gunHead = loadImage("backHand.png");

			// ---- Special enemy: zombie -----------------------------
			zombiImage           = loadImage("zombi.png");
			zombiFrames          = new Image[3];
			zombiFrames[0]       = loadImage("zombi0.png");
			zombiFrames[1]       = loadImage("zombi1.png");
			zombiFrames[2]       = loadImage("zombi2.png");

			// ---- Props: hurdle, matkabrake, stick ------------------
			hurdleImage          = loadImage("ballon/hurdle.png");
			matkabrakeFrames     = new Image[3];
			matkabrakeFrames[0]  = loadImage("ballon/matkabrake0.png");
			matkabrakeFrames[1]  = loadImage("ballon/matkabrake1.png");
			matkabrakeFrames[2]  = loadImage("ballon/matkabrake2.png");
			stickFrames          = new Image[2];
			stickFrames[0]       = loadImage("ballon/stick0.png");
			stickFrames[1]       = loadImage("ballon/stick1.png");

			// ---- Menu / UI images ----------------------------------
			splashImage     = loadImage("splash.jpg");
			newGameImage    = loadImage("newgame.png");
			helpImage       = loadImage("help.png");
			highScoreImage  = loadImage("highscore.png");
			aboutUsImage    = loadImage("aboutus.png");
			optionsImage    = loadImage("options.png");
			crossButtonImage= loadImage("crossbutton.png");

			newGameSelectedImage      = loadImage("newgame1.png");
			helpSelectedImage         = loadImage("help1.png");
			highScoreSelectedImage    = loadImage("highscore1.png");
			aboutUsSelectedImage      = loadImage("aboutus1.png");
			optionsSelectedImage      = loadImage("options1.png");
			crossButtonSelectedImage  = loadImage("crossbutton1.png");

			helpScreenImage  = loadImage("help.jpg");
			lockedTile        = loadImage("lock.png");
			levelTile      = loadImage("unlock.png");
			homeButton        = loadImage("back.png");

			soundIcons    = new Image[2];
			soundIcons[0] = loadImage("soundon.png");
			soundIcons[1] = loadImage("soundoff.png");

			pauseImage          = loadImage("pause.png");
			menuImage           = loadImage("menu1.jpg");
			levelWinImage       = loadImage("levelwin.png");
			congratulationsImage= loadImage("congratulations.png");
			gameOverImage       = loadImage("gameover.png");
			pauseTextImage      = loadImage("pausetxt.png");
			levelImage          = loadImage("level.png");
			scoreImage          = loadImage("score.png");
			rightButton     = loadImage("playbtn.png");
			retryButtonImage    = loadImage("retrybtn.png");
			// rightArrow below is cut from this image with Sprite.TRANS_MIRROR. If this load
			// returns null, getWidth throws there, the catch ends loadImages, and the sprite
			// arrays and the resetLevel call after it are never reached.
			leftArrow= loadImage("nextlevelbtn.png");
			leftButton     = loadImage("menubtn.png");
			aboutUsBigImage     = loadImage("about us.jpg");
			highScoreBigImage   = loadImage("highScore.jpg");
			fontStripScoreImage = loadImage("fontstripscore.png");
			fontStripSelectImage= loadImage("fontstripselect.png");

			// Horizontally mirrored next-level button
			rightArrow = Image.createImage(
					leftArrow,
					0, 0, leftArrow.getWidth(), leftArrow.getHeight(),
					Sprite.TRANS_MIRROR);

			// ============================================================
			//  Allocate the sprite arrays
			// ============================================================
			gunSprites    = new MathUtil[4];
			// The array sizes cap the indices the level cases may use. The highest ones used are
			// enemySprites[5], flyerSprites[2], mineSprites[3], dragonFlySprites[2],
			// targetSprites[2], birdSprites[1], zombiSprites[1] and gunSprites[1]. Every element
			// is created here, so setupLevel can write any slot's fields without checking for
			// null.
			targetSprites = new MathUtil[10];

			for (int i = 0; i < gunSprites.length; i++) {
				gunSprites[i] = new MathUtil();
			}
			for (int i = 0; i < targetSprites.length; i++) {
				targetSprites[i] = new MathUtil();
			}

			gunArrowSprites    = new MathUtil[30];
			for (int i = 0; i < gunArrowSprites.length; i++) gunArrowSprites[i] = new MathUtil();

			dragonFlySprites       = new MathUtil[7];
			for (int i = 0; i < dragonFlySprites.length; i++) dragonFlySprites[i]   = new MathUtil();

			mineSprites       = new MathUtil[11];
			for (int i = 0; i < mineSprites.length; i++) mineSprites[i]   = new MathUtil();

			enemySprites      = new MathUtil[15];
			for (int i = 0; i < enemySprites.length; i++) enemySprites[i] = new MathUtil();

			flyerSprites       = new MathUtil[9];
			for (int i = 0; i < flyerSprites.length; i++) flyerSprites[i]   = new MathUtil();

			birdSprites      = new MathUtil[4];
			for (int i = 0; i < birdSprites.length; i++) birdSprites[i]     = new MathUtil();

			zombiSprites      = new MathUtil[8];
			for (int i = 0; i < zombiSprites.length; i++) zombiSprites[i]   = new MathUtil();

			// The player's shot uses the single slot arrows[0]; keyReleased writes its velocity
			// and start point there.
			arrows            = new Arrow[1];
			arrows[0]         = new Arrow();

			// Every trail point starts at (-100, -100), left of and above the canvas origin, until
			// a real point is written.
			trailX             = new float[200];
			trailY             = new float[200];
			for (int i = 0; i < trailX.length; i++) {
				trailX[i] = -100.0F;
				trailY[i] = -100.0F;
			}

			// The splash arrays are not prefilled, so each entry is 0.0 until something writes it.
			splashX       = new float[50];
			splashY       = new float[50];

			trailAngle     = new float[30];
			gunArrowAngles = new float[30];
			trajX          = new float[30];
			trajY          = new float[30];
			dragTrailX     = new float[200];
			dragTrailY     = new float[200];

			bulletArrows = new Arrow[5];
			for (int i = 0; i < bulletArrows.length; i++) bulletArrows[i] = new Arrow();

			// Initialise sprite-sheet sub-image arrays
			splitFontImages();
			splitArrowImages();
			splitChestImages();
			splitAppleImages();
			splitDragonFlyImages();
			splitDragonDieImages();
			splitStandImages();

			// resetLevel comes last because it needs every array and image above. currentLevel is
			// still 0 here, so neither level switch matches, and only the shared base positions,
			// counters and angles are set.
			resetLevel();

		} catch (Exception e) {
			// Any exception, such as a null image reaching getWidth, ends loading here silently;
			// fields not yet reached keep their default values.
			return;
		}
	}

	// ----------------------------------------------------------------
	//  splitFontImages
	//  Slices fontstripscore.png into 10 equal-width digit images.
	// ----------------------------------------------------------------
	private void splitFontImages() {
		// Frame i starts at i * W / 10 and is W / 10 wide, both in integer arithmetic. A 95-pixel
		// strip gives 9-pixel digits, with digit 9 at x 85. Because floor(a) + floor(b) never
		// exceeds floor(a + b), every region ends at or before W, so no slice reaches past the
		// strip. Up to one column between frames can go unused.
		scoreDigits = new Image[10];
		// This strip is a separate load from fontStripScoreImage, which holds the same file.
		Image strip = loadImage("fontstripscore.png");
		for (int i = 0; i < scoreDigits.length; i++) {
			scoreDigits[i] = Image.createImage(
					strip,
					i * strip.getWidth() / scoreDigits.length, 0,
					strip.getWidth() / scoreDigits.length, strip.getHeight(),
					Sprite.TRANS_NONE);
		}
	}

	// ----------------------------------------------------------------
	//  splitStandImages
	//  Slices standAnimation.png into 3 frames.
	// ----------------------------------------------------------------
	private void splitStandImages() {
		// Same slicing rule as the digit strip, in thirds: a 100-pixel strip gives 33-pixel frames
		// at x 0, 33 and 66.
		standFrames = new Image[3];
		Image strip = loadImage("standAnimation.png");
		for (int i = 0; i < standFrames.length; i++) {
			standFrames[i] = Image.createImage(
					strip,
					i * strip.getWidth() / standFrames.length, 0,
					strip.getWidth() / standFrames.length, strip.getHeight(),
					Sprite.TRANS_NONE);
		}
	}

	// ----------------------------------------------------------------
	//  splitArrowImages
	//  Slices arrow_rel.png into 5 frames.
	// ----------------------------------------------------------------
	private void splitArrowImages() {
		// Five-way split by the same rule: a 123-pixel strip gives 24-pixel frames at x 0, 24, 49,
		// 73 and 98, the last ending at column 121.
		arrowFrames = new Image[5];
		Image strip = loadImage("arrow_rel.png");
		for (int i = 0; i < arrowFrames.length; i++) {
			arrowFrames[i] = Image.createImage(
					strip,
					i * strip.getWidth() / arrowFrames.length, 0,
					strip.getWidth() / arrowFrames.length, strip.getHeight(),
					Sprite.TRANS_NONE);
		}
	}

	// ----------------------------------------------------------------
	//  splitAppleImages
	//  Slices apple-blast.png into 3 frames.
	// ----------------------------------------------------------------
	private void splitAppleImages() {
		// Thirds again: a 62-pixel strip gives 20-pixel frames at x 0, 20 and 41, leaving columns
		// 40 and 61 unused.
		appleFrames = new Image[3];
		Image strip = loadImage("apple-blast.png");
		for (int i = 0; i < appleFrames.length; i++) {
			appleFrames[i] = Image.createImage(
					strip,
					i * strip.getWidth() / appleFrames.length, 0,
					strip.getWidth() / appleFrames.length, strip.getHeight(),
					Sprite.TRANS_NONE);
		}
	}

	// ----------------------------------------------------------------
	//  splitDragonFlyImages
	//  Slices dragon/dragonfly.png into 5 frames.
	// ----------------------------------------------------------------
	private void splitDragonFlyImages() {
		// setupLevel reads dragonFlyFrames[0] for the dragon half-size. If this strip is missing,
		// getWidth throws here and loadImages' catch stops all loading at this point.
		dragonFlyFrames = new Image[5];
		Image strip = loadImage("dragon/dragonfly.png");
		for (int i = 0; i < dragonFlyFrames.length; i++) {
			dragonFlyFrames[i] = Image.createImage(
					strip,
					i * strip.getWidth() / dragonFlyFrames.length, 0,
					strip.getWidth() / dragonFlyFrames.length, strip.getHeight(),
					Sprite.TRANS_NONE);
		}
	}

	// ----------------------------------------------------------------
	//  splitDragonDieImages
	//  Slices dragon/dragonDie.png into 5 frames.
	// ----------------------------------------------------------------
	private void splitDragonDieImages() {
		// Same five-way rule as the flying strip: a 150-pixel strip gives 30-pixel frames at x 0,
		// 30, 60, 90 and 120, with no columns left over.
		dragonDieFrames = new Image[5];
		Image strip = loadImage("dragon/dragonDie.png");
		for (int i = 0; i < dragonDieFrames.length; i++) {
			dragonDieFrames[i] = Image.createImage(
					strip,
					i * strip.getWidth() / dragonDieFrames.length, 0,
					strip.getWidth() / dragonDieFrames.length, strip.getHeight(),
					Sprite.TRANS_NONE);
		}
	}

	// ----------------------------------------------------------------
	//  splitChestImages
	//  Slices chest.png into 4 frames.
	// ----------------------------------------------------------------
	private void splitChestImages() {
		// Quarters: a 130-pixel strip gives 32-pixel frames at x 0, 32, 65 and 97, leaving columns
		// 64 and 129 unused.
		chestFrames = new Image[4];
		Image strip = loadImage("chest.png");
		for (int i = 0; i < chestFrames.length; i++) {
			chestFrames[i] = Image.createImage(
					strip,
					i * strip.getWidth() / chestFrames.length, 0,
					strip.getWidth() / chestFrames.length, strip.getHeight(),
					Sprite.TRANS_NONE);
		}
	}

	// ----------------------------------------------------------------
	//  resetLevel
	//  Re-initialises the per-level state and sprite angles, then sets
	//  up the current level.
	// ----------------------------------------------------------------
	final void resetLevel() {
		// Called from loadImages and from the level-select, pause, game-over, game-complete,
		// level-won and soft-key paths in keyPressed. The order of its steps is fixed: counters
		// and flags are reset first, then setupLevel sets the per-level counts, and only then are
		// the offset arrays sized from those counts.
		pointsC                   = 0;
		pointsD                   = 0;
		pointsA                   = 0;
		pointsB                   = 0;
		shotInFlight         = false;
		paused                  = false;
		deathCount                 = 0;
		spawnTimer                  = 0;
		dragonDead                 = false;
		spawnIndex                  = 0;

		// Each of the 30 entries goes back to -100 on every reset, so no values from the previous
		// level carry over.
		for (int ai = 0; ai < 30; ai++) arrowStartY[ai] = -100f;

		gunArrowIndex                 = 0;

		// Every gun-arrow sprite's x field is parked at -100. setupLevel then moves slot 0 to
		// (-128, 64) and passes that point to all 30 setSprite calls.
		for (int ai = 0; ai < 30; ai++) {
			gunArrowSprites[ai].x = -100f;
		}

		hurdleHits               = 0;
		dragonAlive              = false;
		pickedEnemy             = false;
		balloonPicked                  = false;
		hitsTaken                = 0;
		targetsLeft = 0;
		keyActive               = false;
		totalCoins                 = 0;
		chestActive             = false;
		arrowRotation       = 0f;
		aimDrift                = 0f;
		showLevelPanel         = false;
		showPausePanel           = false;
		shotsBlocked            = false;
		dragonShown              = false;
		zombiShown                = false;
		goalReached              = false;
		fxTimer                 = 0;
		fxPhase                 = 0;
		flyerPicked              = false;
		fxStep                 = 0;
		levelDone                = false;
		levelFailed              = false;
		fxLevel                 = 0;

		// The drawn value is discarded; the call only advances the generator, which shifts every
		// value it returns afterwards.
		random.nextInt(2);

		// touchOffset is static, and the key handlers subtract it from reserveHeight to get the
		// aim point's y. Clearing it here removes any offset left from the previous level.
		GameConstants.touchOffset = 0;

		groundContact                 = 0;
		shotPhase                = 0;
		gravityStep       = 0;
		shotCount                   = -1;
		shotTimer            = 0;
		// lastArrowY and the arrow position start off screen at negative values until a shot sets
		// them.
		lastArrowY               = -500f;
		pullMax                 = 100;

		// Reset player arrow state
		Arrow arrow = arrows[0];
		// arrow and arrows[0] name the same object, so these four writes reset the single player
		// arrow to zero velocity at (-100, -100).
		arrows[0].velY      = 0;
		arrow.velX      = 0;
		arrows[0].x                 = -100;
		arrows[0].y                 = -100;
		// Each reset sets the scroll to -initialSpeed. The level-select path then overwrites it
		// with -30, and a launch in keyReleased overwrites it with the arrow's negated x velocity.
		scrollSpeed              = -GameConstants.initialSpeed;

		controller.pullCounter = 0;

		// ---- Reset all gun sprite angles to 90° ------------
		for (int i = 0; i < gunSprites.length; i++) gunSprites[i].angle = 90f;
		// ---- Reset all target sprite angles to 180° --------
		for (int i = 0; i < targetSprites.length; i++) targetSprites[i].angle = 180f;

		// setupLevel checks screenState for music, lays out the level and sets every enemy count.
		// The arrays below depend on those counts, so this call must come first.
		setupLevel();

		enemyNear = false;
		// The per-enemy walk offsets are reallocated each reset at the level's count, as zeros.
		enemyOffsets = new int[zombiCount];
		for (int i = 0; i < zombiCount; i++) {
			enemyOffsets[i] = 0;
			System.out.println(" ----- no of zombi = "+ zombiCount);
		}
		dragonFlyNear = false;
		// Sized from dragonCount as set by setupLevel: levels 35 and 39 set 3, which gives three
		// zero offsets, and levels without dragons get an empty array.
		dragonFlyOffsets = new int[dragonCount];
		for (int i = 0; i < dragonCount; i++) {
			dragonFlyOffsets[i] = 0;
			System.out.println(" ----- no of mNoDragon = "+ dragonCount);
		}

        // Restores the -45 degree aim in radians, the value keyReleased uses directly as the
        // launch angle.
        aimAngle         = (float) Math.toRadians(-45.0);
	}

	// ----------------------------------------------------------------
	//  setupLevel
	//  Places the gun, targets and enemies for levels 1-39, then hands
	//  over to setupLevelCommon for the remaining levels.
	// ----------------------------------------------------------------
	private void setupLevel() {
		// Music starts only if the reset happens while screenState is already 14. The key paths in
		// this class set 14 after calling resetLevel, and construction holds 0, so on those paths
		// this block is skipped.
		if (GameConstants.screenState == 14) {
			try {
				if (musicMuted == 0) startMusic();
				else players[0].stop();
			} catch (Exception _ex) {}
		}

		// getWidth() / 2 is integer division done before the value is widened to float, so a
		// 25-pixel frame gives 12.0, not 12.5. Every half-size below follows the same rule.
		gunOriginX = gunFrames[0].getWidth()/2;
		gunOriginY = gunFrames[0].getHeight()/2;

		// Slot 0 is placed left of the origin at x -128, y 64, and its fields serve as the
		// position for all 30 slots, its own setSprite call included.
		gunArrowSprites[0].x = -128;
		gunArrowSprites[0].y = 64;

		for(int ai=0; ai<30; ai++) {
			gunArrowSprites[ai].setSprite(gunArrowSprites[0].x, gunArrowSprites[0].y, gunOriginX, gunOriginY, 0);
		}

		float dragonHalfW = dragonFlyFrames[0].getWidth()/2;
		float dragonHalfH = dragonFlyFrames[0].getHeight()/2;
		float oppdy = ballonFrames[0].getHeight() / 2;
		float oppdx = ballonFrames[0].getWidth() / 2;
		float zombiHalfW = zombiImage.getWidth()/2;
		float zombiHalfH = zombiImage.getHeight()/2;
		float oppdy1 = chiChiImage.getHeight()/2;
		float transparent1 = chiChiImage.getWidth()/2;
		float oppdy2 = targetImages[0].getHeight()/2;
		float transparent2 = targetImages[0].getWidth()/2;

		// Gun position from the chi-chi size
		gunSprites[0].x = 2.5f * transparent1;
		// Base launch point taken from the chi-chi image: x is 2.5 half-widths, and y is 128 minus
		// 1.2 half-heights. A 40x50 image gives halves of 20 and 25, so x is 50 and y is 98. These
		// fields are reassigned on every call, so the offsets the cases pass to setSprite never
		// build up across resets.
		gunSprites[0].y = 128 - 1.2f * oppdy1;

		float gun_t_w = ballonFrames[0].getWidth() / 2;
		float gun_t_h = ballonFrames[0].getHeight() / 2;
		float target_ball_h = ballonFrames[0].getWidth() / 2;
		float target_ball_v = ballonFrames[0].getWidth() / 2;
		float horizMargin = hurdleImage.getHeight() / 2;
		float vertGap = hurdleImage.getWidth() / 2;

		// Levels 1-10 share one layout and differ only in the hurdle frame and its padding. From
		// 11 on, each case sets its own enemy counts and placements, anchored on sprite 0 at the
		// level's mid-width.
		// Every count starts at 0, so a level has none of a kind it sets no count for.
		totalEnemies = flyerCount = mineCount = birdCount = zombiCount = dragonCount = hurdleCount = 0;
		// Levels 1 to 39 have cases here; level 40 is handled in setupLevelCommon. For 0, as
		// during construction, or for any unmatched number, the fields that only the cases set
		// keep whatever values they had: levelWidth, levelMode, minTarget, maxTarget and the
		// hitbox.
		switch (currentLevel) {

			case 1:
			{
				levelFlag  = 1;
				levelMode   = 1;
				gunIndex           = levelFlag - 1;
				minTarget           = 18;
				maxTarget           = 23;
				// The first ten levels are 128 wide. The target's x is 128 minus its full width
				// and its y is 128 minus half its height; a 20x30 target gives x 108 and y 113.
				levelWidth             = 128;
				targetSprites[0].x  = levelWidth - transparent2 * 2.0F;
				targetSprites[0].y  = 128.0F - oppdy2;
				// On levels 1 to 10 the gun is passed 20 pixels left of the base launch point.
				// Later levels pass either the base x unchanged or one chi-chi half-width to its
				// left.
				gunSprites[0].setSprite(gunSprites[0].x - 20.0F, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 0);
				// The hitbox comes from hurdle frame level - 1 plus a padding, here 10. A 40-pixel
				// frame gives a width of 50, and the height is the frame's height unchanged.
				hitboxWidth        = hurdleFrames[0].getWidth() + 10;
				hitboxHeight        = hurdleFrames[0].getHeight();
				break;
			}

			case 2:
			{
				levelFlag  = 1;
				levelMode   = 1;
				gunIndex           = levelFlag - 1;
				minTarget           = 18;
				maxTarget           = 23;
				levelWidth             = 128;
				targetSprites[0].x  = levelWidth - transparent2 * 2.0F;
				targetSprites[0].y  = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - 20.0F, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 0);
				hitboxWidth        = hurdleFrames[1].getWidth() + 10;
				hitboxHeight        = hurdleFrames[1].getHeight();
				break;
			}

			case 3:
			{
				levelFlag  = 1;
				levelMode   = 1;
				gunIndex           = levelFlag - 1;
				minTarget           = 18;
				maxTarget           = 23;
				levelWidth             = 128;
				targetSprites[0].x  = levelWidth - transparent2 * 2.0F;
				targetSprites[0].y  = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - 20.0F, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 0);
				hitboxWidth        = hurdleFrames[2].getWidth() + 10;
				hitboxHeight        = hurdleFrames[2].getHeight();
				break;
			}

			case 4:
			{
				levelFlag  = 1;
				levelMode   = 1;
				gunIndex           = levelFlag - 1;
				minTarget           = 18;
				maxTarget           = 23;
				levelWidth             = 128;
				targetSprites[0].x  = levelWidth - transparent2 * 2.0F;
				targetSprites[0].y  = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - 20.0F, gunSprites[0].y, transparent1, oppdy1, 0);
				// Among levels 1 to 10, only level 4 passes its target 5 pixels left of the
				// target's x field.
				targetSprites[0].setSprite(targetSprites[0].x - 5.0F, targetSprites[0].y, transparent2, oppdy2, 0);
				hitboxWidth        = hurdleFrames[3].getWidth() + 10;
				hitboxHeight        = hurdleFrames[3].getHeight();
				break;
			}

			case 5:
			{
				levelFlag  = 1;
				levelMode   = 1;
				gunIndex           = levelFlag - 1;
				minTarget           = 18;
				maxTarget           = 23;
				levelWidth             = 128;
				targetSprites[0].x  = levelWidth - transparent2 * 2.0F;
				targetSprites[0].y  = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - 20.0F, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 0);
				// The padding differs by level: 13 here, 15 on level 7, 9 on level 8 and 10 on the
				// rest of the first ten.
				hitboxWidth        = hurdleFrames[4].getWidth() + 13;
				hitboxHeight        = hurdleFrames[4].getHeight();
				break;
			}

			case 6:
			{
				levelFlag  = 1;
				levelMode   = 1;
				gunIndex           = levelFlag - 1;
				minTarget           = 18;
				maxTarget           = 23;
				levelWidth             = 128;
				targetSprites[0].x  = levelWidth - transparent2 * 2.0F;
				targetSprites[0].y  = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - 20.0F, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 0);
				hitboxWidth        = hurdleFrames[5].getWidth() + 10;
				hitboxHeight        = hurdleFrames[5].getHeight();
				break;
			}

			case 7:
			{
				levelFlag  = 1;
				levelMode   = 1;
				gunIndex           = levelFlag - 1;
				minTarget           = 18;
				maxTarget           = 23;
				levelWidth             = 128;
				targetSprites[0].x  = levelWidth - transparent2 * 2.0F;
				targetSprites[0].y  = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - 20.0F, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 0);
				hitboxWidth        = hurdleFrames[6].getWidth() + 15;
				hitboxHeight        = hurdleFrames[6].getHeight();
				break;
			}

			case 8:
			{
				levelFlag  = 1;
				levelMode   = 1;
				gunIndex           = levelFlag - 1;
				minTarget           = 18;
				maxTarget           = 23;
				levelWidth             = 128;
				targetSprites[0].x  = levelWidth - transparent2 * 2.0F;
				targetSprites[0].y  = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - 20.0F, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 0);
				hitboxWidth        = hurdleFrames[7].getWidth() +9;
				hitboxHeight        = hurdleFrames[7].getHeight();
				break;
			}

			case 9:
			{
				levelFlag  = 1;
				levelMode   = 1;
				gunIndex           = levelFlag - 1;
				minTarget           = 18;
				maxTarget           = 23;
				levelWidth             = 128;
				targetSprites[0].x  = levelWidth - transparent2 * 2.0F;
				targetSprites[0].y  = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - 20.0F, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 0);
				hitboxWidth        = hurdleFrames[8].getWidth() +10;
				hitboxHeight        = hurdleFrames[8].getHeight();
				break;
			}

			case 10:
			{
				levelFlag  = 1;
				levelMode   = 1;
				gunIndex           = levelFlag - 1;
				minTarget           = 18;
				maxTarget           = 23;
				levelWidth             = 128;
				targetSprites[0].x  = levelWidth - transparent2 * 2.0F;
				targetSprites[0].y  = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - 20.0F, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 0);
				hitboxWidth        = hurdleFrames[9].getWidth() +10;
				hitboxHeight        = hurdleFrames[9].getHeight();
				break;
			}

			case 11:
			{
				// Counts are set per level. One that a level omits, such as zombiCount here, stays
				// at the 0 set before the switch.
				totalEnemies = 2; flyerCount = 2; mineCount = 0; birdCount = 0;
				levelFlag = 1; levelMode = 1; gunIndex = levelFlag - 1;
				minTarget = 19; maxTarget = 23;
				// From level 11 the width grows: 700 here, then 750, 800, 800, 900, 950, 1000,
				// 1050, 1100 and 1110, and 10 more per level after that, up to 1310 at level 40.
				// The target sits 40 half-widths in from the right edge; with a 20-pixel target
				// that is 700 - 400 = 300.
				levelWidth = 700;
				targetSprites[0].x = levelWidth - 40.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 1);
				// Enemy slot 0 is first anchored at mid-width and y 64, which is (350, 64) here.
				// Every placement below is an offset from that anchor, counted in balloon
				// half-sizes.
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				enemySprites[0].setSprite(enemySprites[0].x - 10.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 0);
				// Slot 1 reads enemySprites[0].x and .y after slot 0's own setSprite call, so its
				// position depends on what that call leaves in those fields. The same holds
				// wherever a later sprite is placed from slot 0 of its array.
				enemySprites[1].setSprite(enemySprites[0].x + 5.0F * gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 4);
				break;
			}

			case 12:
			{
				// Levels 12 to 17 assign totalEnemies directly; from level 18 on it is computed
				// from the other counts.
				totalEnemies = 4; flyerCount = 4; mineCount = 1; birdCount = 0;
				levelFlag = 1; levelMode = 1; gunIndex = levelFlag - 1;
				minTarget = 18; maxTarget = 24;
				levelWidth = 750;
				System.out.println(" ----------------------  oppdx = "+transparent2);
				targetSprites[0].x = levelWidth - 40.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 1);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 2);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				enemySprites[0].setSprite(enemySprites[0].x - 15.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 0);
				enemySprites[1].setSprite(enemySprites[0].x + gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 5);
				enemySprites[2].setSprite(enemySprites[0].x + 15.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 0);
				enemySprites[3].setSprite(enemySprites[0].x + 20.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				// The flyer is passed 20 balloon half-widths right of the mid-width anchor and 6
				// half-heights below y 64.
				flyerSprites[0].setSprite(flyerSprites[0].x + 20.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 0);
				break;
			}

			case 13:
			{
				totalEnemies = 5; flyerCount = 5; mineCount = 1; birdCount = 0;
				levelFlag = 1; levelMode = 1; gunIndex = levelFlag - 1;
				minTarget = 19; maxTarget = 24;
				levelWidth = 800;
				targetSprites[0].x = levelWidth - 30.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 2);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				enemySprites[0].setSprite(enemySprites[0].x - 10.0F * gun_t_w, enemySprites[0].y - 3.0F * gun_t_h, gun_t_w, gun_t_h, 2);
				enemySprites[1].setSprite(enemySprites[0].x + gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 3);
				enemySprites[2].setSprite(enemySprites[0].x + 10.0F * gun_t_w, enemySprites[0].y - 3.0F * gun_t_h, gun_t_w, gun_t_h, 4);
				enemySprites[3].setSprite(enemySprites[0].x + 20.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 5);
				enemySprites[4].setSprite(enemySprites[0].x - 5.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 5.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 0);
				break;
			}

			case 14:
			{
				totalEnemies = 4; flyerCount = 4; mineCount = 1; birdCount = 0;
				levelFlag = 1; levelMode = 1; gunIndex = levelFlag - 1;
				minTarget = 20; maxTarget = 26;
				levelWidth = 800;
				targetSprites[0].x = levelWidth - 30.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - transparent1, gunSprites[0].y, transparent1, oppdy1, 1);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 2);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				enemySprites[0].setSprite(enemySprites[0].x + gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 2);
				enemySprites[1].setSprite(enemySprites[0].x + 20.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 4);
				enemySprites[2].setSprite(enemySprites[0].x + 10.0F * gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 5);
				enemySprites[3].setSprite(enemySprites[0].x - 5.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 5.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 0);
				break;
			}

			case 15:
			{
				// Birds take the hurdle image's half-width (vertGap) and half-height (horizMargin)
				// as their size arguments, and sit at y 128 minus 0.4 chi-chi half-heights.
				totalEnemies = 3; flyerCount = 4; mineCount = 1; birdCount = 2;
				levelFlag = 1; levelMode = 1; gunIndex = levelFlag - 1;
				minTarget = 20; maxTarget = 28;
				levelWidth = 900;
				targetSprites[0].x = levelWidth - 45.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 1);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				birdSprites[0].x = levelWidth / 2 - 11.0F * vertGap;
				birdSprites[0].y = 128.0F - 0.4F * oppdy1;
				birdSprites[1].x = levelWidth / 2 + 18.0F * vertGap;
				enemySprites[0].setSprite(enemySprites[0].x - 20.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 0);
				enemySprites[1].setSprite(enemySprites[0].x - 10.0F * gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 1);
				birdSprites[0].setSprite(birdSprites[0].x, birdSprites[0].y, vertGap, horizMargin, 0);
				// Bird 1 is passed bird 0's y, so both birds share one height; bird 1's own y
				// field is never assigned on this level.
				birdSprites[1].setSprite(birdSprites[1].x, birdSprites[0].y, vertGap, horizMargin, 1);
				enemySprites[3].setSprite(enemySprites[0].x - 5.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 5.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 0);
				break;
			}

			case 16:
			{
				totalEnemies = 5; flyerCount = 5; birdCount = 1; mineCount = 0;
				levelFlag = 1; levelMode = 1; gunIndex = levelFlag - 1;
				minTarget = 22; maxTarget = 30;
				levelWidth = 950;
				targetSprites[0].x = levelWidth - 10.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - transparent1, gunSprites[0].y, transparent1, oppdy1, 1);
				targetSprites[0].setSprite(targetSprites[0].x - 20.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 2);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				birdSprites[0].x = levelWidth / 2 + vertGap;
				birdSprites[0].y = 128.0F - 0.4F * oppdy1;
				enemySprites[0].setSprite(enemySprites[0].x - 15.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 1);
				enemySprites[1].setSprite(enemySprites[0].x - 5.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 1);
				enemySprites[2].setSprite(enemySprites[0].x + gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 0);
				enemySprites[3].setSprite(enemySprites[0].x + 5.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 1);
				enemySprites[4].setSprite(enemySprites[0].x + 15.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 1);
				birdSprites[0].setSprite(birdSprites[0].x, birdSprites[0].y, vertGap, horizMargin, 0);
				break;
			}

			case 17:
			{
				totalEnemies = 7; flyerCount = 6; birdCount = 1; mineCount = 1; zombiCount = 1; dragonCount = 0; hurdleCount = 0;
				levelFlag = 1; levelMode = 1; gunIndex = levelFlag - 1;
				minTarget = 22; maxTarget = 30;
				levelWidth = 1000;
				targetSprites[0].x = levelWidth - 30.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 2);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				birdSprites[0].x = levelWidth / 2;
				birdSprites[0].y = 128.0F - 0.4F * oppdy1;
				// A zombie is anchored 100 pixels in from the right edge, with y at 128 minus its
				// half-height, so on this 1000-wide level it sits at x 900.
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				enemySprites[0].setSprite(enemySprites[0].x - 20.0F * gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 0);
				enemySprites[1].setSprite(enemySprites[0].x - 15.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 1);
				enemySprites[2].setSprite(enemySprites[0].x - 5.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 1);
				enemySprites[3].setSprite(enemySprites[0].x + gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 2);
				enemySprites[4].setSprite(enemySprites[0].x + 5.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 1);
				birdSprites[0].setSprite(birdSprites[0].x + vertGap, birdSprites[0].y, vertGap, horizMargin, 0);
				enemySprites[5].setSprite(enemySprites[0].x - 17.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 17.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 1);
				break;
			}

			case 18:
			{
				// From here on, totalEnemies is the sum of the zombie, flyer, dragon and hurdle
				// counts, leaving out birds and mines. Level 18 gives 0 + 5 + 0 + 0 = 5.
				flyerCount = 5; birdCount = 1; mineCount = 0; zombiCount = 0; dragonCount = 0; hurdleCount = 0;
				levelFlag = 1; levelMode = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				gunIndex = levelFlag - 1;
				minTarget = 23; maxTarget = 35;
				levelWidth = 1050;
				targetSprites[0].x = levelWidth - 32.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - transparent1, gunSprites[0].y, transparent1, oppdy1, 1);
				// A second gun sprite is placed one chi-chi half-width right of gunSprites[0].x,
				// as that field stands after slot 0's setSprite call.
				gunSprites[1].setSprite(gunSprites[0].x + transparent1, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x - 23.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 2);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				birdSprites[0].x = levelWidth / 2;
				birdSprites[0].y = 128.0F - 0.4F * oppdy1;
				birdSprites[0].setSprite(birdSprites[0].x + 19.0F * gun_t_w, birdSprites[0].y, vertGap, horizMargin, 0);
				enemySprites[0].setSprite(enemySprites[0].x - 15.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 0);
				enemySprites[1].setSprite(enemySprites[0].x - 25.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 1);
				enemySprites[2].setSprite(enemySprites[0].x - 5.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 1);
				enemySprites[3].setSprite(enemySprites[0].x - 10.0F * gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 1);
				enemySprites[4].setSprite(enemySprites[0].x + gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 2);
				break;
			}

			case 19:
			{
				flyerCount = 3; birdCount = 2; mineCount = 0; zombiCount = 2; dragonCount = 0; hurdleCount = 0;
				levelFlag = 1; levelMode = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				gunIndex = levelFlag - 1;
				minTarget = 25; maxTarget = 35;
				levelWidth = 1100;
				targetSprites[0].x = levelWidth - 50.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 2);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				birdSprites[0].x = levelWidth / 2;
				birdSprites[0].y = 128.0F - 0.4F * oppdy1;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				enemySprites[0].setSprite(enemySprites[0].x - 10.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 0);
				enemySprites[1].setSprite(enemySprites[0].x - 15.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 2);
				enemySprites[2].setSprite(enemySprites[0].x - 5.0F * gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 0);
				birdSprites[0].setSprite(birdSprites[0].x - 10.0F * vertGap, birdSprites[0].y, vertGap, horizMargin, 0);
				birdSprites[1].setSprite(birdSprites[0].x + 15.0F * vertGap, birdSprites[0].y, vertGap, horizMargin, 1);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				// The second zombie is passed 20 half-widths, that is ten zombie widths, right of
				// the first zombie's fields.
				zombiSprites[1].setSprite(zombiSprites[0].x + 20.0F * zombiHalfW, zombiSprites[0].y, zombiHalfW, zombiHalfH, 1);
				break;
			}

			case 20:
			{
				flyerCount = 3; birdCount = 1; mineCount = 1; zombiCount = 1; dragonCount = 0; hurdleCount = 0;
				levelFlag = 1; levelMode = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				gunIndex = levelFlag - 1;
				minTarget = 18; maxTarget = 23;
				levelWidth = 1110;
				targetSprites[0].x = levelWidth - 25.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - transparent1, gunSprites[0].y, transparent1, oppdy1, 1);
				targetSprites[0].setSprite(targetSprites[0].x - 28.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 2);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				birdSprites[0].x = levelWidth / 2;
				birdSprites[0].y = 128.0F - 0.4F * oppdy1;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				enemySprites[0].setSprite(enemySprites[0].x - 23.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 1);
				enemySprites[1].setSprite(enemySprites[0].x - 10.0F * gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 0);
				enemySprites[2].setSprite(enemySprites[0].x - 12.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 12.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				birdSprites[0].setSprite(birdSprites[0].x - 16.0F * vertGap, birdSprites[0].y, vertGap, horizMargin, 0);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				break;
			}

			case 21:
			{
				flyerCount = 3; birdCount = 1; mineCount = 2; zombiCount = 0; dragonCount = 0; hurdleCount = 0;
				levelFlag = 1; levelMode = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				levelFlag = 1; levelMode = 1;
				gunIndex = levelFlag - 1;
				minTarget = 19; maxTarget = 23;
				levelWidth = 1120;
				targetSprites[0].x = levelWidth - 50.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 1);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				birdSprites[0].x = levelWidth / 2;
				birdSprites[0].y = 128.0F - 0.4F * oppdy1;
				enemySprites[0].setSprite(enemySprites[0].x - 10.0F * gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 2);
				enemySprites[1].setSprite(enemySprites[0].x - 8.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 8.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				enemySprites[2].setSprite(enemySprites[0].x + 5.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[1].setSprite(flyerSprites[0].x + 5.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				birdSprites[0].setSprite(birdSprites[0].x - 3.0F * vertGap, birdSprites[0].y, vertGap, horizMargin, 0);
				break;
			}

			case 22:
			{
				flyerCount = 5; birdCount = 0; mineCount = 3; zombiCount = 1; dragonCount = 0; hurdleCount = 4;
				levelFlag = 1; levelMode = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				gunIndex = levelFlag - 1;
				minTarget = 18; maxTarget = 24;
				levelWidth = 1130;
				targetSprites[0].x = levelWidth - 65.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 1);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 2);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				mineSprites[0].x = levelWidth / 2;
				mineSprites[0].y = 64.0F;
				enemySprites[0].setSprite(enemySprites[0].x - 10.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 2);
				enemySprites[1].setSprite(enemySprites[0].x - 10.0F * gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 1);
				enemySprites[2].setSprite(enemySprites[0].x - 17.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 17.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				enemySprites[3].setSprite(enemySprites[0].x - 10.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[1].setSprite(flyerSprites[0].x - 10.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				enemySprites[4].setSprite(enemySprites[0].x + gun_t_w * 2.0F, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[2].setSprite(flyerSprites[0].x + gun_t_w * 2.0F, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				// Mine 0 is passed a y 9 balloon half-heights below flyerSprites[0].y, while mines
				// 1 to 3 take their y from mineSprites[0] after its setSprite call.
				mineSprites[0].setSprite(mineSprites[0].x - 20.0F * gun_t_w, flyerSprites[0].y + 9.0F * oppdy, oppdx, oppdy, 0);
				mineSprites[1].setSprite(mineSprites[0].x - 14.0F * gun_t_w, mineSprites[0].y + 9.0F * oppdy, oppdx, oppdy, 0);
				mineSprites[2].setSprite(mineSprites[0].x - 6.0F * gun_t_w, mineSprites[0].y + 9.0F * oppdy, oppdx, oppdy, 0);
				mineSprites[3].setSprite(mineSprites[0].x + 8.0F * gun_t_w, mineSprites[0].y + 9.0F * oppdy, oppdx, oppdy, 0);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				break;
			}

			case 23:
			{
				flyerCount = 1; birdCount = 1; mineCount = 0; zombiCount = 2; dragonCount = 0; hurdleCount = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				levelFlag = 1; levelMode = 1;
				gunIndex = levelFlag - 1;
				minTarget = 19; maxTarget = 24;
				levelWidth = 1140;
				targetSprites[0].x = levelWidth - 50.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - transparent1, gunSprites[0].y, transparent1, oppdy1, 1);
				targetSprites[0].setSprite(targetSprites[0].x - 16.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 2);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				birdSprites[0].x = levelWidth / 2;
				birdSprites[0].y = 128.0F - 0.4F * oppdy1;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				mineSprites[0].x = levelWidth / 2;
				mineSprites[0].y = 64.0F;
				enemySprites[0].setSprite(enemySprites[0].x - 20.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 2);
				// This case never sets flyerSprites[0], so the mine's height comes from whatever y
				// that sprite holds from an earlier level's setup or from its initial state.
				mineSprites[0].setSprite(mineSprites[0].x - 5.0F * gun_t_w, flyerSprites[0].y + 9.0F * oppdy, oppdx, oppdy, 0);
				birdSprites[0].setSprite(birdSprites[0].x - 10.0F * vertGap, birdSprites[0].y, vertGap, horizMargin, 0);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				zombiSprites[1].setSprite(zombiSprites[0].x + 20.0F * zombiHalfW, zombiSprites[0].y, zombiHalfW, zombiHalfH, 1);
				break;
			}

			case 24:
			{
				flyerCount = 3; birdCount = 0; mineCount = 2; zombiCount = 2; dragonCount = 0; hurdleCount = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				levelFlag = 1; levelMode = 1;
				gunIndex = levelFlag - 1;
				minTarget = 20; maxTarget = 26;
				levelWidth = 1150;
				targetSprites[0].x = levelWidth - 40.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - transparent1, gunSprites[0].y, transparent1, oppdy1, 1);
				targetSprites[0].setSprite(targetSprites[0].x - 25.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 2);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				mineSprites[0].x = levelWidth / 2;
				mineSprites[0].y = 64.0F;
				enemySprites[0].setSprite(enemySprites[0].x - 10.0F * gun_t_w, enemySprites[0].y - 5.0F * gun_t_h, gun_t_w, gun_t_h, 1);
				enemySprites[1].setSprite(enemySprites[0].x - 5.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 5.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				enemySprites[2].setSprite(enemySprites[0].x + 5.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[1].setSprite(flyerSprites[0].x + 5.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				mineSprites[0].setSprite(mineSprites[0].x - 3.0F * gun_t_w, flyerSprites[0].y - 5.0F * oppdy, oppdx, oppdy, 0);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				zombiSprites[1].setSprite(zombiSprites[0].x + 20.0F * zombiHalfW, zombiSprites[0].y, zombiHalfW, zombiHalfH, 1);
				break;
			}

			case 25:
			{
				flyerCount = 2; birdCount = 0; mineCount = 0; zombiCount = 1; dragonCount = 0; hurdleCount = 2;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				levelFlag = 1; levelMode = 1;
				gunIndex = levelFlag - 1;
				minTarget = 20; maxTarget = 28;
				levelWidth = 1160;
				targetSprites[0].x = levelWidth - 45.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 1);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				mineSprites[0].x = levelWidth / 2;
				mineSprites[0].y = 64.0F;
				// Here the enemies are placed from the target rather than from the mid-width
				// anchor. With enemySprites[0].y just set to 64, the y passed is target y - 32 +
				// one balloon half-height; a target y of 113 and a half-height of 10 give 91.
				enemySprites[0].setSprite(targetSprites[0].x - 30.0F * transparent2 + 10.0F, targetSprites[0].y - enemySprites[0].y / 2.0F + gun_t_h, gun_t_w, gun_t_h, 2);
				enemySprites[1].setSprite(targetSprites[0].x - 18.0F * transparent2 + 10.0F, targetSprites[0].y - enemySprites[0].y / 2.0F + gun_t_h, gun_t_w, gun_t_h, 1);
				mineSprites[0].setSprite(mineSprites[0].x - 20.0F * gun_t_w, flyerSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				mineSprites[1].setSprite(mineSprites[0].x - 5.0F * gun_t_w, mineSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				break;
			}

			case 26:
			{
				flyerCount = 0; birdCount = 0; mineCount = 0; zombiCount = 2; dragonCount = 0; hurdleCount = 3;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				// levelMode 3 matches the three targets placed below. No enemies or flyers are
				// placed, and totalEnemies is 2 + 0 + 0 + 3 = 5.
				levelFlag = 1; levelMode = 3;
				gunIndex = levelFlag - 1;
				minTarget = 22; maxTarget = 30;
				levelWidth = 1170;
				targetSprites[0].x = levelWidth - 40.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - transparent1, gunSprites[0].y, transparent1, oppdy1, 1);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 2);
				// The extra targets are passed 7 and 12 half-widths left of target 0's fields.
				targetSprites[1].setSprite(targetSprites[0].x - 7.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 2);
				targetSprites[2].setSprite(targetSprites[0].x - 12.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 0);
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				mineSprites[0].x = levelWidth / 2;
				mineSprites[0].y = 64.0F;
				mineSprites[0].setSprite(mineSprites[0].x - 23.0F * gun_t_w, flyerSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				mineSprites[1].setSprite(mineSprites[0].x - 13.0F * gun_t_w, mineSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				mineSprites[2].setSprite(mineSprites[0].x - 3.0F * gun_t_w, mineSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				zombiSprites[1].setSprite(zombiSprites[0].x + 20.0F * zombiHalfW, zombiSprites[0].y, zombiHalfW, zombiHalfH, 1);
				break;
			}

			case 27:
			{
				flyerCount = 4; birdCount = 0; mineCount = 1; zombiCount = 0; dragonCount = 0; hurdleCount = 0;
				levelFlag = 1; levelMode = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				gunIndex = levelFlag - 1;
				minTarget = 22; maxTarget = 30;
				levelWidth = 1180;
				targetSprites[0].x = levelWidth - 60.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 1);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				mineSprites[0].x = levelWidth / 2;
				mineSprites[0].y = 64.0F;
				// Enemy 0 is passed a fixed 150 pixels left of the target's x rather than a
				// multiple of a sprite size.
				enemySprites[0].setSprite(targetSprites[0].x - 150.0F, targetSprites[0].y - enemySprites[0].y / 2.0F + gun_t_h, gun_t_w, gun_t_h, 1);
				enemySprites[1].setSprite(targetSprites[0].x - 6.0F * transparent2 + 10.0F, targetSprites[0].y - enemySprites[0].y / 2.0F + gun_t_h, gun_t_w, gun_t_h, 1);
				enemySprites[2].setSprite(enemySprites[0].x - 15.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 3);
				enemySprites[3].setSprite(enemySprites[0].x - 9.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 9.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				break;
			}

			case 28:
			{
				flyerCount = 4; birdCount = 0; mineCount = 2; zombiCount = 1; dragonCount = 0; hurdleCount = 2;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				// levelMode 2 matches the two targets that this case sets up.
				levelFlag = 1; levelMode = 2;
				gunIndex = levelFlag - 1;
				minTarget = 23; maxTarget = 35;
				levelWidth = 1190;
				targetSprites[0].x = levelWidth - 45.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 1);
				targetSprites[1].setSprite(targetSprites[0].x - 19.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 0);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				mineSprites[0].x = levelWidth / 2;
				mineSprites[0].y = 64.0F;
				enemySprites[0].setSprite(enemySprites[0].x - 30.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 3);
				enemySprites[1].setSprite(enemySprites[0].x - 15.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 4);
				enemySprites[2].setSprite(enemySprites[0].x - 10.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 10.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				enemySprites[3].setSprite(enemySprites[0].x + gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[1].setSprite(flyerSprites[0].x + gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				mineSprites[0].setSprite(mineSprites[0].x - 21.0F * gun_t_w, flyerSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				mineSprites[1].setSprite(mineSprites[0].x - 15.0F * gun_t_w, mineSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				break;
			}

			case 29:
			{
				flyerCount = 2; birdCount = 0; mineCount = 1; zombiCount = 2; dragonCount = 0; hurdleCount = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				levelFlag = 1; levelMode = 2;
				gunIndex = levelFlag - 1;
				minTarget = 25; maxTarget = 35;
				levelWidth = 1200;
				targetSprites[0].x = levelWidth - 40.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x - 20.0F, targetSprites[0].y, transparent2, oppdy2, 1);
				targetSprites[1].setSprite(targetSprites[0].x - 28.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 0);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				mineSprites[0].x = levelWidth / 2;
				mineSprites[0].y = 64.0F;
				enemySprites[0].setSprite(enemySprites[0].x - 25.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 3);
				enemySprites[1].setSprite(enemySprites[0].x - 20.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 20.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				mineSprites[0].setSprite(mineSprites[0].x - 30.0F * gun_t_w, flyerSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				zombiSprites[1].setSprite(zombiSprites[0].x + 20.0F * zombiHalfW, zombiSprites[0].y, zombiHalfW, zombiHalfH, 1);
				break;
			}

			case 30:
			{
				flyerCount = 5; birdCount = 0; mineCount = 0; zombiCount = 0; dragonCount = 0; hurdleCount = 4;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				// Level 30 assigns target 0's fields but calls setSprite on no target, which
				// matches its levelMode of 0.
				levelMode = 0; levelFlag  = 1;
				gunIndex = levelFlag - 1;
				minTarget = 18; maxTarget = 23;
				levelWidth = 1210;
				targetSprites[0].x = levelWidth - transparent2 * 2.0F;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				mineSprites[0].x = levelWidth / 2;
				mineSprites[0].y = 64.0F;
				enemySprites[0].setSprite(enemySprites[0].x - 30.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 4);
				enemySprites[1].setSprite(enemySprites[0].x - 40.0F * gun_t_w, enemySprites[0].y - 5.0F * gun_t_h, gun_t_w, gun_t_h, 3);
				enemySprites[2].setSprite(enemySprites[0].x - 25.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 4);
				enemySprites[3].setSprite(enemySprites[0].x - 20.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 3);
				enemySprites[4].setSprite(enemySprites[0].x - 35.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 4);
				mineSprites[0].setSprite(mineSprites[0].x - 32.0F * gun_t_w, flyerSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				mineSprites[1].setSprite(mineSprites[0].x - 20.0F * gun_t_w, mineSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				mineSprites[2].setSprite(mineSprites[0].x - 27.0F * gun_t_w, mineSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				mineSprites[3].setSprite(mineSprites[0].x - 19.0F * gun_t_w, mineSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				break;
			}

			case 31:
				// Level 31's case has no braces and assigns no target fields at all. It is the
				// first level whose dragonCount is above 0.
				flyerCount = 4; hurdleCount = 2; dragonCount = 1;
				birdCount = 0; mineCount = 2; zombiCount = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				levelMode = 0; levelFlag  = 1;
				gunIndex = levelFlag - 1;
				minTarget = 19; maxTarget = 23;
				levelWidth = 1220;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				mineSprites[0].x = levelWidth / 2;
				mineSprites[0].y = 64.0F;
				// Dragons are anchored 50 pixels in from the right edge at y 64, then passed a y
				// raised by the full zombie height.
				dragonFlySprites[0].x = levelWidth - 50;
				dragonFlySprites[0].y = 64.0F;
				enemySprites[0].setSprite(enemySprites[0].x - 35.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 3);
				enemySprites[1].setSprite(enemySprites[0].x - 25.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 4);
				enemySprites[2].setSprite(enemySprites[0].x - 20.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 20.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				enemySprites[3].setSprite(enemySprites[0].x - 5.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[1].setSprite(flyerSprites[0].x - 5.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				mineSprites[0].setSprite(mineSprites[0].x - 30.0F * gun_t_w, flyerSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				mineSprites[1].setSprite(mineSprites[0].x - 15.0F * gun_t_w, mineSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				// With a 40-pixel-tall zombie image, zombiHalfH is 20, so the dragon is passed y
				// 64 - 40 = 24.
				dragonFlySprites[0].setSprite(dragonFlySprites[0].x, dragonFlySprites[0].y - zombiHalfH * 2.0F, dragonHalfW, dragonHalfH, 1);
				break;

			case 32:
			{
				flyerCount = 4; hurdleCount = 0; dragonCount = 0; birdCount = 1; mineCount = 1; zombiCount = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				levelMode = 1; levelFlag  = 1; gunIndex = levelFlag - 1;
				minTarget = 18; maxTarget = 24;
				levelWidth = 1230;
				targetSprites[0].x = levelWidth - 65.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 1);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				birdSprites[0].x = levelWidth / 2; birdSprites[0].y = 128.0F - 0.4F * oppdy1;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				enemySprites[0].setSprite(enemySprites[0].x - 20.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 3);
				enemySprites[1].setSprite(enemySprites[0].x - 35.0F * gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 4);
				enemySprites[2].setSprite(enemySprites[0].x - 25.0F * gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 3);
				enemySprites[3].setSprite(enemySprites[0].x - 16.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 16.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				birdSprites[0].setSprite(birdSprites[0].x + 13.0F * vertGap, birdSprites[0].y, vertGap, horizMargin, 1);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				break;
			}

			case 33:
			{
				flyerCount = 2; hurdleCount = 1; dragonCount = 2; birdCount = 0; mineCount = 0; zombiCount = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				levelFlag = 1; levelMode = 3; gunIndex = levelFlag - 1;
				minTarget = 19; maxTarget = 24;
				levelWidth = 1240;
				targetSprites[0].x = levelWidth - 60.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 1);
				// Unlike levels 26 and 39, this level places its extra targets to the right of
				// target 0, 8 and 14 half-widths away.
				targetSprites[1].setSprite(targetSprites[0].x + 8.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 0);
				targetSprites[2].setSprite(targetSprites[0].x + 14.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 0);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				mineSprites[0].x = levelWidth / 2;
				mineSprites[0].y = 64.0F;
				dragonFlySprites[0].x = levelWidth - 50;
				dragonFlySprites[0].y = 64.0F;
				enemySprites[0].setSprite(targetSprites[0].x - 10.0F * transparent2 + 10.0F, targetSprites[0].y - enemySprites[0].y / 2.0F + gun_t_h, gun_t_w, gun_t_h, 1);
				enemySprites[1].setSprite(targetSprites[0].x - 15.0F * transparent2 + 10.0F, targetSprites[0].y - enemySprites[0].y / 2.0F + gun_t_h, gun_t_w, gun_t_h, 0);
				mineSprites[0].setSprite(mineSprites[0].x - 20.0F * gun_t_w, mineSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				dragonFlySprites[0].setSprite(dragonFlySprites[0].x, dragonFlySprites[0].y - zombiHalfH * 2.0F, dragonHalfW, dragonHalfH, 1);
				// Each further dragon is passed 5 half-widths, that is two and a half widths,
				// right of dragon 0's fields.
				dragonFlySprites[1].setSprite(dragonFlySprites[0].x + 5.0F * dragonHalfW, dragonFlySprites[0].y - zombiHalfH * 2.0F, dragonHalfW, dragonHalfH, 1);
				break;
			}

			case 34:
			{
				flyerCount = 5; hurdleCount = 0; dragonCount = 1; birdCount = 0; mineCount = 1; zombiCount = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				levelFlag = 1; levelMode = 2; gunIndex = levelFlag - 1;
				minTarget = 20; maxTarget = 26;
				levelWidth = 1250;
				targetSprites[0].x = levelWidth - 70.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x - transparent1, gunSprites[0].y, transparent1, oppdy1, 1);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 2);
				targetSprites[1].setSprite(targetSprites[0].x + 18.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 0);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				dragonFlySprites[0].x = levelWidth - 50;
				dragonFlySprites[0].y = 64.0F;
				enemySprites[0].setSprite(enemySprites[0].x - 40.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 3);
				enemySprites[1].setSprite(enemySprites[0].x - 45.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 3);
				enemySprites[2].setSprite(enemySprites[0].x - 40.0F * gun_t_w, enemySprites[0].y - 3.0F * gun_t_h, gun_t_w, gun_t_h, 4);
				enemySprites[3].setSprite(enemySprites[0].x - 30.0F * gun_t_w, enemySprites[0].y - 3.0F * gun_t_h, gun_t_w, gun_t_h, 3);
				enemySprites[4].setSprite(enemySprites[0].x - 20.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 20.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				dragonFlySprites[0].setSprite(dragonFlySprites[0].x, dragonFlySprites[0].y - zombiHalfH * 2.0F, dragonHalfW, dragonHalfH, 1);
				break;
			}

			case 35:
			{
				flyerCount = 0; hurdleCount = 2; dragonCount = 3; birdCount = 0; mineCount = 0; zombiCount = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				levelFlag = 1; levelMode = 2; gunIndex = levelFlag - 1;
				minTarget = 20; maxTarget = 28;
				levelWidth = 1260;
				targetSprites[0].x = levelWidth - 50.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 1);
				targetSprites[1].setSprite(targetSprites[0].x - 5.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 0);
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				mineSprites[0].x = levelWidth / 2;
				mineSprites[0].y = 64.0F;
				dragonFlySprites[0].x = levelWidth - 50;
				dragonFlySprites[0].y = 64.0F;
				mineSprites[0].setSprite(mineSprites[0].x - 18.0F * gun_t_w, flyerSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				mineSprites[1].setSprite(mineSprites[0].x - 10.0F * gun_t_w, mineSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				dragonFlySprites[0].setSprite(dragonFlySprites[0].x, dragonFlySprites[0].y - zombiHalfH * 2.0F, dragonHalfW, dragonHalfH, 1);
				dragonFlySprites[1].setSprite(dragonFlySprites[0].x + 5.0F * dragonHalfW, dragonFlySprites[0].y - zombiHalfH * 2.0F, dragonHalfW, dragonHalfH, 1);
				// A third dragon at 10 half-widths completes the row of three that dragonCount 3
				// tells resetLevel to allocate offsets for.
				dragonFlySprites[2].setSprite(dragonFlySprites[0].x + 10.0F * dragonHalfW, dragonFlySprites[0].y - zombiHalfH * 2.0F, dragonHalfW, dragonHalfH, 1);
				break;
			}

			case 36:
			{
				flyerCount = 4; hurdleCount = 0; dragonCount = 1; birdCount = 2; mineCount = 1; zombiCount = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				levelFlag = 1; levelMode = 2; gunIndex = levelFlag - 1;
				minTarget = 22; maxTarget = 30;
				levelWidth = 1270;
				targetSprites[0].x = levelWidth - 55.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 1);
				targetSprites[1].setSprite(targetSprites[0].x + 13.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 0);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				birdSprites[0].x = levelWidth / 2;
				birdSprites[0].y = 128.0F - 0.4F * oppdy1;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				dragonFlySprites[0].x = levelWidth - 50;
				dragonFlySprites[0].y = 64.0F;
				enemySprites[0].setSprite(targetSprites[0].x - 10.0F * transparent2 + 10.0F, targetSprites[0].y - enemySprites[0].y / 2.0F + gun_t_h, gun_t_w, gun_t_h, 1);
				enemySprites[1].setSprite(enemySprites[0].x - 20.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 4);
				enemySprites[2].setSprite(enemySprites[0].x - 30.0F * gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 4);
				enemySprites[3].setSprite(enemySprites[0].x - 25.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 25.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				birdSprites[0].setSprite(birdSprites[0].x - 20.0F * vertGap, birdSprites[0].y, vertGap, horizMargin, 0);
				// Bird 1 is placed from bird 0's fields after bird 0's setSprite call, 40 hurdle
				// half-widths to the right.
				birdSprites[1].setSprite(birdSprites[0].x + 40.0F * vertGap, birdSprites[0].y, vertGap, horizMargin, 1);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				dragonFlySprites[0].setSprite(dragonFlySprites[0].x, dragonFlySprites[0].y - zombiHalfH * 2.0F, dragonHalfW, dragonHalfH, 1);
				break;
			}

			case 37:
			{
				flyerCount = 5; hurdleCount = 2; dragonCount = 1; birdCount = 0; mineCount = 1; zombiCount = 2;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				levelFlag = 1; levelMode = 2; gunIndex = levelFlag - 1;
				minTarget = 22; maxTarget = 30;
				levelWidth = 1280;
				targetSprites[0].x = levelWidth - 60.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x + 20.0F, targetSprites[0].y, transparent2, oppdy2, 1);
				targetSprites[1].setSprite(targetSprites[0].x + 9.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 0);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				birdSprites[0].x = levelWidth / 2;
				birdSprites[0].y = 128.0F - 0.4F * oppdy1;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				mineSprites[0].x = levelWidth / 2;
				mineSprites[0].y = 64.0F;
				dragonFlySprites[0].x = levelWidth - 50;
				dragonFlySprites[0].y = 64.0F;
				// Target 0 was passed 20 pixels right of its x field, and this enemy is passed 20
				// pixels left of the same field, so their x arguments are 40 apart.
				enemySprites[0].setSprite(targetSprites[0].x - 20.0F, targetSprites[0].y - enemySprites[0].y / 2.0F + gun_t_h, gun_t_w, gun_t_h, 2);
				enemySprites[1].setSprite(enemySprites[0].x - 35.0F * gun_t_w, enemySprites[0].y - 7.0F * gun_t_h, gun_t_w, gun_t_h, 4);
				enemySprites[2].setSprite(enemySprites[0].x - 30.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 3);
				enemySprites[3].setSprite(enemySprites[0].x - 25.0F * gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 4);
				enemySprites[4].setSprite(enemySprites[0].x - 25.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 25.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				mineSprites[0].setSprite(mineSprites[0].x - 22.0F * gun_t_w, flyerSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				mineSprites[1].setSprite(mineSprites[0].x - 28.0F * gun_t_w, mineSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				zombiSprites[1].setSprite(zombiSprites[0].x + 20.0F * zombiHalfW, zombiSprites[0].y, zombiHalfW, zombiHalfH, 1);
				dragonFlySprites[0].setSprite(dragonFlySprites[0].x, dragonFlySprites[0].y - zombiHalfH * 2.0F, dragonHalfW, dragonHalfH, 1);
				break;
			}

			case 38:
			{
				flyerCount = 3; hurdleCount = 0; dragonCount = 2; birdCount = 2; mineCount = 1; zombiCount = 1;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				levelFlag = 1; levelMode = 1; gunIndex = levelFlag - 1;
				minTarget = 23; maxTarget = 35;
				levelWidth = 1290;
				targetSprites[0].x = levelWidth - 65.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 1);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				birdSprites[0].x = levelWidth / 2;
				birdSprites[0].y = 128.0F - 0.4F * oppdy1;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				dragonFlySprites[0].x = levelWidth - 50;
				dragonFlySprites[0].y = 64.0F;
				enemySprites[0].setSprite(enemySprites[0].x - 25.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 4);
				enemySprites[1].setSprite(enemySprites[0].x - 30.0F * gun_t_w, enemySprites[0].y - 4.0F * gun_t_h, gun_t_w, gun_t_h, 4);
				enemySprites[2].setSprite(enemySprites[0].x - 15.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 15.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				birdSprites[0].setSprite(birdSprites[0].x - 22.0F * vertGap, birdSprites[0].y, vertGap, horizMargin, 0);
				birdSprites[1].setSprite(birdSprites[0].x + 30.0F * vertGap, birdSprites[0].y, vertGap, horizMargin, 1);
				zombiSprites[0].setSprite(zombiSprites[0].x, zombiSprites[0].y, zombiHalfW, zombiHalfH, 0);
				dragonFlySprites[0].setSprite(dragonFlySprites[0].x, dragonFlySprites[0].y - zombiHalfH * 2.0F, dragonHalfW, dragonHalfH, 1);
				dragonFlySprites[1].setSprite(dragonFlySprites[0].x + 5.0F * dragonHalfW, dragonFlySprites[0].y - zombiHalfH * 2.0F, dragonHalfW, dragonHalfH, 1);
				break;
			}

			case 39:
			{
				// zombiCount is 0 on this level, so resetLevel allocates an empty enemyOffsets
				// even though zombiSprites[0]'s fields are assigned below.
				flyerCount = 2; hurdleCount = 2; dragonCount = 3; birdCount = 0; mineCount = 0; zombiCount = 0;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				levelFlag = 1; levelMode = 3; gunIndex = levelFlag - 1;
				minTarget = 25; maxTarget = 35;
				levelWidth = 1300;
				targetSprites[0].x = levelWidth - 50.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				targetSprites[0].setSprite(targetSprites[0].x, targetSprites[0].y, transparent2, oppdy2, 2);
				targetSprites[1].setSprite(targetSprites[0].x - 20.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 2);
				targetSprites[2].setSprite(targetSprites[0].x - 30.0F * transparent2, targetSprites[0].y, transparent2, oppdy2, 0);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				birdSprites[0].x = levelWidth / 2;
				birdSprites[0].y = 128.0F - 0.4F * oppdy1;
				zombiSprites[0].x = levelWidth - 100;
				zombiSprites[0].y = 128.0F - zombiHalfH;
				mineSprites[0].x = levelWidth / 2;
				mineSprites[0].y = 64.0F;
				dragonFlySprites[0].x = levelWidth - 50;
				dragonFlySprites[0].y = 64.0F;
				enemySprites[0].setSprite(enemySprites[0].x - 20.0F * gun_t_w, enemySprites[0].y - gun_t_h * 2.0F, gun_t_w, gun_t_h, 4);
				enemySprites[1].setSprite(enemySprites[0].x - 30.0F * gun_t_w, enemySprites[0].y - gun_t_h * 1.0F, gun_t_w, gun_t_h, 3);
				mineSprites[0].setSprite(mineSprites[0].x - 30.0F * gun_t_w, flyerSprites[0].y + 7.0F * oppdy, oppdx, oppdy, 0);
				mineSprites[1].setSprite(mineSprites[0].x - 20.0F * gun_t_w, mineSprites[0].y + 7.0F * oppdy, oppdx, oppdy, 0);
				dragonFlySprites[0].setSprite(dragonFlySprites[0].x, dragonFlySprites[0].y - zombiHalfH * 2.0F, dragonHalfW, dragonHalfH, 1);
				dragonFlySprites[1].setSprite(dragonFlySprites[0].x + 5.0F * dragonHalfW, dragonFlySprites[0].y - zombiHalfH * 2.0F, dragonHalfW, dragonHalfH, 1);
				dragonFlySprites[2].setSprite(dragonFlySprites[0].x + 10.0F * dragonHalfW, dragonFlySprites[0].y - zombiHalfH * 2.0F, dragonHalfW, dragonHalfH, 1);
				break;
			}

		default:
			break;
		}
		// setupLevelCommon runs after the switch for every level, including those matched above.
		setupLevelCommon();

	}

	// ----------------------------------------------------------------
	//  setupLevelCommon
	//  Repeats the music check and size set-up, then configures the
	//  levels past the main switch (level 40).
	// ----------------------------------------------------------------
	private void setupLevelCommon() {
		// This repeats the music check in setupLevel, so with sound on, a reset at screenState 14
		// calls startMusic twice. The second call finds the player STARTED, setLoopCount throws
		// IllegalStateException, and startMusic swallows it, so the music is not restarted.
		if (GameConstants.screenState == 14) {
			try {
				if (musicMuted == 0) startMusic();
				else players[0].stop();
			} catch (Exception _ex) {}
		}

		// The gun-arrow sprites are parked again with the same values, so they end exactly as
		// setupLevel left them.
		gunOriginX  = gunFrames[0].getWidth() / 2;
		gunOriginY = gunFrames[0].getHeight() / 2;
		gunArrowSprites[0].x = -128;
		gunArrowSprites[0].y = 64;

		for(int ai=0; ai<30; ai++)	gunArrowSprites[ai].setSprite(gunArrowSprites[0].x, gunArrowSprites[0].y, gunOriginX, gunOriginY, 0);

		// size reads whose results are not used
		dragonFlyFrames[0].getWidth();
		dragonFlyFrames[0].getHeight();

		float oppdy = ballonFrames[0].getHeight() / 2;
		float oppdx = ballonFrames[0].getWidth() / 2;

		zombiImage.getWidth();
		zombiImage.getHeight();

		float oppdy1 = chiChiImage.getHeight() / 2;
		float transparent1 = chiChiImage.getWidth() / 2;
		float oppdy2 = targetImages[0].getHeight() / 2;
		float transparent2 = targetImages[0].getWidth() / 2;

		// The base gun point is reassigned after setupLevel's case has run. For levels 1 to 39,
		// gunSprites[0].x and .y therefore end at these base values, whatever offset the case
		// passed to setSprite.
		gunSprites[0].x = 2.5f * transparent1;
		gunSprites[0].y = 128 - 1.2f * oppdy1;

		float gun_t_w = ballonFrames[0].getWidth() / 2;
		float gun_t_h = ballonFrames[0].getHeight() / 2;
		float target_ball_h = ballonFrames[0].getWidth() / 2;
		float target_ball_v = ballonFrames[0].getWidth() / 2;

		hurdleImage.getHeight();
		hurdleImage.getWidth();

		// Only level 40 is matched here; for any other level, the fields set by setupLevel's case
		// stand.
		switch (currentLevel) {
			case 40:
			{
				// Level 40 gives totalEnemies 0 + 3 + 0 + 1 = 4 and, with levelMode 0, places no
				// target through setSprite.
				flyerCount = 3; hurdleCount = 1; dragonCount = 0; birdCount = 0; mineCount = 1; zombiCount = 0;
				totalEnemies = zombiCount + flyerCount + dragonCount + hurdleCount;
				levelMode = 0; levelFlag  = 1;  gunIndex = levelFlag - 1;
				minTarget = 25; maxTarget = 35;
				levelWidth = 1310;
				targetSprites[0].x = levelWidth - 30.0F * transparent2;
				targetSprites[0].y = 128.0F - oppdy2;
				gunSprites[0].setSprite(gunSprites[0].x, gunSprites[0].y, transparent1, oppdy1, 0);
				enemySprites[0].x = levelWidth / 2; enemySprites[0].y = 64.0F;
				flyerSprites[0].x = levelWidth / 2; flyerSprites[0].y = 64.0F;
				mineSprites[0].x = levelWidth / 2; mineSprites[0].y = 64.0F;
				enemySprites[0].setSprite(enemySprites[0].x - 25.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 4);
				enemySprites[1].setSprite(enemySprites[0].x - 30.0F * gun_t_w, enemySprites[0].y - 6.0F * gun_t_h, gun_t_w, gun_t_h, 3);
				enemySprites[2].setSprite(enemySprites[0].x - 15.0F * gun_t_w, enemySprites[0].y + gun_t_h * 2.0F, gun_t_w, gun_t_h, 7);
				flyerSprites[0].setSprite(flyerSprites[0].x - 15.0F * gun_t_w, flyerSprites[0].y + 6.0F * gun_t_h, target_ball_h, target_ball_v, 1);
				// The mine's y is 8 balloon half-heights below flyerSprites[0].y, as the flyer's
				// setSprite call just above leaves it.
				mineSprites[0].setSprite(mineSprites[0].x - 20.0F * gun_t_w, flyerSprites[0].y + 8.0F * oppdy, oppdx, oppdy, 0);
				break;
			}

		default:
			break;
		}
	}

	// ----------------------------------------------------------------
	//  Pointer events are passed to the controller:
	//  1 = pressed, 3 = dragged, 2 = released.
	// ----------------------------------------------------------------
	public final void pointerPressed(int px, int py) {
		// A press goes straight to the controller and changes no canvas field.
		controller.handlePointerEvent(1, px, py);
	}

	protected final void pointerDragged(int px, int py) {
		// A drag clears the keyboard menu selection before the controller sees the event. On
		// screen 1, a later up key then moves it from 0 to -1, and a down key moves it to 1.
		menuSelection = 0;
		controller.handlePointerEvent(3, px, py);
	}

	public final void pointerReleased(int px, int py) {
		controller.handlePointerEvent(2, px, py);
	}

	// ----------------------------------------------------------------
	//  paint
	//  Delegates drawing to the controller.
	// ----------------------------------------------------------------
	public final void paint(Graphics safeGraphics) {
		// All drawing goes through the controller; this class only keeps the state it draws from.
		controller.renderState(safeGraphics);
	}

	// ----------------------------------------------------------------
	//  run
	//  Endless loop that requests a repaint after each 0 ms sleep.
	// ----------------------------------------------------------------
	public final void run() {
		// The loop has no exit: every exception, including InterruptedException from sleep, is
		// caught, and the next repaint is requested.
		while (true) {
			try {
				// A zero sleep adds no delay, so repaint requests follow one another as fast as
				// the thread runs; MIDP's repaint only queues a paint, and the platform may merge
				// pending requests.
				Thread.sleep(0L);
				repaint();
			} catch (Exception _ex) {
			}
		}
	}

	// ----------------------------------------------------------------
	//  loadImage
	//  Loads an image from the jar root ("/" + fileName).
	//  Returns null if the resource cannot be loaded.
	// ----------------------------------------------------------------
	private static Image loadImage(String fileName) {
		try {
			// Names are resolved from the jar root and passed through unchanged, including a name
			// with a space such as the about-us image.
			return Image.createImage("/" + fileName);
		} catch (Exception _ex) {
			System.out.println("object not come______________________" + _ex);
			// On any failure the exception is printed and null is returned, so a caller sees the
			// problem only when it later uses the image.
			return null;
		}
	}

	// ----------------------------------------------------------------
	//  keyReleased
	//  During gameplay, releasing fire after pulling launches the arrow;
	//  releasing a direction key stops aiming.
	// ----------------------------------------------------------------
	protected final void keyReleased(int key) {
		// MIDP game-action codes used in the handlers below: 1 is UP, 2 LEFT, 5 RIGHT, 6 DOWN and
		// 8 FIRE.
		int keyGA = getGameAction(key);
		// Releases matter only on screen 7; on any other screen this method does nothing.
		switch (GameConstants.screenState) {
			case 7: {
				GameView view = controller;
				GameCanvas game = view.gameState;
				// keyActive is set for every release here, and only the fire path clears it again.
				game.keyActive = true;
				switch (keyGA) {
					// Releasing any direction key clears both aim flags; releasing up also prints
					// a trace line.
					case 1:
						System.out.println("================UP2==============");
						game.aimingUp = false;
						game.aimingDown = false;
						return;
					case 2:
						game.aimingUp = false;
						game.aimingDown = false;
						return;
					case 5:
						game.aimingUp = false;
						game.aimingDown = false;
						return;
					case 6:
						game.aimingUp = false;
						game.aimingDown = false;
						return;
					case 8:
						game.aimingUp = false;
						game.aimingDown = false;
						game.keyActive = false;
						// A launch needs pullPower above 1 and no shot already fired. Only
						// keyRepeated raises the pull, starting at 8, and keyPressed sets it to 0
						// on every gameplay key, so a quick tap with no repeats launches nothing
						// from this path.
						if (game.pullPower > 1 && !game.shotFired) {
							game.shotFired = true;
							view.shotArmed = true;
							game.shotInFlight = true;
							game.random.nextInt(2);
							float angle = game.aimAngle;
							float power = game.pullPower;
							game.shotsFired++;
							// aimAngle is in radians, as previewTrajectory and resetLevel set it.
							game.arrows[0].velX = (float) (power * Math.cos(angle));
							// With aimAngle at -0.785 and pullPower 20, velX is 20 cos = 14.14 and
							// velY is 20 sin = -14.14. The negative y velocity points up, because
							// the canvas y axis grows downward.
							game.arrows[0].velY = (float) (power * Math.sin(angle));
							// The held-fire path stores a fixed 10 here, while the press path in
							// keyPressed stores the aim distance divided by 20.
							game.launchPower = 10.0F;
							game.shotCount++;
							game.arrowOffsetY = -20;
							// The launch pivot is the active gun sprite's fields plus the
							// GameConstants offset for that gun. keyRepeated and keyPressed
							// compute the same pivot for the aim preview.
							float startX = game.gunSprites[game.gunIndex].x + GameConstants.gunOffsetX[game.gunIndex];
							float startY = game.gunSprites[game.gunIndex].y + GameConstants.gunOffsetY[game.gunIndex];
							// The gun's angle is clamped to 50 through 110 degrees before the
							// arrow tip is worked out. The clamp is written back, so the gun keeps
							// the clamped angle after the shot.
							if (game.gunSprites[game.gunIndex].angle >= 110.0F) {
								game.gunSprites[game.gunIndex].angle = 110.0F;
							}
							if (game.gunSprites[game.gunIndex].angle <= 50.0F) {
								game.gunSprites[game.gunIndex].angle = 50.0F;
							}
							// offset of the arrow tip from the gun pivot
							float tipOffsetX = (float) (20.0 * Math.cos(Math.toRadians(game.gunSprites[game.gunIndex].angle + 42.0F))
									- 20.0 * Math.sin(Math.toRadians(game.gunSprites[game.gunIndex].angle + 42.0F)));
							// Together these two values rotate the point (20, 20) by the gun angle
							// plus 42 degrees: x' = 20 cos - 20 sin and y' = 20 cos + 20 sin.
							float tipOffsetY = (float) (20.0 * Math.cos(Math.toRadians(game.gunSprites[game.gunIndex].angle + 42.0F))
									+ 20.0 * Math.sin(Math.toRadians(game.gunSprites[game.gunIndex].angle + 42.0F)));
							// At a gun angle of 90 the rotation is 132 degrees: cos -0.669 and sin
							// 0.743 give offsets of -28.2 and 1.5, so the arrow starts 28.2 right
							// of the pivot and 1.5 above it.
							game.arrows[0].x = startX - tipOffsetX;
							game.arrows[0].y = startY - tipOffsetY;
							// The scroll speed is the arrow's x velocity negated, so a rightward
							// shot scrolls the view at the same rate in the other direction.
							game.scrollSpeed = -game.arrows[0].velX;
							game.shotPhase = 0;
							game.aimDrift = 0.0F;
							// Pull, drift and trajectory count go back to zero, so the next launch
							// needs fire to be held again. shotFired stays true, which blocks
							// another launch here until it is cleared.
							game.pullPower = 0;
							game.actionTimer = 5;
							game.trajectorySteps = 0;
						}
						return;
					default:
						return;
				}
			}
			default:
				break;
		}
	}

	// ----------------------------------------------------------------
	//  keyRepeated
	//  During gameplay, held up/down keys move the aim point and a held
	//  fire key raises pullPower (8 on the first repeat, then +2 up to 30).
	// ----------------------------------------------------------------
	protected final void keyRepeated(int key) {
		// Called for held keys the platform repeats; Canvas.hasRepeatEvents reports whether the
		// device delivers such events at all.
		int keyGA = getGameAction(key);
		switch (GameConstants.screenState) {
			case 7: {
				GameView view = controller;
				GameCanvas game = view.gameState;
				game.keyActive = true;
				// The aim point and the pivot are recomputed from the controller's fields on every
				// repeat, before any of the changes below.
				view.touchX = view.angleHint;
				view.touchY = view.reserveHeight - GameConstants.touchOffset;
				view.pivotX = game.gunSprites[game.gunIndex].x + GameConstants.gunOffsetX[game.gunIndex];
				view.pivotY = game.gunSprites[game.gunIndex].y + GameConstants.gunOffsetY[game.gunIndex];
				switch (keyGA) {
					case 1:
						if (!game.shotFired) {
							System.out.println("================UP1==============");
							game.actionTimer = 10;
							game.aimingUp = true;
							game.aimingDown = false;
							// touchY was taken from reserveHeight before this step, so the preview
							// drawn now uses the previous height, and the 5-pixel move shows on
							// the next event. keyPressed bounds reserveHeight on single presses,
							// but repeats move it here without a bound check.
							view.reserveHeight -= 5;
							view.previewTrajectory(view.touchX, view.touchY, view.pivotX, view.pivotY);
							return;
						}
						break;
					case 2:
						game.aimingDown = false;
						game.aimingUp = false;
						return;
					case 5:
						game.aimingDown = false;
						game.aimingUp = false;
						return;
					case 6:
						if (!game.shotFired) {
							game.actionTimer = 10;
							game.aimingDown = true;
							game.aimingUp = false;
							view.reserveHeight += 5;
							view.previewTrajectory(view.touchX, view.touchY, view.pivotX, view.pivotY);
							return;
						}
						break;
					case 8:
						game.keyActive = false;
						game.aimingDown = false;
						game.aimingUp = false;
						if (!game.shotFired) {
							// The pull ramps from 0 to 8, then adds 2 per repeat, reaching exactly
							// 30 after twelve repeats (8 plus eleven steps of 2), where the != 30
							// test stops it.
							if (game.pullPower == 0) {
								game.pullPower = 8;
								return;
							}
							if (game.pullPower != 30) {
								game.pullPower += 2;
								return;
							}
							break;
						}
						// Once a shot is fired, holding fire keeps pullPower at 0. A fire press in
						// keyPressed sets shotFired when it launches, so after such a press the
						// repeats take this path.
						game.pullPower = 0;
						break;
					default:
						break;
				}
				break;
			}
			default:
				break;
		}
	}

	// ---- Keyboard input -------------------------------------------
	// screenState 1 / 17 = menus, 3 = level select, 4 = pause,
	// 5 = game over, 6 = game complete, 7 = gameplay, 15 = level won
	protected final void keyPressed(int rawKey) {

		// gameAction is taken from the key code as it arrives, before the remapping below, so the
		// remapping affects only the later tests on rawKey itself.
		int gameAction = getGameAction(rawKey);

		// ---- Map letter keys to digits/*/# on keyboards without a keypad --
		boolean numericMapped = false;
		// The remapping applies only when none of the ten digit characters maps to a game action.
		// The listed key codes are then replaced by digits, '#' or '*', which the pause test (35,
		// '#') and the sound test (42, '*') below compare against.
		if (getGameAction('0') == 0 && getGameAction('1') == 0 && getGameAction('2') == 0 && getGameAction('3') == 0 && getGameAction('4') == 0 && getGameAction('5') == 0 && getGameAction('6') == 0 && getGameAction('7') == 0 && getGameAction('8') == 0 && getGameAction('9') == 0) {
			if (rawKey == 106) { rawKey = '#'; numericMapped=true; }
			if (rawKey == 117) { rawKey = '*'; numericMapped=true; }
			if (rawKey == 109) { rawKey = '0'; numericMapped=true; }
			if (rawKey == 114) { rawKey = '1'; numericMapped=true; }
			if (rawKey == 116) { rawKey = '2'; numericMapped=true; }
			if (rawKey == 121 && numericMapped == false) { rawKey = '3'; numericMapped=true; }
			if (rawKey == 102 && numericMapped == false) { rawKey = '4'; numericMapped=true; }
			if (rawKey == 103 && numericMapped == false) { rawKey = '5'; numericMapped=true; }
			if (rawKey == 104 && numericMapped == false) { rawKey = '6'; numericMapped=true; }
			if (rawKey == 118 && numericMapped == false) { rawKey = '7'; numericMapped=true; }
			if (rawKey == 98 && numericMapped == false) { rawKey = '8'; numericMapped=true; }
			if (rawKey == 110 && numericMapped == false) { rawKey = '9'; }
		}

		switch (GameConstants.screenState) {

			case 1:
			case 17: {
				GameView view = controller;
				GameCanvas game = view.gameState;
				// Screens 1 and 17 share this block: screen 1 has four entries and screen 17 has
				// two, each wrapping at both ends.
				if (GameConstants.screenState == 1) {
					switch (gameAction) {
						case 1:
							// Up from entry 1 wraps to 4, and down from entry 4 wraps to 1.
							if (game.menuSelection != 1) {
								game.menuSelection--;
								break;
							}
							game.menuSelection = 4;
							break;
						case 6:
							if (game.menuSelection != 4) {
								game.menuSelection++;
								break;
							}
							game.menuSelection = 1;
							break;
						case 8:
							switch (game.menuSelection) {
								case 1:
									// Entry 1 opens level select with nothing highlighted (0),
									// entry 2 opens the second menu with entry 1 highlighted,
									// entry 3 goes to screen 11, and entry 4 shows the exit screen
									// below.
									GameConstants.screenState = 3;
									game.menuSelection = 0;
									break;
								case 2:
									GameConstants.screenState = 17;
									game.menuSelection = 1;
									break;
								case 3:
									GameConstants.screenState = 11;
									break;
								case 4: {
									// show the exit advertisement
									vservMidlet = game.midlet;
									// The static flag lets only the first press build the exit
									// screen; later presses return here before any table is built.
									if (isEndInstanceRunning) {
										return;
									}
									isEndInstanceRunning = true;
									// A new table is built on each first showing and stored in the
									// static field together with the midlet, then handed to the
									// manager created on the last line, whose showAtEnd displays
									// the end screen.
									configHashTable = new Hashtable();
									configHashTable.put("staticAdOnlyOnFailure", "false");
									configHashTable.put("viewMandatory", "true");
									configHashTable.put("zoneId", "YOUR_ZONE_ID");
									configHashTable.put("showAt", "both");
									configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
									configHashTable.put("supportedScreens",
											"352x288|300x250|216x162|168x126|120x90");
									configHashTable.put("staticAdPosition", "0");
									configHashTable.put("staticAdTemplate", "staticAd_end.txt");
									configHashTable.put("showAds", "true");
									// Returning here also skips the soft-key checks at the end of
									// the method for this key.
									new VservManager(vservMidlet, configHashTable).showAtEnd();
									return;
								}
								default:
									break;
							}
							break;
						default:
							break;
					}
					break;
				}
				// Screen 17's two entries: entry 1 goes to screen 2 with nothing highlighted, and
				// entry 2 goes to screen 10.
				switch (gameAction) {
					case 1:
						if (game.menuSelection != 1) {
							game.menuSelection--;
							break;
						}
						game.menuSelection = 2;
						break;
					case 6:
						if (game.menuSelection != 2) {
							game.menuSelection++;
							break;
						}
						game.menuSelection = 1;
						break;
					case 8:
						switch (game.menuSelection) {
							case 1:
								GameConstants.screenState = 2;
								game.menuSelection = 0;
								break;
							case 2:
								GameConstants.screenState = 10;
								break;
							default:
								break;
						}
						break;
					default:
						break;
				}
				break;
			}

			// ----------------------------------------------------------------
			//  LEVEL SELECT (screen 3)
			//  Up/down change the page of ten levels, left/right the level;
			//  fire starts the level if it is unlocked.
			// ----------------------------------------------------------------
			case 3: {
				GameView view = controller;
				GameCanvas game = view.gameState;
				// Any key on level select zeroes trajectorySteps before the key is handled.
				game.trajectorySteps = 0;
				switch (gameAction) {
					case 1:
						if (GameConstants.screenState == 3) {
							// Up moves to the next page of ten, capped at page 3 (levels 31 to
							// 40), and down moves back, stopping at page 0. Both reset the
							// selection to the first level on the page.
							if (view.menuPage < 3) {
								view.menuPage++;
							} else {
								view.menuPage = 3;
							}
						}
						view.selectedIndex = 0;
						break;
					case 2:
						// Left wraps from the first slot to the tenth, while right stops at the
						// tenth without wrapping.
						if (view.selectedIndex != 0) {
							view.selectedIndex--;
							break;
						}
						view.selectedIndex = 9;
						break;
					case 5:
						if (view.selectedIndex != 9) {
							if (view.menuPage == 3 && view.selectedIndex >= 9) {
								break;
							}
							view.selectedIndex++;
							break;
						}
						view.selectedIndex = 9;
						break;
					case 6:
						if (GameConstants.screenState == 3) {
							if (view.menuPage > 0) {
								view.menuPage--;
							} else {
								view.menuPage = 0;
							}
						}
						view.selectedIndex = 0;
						break;
					case 8:
						// The level number is slot + 1 + page * 10, so page 2, slot 4 is level 25,
						// which starts only when unlockCount is at least 25. A locked choice does
						// nothing.
						if (game.unlockCount >= view.selectedIndex + 1 + view.menuPage * 10) {
							game.currentLevel = view.selectedIndex + 1 + view.menuPage * 10;
							// resetLevel runs while screenState is still 3, so its music check
							// does not fire on this path.
							game.resetLevel();
							GameConstants.screenState = 14;
							// Set after resetLevel, which would otherwise overwrite scrollSpeed
							// with -initialSpeed.
							game.scrollSpeed = -30.0F;
						}
						break;
					default:
						break;
				}
				break;
			}

			// ----------------------------------------------------------------
			//  PAUSE (screen 4)
			//  menuSelection=1: back to level select  2: resume gameplay
			// ----------------------------------------------------------------
			case 4: {
				GameView view = controller;
				GameCanvas game = view.gameState;
				switch (gameAction) {
					case 2:
						// Left and right move between the two entries, wrapping at both ends.
						if (game.menuSelection != 1) {
							game.menuSelection--;
							break;
						}
						game.menuSelection = 2;
						break;
					case 5:
						if (game.menuSelection != 2) {
							game.menuSelection++;
							break;
						}
						game.menuSelection = 1;
						break;
					case 8:
						switch (game.menuSelection) {
							case 1:
								GameConstants.screenState = 3;
								// Leaving for level select clears the shot and score counters
								// before the reset, so those counters start from zero on the next
								// level.
								game.shotsFired = 0;
								game.targetsHit = 0;
								game.hitDiff = 0;
								game.roundScore = 0;
								game.levelScore = 0;
								game.resetLevel();
								game.actionTimer = 0;
								game.menuSelection = 0;
								break;
							case 2:
								// Resuming stops the music when sound is off, then returns to
								// gameplay without resetting anything.
								if (!GameConstants.musicOn) {
									game.stopMusic();
								}
								game.menuSelection = 0;
								game.actionTimer = 0;
								GameConstants.screenState = 7;
								break;
							default:
								break;
						}
						break;
					default:
						break;
				}
				break;
			}

			// ----------------------------------------------------------------
			//  GAME OVER (screen 5)
			//  menuSelection=1: level select  2: replay level
			// ----------------------------------------------------------------
			case 5: {
				GameView view = controller;
				GameCanvas game = view.gameState;
				System.out.println("--------------------GameOverKey---------------------");
				switch (gameAction) {
					case 2:
						if (game.menuSelection != 1) {
							game.menuSelection--;
							break;
						}
						game.menuSelection = 2;
						break;
					case 5:
						if (game.menuSelection != 2) {
							game.menuSelection++;
							break;
						}
						game.menuSelection = 1;
						break;
					case 8:
						switch (game.menuSelection) {
							case 1:
								GameConstants.screenState = 3;
								// Both choices reset the level: entry 1 goes to level select, and
								// entry 2 replays the same currentLevel at screen 14.
								game.resetLevel();
								game.actionTimer = 0;
								game.menuSelection = 1;
								break;
							case 2:
								game.resetLevel();
								game.actionTimer = 0;
								GameConstants.screenState = 14;
								break;
							default:
								break;
						}
						break;
					default:
						break;
				}
				break;
			}

			// ----------------------------------------------------------------
			//  GAME COMPLETE (screen 6)
			// ----------------------------------------------------------------
			case 6: {
				GameView view = controller;
				GameCanvas game = view.gameState;
				System.out.println("-----===========GameComplete==============");
				switch (gameAction) {
					// Screen 6 reacts to fire only while entry 1 is highlighted.
					case 8:
						switch (game.menuSelection) {
							case 1:
								GameConstants.screenState = 3;
								game.resetLevel();
								game.actionTimer = 0;
								game.menuSelection = 1;
								break;
							default:
								break;
						}
						break;
					default:
						break;
				}
				if (rawKey == -6) {
					System.out.println("------------(-6)-------------");
					game.menuSelection = 1;
					// menuSelection is forced to 1 just above, so only the first branch can run.
					// It also clears roundScore and levelScore, which the fire path does not.
					switch (game.menuSelection) {
						case 1:
							GameConstants.screenState = 3;
							game.resetLevel();
							game.roundScore = 0;
							game.levelScore = 0;
							game.actionTimer = 0;
							game.menuSelection = 1;
							break;
						default:
							break;
					}
				}
				// The right soft key only prints here; the soft-key block after the switch then
				// sees screen 6 and has no branch for it.
				if (rawKey == -7) {
					System.out.println("-------------------(-7)----------");
				}
				break;
			}

			// ----------------------------------------------------------------
			//  GAMEPLAY (screen 7)
			//  Up/right move the aim point, fire shoots, '#' pauses,
			//  '*' toggles sound.
			// ----------------------------------------------------------------
			case 7: {
				// Every key on screen 7 first clears pullPower and refreshes the aim point and
				// pivot, so any press, not only fire, drops a pull built up by keyRepeated.
				keyEnabled = true;
				GameView view = controller;
				GameCanvas game = view.gameState;
				game.keyActive = true;
				game.pullPower = 0;
				view.touchX = view.angleHint;
				view.touchY = view.reserveHeight - GameConstants.touchOffset;
				view.pivotX = game.gunSprites[game.gunIndex].x + GameConstants.gunOffsetX[game.gunIndex];
				view.pivotY = game.gunSprites[game.gunIndex].y + GameConstants.gunOffsetY[game.gunIndex];
				switch (gameAction) {
					case 1:
						if (!game.shotFired) {
							game.keyActive = true;
							// The decrement happens only at 15 or more, so this path never takes
							// reserveHeight below 10.
							if (view.reserveHeight >= 15) {
								view.reserveHeight -= 5;
							}
							view.previewTrajectory(view.touchX, view.touchY, view.pivotX, view.pivotY);
							game.actionTimer = 10;
							// The value from MathUtil.angle is treated as radians, converted to
							// degrees, then mapped to |deg - 180| for up, while the down branch
							// maps it to -(deg + 180). Both use the touch point taken before
							// reserveHeight changed.
							game.gunSprites[game.gunIndex].angle = (float) MathUtil.angle(view.touchX - view.pivotX, view.touchY - view.pivotY);
							game.gunSprites[game.gunIndex].angle = (float) Math.toDegrees(game.gunSprites[game.gunIndex].angle);
							game.gunSprites[game.gunIndex].angle = Math.abs(game.gunSprites[game.gunIndex].angle - 180.0F);
						}
						break;
					case 2:
						break;
					case 5:
						break;
					case 6:
						if (!game.shotFired) {
							game.keyActive = true;
							// The increment happens only below 270, so this path never takes
							// reserveHeight past 274. Moving in steps of 5 from a multiple of 5,
							// it stops at exactly 270.
							if (view.reserveHeight < 270) {
								view.reserveHeight += 5;
							}
							view.previewTrajectory(view.touchX, view.touchY, view.pivotX, view.pivotY);
							game.gunSprites[game.gunIndex].angle = (float) MathUtil.angle(view.touchX - view.pivotX, view.touchY - view.pivotY);
							game.gunSprites[game.gunIndex].angle = (float) Math.toDegrees(game.gunSprites[game.gunIndex].angle);
							game.gunSprites[game.gunIndex].angle = -(game.gunSprites[game.gunIndex].angle + 180.0F);
						}
						break;
					case 8:
						game.keyActive = false;
						if (!game.shotFired) {
							view.previewTrajectory(view.touchX, view.touchY, view.pivotX, view.pivotY);
							view.shotArmed = true;
							game.shotInFlight = true;
							game.keyActive = false;
							// launch power grows with the aim distance
							int distance = (int) Math.sqrt((view.touchX - view.pivotX) * (view.touchX - view.pivotX)
									+ (view.touchY - view.pivotY) * (view.touchY - view.pivotY));
							// Launch power is the straight-line aim distance, truncated, then
							// divided by 20 in integer arithmetic: dx 60 and dy -80 give 100, so
							// 5, and a distance of 119 still gives 5.
							game.launchPower = distance / 20;
							game.shotFired = true;
							// The preview is drawn first, then launchShot gets the same touch and
							// pivot values. shotFired is set before it, so keyReleased and
							// keyRepeated treat the shot as already fired.
							view.launchShot(view.touchX, view.touchY, view.pivotX, view.pivotY);
							game.actionTimer = 5;
							game.shotTimer = 0;
							game.trajectorySteps = 0;
						}
						break;
					default:
						break;
				}
				// The pause and sound tests run after the game-action switch, so a key that both
				// maps to an action and equals 35 or 42 does both.
				if (rawKey == 35) {
					GameConstants.screenState = 4;
					game.menuSelection = 2;
				}
				// Only the flags change here: musicOn and musicMuted flip together, and the break
				// leaves the case. This key neither starts nor stops any player.
				if (rawKey == 42) {
					GameConstants.musicOn = !GameConstants.musicOn;
					if (GameConstants.musicOn) {
						game.musicMuted = 0;
						break;
					}
					game.musicMuted = 1;
				}
				break;
			}

			// ----------------------------------------------------------------
			//  LEVEL WON (screen 15)
			//  menuSelection=1: level select  2: next level
			// ----------------------------------------------------------------
			case 15: {
				GameView view = controller;
				GameCanvas game = view.gameState;
				System.out.println("=================gamewinkey==================");
				switch (gameAction) {
					case 2:
						if (game.menuSelection != 1) {
							game.menuSelection--;
							break;
						}
						game.menuSelection = 2;
						break;
					case 5:
						if (game.menuSelection != 2) {
							game.menuSelection++;
							break;
						}
						game.menuSelection = 1;
						break;
					case 8:
						switch (game.menuSelection) {
							case 1:
								GameConstants.screenState = 3;
								game.menuSelection = 1;
								break;
							case 2:
								// At level 40 the next-level choice does nothing.
								if (game.currentLevel < 40) {
									if (!GameConstants.musicOn) {
										game.stopMusic();
									}
									game.currentLevel++;
									System.out.println(" L55555555 = " + game.currentLevel);
									// unlockCount rises to the new level only when the store holds
									// no more records than that level number. Finishing level 5
									// with five records makes currentLevel 6, and since 5 <= 6,
									// the score is saved and level 6 is unlocked.
									if (game.scoreStore.getRecordCount() <= game.currentLevel) {
										view.saveScore();
										game.unlockCount = game.currentLevel;
										System.out.println(" L44444444 = " + game.currentLevel);
										System.out.println(" mGR.UnlockNo44444 = " + game.unlockCount);
									}
									// The reset runs while screenState is 15, so setupLevel's
									// music check, which needs 14, does not fire.
									game.resetLevel();
									GameConstants.screenState = 14;
								}
								break;
							default:
								break;
						}
						break;
					default:
						break;
				}
				break;
			}

			default:
				break;
		}

		// ---- Right soft key (-7): go back ---------------------------
		if (rawKey == -7) {
			// These soft-key checks read screenState after the switch above, so a key that changed
			// the screen there is handled against the new screen.
			switch (GameConstants.screenState) {
				case 2:
				case 10:
					GameConstants.screenState = 17;
					menuSelection = 1;
					break;
				case 3:
				case 11:
				case 17:
					GameConstants.screenState = 1;
					menuSelection = 1;
					break;
				case 7:
					menuSelection = 1;
					// From gameplay the right soft key updates the high scores and pauses; the
					// screen 7 block above has already run for this key and zeroed pullPower. The
					// first menuSelection write is replaced by 2 two lines later.
					controller.updateHighScores();
					GameConstants.screenState = 4;
					menuSelection = 2;
					break;
				case 12:
					GameConstants.screenState = 3;
					actionTimer = 0;
					break;
				case 13:
					GameConstants.screenState = 3;
					menuSelection = 0;
					controller.selectedIndex = 0;
					break;
				default:
					break;
			}
		}

		// ---- Left soft key (-6): sound toggle / next level ----------
		if (rawKey == -6) {
			// The left soft key toggles sound during gameplay, flipping both flags without
			// touching any player, and on screen 13 it moves to the next level.
			switch (GameConstants.screenState) {

				case 7:
					GameConstants.musicOn = !GameConstants.musicOn;
					if (GameConstants.musicOn) musicMuted = 0;
					else musicMuted = 1;
					break;

				case 13:
					// On screen 13 saveScore can run twice: once when the store holds no more
					// records than the new level number, and again whenever the new level is below
					// 40. Moving from level 39 to 40 skips the second call.
					if (currentLevel < 40) {
						currentLevel++;
						if (scoreStore.getRecordCount() <= currentLevel) { controller.saveScore(); unlockCount = currentLevel; }
						if (currentLevel < 40) controller.saveScore();
						resetLevel();
						GameConstants.screenState = 14;
					}
					break;

				default:
					break;
			}
		}

		// Key code 8 sets the highlight back to the first entry on whatever screen is showing.
		if (rawKey == 8) {
			menuSelection = 1;
		}
	}

	// ----------------------------------------------------------------
	//  scaleImage (static utility)
	//  Scales an image by the given width/height factors using
	//  nearest-neighbour sampling with integer stepping.
	// ----------------------------------------------------------------
	public static Image scaleImage(Image src, double scaleW, double scaleH) {
		// Nearest-neighbour resize that walks the source with integer steps and error terms, with
		// no floating point per pixel. newW and newH are truncated, and a scale small enough to
		// make either of them 0 throws ArithmeticException at the divisions below.
		int oldW = src.getWidth();
		int oldH = src.getHeight();
		int newW = (int) (scaleW * oldW);
		int newH = (int) (scaleH * oldH);
		int numPixels = oldH * oldW;
		int[] oldRGBArray = new int[numPixels];
		src.getRGB(oldRGBArray, 0, oldW, 0, 0, oldW, oldH);
		numPixels = newW * newH;
		int[] newRGBArray = new int[numPixels];
		// For each output column the source index moves b3 = oldW / newW pixels, plus one more
		// each time the column error, which grows by b4 = oldW % newW, reaches newW. Across a full
		// row that adds exactly oldW. b1 then adds the remaining whole rows, (oldH / newH - 1) *
		// oldW, and b2 drives the row error in the same way.
		int b1 = oldH / newH * oldW - oldW;
		int b2 = oldH % newH;
		int b3 = oldW / newW;
		int b4 = oldW % newW;
		int n1 = 0;
		int n2 = 0;
		int n3 = 0;
		// Halving a 100x80 image to 50x40: b3 is 2 and b4 is 0, so each row reads every second
		// pixel and ends 100 on; b1 is 100, which skips one source row, and b2 is 0. Doubling a
		// 10x10 image to 20x20: b3 is 0 and b4 is 10, so each pixel is written twice; b1 is -10,
		// which rewinds to the row start, and b2 is 10, which steps one source row every second
		// output row.
		for (int r = newH; r > 0; r--) {
			int colError = 0;
			for (int c = newW; c > 0; c--) {
				newRGBArray[n1++] = oldRGBArray[n2];
				n2 += b3;
				if ((colError += b4) >= newW) { colError -= newW; n2++; }
			}
			n2 += b1;
			if ((n3 += b2) >= newH) { n3 -= newH; n2 += oldW; }
		}
		// createRGBImage with processAlpha set to true keeps each copied pixel's alpha byte, so
		// transparency in the source survives the resize.
		return Image.createRGBImage(newRGBArray, newW, newH, true);
	}
}
