/*
 * Runs a touch-driven shooting game on a MIDP canvas: it draws each screen, moves the arrow and
 * the camera, tests hits, and stores progress and high scores. All game data lives in the shared
 * GameCanvas object passed to the constructor, and this view reads and writes its fields directly.
 * Screen flow rests on the static GameConstants.screenState: renderState switches on it to draw,
 * and in the play states it first calls updatePhysics to move the arrow, scroll the view and
 * resolve collisions. handlePointerEvent takes presses (1), releases (2) and drags (3): a press
 * records gameState.menuSelection and the later release acts on it, so menu actions need that
 * order. Progress and top scores go to record stores held by gameState.scoreStore.
 */
package JalvoLin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameView extends Canvas 
{
	 
	/**
	 * Level number that saveScore last compared against the stored progress.
	 */
	private int savedLevel;

	 /**
	  * Shared game model. Nearly every method here reads or changes its fields, so this object
	  * carries all state between drawing, input and physics.
	  */
	 GameCanvas gameState;
	 /**
	  * On the boot and splash screens, counts renderState calls until the screen moves on.
	  * updatePhysics also raises it on every fourth physics tick.
	  */
	 private int frameTick;

	 /**
	  * Set to 0 when something is hit and raised on every fourth physics tick. Hit effects are
	  * drawn while it is below 5, and screen results are checked when it equals 5 modulo 6.
	  */
	 private int idleTicks;
	 /**
	  * Raised by 4 per physics tick while the level-intro scroll sits pinned at the left bound;
	  * the scroll turns back when it first falls between 20 and 100.
	  */
	 int pullCounter;
	/**
	 * Highlighted level tile on level select: 0 to 3 for the top row and 4 to 9 for the lower
	 * grid. A release sets it to 100, which matches no tile.
	 */
	int selectedIndex = 0;
	/**
	 * Set by the first aiming press and required before the flying arrow is drawn.
	 */
	boolean shotArmed = false;
	 /**
	  * Latest touch point in game coordinates: x is raw, and y has GameConstants.groundOffset
	  * taken off. launchShot and previewTrajectory use it.
	  */
	 int touchX;
	 int touchY;
	 /**
	  * Bow pivot, taken from the active gun sprite plus its offset. The pull vector runs from here
	  * to the touch point.
	  */
	 float pivotX;
	 float pivotY;
	/**
	 * Set to 90 whenever the bow returns to rest after a shot.
	 */
	int angleHint = 120;
	int reserveHeight = 200;
	/**
	 * Only slot 0 is used: it holds the top score read for the high-score screen.
	 */
	private int[] textCodes = new int[6];
    /**
     * Column step for level-select scrolling. Presses move it, and releases clamp it back to 0..4.
     */
    private int menuColumn = 0;
    /**
     * Level-select page, kept between 0 and 4 by the arrow presses. Page p shows levels p*10+1 to
     * p*10+10.
     */
    int menuPage;
    /**
     * Raised once per draw by the panels and the level select. Its value mod 2 or mod 3 makes
     * highlights and arrow hints blink.
     */
    private int animCounter = 0;
    /**
     * Design-space point where the smoke effect is drawn after a target hit under the low-level
     * rules.
     */
    private float hitX;
	private float hitY;
  /**
   * Settings table built on the exit path of the main menu and handed to the manager created
   * there.
   */
  static Hashtable configHashTable = null;
  /**
   * Set before the end-of-game manager is shown. While it is true, a later exit tap returns false
   * at once.
   */
  static boolean isEndInstanceRunning;
	/**
	 * MIDlet taken from gameState and handed to the manager on the exit path.
	 */
	static MIDlet vservMidlet;
    
	/**
	 * Keeps the shared model. frameTick starts at 0, so boot timing counts from the first
	 * renderState call.
	 */
	GameView(GameCanvas gameState)
	{
		frameTick = 0;		
		this.gameState = gameState;
	}

	/**
	 * Draws nothing. Frames are drawn through renderState, which the caller passes a Graphics.
	 */
	public final void paint(Graphics graphics) {
	}

	/**
	 * Draws an image centred at normalised coordinates from -1 to 1, with y pointing up. Only x is
	 * culled: anything outside ±1.2 is skipped. For example, on a 240x320 screen (0, 0) lands on
	 * pixel (120, 160).
	 */
	private void drawItem(Graphics graphics, Image image, float x, float y)
	{		
		if(x > -1.2f && x < 1.2f)
		{
			graphics.drawImage(image, toScreenX(x), toScreenY(y), Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	/**
	 * Scales the image by depth in both axes with GameCanvas.scaleImage on every call, then
	 * centres it at normalised (x, y) with no culling. Highlighted buttons use 1.1 and panel
	 * buttons use 0.8.
	 */
	private void drawItemTop(Graphics graphics, Image image, float depth, float x, float y)
	{
		graphics.drawImage(GameCanvas.scaleImage(image, depth, depth), toScreenX(x), toScreenY(y), Graphics.VCENTER | Graphics.HCENTER);
	}

        // Draws an image positioned in 128x128 design coordinates
        private void drawItemAt(Graphics graphics, final Image image, float centerX, float centerY)
        {
            // Cull: skip the image once its centre is more than half its width beyond the 0..128
            // design strip, so sprites that are partly visible are still drawn.
            if (centerX > -(image.getWidth() / 2) && centerX < 128 + (image.getWidth() / 2))
            {
                float mappedY = centerY;
                float mappedX = centerX;
                
                // The scale factors map design units to pixels. Dividing by the screen size again
                // below turns the result into a fraction of the screen.
                float scaleX = gameState.screenWidth / GameConstants.designWidth;
                float scaleY = gameState.screenHeight / GameConstants.designHeight;
                
                mappedX *= scaleX;
                mappedY *= scaleY;

                // With scale factor s, normX is centerX*s/screenWidth − 0.5. When s is
                // screenWidth/128, centerX 64 gives 0 (screen middle), and 0 or 128 give −0.5 or
                // 0.5, which the doubling below turns into the −1 and 1 edges.
                float normX = (mappedX / gameState.screenWidth) - 0.5f;
                float normY = (mappedY / gameState.screenHeight) - 0.5f;

                // Design y grows downward but toScreenY expects y up, so normY is doubled and
                // negated. Design y 0 maps to the top edge.
                graphics.drawImage(image, 
                    toScreenX(normX * 2.0f),
                    toScreenY(normY * -2.0f), 
                    Graphics.VCENTER | Graphics.HCENTER);
            }
            return;
        }

	/**
	 * Draws one frame for the current screenState and advances any timed transition. Play states
	 * also step physics, hit effects and win or loss checks first, so this call drives the game as
	 * well as painting it. Returns early in the states that need no further drawing.
	 */
	public final void renderState(Graphics graphics)
	{
		// State codes as handled here: 0 boot, 9 splash, 1 main menu, 17 about/help menu, 2/10/11
		// overlays, 3 level select, 4 pause, 5 loss, 6 final win, 7 play, 14 level intro scroll,
		// 15 level won, and 12/13/16 short play states that pass straight to 5, 15 or 6.
		switch (GameConstants.screenState)
		{
            // Splash screen
			case 9:
			{
				// Drawn at a fixed pixel (64, 64), not through the normalised helpers.
				graphics.drawImage(gameState.splashImage, 64, 64, Graphics.VCENTER | Graphics.HCENTER);
				
				// The check runs before the increment. Since the boot transition leaves frameTick
				// at 1, the splash shows for the calls that see 1 to 81 and switches on the one
				// that sees 81.
				if (frameTick > 80)
				{
					GameConstants.screenState = 1;
					frameTick = 0;
				}
				frameTick++;
				
				return;
			}
            // Boot screen
            case 0:
            {
                // Clears the whole canvas to white before drawing the background, so earlier
                // frames do not show through.
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, getWidth(), getHeight());
                drawItem(graphics, gameState.menuBackground, 0.0f, 0.0f);

                if(frameTick > 50)
                {
                    GameConstants.screenState = 9;
                    frameTick = 0;
                }
                frameTick++;

                return;
            }
            

			// Main menu and the about/help submenu share the background layers and the title.
			case 1:
            case 17:
			{
				drawItem(graphics, gameState.menuImage, 0.0f, 0.0f);
				drawItem(graphics, gameState.menuLayerImage, 0.0f, 0.0f);

				// Title y is 77 − h − h/4 for title height h. With h = 20 it is centred at y 52,
				// above the pixel-64 middle.
				graphics.drawImage(gameState.gameNameImage, 64, -gameState.gameNameImage.getHeight() - gameState.gameNameImage.getHeight()/4 + 64 + 13, Graphics.VCENTER | Graphics.HCENTER);
				// The submenu draws its two entries over a panel plus the home button. A selection
				// redraws that entry at 1.1 scale in the same place to highlight it.
				if (GameConstants.screenState == 17)
				{
					drawItem(graphics, gameState.groundImage, 0.0f, 0.0f);
					drawItem(graphics, gameState.aboutUsImage, 0.0f, 0.11f);
                    drawItem(graphics, gameState.helpImage, 0.0f, -0.13f);

					drawHomeButton(graphics);
					// Selection 1 highlights the upper entry and 2 the lower. Other values, such
					// as 100 for the home button, draw no entry highlight.
					switch (gameState.menuSelection)
					{
						case 1: drawItemTop(graphics, gameState.aboutUsSelectedImage, 1.1f, 0.0f, 0.11f); break;
						case 2: drawItemTop(graphics, gameState.helpSelectedImage, 1.1f, 0.0f, -0.13f); break;
					}
				}
				else
				{
					// Menu options
					drawItem(graphics, gameState.newGameImage, 0.05f, 0.3f);
					// Four main-menu entries from top to bottom. Selection 1 to 4 picks which one
					// is redrawn enlarged below.
					drawItem(graphics, gameState.optionsImage, -0.03f, 0.05f);
					drawItem(graphics, gameState.highScoreImage, 0.0f, -0.25f);
					drawItem(graphics, gameState.crossButtonImage, 0.0f, -0.58f);

					// Selections come from handlePointerEvent presses. 0 (after a release)
					// highlights nothing.
					switch (gameState.menuSelection)
					{
						case 1: drawItemTop(graphics, gameState.newGameSelectedImage, 1.1f, 0.05f, 0.3f); break;
						case 2: drawItemTop(graphics, gameState.optionsSelectedImage, 1.1f, -0.03f, 0.05f); break;
						case 3: drawItemTop(graphics, gameState.highScoreSelectedImage, 1.1f, 0.0f, -0.25f); break;
						case 4: drawItemTop(graphics, gameState.crossButtonSelectedImage, 1.1f, 0.0f, -0.58f); break;
					}
				}
				// Music is stopped on every menu frame, so it cannot carry over from play.
				gameState.stopMusic();
				break;
			}

			// Credits, help and high-score overlays share one drawing path that picks the image by
			// state.
			case 2: 
			case 10: 
			case 11:
			{
				gameState.stopMusic();
				drawStateOverlay(graphics);
				break;
			}
			// Level select returns at once and skips all play drawing.
			case 3:
			{
				drawLevelSelect(graphics);
				gameState.stopMusic();
				return;
			}
           
			// Every play-related state shares the scene drawing below and differs only in the
			// panel and transitions at the end.
			case 4:
			case 5:
			case 6:
			case 7:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			{
				// Physics is skipped in pause (4), so the scene is drawn frozen under the pause
				// panel.
				if(GameConstants.screenState != 4)
				{	
					updatePhysics();
				}
				// Three parallax layers at 1/4, 1/2 and full camera scroll. With gravityStep −40
				// they shift −10, −20 and −40. All three loops count tiles by the first layer's
				// width against levelWidth.
				float tilew = gameState.tileImage.getWidth();
				//tile
				for (int i = 0; i * tilew <= gameState.levelWidth; i++)
				{
					// Each layer starts at design x 64 and repeats one tile width at a time to the
					// right.
					drawItemAt(graphics, gameState.tileImage, 64 + i * tilew + gameState.gravityStep / 4, 64);
				}
				float tilew4 = gameState.in2Image.getWidth();

				for (int i = 0; i * tilew <= gameState.levelWidth; i++)
				{
					drawItemAt(graphics, gameState.in2Image, 64 + i * tilew4 + gameState.gravityStep / 2 + 0.05f, 64);
				}

				for (int i = 0; i * gameState.tileImage.getWidth() <= gameState.levelWidth; i++)
				{
					drawItemAt(graphics, gameState.in3Image, 64 + i * gameState.in3Image.getWidth() + gameState.gravityStep + 0.05f, 64);
				}

				// drawNumber takes x in pixels and y normalised, so this mixes the normalised
				// label position with half the label's pixel width. The digits are then placed a
				// fixed number of pixels to the right.
				float baseX = -0.7f + gameState.scoreImage.getWidth() / 2 +0.04f;

				drawItem(graphics, gameState.scoreImage, -0.7f, 0.91f);
				
				//Score display
				if (!gameState.targetHit)
				{
					// Missed shots are the gap between shots fired and targets counted as hit.
					gameState.hitDiff = Math.abs(gameState.shotsFired - gameState.targetsHit);

					// y < 0 means the arrow is parked off screen at −100 after a hit or a reset.
					// At those points the level score is worked out: 5 points off per miss, so
					// roundScore 300 with 5 shots and 3 hits gives 290.
					if (gameState.arrows[0].y < 0)
					{
							gameState.levelScore = gameState.roundScore - gameState.hitDiff * 5;

							// Runs on every call while the arrow is parked, so the score table is
							// rewritten each time.
							updateHighScores();
					}
				}
				// Shows the adjusted levelScore once it is positive, otherwise the raw roundScore,
				// a little further right.
				if (gameState.levelScore > 0)
				{
					drawNumber(graphics, gameState.levelScore, baseX + 35, 0.91f);
				}
				else
				{
					drawNumber(graphics, gameState.roundScore, baseX + 45, 0.91f);
				}
				float meterX = 0.53f + gameState.levelImage.getWidth() / 2 - 10;
				drawItem(graphics, gameState.levelImage, 0.32999998f, 0.91f);
				// Level number x is measured in pixels back from the right edge of the screen.
				drawNumber(graphics, gameState.currentLevel, gameState.screenWidth - (meterX - 0.07f) - 10, 0.91f);
				// keyActive is true while the player is aiming. The preview length is capped at 25
				// points.
				if (gameState.keyActive)
				{
					gameState.trajectoryCount = gameState.trajectorySteps;
					if (gameState.trajectoryCount > 25)
					{
						gameState.trajectoryCount = 25;
					}

					// aimOffset ends up from the last gun sprite's angle minus 90. Anything at −40
					// or below is forced to −45.
					for (int i = 0; i < gameState.levelFlag; i++)
					{
						float ang = gameState.gunSprites[i].angle;
						gameState.aimOffset = (int)ang - 90;
					}

					if (gameState.aimOffset <= -40)
					{
						gameState.aimOffset = -45;
					}
				}
				
				// prevArrowY takes last frame's y before lastArrowY is overwritten below, so
				// rising or falling compares consecutive frames.
				gameState.prevArrowY = gameState.lastArrowY;
				// Phase 0 is normal flight. Phases 1 to 3 are the waits after leaving the screen,
				// handled in updatePhysics.
				if (gameState.shotPhase == 0)
				{
					if (shotArmed == true) 
					{
						// While the arrow climbs (y falling), its tilt follows the bow: angle 70
						// gives rotation 0.4 rad, drawn at about −22.9°. While it falls, the
						// rotation drops 0.06 rad per frame, so the nose swings down.
						if (gameState.arrows[0].y < gameState.prevArrowY)
						{
							 gameState.arrowRotation = -((gameState.gunSprites[0].angle - 90) / 50);

						}
						else if (gameState.arrows[0].y > gameState.prevArrowY)
						{
						  gameState.arrowRotation -= 0.06f;
						}

					// Drawn 10 design units lower than the arrow's own y, shifted by the camera
					// scroll.
					if (gameState.shotInFlight)
						{
							float gunAngle = -(float)Math.toDegrees(gameState.arrowRotation);

							drawRotatedSpriteAt(graphics, gameState.userGunImage, gunAngle, gameState.arrows[0].x + gameState.gravityStep, gameState.arrows[0].y  + GameConstants.groundOffset  +10);

						}

						// Stored with the ground offset so the next frame's rise/fall test uses
						// the same frame of reference.
						gameState.lastArrowY = gameState.arrows[0].y + GameConstants.groundOffset;

						// The first time the arrow enters the ground band (88 to 115 with offset),
						// it stops flying and a stuck-arrow copy is recorded. arrowStuck blocks
						// more records until the bow code clears it after the arrow is parked.
						if (gameState.arrows[0].y + GameConstants.groundOffset >= 88 && gameState.arrows[0].y + GameConstants.groundOffset <= 115 && gameState.arrowStuck == false)
						{
							gameState.shotInFlight = false;
							gameState.arrowStuck = true;
							// The scroll is added and then taken off again, leaving the level x.
							// The draw loop adds the current scroll back, so stuck arrows move
							// with the ground.
							gameState.trailX[gameState.trailIndex] = gameState.arrows[0].x + gameState.gravityStep;

							gameState.trailX[gameState.trailIndex] -= gameState.gravityStep;

							gameState.trailY[gameState.trailIndex] = gameState.arrows[0].y + GameConstants.groundOffset;

							gameState.trailAngle[gameState.trailIndex] = -(float)Math.toDegrees(gameState.arrowRotation);
							// Ring of 30 slots: the 31st arrow overwrites the oldest, and the
							// index wraps to 0.
							gameState.trailIndex++;

							if (gameState.trailIndex >= 30)
							{
								gameState.trailIndex = 0;
							}
						}
					}
				}

				// Arrows stuck in the ground
				for (int i = 0; i < 30; i++)
				{
					// All 30 slots are drawn every frame, so gunFrames must hold at least 30
					// images.
					drawRotatedSpriteAt(graphics, gameState.gunFrames[i], gameState.trailAngle[i], gameState.trailX[i] + gameState.gravityStep, gameState.trailY[i]);
				}



				/*------------------------------------------GunHead----------------------------------------------------*/
				for (int i = 0; i < gameState.levelFlag; i++)
				{
					// fallTicks 0 means the gun is standing and drawn normally. From 1 to 19 it is
					// falling, and at 20 or more it is no longer drawn.
					if (gameState.gunSprites[i].fallTicks == 0)
					{
						int kind = gameState.gunSprites[i].kind;

						// Both branches draw the head alike: at angle − 90, with a further −20°
						// when that is negative and −10° when it is positive, placed from the
						// gun's per-kind offsets.
						if (gameState.keyActive)
						{
							if (gameState.gunSprites[i].angle - 90 < 0)
							{
								drawRotatedSprite(graphics, gameState.gunHead, gameState.gunSprites[i].angle - 90-20, gameState.gunSprites[i].x + gameState.gravityStep + GameConstants.gunOffsetX[kind] + 5,
									gameState.gunSprites[i].y + GameConstants.gunOffsetY[kind] + GameConstants.groundOffset + 2);
							}
							else if (gameState.gunSprites[i].angle - 90 > 0)
							{
								drawRotatedSprite(graphics,gameState.gunHead, gameState.gunSprites[i].angle - 90-10, gameState.gunSprites[i].x + gameState.gravityStep + GameConstants.gunOffsetX[kind] + 5,
									gameState.gunSprites[i].y + GameConstants.gunOffsetY[kind] + GameConstants.groundOffset + 2);
							}
							else
							{
								drawRotatedSprite(graphics, gameState.gunHead, gameState.gunSprites[i].angle - 90, gameState.gunSprites[i].x + gameState.gravityStep + GameConstants.gunOffsetX[kind] + 5,
									gameState.gunSprites[i].y + GameConstants.gunOffsetY[kind] + GameConstants.groundOffset + 2);
							}
						}
						else
						{
							if (gameState.gunSprites[i].angle - 90 < 0)
							{
								drawRotatedSprite(graphics, gameState.gunHead, gameState.gunSprites[i].angle - 90-20, gameState.gunSprites[i].x + gameState.gravityStep  + GameConstants.gunOffsetX[kind] + 5,
									gameState.gunSprites[i].y + GameConstants.gunOffsetY[kind] + GameConstants.groundOffset + 2);
							}
							else if (gameState.gunSprites[i].angle - 90 > 0)
							{
								drawRotatedSprite(graphics,gameState.gunHead, gameState.gunSprites[i].angle - 90-10, gameState.gunSprites[i].x + gameState.gravityStep  + GameConstants.gunOffsetX[kind] + 5,
									gameState.gunSprites[i].y + GameConstants.gunOffsetY[kind] + GameConstants.groundOffset + 2);
							}
							else
							{
								drawRotatedSprite(graphics, gameState.gunHead, gameState.gunSprites[i].angle - 90, gameState.gunSprites[i].x + gameState.gravityStep  + GameConstants.gunOffsetX[kind] + 5,
									gameState.gunSprites[i].y + GameConstants.gunOffsetY[kind] + GameConstants.groundOffset + 2);
							}
						}
						
						// gunHead image on body 
						drawItemAt(graphics, gameState.chiChiImage, gameState.gunSprites[i].x + gameState.gravityStep -5, gameState.gunSprites[i].y + GameConstants.groundOffset -1);
	/*----------------------------------------------Bow animation: pulling / firing------------------------------------------------*/
				if (gameState.keyActive)
				{
					//Start Pulling animation
					if (gameState.arrowFrameTick > 4)
					{
						// While aiming, the pull animation steps every 5 calls up to frame 4, or
						// the last frame if there are fewer, and then holds. Nothing here rewinds
						// it.
						if (gameState.arrowFrameIndex < gameState.arrowFrames.length - 1)
						{
							if (gameState.arrowFrameIndex < 4)
							{
								gameState.arrowFrameIndex++;
							}
						}
						gameState.arrowFrameTick = 0;
					}
					gameState.arrowFrameTick++;
					// Bow drawn at the live aim angle, so it turns with the finger during the
					// pull.
					drawRotatedSprite(graphics, gameState.arrowFrames[gameState.arrowFrameIndex], gameState.gunSprites[i].angle-90, gameState.gunSprites[i].x + gameState.gravityStep + GameConstants.gunOffsetX[kind]-2, gameState.gunSprites[i].y + GameConstants.gunOffsetY[kind] + GameConstants.groundOffset+2);
				}
				
				else
				{
					// y > 0 means an arrow is in flight. The bow shows its rest frame and snaps
					// back to 90°.
					if (gameState.arrows[0].y > 0)
					{
						drawRotatedSprite(graphics, gameState.arrowFrames[0], gameState.gunSprites[i].angle-90, gameState.gunSprites[i].x + gameState.gravityStep + GameConstants.gunOffsetX[kind]-2, gameState.gunSprites[i].y + GameConstants.gunOffsetY[kind] + GameConstants.groundOffset+2);
						gameState.gunSprites[i].angle=90;
						angleHint=90;
					}
					else
					{
						// The arrow is parked (y ≤ 0), so the next landing may record a stuck
						// arrow again.
						gameState.arrowStuck = false;
						drawRotatedSprite(graphics, gameState.arrowFrames[1], gameState.gunSprites[i].angle-90, gameState.gunSprites[i].x + gameState.gravityStep + GameConstants.gunOffsetX[kind]-2, gameState.gunSprites[i].y + GameConstants.gunOffsetY[kind] + GameConstants.groundOffset+2);
					}
				}

				}
				else if (gameState.gunSprites[i].fallTicks < 20)
				{
					// A falling gun resets phaseTicks and moves by arrowOffsetY, which grows by 3
					// each tick. Starting at −20 it first rises and then falls: after 20 ticks the
					// net move is −400 + 570 = +170.
					gameState.phaseTicks = 0;
					gameState.gunSprites[i].fallTicks++;
					gameState.gunSprites[i].y += gameState.arrowOffsetY;
					gameState.arrowOffsetY += 3;
					gameState.gunSprites[i].fallSpeed -= 5;
				}
              
                
            }
				
		if (gameState.actionTimer != 0)
		{
			int kind = gameState.gunSprites[gameState.gunIndex].kind;
		}
		
			
	/*---------------------------------------- Zombi /Enemy with Animation-------------------------------------------------------*/
			
		for (int i = 0; i < gameState.zombiCount; i++)
		{
			// Only standing zombies (hitTicks 0) are drawn or moved. Hit ones disappear at once.
			if (gameState.zombiSprites[i].hitTicks == 0 )
			{
				// Once any zombie's walked x comes within 100 design units, the shared enemyNear
				// flag is set. It then stops every zombie and feeds the loss check.
				if (gameState.zombiSprites[i].x- gameState.enemyOffsets[i] < 100)
				{
					gameState.enemyNear = true;
				}
				if (!gameState.enemyNear)
				{
					// In pause, zombies are drawn on frame 0 without advancing, so they freeze in
					// place.
					if (GameConstants.screenState == 4)
					{
								drawItemAt(graphics, gameState.zombiFrames[0], gameState.zombiSprites[i].x + gameState.gravityStep - gameState.enemyOffsets[i], gameState.zombiSprites[i].y);
								
							
					}
					else 
					{
					
						// The shared animation steps every second call. With five frames it cycles
						// 0–4 and back to 0; with more than five it stops at 4. Every zombie drawn
						// advances the same counter, so several zombies animate faster.
						if (gameState.enemyFrameTick > 1)
						{
							if (gameState.enemyFrameIndex < gameState.zombiFrames.length - 1)
							{								
								if (gameState.enemyFrameIndex < 4)
								{
									gameState.enemyFrameIndex++;
								}
							}
							else
							{
								gameState.enemyFrameIndex = 0;
							}
							gameState.enemyFrameTick = 0;
						}
						gameState.enemyFrameTick++;
						drawItemAt(graphics, gameState.zombiFrames[gameState.enemyFrameIndex], gameState.zombiSprites[i].x + gameState.gravityStep - gameState.enemyOffsets[i], gameState.zombiSprites[i].y);

						// Each drawn zombie walks 1 design unit left per frame by growing its own
						// offset.
						gameState.enemyOffsets[i] += 1;
					}

				}
				else if (gameState.enemyNear)
				{
					// Near zombies show a single still image at their last offset.
					drawItemAt(graphics, gameState.zombiImage, gameState.zombiSprites[i].x + gameState.gravityStep - gameState.enemyOffsets[i], gameState.zombiSprites[i].y);
				}
				
			}
		}
	/*---------------------------------------Balloon with Animation---------------------------------------*/
		for (int i = 0; i < gameState.hurdleCount; i++)
		{
			// The shared balloonOffset lifts every balloon. When any balloon's lifted y drops
			// below 15, they turn to sink.
			if(gameState.mineSprites[i].y - gameState.balloonOffset < 15)
			{
				gameState.balloonsNear = true;
			}
			// While rising, each balloon drawn raises the shared offset by 1, so three balloons
			// lift 3 units per frame.
			if (!gameState.balloonsNear)
			{
				if (gameState.mineSprites[i].hitTicks == 0)
				{
		
					drawItemAt(graphics, gameState.ballonFrames[gameState.mineSprites[i].kind], gameState.mineSprites[i].x + gameState.gravityStep, gameState.mineSprites[i].y - gameState.balloonOffset);
				
					gameState.balloonOffset += 1;

				}
			}
		}
		// Sinking lowers the offset by 1 per balloon until it falls below 10. Then rising starts
		// again, so balloons bob between those limits.
		if (gameState.balloonsNear)
		{
		
			for (int i = 0; i < gameState.hurdleCount; i++)
			{
				if (gameState.mineSprites[i].hitTicks == 0)
				{
					drawItemAt(graphics, gameState.ballonFrames[gameState.mineSprites[i].kind], gameState.mineSprites[i].x + gameState.gravityStep, gameState.mineSprites[i].y - gameState.balloonOffset);
					gameState.balloonOffset -= 1;
				
				}
			}
			if (gameState.balloonOffset < 10 )
			{
				gameState.balloonsNear = false;
			}
		}
		
	/*---------------------------------DragonFly with Animation-----------------------------*/
		for (int i = 0; i < gameState.dragonCount; i++)
		{
			// Dragonflies follow the zombie pattern: each flies left by its own offset, and once
			// one is within 100 units, dragonFlyNear stops all of them and leads to the loss
			// check.
			if (gameState.dragonFlySprites[i].hitTicks == 0 )
			{
				if (gameState.dragonFlySprites[i].x- gameState.dragonFlyOffsets[i] < 100)
				{
					gameState.dragonFlyNear = true;
				}
				if (!gameState.dragonFlyNear)
				{
					// getMeterFrame advances a shared animation on every call, so each dragonfly
					// drawn moves it forward.
					drawItemAt(graphics, getMeterFrame(), gameState.dragonFlySprites[i].x + gameState.gravityStep- gameState.dragonFlyOffsets[i], gameState.dragonFlySprites[i].y);
					
					gameState.dragonFlyOffsets[i] += 1;
				}
				else if (gameState.dragonFlyNear)
				{
					drawItemAt(graphics, gameState.dragonFlyFrames[0], gameState.dragonFlySprites[i].x + gameState.gravityStep- gameState.dragonFlyOffsets[i], gameState.dragonFlySprites[i].y);
				}
					
			}
		}
		
	/*---------------------------------------Pickups-----------------------------------------------*/
		for (int i = 0; i < gameState.mineCount; i++)
		{
			// Every pickup uses the same image at its fixed level position plus the scroll. They
			// have no hit state, so they stay drawn.
			drawItemAt(graphics, gameState.hurdleImage, gameState.flyerSprites[i].x + gameState.gravityStep, gameState.flyerSprites[i].y);
		}
		
		/*---------------------------------------Birds and flyers (levels above 10)-----------------------------------------------*/
		if(gameState.currentLevel > 10)
		{
			// Birds and flyers appear only above level 10, where the hit tests for them are also
			// active.
			for (int i = 0; i < gameState.birdCount; i++)
			{
				drawItemAt(graphics, gameState.stickFrames[gameState.birdSprites[i].kind], gameState.birdSprites[i].x + gameState.gravityStep, gameState.birdSprites[i].y);

			}

	
			// Flyers disappear once hit (hitTicks above 0).
			for (int i = 0; i < gameState.flyerCount; i++)
			{
				if (gameState.enemySprites[i].hitTicks == 0 )
				{
	
					drawItemAt(graphics, gameState.ballonFrames[gameState.enemySprites[i].kind], gameState.enemySprites[i].x + gameState.gravityStep, gameState.enemySprites[i].y);

				}
			}
		}
		
		
		
	/*------------------------------------All Target/Stars and Hurdle animation-----------------------------------*/
			
				for (int i = 0; i < gameState.levelMode; i++)
				{
				// Standing targets are drawn 9 units right and 9 up from their stored point,
				// lowered by the ground offset.
				if (gameState.targetSprites[i].hitTicks == 0  )
				{							
	drawItemAt(graphics, gameState.targetImages[gameState.targetSprites[i].kind], gameState.targetSprites[i].x + gameState.gravityStep + 9, gameState.targetSprites[i].y + GameConstants.groundOffset- 9);
						// Until the goal is reached or the arrow has touched down, every standing
						// target also draws the level's hurdle over each target. This happens once
						// per standing target, so the same hurdle may be drawn several times.
						if (!gameState.goalReached && gameState.groundContact == 0)
						{      
	  for (int j = 0; j < gameState.levelMode && gameState.groundContact == 0; j++)
							{
								// Hurdle images exist only for levels 1 to 10. Levels 8 to 10
								// shift them by half the hitbox width rather than a quarter, and
								// later levels draw none.
								switch (gameState.currentLevel)
								{
									case 1:
									drawItemAt(graphics, gameState.hurdleFrames[0], gameState.targetSprites[j].x + gameState.gravityStep + gameState.hitboxWidth / 4, 128 - (gameState.targetImages[i].getHeight() + gameState.hitboxHeight / 2) + GameConstants.groundOffset - 9);
									break;
									case 2:
									drawItemAt(graphics, gameState.hurdleFrames[1], gameState.targetSprites[j].x + gameState.gravityStep + gameState.hitboxWidth / 4, 128 - (gameState.targetImages[i].getHeight() + gameState.hitboxHeight / 2) + GameConstants.groundOffset - 9);
									break;
									case 3:
									drawItemAt(graphics, gameState.hurdleFrames[2], gameState.targetSprites[j].x + gameState.gravityStep + gameState.hitboxWidth / 4, 128 - (gameState.targetImages[i].getHeight() + gameState.hitboxHeight / 2) + GameConstants.groundOffset - 9);
									break;
									case 4:
									drawItemAt(graphics, gameState.hurdleFrames[3], gameState.targetSprites[j].x + gameState.gravityStep + gameState.hitboxWidth / 4, 128 - (gameState.targetImages[i].getHeight() + gameState.hitboxHeight / 2) + GameConstants.groundOffset - 9);
									break;
									case 5:
									drawItemAt(graphics, gameState.hurdleFrames[4], gameState.targetSprites[j].x + gameState.gravityStep + gameState.hitboxWidth / 4, 128 - (gameState.targetImages[i].getHeight() + gameState.hitboxHeight / 2) + GameConstants.groundOffset - 9);
									break;
									case 6:
									drawItemAt(graphics, gameState.hurdleFrames[5], gameState.targetSprites[j].x + gameState.gravityStep + gameState.hitboxWidth / 4, 128 - (gameState.targetImages[i].getHeight() + gameState.hitboxHeight / 2) + GameConstants.groundOffset - 9);
									break;
									case 7:
									drawItemAt(graphics, gameState.hurdleFrames[6], gameState.targetSprites[j].x + gameState.gravityStep + gameState.hitboxWidth / 4, 128 - (gameState.targetImages[i].getHeight() + gameState.hitboxHeight / 2) + GameConstants.groundOffset - 9);
									break;
									case 8:
									drawItemAt(graphics, gameState.hurdleFrames[7], gameState.targetSprites[j].x + gameState.gravityStep + gameState.hitboxWidth / 2, 128 - (gameState.targetImages[i].getHeight() + gameState.hitboxHeight / 2) + GameConstants.groundOffset- 9);
									break;
									case 9:
									drawItemAt(graphics, gameState.hurdleFrames[8], gameState.targetSprites[j].x + gameState.gravityStep + gameState.hitboxWidth / 2, 128 - (gameState.targetImages[i].getHeight() + gameState.hitboxHeight / 2) + GameConstants.groundOffset- 9);
									break;
									case 10:
									drawItemAt(graphics, gameState.hurdleFrames[9], gameState.targetSprites[j].x + gameState.gravityStep + gameState.hitboxWidth / 2, 128 - (gameState.targetImages[i].getHeight() + gameState.hitboxHeight / 2) + GameConstants.groundOffset - 9);
									break;
								}

								
								
							}

						}
					if (gameState.phaseTicks > 10)
					{
					}
				}
				else if (gameState.targetSprites[i].hitTicks < 20)
				{
					// A hit target falls for 20 ticks like a gun, sharing arrowOffsetY, so it
					// first lifts and then drops faster each tick.
					gameState.phaseTicks = 0;
					gameState.targetSprites[i].hitTicks++;
					gameState.targetSprites[i].y += gameState.arrowOffsetY;
					gameState.targetSprites[i].speed += 5;
					gameState.arrowOffsetY += 3;
				}
				}
				// updatePhysics sets airTicks to 0 when the arrow leaves the top or bottom and
				// raises it each tick. On the fourth later call this fires once, and the bump to 5
				// keeps it from repeating.
				if (gameState.airTicks == 4)
				{                             
					gameState.airTicks++;
				
					if (GameConstants.screenState != 13 && GameConstants.screenState != 16)
					{
						
						// Phase 1 scrolls the view left and phase 2 scrolls it right, at
						// jumpVelocity, until updatePhysics pins it at a bound.
						if (gameState.shotPhase == 1)
								{
									gameState.scrollSpeed = -GameConstants.jumpVelocity;
								}
								else if (gameState.shotPhase == 2)
								{
									gameState.scrollSpeed = GameConstants.jumpVelocity;
								}						
												
					}
									
				}
				// Arrows stuck in pickups are drawn from their own ring of 30, which the pickup
				// hit test fills.
				for (int i = 0; i < 30; i++)
				{
					drawRotatedSpriteAt(graphics, gameState.gunFrames[i], gameState.gunArrowAngles[i], gameState.gunArrowSprites[i].x + gameState.gravityStep, gameState.gunArrowSprites[i].y);
				}
				// Hit effects
				if (idleTicks < 5)
				{
					// Effects show only for about 5 idle steps after a hit. Drawing an effect also
					// sets the result flag the checks below read, so results wait until the effect
					// has started.
					if (gameState.showHit == true || gameState.targetHit == true || gameState.flyerHit == true || gameState.enemyHit ==true || gameState.dragonHit ==true || gameState.balloonHit ==true || gameState.pickupHit ==true)
					{
						// A fatal target hit plays its animation at the target and marks the level
						// failed.
						if (gameState.targetHit == true)
						{
							drawItemAt(graphics, getBirdFrame(), gameState.targetSprites[gameState.targetIndex].x + gameState.gravityStep, gameState.hitTargetY + GameConstants.groundOffset);
							gameState.levelFailed = true;
						}

						if(gameState.showHit == true)
						{
							drawItemAt(graphics, getSmokeFrame(), hitX, hitY);
							// The good hit shows smoke at the stored hit point and marks the level
							// done.
							gameState.levelDone = true;
						}
					
						if (gameState.flyerHit == true)
						{
							// Flyer kinds 7 and 8 use the splash animation. Every other kind uses
							// smoke.
							if (gameState.flyerKind != 7 && gameState.flyerKind != 8)
							{
								drawItemAt(graphics, getSmokeFrame(), gameState.enemySprites[gameState.flyerIndex].x + gameState.gravityStep, gameState.enemySprites[gameState.flyerIndex].y);
							}
							else
							{
								drawItemAt(graphics, getSplashFrame(), gameState.enemySprites[gameState.flyerIndex].x + gameState.gravityStep, gameState.enemySprites[gameState.flyerIndex].y);
							}
							gameState.flyerPicked = true;
						}
						if (gameState.enemyHit == true)
						{								
							drawItemAt(graphics, getCloudFrame(), gameState.zombiSprites[gameState.enemyIndex].x + gameState.gravityStep-gameState.enemyOffsets[gameState.enemyIndex], gameState.zombiSprites[gameState.enemyIndex].y);
							gameState.pickedEnemy = true;
						}
						if (gameState.dragonHit == true)
						{
							drawItemAt(graphics, getHeadFrame(), gameState.dragonFlySprites[gameState.dragonIndex].x + gameState.gravityStep-gameState.dragonFlyOffsets[gameState.dragonIndex], gameState.dragonFlySprites[gameState.dragonIndex].y);
							gameState.dragonDead = true;
						}
						if (gameState.balloonHit == true)
						{
							//Balloon explosion
							drawItemAt(graphics, getSmokeFrame(), gameState.mineSprites[gameState.balloonIndex].x + gameState.gravityStep, gameState.mineSprites[gameState.balloonIndex].y - gameState.balloonOffset);
							gameState.balloonPicked = true;
						}
						if (gameState.pickupHit == true)
						{
						}
					}
				}
				
				// Results are checked in play, when idleTicks % 6 == 5, so the effect animation plays
				// before the screen changes. A fatal hit or an enemy or dragonfly reaching the
				// player leads to the loss screen (state 5) and clears the score.
				if((gameState.levelFailed || gameState.enemyNear || gameState.dragonFlyNear) && idleTicks % 6 == 5 && GameConstants.screenState == 7)
				{
					GameConstants.screenState = 5;
					gameState.roundScore = 0;
					gameState.levelScore = 0;
					gameState.menuSelection = 2;
					gameState.shotsFired  = 0;
					gameState.targetsHit   = 0;
					gameState.hitDiff = 0;
				}
				// Win after a good hit. menuSelection 2 opens the level-won panel with the
				// next-level button highlighted. The loss check above runs first and leaves state
				// 7, so a loss outranks this.
				if (gameState.levelDone && idleTicks % 6 == 5 && GameConstants.screenState == 7)
				{
					GameConstants.screenState = 15;
					gameState.menuSelection = 2;	
					 
				}
				// When every counted enemy has been used up and at least one kill effect has
				// shown, the level is won. Level 40 goes to the final screen (6) instead.
				if (gameState.totalEnemies == 0 && idleTicks % 6 == 5 && GameConstants.screenState == 7)
				{
					if (gameState.flyerPicked == true || gameState.balloonPicked == true || gameState.dragonDead == true || gameState.pickedEnemy == true)
					{
						if (gameState.currentLevel < 40)
						{
					GameConstants.screenState = 15;
					gameState.menuSelection = 2;
					
						}
						else
						{
								GameConstants.screenState = 6;
						}
				    }
				}
				
				
				// Result panels and the short transition states. The sound calls here repeat on
				// every call while the state holds.
				switch (GameConstants.screenState)
				{
					
					// Pause panel with resume and level-select buttons.
					case 4:
					{
						drawIntroPanel(graphics);
						break;
					}
					case 5:
					case 6:
					{
						// The final win plays sound 1 and the loss plays sound 2, both after
						// stopping music.
						if (GameConstants.screenState == 6)
						{
							gameState.stopMusic();
							gameState.playSound(1);
						}

						if (GameConstants.screenState == 5)
						{
							gameState.stopMusic();
							gameState.playSound(2);
						}

						drawResultPanel(graphics);
						break;
					}
					// State 12 goes straight to the loss screen with the first button highlighted
					// and the scores cleared.
					case 12:
					{
							 gameState.menuSelection = 1;
							 gameState.playSound(2);
							 GameConstants.screenState = 5;
							 gameState.roundScore = 0;
							 gameState.levelScore = 0;
						break;
					}
					// 13 turns into the level-won panel and 16 into the final win screen, one call
					// later.
					case 13:
					case 16:
					{
					gameState.playSound(1);
					if (GameConstants.screenState == 13)
					{
						   GameConstants.screenState = 15;
						gameState.menuSelection = 1;
					}
					else
					{
						GameConstants.screenState = 6;
					}
				
						break;
					}
					// Level-won panel. Music stops and sound 1 is requested on each call.
					case 15:
					{
						gameState.stopMusic();
						gameState.playSound(1);
						drawPanelOverlay(graphics);
						break;
					}
				}
				// During play, music is started and the sound toggle and pause icons are drawn at
				// the bottom. The sound icon shows image 0 when sound is on and 1 when it is off.
				if (GameConstants.screenState == 7 )
					{
							gameState.startMusic();
							drawItem(graphics, gameState.soundIcons[(GameConstants.soundEnabled ? 0 : 1)], -0.2f, -0.85f);
							drawItem(graphics, gameState.pauseImage, 0.2f, -0.85f);

							// A highlighted icon is redrawn at the same size and place.
							switch (gameState.menuSelection)
							{
								case 1: drawItem(graphics, gameState.soundIcons[(GameConstants.soundEnabled ? 0 : 1)], -0.2f, -0.85f); break;
								case 2: drawItem(graphics, gameState.pauseImage, 0.2f, -0.85f); break;                   
															
							}

					}
					// The play state returns here. The other play-family states break out of the
					// outer switch instead.
					if (GameConstants.screenState == 7)
					{
						for (int i = 0; i < gameState.launchSteps; i++)
						{
						}
						return;
					}
					break;
				}
			}
			
	}

       
    /**
     * Handles a touch/pointer event and updates the current screen state.
     *
     * @param eventType  1 = pointer press, 2 = pointer release
     * @param pointerX   raw screen X
     * @param pointerY   raw screen Y
     */
         public final boolean handlePointerEvent(int eventType, int pointerX, int pointerY)
        {
            // Added to both half-extents in boundsOverlap. The boxes are in pixels, so this widens
            // them only slightly.
            final float touchPadding = 0.05f;
            
            // Each state keeps its own buttons. Press codes 1 and release codes 2 follow the
            // javadoc, and code 3 is handled only while aiming in play.
            switch (GameConstants.screenState)
            {
                    // ── Main menu ───────────────────────────────────────────────
                case 1:
                case 17:
                {
                    // Every main and submenu entry uses the New Game image's half size as its hit
                    // box.
                    final float itemHalfW = gameState.newGameImage.getWidth() / 2;
                    final float itemHalfH = gameState.newGameImage.getHeight() / 2;
                    
                    if (GameConstants.screenState == 1)
                    {
                        // A press chooses the entry whose box holds the pointer. If boxes overlap,
                        // the later test wins.
                        if (eventType == 1)
                        {
                            if (boundsOverlap(toScreenX(0.0f), toScreenY(0.35f),  itemHalfW, itemHalfH, pointerX, pointerY, touchPadding))
                            {
                                gameState.menuSelection = 1;
                            }
                            if (boundsOverlap(toScreenX(0.0f), toScreenY(0.05f), itemHalfW, itemHalfH, pointerX, pointerY, touchPadding))
                            {
                                gameState.menuSelection = 2;
                            }
                            if (boundsOverlap(toScreenX(0.0f), toScreenY(-0.25f), itemHalfW, itemHalfH, pointerX, pointerY, touchPadding))
                            {
                                gameState.menuSelection = 3;
                            }
                            if (boundsOverlap(toScreenX(0.0f), toScreenY(-0.52f),  itemHalfW, itemHalfH, pointerX, pointerY, touchPadding))
                            {
                                gameState.menuSelection = 4;
                            }
                        }
                        // A release acts on the stored selection without testing the pointer
                        // again, so lifting anywhere confirms what the press picked.
                        if (eventType == 2)
                        {
                            // Selection 1 opens level select, 2 the about/help submenu, 3 the
                            // high-score screen, and 4 the exit path.
                            switch (gameState.menuSelection)
                            {
                                case 1:                                   
                                    GameConstants.screenState = 3;
                                    break;
                                case 2:
                                    GameConstants.screenState = 17;
                                    break;
                                case 3:
                                    GameConstants.screenState = 11;
                                    break;
                                case 4:
                                {  
    // Exit path. It returns false, the only false result, when an end instance is already running.
    // Otherwise it sets the flag, fills a settings table and shows the manager built from the
    // MIDlet and that table.
    vservMidlet=gameState.midlet; 
    if (isEndInstanceRunning)
    return false ; 
    // vserv end integration 
    isEndInstanceRunning= true; 
     
    configHashTable = new Hashtable(); 
    configHashTable.put("staticAdOnlyOnFailure", "false"); 
    configHashTable.put("viewMandatory"  ,"true");
    configHashTable.put("zoneId", "YOUR_ZONE_ID"); 
    configHashTable.put("showAt", "both");        
    configHashTable.put("staticAdResource", "Your_Resource_Name.Extention"); 
    configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90"); 
    configHashTable.put("staticAdPosition", "0"); 
    configHashTable.put("staticAdTemplate", "staticAd_end.txt");
    configHashTable.put("showAds", "true"); 
VservManager manager = new VservManager(vservMidlet, configHashTable); 
manager.showAtEnd(); 
		
                                    break;
                                }
                            }
                            // Cleared so the next frame draws no highlight.
                            gameState.menuSelection = 0;
                        }
                        break;
                    }
                   
                    // About/help submenu. The entries use the same half-size boxes, but the home
                    // button box uses its full width and height.
                    if (eventType == 1)
                    {
                        if (boundsOverlap(toScreenX(0.0f), toScreenY(0.11f), itemHalfW, itemHalfH, pointerX, pointerY, touchPadding))
                        {
                            gameState.menuSelection = 1;
                        }
                        if (boundsOverlap(toScreenX(0.0f), toScreenY(-0.13f),  itemHalfW, itemHalfH, pointerX, pointerY, touchPadding))
                        {
                            gameState.menuSelection = 2;
                        }
                         if (boundsOverlap(toScreenX(0.88f), toScreenY(-0.8f), gameState.homeButton.getWidth(), gameState.homeButton.getHeight(), pointerX, pointerY, touchPadding))
                        {
                        	gameState.menuSelection = 3;
                        }
                    }
                    // Selection 1 opens credits (2), 2 opens help (10), and 3 goes home to the
                    // main menu.
                    if (eventType == 2)
                    {
                        switch (gameState.menuSelection)
                        {
                            case 1:                                   
                                GameConstants.screenState = 2;                                   
                                break;
                            case 2:
                                GameConstants.screenState = 10;
                                break;
                            case 3:
                                GameConstants.screenState = 1;
                                break;
                        }
                        gameState.menuSelection = 0;
                    }
                    break;
                }
                case 2:
                case 10:
                case 11:
                {
                    // The high-score screen's home button returns to the main menu. Credits and
                    // help below return to the submenu.
                    if (GameConstants.screenState == 11)
                    {
                        if (eventType == 1)
                        {
                            gameState.menuSelection = 0;
                            // 100 marks the home button as pressed, which drawHomeButton shows
                            // enlarged.
                            if (boundsOverlap(toScreenX(0.88f), toScreenY(-0.8f), gameState.homeButton.getWidth(), gameState.homeButton.getHeight(), pointerX, pointerY, touchPadding))
                            {
                                gameState.menuSelection = 100;
                            }
                        }
                        if (eventType == 2)
                        {
                            // Here the release tests the position again: letting go away from the
                            // button cancels it.
                            if (boundsOverlap(toScreenX(0.88f), toScreenY(-0.8f), gameState.homeButton.getWidth(), gameState.homeButton.getHeight(), pointerX, pointerY, touchPadding))
                            {
                                GameConstants.screenState = 1;
                            }
                            gameState.menuSelection = 0;
                        }
                   
                        break;
                    }
                    if (eventType == 1)
                    {
                        gameState.menuSelection = 0;
                        if (boundsOverlap(toScreenX(0.88f), toScreenY(-0.8f), gameState.homeButton.getWidth(), gameState.homeButton.getHeight(), pointerX, pointerY, touchPadding))
                        {
                            gameState.menuSelection = 100;
                        }
                    }
                    if (eventType == 2)
                    {
                        if (boundsOverlap(toScreenX(0.88f), toScreenY(-0.8f), gameState.homeButton.getWidth(), gameState.homeButton.getHeight(), pointerX, pointerY, touchPadding))
                        {
                            GameConstants.screenState = 17;
                        }
                        gameState.menuSelection = 0;
                    }
                    break;
                }
                // Level select
                case 3:
                {
                    // An arrow press steps the page and column at once. menuPage stays within
                    // 0..4, while menuColumn can go past the range until the matching release
                    // clamps it.
                    if (GameConstants.screenState == 3)
                    {
                    	//level selector scrolling
                        if (eventType == 1)
                        {
                            // The arrow boxes use the full image size, not half.
                            if (boundsOverlap(toScreenX(-0.9f), toScreenY(0.0f), gameState.leftArrow.getWidth(), gameState.leftArrow.getHeight(), pointerX, pointerY, touchPadding))
                            {
                                menuColumn--;
                                if (menuPage != 0)
                                {
                                    menuPage--;
                                }
                            }
                            if (boundsOverlap(toScreenX(0.9f), toScreenY(0.0f), gameState.rightArrow.getWidth(), gameState.rightArrow.getHeight(), pointerX, pointerY, touchPadding))
                            {
                                menuColumn++;
                                if (menuPage != 4)
                                {
                                    menuPage++;
                                }
                            }
                        }
                        if (eventType == 2)
                        {
                            if (boundsOverlap(toScreenX(-0.9f), toScreenY(0.0f), gameState.leftArrow.getWidth(), gameState.leftArrow.getHeight(), pointerX, pointerY, touchPadding))
                            {
                                if (menuColumn < 0)
                                {
                                    menuColumn = 0;
                                }
                            }
                            if (boundsOverlap(toScreenX(0.9f), toScreenY(0.0f), gameState.rightArrow.getWidth(), gameState.rightArrow.getHeight(), pointerX, pointerY, touchPadding))
                            {
                                if (menuColumn > 4)
                                {
                                    menuColumn = 4;
                                }
                            }
                        }
                         }
                    // The store's record count stands for the number of unlocked levels: level n
                    // can start only when it is at least n.
                    final int unlockedCount = gameState.scoreStore.getRecordCount();
                    
                    if (eventType == 1)
                    {
                        gameState.menuSelection = 0;
                        if (boundsOverlap( toScreenX(0.88f),  toScreenY(-0.8f), gameState.homeButton.getWidth(), gameState.homeButton.getHeight(), pointerX, pointerY, touchPadding))
                        {
                            gameState.menuSelection = 100;
                        }

                         // Top-row tiles sit at x −0.7, −0.21, 0.28 and 0.77, y 0.35. A press
                         // highlights any of them without checking the lock.
                         for (int i1 = 0; i1 < 4; i1++)
                            {
                                if (boundsOverlap( toScreenX(-0.7f + i1 % 4 * 0.49f),  toScreenY(0.35f), gameState.levelTile.getWidth() / 2, gameState.levelTile.getHeight() / 2, pointerX, pointerY, touchPadding))
                                {
                                    gameState.menuSelection = i1 + 1;                                  
                                    selectedIndex = i1;
                                }
                            }
                            // The lower 3x2 grid sits at x −0.5, −0.01 and 0.48, on rows y −0.1
                            // and −0.55. A press highlights a tile only if the count reaches i+5,
                            // with no page offset.
                            for (int i1 = 0; i1 < 6; i1++)
                            {
                                if (unlockedCount >= i1 + 5)
                                {
                                    if (boundsOverlap( toScreenX(-0.5f + i1 % 3 * 0.49f),  toScreenY(i1 < 3 ? -0.1f : -0.55f), gameState.levelTile.getWidth() / 2, gameState.levelTile.getHeight() / 2, pointerX, pointerY, touchPadding))
                                    {
                                        gameState.menuSelection = i1 + 5;                                    
                                        selectedIndex = i1 + 4;
                                    }
                                }
                            }
                    }
                    if (eventType == 2)
                    {
                        if (boundsOverlap( toScreenX(0.88f),  toScreenY(-0.8f), gameState.homeButton.getWidth(), gameState.homeButton.getHeight(), pointerX, pointerY,touchPadding))
                        {
                            GameConstants.screenState = 1;
                        }

                        // A release on an unlocked top tile starts level i1+1+page*10. On page 2
                        // the second tile (i1 = 1) starts level 22, which needs a count of at
                        // least 22.
                        for (int i1 = 0; i1 < 4; i1++)
                            {
                                if (boundsOverlap( toScreenX(-0.7f + i1 % 4 * 0.49f),  toScreenY(0.35f), gameState.levelTile.getWidth() / 2, gameState.levelTile.getHeight() / 2, pointerX, pointerY, touchPadding))
                                {
                                	//Only unlocked levels can be started
                                    if (unlockedCount >= i1 + 1 + menuPage * 10)
                                    {
                                        if (menuPage == 0)
                                        {
                                            gameState.currentLevel = i1 + 1;
                                        }
                                        else if (menuPage == 1)
                                        {
                                            gameState.currentLevel = i1 + 1 + 10;
                                        }
                                        else if (menuPage == 2)
                                        {
                                            gameState.currentLevel = i1 + 1 + 20;
                                        }
                                        else if (menuPage == 3)
                                        {
                                            gameState.currentLevel = i1 + 1 + 30;
                                        }     
                                        // The level is reset first. State 14 then runs the intro
                                        // scroll, which starts to the left at launchVelocity.
                                        gameState.resetLevel();
                                        GameConstants.screenState = 14;
                                        gameState.scrollSpeed = -GameConstants.launchVelocity;
                                        gameState.roundScore = 0;
                                        gameState.levelScore = 0;
                                    }
                                }
                            }
                            // Lower-grid tiles start levels i1+5+page*10, so page 1 tile 3 (i1 =
                            // 3) is level 18.
                            for (int i1 = 0; i1 < 6; i1++)
                            {
                                if (boundsOverlap( toScreenX(-0.5f + i1 % 3 * 0.49f),  toScreenY(i1 < 3 ? -0.1f : -0.55f), gameState.levelTile.getWidth() / 2, gameState.levelTile.getHeight() / 2, pointerX, pointerY, touchPadding))
                                {
									//Only unlocked levels can be started
                                    if (unlockedCount >= i1 + 5 + menuPage * 10)
                                    {
                                        if (menuPage == 0)
                                        {
                                            gameState.currentLevel = i1 + 5;
                                        }
                                        if (menuPage == 1)
                                        {
                                            gameState.currentLevel = i1 + 5 + 10;
                                        }
                                        if (menuPage == 2)
                                        {
                                            gameState.currentLevel = i1 + 5 + 20;
                                        }
                                        if (menuPage == 3)
                                        {
                                            gameState.currentLevel = i1 + 5 + 30;
                                        }

                                        // Same start sequence as the top row. If sound is off,
                                        // music is also stopped.
                                        gameState.resetLevel();
                                        GameConstants.screenState = 14;
                                        if (!GameConstants.soundEnabled) 
	        {
	            gameState.stopMusic();
	        }

                                        gameState.scrollSpeed = -GameConstants.launchVelocity;
                                        
                                    }
                                }
                            }
                            
                       
                        // After any release, the selection and the tile highlight are cleared.
                        gameState.menuSelection = 0;
                        selectedIndex = 100;
                    }
                   break;
                }
                case 4:
                {
                    // Pause panel: left button at (−0.3, −0.3), right button at (0.3, −0.3), hit
                    // boxes at half the image size.
                    if (eventType == 1)
                    {
                        gameState.menuSelection = 0;
                        if (boundsOverlap(toScreenX(-0.3f), toScreenY(-0.3f), gameState.leftButton.getWidth() / 2, gameState.leftButton.getHeight() / 2, pointerX, pointerY, touchPadding))
                        {
                            gameState.menuSelection = 1;
                        }
                        if (boundsOverlap(toScreenX(0.3f), toScreenY(-0.3f), gameState.rightButton.getWidth() / 2, gameState.rightButton.getHeight() / 2, pointerX, pointerY, touchPadding))
                        {
                            gameState.menuSelection = 2;
                        }
                    }
                    if (eventType == 2)
                    {
                        // Left returns to level select and clears the shot and score counters.
                        // Right resumes play and sets musicMuted from the current sound setting.
                        if (gameState.menuSelection == 1)
                        {
                            GameConstants.screenState = 3; // levelSelect
                            gameState.shotsFired = 0;
                            gameState.targetsHit = 0;
                            gameState.hitDiff = 0;
                            gameState.roundScore = 0;
                            gameState.levelScore = 0;
                        }
                        else if (gameState.menuSelection == 2)
                            {
                            	if (GameConstants.soundEnabled)
                                {
                                    gameState.musicMuted = 0;
                                }
                                else
                                {
                                    gameState.musicMuted = 1;
                                }
                                GameConstants.screenState = 7;
                            }

                        gameState.menuSelection = 0;
                    }
                    break;
                }

                case 5:
                case 6:
                {
                	int level=GameConstants.screenState;
                    // Result panels. Left goes to level select on both; the retry button exists
                    // only on the loss screen (5).
                    if (eventType == 1)
                    {
                        gameState.menuSelection = 0;
                        if (boundsOverlap(toScreenX(-0.3f), toScreenY(-0.35f), gameState.homeButton.getWidth() / 2, gameState.homeButton.getHeight() / 2, pointerX, pointerY, touchPadding))
                        {
                                gameState.menuSelection = 1;
                        }
                        if (GameConstants.screenState == 5)
                        {
                            if (boundsOverlap(toScreenX(0.3f), toScreenY(-0.35f), gameState.homeButton.getWidth() / 2, gameState.homeButton.getHeight() / 2, pointerX, pointerY, touchPadding))
                            {
                                    gameState.menuSelection = 2;
                            }
                        }
                    }
                    if (eventType == 2)
                    {
                       // Releases test the position again, so both buttons act only if the finger
                       // lifts on them.
                       if (boundsOverlap(toScreenX(-0.3f), toScreenY(-0.35f), gameState.homeButton.getWidth() / 2, gameState.homeButton.getHeight() / 2, pointerX, pointerY, touchPadding))
                            {
                                GameConstants.screenState = 3; // levelSelect
                                gameState.actionTimer = 0;
                                gameState.shotsFired = 0;
                                gameState.targetsHit = 0;
                                gameState.hitDiff = 0;

                            }
                            if (GameConstants.screenState == 5)
                            {
                                if (boundsOverlap(toScreenX(0.3f), toScreenY(-0.35f), gameState.homeButton.getWidth() / 2, gameState.homeButton.getHeight() / 2, pointerX,  pointerY, touchPadding))
                                {
                                    if (!GameConstants.soundEnabled) 
	        {
	            gameState.stopMusic();
	        }

                                    // Retry restarts the same level through the intro scroll. The
                                    // score counters are not touched here.
                                    gameState.resetLevel();
                                    gameState.actionTimer = 0;
                                    GameConstants.screenState = 14;
                                }
                            }
                        gameState.menuSelection = 0;
                    }
                    break;
                }
                case 15:
                {
                    // Level-won panel. The second box takes its width from leftArrow and its
                    // height from leftButton.
                    if (eventType == 1)
                    {
                        gameState.menuSelection = 0;
                        if (boundsOverlap(toScreenX(-0.3f), toScreenY(-0.35f), gameState.leftButton.getWidth() / 2, gameState.leftButton.getHeight() / 2, pointerX, pointerY, touchPadding))
                        {
                                gameState.menuSelection = 1;
                        }
                        if (boundsOverlap(toScreenX(0.3f), toScreenY(-0.35f),  gameState.leftArrow.getWidth() / 2, gameState.leftButton.getHeight() / 2, pointerX, pointerY, touchPadding))
                        {
                                gameState.menuSelection = 2;
                        }
                    }
                    if (eventType == 2)
                    {
                        // 1 goes to level select with counters cleared. 2 moves to the next level
                        // while the level is below 40.
                        switch (gameState.menuSelection)
                        {
                            case 1:
                            {
                                GameConstants.screenState = 3;
                                gameState.shotsFired = 0;
                                gameState.targetsHit = 0;
                                gameState.hitDiff = 0;
                                gameState.roundScore = 0;
                                gameState.levelScore = 0;
                                break;
                            }
                            case 2:
                            {
                                if (gameState.currentLevel < 40)
                                {
                                    boolean audioAllowed = GameConstants.soundEnabled;
                                    gameState.currentLevel++;
                                    
                                   // Progress is saved when the stored count has not passed the
                                   // new level, so that level unlocks in level select.
                                   final int unlockedCount = gameState.scoreStore.getRecordCount();
                                	
                                		if (unlockedCount <= gameState.currentLevel)
	                                    {
	                                        saveScore();
	                                        gameState.unlockCount = gameState.currentLevel;
	                                    }
                                	
                                		int curlvl = gameState.currentLevel;
                                    	gameState.resetLevel();
                                		GameConstants.screenState = 14;
                                      
                                }
                                break;
                            }
                        }
                        gameState.menuSelection = 0;
                    }
                    break;
                }

                case 7:
                {
                	
                   	// Every play event, the icon taps included, marks aiming active and refreshes
                   	// the touch and pivot points.
                   	gameState.keyEnabled = true;
                    gameState.keyActive = true;
                    touchX = pointerX;
                    // Only y gets the ground offset taken off, matching the game coordinates the
                    // arrow uses.
                    touchY = pointerY - GameConstants.groundOffset;
                    // The pivot uses the offset tables indexed by gunIndex.
                    pivotX = gameState.gunSprites[gameState.gunIndex].x + GameConstants.gunOffsetX[gameState.gunIndex];
                    pivotY = gameState.gunSprites[gameState.gunIndex].y + GameConstants.gunOffsetY[gameState.gunIndex];

                    // Both icons use the sound icon's half size for their hit box.
                    if (eventType == 1)
                    {
                        gameState.menuSelection = 0;
                        if (boundsOverlap(toScreenX(-0.2f), toScreenY(-0.85f),  gameState.soundIcons[0].getWidth() / 2, gameState.soundIcons[0].getHeight() / 2, pointerX, pointerY, touchPadding))
                        {
                                gameState.menuSelection = 1;
                        }
                        if (boundsOverlap(toScreenX(0.2f), toScreenY(-0.85f), gameState.soundIcons[0].getWidth() / 2, gameState.soundIcons[0].getHeight() / 2, pointerX, pointerY, touchPadding))
                        {
                                gameState.menuSelection = 2;
                        }
                    }
                    if (eventType == 2)
                    {
                        switch (gameState.menuSelection)
                        {
                            case 1:
                            {
                                // The assignment flips the setting, and its new value chooses the
                                // branch: now on means unmuted, now off means muted with the music
                                // stopped.
                                if (GameConstants.soundEnabled = !GameConstants.soundEnabled)
                                {
                                    gameState.musicMuted = 0;
                                }
                                else
                                {
                                    gameState.musicMuted = 1;
                                    gameState.stopMusic();
                                }
                                break;
                            }
                            case 2:
                            {
                                // Pausing moves to state 4. The selection set here is cleared just
                                // below.
                                GameConstants.screenState = 4; // pause
                                gameState.menuSelection = 2;
                                break;
                            }
                        }
                        // Cleared on every release, so a release always reaches the aiming block
                        // that follows.
                        gameState.menuSelection = 0;
                    }

                    // Aiming runs only when no icon was pressed. That keeps icon taps from also
                    // aiming.
                    if (gameState.menuSelection == 0)
                    {
                        // Raw pointer y. Touches at 88 or below only hide the preview.
                        if (pointerY < 88)
                        {
                            switch (eventType)
                            {
                                case 1:
                                case 3:
                                    {
                                        // A press or drag before the shot arms the release
                                        // (actionTimer 10), marks the arrow as flying and aims the
                                        // bow at the touch.
                                        if (!gameState.shotFired)
                                        {
                                            gameState.actionTimer = 10;
                                            gameState.shotInFlight = true;
                                            shotArmed = true;
                                            // Math.toDegrees treats the result as radians. It is
                                            // then folded: a nonnegative a becomes |a − 180|, so
                                            // 30 gives 150, and a negative a becomes −(a + 180),
                                            // so −30 gives −150.
                                            gameState.gunSprites[gameState.gunIndex].angle = (float)MathUtil.angle(touchX - pivotX, touchY - pivotY);
                                            gameState.gunSprites[gameState.gunIndex].angle = (float)Math.toDegrees(gameState.gunSprites[gameState.gunIndex].angle);

                                            if (gameState.gunSprites[gameState.gunIndex].angle >= 0.0f)
                                            {
                                                gameState.gunSprites[gameState.gunIndex].angle = Math.abs((gameState.gunSprites[gameState.gunIndex].angle - 180.0f));
                                            }
                                            else
                                            {
                                                gameState.gunSprites[gameState.gunIndex].angle = -(gameState.gunSprites[gameState.gunIndex].angle + 180.0f);
                                            }
                                            // previewTrajectory clamps the bow to 50..110 degrees
                                            // and fills the preview points.
                                            previewTrajectory(touchX, touchY, pivotX, pivotY);
                                        }
                                        break;
                                    }
                                case 2:
                                    {
                                        if (!gameState.shotFired)
                                        {
                                            // A release launches only if a press armed actionTimer
                                            // first, so a release with no earlier press does
                                            // nothing.
                                            if (gameState.actionTimer > 0)
                                            {
                                                // Ends the pull animation and the preview-angle
                                                // updates in renderState.
                                                gameState.keyActive = false;
                                                // The pull strength is the touch-to-pivot distance.
                                                // Integer division by 20 drops the remainder: a
                                                // 45-unit pull gives launchPower 2, and anything under
                                                // 20 gives 0.
                                                int force = (int)Math.sqrt((touchX - pivotX) * (touchX - pivotX) + (touchY - pivotY) * (touchY - pivotY));
                                                gameState.launchPower = force / 20;
                                                // Blocks more aiming until resetShot clears it.
                                                gameState.shotFired = true;
                                                launchShot(touchX, touchY, pivotX, pivotY);
                                                // Both timers are lowered or reset and the preview
                                                // is hidden once the arrow leaves.
                                                gameState.actionTimer = 5;
                                                gameState.shotTimer = 0;
                                                gameState.trajectorySteps = 0;
                                            }
                                        }
                                        break;
                                    }
                            }
                        }
                        else
                        {
                            // A touch in the lower band hides the trajectory preview.
                            gameState.trajectorySteps = 0;
                        }
                    }
                    break;
                }
                 default: 
                     break; 
            }
            if (gameState.menuSelection != 0)
            {
            }
            // Every path returns true apart from the already-running exit case.
            return true;
        }

	/**
	 * Pause panel over the frozen scene. Buttons are drawn at 0.8 scale, and the highlighted one
	 * is drawn again at full size on top. Music is stopped on every call.
	 */
	private void drawIntroPanel(Graphics graphics) 
	{
		gameState.stopMusic();
		drawItem(graphics, gameState.overlayFrame, 0.0f, 0.0f);
		drawItem(graphics, gameState.groundImage, 0.0f, 0.05f);
		drawItem(graphics, gameState.pauseTextImage, 0.0f, 0.05f);
		drawItemTop(graphics, gameState.leftButton, 0.8f, -0.3f, -0.3f);
		drawItemTop(graphics, gameState.rightButton, 0.8f, 0.3f, -0.3f);
		
		if (gameState.menuSelection == 1) 
		{
		    animCounter ++;
			drawItem(graphics, gameState.leftButton, -0.3f, -0.3f);
		}
		else if (gameState.menuSelection == 2) 
		{
		    animCounter ++;
			drawItem(graphics, gameState.rightButton, 0.3f, -0.3f);
		}
	}

	/**
	 * Maps normalised x (−1 to 1) to pixels (0 to screenWidth). On a 240-pixel screen x 0.5 gives
	 * 180.
	 */
	private int toScreenX(float x)
	{ 
		return (int)((x + 1) * gameState.screenWidth / 2);
	}

	/**
	 * Maps normalised y to pixels with up positive: 1 is the top row and −1 the bottom. On a
	 * 320-pixel screen y 0.5 gives 80.
	 */
	private int toScreenY(float y)
	{
		return (int)((1 - y) * gameState.screenHeight / 2);
	}

	/**
	 * Draws a number one digit image at a time, going right from pixel x at normalised y, each
	 * digit centred. With digit width 8, 305 at x 50 lands at 50, 58 and 66.
	 */
	private void drawNumber(Graphics graphics, int number, float x, float y)
	{				
		float digitw = gameState.scoreDigits[0].getWidth();
		String s = "" + number;
		int len = s.length();
		
		for (int i = 0; i < len; i++)
		{
			// A minus sign gives −3 and fails the range test, so negative numbers are drawn
			// without their sign.
			int num = s.charAt(i) - '0';
			if(num >= 0 && num < gameState.scoreDigits.length)
			{
				graphics.drawImage(gameState.scoreDigits[num], (int)(x + i * digitw), toScreenY(y), Graphics.VCENTER | Graphics.HCENTER);
			}
		}
	}

	/**
	 * Draws digits cut from a strip of ten equal glyphs, centred at pixel (x, y). Each next digit
	 * moves (stripWidth − 5)/10 pixels: with a 100-pixel strip, digit 7 is cut from x 70 and the
	 * step is 9.
	 */
	private void drawNumberRegion(Graphics graphics, int number, int x, int y) 
	{
		int i = 0;
        String s = "" + number;

        while (i < s.length()) 
        {
        	char ch = s.charAt(i);        	
        	
			// Level select uses its own digit strip. Every other screen uses the score strip.
			if (GameConstants.screenState == 3)
			{
				graphics. drawRegion(gameState.fontStripSelectImage, (ch - '0') * gameState.fontStripSelectImage.getWidth() / 10, 0, gameState.fontStripSelectImage.getWidth() / 10, gameState.fontStripSelectImage.getHeight(), 0, x + i * (gameState.fontStripSelectImage.getWidth() - 5) / 10, y,Graphics.VCENTER | Graphics.HCENTER);
        	}
			else 
        	{
        		graphics. drawRegion(gameState.fontStripScoreImage, (ch - '0') * gameState.fontStripScoreImage.getWidth() / 10, 0, gameState.fontStripScoreImage.getWidth() / 10, gameState.fontStripScoreImage.getHeight(), 0, x + i * (gameState.fontStripScoreImage.getWidth() - 5) / 10, y, Graphics.VCENTER | Graphics.HCENTER);
        	}            
        	i++;
		}
    }

	/**
	 * Dragonfly animation shared by all dragonflies: it steps every 11 calls, capped at 5, and
	 * wraps to 0 once it reaches the last frame. With six frames it loops 0–5.
	 */
	private Image getMeterFrame()
	{
		if (gameState.meterTick > 10)
		{
			if (gameState.meterIndex < gameState.dragonFlyFrames.length - 1)
			{
				if (gameState.meterIndex < 5)
				{
					gameState.meterIndex++;
				}
			}
			else
			{
			  gameState.meterIndex = 0;
			}
			gameState.meterTick = 0;
		}
		gameState.meterTick++;
		return gameState.dragonFlyFrames[gameState.meterIndex];
	}
	/**
	 * Dragonfly death animation: it steps every 6 calls, capped at 5, and wraps after the last
	 * frame.
	 */
	private Image getHeadFrame()
	{
		if (gameState.headTick > 5)
		{
			if (gameState.headIndex < gameState.dragonDieFrames.length - 1)
			{

				if (gameState.headIndex < 5)
				{
					gameState.headIndex++;
				}
			}
			else
			{
			    gameState.headIndex = 0;
			}
			gameState.headTick = 0;
		}
		gameState.headTick++;
		return gameState.dragonDieFrames[gameState.headIndex];
	}
	/**
	 * Splash effect: it steps every 5 calls up to frame 3, or the last frame if there are fewer,
	 * then holds. Nothing here rewinds it, so a later splash starts from the held frame.
	 */
	private Image getSplashFrame()
	{
		if (gameState.splashTick > 4)
		{
			if (gameState.splashIndex < gameState.matkabrakeFrames.length - 1)
			{
				if (gameState.splashIndex < 3)
				{
					gameState.splashIndex++;
				}
			}
			gameState.splashTick = 0;
		}
		gameState.splashTick++;
		return gameState.matkabrakeFrames[gameState.splashIndex];
	}
	/**
	 * Smoke effect shared by target, flyer and balloon hits: it steps every 5 calls up to frame 4
	 * and holds there.
	 */
	private Image getSmokeFrame()
	{
		if (gameState.smokeTick > 4)
		{
			if (gameState.smokeIndex < gameState.appleFrames.length - 1)
			{
				if (gameState.smokeIndex < 4)
				{
					gameState.smokeIndex++;
				}
			}
			gameState.smokeTick = 0;
		}
		gameState.smokeTick++;
		return gameState.appleFrames[gameState.smokeIndex];
	}
	/**
	 * Fatal-hit animation: it steps every 6 calls up to frame 3 and holds.
	 */
	private Image getBirdFrame()
	{
		if (gameState.birdTick > 5)
		{
			if (gameState.birdIndex < gameState.standFrames.length - 1)
			{
				if (gameState.birdIndex < 3)
				{
					gameState.birdIndex++;
				}
			}
			gameState.birdTick = 0;
		}
		gameState.birdTick++;
		return gameState.standFrames[gameState.birdIndex];
	}
	/**
	 * Zombie-hit animation: it steps every 5 calls up to frame 4 and holds.
	 */
	private Image getCloudFrame()
	{
		if (gameState.cloudTick > 4)
		{
			if (gameState.cloudIndex < gameState.chestFrames.length - 1)
			{
				if (gameState.cloudIndex < 4)
				{
					gameState.cloudIndex++;
				}
			}
			gameState.cloudTick = 0;
		}
		gameState.cloudTick++;
		return gameState.chestFrames[gameState.cloudIndex];
	}
	
        /**
         * Home button at the lower right at 0.75 scale. While pressed (selection 100) a 0.95-scale
         * copy is drawn over it.
         */
        private void drawHomeButton(Graphics graphics)
            {
                drawItemTop(graphics, gameState.homeButton, 0.75f, 0.82f, -0.80f);
                if (gameState.menuSelection == 100)
                {
                   drawItemTop(graphics, gameState.homeButton, 0.95f, 0.82f, -0.80f);
                }
            }

	/**
	 * Draws the full-screen credits, help or high-score image for states 2, 10 or 11, then the
	 * home button on top.
	 */
	private void drawStateOverlay(Graphics graphics) 
	{
            switch (GameConstants.screenState)
            {
                // Credits
                case 2:
                {
                     graphics.drawImage(gameState.aboutUsBigImage, 64, 64, Graphics.VCENTER | Graphics.HCENTER);                    
                        break;           
                }
                //Help
                case 10:
                    {                                      
                        graphics.drawImage(gameState.helpScreenImage, 64, 64, Graphics.VCENTER | Graphics.HCENTER); 
                         break;
                    }

                // Info screen
                case 11:
                {
	        String scoreStr = new StringBuffer().append(gameState.scoreStore.readScore(0)).toString(); 

                    drawItem(graphics, gameState.highScoreBigImage, 0.0f, 0.0f);
        			// Record 1 of the top scores is the highest, because updateHighScores writes
        			// the sorted table in descending order starting at record 1.
        			textCodes[0] = gameState.scoreStore.readScore(1); 
		           
		           drawNumberRegion(graphics, textCodes[0], (int)(gameState.screenWidth / 2.0f), (int)(gameState.screenHeight / 2.0f)+ gameState.groundImage.getHeight() / 6);

                      break;               
                	
                }
                default:
                    break;
            }

            drawHomeButton(graphics);
        }

	/**
	 * Advances the play simulation by one tick: timers, camera scroll within the level bounds,
	 * arrow motion under gravity, screen-exit phases, aim keys, and then the hit tests.
	 * renderState calls it before drawing in every play state except pause.
	 */
	private void updatePhysics() 
	{	
                gameState.physicsTicks++;
                   
                  // Slow timers advance every 4th tick. On every 8th tick cloudPhase moves twice,
                  // because both blocks run.
                  if (gameState.physicsTicks % 4 == 0)
                {
                    frameTick++;
                    gameState.shotTimer++;
                    idleTicks++;
                    gameState.cloudPhase++;
                }

                   if (gameState.physicsTicks % 8 == 0)
                {
                    gameState.cloudPhase++;
                    if (gameState.cloudPhase % 4 == 0)
                    {
                        gameState.cloudStep++;
                    }
                }
                // The camera range is 128 − levelWidth to 0. With levelWidth 400, gravityStep −270
                // and speed −5, the next step would reach −275, so it stops and pins at −272.05.
                // That value lies just outside the range on purpose, so the bound block below
                // runs.
                if (gameState.scrollSpeed < 0 && gameState.gravityStep + gameState.scrollSpeed < 128 - gameState.levelWidth)
                {
                    gameState.scrollSpeed = 0;
                    gameState.gravityStep = 128 - gameState.levelWidth - 0.05f;
                }
                // Same at the right end: the camera pins at 0.05, just past 0.
                if (gameState.scrollSpeed > 0 && gameState.gravityStep + gameState.scrollSpeed > 0)
                {
                    gameState.scrollSpeed = 0;
                    gameState.gravityStep = 0.05f;
                }
                gameState.gravityStep += gameState.scrollSpeed;
		// Plain Euler step: position moves by velocity once per tick.
		gameState.arrows[0].x += gameState.arrows[0].velX;
		gameState.arrows[0].y += gameState.arrows[0].velY;

		//Hide arrow beyond the level
		if (gameState.arrows[0].x > gameState.levelWidth)
		{
			gameState.shotInFlight = false;
		}
		
		
		if (gameState.launchPower != 0)
		{
			// Gravity applies only after a shot has been given speed. Before launch, launchPower is
			// 0 and the arrow's vertical speed stays fixed.
			gameState.arrows[0].velY += 0.9f;
		}

		// While the arrow moves right, its positions are recorded from index 1 on (launchShot
		// fills index 0). There is no limit here, so the trail arrays must be longer than the
		// longest rightward flight.
		if (gameState.arrows[0].velX > 0)
		{
			 gameState.dragTrailCount++;
			 gameState.dragTrailX[gameState.dragTrailCount] = gameState.arrows[0].x;
			 gameState.dragTrailY[gameState.dragTrailCount] = gameState.arrows[0].y;
		}
		else
		{
		   gameState.dragTrailCount = 0;
		}
		  // Counts ticks since the arrow last left the top or bottom. renderState uses the count
		  // to start the return scroll once.
		  gameState.airTicks++;
		// Leaving the bottom in normal flight stops the scroll. Before touchdown this starts phase
		// 1 (wait, then bounce); after it, phase 2 (reset at once). The intro state is excluded.
		if (gameState.arrows[0].y > 128  && gameState.shotPhase == 0 && GameConstants.screenState != 14)
		{
		    gameState.airTicks = 0;
			if (gameState.groundContact == 0)
			{
				 gameState.scrollSpeed = 0;
				 gameState.shotPhase = 1;
			}
			else
			{
				 gameState.scrollSpeed = 0;
				 gameState.shotPhase = 2;
			}
		}
		// Leaving the top does the same, but only in play. An arrow parked at y −100 after a hit
		// also meets this test, so hits lead into the same phases.
		if (gameState.arrows[0].y < -10  && gameState.shotPhase == 0 && GameConstants.screenState == 7)
		{
		    gameState.airTicks = 0;
			if (gameState.groundContact == 0)
			{
				 gameState.scrollSpeed = 0;
				 gameState.shotPhase = 1;
			}
			else
			{
				 gameState.scrollSpeed = 0;
				 gameState.shotPhase = 2;
			}
		}
		// Runs only while the camera is pinned just outside its range by the clamps above. The
		// phase handling sits in here too, so a finished shot waits until the scroll reaches a
		// bound.
		if (gameState.gravityStep < 128 - gameState.levelWidth || gameState.gravityStep > 0)
		{
			    // Intro: pinned at the left end, pullCounter climbs by 4, and on the 6th tick (24)
			    // it becomes 100 and the scroll turns right. Reaching the right end then starts
			    // play.
			    if (GameConstants.screenState == 14)
					{
							if (!(gameState.gravityStep > 0))						
							{
							pullCounter += 4;
								if(pullCounter > 20 && pullCounter <100)
								{
								 pullCounter = 100;
								 gameState.scrollSpeed = GameConstants.jumpVelocity;
								}
							}
							else
								{
						GameConstants.screenState = 7;
						gameState.scrollSpeed = 0;							
								}
					}
					else
					{
					gameState.scrollSpeed = 0;
					}


			// Phase 1: the first waiting tick marks touchdown, which turns off the hit tests and
			// hurdle drawing. After 20 ticks the shot bounces back through bounceBall.
			if (gameState.shotPhase == 1)
		            {
				        gameState.phaseTicks++;
			            if (gameState.phaseTicks > 20)
					{
				            gameState.shotPhase = 0;
				            gameState.arrowRotation = 0;
				            bounceBall();
				            gameState.phaseTicks = 0;
					}
			        else if (gameState.phaseTicks < 2)
					{
					     gameState.groundContact = 1;
					}
			}
			else if (gameState.shotPhase == 2)
			{
			// Phase 2 clears the shot at once through resetShot.
			gameState.shotPhase = 0;
				gameState.arrowRotation = 0;
				resetShot();
			}
			
		}
		// In state 12, with the arrow parked, the scroll turns left only once no gun is still
		// falling. The loop stops at the first gun that is still falling.
		if (GameConstants.screenState == 12  && gameState.gravityStep > -100 && gameState.arrows[0].y == -100)
		{
			int flag = 0;
			for (int i = 0; i < gameState.levelFlag; i++)
			{
				if (gameState.gunSprites[i].fallTicks < 20)
				{
					flag++;
					break;
				}
			}
			if (flag == 0)
			{
				gameState.scrollSpeed = -GameConstants.jumpVelocity;
			}
		}

		// An arrow pushed left of the level, as the zombie hit does by moving it to x −100, is
		// cleared at once during play.
		if (gameState.arrows[0].x < 0 && GameConstants.screenState == 7)
		{
		   resetShot();
		}

		if (GameConstants.screenState == 12 && gameState.gravityStep > gameState.levelWidth )
		{
			
			gameState.scrollSpeed = 0;
			
		}
		
		// An arrow past the right end enters phase 3, which bounces it after 20 ticks whatever the
		// camera is doing.
		if (gameState.arrows[0].x > gameState.levelWidth)
		{
			gameState.shotPhase = 3;
		}
		if (gameState.shotPhase == 3)
		{
			gameState.phaseTicks++;
			if (gameState.phaseTicks > 20)
			{
				gameState.shotPhase = 0;
				gameState.arrowRotation = 0;
				bounceBall();
				gameState.phaseTicks = 0;
			}
		}
		// Aim keys turn the bow 1° per tick while it is within 35..110. Outside that range it
		// snaps to 50, so an angle of 34 becomes 50.
		if (gameState.aimingUp)
		{
			if (gameState.gunSprites[gameState.gunIndex].angle >= 35 && gameState.gunSprites[gameState.gunIndex].angle <= 110)
			{
			gameState.gunSprites[gameState.gunIndex].angle -= 1;	
			}
			else
			{
			    // Reset to 50 whenever the angle is outside the aim range.
			    gameState.gunSprites[gameState.gunIndex].angle = 50;
			}
		}
		if (gameState.aimingDown)
		{
			if ( gameState.gunSprites[gameState.gunIndex].angle >= 35 && gameState.gunSprites[gameState.gunIndex].angle <= 110)
			{
				 gameState.gunSprites[gameState.gunIndex].angle += 1;
			}
			else
			{
			     gameState.gunSprites[gameState.gunIndex].angle = 50;
			}
		}
		// Music plays only in play with sound unmuted.
		if (GameConstants.screenState != 7 || gameState.musicMuted != 0)
		{
			 gameState.stopMusic();
		}

/*-----------------------------------------Hit Collision (Apple Shooting) Calculation------------------------------------------ */
		
		if (gameState.currentLevel < 11)
		{
			// For levels up to 10 this loop runs over levelFlag but reads targetSprites[i] and
			// targetImages[i], so those arrays must have at least levelFlag entries.
			for (int i = 0; i < gameState.levelFlag && gameState.groundContact == 0; i++)
			{
				// Levels up to 10: the target's box sits at a height set by its image and the
				// hitbox size. The arrow point is tested 10 units below its y, with 2 units of
				// padding.
				if (gameState.shotInFlight)
				{
					if (gameState.targetSprites[i].hitTicks == 0  )
					{      
											
						float ax = gameState.targetSprites[i].x + gameState.gravityStep ;
						float ay = 128 - (gameState.targetImages[i].getHeight() + gameState.hitboxHeight / 2) + GameConstants.groundOffset - 9;
						float aw = gameState.hitboxWidth / 2;
						float ah = gameState.hitboxHeight / 2;
						float bx = gameState.arrows[0].x + gameState.gravityStep;
						float by = gameState.arrows[0].y + 10;
						float bw = 12;

						// bw − 10 leaves 2 design units of padding on each half-extent.
						if (boundsOverlap(ax, ay, aw, ah, bx, by, bw - 10))
						{
							gameState.goalReached = true;
							gameState.showHit = true;
							idleTicks = 0;
							// Stored for the smoke effect renderState draws at the hit point.
							hitX = gameState.targetSprites[i].x + gameState.gravityStep;
							hitY = 128 - (gameState.targetImages[i].getHeight() + gameState.hitboxHeight / 2);
							float staticx = gameState.targetSprites[i].x;
							float staticGH = gameState.gravityStep;

							gameState.hitTargetY = gameState.targetSprites[i].y;
							gameState.targetSprites[i].speed = 0;
							idleTicks = 0;
							gameState.roundScore += 100;
							gameState.targetsHit++;
							// The arrow is parked at y −100 with no vertical speed. That ends the
							// flight and leads to the top-exit phase in play.
							gameState.arrows[0].y = -100;
							gameState.arrows[0].velY = 0;
	
	//-----------------------Level Up and Data Save--------------------------------------
							
							int  unlockCount = gameState.scoreStore.getRecordCount(); //Retrieve the stored level

							// saveScore writes only when the level is above the stored count, so
							// these calls change nothing once progress is ahead.
							if (unlockCount <= gameState.currentLevel)
							{
								saveScore();
								gameState.unlockCount =gameState. currentLevel;
							}

							// Below level 40 progress is saved; at level 40 the final-win path
							// (16) runs instead.
							if (gameState.currentLevel < 40)
 {
								saveScore();
							}
							else
							{
								GameConstants.screenState = 16;
							}
								// Only one target can count per tick, because the loop stops at
								// the first hit.
								gameState.menuSelection = 1;
								break;
							}
						}
					}
				}
		}


	/*-----------------------------------------Hit  Calculation------------------------------------------ */

		if (gameState.currentLevel > 10 && gameState.shotInFlight)
		{
// Level hit for flyers
			for (int i = 0; i < gameState.flyerCount; i++)
			{
				// Levels above 10: each flyer's box is half its image width wide and its full
				// image height tall, tested against the raw arrow point.
				if (gameState.enemySprites[i].hitTicks == 0)
				{					
						float ax = gameState.enemySprites[i].x+  gameState.gravityStep;
						float ay = gameState.enemySprites[i].y ;
						float aw = gameState.ballonFrames[gameState.enemySprites[i].kind].getWidth() / 2;
						float ah = gameState.ballonFrames[gameState.enemySprites[i].kind].getHeight();
						float bx = gameState.arrows[0].x + gameState.gravityStep;
						float by = gameState.arrows[0].y;
						float bw = 12;
						
						if (boundsOverlap(ax, ay, aw, ah, bx, by, bw - 10))
						{
					    // Counts one hit per shot for this kind, and only if no other kind was hit
					    // first. The flags are cleared by resetShot.
					    if (gameState.flyerCounted == 0)
						{
							if (!gameState.dragonHit  && !gameState.enemyHit && !gameState.balloonHit)
							{
								gameState.targetsHit++;
								gameState.flyerCounted = 1;
							}
							
						 }
							gameState.flyerKind = gameState.enemySprites[i].kind;
							// Each hit on a flyer, enemy, dragonfly or balloon uses up one
							// remaining arrow. Level completion below waits for totalEnemies to
							// reach 0.
							gameState.totalEnemies -= 1;
							gameState.flyerIndex = i;
							gameState.flyerHit = true;
							idleTicks = 0;
							float defAy = gameState.enemySprites[i].x;
							float defAx = gameState.gravityStep;
							float defAh = gameState.enemySprites[i].y ;
							gameState.enemySprites[i].speed = 0;
							idleTicks = 0;							
							gameState.roundScore += 100;
							// Unlike the zombie and dragonfly hits, this does not park the arrow,
							// so it keeps flying and may hit more.
							gameState.enemySprites[i].hitTicks++;
							break;
					   }
				}
			}
					
                         //Level hit for Zombi  (Enemy)
			for (int i = 0; i < gameState.zombiCount && gameState.groundContact == 0; i++)
			{

					// Zombie boxes follow the walked position (x minus offset), as drawn.
					if (gameState.zombiSprites[i].hitTicks == 0)
					{					
						float ax = gameState.zombiSprites[i].x+ gameState.gravityStep -gameState.enemyOffsets[i];
						float ay = gameState.zombiSprites[i].y ;
						float aw = gameState.zombiFrames[gameState.zombiSprites[i].kind].getWidth() / 2;
						float ah = gameState.zombiFrames[gameState.zombiSprites[i].kind].getHeight();
						float bx = gameState.arrows[0].x + gameState.gravityStep;
						float by = gameState.arrows[0].y;
						float bw = 12;
                                                
						if (boundsOverlap(ax, ay, aw, ah, bx, by, bw - 10))
						{	
	
					    if (gameState.enemyCounted == 0 )
                            {
								if (!gameState.flyerHit && !gameState.balloonHit && !gameState.dragonHit)
								{
								gameState.targetsHit++;
								gameState.enemyCounted = 1;
								}
								
							}								
								gameState.totalEnemies-=1;
								gameState.enemyIndex = i;
								gameState.enemyHit = true;
								idleTicks = 0;
								float defA = gameState.zombiSprites[i].x;
								float defAw = gameState.gravityStep;
								float defAh = gameState.zombiSprites[i].y ;
								gameState.zombiSprites[i].speed = 0;
								idleTicks = 0;
								
								// Zombies score 200. The arrow is parked at (−100, −100), and the
								// x < 0 check clears the shot on the next play tick.
								gameState.roundScore += 200;
	
								gameState.arrows[0].y = -100;
								gameState.arrows[0].velY = 0;
								gameState.zombiSprites[i].hitTicks++;
								gameState.arrows[0].x = -100;
								break;
							}
					
					}

		}
			// Dragonfly hits score 200 and park the arrow at y −100, which leads into the top-exit
			// phase.
			for (int i = 0; i < gameState.dragonCount && gameState.groundContact == 0; i++)     //Level hit for DragonFly
			{

					if (gameState.dragonFlySprites[i].hitTicks == 0)
					{					
						float ax = gameState.dragonFlySprites[i].x+ gameState.gravityStep -gameState.dragonFlyOffsets[i];
						float ay = gameState.dragonFlySprites[i].y ;
						float aw = gameState.dragonFlyFrames[gameState.dragonFlySprites[i].kind].getWidth() / 2;
						float ah = gameState.dragonFlyFrames[gameState.dragonFlySprites[i].kind].getHeight();
						float bx = gameState.arrows[0].x + gameState.gravityStep;
						float by = gameState.arrows[0].y;
						float bw = 12;

						if (boundsOverlap(ax, ay, aw, ah, bx, by, bw - 10))
						{
								if (gameState.dragonCounted == 0)  
								{
								if (!gameState.flyerHit  && !gameState.enemyHit && !gameState.balloonHit)
								{
								gameState.targetsHit++;
								gameState.dragonCounted = 1;
								}

								}
								
								gameState.totalEnemies-=1;
								gameState.dragonIndex = i;
								gameState.dragonHit = true;
								idleTicks = 0;
								float ax1 = gameState.dragonFlySprites[i].x;
								float scrollX = gameState.gravityStep;
								float af1 = gameState.dragonFlySprites[i].y ;
								gameState.dragonFlySprites[i].speed = 0;
								idleTicks = 0;
								
								gameState.roundScore += 200;    
								gameState.arrows[0].y = -100;
								gameState.arrows[0].velY = 0;
								gameState.dragonFlySprites[i].hitTicks++;
								break;
							
							}
					
					}

			}

			// Balloon boxes use the balloon's current lifted y (y minus the shared offset).
			for (int i = 0; i < gameState.hurdleCount && gameState.groundContact == 0; i++)   // Level hit for balloons
			{

					if (gameState.mineSprites[i].hitTicks == 0)
					{					
						float ax = gameState.mineSprites[i].x+ gameState.gravityStep;
						float ay = gameState.mineSprites[i].y - gameState.balloonOffset;
						float aw = gameState.ballonFrames[gameState.mineSprites[i].kind].getWidth() / 2;
						float ah = gameState.ballonFrames[gameState.mineSprites[i].kind].getHeight();
						float bx = gameState.arrows[0].x + gameState.gravityStep;
						float by = gameState.arrows[0].y;
						float bw = 12;

						if (boundsOverlap(ax, ay, aw, ah, bx, by, bw - 10))
						{					
							    if (gameState.balloonCounted == 0)
								{
					            if (!gameState.flyerHit  && !gameState.dragonHit && !gameState.enemyHit)
                                {
								gameState.targetsHit++;
								gameState.balloonCounted = 1;
				              }
								
								}
								
								gameState.totalEnemies-=1;
								gameState.balloonIndex = i;
								gameState.balloonHit = true;
								idleTicks = 0;
								float defyw = gameState.mineSprites[i].x;
								float defAd = gameState.gravityStep;
								float defay = gameState.mineSprites[i].y;
								float defh = gameState.balloonOffset;
								gameState.mineSprites[i].speed = 0;
								idleTicks = 0;
								
								// Balloons score 100 and, like flyers, leave the arrow flying.
								gameState.roundScore += 100;
								
								gameState.mineSprites[i].hitTicks++;
							break;
				
					}
					
					}

			}

			// Pickups have no hit state: each contact counts, and the arrow is stuck into the
			// pickup and parked.
			for (int i = 0; i < gameState.mineCount && gameState.groundContact == 0; i++)
			{
				
				float ax = gameState.flyerSprites[i].x + gameState.gravityStep;
				float ay = gameState.flyerSprites[i].y ;
				float aw = gameState.hurdleImage.getWidth() / 2 ;
				float ah = gameState.hurdleImage.getHeight();
				float bx = gameState.arrows[0].x + gameState.gravityStep;
				float by = gameState.arrows[0].y;
				float bw = 12;

				if (boundsOverlap(ax, ay, aw, ah, bx, by, bw - 10))
				{
						gameState.hurdleHits++;
						 gameState.pickupHit = true;
						idleTicks = 0;
						
						// The stuck arrow is stored at the pickup's level x, without scroll, at
						// the arrow's y and tilt, in a ring of 30 that wraps to 0.
						gameState.gunArrowSprites[gameState.gunArrowIndex].x = gameState.flyerSprites[i].x;
						gameState.gunArrowSprites[gameState.gunArrowIndex].y = gameState.arrows[0].y;
						gameState.gunArrowAngles[gameState.gunArrowIndex] = -(float)Math.toDegrees(gameState.arrowRotation);
						gameState.gunArrowIndex++;

						if (gameState.gunArrowIndex >= 30)
						{
						       gameState.gunArrowIndex = 0;
						}                        
				        idleTicks = 0;
					    gameState.arrows[0].y = -100;
				        gameState.arrows[0].velY = 0;
					break;
				}
			}
		}
				// Collision with the hurdle targets
			if (gameState.flyerHit == true || gameState.dragonHit == true  || gameState.balloonHit == true || gameState.enemyHit == true)
			{
			    
			} 
			else
			{
			// Fatal target check, run only when no kind was hit during this shot. The box is
			// shrunk by 10 from half the first target image's size, and the arrow point is tested
			// 15 below.
			for (int i = 0; i < gameState.levelMode && gameState.groundContact == 0; i++)
			{
				if (gameState.shotInFlight == true)
				{
					{if (gameState.targetSprites[i].hitTicks == 0  )
					{      		
						float ax = gameState.targetSprites[i].x + gameState.gravityStep ;
						float ay = gameState.targetSprites[i].y + GameConstants.groundOffset - 9;
						float aw = (gameState.targetImages[0].getWidth() / 2) -10;
						float ah = (gameState.targetImages[0].getHeight() / 2) -10;
						float bx = gameState.arrows[0].x + gameState.gravityStep;
						float by = gameState.arrows[0].y +15;
						float bw = 12;

						if (boundsOverlap(ax, ay, aw, ah, bx, by, bw - 10))
						{
							System.out.println("hfkdsdsjfhdksfhdskfdshfdshfkjdskfjdhk");
							gameState.targetIndex = i;
							// The fatal shot is taken off shotsFired, so it does not count as a
							// miss in hitDiff.
							gameState.shotsFired -= 1;
							// targetHit makes renderState play the fatal animation and mark the
							// level failed. Clearing showHit cancels a pending good result.
							gameState.targetHit = true;
							gameState.showHit = false;
							int targetCount = 0;
							float defAyw = gameState.targetSprites[i].x;
							float x = gameState.gravityStep;
							gameState.hitTargetY = gameState.targetSprites[i].y;
							gameState.targetSprites[i].speed = 0;
							idleTicks = 0;
							gameState.arrows[0].y = -100;
							gameState.arrows[0].velY = 0;
							gameState.targetSprites[i].hitTicks++;
							
							// Searches from the last target for one still standing; finding one is
							// enough to stop. If none remain at level 40, the final-win state is
							// set.
							for(int j = gameState.levelMode-1; j >= 0 ; j--)
								{
									if (gameState.targetSprites[j].hitTicks == 0)
									{
										// Not all targets hit
										targetCount ++;
										break;
									}
								}
								if( targetCount == 0)
								{
									final int unlockCount = gameState.scoreStore.getRecordCount();
									if(gameState.currentLevel < 40)
									{
										final int currentLevel = gameState.currentLevel;
										
									}
									else
									{
										//all levels completed
										GameConstants.screenState = 16;
										
									}
									
									gameState.menuSelection = 1;
								}
								break;
							}
						}
					}
				}
			}
			}
		
	}
	// Reset Shot
	private void resetShot() 
	{		
			 // Clearing shotFired lets the next press aim. The camera returns to the level start
			 // and the arrow is parked off screen.
			 gameState.shotFired = false;
			 gameState.gravityStep = 0;
			 gameState.launchPower = 0;
			 gameState.scrollSpeed = 0;
			 gameState.groundContact = 0;
			 gameState.arrows[0].velX = gameState.arrows[0].velY = 0;
			gameState.arrows[0].x = gameState.arrows[0].y = -100;
			  // Per-shot counting and hit flags are cleared. The result flags (levelDone,
			  // levelFailed and the picked flags) are not cleared here and remain set.
			  gameState.enemyCounted = 0;
			  gameState.dragonCounted = 0;
			  gameState.balloonCounted = 0;
			  gameState.flyerCounted = 0;
          gameState.pickupHit = false;
		 gameState.enemyHit = false;
	       gameState.balloonHit = false;
	       gameState.dragonHit = false;
		 gameState.flyerHit = false;
		 gameState.targetHit = false;
		 gameState.showHit = false;
                 
                 
	}

	// Set Launch Shot
	final void launchShot(float touchX, float touchY, float pivotX, float pivotY) 
	{		
		// Counted before the miss tally is worked out, so every launch adds one possible miss.
		gameState.shotsFired++;
		final float deltaX = touchX - pivotX;
		final float deltaY = touchY - pivotY;
		// Speed is the pull length divided by 8. A pull of (40, 30) has length 50, giving speed
		// 6.25 along the MathUtil angle.
		float distance = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);		
		distance /= 8;
		final double angle = MathUtil.angle(deltaY, deltaX);		
		gameState.launchSteps = (int) (distance);
		gameState.arrows[0].velX = (float)(distance * Math.cos(angle));
		gameState.arrows[0].velY = (float)(distance * Math.sin(angle));				
		gameState.shotsLaunched++;

		// The bow is clamped to 50..110 degrees for the start offset. The launch velocity above
		// follows the raw pull vector, not the clamped angle.
		if ( gameState.gunSprites[ gameState.gunIndex].angle >= 110)
		{
		     gameState.gunSprites[ gameState.gunIndex].angle = 110;
		}
		if ( gameState.gunSprites[ gameState.gunIndex].angle <= 50)
		{
		   gameState.gunSprites[ gameState.gunIndex].angle = 50;
		}
		
		float gunX = gameState.gunSprites[ gameState.gunIndex].x + GameConstants.gunOffsetX[ gameState.gunIndex];
		float gunY = gameState.gunSprites[ gameState.gunIndex].y + GameConstants.gunOffsetY[ gameState.gunIndex];
		
		// Arrow start offset from the bow
		float offsetX = (float)(20 * Math.cos(Math.toRadians(gameState.gunSprites[ gameState.gunIndex].angle + 42)) - 20 * Math.sin(Math.toRadians(gameState.gunSprites[ gameState.gunIndex].angle + 42)));
		// The vector (20, 20) is rotated by angle + 42°. At angle 90 that is 132°, giving about
		// (−28.2, 1.5), so the arrow starts 28 right of the bow point and 21.5 above it.
		float offsetY = (float)(20 * Math.cos(Math.toRadians(gameState.gunSprites[ gameState.gunIndex].angle + 42)) + 20 * Math.sin(Math.toRadians(gameState.gunSprites[ gameState.gunIndex].angle + 42)));
		
		gameState.dragTrailX[0] = gameState.arrows[0].x = gunX - offsetX;
		gameState.dragTrailY[0] = gameState.arrows[0].y = gunY - offsetY - 20;
		
	
		// The camera scrolls opposite to the arrow's horizontal speed, so the scene follows the
		// arrow.
		gameState.scrollSpeed = -gameState.arrows[0].velX;

		gameState.shotPhase = 0;
		gameState.arrowRotation = 0;
		// Starts the shared fall motion at −20 for guns and targets hit later.
		gameState.arrowOffsetY = -20;
		int random = gameState.random.nextInt(2);
	}
	final void previewTrajectory(float touchX, float touchY, float pivotX, float pivotY)
	{
		
		// Uses the same pull vector as launchShot. The truncated length/8 is both the number of
		// preview points and the preview speed, so a 40-unit pull gives 5 points at speed 5.
		final float deltaX = touchX - pivotX;
		final float deltaY = touchY - pivotY;
		gameState.trajectorySteps = (int) (Math.sqrt(deltaX * deltaX + deltaY * deltaY) / 8.0);		
		final double angle = MathUtil.angle(deltaY, deltaX);
		gameState.aimAngle = (float)angle;
		gameState.trajVelX = (float)(gameState.trajectorySteps * Math.cos(angle));
		gameState.trajVelY = (float)(gameState.trajectorySteps * Math.sin(angle));
	            
		// The same 50..110 clamp as at launch.
		if ( gameState.gunSprites[ gameState.gunIndex].angle >= 110)
		{
		    gameState.gunSprites[ gameState.gunIndex].angle = 110;
		}
		if ( gameState.gunSprites[ gameState.gunIndex].angle <= 50)
		{
		     gameState.gunSprites[ gameState.gunIndex].angle = 50;
		}
			
		float gunX = gameState.gunSprites[ gameState.gunIndex].x + GameConstants.gunOffsetX[ gameState.gunIndex];
		float gunY = gameState.gunSprites[ gameState.gunIndex].y + GameConstants.gunOffsetY[ gameState.gunIndex];
		// The start point uses a +10° turn here, against +42° at launch, so the preview starts
		// near the bow but not exactly where the arrow will.
		float angleX = (float)(20 * Math.cos(Math.toRadians(gameState.gunSprites[ gameState.gunIndex].angle + 10)) - 20 * Math.sin(Math.toRadians(gameState.gunSprites[ gameState.gunIndex].angle + 10)));
        float angleY = (float)(20 * Math.cos(Math.toRadians(gameState.gunSprites[ gameState.gunIndex].angle + 10)) + 20 * Math.sin(Math.toRadians(gameState.gunSprites[ gameState.gunIndex].angle + 10)));
		gameState.trajX[0] = gunX - angleX;
		gameState.trajY[0] = gunY - angleY - 20;
		// Gravity is applied once before the first step, so the preview curve starts already
		// bending.
		gameState.trajVelY += 0.9f;

                // If aiming was never switched on, a fixed 15-point preview is drawn.
                if (gameState.keyEnabled == false)
		{
			 gameState.trajectorySteps = 15;
		}
		// trajX and trajY must hold trajectorySteps entries; this loop has no cap of its own.
		for (int i = 1; i < gameState.trajectorySteps; i++)
		{
			 gameState.trajX[i] =  gameState.trajX[i - 1] +  gameState.trajVelX;
			 gameState.trajY[i] =  gameState.trajY[i - 1] +  gameState.trajVelY;
			 gameState.trajVelY += 0.9f;		
		}
	}
	private void bounceBall() 
	{		
		 // Bounces the arrow back with a power that grows on each call, turning the target angle
		 // into a reversed velocity, and moves the camera to the far end.
		 gameState.shotTimer = 0;
		 // shotCount increases on every call, so each later bounce is stronger until it is
		 // capped at pullMax.
		 gameState.launchPower = gameState.shotCount++;

		// With launchPower 3 and angle 60, 180 − 60 = 120°, which gives velX ≈ 1.65 and velY ≈
		// −2.91 below.
		if ( gameState.launchPower > gameState.pullMax)
		{
		   gameState.launchPower = gameState.pullMax;
		}
		
		  gameState.arrows[0].velX = -(float)( gameState.launchPower * Math.cos(Math.toRadians(180 -  gameState.targetSprites[ gameState.gunIndex].angle))) * 1.1f;
		  gameState.arrows[0].velY = -(float)( gameState.launchPower * Math.sin(Math.toRadians(180 -  gameState.targetSprites[ gameState.gunIndex].angle))) * 1.12f;
		                       // The camera jumps to the left bound of the level.
		                       gameState.gravityStep = 128 - gameState.levelWidth;

		// In the final states the arrow is parked and the view scrolls back instead.
		if (GameConstants.screenState == 13 || GameConstants.screenState == 16)
		{
			   gameState.scrollSpeed = GameConstants.jumpVelocity;
			Arrow ball =  gameState.arrows[0];
			ball.x = -100;
			ball.y = -100;
			ball.velY = 0;
			ball.velX = 0;
		}
		 gameState.arrowOffsetY = -20;
	}

	/**
	 * Rotates on every call and draws at integer pixel coordinates, without the design mapping.
	 * Rotating allocates two full pixel arrays each time.
	 */
	private void drawRotatedSprite(Graphics g, Image sprite, float angle, float cx, float cy)
	{
		Image rotated = rotateImage(sprite, angle);
		g.drawImage(rotated, (int)cx, (int)cy, Graphics.VCENTER | Graphics.HCENTER);
	}
	/**
	 * Same as drawRotatedSprite. Stuck arrows and the flying arrow use this one.
	 */
	private void drawRotatedSpriteAt(Graphics g, Image sprite, float angle, float x, float y)
	{
		Image rotated = rotateImage(sprite, angle);
		g.drawImage(rotated, (int)x, (int)y, Graphics.VCENTER | Graphics.HCENTER);
	}

    // Rotates the image around its center using 8.8 fixed-point math
    private static Image rotateImage(Image img, float angle)
    {
        // Output has the same size as the input, so rotated corners are cropped.
        int w = img.getWidth();
        int h = img.getHeight();
        int[] base = new int[w * h];
        img.getRGB(base, 0, w, 0, 0, w, h);
        int[] rotated = new int[w * h];
        float sina = (float)Math.sin(angle * Math.PI / 180.0);
        float cosa = (float)Math.cos(angle * Math.PI / 180.0);
        // sin and cos in 8.8 fixed point: cos 0° becomes 256 and sin 90° becomes 256.
        int sx = (int)(cosa * 256);
        int sy = (int)(sina * 256);
        // cx and cy walk each destination pixel's offset from the centre. They are reset per row
        // and stepped per pixel.
        int cx = -(w >> 1);
        int cy = -(h >> 1);

        for (int y = 0; y < h; y ++)
        {
            for (int x1 = 0; x1 < w; x1 ++)
            {
                // Inverse mapping: each destination pixel takes the source pixel at its offset
                // turned back. At 90° destination offset (1, 0) reads source offset (0, −1). The
                // shift by 8 rounds down.
                int newx = (cy * sy + cx * sx) >> 8;
                int newy = (cy * sx - cx * sy) >> 8;
                newx += (w >> 1);
                newy += (h >> 1);

                // Source points outside the image are clamped to the nearest edge pixel, so
                // corners repeat border colours rather than going transparent.
                if (newx < 0)
                {
                    newx = 0;
                }

                if (newy < 0)
                {
                    newy = 0;
                }

                if (newx > w - 1)
                {
                    newx = w - 1;
                }

                if (newy > h - 1)
                {
                    newy = h - 1;
                }

                rotated[x1 + y * w] = base[newx + newy * w];
                cx ++;
            }

            cx = -(w >> 1);
            cy ++;
        }

        // Alpha is kept, so transparent source pixels stay transparent.
        return Image.createRGBImage(rotated, w, h, true);
    }

	/**
	 * Level-won panel. The two buttons at 0.8 scale sit at the positions tested for state 15, and
	 * the highlighted one is drawn again at full size.
	 */
	private void drawPanelOverlay(Graphics graphics) 
	{				
		drawItem(graphics, gameState.overlayFrame, 0, 0);
		drawItem(graphics, gameState.groundImage, 0.0f, 0.0f);
		drawItem(graphics, gameState.levelWinImage, 0.0f, 0.0f);		
		drawItemTop(graphics, gameState.leftButton, 0.8f, -0.3f, -0.35f);
		drawItemTop(graphics, gameState.leftArrow, 0.8f, 0.3f, -0.35f);
		
		if (gameState.menuSelection == 1) 
		{
			animCounter ++;
			drawItem(graphics, gameState.leftButton, -0.3f, -0.35f);
		}
		else if (gameState.menuSelection == 2) 
		{
			animCounter ++;
			drawItem(graphics, gameState.leftArrow, 0.3f, -0.35f);
		}
	}

	// Result panel
	private void drawResultPanel(Graphics graphics) 
	{
		// Loss (5) shows game over with a retry button. The final win (6) shows congratulations
		// with only the left button.
		drawItem(graphics, gameState.overlayFrame, 0, 0);
		
		if (GameConstants.screenState == 5)
		{
			drawItem(graphics, gameState.groundImage, 0.0f, 0.0f);
			drawItem(graphics, gameState.gameOverImage, 0.0f, 0.0f);
		}
		else
			{
                String numberlb1 = "" + gameState.levelScore;
                int counter1 = numberlb1.length();

                drawItem(graphics, gameState.groundImage, 0.0f, 0.0f);
		        drawItem(graphics, gameState.congratulationsImage, 0.0f, 0.0f);               
			}
		
		drawItemTop(graphics, gameState.leftButton, 0.8f, -0.3f, -0.35f);
		
		if (GameConstants.screenState == 5)
			{
            drawItemTop(graphics, gameState.retryButtonImage, 0.8f, 0.3f, -0.35f);
            }
			if (gameState.menuSelection == 1) 
			{
                 animCounter++;
				drawItem(graphics, gameState.leftButton, -0.3f, -0.35f);
			}
			else if (gameState.menuSelection == 2 && GameConstants.screenState == 5) 
			{
				animCounter ++;
				drawItem(graphics, gameState.retryButtonImage, 0.3f, -0.35f);
			}		
		}

	/**
	 * Treats the first pair as a box centre and width/height as half-extents, both widened by
	 * length, and the second pair as a point. The edge counts as inside: centre (100, 50), halves
	 * 10x8, point (108, 57), padding 0.05 gives 8 ≤ 10.05 and 7 ≤ 8.05, a hit.
	 */
	private static boolean boundsOverlap(float minX1, float minY1, float width, float height, float minX2, float minY2, float length)
	{
		return Math.abs(minX2 - minX1) <= width + length && Math.abs(minY2 - minY1) <= height + length;
	}

	/** Stores the highest reached level **/
	public final void saveScore ()
	{

		    // Writes the level as decimal text into record 1 only when it is above the store's
		    // count, then reloads unlockCount from that count. Write errors are caught and
		    // ignored.
		    savedLevel = gameState.currentLevel;

			if (savedLevel > gameState.scoreStore.getRecordCount())
			{
				final  ScoreStore scoreStored = gameState.scoreStore;
				final String str = savedLevel + "";
				final byte[] bytes = str.getBytes();
				try
				{
					scoreStored.recordStore.setRecord(1, bytes, 0, bytes.length);
				}
				catch (Exception e)
				{
				}
			}
		
	gameState.unlockCount =gameState. scoreStore.getRecordCount ();
	}
	
		//sort and save all the top scores
	public final void updateHighScores()
	{
		// A score enters only if it beats the slot at unlockIndex and the current best in slot 0.
		// It replaces the unlockIndex slot, and the index moves on up to the last slot.
		if(gameState.levelScore > gameState.unlockedLevels[gameState.unlockIndex] && gameState.levelScore > gameState.unlockedLevels[0])
		{
			gameState.unlockedLevels[gameState.unlockIndex] = gameState.levelScore;
		    if(gameState.unlockIndex < gameState.unlockedLevels.length  - 1)
		    {
		    	gameState.unlockIndex ++;
		    }
		}
		// A bubble pass that runs once per element sorts the table high to low. Pass i carries the
		// best score left in slots i.. up to slot i, then writes slot i to record i + 1.
		for(int i = 0; i < gameState.unlockedLevels.length; i ++)
		{
			// Worked example: table [500, 300, 0] with unlockIndex 2 and score 600 becomes [500,
			// 300, 600], then sorts to [600, 500, 300].
			for(int j = gameState.unlockedLevels.length - 2; j >= i; j --)
			{
				if(gameState.unlockedLevels[j + 1] > gameState.unlockedLevels[j])
				{
					int temp = gameState.unlockedLevels[j + 1];
					gameState.unlockedLevels[j + 1] = gameState.unlockedLevels[j];
					gameState.unlockedLevels[j] = temp;
				}
			}
		
				final  ScoreStore scoreStored = gameState.scoreStore;
				final int score = gameState.unlockedLevels[i];
				final int tempScoreID = i + 1;
				try
				{
					final ByteArrayOutputStream baos = new ByteArrayOutputStream();
					final DataOutputStream dos = new DataOutputStream(baos);
					// Each score is stored as a 4-byte big-endian int in the top-scores record
					// numbered slot + 1.
					dos.writeInt(score);
					dos.flush();
					final byte[] b = baos.toByteArray();
					scoreStored.topScoresStore.setRecord(tempScoreID, b, 0, b.length);
					baos.reset();
					baos.close();
					dos.close();
				}
				catch(Exception e)
				{
				}
		}
	}
	 /**
	  * Draws the level grid for menuPage: four tiles on top and six below, with locked tiles where
	  * the count is too low. Numbers, page arrows and the blinking highlight use the current
	  * selectedIndex.
	  */
	 private void drawLevelSelect(Graphics graphics)
    {
        animCounter ++;
        drawItem(graphics, gameState.menuImage, 0.0f, 0.0f);

        // Page arrows show only where the page can still change, and their hint digits flash every
        // third call.
        if (menuPage != 4)
        {
            drawItem(graphics, gameState.leftArrow, 0.9f, 0.0f);
            if(animCounter % 3 == 0 ) 
		    {
                 drawNumber(graphics, 2, 120, -0.15f);
			} 
            
        }
        if (menuPage != 0)
        {
            drawItem(graphics, gameState.rightArrow, -0.9f, 0.0f);
            if(animCounter % 3 == 0 ) 
		    {
                 drawNumber(graphics, 8, 10, -0.15f);
			} 
        }
        final int unlockedCount = gameState.scoreStore.getRecordCount();
        for (int i = 0; i < 4; i++)
        {
            // Top tile i is unlocked when the count exceeds i + page*10. On page 0 with a count of
            // 6, levels 1 to 4 are open here.
            if (unlockedCount > i + (menuPage * 10))
            {
			
                drawItem(graphics, gameState.levelTile, -0.73f + (i % 4) * 0.49f, 0.35f);
				
				  if (menuPage == 0)
                {
                    drawNumberRegion(graphics, i + 1 + (menuPage * 10), toScreenX( -0.73f + (i % 4) * 0.49f), toScreenY(0.35f));
					
                }

				 else
                {
                   drawNumberRegion(graphics, i + 1 + (menuPage * 10),toScreenX( -0.8f + (i % 4) * 0.49f), toScreenY(0.35f));
                }
				// The selected tile blinks at 1.3 scale on even calls.
				if (selectedIndex == i && (animCounter % 2 == 0))
				{
					
					   drawItemTop(graphics, gameState.levelTile, 1.30f, -0.73f + (selectedIndex % 4) * 0.49f, 0.35f);
					
				}
            }
            else
            {
                drawItem(graphics, gameState.lockedTile, -0.73f + (i % 4) * 0.49f, 0.35f);
            }
        }
        for (int i = 0; i < 6; i++)
        {
            // Lower tile i is level i + 5 + page*10 and is unlocked when the count reaches that. A
            // count of 6 opens 5 and 6 and leaves 7 to 10 locked.
            if (unlockedCount >= i + 5 + (menuPage * 10))
            {
                 drawItem(graphics, gameState.levelTile, -0.5f + (i % 3) * 0.49f, i < 3 ? -0.1f : -0.55f);
                 // Two-digit numbers are nudged left so they stay centred.
                 if((i+5) > 9)
                {
                	drawNumberRegion(graphics, i + 5 + (menuPage * 10), toScreenX(-0.54f + ( i % 3) * 0.49f), toScreenY( i < 3 ? -0.1f : -0.55f));
                }
                else if (menuPage == 0)
                {
                   drawNumberRegion(graphics, i + 5 + (menuPage * 10), toScreenX( -0.5f + (i % 3) * 0.49f), toScreenY( i < 3 ? -0.1f : -0.55f));
                }
                else
                {
                   drawNumberRegion(graphics, i + 5 + (menuPage * 10), toScreenX( -0.54f + (i % 3) * 0.49f), toScreenY( i < 3 ? -0.1f : -0.55f));
                }

                if (selectedIndex == i + 4)
                {
                    if (animCounter % 2 == 0)
                    {
                        // selectedIndex − 1 equals i + 3, whose value mod 3 matches i, so the
                        // blink lands on the same column.
                        drawItemTop(graphics, gameState.levelTile, 1.30f, -0.5f + ((selectedIndex - 1) % 3) * 0.49f, i < 3 ? -0.1f : -0.55f);
                    }
                    if ((i + 4) > 9)
                    {
                        drawNumberRegion(graphics, i + 5 + (menuPage * 10), toScreenX( -0.545f + ( i % 3) * 0.49f), toScreenY( i < 3 ? -0.1f : -0.55f));
                    }
                    else
                    {
                        drawNumberRegion(graphics, i + 5 + (menuPage * 10), toScreenX( -0.49f + ( i % 3) * 0.49f), toScreenY( i < 3 ? -0.1f : -0.55f));
                    }
                }
            }
            else
            {
                drawItem(graphics, gameState.lockedTile, -0.5f + (i % 3) * 0.49f, i < 3 ? -0.1f : -0.55f);
            }
        }
        drawHomeButton(graphics);
    }


}
