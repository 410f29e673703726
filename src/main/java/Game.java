/*
 * Runs the whole game on one full-screen canvas. A thread in run() ticks once every MSPF
 * milliseconds, advances a screen-state machine (splash, title, menus, play, pause, level
 * transition and result screens) and then forces a repaint. paint() draws whatever the current
 * state needs and also moves the camera. Key callbacks only raise held flags, which the loop reads
 * and clears on its next tick. During play each tick runs enemy AI, the aircraft state machine,
 * collisions, ground enemies, bullets, the bomb, particles, the reticle and missiles; bullets,
 * missiles and particles live in fixed pools reused as rings. Level changes go through a
 * LevelLoader that paint and run hand off with flags, so memory is freed piece by piece behind a
 * progress bar, and the landing count is kept in a record store between sessions.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The canvas is its own Runnable: run() is the game loop and ends when stopped becomes true,
 * either from the EXIT GAME menu item or from requestStop.
 */
public class Game extends FullCanvas implements Runnable {
	/**
	 * At 125 ms per tick the game runs at 8 ticks per second, and every frame-based timer below
	 * counts these ticks; for example, a wreck timer of 50 lasts 6.25 seconds.
	 */
	final static int MSPF = 125; //milliseconds per frame. Game speed.
	
	/**
	 * Used to reach the Display for alerts and to call destroyApp once the loop has ended after an
	 * exit request.
	 */
	Spitfire midlet;
	boolean unusedFlag = false;
	/**
	 * Raised by three raw key codes and never cleared by keyReleased, so it stays set until a
	 * screen state reads and clears it. A press made while nothing reads it, such as during the
	 * first splash screen, is acted on by the next state that does.
	 */
	boolean softKeyHeld = false;
	boolean upHeld = false;
	boolean downHeld = false;
	boolean leftHeld = false;
	boolean rightHeld = false;
	/**
	 * bombHeld, gunHeld and rocketHeld are latched in the same way: keyReleased leaves them set,
	 * and they drop only when a menu state or handleAction consumes them, so a tap shorter than
	 * one tick is not lost.
	 */
	boolean bombHeld = false;
	boolean gunHeld = false;
	boolean rocketHeld = false;
	/**
	 * When true, the next paint fills the whole screen with backgroundColor and then clears the
	 * flag; states set it after switching screens so that leftovers of the previous screen are
	 * wiped.
	 */
	boolean needsRedraw = true;
	/**
	 * Checked at the top of every loop pass, so the loop finishes its current tick before it
	 * stops.
	 */
	boolean stopped = false;
	/**
	 * Set only together with stopped by the EXIT GAME item; after the loop ends, run calls
	 * destroyApp only when this is true, so requestStop alone does not destroy the application.
	 */
	boolean exitRequested = false;
	//double buffering
	Image backBuffer = null;
	
	/**
	 * Drawn centred by every paint while it is non-null, before any state content; the
	 * transition's free phase drops it first.
	 */
	Image splashImage = null;
	/**
	 * White while the first splash image is shown (and only if that image loaded), black from the
	 * second splash on.
	 */
	int backgroundColor = 0x000000;
	
	//canvas dimensions
	int screenWidth, screenHeight;
	
	//time and frame counter
	long frameCount = 0;
	/**
	 * currentTimeMillis and elapsedMillis are rewritten on every pass of the loop; lastFrameTime
	 * moves only when a tick actually runs.
	 */
	long lastFrameTime, currentTimeMillis, elapsedMillis;
	
	/**
	 * Values follow the case labels in run: 0 title, 1 game menu, 2 play, 3 pause menu, 4 map
	 * transition, 5 mission failed, 6 mission complete, 7 game won, 8 first splash.
	 */
	int screenState;
	
	/**
	 * HUD images drawn by paint each play frame; the transition's free phase nulls them one per
	 * tick.
	 */
	Image healthIcon = null;
	Image targetIcon = null;
	Image healthBarIcon = null;
	Image targetHealthBarIcon = null;
	Image livesIcon = null;
	Image bombIcon = null;
	Image gunAmmoIcon = null;
	Image rocketIcon = null;
	/**
	 * Each Graphics draws into the HUD image of the same name and is nulled together with it
	 * during a transition, so the numbers and bars inside the images are redrawn only when their
	 * value changes.
	 */
	Graphics healthBarGraphics = null;
	Graphics targetHealthBarGraphics = null;
	Graphics livesGraphics = null;
	Graphics bombGraphics = null;
	Graphics gunAmmoGraphics = null;
	Graphics rocketGraphics = null;
	/**
	 * healthLevel and targetHealthLevel are health divided by 10, so 0 to 10 pixels of bar; the
	 * prev copies let paint skip redrawing a bar whose level has not changed.
	 */
	int healthLevel, targetHealthLevel, prevHealthLevel, prevTargetHealthLevel;
	/**
	 * Last values drawn into the HUD images; a mismatch with the live count triggers a redraw of
	 * that number only.
	 */
	int prevLives, prevBombs, prevGunAmmo, prevRockets;
	
	/**
	 * 256 non-negative pseudo-random ints filled once in the constructor; every random choice in
	 * the game reads one entry and moves randomIndex on, so the sequence repeats after 256 reads.
	 */
	int[] randomTable = new int[256];
	/**
	 * Shared by AI, ground enemies, particles and weapons, each of which advances it by one modulo
	 * 256 after reading; adding or removing a read anywhere shifts every later random choice.
	 */
	int randomIndex = 0;
	
	/**
	 * Horizontal look-ahead added to the player's position as the camera target; it grows by 2 per
	 * frame towards the flight direction, is capped at camera.quarterWidth either way, and eases
	 * back by 1 per frame when the player is not in a flying state.
	 */
	int cameraOffsetX = 0;
	/**
	 * While true, paint aims the camera at rescueX, rescueY, the point where the player's missile
	 * exploded, instead of at the player.
	 */
	boolean rescuing;
	int rescueX;
	int rescueY;
	/**
	 * Set to 20 when the player's missile explodes and decremented in paint, so the hold lasts 20
	 * repaints rather than 20 ticks.
	 */
	int rescueTimer;
	/**
	 * Point the camera eases towards in paint, chosen each frame from the player's missile, the
	 * explosion hold or the player.
	 */
	int cameraTargetX;
	int cameraTargetY;
	/**
	 * Signed pan speeds in pixels per frame, ramped by 1 per frame up to 10 in either direction
	 * and reset to 0 when the direction reverses.
	 */
	int cameraSpeedX = 0;
	int cameraSpeedY = 0;
	
	Menu menu;
	Camera camera;
	
	//tile map to draw
	TileMap stage;
	
	/**
	 * aircraftCount counts the used slots from index 0 as filled by addAircraft; the array has 20
	 * slots and the player is one of the entries.
	 */
	int aircraftCount;
	Actor[] aircraft = null;
	
	/**
	 * Up to 50 ground enemies added by addVehicle; vehicleCount is the number of slots in use.
	 */
	int vehicleCount;
	Vehicle[] vehicles;
	
	/**
	 * Bullets and the bomb test ground enemies only once their bottom edge reaches this line;
	 * allocVehicles sets it to 1000.
	 */
	int groundLevel;
	
	//references to actors shortcuts
	Actor player = null;
	/**
	 * The nearest enemy within 256 px of the player, picked every tick by the enemy AI and shown
	 * as the target health bar; set to null when that enemy dies or moves out of range.
	 */
	Actor target = null;
	/**
	 * Distance of the current target when it was picked; a closer or equally close enemy takes its
	 * place.
	 */
	int targetDistance = 0;
	
	//map transition sequencer
	LevelLoader transition = null;
	/**
	 * Where the player reappears after losing a life: the spawn point after resetLevel, then the
	 * spot of the latest runway landing.
	 */
	int respawnX;
	int respawnY;
	
	//player ammunition and lives
	byte gunAmmo = 99;
	/**
	 * The ammo caps 99, 10 and 3 are also the limits that runway reloading climbs back to and that
	 * paint uses to decide between the reloading, repairing and ready messages.
	 */
	byte bombAmmo = 10;
	byte rocketAmmo = 3;
	byte lives = 3;
	
	//collection of particle effects (e.g.explosions)
	Particle[] sparks;
	/**
	 * Ring index into sparks; spawnSparks wraps it back to 0 at the end of the array.
	 */
	int nextSparkSlot = 0;
	
	//collection of player/enemy bullets
	Sprite[] bullets;
	/**
	 * Ring index into bullets; fireBullet writes only into this slot and gives up if it is still
	 * in use.
	 */
	int nextBulletSlot = 0;
	
	//bomb from aircraft
	Sprite bomber;
	
	//collection of enemy missiles (from vehicles) and player missile
	Sprite[] missiles;
	/**
	 * Next ring slot for spawnMissile, shared by enemy and player missiles.
	 */
	int nextMissileSlot = 0;
	//player missile
	Sprite playerMissile;
		
	//source of pseudorandom numbers
	Random random = new Random();
	
	//cutscenes
	Image missionImage = null;
	/**
	 * Cutscene images for the result screens; they are released during transitions.
	 */
	Image completeImage = null;
	Image gameOverImage = null;
	
	/**
	 * Small monospace fonts: plainFont for info lines, boldFont for titles and HUD warnings.
	 */
	Font plainFont;
	Font boldFont;

	String missionText = "MISSION";
	String failedText = "FAILED";
	String playAgainText = "play again?";
	String loadingText = "loading";
	String continueText = "continue?";
	String completeText = "COMPLETE!";
	String returnText = "RETURN";
	String toBaseText = "TO BASE";
	String gameOverText = "GAME OVER";
	String lockedText = "[ LOCKED ]";
	String searchingText = "[ SEARCHING ]";
	String congratulationsText = "Congratulations!";
	String incomingText = "[ INCOMING ]";
	String pressFireText = "press fire";
	String reloadingText = "reloading";
	String repairingText = "repairing";
	String readyText = "ready";
	String takeOffText = "take off";
	
	/**
	 * Recounted from zero every play tick over living aircraft and ground enemies; when it stays
	 * zero, allDestroyed is set.
	 */
	int enemyCount;
	/**
	 * Once set it stays true until resetLevel; standing still on a runway while it is true
	 * completes the mission.
	 */
	boolean allDestroyed;
	/**
	 * Cleared before the missile loop each tick and set again while any guided missile is homing
	 * on the player, so the warning disappears as soon as guidance ends.
	 */
	boolean targetWarning;
	/**
	 * Set to 1 by NEW GAME, restored by loadLandings for RESUME, and increased by one for each
	 * completed mission before it is saved.
	 */
	byte landings; //number of player returns
	//number of landings above which the game is won
	static byte maxLandings = 6; 
		
	/**
	 * Targeting reticle: originX and originY are its position, frame and type act as its
	 * horizontal and vertical speed, ttl is its remaining lifetime in ticks, and locked and target
	 * record a lock on an enemy.
	 */
	Effect reticle;
	
	//create canvas
	public Game(Spitfire m) {
		// Sets up the screen size, optional back buffer, timer, fonts, random table and first
		// splash; game objects are created later by the level loader.
		midlet = m;

		//get screen size
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		
		//get the back buffer image of the screen's dimensions if there is no double buffering
		if (!this.isDoubleBuffered() ) {
			// Back buffer only when the platform does not double buffer; paint then draws into it
			// and copies it to the screen in one step.
			backBuffer = Image.createImage(screenWidth, screenHeight);
		}
		
		//init time counter
		lastFrameTime = System.currentTimeMillis();
		currentTimeMillis = lastFrameTime;
		elapsedMillis = 0;
		frameCount = 0;
		
		//first splash screen
		screenState = 8;

		// If the first splash image is missing the exception is swallowed, splashImage stays null
		// and the background stays black.
		try {
			splashImage = Image.createImage("/partner.png");
			backgroundColor = 0xffffff;
		} catch (IOException e) {
		}
		
		//plain and bold small monospace fonts
		plainFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		
		//fill random table
		int maxRand = Integer.MAX_VALUE - 10;
		// The remainder of any int divided by maxRand lies strictly between -maxRand and maxRand,
		// so Math.abs never meets Integer.MIN_VALUE and every entry is non-negative; for example
		// -7 becomes 7.
		for (int i = 0; i < 256; ++i) randomTable[i] = Math.abs(random.nextInt() % maxRand);
		randomIndex = 0;
	}
	
	//input keypressed
	public void keyPressed(int keyCode) {
		// These three raw key codes are tested before game-action mapping, so they always set
		// softKeyHeld, even on a device that also maps one of them to a game action.
		if ((keyCode == -6) || (keyCode == -7) || (keyCode == -5)) {
			softKeyHeld = true;
		} else {
			// Game action 0 means the key has no mapping, so the numeric keypad is decoded by key
			// code instead.
			switch (getGameAction(keyCode)) {
			case 0:
				//additional key mappings for phones without game actions
				switch (keyCode) {
				case -7:
				case -6:
				case -5:
					softKeyHeld = true;
					break;
				case KEY_POUND:
				case KEY_NUM3:
				case KEY_NUM9:
					rocketHeld = true;
					break;
				case KEY_STAR:
				case KEY_NUM1:
				case KEY_NUM7:
					bombHeld = true;
					break;
				case KEY_NUM0:
					gunHeld = true;
					break;
				// A direction press clears the other three directions, so at most one direction
				// flag is set at a time and the last key pressed wins.
				case KEY_NUM2:
					upHeld = true;
					downHeld = false;
					rightHeld = false;
					leftHeld = false;
					break;
				case KEY_NUM4:
					upHeld = false;
					downHeld = false;
					rightHeld = false;
					leftHeld = true;
					break;
				case KEY_NUM5:
					gunHeld = true;
					break;
				case KEY_NUM6:
					upHeld = false;
					downHeld = false;
					rightHeld = true;
					leftHeld = false;
					break;
				case KEY_NUM8:
					upHeld = false;
					downHeld = true;
					rightHeld = false;
					leftHeld = false;
					break;
				default:
					break;
				}
				break;
			case UP:
				upHeld = true;
				downHeld = false;
				rightHeld = false;
				leftHeld = false;
				break;
			case LEFT:
				upHeld = false;
				downHeld = false;
				rightHeld = false;
				leftHeld = true;
				break;
			case RIGHT:
				upHeld = false;
				downHeld = false;
				rightHeld = true;
				leftHeld = false;
				break;
			case DOWN:
				upHeld = false;
				downHeld = true;
				rightHeld = false;
				leftHeld = false;
				break;
			case FIRE:
				gunHeld = true;
				break;
			case GAME_A:
			case GAME_C:
				bombHeld = true;
				break;
			case GAME_B:
			case GAME_D:
				rocketHeld = true;
				break;
			default:
				break;
			}//switch
		}
	}

	/**
	 * Clears only the direction flags; weapon and soft-key flags stay latched until the loop
	 * consumes them.
	 */
	public void keyReleased(int keyCode) {
		switch (getGameAction(keyCode)) {
		case 0:
			switch (keyCode) {
			case KEY_NUM2:
				upHeld = false;
				break;
			case KEY_NUM4:
				leftHeld = false;
				break;
			case KEY_NUM6:
				rightHeld = false;
				break;
			case KEY_NUM8:
				downHeld = false;
				break;
			default:
				break;
			}
			break;
		case UP:
			upHeld = false;
			break;
		case LEFT:
			leftHeld = false;
			break;
		case RIGHT:
			rightHeld = false;
			break;
		case DOWN:
			downHeld = false;
			break;
		default:
			break;
		}//switch
	}
	
	//draw canvas according to screen state
	public void paint(Graphics g) {
		//draw to back buffer, then back buffer to screen
		Graphics realgfx = g;
		// From here on, all drawing goes to the back buffer when one exists and is copied to the
		// real Graphics at the end.
		if (backBuffer != null) g = backBuffer.getGraphics();
		
		//clean screen
		if (needsRedraw) {
			// The full clear happens only on request; during play the map and status bars are
			// drawn over the previous frame without clearing first.
			g.setColor(backgroundColor);
			g.fillRect(0, 0, screenWidth, screenHeight);
			
			needsRedraw = false;
		}
		
		//splash image, if any
		if (splashImage != null) {
			// The splash is centred on the screen by subtracting half its size from the screen
			// centre.
			g.drawImage(splashImage, 
					screenWidth / 2 - splashImage.getWidth() / 2,
					screenHeight / 2 - splashImage.getHeight() / 2,
					Graphics.TOP | Graphics.LEFT);
		}
		
		//map transition sequencer
		if (transition != null) {
			// While a transition exists only the loader screen is drawn, and paint returns early,
			// so the game objects being freed are never touched.
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			
			//progress bar
			int progressX = screenWidth / 2 - 41;
			int progressY = screenHeight / 2 + 10;
			int progressW = 82;
			int progressH = 5;
			g.setColor(0, 0, 155);
			g.drawRect(progressX, progressY, progressW, progressH);
			progressX++;
			progressY++;
			progressH--;
			// Green fills transition.progress pixels inside the 82 px frame and black covers the
			// rest; for example, progress 30 gives 30 green pixels followed by 51 black ones.
			int progressBarW = transition.progress;
			g.setColor(0, 255, 0);
			g.fillRect(progressX, progressY, progressBarW, progressH);
			progressX = progressX + progressBarW;
			progressBarW = 80 - transition.progress + 1;
			g.setColor(0, 0, 0);
			g.fillRect(progressX, progressY, progressBarW, progressH);
						
			//draw loading info
			g.setColor(255, 255, 255);
			g.setFont(plainFont);
			g.drawString(loadingText, screenWidth / 2, screenHeight / 2 - 10, Graphics.TOP | Graphics.HCENTER);

			// Progress 0 means memory release has not begun; setting shown here lets the run
			// loop start it only after the loader screen is visible.
			if (transition.progress == 0) {
				transition.shown = true;
			} else if (transition.loaded) {
				// The run loop switches screens only when both loaded and ready are true, so the
				// new screen appears only after one loader frame has been painted with the load
				// finished.
				transition.ready = true;
			}
			//flip image if back buffering
			if (g != realgfx) {
				realgfx.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
			}
			return;
		}
		
		// Play and pause share this scene drawing; in pause the menu is painted over it at the
		// end.
		if (screenState == 3 || screenState == 2) {
			//camera follows the player missile, its explosion or the player
			if (playerMissile != null) {
				// The camera follows the player's missile first, then the explosion hold, and
				// otherwise the player with look-ahead.
				cameraTargetX = playerMissile.x;
				cameraTargetY = playerMissile.y;
			} else if (rescuing) {
				cameraTargetX = rescueX;
				cameraTargetY = rescueY;
				// When the hold runs out the camera returns to the player on the next paint.
				rescueTimer--;
				if (rescueTimer == 0) rescuing = false;
			} else {
				// State 1 is flying right and state 2 flying left, as labelled in the aircraft
				// state machine.
				if (player.state == 1) {
					//look right
					cameraOffsetX += 2;
					if (cameraOffsetX > camera.quarterWidth)
						cameraOffsetX = camera.quarterWidth;
				} else if (player.state == 2) {
					//look left
					cameraOffsetX -= 2;
					if (cameraOffsetX < -camera.quarterWidth)
						cameraOffsetX = -camera.quarterWidth;
				} else if (cameraOffsetX > 0) {
					//move camera back to straight position
					cameraOffsetX--;
				} else if (cameraOffsetX < 0) {
					cameraOffsetX++;
				}
				
				//set follow marker to player marker, with direction marker
				cameraTargetX = player.baseX + cameraOffsetX;
				// The player's base point plus look-ahead becomes the target that the pan below
				// eases towards.
				cameraTargetY = player.baseY;
			}
			
			//scroll horizontally		
			if (camera.scrollX < cameraTargetX) {
				//pan right
				if (cameraSpeedX < 0) cameraSpeedX = 0;
				// Pan speed grows by 1 per frame and the position is clamped at the target.
				// Example from rest with the target 25 px to the right: positions 1, 3, 6, 10, 15,
				// 21, then 28, which is clamped to 25.
				if (cameraSpeedX < 10) cameraSpeedX++;
				camera.scrollX += cameraSpeedX;
				//don't pan over the target
				if (camera.scrollX > cameraTargetX) {
					camera.scrollX = cameraTargetX;
				}
			} else if (camera.scrollX > cameraTargetX) {
				//pan left
				if (cameraSpeedX > 0) cameraSpeedX = 0;
				if (cameraSpeedX > -10) cameraSpeedX--;
				camera.scrollX += cameraSpeedX;
				//don't pan over the target
				if (camera.scrollX < cameraTargetX) {
					camera.scrollX = cameraTargetX;
				}
			}
		
			//do vertical scrolling only when the stage is higher than the view
			boolean scrollY = false;
			// With a stage no taller than the view, vertical scrolling is skipped and scrollY is
			// pinned below.
			if (camera.viewHeight < stage.pixelHeight) {
				scrollY = true;
			}
			
			if (scrollY) {
				if (camera.scrollY < cameraTargetY) {
					//scroll down
					if (cameraSpeedY < 0) cameraSpeedY = 0;
					if (cameraSpeedY < 10) cameraSpeedY++;
					camera.scrollY += cameraSpeedY;
					if (camera.scrollY > cameraTargetY) {
						camera.scrollY = cameraTargetY;
					}
				} else if (camera.scrollY > cameraTargetY) {
					//scroll up
					if (cameraSpeedY > 0) cameraSpeedY = 0;
					if (cameraSpeedY > -10) cameraSpeedY--;
					camera.scrollY += cameraSpeedY;
					if (camera.scrollY < cameraTargetY) {
						camera.scrollY = cameraTargetY;
					}
				}
			}
			
			//don't draw before top left level corner
			if (camera.scrollX < camera.halfWidth) {
				// scrollX is clamped to the range from halfWidth to pixelWidth minus halfWidth,
				// treating it as the view centre, so the view never shows past either side of the
				// map.
				camera.scrollX = camera.halfWidth;
			} else 
			//don't draw past bottom right level corner
				if (camera.scrollX > (stage.pixelWidth - camera.halfWidth)) {
					camera.scrollX = stage.pixelWidth - camera.halfWidth;
				}
			
			if (scrollY) {
				// The lower limit leaves one extra pixel, so scrollY never exceeds pixelHeight -
				// halfHeight - 1.
				if (camera.scrollY < camera.halfHeight) {
					camera.scrollY = camera.halfHeight;
				} else if (camera.scrollY > (stage.pixelHeight - camera.halfHeight - 1)) {
					camera.scrollY = stage.pixelHeight - camera.halfHeight - 1;
				}
			} else { 
				//draw the only possible valid position
				camera.scrollY = camera.halfHeight;
			}

			//draw map, objects and effects
			camera.drawBackground(g);
			// Layers are drawn back to front, so later calls cover earlier ones: vehicles over the
			// map, aircraft over vehicles, and the reticle over everything.
			camera.drawMap(stage, g);
			camera.drawVehicles(vehicles, vehicleCount, g);
			camera.drawAircraft(aircraft, aircraftCount, g);
			camera.drawBullets(bullets, g);
			camera.drawBomb(bomber, g);
			camera.drawMissiles(missiles, g);
			camera.drawParticles(sparks, g);
			camera.drawReticle(reticle, g);
			
			//draw status messages on top center
			if (targetWarning) {
				// Only one top-centre message is shown, in priority order: incoming missile
				// warning, reticle state, mission complete, then runway status.
				g.setFont(boldFont);
				// frameCount % 5 below 2 gives 2 yellow ticks out of every 5, with the other 3
				// red, for a fast flash.
				if ((frameCount % 5) < 2) {
					g.setColor(255, 255, 0);
				} else {
					g.setColor(255, 0, 0);
				}
				g.drawString(incomingText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);				
			} else if (reticle.visible) {
				g.setFont(boldFont);
				if (reticle.locked) {
					if ((frameCount % 5) < 2) {
						g.setColor(255, 255, 0);
					} else {
						g.setColor(255, 0, 0);
					}
					g.drawString(lockedText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);
				} else {
					if (frameCount % 10 < 5) {
						g.setColor(0, 130, 0);
					} else {
						g.setColor(0, 206, 0);
					}
					g.drawString(searchingText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);
				}
			} else if (allDestroyed) {
				g.setFont(boldFont);
				// A 40-tick cycle (5 seconds) shows four words for 10 ticks each, switching
				// between two greens every 5 ticks.
				int blinks = (int) (frameCount % 40);
				if (blinks < 5) {
					g.setColor(0, 130, 0);
					g.drawString(missionText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);
				} else if (blinks < 10) {
					g.setColor(0, 206, 0);
					g.drawString(missionText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);
				} else if (blinks < 15) {
					g.setColor(0, 130, 0);
					g.drawString(completeText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);
				} else if (blinks < 20) {
					g.setColor(0, 206, 0);
					g.drawString(completeText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);
				} else if (blinks < 25) {
					g.setColor(0, 130, 0);
					g.drawString(returnText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);
				} else if (blinks < 30) {
					g.setColor(0, 206, 0);
					g.drawString(returnText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);
				} else if (blinks < 35) {
					g.setColor(0, 130, 0);
					g.drawString(toBaseText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);
				} else {
					g.setColor(0, 206, 0);
					g.drawString(toBaseText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);
				}
			} else if (((player.state == 5) || (player.state == 6)) && (player.speedX == 0)) {
				//player stands on the runway
				if ((gunAmmo < 99) ||
						(bombAmmo < 10) ||
						(rocketAmmo < 3)) {
					// This branch matches the runway-standing condition in run that refills ammo
					// and health, so the message names whatever is being refilled at the moment:
					// ammo first, then repairs, then ready.
					g.setFont(plainFont);
					if ((frameCount % 20) < 10) {
						g.setColor(0, 130, 0);
					} else {
						g.setColor(0, 206, 0);
					}
					g.drawString(reloadingText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);					
				} else if (player.health < 100) {
					g.setFont(plainFont);
					if ((frameCount % 20) < 10) {
						g.setColor(0, 130, 0);
					} else {
						g.setColor(0, 206, 0);
					}
					g.drawString(repairingText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);					
				} else {
					g.setFont(plainFont);
					int blinks = (int) (frameCount % 40);
					if (blinks < 10) {
						g.setColor(0, 130, 0);
						g.drawString(readyText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);					
					} else if (blinks < 20) {
						g.setColor(0, 206, 0);
						g.drawString(readyText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);					
					} else if (blinks < 30) {
						g.setColor(0, 130, 0);
						g.drawString(takeOffText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);				
					} else {
						g.setColor(0, 206, 0);
						g.drawString(takeOffText, camera.halfWidth, 8, Graphics.TOP | Graphics.HCENTER);				
					}
				}
			}
			
			//draw player health status
			g.drawImage(healthIcon,
					2,
					2,
					Graphics.TOP | Graphics.LEFT);			
			// The bar image is redrawn only when the tenth of health changes; the colour's green
			// part, 155 + health, goes from 255 (yellow) at full health towards 155 (orange).
			healthLevel = player.health / 10;
			if (healthLevel != prevHealthLevel) {
				healthBarGraphics.setColor(0, 0, 0);
				healthBarGraphics.fillRect(1, 1, 10, 2);
				// The colour is computed from exact health at the time of the redraw, not from the
				// rounded level.
				healthBarGraphics.setColor(255, 155 + player.health, 0);			
				healthBarGraphics.fillRect(1, 1, healthLevel, 2);
				prevHealthLevel = healthLevel;
			}
			g.drawImage(healthBarIcon,
					13,
					2,
					Graphics.TOP | Graphics.LEFT);

			//draw target health status
			if (target != null) {
				g.drawImage(targetIcon,
						screenWidth - 11,
						2,
						Graphics.TOP | Graphics.LEFT);			
				targetHealthLevel = target.health / 10;
				if (targetHealthLevel != prevTargetHealthLevel) {
					targetHealthBarGraphics.setColor(0, 0, 0);
					targetHealthBarGraphics.fillRect(1, 1, 10, 2);
					targetHealthBarGraphics.setColor(255, 155 + target.health, 0);			
					// The target bar grows from the right: level 4 fills x 7 to 10, mirroring the
					// player bar, which grows from x 1.
					targetHealthBarGraphics.fillRect(11 - targetHealthLevel, 1, targetHealthLevel, 2);
					prevTargetHealthLevel = targetHealthLevel;
				}
				g.drawImage(targetHealthBarIcon,
						screenWidth - 25,
						2,
						Graphics.TOP | Graphics.LEFT);			
			}
			
			//draw player statistics
			int statsEachX = screenWidth/8;
			// The four counters sit near 1/8, 3/8, 5/8 and 7/8 of the width, 8 px above the
			// bottom; for a 128 px screen statsEachX is 16, giving x 9, 38, 70 and 105.
			int statsY = screenHeight - 8;
			int statsX = statsEachX * 1 - 7;	
			if (prevLives != lives) {
				//show changed life count
				livesGraphics.setColor(255, 0, 0);
				// The digit area inside the icon is repainted in its background colour before the
				// new number is drawn; lives use one digit, and bombs and gun ammo use two.
				livesGraphics.fillRect(10, 1, 4, 5);
				livesGraphics.setColor(255, 255, 255);
				drawNumber(lives, 10, 1, 
						livesGraphics, 1);
				prevLives = lives;
			}
			g.drawImage(livesIcon,
					statsX,
					statsY,
					Graphics.TOP | Graphics.LEFT);
			
			statsX = statsEachX * 3 - 10;
			if (prevBombs != bombAmmo) {
				bombGraphics.setColor(198, 229, 255);
				bombGraphics.fillRect(10, 1, 9, 5);
				bombGraphics.setColor(0, 0, 0);
				// pad 2 draws a leading zero, so 7 bombs read as 07.
				drawNumber(bombAmmo, 10, 1, 
						bombGraphics, 2);
				prevBombs = bombAmmo;
			}
			g.drawImage(bombIcon,
					statsX,
					statsY,
					Graphics.TOP | Graphics.LEFT);
			
			statsX = statsEachX * 5 - 10;
			if (prevGunAmmo != gunAmmo) {
				gunAmmoGraphics.setColor(198, 229, 255);
				gunAmmoGraphics.fillRect(10, 1, 9, 5);
				gunAmmoGraphics.setColor(0, 0, 0);
				drawNumber(gunAmmo, 10, 1, 
						gunAmmoGraphics, 2);
				prevGunAmmo = gunAmmo;
			}
			g.drawImage(gunAmmoIcon,
					statsX,
					statsY,
					Graphics.TOP | Graphics.LEFT);
			
			statsX = statsEachX * 7 - 7;
			if (prevRockets != rocketAmmo) {
				rocketGraphics.setColor(198, 229, 255);
				rocketGraphics.fillRect(10, 1, 4, 5);
				rocketGraphics.setColor(0, 0, 0);
				drawNumber(rocketAmmo, 10, 1, 
						rocketGraphics, 1);
				prevRockets = rocketAmmo;
			}
			g.drawImage(rocketIcon,
					statsX,
					statsY,
					Graphics.TOP | Graphics.LEFT);
		} else if (screenState == 5) {
			//mission failed
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setFont(boldFont);
			// imageY is the top of the centred image; the title is centred in the space above it
			// and the info line in the same-sized space below. Example: height 160, image 80, font
			// 10 gives title at 15, image from 40 and info at 135.
			int imageY = (screenHeight - missionImage.getHeight()) / 2;
			int titleY = (imageY - boldFont.getHeight()) / 2;
			// Over 20 ticks the title shows MISSION for 10 and FAILED for 10, changing colour
			// every 5.
			int blinks = (int)(frameCount % 20);
			if (blinks < 5) {
				g.setColor(255, 255, 255);
				g.drawString(missionText, screenWidth / 2, titleY, Graphics.TOP | Graphics.HCENTER);
			} else if (blinks < 10) {
				g.setColor(255, 0, 0);
				g.drawString(missionText, screenWidth / 2, titleY, Graphics.TOP | Graphics.HCENTER);
			} else if (blinks < 15) {
				g.setColor(255, 255, 255);
				g.drawString(failedText, screenWidth / 2, titleY, Graphics.TOP | Graphics.HCENTER);
			} else {
				g.setColor(255, 0, 0);
				g.drawString(failedText, screenWidth / 2, titleY, Graphics.TOP | Graphics.HCENTER);					
			}							
			g.drawImage(missionImage,
					screenWidth / 2 - missionImage.getWidth() / 2,
					screenHeight / 2 - missionImage.getHeight() / 2,
					Graphics.TOP | Graphics.LEFT);
			
			// The info line alternates between its two texts every 10 ticks, in the last colour
			// set for the title.
			int infoY = (imageY - plainFont.getHeight()) / 2;
			g.setFont(plainFont);
			if (blinks < 10) {
				g.drawString(playAgainText,
						screenWidth / 2,
						screenHeight - imageY + infoY,
						Graphics.TOP | Graphics.HCENTER);					
			} else {
				g.drawString(pressFireText,
						screenWidth / 2,
						screenHeight - imageY + infoY,
						Graphics.TOP | Graphics.HCENTER);					
			}							
		} else if (screenState == 6) {
			//mission complete
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setFont(boldFont);
			int imageY = (screenHeight - completeImage.getHeight()) / 2;
			int titleY = (imageY - boldFont.getHeight()) / 2;
			int blinks = (int)(frameCount % 20);
			if (blinks < 5) {
				g.setColor(255, 255, 255);
				g.drawString(missionText, screenWidth / 2, titleY, Graphics.TOP | Graphics.HCENTER);
			} else if (blinks < 10) {
				g.setColor(255, 255, 0);
				g.drawString(missionText, screenWidth / 2, titleY, Graphics.TOP | Graphics.HCENTER);
			} else if (blinks < 15) {
				g.setColor(255, 255, 255);
				g.drawString(completeText, screenWidth / 2, titleY, Graphics.TOP | Graphics.HCENTER);
			} else {
				g.setColor(255, 255, 0);
				g.drawString(completeText, screenWidth / 2, titleY, Graphics.TOP | Graphics.HCENTER);					
			}							
			g.drawImage(completeImage,
					screenWidth / 2 - completeImage.getWidth() / 2,
					screenHeight / 2 - completeImage.getHeight() / 2,
					Graphics.TOP | Graphics.LEFT);
			
			int infoY = (imageY - plainFont.getHeight()) / 2;
			g.setFont(plainFont);
			g.setColor(255, 255, 255);
			if (blinks < 10) {
				g.drawString(continueText,
						screenWidth / 2,
						screenHeight - imageY + infoY,
						Graphics.TOP | Graphics.HCENTER);					
			} else {
				g.drawString(pressFireText,
						screenWidth / 2,
						screenHeight - imageY + infoY,
						Graphics.TOP | Graphics.HCENTER);					
			}							
		} else if (screenState == 7) {
			//game won
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setFont(boldFont);
			g.setColor(255, 255, 255);
			// Same layout as the failed and complete screens, with a steady white title.
			int imageY = (screenHeight - gameOverImage.getHeight()) / 2;
			int titleY = (imageY - boldFont.getHeight()) / 2;
			g.drawString(gameOverText, screenWidth / 2, titleY, Graphics.TOP | Graphics.HCENTER);					
			if (gameOverImage != null) {
				g.drawImage(gameOverImage,
						screenWidth / 2 - gameOverImage.getWidth() / 2,
						screenHeight / 2 - gameOverImage.getHeight() / 2,
						Graphics.TOP | Graphics.LEFT);					
			}
			
			int infoY = (imageY - plainFont.getHeight()) / 2;
			g.setFont(plainFont);
			g.setColor(255, 255, 255);
			if (frameCount % 20 < 10) {
				g.drawString(congratulationsText,
						screenWidth / 2,
						screenHeight - imageY + infoY,
						Graphics.TOP | Graphics.HCENTER);					
			} else {
				g.drawString(pressFireText,
						screenWidth / 2,
						screenHeight - imageY + infoY,
						Graphics.TOP | Graphics.HCENTER);					
			}
		}
			
		//show menu, if any
		if (menu != null) {
			menu.paint(screenWidth, screenHeight, g);
		}
		
		//flip image if back buffering
		if (g != realgfx) {
			realgfx.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}
	
	protected void hideNotify() {
		super.hideNotify();
	}

	protected void showNotify() {
		super.showNotify();
		// Coming back into view forces a full clear, since the screen may have been covered while
		// hidden.
		needsRedraw = true;
	}
	
	//main loop thread
	public void run() {
		// The loop never sleeps; between ticks it yields, checking the clock again on every pass.
		while (stopped == false) {
			//get current time
			currentTimeMillis = System.currentTimeMillis();
			//calculate the time difference (milliseconds)
			elapsedMillis = currentTimeMillis - lastFrameTime;
			
			//enough time has passed?
			if (elapsedMillis >= MSPF) {
				//store time for next frame generation
				lastFrameTime = currentTimeMillis;
				// Ticks do not catch up: after a late tick the clock restarts from now, so lost
				// time is dropped rather than replayed.
				elapsedMillis = 0;
				
				//current frame id
				frameCount++;
				
				int x1, y1, x2, y2, tmpX, tmpY; //temporary variables for calculations
				int pcolumnHL, prowHL, pcolumnML, pcolumnHR; //map coordinates
				int distance; //horizontal distance to player
				Cell pceHL, pceML, pceHR; //cells under left, middle and right of the actor
				boolean playerNear, inLineOfFire, facingPlayer, sameDirection;
				Grid ground; //ground layer
				Actor i; //helper var loop actor
				Vehicle j; //helper var loop vehicle
				Sprite k; //helper var loop sprite
				Particle p; //helper var loop particle
				Cell cell;
				
				// After this switch each tick calls repaint and then serviceRepaints, which waits
				// for paint to finish, so camera moves and loader flags set in paint are in place
				// before the next tick.
				switch (screenState) {
				//title screen
				case 0:
					// Any action key opens the main menu; a saved landing count adds RESUME,
					// giving 6 items instead of 5.
					if (softKeyHeld || bombHeld || gunHeld || rocketHeld) {
						if (loadLandings()) {
							// Item values, not labels, drive the menu actions in state 1.
							menu = new Menu(128, 128, 6);
							menu.setItem(0, "NEW GAME", "start");
							menu.setItem(1, "RESUME", "resume");
							menu.setItem(2, "HELP", "help");
							menu.setItem(3, "ABOUT", "about");
							menu.setItem(4, "EXIT GAME", "exit");
							menu.setItem(5, "CANCEL", "cancel");
							menu.selectIndex(0);
						} else {
							menu = new Menu(128, 128, 5);
							menu.setItem(0, "NEW GAME", "start");
							menu.setItem(1, "HELP", "help");
							menu.setItem(2, "ABOUT", "about");
							menu.setItem(3, "EXIT GAME", "exit");
							menu.setItem(4, "CANCEL", "cancel");
							menu.selectIndex(0);
						}
						// Flags are cleared so that the same press does not also pick a menu item
						// on the next tick.
						softKeyHeld = false;
						bombHeld = false;
						gunHeld = false;
						rocketHeld = false;
						screenState = 1;
						needsRedraw = true;
					}//keys pressed
					break;
				//game menu
				case 1:
					if (softKeyHeld || bombHeld || gunHeld || rocketHeld) {
						String itemValue = menu.getSelectedValue();
						// NEW GAME restarts the landing count; both paths load with loader stage
						// 1, which leads to play.
						if (itemValue.equals("start")) {
							landings = 1;
							transition = new LevelLoader(this, 1, 200);
							//map transition
							screenState = 4;
							needsRedraw = true;
						} else if (itemValue.equals("resume")) {
							// RESUME keeps the landing count read by loadLandings when the menu
							// was built.
							transition = new LevelLoader(this, 1, 200);
							//map transition
							screenState = 4;
							needsRedraw = true;
						} else if (itemValue.equals("about")) {
							AlertHelper.show(
									Display.getDisplay(midlet),
									"About", 
									"SpitFire\n" +
									"Developed by Example Games\n" +
									"Author: John Smith\n" +
									"url: www.games.example\n" +
									"email: info@games.example");								
						} else if (itemValue.equals("help")) {
							String helpText;
							// The help text is built at runtime from the device's key names, so it
							// lists the keys actually mapped on that phone.
							helpText = "Fly your RAF Spitfire against Luftwaffe Messerschmitts. Destroy all enemies. Return to base for repairs and ammo reloads.\n\n";
							helpText += "Controls:\n";
							helpText += getKeyName(getKeyCode(UP)) + ", " + getKeyName(KEY_NUM2) + " - fly up\n";
							helpText += getKeyName(getKeyCode(DOWN)) + ", " + getKeyName(KEY_NUM8) + " - fly down\n";
							helpText += getKeyName(getKeyCode(LEFT)) + ", " + getKeyName(KEY_NUM4) + " - fly left\n";
							helpText += getKeyName(getKeyCode(RIGHT)) + ", " + getKeyName(KEY_NUM6) + " - fly right\n";
							helpText += getKeyName(getKeyCode(GAME_A)) + ", " + getKeyName(getKeyCode(GAME_C));
							// A keypad name is appended only if neither game-action key already
							// reports that name, so a key is not listed twice; for example, if
							// GAME_A is reported as the 1 key, KEY_NUM1 is not added again.
							if ((!getKeyName(getKeyCode(GAME_A)).equals(getKeyName(KEY_NUM1))) &&
									(!getKeyName(getKeyCode(GAME_C)).equals(getKeyName(KEY_NUM1)))) {
								helpText += ", " + getKeyName(KEY_NUM1);										
							}
							if ((!getKeyName(getKeyCode(GAME_A)).equals(getKeyName(KEY_NUM7))) &&
									(!getKeyName(getKeyCode(GAME_C)).equals(getKeyName(KEY_NUM7)))) {
								helpText += ", " + getKeyName(KEY_NUM7);										
							}
							if ((!getKeyName(getKeyCode(GAME_A)).equals(getKeyName(KEY_STAR))) &&
									(!getKeyName(getKeyCode(GAME_C)).equals(getKeyName(KEY_STAR)))) {
								helpText += ", " + getKeyName(KEY_STAR);										
							}
							helpText += " - drop bomb\n";
							helpText += getKeyName(getKeyCode(FIRE));
							if (!getKeyName(getKeyCode(FIRE)).equals(getKeyName(KEY_NUM5))) {
								helpText += ", " + getKeyName(KEY_NUM5);		
							}
							if (!getKeyName(getKeyCode(FIRE)).equals(getKeyName(KEY_NUM0))) {
								helpText += ", " + getKeyName(KEY_NUM0);		
							}
							helpText += " - fire gun\n";
							helpText += getKeyName(getKeyCode(GAME_B)) + ", " + getKeyName(getKeyCode(GAME_D));
							if ((!getKeyName(getKeyCode(GAME_B)).equals(getKeyName(KEY_NUM3))) &&
									(!getKeyName(getKeyCode(GAME_D)).equals(getKeyName(KEY_NUM3)))) {
								helpText += ", " + getKeyName(KEY_NUM3);										
							}
							if ((!getKeyName(getKeyCode(GAME_B)).equals(getKeyName(KEY_NUM9))) &&
									(!getKeyName(getKeyCode(GAME_D)).equals(getKeyName(KEY_NUM9)))) {
								helpText += ", " + getKeyName(KEY_NUM9);										
							}
							if ((!getKeyName(getKeyCode(GAME_B)).equals(getKeyName(KEY_POUND))) &&
									(!getKeyName(getKeyCode(GAME_D)).equals(getKeyName(KEY_POUND)))) {
								helpText += ", " + getKeyName(KEY_POUND);										
							}
							helpText += " - lock target, fire rocket\n";

							AlertHelper.show(Display.getDisplay(midlet), "Help", helpText);								
						} else if (itemValue.equals("exit")) {
							// The loop ends after this tick, and because exitRequested is set, run
							// then calls destroyApp.
							stopped = true;
							exitRequested = true;
						} else if (itemValue.equals("cancel")) {
							// The menu is disposed and the state returns to the title screen,
							// which needs another key press to reopen the menu.
							menu.dispose();
							menu = null;
							System.gc();
							screenState = 0;
							needsRedraw = true;
						}
						softKeyHeld = false;
						bombHeld = false;
						gunHeld = false;
						rocketHeld = false;
					} else if (upHeld) {
						// The flag is cleared after one step, so a single press moves the
						// selection by exactly one item.
						menu.selectPrevious();
						upHeld = false;
					} else if (downHeld) {
						menu.selectNext();
						downHeld = false;
					} //keys pressed
					break;
				//game
				case 2:
					//pause menu
					if (softKeyHeld) {
						// The state switches to pause, but the rest of this play tick still runs
						// once.
						menu = new Menu(128, 128, 3);
						menu.setItem(0, "CONTINUE", "continue");
						menu.setItem(1, "RESTART", "restart");
						menu.setItem(2, "ABORT", "abort");
						menu.selectIndex(0);
						softKeyHeld = false;
						screenState = 3;
					}
					cell = null;
					// Layer 1 of the tile map is the one used for terrain, landing and hit tests
					// throughout play.
					ground = stage.layers[1];
					pcolumnML = player.baseX / stage.tileSize;
					// Within two columns of either map edge, steering is forced inward and keys
					// are ignored, weapons included; with mapWidth 100, columns 0 and 1 push right
					// and columns 98 and 99 push left.
					if (pcolumnML < 2) {
						//too close to the left edge, go right
						player.steering = 2;
					} else if (pcolumnML > stage.mapWidth - 3) {
						//too close to the right edge, go left
						player.steering = 1;
					} else {
						//read keys
						if (upHeld) {
							// Only one direction applies per tick, in the order up, down, left,
							// right; with none held the steering is neutral.
							player.steering = 3;
						} else if (downHeld) {
							player.steering = 4;
						} else if (leftHeld) {
							player.steering = 1;
						} else if (rightHeld) {
							player.steering = 2;
						} else player.steering = 0;
						// Each weapon key is checked separately, so bomb, gun and rocket can all
						// be requested on the same tick.
						if (bombHeld) {
							handleAction(1);
						}
						if (gunHeld) {
							handleAction(2);
						}
						if (rocketHeld) {
							handleAction(3);
						}
					}
					
					//update aircraft
					enemyCount = 0;
					// All aircraft, the player included, are updated from the last index to the
					// first.
					for (int n = aircraftCount - 1; n >= 0; n--) {
						i = aircraft[n];
						// State 15 is a dormant enemy: it counts towards enemyCount but is skipped
						// entirely, collisions included, until the player comes within viewWidth +
						// 64 px horizontally.
						if (i.state == 15) {
							//inactive enemy waits until the player comes close
							enemyCount++;
							distance = player.baseX - i.baseX;
							if (distance < 0) {
								distance = -distance;
							}
							// With a 128 px view an enemy wakes once the horizontal distance drops
							// below 192 px.
							if (distance >= camera.viewWidth + 64) continue;
							// A woken enemy starts in state 2 (flying left) and goes straight on
							// to the AI in this same tick.
							i.state = 2;
						}
					
						//dead enemy
						if (i.state == 14) {
							// A dead enemy is removed as the target and as the reticle's lock so
							// that neither keeps pointing at it.
							if (i == target) target = null;
							if ((reticle.visible) && (reticle.target == i)) {
								reticle.visible = false;
							}
						} else {
							// Only enemies run the AI below; the player's steering comes from the
							// keys read earlier.
							if (i != player) {
							//enemy ai
							enemyCount++;
							distance = player.baseX - i.baseX;
							if (distance < 0) distance = -distance;
							tmpY = player.baseY - i.baseY;							
							inLineOfFire = false; //player in line of fire
							facingPlayer = false; //enemy facing player
							playerNear = false; //player near enough
							sameDirection = false; //enemy flying the same direction as player
							// Facing means flying right with the player further right, or flying
							// left with the player further left.
							if (((i.state == 1) && (player.baseX > i.baseX)) ||
									((i.state == 2) && (player.baseX < i.baseX))) facingPlayer = true;
							if (((i.state == 1) && (player.state == 1)) ||
									((i.state == 2) && (player.state == 2))) sameDirection = true;
							// playerNear: within 256 px; inLineOfFire: also within 20 px vertically,
							// more than 5 px away, and the player airborne.
							if (distance <= 256) playerNear = true;
							if ((playerNear) && 
									(distance > 5) && 
									(player.baseY >= (i.baseY - 20)) && 
									(player.baseY <= (i.baseY + 20)) &&
									(!player.landed))
								inLineOfFire = true;
							//enemy closest to player becomes the target
							if (playerNear) {
								// The <= test means an equally distant enemy replaces the current
								// target, so on a tie the enemy processed later (the lower index)
								// wins.
								if (target == null) {
									target = i;
									targetDistance = distance;
								} else if (distance <= targetDistance) {
									target = i;
									targetDistance = distance;
								}
							} else if (target == i) target = null;
							
							//extended hit box for obstacle detection
							x1 = i.hitLeft - 15;
							x2 = i.hitRight + 15;
							y1 = i.hitTop - 10;
							y2 = i.hitBottom + 10;
							
							// Each coordinate is clamped on its own, so a box hanging over an edge
							// collapses onto the edge instead of indexing outside the grid.
							if (x1 < 0) x1 = 0;
							else if (x1 > stage.maxPixelX) x1 = stage.maxPixelX;
							
							if (x2 < 0 ) x2 = 0;
							else if (x2 > stage.maxPixelX) x2 = stage.maxPixelX;
							
							if (y1 < 0) y1 = 0;
							else if (y1 > stage.maxPixelY) y1 = stage.maxPixelY;
							
							if (y2 < 0) y2 = 0;
							else if (y2 > stage.maxPixelY) y2 = stage.maxPixelY;
							
							//obstacles detection
							pcolumnHL = x1 / stage.tileSize;
							// Three cells are sampled along the box's bottom row: at its left end,
							// its middle and its right end.
							prowHL = y2 / stage.tileSize;
							pceHL = ground.cells[pcolumnHL][prowHL];
							pcolumnML = ((x1 + x2)/2) / stage.tileSize;
							pceML = ground.cells[pcolumnML][prowHL];
							pcolumnHR = x2 / stage.tileSize;
							pceHR = ground.cells[pcolumnHR][prowHL];
							
							// modeTimer counts frames left in the current mode and never goes
							// below 0.
							i.modeTimer--;
							// Clamping keeps modeTimer at 0 so that the == 0 checks in each mode
							// fire.
							if (i.modeTimer < 0) i.modeTimer = 0;
							
							// Obstacles override the enemy's behaviour mode every frame in this
							// order: cell below centre, left edge,
							// right edge, player nearby, map edge.
							if (pceML != null) {
								// Mode 10 is the steepest climb, so terrain under the middle of
								// the box always makes the enemy pull up.
								i.mode = 10;
							}
							else if (pceHL != null) {
								// Terrain ahead on the left: an enemy flying left switches to mode
								// 5, which steers right; otherwise it climbs.
								if (i.state == 2) i.mode = 5;
								else i.mode = 10;
							}
							else if (pceHR != null) {
								// Terrain ahead on the right: an enemy flying right switches to
								// mode 2, which steers left; otherwise it climbs.
								if (i.state == 1) i.mode = 2;
								else i.mode = 10;
							} 
							else if (rectsOverlap(x1, y1, x2, y2,
										player.hitLeft, player.hitTop, 
										player.hitRight, player.hitBottom)) {
								//avoid the player
								if (tmpY < 0) {
									// tmpY below 0 means the player is higher, so the enemy dives
									// away; a player below makes it climb.
									i.mode = 13;
								} else if (tmpY > 0) {
									i.mode = 10;
								} else {
									// At equal heights the parity of one table entry picks the
									// climb or the dive.
									if (randomTable[randomIndex] % 2 == 0) {
										i.mode = 10;
									} else {
										i.mode = 13;
									}
									randomIndex = (randomIndex + 1) % 256;
								}
							}
							//map boundaries
							else if (i.tileX < 2) i.mode = 5;
							else if (i.tileX > stage.mapWidth - 3) i.mode = 2;
							
							// fireGun reads and clears gunRequested.
							if ((inLineOfFire) && (facingPlayer)) {
								//shoot
								i.gunRequested = true;
							}
							
							//pick a random behaviour, fewer choices while the player is on the runway
							if (i.mode == 0) {
								// The pick happens only in mode 0, which a mode returns to when
								// its timer reaches 0.
								int chn;
								if (!player.landed) {
									// Airborne, chn 0 to 11 map to modes 2 to 13 and chn 12 to 16
									// all give mode 14, so the chase has a 5 in 17 chance; with
									// the player landed, % 12 never reaches mode 14, so enemies do
									// not chase a landed player.
									chn = (randomTable[randomIndex] % 17);
									randomIndex = (randomIndex + 1) % 256;
								} else {
									chn = (randomTable[randomIndex] % 12);
									randomIndex = (randomIndex + 1) % 256;
								}
								if (chn == 0) {
									i.mode = 2;
								} else if (chn == 1) {
									i.mode = 3;
								} else if (chn == 2) {
									i.mode = 4;
								} else if (chn == 3) {
									i.mode = 5;
								} else if (chn == 4) {
									i.mode = 6;
								} else if (chn == 5) {
									i.mode = 7;
								} else if (chn == 6) {
									i.mode = 8;
								} else if (chn == 7) {
									i.mode = 9;
								} else if (chn == 8) {
									i.mode = 10;
								} else if (chn == 9) {
									i.mode = 11;
								} else if (chn == 10) {
									i.mode = 12;
								} else if (chn == 11) {
									i.mode = 13;
								} else {
									// Mode 14 turns towards the player and then follows the
									// player's height.
									i.mode = 14;
								}
								// Each chosen mode lasts 0..24 frames; modeTimer 0 returns to
								// mode 0 on the next frame.
								i.modeTimer = (byte) (randomTable[randomIndex] % 25);
								randomIndex = (randomIndex + 1) % 256;
								// Neutral steering on the pick tick; the new mode steers from the
								// next tick on.
								i.steering = 0;
							}
							else if (i.mode == 2) {
								//slow down to speed 1
								if (i.speedX > -1) {
									// Modes 2, 3 and 4 steer left until horizontal speed
									// (speedX) reaches -1, -2 or -3; each breaks into mode 16
									// or 17 when the player is in line of fire.
									i.steering = 1;
								} else {
									i.steering = 0;
								}
								// If the player is in line but ahead in the same direction, mode
								// 16 makes a random escape or chase; if the enemy faces the player
								// in line, mode 17 starts a chase.
								if ((!facingPlayer) && (inLineOfFire) && (sameDirection)) {
									i.mode = 16;									
								} else if ((facingPlayer) && (inLineOfFire)) {
									i.mode = 17;									
								}
								
								if (i.modeTimer == 0) {
									i.mode = 0;
								}
							} else if (i.mode == 3) {
								if (i.speedX > -2) {
									i.steering = 1;
								} else {
									i.steering = 0;
								}
								if ((!facingPlayer) && (inLineOfFire) && (sameDirection)) {
									i.mode = 16;									
								} else if ((facingPlayer) && (inLineOfFire)) {
									i.mode = 17;									
								}
								
								if (i.modeTimer == 0) {
									i.mode = 0;
								}
							} else if (i.mode == 4) {
								if (i.speedX > -3) {
									i.steering = 1;
								} else {
									i.steering = 0;
								}
								if ((!facingPlayer) && (inLineOfFire) && (sameDirection)) {
									i.mode = 16;									
								} else if ((facingPlayer) && (inLineOfFire)) {
									i.mode = 17;									
								}
								
								if (i.modeTimer == 0) {
									i.mode = 0;
								}
							} else if (i.mode == 5) {
								// Modes 5, 6 and 7 mirror modes 2, 3 and 4, steering right until
								// speedX reaches 1, 2 or 3.
								if (i.speedX < 1) {
									i.steering = 2;
								} else {
									i.steering = 0;
								}
								if ((!facingPlayer) && (inLineOfFire) && (sameDirection)) {
									i.mode = 16;									
								} else if ((facingPlayer) && (inLineOfFire)) {
									i.mode = 17;									
								}
								
								if (i.modeTimer == 0) {
									i.mode = 0;
								}
							} else if (i.mode == 6) {
								if (i.speedX < 2) {
									i.steering = 2;
								} else {
									i.steering = 0;
								}
								if ((!facingPlayer) && (inLineOfFire) && (sameDirection)) {
									i.mode = 16;									
								} else if ((facingPlayer) && (inLineOfFire)) {
									i.mode = 17;									
								}
								
								if (i.modeTimer == 0) {
									i.mode = 0;
								}
							} else if (i.mode == 7) {
								if (i.speedX < 3) {
									i.steering = 2;
								} else {
									i.steering = 0;
								}
								if ((!facingPlayer) && (inLineOfFire) && (sameDirection)) {
									i.mode = 16;									
								} else if ((facingPlayer) && (inLineOfFire)) {
									i.mode = 17;									
								}
								
								if (i.modeTimer == 0) {
									i.mode = 0;
								}
							} else if (i.mode == 8) {
								//climb
								if (i.speedY > -1) {
									// Modes 8, 9 and 10 climb until vertical speed (speedY)
									// reaches -1, -2 or -3; hitting the top row flips them to the
									// matching dive 11, 12 or 13.
									i.steering = 3;
								} else {
									i.steering = 0;
								}
								// baseY 0 is the top edge of the map, where a climb turns into the
								// matching dive.
								if (i.baseY == 0) {
									i.mode = 11;
								}
								if ((!facingPlayer) && (inLineOfFire) && (sameDirection)) {
									i.mode = 16;									
								} else if ((facingPlayer) && (inLineOfFire)) {
									i.mode = 17;									
								}
								
								if (i.modeTimer == 0) {
									i.mode = 0;
								}
							} else if (i.mode == 9) {
								if (i.speedY > -2) {
									i.steering = 3;
								} else {
									i.steering = 0;
								}
								if (i.baseY == 0) {
									i.mode = 12;
								}
								if ((!facingPlayer) && (inLineOfFire) && (sameDirection)) {
									i.mode = 16;									
								} else if ((facingPlayer) && (inLineOfFire)) {
									i.mode = 17;									
								}
								
								if (i.modeTimer == 0) {
									i.mode = 0;
								}
							} else if (i.mode == 10) {
								if (i.speedY > -3) {
									i.steering = 3;
								} else {
									i.steering = 0;
								}
								// Modes 10 and 13 skip the switch to modes 16 and 17, so an escape
								// climb or dive is not cut short by the player coming into line;
								// only the top edge or the timer ends it.
								if (i.baseY == 0) {
									i.mode = 13;
								}
								// Because obstacle checks set mode 10 every tick while terrain is
								// near, the climb lasts at least as long as the obstacle stays in
								// the box.
								if (i.modeTimer == 0) {
									i.mode = 0;
								}
							} else if (i.mode == 11) {
								//dive
								if (i.speedY < 1) {
									// Modes 11, 12 and 13 dive until speedY reaches 1, 2 or 3;
									// reaching the bottom row (maxPixelY) flips them to the climbs
									// 8, 9 and 10.
									i.steering = 4;
								} else {
									i.steering = 0;
								}
								// maxPixelY is the lowest position allowed by the stage clamp
								// below, so this test is reached once the enemy is pressed against
								// the bottom.
								if (i.baseY == stage.maxPixelY) {
									i.mode = 8;
								}
								if ((!facingPlayer) && (inLineOfFire) && (sameDirection)) {
									i.mode = 16;									
								} else if ((facingPlayer) && (inLineOfFire)) {
									i.mode = 17;									
								}
								
								if (i.modeTimer == 0) {
									i.mode = 0;
								}
							} else if (i.mode == 12) {
								if (i.speedY < 2) {
									i.steering = 4;
								} else {
									i.steering = 0;
								}
								if (i.baseY == stage.maxPixelY) {
									i.mode = 9;
								}
								if ((!facingPlayer) && (inLineOfFire) && (sameDirection)) {
									i.mode = 16;									
								} else if ((facingPlayer) && (inLineOfFire)) {
									i.mode = 17;									
								}
								
								if (i.modeTimer == 0) {
									i.mode = 0;
								}
							} else if (i.mode == 13) {
								if (i.speedY < 3) {
									i.steering = 4;
								} else {
									i.steering = 0;
								}
								if (i.baseY == stage.maxPixelY) {
									i.mode = 10;
								}
								if (i.modeTimer == 0) {
									i.mode = 0;
								}
							} else if (i.mode == 14) {
								//turn towards the player or follow the player's height
								if (!facingPlayer) {
									// Turning is done by steering against the current direction,
									// which the flight states turn into a slowdown and then a turn
									// animation.
									if (i.state == 1) {
										i.steering = 1;
									} else if (i.state == 2) {
										i.steering = 2;
									}
								} else if (tmpY < -1) {
									// Once facing, the enemy climbs or dives until it is within 1
									// px of the player's height.
									i.steering = 3;
								} else if (tmpY > 1) {
									i.steering = 4;
								} else {
									i.steering = 0;
								}
								
								if (i.modeTimer == 0) {
									i.mode = 0;
								}
							} else if (i.mode == 16) {
								// The three outcomes (steep climb, steep dive, chase) are equally
								// likely; modeTimer is not reset, so the new mode gets whatever
								// time is left.
								int chn = (randomTable[randomIndex] % 3);
								randomIndex = (randomIndex + 1) % 256;
								
								if (chn == 0) {
									i.mode = 10;
								} else if (chn == 1) {
									i.mode = 13;
								} else if (chn == 2) {
									i.mode = 14;
								}
							} else if (i.mode == 17) {
								// A chase lasts 0 to 49 ticks from one table entry.
								i.mode = 14;
								i.modeTimer = (byte) (randomTable[randomIndex] % 50);
								randomIndex = (randomIndex + 1) % 256;
							}
							}//enemy ai
							
							//aircraft state machine
							switch (i.state) {
							// In flying states steering holds the command: 1 left, 2 right, 3 up,
							// 4 down.
							case 1:
								//flying right
								if (i.steering == 2) {
									// Pressing in the flight direction speeds up to 3 and levels
									// off vertical speed by 1 per tick.
									i.speedX++;
									if (i.speedY < 0) {
										i.speedY++;
									} else if (i.speedY > 0) {
										i.speedY--;
									}
									if (i.speedX > 3) i.speedX = 3;
								} else if (i.steering == 1)  {
									i.speedX--;
									if (i.speedY < 0) {
										i.speedY++;
									} else if (i.speedY > 0) {
										i.speedY--;
									}
									// Slowing below 1 starts the turn only in level flight (frame
									// 14). Example from speedX 3, speedY 2, holding left: speeds
									// go to 2 and 1, then 1 and 0 with frame 14, and on the third
									// tick the turn starts.
									if (i.speedX < 1) {
										i.speedX = 1;
										//start turning left
										if (i.frame == 14) {
											// Once the state becomes 4, the frame choice below is
											// skipped so the first turn frame stays.
											i.frame = 15;
											i.state = 4;
										}
									}
								} else if (i.steering == 3) {
									i.speedY--;
									if (i.speedY < -3) i.speedY = -3;
								} else if (i.steering == 4) {
									i.speedY++;
									if (i.speedY > 3) i.speedY = 3;
								}

								// Climb and dive frames are picked from speedY in the range -3 to
								// 3, so the sprite pitch always matches vertical speed.
								if (i.state != 4) {
									if (i.speedY == 0) {
										i.frame = 14;
									} else if (i.speedY == -1) {
										i.frame = 29;
									} else if (i.speedY == -2) {
										i.frame = 30;
									} else if (i.speedY == -3) {
										i.frame = 31;
									} else if (i.speedY == 1) {
										i.frame = 26;
									} else if (i.speedY == 2) {
										i.frame = 27;
									} else if (i.speedY == 3) {
										i.frame = 28;
									}
								}
							
								//step
								i.baseX += i.speedX;
								// Movement is applied after steering, so a change of speed moves
								// the aircraft on the same tick.
								i.baseY += i.speedY;
								
								// Called every frame; each acts only when its request flag
								// (bombRequested, gunRequested, rocketRequested) was set by input or AI.
								dropBomb(i, (byte) 1);
								fireGun(i, (byte) 1);
								fireRocket(i, (byte) 1);
								break;
							case 2:
								//flying left
								if (i.steering == 1) {
									i.speedX--;
									if (i.speedY < 0) {
										i.speedY++;
									} else if (i.speedY > 0) {
										i.speedY--;
									}
									if (i.speedX < -3) i.speedX = -3;
								} else if (i.steering == 2) {
									i.speedX++;
									if (i.speedY < 0) {
										i.speedY++;
									} else if (i.speedY > 0) {
										i.speedY--;
									}
									// Mirror of the right-facing case: the turn to the right
									// starts only from the level frame 20.
									if (i.speedX > -1) {
										i.speedX = -1;
										//start turning right
										if (i.frame == 20) {
											i.frame = 21;
											i.state = 3;
										}
									}
								} else if (i.steering == 3) {
									i.speedY--;
									if (i.speedY < -3) i.speedY = -3;
								} else if (i.steering == 4) {
									i.speedY++;
									if (i.speedY > 3) i.speedY = 3;
								}
							
								if (i.state != 3) {
									if (i.speedY == 0) {
										i.frame = 20;
									} else if (i.speedY == -1) {
										i.frame = 35;
									} else if (i.speedY == -2) {
										i.frame = 36;
									} else if (i.speedY == -3) {
										i.frame = 37;
									} else if (i.speedY == 1) {
										i.frame = 32;
									} else if (i.speedY == 2) {
										i.frame = 33;
									} else if (i.speedY == 3) {
										i.frame = 34;
									}
								}
							
								//step
								i.baseX += i.speedX;
								i.baseY += i.speedY;
								
								dropBomb(i, (byte) 0);
								fireGun(i, (byte) 0);
								fireRocket(i, (byte) 0);
								break;
							case 3:
								//turning from left to right
								if (i.frame == 21) {
									// A mid-air turn takes five ticks: horizontal speed drops to 0
									// on the third and becomes 1 on the fourth, while vertical
									// speed is kept.
									i.frame = 22;
								} else if (i.frame == 22) {
									i.frame = 23;
								} else if (i.frame == 23) {
									i.frame = 24;
									// Zero speed on the middle frame makes the aircraft hover
									// horizontally for one tick while it flips.
									i.speedX = 0;
								} else if (i.frame == 24) {
									i.frame = 25;
									i.speedX = 1;
								} else if (i.frame == 25) {
									i.frame = 14;
									i.state = 1;
								}
								
								//step
								i.baseX += i.speedX;
								i.baseY += i.speedY;
								break;
							case 4:
								//turning from right to left
								if (i.frame == 15) {
									i.frame = 16;
								} else if (i.frame == 16) {
									i.frame = 17;
								} else if (i.frame == 17) {
									i.frame = 18;
									i.speedX = 0;
								} else if (i.frame == 18) {
									i.frame = 19;
									i.speedX = -1;
								} else if (i.frame == 19) {
									i.frame = 20;
									i.state = 2;
								}
												
								//step
								i.baseX += i.speedX;
								i.baseY += i.speedY;
								break;
							case 5:
								//on the runway facing right
								if (i.steering == 2) {
									// Each press of the forward key adds 1 up to 3, and only at
									// top speed does the take-off run grow.
									i.speedX++;
									if (i.speedX > 3) i.speedX = 3;
									if (i.speedX > 2) {
										// At speed 3, takeOffRun grows 3 per frame, so it passes 20
										// on the 7th frame (21) and the take-off frame 12 appears.
										i.takeOffRun += i.speedX;
										if (i.takeOffRun > 20) {
											i.frame = 12;
										}
									}
								} else if (i.steering == 1)  {
									i.speedX--;
									// Braking below zero stops the aircraft and starts the
									// five-frame turn on the runway.
									if (i.speedX < 0) {
										//stopped, turn around
										i.speedX = 0;
										i.state = 8;
										i.frame = 1;
									} else {
										// Any braking resets the take-off run, so a take-off needs
										// a fresh run at top speed.
										i.takeOffRun = 0;
										i.frame = 0;									
									}
								} else if ((i.steering == 3) && (i.takeOffRun > 20)) {
									//take off
									i.landed = false;
									// Take-off needs the up key after a run of more than 20 px; it
									// starts in level flight with a slight climb of -1.
									i.frame = 14;
									i.speedY = -1;
									i.state = 1;
								}
								
								//step
								i.baseX += i.speedX;
								i.baseY += i.speedY;
								
								// Refilling adds one unit per tick to each supply, so an empty gun
								// takes 99 ticks, about 12 seconds, to reach 99.
								if ((i.speedX == 0) && (i == player)) {
									//repair and reload standing player
									if (i.health < 100) i.health += 1;
									if (gunAmmo < 99) gunAmmo += 1;
									if (bombAmmo < 10) bombAmmo += 1;
									if (rocketAmmo < 3) rocketAmmo += 1;
									// This fires only for the player standing still, so the
									// mission completes on the first such tick after every enemy
									// is gone.
									if (allDestroyed) {
										//returned home after destroying all enemies
										landings++;
										saveLandings();
										// Loader stage 4 leads to the mission complete screen; the
										// screen change takes effect from the next tick.
										transition = new LevelLoader(this, 4, 100);
										screenState = 4;
									}
								}
								break;
							case 6:
								//on the runway facing left
								if (i.steering == 1) {
									i.speedX--;
									if (i.speedX < -3) i.speedX = -3;
									if (i.speedX < -2) {
										// Speed is negative here, so subtracting it increases
										// takeOffRun; e.g. -3 adds 3 per frame.
										i.takeOffRun -= i.speedX;
										if (i.takeOffRun > 20) {
											i.frame = 13;
										}
									}
								} else if (i.steering == 2)  {
									i.speedX++;
									if (i.speedX > 0) {
										//stopped, turn around
										i.speedX = 0;
										i.state = 7;
										i.frame = 7;
									} else {
										i.takeOffRun = 0;
										i.frame = 6;									
									}
								} else if ((i.steering == 3) && (i.takeOffRun > 20)) {
									//take off
									i.landed = false;
									i.speedY = -1;
									i.frame = 20;
									i.state = 2; 
								}
								
								//step
								i.baseX += i.speedX;
								i.baseY += i.speedY;
								
								if ((i.speedX == 0) && (i == player)) {
									//repair and reload standing player
									if (i.health < 100) i.health += 1;
									if (gunAmmo < 99) gunAmmo += 1;
									if (bombAmmo < 10) bombAmmo += 1;
									if (rocketAmmo < 3) rocketAmmo += 1;
									if (allDestroyed) {
										//returned home after destroying all enemies
										landings++;
										saveLandings();
										transition = new LevelLoader(this, 4, 100);
										screenState = 4;
									}
								}
								break;
							case 7:
								//turning on the runway from left to right
								if (i.frame == 7) {
									// The turn on the runway only animates; the aircraft does not
									// move until state 5 resumes.
									i.frame = 8;
								} else if (i.frame == 8) {
									i.frame = 9;
								} else if (i.frame == 9) {
									i.frame = 10;
								} else if (i.frame == 10) {
									i.frame = 11;
								} else if (i.frame == 11) {
									i.frame = 0;
									i.state = 5;
								}
								break;
							case 8:
								//turning on the runway from right to left
								if (i.frame == 1) {
									i.frame = 2;
								} else if (i.frame == 2) {
									i.frame = 3;
								} else if (i.frame == 3) {
									i.frame = 4;
								} else if (i.frame == 4) {
									i.frame = 5;
								} else if (i.frame == 5) {
									i.frame = 6;
									i.state = 6;
								}
								break;
							case 9:
								//falling down facing left
								if (i.frame == 37) {
									// The falling animation pitches the nose down through the
									// climb, level and dive frames and ends on frame 41 here or 39
									// when facing right.
									i.frame = 36;
								} else if (i.frame == 36) {
									i.frame = 35;
								} else if (i.frame == 35) {
									i.frame = 20;
								} else if (i.frame == 20) {
									i.frame = 32;
								} else if (i.frame == 32) {
									i.frame = 33;
								} else if (i.frame == 33) {
									i.frame = 34;
								} else if (i.frame == 34) {
									i.frame = 40;
								} else if (i.frame == 40) {
									i.frame = 41;
								}
								
								// Falling accelerates downward up to 3 px per tick while
								// horizontal speed decays towards 1 px per tick in the facing
								// direction.
								if (i.speedY < 3) i.speedY++;
								if (i.speedX < -1) i.speedX++;
								
								//step
								i.baseX += i.speedX;
								i.baseY += i.speedY;
								break;
							case 10:
								//falling down facing right
								if (i.frame == 31) {
									i.frame = 30;
								} else if (i.frame == 30) {
									i.frame = 29;
								} else if (i.frame == 29) {
									i.frame = 14;
								} else if (i.frame == 14) {
									i.frame = 26;
								} else if (i.frame == 26) {
									i.frame = 27;
								} else if (i.frame == 27) {
									i.frame = 28;
								} else if (i.frame == 28) {
									i.frame = 38;
								} else if (i.frame == 38) {
									i.frame = 39;
								}
								
								if (i.speedY < 3) i.speedY++;
								if (i.speedX > 1) i.speedX--;
								
								//step
								i.baseX += i.speedX;
								i.baseY += i.speedY;
								break;
							case 11:
							case 12:
								//crashed
								i.wreckTimer--;
								// wreckTimer is set to 50 on impact, so the wreck stays for 50
								// ticks.
								if (i.wreckTimer == 0) {
									if (i == player) {
										// Losing the last life starts loader stage 3, which leads
										// to the mission failed screen.
										lives--;
										if (lives > 0) {
											//respawn
											i.state = 13;
											break;
										}
										//game over
										transition = new LevelLoader(this, 3, 100);
										// The break leaves the player in its crashed state; the
										// loader takes over from the next tick.
										screenState = 4;
										break;
									}
									//remove enemy
									i.state = 14;
								}
								break;
							case 13:
								//respawn player at the last runway
								i.baseX = respawnX;
								// Respawn happens in one tick: position, motion, health, smoke and
								// weapons all reset to a standing start on the last runway.
								i.baseY = respawnY;
								i.updateHitBox();
								i.speedX = 0;
								i.speedY = 0;
								i.frame = 0;
								i.steering = 0;
								i.state = 5;
								i.landed = true;
								i.takeOffRun = 0;
								i.health = 100;
								i.smokeTimer = 0;
								// Clearing the target also removes the target health bar until the
								// AI picks one again.
								target = null;
								//reset ammo counters
								gunAmmo = 99;
								bombAmmo = 10;
								rocketAmmo = 3;	
								i.bombRequested = false;
								i.gunRequested = false;
								i.rocketRequested = false;		
								
								// The camera jumps straight to the respawn point instead of
								// panning, and its look-ahead and speeds restart from zero.
								camera.scrollX = respawnX;
								camera.scrollY = respawnY;
								cameraOffsetX = 0;
								cameraSpeedX = 0;
								cameraSpeedY = 0;
								
								playerMissile = null;
								reticle.visible = false;
								break;
							default:
								break;
							}//aircraft state machine
							
							//stage boundaries
							if (i.baseY < 0) i.baseY = 0;
							else if (i.baseY > stage.maxPixelY) i.baseY = stage.maxPixelY;
							
							// Position and hit box are clamped to the map so that the
							// pixel-to-tile lookups below stay within the grid's columns and rows.
							if (i.baseX < 0) i.baseX = 0;
							else if (i.baseX > stage.maxPixelX) i.baseX = stage.maxPixelX;
										
							//refresh hit box after movement
							i.updateHitBox();
							
							// updateHitBox can place edges outside the map even when baseX and
							// baseY are inside it, so the hit box is clamped separately.
							if (i.hitLeft < 0) i.hitLeft = 0;
							else if (i.hitLeft > stage.maxPixelX) i.hitLeft = stage.maxPixelX;
										
							if (i.hitRight < 0) i.hitRight = 0;
							else if (i.hitRight > stage.maxPixelX) i.hitRight = stage.maxPixelX;
							
							if (i.hitTop < 0) i.hitTop = 0;
							else if (i.hitTop > stage.maxPixelY) i.hitTop = stage.maxPixelY;
									
							if (i.hitBottom < 0) i.hitBottom = 0;
							else if (i.hitBottom > stage.maxPixelY) i.hitBottom = stage.maxPixelY;
										
							//cells under the actor
							pcolumnHL = i.hitLeft / stage.tileSize;
							// The three cells under the hit box's bottom edge: left, middle and
							// right.
							prowHL = i.hitBottom / stage.tileSize;
							pceHL = ground.cells[pcolumnHL][prowHL];
							pcolumnML = ((i.hitLeft + i.hitRight)/2) / stage.tileSize;
							pceML = ground.cells[pcolumnML][prowHL];
							pcolumnHR = i.hitRight / stage.tileSize;
							pceHR = ground.cells[pcolumnHR][prowHL];
							
							// Terrain and mid-air collisions are checked only for the player in
							// flying or runway states; enemies avoid terrain through their AI
							// instead.
							if ((i.state == 6) || (i.state == 5) || (i.state == 2) || (i.state == 1)) {
								if (i == player) {
								// Cells are tried in the order middle, right, left, and the loop
								// breaks at the first runway cell or the first crash.
								for (int cells = 2; cells >= 0; cells--) {
									if (cells == 2) cell = pceML;
									else if (cells == 1) cell = pceHR;
									else if (cells == 0) cell = pceHL;
									if (cell != null) {
										// Landing places the aircraft so that its bottom touches
										// the top of the runway row; with tileSize 16, row 10 and
										// a frame 12 px high, baseY becomes 148.
										if (isRunwayTile(cell.sprite.sheetId)) {
											//place on the runway
											i.baseY = (cell.row * stage.tileSize) - i.animation.frames[i.frame].imageHeight;
											// Only level flight (frame 14 or 20) turns into a
											// landing; in any other pose the aircraft is only set
											// on top of the runway.
											if (i.frame == 14) {
												//landed facing right
												i.frame = 12;
												i.state = 5;
												//save last respawn place
												respawnX = i.baseX;
												// Each landing moves the respawn point to this spot.
												respawnY = i.baseY;
												i.landed = true;
											}
											else if (i.frame == 20) {
												//landed facing left
												i.frame = 13;
												i.state = 6;
												//save last respawn place
												respawnX = i.baseX;
												respawnY = i.baseY;
												i.landed = true;
											}
											// A runway found here ends the search, so the
											// remaining sampled cells are not tested for a crash.
											break;
										} else {
											//crash into a solid cell
											x1 = cell.column * stage.tileSize;
											// The solid part of the tile runs from spacing and
											// margin to imageWidth and imageHeight of its first
											// frame, measured from the cell's corner.
											y1 = cell.row * stage.tileSize;
											x2 = x1 + cell.sprite.frames[0].spacing;
											y2 = y1 + cell.sprite.frames[0].margin;
											tmpX = x1 + cell.sprite.frames[0].imageWidth;
											tmpY = y1 + cell.sprite.frames[0].imageHeight;
											if (rectsOverlap(i.hitLeft, i.hitTop, i.hitRight, i.hitBottom,
													x2, y2, tmpX, tmpY)) {
												// Zero health makes the shot-down check below switch
												// the aircraft into a fall on this same tick.
												i.health = 0;
												spawnSparks(i.baseX, i.baseY, 5, 5, 5, 2, 0, 0, (byte) 1);
												break;
											}
										}
									}
								}
							
								//collision with other aircraft
								Actor ai = null;
								// Touching any living aircraft destroys both; dead and dormant
								// ones are ignored.
								for (int zi = aircraftCount - 1; zi >= 0; --zi) {
									ai = aircraft[zi];
									if ((ai != i) && (ai.state != 14) && (ai.state != 15) &&
											rectsOverlap(i.hitLeft, i.hitTop, i.hitRight, i.hitBottom,
													ai.hitLeft, ai.hitTop, ai.hitRight, ai.hitBottom)) {
										spawnSparks(i.baseX, i.baseY, 5, 5, 3, 2, 0, 0, (byte) 1);
										spawnSparks(ai.baseX, ai.baseY, 5, 5, 3, 2, 0, 0, (byte) 1);
										// Only the first overlapping aircraft is hit, because the
										// loop breaks here.
										i.health = 0;
										ai.health = 0;
										break;
									}
								}
								}//collision for player
								
							//bullets hit aircraft of the other side
							for (int m = bullets.length - 1; m >= 0; --m) {
								// A bullet with a null target belongs to the player and one
								// targeted at the player belongs to an enemy; each side only
								// collides with bullets of the other side and passes through its
								// own.
								k = bullets[m];
								if ((k.visible) &&
										((i != player) || (k.target != null)) && 
										((i == player) || (k.target != player)) && 
										rectsOverlap(i.hitLeft, i.hitTop, i.hitRight, i.hitBottom, k.hitLeft, k.hitTop, k.hitRight, k.hitBottom)) {
									// Any bullet that gets past the filter above is used up with
									// sparks.
									if ((i == player) && (k.target == player)) {
										i.addHealth(-k.damage);										
									} else if ((i != player) && (k.target == null)) {
										i.addHealth(-k.damage);										
									}
									spawnSparks(k.x, k.y, 3, 0, 1, 0, 0, 0, (byte) 1);
									k.visible = false;
								}
							}
							//missiles hit aircraft
							for (int m = missiles.length - 1; m >= 0; --m) {
								// The missile's hit box is a fixed 5 by 3 px around its point.
								k = missiles[m];
								// Missiles damage any aircraft they touch.
								if ((k.visible) &&
										rectsOverlap(k.x - 2, k.y - 1, k.x + 2, k.y + 1, i.hitLeft, i.hitTop, i.hitRight, i.hitBottom)) {
									spawnSparks(k.x, k.y, 5, 1, 3, 2, 0, 0, (byte) 1);
									k.visible = false;
									// The player's missile ending here starts the 20-repaint
									// camera hold at the explosion.
									if (k == playerMissile) {
										//keep the camera on the explosion for a while
										rescuing = true;
										rescueX = k.x;
										rescueY = k.y;
										rescueTimer = 20;
										playerMissile = null;
									}
									i.addHealth(-k.damage);
								}
							}
							} else if ((i.state == 10) || (i.state == 9)) {
								//falling aircraft crashes into the ground
								boolean crashed = false;
								// A falling aircraft crashes into a solid tile under its middle or
								// into the bottom of the map.
								if ((pceML != null) && isSolidTile(pceML.sprite.sheetId)) {
									// Stepping back by speedY undoes this tick's fall so the wreck
									// rests above the tile.
									i.baseY -= i.speedY;
									crashed = true;
								} else if (i.baseY == stage.maxPixelY) {
									crashed = true;
								}
								if (crashed) {
									spawnSparks(i.baseX, i.baseY, 5, 5, 3, 2, 0, 0, (byte) 1);
									// The 50-tick wreck countdown runs in states 11 and 12.
									i.wreckTimer = 50;
									// The crashed state is picked from the final falling frame, 39
									// or 41.
									if (i.frame == 39) {
										i.state = 11;
									} else if (i.frame == 41) {
										i.state = 12;
									}
								}
							}
							
							//map coordinates
							i.tileX = i.baseX / stage.tileSize;
							// Tile coordinates feed the enemy AI's map-edge checks on the next
							// tick.
							i.tileY = i.baseY / stage.tileSize;
								
							//shot down, start falling
							if (i.health == 0) {
								// Runway states are given the matching level frame first, so the
								// falling animation starts from a known frame.
								if (i.state == 6) {
									i.frame = 20;
									i.state = 9;
								} else if (i.state == 5) {
									i.frame = 14;
									i.state = 10;
								} else if (i.state == 2) {
									i.state = 9;
								} else if (i.state == 1) {
									i.state = 10;
								}
							}
									
							//damaged aircraft smokes, the more damaged the more often
							if (i.health < 100) {
								// The smoke countdown is capped at current health, so more damage
								// means shorter waits.
								if (i.smokeTimer > i.health) {
									i.smokeTimer = i.health;
								}
								
								i.smokeTimer--;
								// Once expired, smoke waits for the next tick that is a multiple
								// of 20; health 30 smokes about every 40 ticks and health 90 about
								// every 100.
								if ((i.smokeTimer <= 0) && (frameCount % 20 == 0)) {
									spawnSparks(i.baseX, i.baseY, 5, 0, 1, 5, 0, -1, (byte) 0);
									i.smokeTimer = i.health;
								}
							}
						}
					}//per each aircraft
			
					//ground enemies
					for (int n = vehicleCount - 1; n >= 0; n--) {
						// Ground enemies are handled by sprite sheet, each with its own behaviour;
						// destroyed ones are skipped and not counted.
						j = vehicles[n];
						// state 14 marks a destroyed ground enemy; these are skipped and no
						// longer counted.
						if (j.state == 14) continue;
						
						distance = player.baseX - j.x;
						if (distance < 0) distance = -distance;
						
						// Every ground enemy still alive counts towards enemyCount, so the mission
						// needs them all destroyed too.
						enemyCount++;
						// Sheets 6 and 28 wander and aim, sheet 26 fires bullets on a timer, and
						// sheet 27 launches homing missiles.
						switch (j.sprite.sheetId) {
						case 6:
							//pick a random move now and then
							j.moveTimer--;
							if (j.moveTimer <= 0) {
								// One table entry sets both the next 15 to 24 tick duration and
								// the move; for example 47 gives 22 ticks and move 3 (aim).
								j.moveTimer = (byte) (15 + (randomTable[randomIndex] % 10));
								int chn = (randomTable[randomIndex] % 3);
								randomIndex = (randomIndex + 1) % 256;
								if (chn == 0) j.move = 1;
								else if (chn == 1) j.move = 2;
								else j.move = 3;
							}
							switch (j.move) {
							case 1:
								//move left
								j.frame = 0;
								// A step is taken only when the cell 8 px ahead is empty and has
								// ground of a listed type under it; otherwise the enemy reverses.
								if (isClearGround(ground, (j.x - 8) / stage.tileSize, j.y / stage.tileSize)) j.x--;
								else {
									//turn around
									j.move = 2;
								}
								break;
							case 2:
								//move right
								j.frame = 4;
								if (isClearGround(ground, (j.x + 8) / stage.tileSize, j.y / stage.tileSize)) j.x++;
								else {
									//turn around
									j.move = 1;
								}
								break;
							case 3:
								//aim at the player
								if (player.baseY < (j.y - 5)) {
									// Aim frames pick up-left, up or up-right when the player is
									// more than 5 px above; otherwise the enemy faces left or
									// right.
									if (player.baseX < j.x - 20) {
										j.frame = 1;
									} else if (player.baseX > j.x + 20) {
										j.frame = 3;
									} else {
										j.frame = 2;
									}
								} else if (player.baseX <= j.x) {
									j.frame = 0;
								} else {
									j.frame = 4;
								}
								// moveTimer passes 10 once per move cycle, so this fires at most
								// once per chosen aim move.
								if ((distance < 200) && (j.moveTimer == 10)) {
									//shoot ahead of the moving player
									tmpX = player.baseX;
									// The shot leads the player by 0 to 29 px in the player's
									// flight direction; a player standing still is aimed at
									// directly.
									if (player.speedX > 0) {
										tmpX += randomTable[randomIndex] % 30;
										randomIndex = (randomIndex + 1) % 256;
									} else if (player.speedX < 0) { 
										tmpX -= randomTable[randomIndex] % 30;
										randomIndex = (randomIndex + 1) % 256;
									}
									// Enemy bullet: speed 3, lives 60 ticks, starts 3 steps out,
									// 15 damage, aimed at the player and not checked against
									// ground enemies.
									fireBullet(j.x, j.y, tmpX, player.baseY, 3, 60, 3, 15, player, false);
								}
								break;
							default:
								break;
							}
							j.updateBounds();
							break;
						case 26:
							//gun shooting every 50 frames
							if (distance < 200) {
								// The fire countdown runs only while the player is within 200 px,
								// so a far player pauses it.
								j.fireTimer--;
								if (j.fireTimer <= 0) {
									j.fireTimer = 50;
									//shoot ahead of the moving player
									tmpX = player.baseX;
									if (player.speedX > 0) {
										tmpX += randomTable[randomIndex] % 30;
										randomIndex = (randomIndex + 1) % 256;
									} else if (player.speedX < 0) { 
										tmpX -= randomTable[randomIndex] % 30;
										randomIndex = (randomIndex + 1) % 256;
									}
									// A shot every 50 ticks for 10 damage, fired from an offset of
									// 7, 11 px on the sprite.
									fireBullet(j.x + 7, j.y + 11, tmpX, player.baseY, 3, 60, 3, 10, player, false);
								}
							}
							break;
						case 27:
							//rocket launcher
							if (distance < 200) {
								j.fireTimer--;
								if (j.fireTimer <= 0) {
									// Frame 0 is loaded and frame 1 spent: a shot is followed by
									// 100 ticks spent and then 100 ticks loaded, so one missile
									// every 200 ticks while the player is in range.
									if (j.frame == 0) {
										//fire missile
										if (spawnMissile(j.x + 4, j.y + 10, (byte) 2, 25, player) != null) {
											j.frame = 1;
											j.updateBounds();
											j.fireTimer = 100;
											break;
										}
										//try to spawn later
										j.fireTimer = 10;
										// When the missile slot is busy no missile is fired and
										// the launcher tries again after 10 ticks.
										break;
									}
									if (j.frame == 1) {
										//reload
										j.fireTimer = 100;
										// Reloading only swaps the frame back and restarts the
										// countdown.
										j.frame = 0;
										j.updateBounds();
									}
								}
							}							
							break;
						case 28:
							//pick a random move now and then
							j.moveTimer--;
							if (j.moveTimer <= 0) {
								j.moveTimer = (byte) (15 + (randomTable[randomIndex] % 10));
								int chn = (randomTable[randomIndex] % 3);
								randomIndex = (randomIndex + 1) % 256;
								if (chn == 0) j.move = 1;
								else if (chn == 1) j.move = 2;
								else j.move = 3;
							}
							switch (j.move) {
							case 1:
								//walk left
								if (j.frame == 0) {
									// Walking alternates two frames per direction, and a move from
									// any other frame restarts at the first.
									j.frame = 1;
								} else if (j.frame == 1) {
									j.frame = 0;
								} else {
									j.frame = 0;
								}
								if (isClearGround(ground, (j.x - 8) / stage.tileSize, j.y / stage.tileSize)) j.x--;
								else {
									//turn around
									j.move = 2;
								}
								break;
							case 2:
								//walk right
								if (j.frame == 2) {
									j.frame = 3;
								} else if (j.frame == 3) {
									j.frame = 2;
								} else {
									j.frame = 2;
								}
								// Same ground test as for the other wandering type, one pixel per
								// tick.
								if (isClearGround(ground, (j.x + 8) / stage.tileSize, j.y / stage.tileSize)) j.x++;
								else {
									//turn around
									j.move = 1;
								}
								break;
							case 3:
								//aim at the player
								if (player.baseY < (j.y - 10)) {
									if (player.baseX < j.x - 20) {
										j.frame = 4;
									} else if (player.baseX > j.x + 20) {
										j.frame = 5;
									} else {
										j.frame = 6;
									}
								} else if (player.baseX <= j.x) {
									j.frame = 1;
								} else {
									j.frame = 3;
								}
								// This type fires from 150 px with weaker bullets: 40 ticks of
								// range, 1 step out, 5 damage.
								if ((distance < 150) && (j.moveTimer == 10)) {
									//shoot ahead of the moving player
									tmpX = player.baseX;
									if (player.speedX > 0) {
										tmpX += randomTable[randomIndex] % 30;
										randomIndex = (randomIndex + 1) % 256;
									} else if (player.speedX < 0) { 
										tmpX -= randomTable[randomIndex] % 30;
										randomIndex = (randomIndex + 1) % 256;
									}
									// Like other enemy shots, the bullet is not checked against
									// ground enemies.
									fireBullet(j.x, j.y, tmpX, player.baseY, 3, 40, 1, 5, player, false);
								}
								break;
							default:
								break;
							}
							j.updateBounds();
							break;
						default:
							break;
						}
						
						//destroyed
						if (j.health == 0) {
							// Sparks start from the centre of the bounds.
							int posX = (j.left + j.right)/2, posY = (j.top + j.bottom)/2;
							// One type dies without an explosion and only drops by 3 px.
							if (j.sprite.sheetId != 28) {
								spawnSparks(posX, posY, 5, 1, 3, 2, 0, 0, (byte) 1);
								spawnSparks(posX, posY, 10, 1, 3, 10, 0, -1, (byte) 0);
							}
							// State 14 stops all updates and counting for this enemy from the next
							// tick on.
							j.state = 14;
							if (j.sprite.sheetId == 6) j.frame = 5;
							else if (j.sprite.sheetId == 26) j.frame = 1;
							else if (j.sprite.sheetId == 27) j.frame = 2;
							else if (j.sprite.sheetId == 28) {
								//fall down
								j.y += 3;
								// The drop of 3 px happens once, on the tick the enemy dies.
								j.frame = 7;
							}
							j.updateBounds();
						}
					}//per each ground enemy
					
					//move bullets
					for (int m = bullets.length - 1; m >= 0; m--) {
						k = bullets[m];
						if (!k.visible) continue;
						//16.16 fixed point position
						k.fixedX += k.dirX;
						// Position is kept as 16.16 fixed point so sub-pixel speeds add up; for
						// example, 100 << 16 plus a speed of 3 << 16 gives x = 103 after one step.
						k.fixedY += k.dirY;
						// Shifting right by 16 drops the fraction to get whole pixels.
						k.x = (int) (k.fixedX >> 16);
						k.y = (int) (k.fixedY >> 16);
								
						boolean hit = false;
						boolean explode = false;
							
						// Leaving the map ends a bullet quietly, without an explosion.
						if (k.x >= stage.maxPixelX) {
							k.x = stage.maxPixelX;
							hit = true;
						} else if (k.x < 0) {
							k.x = 0;
							hit = true;
						}
						if (k.y >= stage.maxPixelY) {
							k.y = stage.maxPixelY;
							hit = true;
						} else if (k.y < 0) {
							k.y = 0;
							hit = true;
						}
								
						k.updateBounds();
								
						// Only blocked bullets, which fireGun gives to the player, are tested
						// against ground enemies once they reach groundLevel.
						if ((!hit) && (k.hitBottom >= groundLevel) && (k.blocked)) {
							//ground enemies hit detection
							for (int zi = vehicleCount - 1; zi >= 0; --zi) {
								if ((vehicles[zi].state != 14) && 
									rectsOverlap(vehicles[zi].left, vehicles[zi].top, vehicles[zi].right, vehicles[zi].bottom,
											k.hitLeft, k.hitTop, k.hitRight, k.hitBottom)) {
									hit = true;
									explode = true;
									// A blocked bullet with a target explodes on a vehicle without
									// harming it.
									if (k.target == null) {
										vehicles[zi].adjustHealth(-k.damage);
									}
									break;
								}
							}
						}
									
						if (!hit) {
							//cell hit detection
							tmpX = k.x / stage.tileSize;
							// Terrain is hit only if the bullet's point lies in the solid part of
							// its cell, measured as in the player crash test.
							tmpY = k.y / stage.tileSize;
							cell = ground.cells[tmpX][tmpY];
							if (cell != null) {
								x1 = cell.column * stage.tileSize;
								y1 = cell.row * stage.tileSize;
								// Bounds are inclusive, so a point exactly on the edge of the
								// solid area counts.
								if (pointInRect(x1 + cell.sprite.frames[0].spacing, y1 + cell.sprite.frames[0].margin,
										x1 + cell.sprite.frames[0].imageWidth, y1 + cell.sprite.frames[0].imageHeight, k.x, k.y)) {
									hit = true;
									explode = true;
								}
							}
						}
									
						if (hit) {
							k.visible = false;
							if (explode) {
								spawnSparks(k.x, k.y, 5, 1, 1, 2, 0, 0, (byte) 1);
							}
						}
						
						//out of range
						k.timerB--;
						// The range countdown also runs on the tick a bullet hits, which does no
						// harm since the bullet is already invisible.
						if (k.timerB == 0) {
							k.visible = false;
						}
					}//per each live bullet
							
					//move bomb
					if (bomber.visible) {
						// Every 5 ticks the bomb tilts one pose and falls 1 px per tick faster;
						// from speed 1 it reaches the cap of 3 after 10 ticks.
						bomber.timerB--;
						if (bomber.timerB == 0) {
							bomber.timerB = 5;
							//tilt the bomb and speed up its fall
							if (bomber.pose == 0) {
								bomber.speedY++;
								bomber.pose = 1;
							} else if (bomber.pose == 1) {
								bomber.speedY++;
								bomber.pose = 2;
							} else if (bomber.pose == 3) {
								bomber.speedY++;
								bomber.pose = 4;
							} else if (bomber.pose == 4) {
								bomber.speedY++;
								bomber.pose = 5;
							}
						}
									
						// The bomb keeps the horizontal speed of the aircraft that dropped it.
						bomber.x += bomber.speedX;
						bomber.y += bomber.speedY;
									
						boolean hit = false;
									
						// The sides only clamp the bomb; only the bottom of the map or a hit ends
						// it.
						if (bomber.x >= stage.maxPixelX) {
							bomber.x = stage.maxPixelX;
						} else if (bomber.x < 0) {
							bomber.x = 0;
						}
									
						// Reaching the bottom of the map detonates the bomb without damage.
						if (bomber.y >= stage.maxPixelY) {
							bomber.y = stage.maxPixelY;
							hit = true;
						}
								
						bomber.updateBounds();
								
						// A direct hit deals 100 damage to the first overlapping ground enemy.
						if ((!hit) && (bomber.hitBottom >= groundLevel)) {
							//direct hit on a ground enemy
							for (int zi = vehicleCount - 1; zi >= 0; --zi) {
								if ((vehicles[zi].state != 14) && 
								rectsOverlap(vehicles[zi].left, vehicles[zi].top, vehicles[zi].right, vehicles[zi].bottom,
										bomber.hitLeft, bomber.hitTop, bomber.hitRight, bomber.hitBottom)) {
									hit = true;
									// Only one ground enemy takes the direct hit, because the loop
									// breaks here.
									vehicles[zi].adjustHealth(-100);
									break;
								}
							}
						}
									
						// Terrain impact is tested only when no ground enemy was hit directly.
						if (!hit) {
							//cell hit detection
							tmpX = bomber.x / stage.tileSize;
							tmpY = bomber.y / stage.tileSize;
							cell = ground.cells[tmpX][tmpY];
							if (cell != null) {
								x1 = cell.column * stage.tileSize;
								y1 = cell.row * stage.tileSize;
								if (pointInRect(x1 + cell.sprite.frames[0].spacing, y1 + cell.sprite.frames[0].margin,
										x1 + cell.sprite.frames[0].imageWidth, y1 + cell.sprite.frames[0].imageHeight, bomber.x, bomber.y)) {
									hit = true;
									// Splash damage needs the bomb at ground level and hits every
									// ground enemy within 5 px of the bomb's box.
									if (bomber.hitBottom >= groundLevel) {
										//splash damage to nearby ground enemies
										for (int zi = vehicleCount - 1; zi >= 0; --zi) {
											if ((vehicles[zi].state != 14) &&
											rectsOverlap(vehicles[zi].left, vehicles[zi].top, vehicles[zi].right, vehicles[zi].bottom,
													bomber.hitLeft - 5, bomber.hitTop - 5, bomber.hitRight + 5, bomber.hitBottom + 5)) {
												// Splash damage is 10, a tenth of a direct hit.
												vehicles[zi].adjustHealth(-10);
											}
										}
									}
								}
							}
						}
						
						if (hit) {
							bomber.visible = false;
							spawnSparks(bomber.x, bomber.y, 5, 1, 3, 2, 0, 0, (byte) 1);
						}
					}//live bomb
							
					//animate particles
					for (int m = sparks.length - 1; m >= 0; --m) {
						p = sparks[m];
						if (!p.active) continue;
						// Each step lasts maxAge ticks; after the last tick of a step the step
						// grows and the countdown restarts.
						p.length--;
								
						// Example with duration 2 starting at step -2: the particle lives 5 steps
						// of 2 ticks, 10 ticks in all, and turns off when the step reaches age 3.
						if (p.length <= 0) {
							p.step++;
							p.length = p.maxAge;
						}
										
						// Smoke spawns with offsetY -1, so it rises 1 px every tick.
						p.startY += p.offsetY;
						
						// age is always 3 from spawnSparks, so negative start steps from rise only
						// lengthen the life.
						if (p.step == p.age) {
							p.active = false;
						}
					}//per each live particle
							
					//move the targeting reticle
					if (reticle.visible) {
						// The reticle moves by its own speeds, which change by 1 per tick towards
						// the aim point within -5 to 5, so it drifts and overshoots rather than
						// snapping.
						reticle.originX += reticle.frame;
						reticle.originY += reticle.type;
								
						// With a target the reticle homes on the enemy; without one it stays 30 px
						// ahead of the player.
						if (target != null) {
							//steer towards the target
							if ((target.baseX > reticle.originX) && 
									(reticle.frame < 5)) {
								reticle.frame++;
							} else if ((target.baseX < reticle.originX) && 
									(reticle.frame > -5)) {
								reticle.frame--;
							}
							
							if ((target.baseY > reticle.originY) && 
									(reticle.type < 5)) {
								reticle.type++;
							} else if ((target.baseY < reticle.originY) &&
											(reticle.type > -5)) {
								reticle.type--;
							}
							
							// Within 3 px of the target the reticle sticks to it and takes its
							// speed, so it then moves with the enemy.
							if (pointInRect(target.baseX - 3, target.baseY - 3,
									target.baseX + 3, target.baseY + 3, 
									reticle.originX, reticle.originY)) {
								//stick to the target
								reticle.originX = target.baseX;
								// Sticking is tested every tick, so a target that gets away drops
								// the lock.
								reticle.originY = target.baseY;
								reticle.frame = target.speedX;
								reticle.type = target.speedY;
								//locked only when the target is ahead of the player
								if (((player.speedX > 0) && 
										(target.baseX > (player.baseX + 5))) ||
										((player.speedX < 0) && 
												(target.baseX < (player.baseX - 5)))) {
									// A lock also needs the target more than 5 px ahead of the
									// player's direction of travel; a player standing still never
									// locks.
									reticle.locked = true;
									reticle.target = target;
								} else {
									reticle.locked = false;
									reticle.target = null;
								}
							} else {
								reticle.locked = false;
								reticle.target = null;
							}
						} else {
							//no target, stay ahead of the player
							tmpX = player.baseX;
							// With the player not moving horizontally the reticle heads for the
							// player itself.
							tmpY = player.baseY;
							if (player.speedX > 0) {
								tmpX = player.baseX + 30;
								tmpY = player.baseY; 
							} else if (player.speedX < 0) {
								tmpX = player.baseX - 30;
								tmpY = player.baseY; 
							}
							
							if ((tmpX > reticle.originX) && 
									(reticle.frame < 5)) {
								reticle.frame++;
							} else if ((tmpX < reticle.originX) && 
									(reticle.frame > -5)) {
								reticle.frame--;
							}
							
							if ((tmpY > reticle.originY) && 
									(reticle.type < 5)) {
								reticle.type++;
							} else if ((tmpY < reticle.originY) &&
											(reticle.type > -5)) {
								reticle.type--;
							}
						}
						//timeout
						reticle.ttl--;
						// ttl is 100 on launch, so an unused search ends after 100 ticks.
						if (reticle.ttl == 0) {
							reticle.visible = false;
						}
					}//reticle
							
					// Recomputed below from the missiles now homing on the player.
					targetWarning = false;
					
					//move missiles
					for (int m = missiles.length - 1; m >= 0; m--) {
						k = missiles[m];
						if (!k.visible) continue;
					
						//guidance time
						if (k.timerB > 0) {
							// timerB counts guidance ticks left: 50 for sideways launches, 80 for
							// upward ones.
							k.timerB--;
						}
							
						// A missile steers only while it has a target and guidance time left.
						if ((k.target != null) &&
								(k.timerB > 0)) {
							int deltaY = k.target.baseY - k.y;
							int deltaX = k.target.baseX - k.x;
								
							// An upward missile climbs at -2 until it is at or above the target's
							// height, then becomes a sideways missile towards the side where the
							// target is.
							if (k.kind == 2) {
								//launched upwards, turn when at the target's height
								if (k.speedY > -2) k.speedY--;
								// Until that switch kind stays 2, which neither horizontal branch
								// below handles, so the climb is straight up.
								if ((k.speedY == -2) && (k.y <= k.target.baseY)) {
									if (k.target.baseX > k.x) k.kind = 1;
									else k.kind = 0;
								}
							} else if ((deltaY > 1) && (k.speedY < 2)) {
								// Vertical homing holds speedY in -2..2 with a 1 px dead band.
								k.speedY++;
							} else if ((deltaY < -1) && (k.speedY > -2)) {
								// The dead band of 1 px on each side stops the missile from
								// flickering up and down when level with its target.
								k.speedY--;
							} else if (k.speedY > 0) {
								k.speedY--;
							} else if (k.speedY < 0) {
								k.speedY++;
							}
							
							// Horizontal speed ramps by 1 per tick up to 5 either way.
							if (k.kind == 1) {
								if (k.speedX < 5) k.speedX++;
								// The direction flips only when the target is more than 50 px
								// behind; from full speed the missile then needs 10 ticks to
								// reverse.
								if (deltaX < -50) k.kind = 0;
							} else if (k.kind == 0) {
								if (k.speedX > -5) k.speedX--;
								if (deltaX > 50) k.kind = 1;
							}
							
							if (k.speedX < 0) k.pose = 1;
							else if (k.speedX > 0) k.pose = 0;
							
							//smoke trail
							if (frameCount % 5 == 0) {
								// A smoke puff every 5 ticks while guided.
								spawnSparks(k.x, k.y, 1, 1, 1, 3, 0, -1, (byte) 0);
							}
									
							// The warning covers only guided flight; a missile falling after its
							// guidance ends no longer raises it.
							if (k.target == player) {
								targetWarning = true;
							}	
						} else if ((k.timerB == 0) && (k.speedY < 3)) {
							//out of fuel, falls down
							k.speedY++;
						}
									
						// After guidance, the missile keeps its horizontal speed while falling
						// faster up to 3 px per tick.
						k.x += k.speedX;
						k.y += k.speedY;
									
						boolean hit = false;
									
						if (k.x >= stage.maxPixelX) {
							k.x = stage.maxPixelX;
							hit = true;
						} else if (k.x < 0) {
							k.x = 0;
							hit = true;
						}
									
						// The sides and the bottom end a missile, but the top edge only clamps it.
						if (k.y >= stage.maxPixelY) {
							k.y = stage.maxPixelY;
							hit = true;
						} else if (k.y < 0) {
							// A missile at the top edge keeps flying along it.
							k.y = 0;
						}
									
						//cell hit detection
						if (!hit) {
							// Terrain hit uses the same solid-area point test as bullets and the
							// bomb.
							tmpX = k.x / stage.tileSize;
							tmpY = k.y / stage.tileSize;
							cell = ground.cells[tmpX][tmpY];
							if (cell != null) {
								x1 = cell.column * stage.tileSize;
								y1 = cell.row * stage.tileSize;
								if (pointInRect(x1 + cell.sprite.frames[0].spacing, y1 + cell.sprite.frames[0].margin,
										x1 + cell.sprite.frames[0].imageWidth, y1 + cell.sprite.frames[0].imageHeight, k.x, k.y)) {
									hit = true;
								}
							}
						}
									
						if (hit) {
							k.visible = false;
							// Ending the player's missile starts the camera hold on its explosion,
							// as a hit on an aircraft does.
							if (k == playerMissile) {
								//keep the camera on the explosion for a while
								rescuing = true;
								rescueX = k.x;
								rescueY = k.y;
								rescueTimer = 20;
								playerMissile = null;
							}
							spawnSparks(k.x, k.y, 5, 1, 3, 2, 0, 0, (byte) 1);
						}
					}//per each live missile
							
					// allDestroyed is only ever set here; resetLevel clears it.
					if (enemyCount == 0) {
						allDestroyed = true;
					}//killed all enemies
					
					break;
				//pause menu
				case 3:
					// Same key handling as the main menu: any action key picks the selected item,
					// and up and down move one step per press.
					if (softKeyHeld || bombHeld || gunHeld || rocketHeld) {
						String itemValue = menu.getSelectedValue();
						// Continue only drops the menu; play resumes on the next tick.
						if (itemValue.equals("continue")) {
							menu.dispose();
							menu = null;
							System.gc();
							screenState = 2;
						} else if (itemValue.equals("restart")) {
							menu.dispose();
							menu = null;
							System.gc();
							// Restart resets this level in place without reloading it.
							resetLevel();
							screenState = 2;
						} else if (itemValue.equals("abort")) {
							menu.dispose();
							menu = null;
							System.gc();
							// Abort uses loader stage 2, which leads back to the title screen.
							transition = new LevelLoader(this, 2, 100);
							//map transition
							screenState = 4;
							needsRedraw = true;
						}//menu action
						softKeyHeld = false;
						bombHeld = false;
						gunHeld = false;
						rocketHeld = false;
					} else if (upHeld) {
						menu.selectPrevious();
						upHeld = false;
					} else if (downHeld) {
						menu.selectNext();
						downHeld = false;
					} //keys pressed
					break;
				//map transition
				case 4:
					// Until loading starts, the loader waits for paint to set shown; this break
					// keeps the loader from starting before the first loader frame is painted.
					if (!transition.started) {
						// Transition handshake: paint sets shown on the first frame with
						// progress 0, then each frame frees one resource and breaks so the bar can
						// repaint, and loading starts only when nothing is left to free.
						if (transition.shown) {
							//free memory one piece per frame before loading
							if ((transition.stage == 1) || 
								(transition.stage == 2) || 
								(transition.stage == 3) || 
								(transition.stage == 4) || 
								(transition.stage == 5) ||
								(transition.stage == 6)) {
								// There is no break after the splash, so the splash and the next
								// item can both be freed in one tick.
								if (splashImage != null) {
									splashImage = null;
									System.gc();
									transition.advanceProgress();
								}
								// Each remaining release breaks out, so one resource is freed per
								// tick and the bar repaints between them.
								if (menu != null) {
									menu.dispose();
									menu = null;
									System.gc();
									transition.advanceProgress();
									break;
								}
								if (camera != null) {
									camera = null;
									System.gc();
									transition.advanceProgress();
									break;
								}
								if (missiles != null) {
									// Targets are dropped before the slots, so no missile keeps an
									// aircraft reachable.
									for (int y = missiles.length - 1; y >= 0; --y) {
										missiles[y].target = null;
										missiles[y] = null;
									}
									missiles = null;
									System.gc();
									// Progress steps of 4 and 2 for each freed resource fill the
									// bar while memory is released.
									transition.addProgress(4);
									break;
								}
								if (reticle != null) {
									reticle.target = null;
									reticle = null;
									System.gc();
									transition.addProgress(4);
									break;
								}
								if (aircraft != null) {
									// clearAircraft also drops player and target, which is why
									// play cannot resume until the loader rebuilds them.
									clearAircraft();
									System.gc();
									transition.addProgress(4);
									break;
								}
								if (vehicles != null) {
									clearVehicles();
									System.gc();
									transition.addProgress(4);
									break;
								}
								if (stage != null) {
									// The map is closed before being dropped.
									stage.close();
									stage = null;
									System.gc();
									transition.addProgress(4);
									break;
								}
								if (sparks != null) {
									for (int y = 0; y < sparks.length; ++y) {
										sparks[y] = null;
									}
									sparks = null;
									System.gc();
									transition.addProgress(4);
									break;
								}
								if (bullets != null) {
									for (int y = 0; y < bullets.length; ++y) {
										bullets[y].target = null;
										bullets[y] = null;
									}
									bullets = null;
									System.gc();
									transition.addProgress(4);
									break;
								}
								if (bomber != null) {
									bomber.target = null;
									bomber = null;
									System.gc();
									transition.addProgress(4);
									break;
								}
								if (missionImage != null) {
									missionImage = null;
									System.gc();
									transition.addProgress(4);
									break;
								}
								if (completeImage != null) {
									completeImage = null;
									System.gc();
									transition.addProgress(4);
									break;
								}
								if (gameOverImage != null) {
									gameOverImage = null;
									System.gc();
									transition.addProgress(4);
									break;
								}
								// The HUD images come last with smaller progress steps.
								if (healthIcon != null) {
									healthIcon = null;
									System.gc();
									transition.addProgress(2);
									break;
								}
								if (targetIcon != null) {
									targetIcon = null;
									System.gc();
									transition.addProgress(2);
									break;
								}
								if (healthBarIcon != null) {
									healthBarIcon = null;
									healthBarGraphics = null;
									System.gc();
									transition.addProgress(2);
									break;
								}
								if (targetHealthBarIcon != null) {
									targetHealthBarIcon = null;
									targetHealthBarGraphics = null;
									System.gc();
									transition.addProgress(2);
									break;
								}
								if (livesIcon != null) {
									livesIcon = null;
									livesGraphics = null;
									System.gc();
									transition.addProgress(2);
									break;
								}
								if (bombIcon != null) {
									bombIcon = null;
									bombGraphics = null;
									System.gc();
									transition.addProgress(2);
									break;
								}
								if (gunAmmoIcon != null) {
									gunAmmoIcon = null;
									gunAmmoGraphics = null;
									System.gc();
									transition.addProgress(2);
									break;
								}
								if (rocketIcon != null) {
									rocketIcon = null;
									rocketGraphics = null;
									System.gc();
									transition.addProgress(2);
									break;
								}
							}
							//memory freed, start loading
							transition.startLoading();
						}
						break;
					}
					// loaded comes from the loader and ready from paint, so the switch waits for
					// one painted frame after the load.
					if (transition.loaded && transition.ready) {
						//go to next screen
						if (transition.stage == 1) {
							// Loader stages map to screens: 1 and 5 to play, 2 to the title, 3 to
							// mission failed, 4 to mission complete, 6 to game won.
							screenState = 2;
						} else if (transition.stage == 2) {
							screenState = 0;
						} else if (transition.stage == 3) {
							screenState = 5;
						} else if (transition.stage == 4) {
							screenState = 6;
						} else if (transition.stage == 5) {
							screenState = 2;
						} else if (transition.stage == 6) {
							screenState = 7;
						}
						// Dropping the transition lets paint draw the new screen again instead of
						// the loader.
						transition.release();
						transition = null;
						needsRedraw = true;
					}//level loaded
					break;
				//mission failed
				case 5:
					if (softKeyHeld || bombHeld || gunHeld || rocketHeld) {
						// Play again uses loader stage 5, which returns to play with the landing
						// count unchanged.
						transition = new LevelLoader(this, 5, 200);
						//map transition
						screenState = 4;
						softKeyHeld = false;
						bombHeld = false;
						gunHeld = false;
						rocketHeld = false;
					}
					break;
				//mission complete
				case 6:
					if (softKeyHeld || bombHeld || gunHeld || rocketHeld) {
						// New games start at 1 and each completed mission adds one, so the sixth
						// completed mission brings landings to 7, which exceeds maxLandings and
						// wins the game.
						if (landings > maxLandings) {
							//game won
							transition = new LevelLoader(this, 6, 100);
							screenState = 4;
						} else {
							//next mission
							transition = new LevelLoader(this, 1, 200);
							screenState = 4;
						}
						softKeyHeld = false;
						bombHeld = false;
						gunHeld = false;
						rocketHeld = false;
					}
					break;
				//game won
				case 7:
					if (softKeyHeld || bombHeld || gunHeld || rocketHeld) {
						//back to title
						transition = new LevelLoader(this, 2, 100);
						// After the game is won, loader stage 2 goes back to the title.
						screenState = 4;
						softKeyHeld = false;
						bombHeld = false;
						gunHeld = false;
						rocketHeld = false;
					}
					break;
				//first splash screen
				case 8:
					//wait some time
					if (frameCount * MSPF > 5000) {
						//change to second splash screen
						splashImage = null;
						// The first splash stays until frameCount * 125 exceeds 5000, that is, on
						// tick 41 after about 5 seconds; its image is dropped before the second
						// one loads.
						System.gc();
						try {
							splashImage = Image.createImage("/spitfire_splash.png");
						} catch (IOException e) {
						}
						// A missing second splash leaves splashImage null, so the title screen
						// shows only the black background.
						backgroundColor = 0x000000;
						screenState = 0;
						needsRedraw = true;
					}
					break;
				default:
					break;
				}//canvas state
				
				//draw the image buffer to the display
				this.repaint();
				//flush graphics
				this.serviceRepaints();

			}
			else {
				//too early for the next frame
				Thread.yield();
			}
		}//keep thread alive
			
		// requestStop leaves exitRequested false, so stopping that way does not destroy the
		// application.
		if (exitRequested) {
			// destroyApp runs on the game thread after the loop has ended.
			midlet.destroyApp(false);
		}
	}//thread run
	
	//is rectangle1 overlapping rectangle2
	boolean rectsOverlap(int rect1X1, int rect1Y1, int rect1X2, int rect1Y2, int rect2X1, int rect2Y1, int rect2X2, int rect2Y2) {
		// Edges are inclusive: rectangles that only touch, such as 0..5 and 5..9, count as
		// overlapping.
		if (rect1X2 < rect2X1) return false;
		if (rect1X1 > rect2X2) return false;
		if (rect1Y2 < rect2Y1) return false;
		if (rect1Y1 > rect2Y2) return false;
		return true;
	}
	
	//is point in rectangle
	boolean pointInRect(int rect2X1, int rect2Y1, int rect2X2, int rect2Y2, int pointX, int pointY) {
		// Inclusive on all four sides, like rectsOverlap.
		if (pointX < rect2X1) return false;
		if (pointX > rect2X2) return false;
		if (pointY < rect2Y1) return false;
		if (pointY > rect2Y2) return false;
		return true;
	}

	//generate a number of particles in given area
	void spawnSparks(int startX, int startY, int range, int rise, int count, int duration, int offsetX, int offsetY, byte type) {
		// Fills count ring slots in turn from nextSparkSlot and overwrites live particles unless
		// type is 0.
		Particle p;
		int tmp;
		int tmpY;
		while (count > 0) {
			//type 0 particles never overwrite a live one
			if ((sparks[nextSparkSlot].active) && (type == 0)) { 
				// Type 0 gives up as soon as the next slot is still live, skipping the rest of the
				// count, so trails and smoke never replace explosions.
				return;
			}
			p = sparks[nextSparkSlot];
			if (range > 0) {
				// The offset is up to range - 1 px each way, and the sign comes from the parity of
				// the same table entry.
				tmp = randomTable[randomIndex] % range;
				if ((randomTable[randomIndex] % 2) == 0) tmp = -tmp;
				p.startX = startX + tmp;
				randomIndex = (randomIndex + 1) % 256;
				tmpY = randomTable[randomIndex] % range;
				if ((randomTable[randomIndex] % 2) == 0) tmpY = -tmpY;
				p.startY = startY + tmpY;
				randomIndex = (randomIndex + 1) % 256;
			}
			else {
				p.startX = startX;
				p.startY = startY;
			}
			if (rise != 0) {
				// A non-zero rise starts the step between 0 and -(rise - 1), which delays the end
				// of the particle's life by up to rise - 1 steps.
				p.step = -(randomTable[randomIndex] % rise);
				randomIndex = (randomIndex + 1) % 256;
			}
			else {
				p.step = 0;
			}
			p.maxAge = duration;
			p.length = duration;
			// Every particle ends when its step reaches 3.
			p.age = 3;
			p.offsetX = offsetX;
			p.offsetY = offsetY;
			p.active = true;
			p.type = type;
			count--;
			//go to next slot
			nextSparkSlot++;
			// The ring wraps, so with a full pool the oldest slots are reused first.
			if (nextSparkSlot == sparks.length) nextSparkSlot = 0;			
		}
	}
	
	//disable all particles
	void clearSparks() {
		// Only deactivates particles; the objects stay in the pool for reuse.
		for (int i = sparks.length - 1; i >= 0; i--) {
			sparks[i].active = false;
		}
	}
	
	//disable all sprites in the array
	void deactivateAll(Sprite[] a) {
		// Used by resetLevel on the bullet and missile pools.
		for (int i = a.length - 1; i >= 0; i--) {
			a[i].visible = false;
		}
	}

	//fire bullet
	void fireBullet(int startX, int startY, int targetX, int targetY, int speed, int range, int stepsAhead, int damage, Actor target, boolean blocked) {
		// Only the current ring slot is tried; if it is still in flight the shot is dropped and
		// the ring does not advance.
		if (bullets[nextBulletSlot].visible) return;
	
		long vx, vy, motion;
		// sx and sy point from the shooter to the aim point; their length only sets the direction,
		// since the speed is normalised below.
		long sx = targetX - startX;
		long sy = targetY - startY;
				
		//approximate distance without square root
		vx = sx;
		if (vx < 0) vx = -vx;
		vy = sy;
		if (vy < 0) vy = -vy;
		// Distance is approximated as the larger delta plus half the smaller one.
		motion = vx + vy;
		vx = Math.min(vx, vy);
		// Example sx 10, sy -4: 10 + 4 = 14, minus 4 / 2 gives 12 against a true 10.77.
		motion -= vx/2;
		motion <<= 16;
		//same position, no direction
		if (motion == 0) return;
		
		//16.16 fixed point speed per distance unit
		long multiplier = (speed << 16);
		// speed is moved to 32 fractional bits so that dividing by the 16.16 distance leaves a
		// 16.16 factor per unit of delta.
		multiplier <<= 16;
		// In the example, 3 * 2^32 / (12 << 16) gives 16384, a quarter pixel per unit of delta.
		multiplier /= motion;
				
		vx = sx << 16;
		vy = sy << 16;
		motion = vx >> 16; 
		// Each delta times the factor gives a 16.16 step; the example gives 10 * 16384 = 2.5 px
		// and -4 * 16384 = -1 px per tick, about 2.7 px per tick in all.
		motion *= multiplier; 
		vx = motion;
		motion = vy >> 16; 
		motion *= multiplier;
		vy = motion;
						
		//start position in 16.16 fixed point
		bullets[nextBulletSlot].fixedX = startX << 16;
		// The start is moved stepsAhead steps along the direction so that the bullet starts clear
		// of the shooter.
		bullets[nextBulletSlot].fixedY = startY << 16;
		
		bullets[nextBulletSlot].dirX = vx;
		bullets[nextBulletSlot].dirY = vy;
		
		//move the bullet some steps ahead of the shooter
		vx = vx * (stepsAhead << 16);
		// Multiplying by stepsAhead << 16 and shifting back by 16 equals multiplying by
		// stepsAhead.
		vy = vy * (stepsAhead << 16);
		bullets[nextBulletSlot].fixedX += vx >> 16;
		bullets[nextBulletSlot].fixedY += vy >> 16;
		
		bullets[nextBulletSlot].damage = damage;
		bullets[nextBulletSlot].target = target;
		// range is stored as a byte tick countdown; the callers here pass 40 to 60.
		bullets[nextBulletSlot].timerB = (byte) range;
		bullets[nextBulletSlot].visible = true;
		// blocked bullets are the ones tested against ground enemies in the bullet loop.
		bullets[nextBulletSlot].blocked = blocked;
		
		nextBulletSlot++;
		// The ring wraps, so shots reuse slots in turn.
		if (nextBulletSlot == bullets.length) nextBulletSlot = 0;
	}	
	
	//drop the bomb
	void spawnBomber(int startX, int startY, byte startSpeedX, byte facing) {
		// Facing 0 uses poses 3..5, otherwise 0..2; startSpeedX becomes the horizontal speed.
		bomber.x = startX;
		// The bomb starts at the given point, which the only caller sets to the bottom of the
		// aircraft's current frame.
		bomber.y = startY;
		bomber.kind = facing;
		if (facing == 0) {
			bomber.pose = 3;
		} else {
			bomber.pose = 0;
		}
		bomber.speedX = startSpeedX;
		// The fall starts at 1 px per tick and the move loop speeds it up.
		bomber.speedY = 1;
		// First tilt after 5 ticks.
		bomber.timerB = 5;
		bomber.visible = true;
		bomber.blocked = true;
	}
	
	//fire missile, return created instance
	Sprite spawnMissile(int startX, int startY, byte direction, int damage, Actor target) {
		// Only the next ring slot is checked; null tells the caller that nothing was fired, and
		// the ring stays put.
		if (missiles[nextMissileSlot].visible) return null;
		Sprite k = missiles[nextMissileSlot];
		k.x = startX;
		k.y = startY;
		
		// The direction argument is 0 left, 1 right, or any other value up with 80 guidance frames
		// instead of 50.
		k.kind = direction;
		if (direction == 0) { 			
			//left
			k.pose = 1;
			k.speedX = -5;
			// Sideways missiles get 50 guidance ticks at 5 px per tick from launch.
			k.timerB = 50;
		} else if (direction == 1) {
			//right
			k.pose = 0;
			k.speedX = 5;
			k.timerB = 50;
		} else {
			//up
			k.pose = 2;
			k.speedX = 0;
			k.speedY = 0;
			// Upward missiles start at rest and gain climb speed in the guidance loop.
			k.timerB = 80;
		}
		k.speedY = 0;
		// The target is homed on until guidance runs out; a null target means unguided flight.
		k.target = target;
		k.damage = damage;
		k.visible = true;
		k.blocked = true;
		
		nextMissileSlot++;
		// Both enemy and player missiles share this ring.
		if (nextMissileSlot == missiles.length) nextMissileSlot = 0;
		
		return k;
	}	

	//number drawn by graphics methods
	void drawNumber(int value, int atX, int atY, Graphics g, int pad) {
		// Two digits 5 px apart for values from 10 up; for example 42 draws 4 at atX and 2 at atX
		// + 5.
		if (value >= 10) {
			int left = value / 10;
			int right = value - left * 10;
			drawDigit(left, atX, atY, g);
			drawDigit(right, atX + 5, atY, g);
		} else if (pad == 1) {
			// pad 1 draws a single digit at atX for values below 10.
			drawDigit(value, atX, atY, g);
		} else if (pad == 2) {
			// pad 2 adds a leading zero, so both digit positions are always filled.
			drawDigit(0, atX, atY, g);
			drawDigit(value, atX + 5, atY, g);						
		}
	}
	
	//draw a 4x5 digit with lines
	void drawDigit(int value, int atX, int atY, Graphics g) {
		// Digits are drawn from single-pixel lines in a 4 by 5 box; values outside 0 to 9 draw
		// nothing.
		switch (value) {
		case 0:
			//high +
			g.drawLine(atX + 0, atY + 0, atX + 3, atY + 0);
			//low +
			g.drawLine(atX + 0, atY + 4, atX + 3, atY + 4);
			//height
			g.drawLine(atX + 0, atY + 1, atX + 0, atY + 3);
			g.drawLine(atX + 3, atY + 1, atX + 3, atY + 3);
			break;
		case 1:
			//height
			g.drawLine(atX + 3, atY + 0, atX + 3, atY + 4);
			break;
		case 2:
			//horizontal
			g.drawLine(atX + 0, atY + 0, atX + 3, atY + 0);
			g.drawLine(atX + 0, atY + 2, atX + 3, atY + 2);
			g.drawLine(atX + 0, atY + 4, atX + 3, atY + 4);
			//right top
			g.drawLine(atX + 3, atY + 1, atX + 3, atY + 1);
			//left bottom
			g.drawLine(atX + 0, atY + 3, atX + 0, atY + 3);
			break;
		case 3:
			//high +
			g.drawLine(atX + 0, atY + 0, atX + 3, atY + 0);
			//mid +
			g.drawLine(atX + 0, atY + 2, atX + 3, atY + 2);
			//low +
			g.drawLine(atX + 0, atY + 4, atX + 3, atY + 4);
			//right top
			g.drawLine(atX + 3, atY + 1, atX + 3, atY + 1);
			//right bottom
			g.drawLine(atX + 3, atY + 3, atX + 3, atY + 3);
			break;
		case 4:
			//left column
			g.drawLine(atX + 0, atY + 0, atX + 0, atY + 2);
			//right column
			g.drawLine(atX + 3, atY + 0, atX + 3, atY + 4);
			//mid row
			g.drawLine(atX + 1, atY + 2, atX + 2, atY + 2);
			break;
		case 5:
			//high +
			g.drawLine(atX + 0, atY + 0, atX + 3, atY + 0);
			//mid +
			g.drawLine(atX + 0, atY + 2, atX + 3, atY + 2);
			//low +
			g.drawLine(atX + 0, atY + 4, atX + 3, atY + 4);
			//left top
			g.drawLine(atX + 0, atY + 1, atX + 0, atY + 1);
			//right bottom
			g.drawLine(atX + 3, atY + 3, atX + 3, atY + 3);
			break;
		case 6:
			//high +
			g.drawLine(atX + 0, atY + 0, atX + 3, atY + 0);
			//mid +
			g.drawLine(atX + 0, atY + 2, atX + 3, atY + 2);
			//low +
			g.drawLine(atX + 0, atY + 4, atX + 3, atY + 4);
			//left top
			g.drawLine(atX + 0, atY + 1, atX + 0, atY + 1);
			//right bottom
			g.drawLine(atX + 3, atY + 3, atX + 3, atY + 3);
			//left bottom
			g.drawLine(atX + 0, atY + 3, atX + 0, atY + 3);
			break;
		case 7:
			//high +
			g.drawLine(atX + 0, atY + 0, atX + 3, atY + 0);
			//right column
			g.drawLine(atX + 3, atY + 1, atX + 3, atY + 4);
			break;
		case 8:
			//high +
			g.drawLine(atX + 0, atY + 0, atX + 3, atY + 0);
			//mid +
			g.drawLine(atX + 0, atY + 2, atX + 3, atY + 2);
			//low +
			g.drawLine(atX + 0, atY + 4, atX + 3, atY + 4);
			//left top
			g.drawLine(atX + 0, atY + 1, atX + 0, atY + 1);
			//right top
			g.drawLine(atX + 3, atY + 1, atX + 3, atY + 1);
			//right bottom
			g.drawLine(atX + 3, atY + 3, atX + 3, atY + 3);
			//left bottom
			g.drawLine(atX + 0, atY + 3, atX + 0, atY + 3);
			break;
		case 9:
			//high +
			g.drawLine(atX + 0, atY + 0, atX + 3, atY + 0);
			//mid +
			g.drawLine(atX + 0, atY + 2, atX + 3, atY + 2);
			//low +
			g.drawLine(atX + 0, atY + 4, atX + 3, atY + 4);
			//left top
			g.drawLine(atX + 0, atY + 1, atX + 0, atY + 1);
			//right top
			g.drawLine(atX + 3, atY + 1, atX + 3, atY + 1);
			//right bottom
			g.drawLine(atX + 3, atY + 3, atX + 3, atY + 3);
			break;
		default:
			break;
		}
	}
		
	//reset level for playing again
	void resetLevel() {
		// Restores the loaded level to its starting state without reloading: aircraft, weapons,
		// pools, camera and ground enemies. The landing count is left unchanged.
		Actor i;
		// Every aircraft returns to its spawn point.
		for (int n = aircraftCount - 1; n >= 0; n--) {
			// Actors go back to spawnX and spawnY.
			i = aircraft[n];
			if (i == player) {
				//player waits on the runway
				i.state = 5;
				// The player's respawn point goes back to its spawn, dropping the last landing
				// spot.
				respawnX = i.spawnX;
				respawnY = i.spawnY;
				//reset ammo counters
				gunAmmo = 99;
				bombAmmo = 10;
				rocketAmmo = 3;
				lives = 3;			

				i.frame = 0;
				i.takeOffRun = 0;
				i.landed = true;
			} else {
				//enemies wait until the player comes close
				i.state = 15;
				// Enemies become dormant again and wake only when the player comes near.
				i.frame = 20;
			}		
			
			i.speedX = 0;
			i.speedY = 0;
			i.health = 100;
			i.baseX = i.spawnX;
			i.baseY = i.spawnY;
			i.updateHitBox();
			
			// A refire countdown of 5 makes each gun wait 5 ticks before its first burst.
			i.refireTimer = 5;
			i.shotTimer = 0;
			i.bombRequested = false;
			i.gunRequested = false;
			i.rocketRequested = false;
			
			i.tileX = i.baseX / stage.tileSize;
			i.tileY = i.baseY / stage.tileSize;
		}
		
		// Particles, bullets and missiles are all turned off, so nothing in flight survives the
		// restart.
		clearSparks();
		deactivateAll(bullets);
		deactivateAll(missiles);
		target = null;
		
		allDestroyed = false;
		
		rescuing = false;
		playerMissile = null;
		reticle.visible = false;

		// The camera jumps to the respawn point.
		camera.scrollX = respawnX;
		camera.scrollY = respawnY;
		cameraOffsetX = 0;
		cameraSpeedX = 0;
		cameraSpeedY = 0;
		
		//reset ground enemies state and health
		Vehicle j;
		for (int n = vehicleCount - 1; n >= 0; n--) {
			j = vehicles[n];
			// state 15 marks a live ground enemy.
			j.state = 15;
			j.frame = 0;
			// Two sheet names also reset movement and position; every other ground enemy only
			// regains health and stays where it is.
			if (j.sprite.sheetName.equals("soldier_1")) {
				j.health = 10;
				j.move = 0;
				j.moveTimer = 0;
				j.x = j.startX;
				j.y = j.startY;
			} else if (j.sprite.sheetName.equals("tank")) {
				j.health = 100;
				j.move = 0;
				j.moveTimer = 0;
				j.x = j.startX;
				j.y = j.startY;
			} else {
				// All ground enemies come back alive in state 15, including ones destroyed before
				// the restart.
				j.health = 100;
			}
		}
	}
		
	//free actor references
	void clearAircraft() {
		// Each actor is released before its slot is cleared.
		for (int i = aircraft.length - 1; i >= 0; i--) {
			if (aircraft[i] != null) {
				aircraft[i].release();
				aircraft[i] = null;
			}
		}
		aircraft = null;
		// player and target point into the array, so they are dropped with it.
		player = null;
		target = null;
		aircraftCount = 0;
	}
	
	//free vehicle references
	void clearVehicles() {
		for (int i = vehicles.length - 1; i >= 0; i--) {
			if (vehicles[i] != null) {
				vehicles[i].release();
				vehicles[i] = null;
			}
		}
		vehicles = null;
		vehicleCount = 0;
	}
	
	//set up actor group
	void allocAircraft() {
		// Always 20 slots, starting empty, the same limit that addAircraft checks.
		aircraft = new Actor[20];
		for (int i = aircraft.length - 1; i >= 0; i--) {
			aircraft[i] = null;
		}
		aircraftCount = 0;
	}
	
	//set up vehicle group
	void allocVehicles() {
		// 50 empty slots, the limit that addVehicle checks.
		vehicles = new Vehicle[50];
		for (int i = vehicles.length - 1; i >= 0; i--) {
			vehicles[i] = null;
		}
		vehicleCount = 0;
		// Starts at 1000 each time the vehicle group is set up.
		groundLevel = 1000;
	}
	
	//adds new actor if not full
	Actor addAircraft() {
		// Returns null once 20 aircraft exist.
		if (aircraftCount < 20) {
			aircraft[aircraftCount] = new Actor();
			aircraftCount++;
			return aircraft[aircraftCount - 1];
		} else {
			return null;
		}
	}
	
	//adds new vehicle if not full
	Vehicle addVehicle() {
		// Returns null once 50 ground enemies exist.
		if (vehicleCount < 50) {
			vehicles[vehicleCount] = new Vehicle();
			vehicleCount++;
			return vehicles[vehicleCount - 1];
		} else {
			return null;
		}
	}
	
	//sort ground enemies by descending tileX
	void sortVehicles() {
		// After sorting, index 0 has the largest tileX, so loops that walk from the last index
		// down visit ground enemies in ascending tileX.
		int done = 0;
		Vehicle j;
		while (done == 0) {
			done = 1;
			for (int i = vehicleCount - 1; i > 0; i--) {
				if (vehicles[i].tileX > vehicles[i - 1].tileX) {
					j = vehicles[i];
					vehicles[i] = vehicles[i - 1];
					vehicles[i - 1] = j;
					done = 0;
					// After each swap the scan restarts from the end, and sorting finishes on a
					// pass with no swap.
					break;
				}
			}
		}
	}
		
	//bombs away
	void dropBomb(Actor i, byte facing) {
		// The request is cleared even when no bomb drops.
		if (i.bombRequested) {
			//only one bomb at a time
			if ((!bomber.visible) && (bombAmmo > 0)) {
				// Only one bomb can be in the air; a request while one falls or with no bombs left
				// is dropped.
				if (facing == 0) {
					spawnBomber(i.baseX, i.baseY + i.animation.frames[i.frame].imageHeight, i.speedX, facing);
				} else {
					spawnBomber(i.baseX, i.baseY + i.animation.frames[i.frame].imageHeight, i.speedX, facing);
				}
				// Both branches drop the bomb at the same point; only facing, passed on as kind
				// and start pose, differs.
				bombAmmo--;
			}
			i.bombRequested = false;
		}
	}
	
	//fire a burst of three bullets
	void fireGun(Actor i, byte facing) {
		// A burst is 3 bullets on 3 frames, followed by a 10-frame countdown in refireTimer
		// before the trigger works again.
		if (i.shotTimer == 0) {
			// The refire countdown runs only between bursts, one per tick.
			if (i.refireTimer > 0) i.refireTimer--;
			if (i.gunRequested) {
				// The tick that accepts a request fires nothing; the three shots come on the next
				// three ticks.
				if (i.refireTimer == 0) {
					i.refireTimer = 10;
					i.shotTimer = 3;
					// With no gun ammo the player's trigger only restarts the refire wait.
					if ((i == player) && (gunAmmo == 0)) i.shotTimer = 0;
				}
				i.gunRequested = false;
			}
		} else {
			//enemies shoot at the player
			Actor target = null;
			boolean blocked = true;
			if (i != player) {
				// Enemy bullets target the player and are not blocked; the player's have no target
				// and are blocked.
				target = player;
				blocked = false;
			}
			
			if (facing == 0) {
				// Left-facing shots start just left of the frame's spacing, right-facing ones just
				// past its width, so the bullet starts at the nose.
				int tmpX = i.baseX + i.animation.frames[i.frame].spacing - 1;
				// The aim point is 10 px ahead and speedY down, so the burst follows the
				// aircraft's climb or dive; speed 5, 50 ticks of range, 10 damage.
				fireBullet(tmpX, i.baseY, tmpX - 10, i.baseY + i.speedY, 5, 50, 1, 10, target, blocked);
			} else {
				int tmpX = i.baseX + i.animation.frames[i.frame].imageWidth + 1;
				fireBullet(tmpX, i.baseY, tmpX + 10, i.baseY + i.speedY, 5, 50, 1, 10, target, blocked);
			}
		
			//one ammo unit per burst
			if ((i == player) && (gunAmmo > 0) && (i.shotTimer == 3)) {
				// Ammo is taken on the first shot of each burst only, so one unit buys three
				// bullets.
				gunAmmo--;
			}
			
			// shotTimer counts the shots left in the burst.
			i.shotTimer--;
			i.gunRequested = false;
		}
	}
	
	//launch the reticle or fire a rocket at the locked target
	void fireRocket(Actor i, byte facing) {
		// The first rocket request starts the reticle search and a second
		// press while locked fires.
		if (i.rocketRequested) {
			// Enemy rocket requests are cleared without effect; only the player uses the reticle
			// and missiles.
			if (i == player) {
				if ((!reticle.visible) && 
						(playerMissile == null) && (rocketAmmo > 0)) {
					//start searching for a target
					reticle.locked = false;
					reticle.target = null;
					
					if (facing == 0) {
						// The reticle starts at the nose, moving with the aircraft's speed plus 1
						// in the facing direction, and inherits its vertical speed.
						reticle.originX = i.baseX + i.animation.frames[i.frame].spacing - 1;
						reticle.frame = (byte) (i.speedX - 1);
					}
					else {
						reticle.originX = i.baseX + i.animation.frames[i.frame].imageWidth + 1;
						reticle.frame = (byte) (i.speedX + 1);
					}
					
					reticle.originY = i.baseY;
					reticle.type = i.speedY;
					// The search lasts 100 ticks unless it is used or a lock fires.
					reticle.ttl = 100;
					reticle.visible = true;
				}
				else if ((reticle.visible) && (reticle.locked)) {
					//fire rocket at the locked target
					if (facing == 0) {
						// Each missile deals a random 50 to 149 damage.
						int tmpX = 50 + randomTable[randomIndex] % 100;
						randomIndex = (randomIndex + 1) % 256;
						playerMissile = spawnMissile(i.baseX - 10, i.baseY, facing, tmpX, reticle.target);
					} else {
						int tmpX = 50 + randomTable[randomIndex] % 100;
						randomIndex = (randomIndex + 1) % 256;
						playerMissile = spawnMissile(i.baseX + 10, i.baseY, facing, tmpX, reticle.target);
					}
					
					// A busy missile slot fires nothing and costs no ammo.
					if (playerMissile != null) {
						rocketAmmo--;
					}
					// The reticle closes after the fire attempt either way, so a failed launch
					// needs a new search.
					reticle.visible = false;
				}
			}
			i.rocketRequested = false;
		}
	}

	//handle a weapon key of the player
	void handleAction(int buttonGameAction) {
		// A landed player cannot request weapons, but the key is still consumed below.
		if (!player.landed) {
			// While the player's missile flies, any weapon key first returns the camera to the
			// player, and during an explosion hold it ends the hold; only a further press requests
			// a weapon.
			if (playerMissile != null) {
				//stop following the missile
				playerMissile = null;
			} else if (rescuing) { 
				rescuing = false;
			} else if (buttonGameAction == 1) {
				player.bombRequested = true;
			} else if (buttonGameAction == 2) {
				player.gunRequested = true;
			} else if (buttonGameAction == 3) {
				player.rocketRequested = true;
			}
		}
		
		//consume the key press
		if (buttonGameAction == 1) {
			// Clearing the held flag turns a held key into one request per press.
			bombHeld = false;
		} else if (buttonGameAction == 2) {
			gunHeld = false;
		} else if (buttonGameAction == 3) {
			rocketHeld = false;
		}
	}
	
	//tiles the player can land on
	boolean isRunwayTile(int tileId) {
		// Landing tiles by sheet id; the player's landing test checks these before any crash test.
		if ((tileId == 72) || (tileId == 73) || (tileId == 74) ||
				(tileId == 22) || (tileId == 40) || (tileId == 50)) {
			return true;
		} else {
			return false;
		}
	}

	//tiles a falling aircraft crashes into
	boolean isSolidTile(int tileId) {
		// Solid tile ids that stop a falling aircraft.
		if ((tileId == 10) ||
				(tileId == 11) ||
				((tileId >= 13) && (tileId <= 19)) ||
				(tileId == 22) ||
				((tileId >= 31) && (tileId <= 74))) {
			return true;
		} else {
			return false;
		}
	}

	//cell is empty and stands on walkable ground
	boolean isClearGround(Grid g, int x, int y) {
		// The cell must be empty and the cell below must exist, so y + 1 has to be a valid row of
		// the grid.
		if (g.cells[x][y] != null) return false;
		// An empty cell below, such as a gap or the edge of a ledge, is not ground.
		if (g.cells[x][y + 1] == null) return false;
		
		// The tile below must have one of the listed ids for a ground enemy to walk there.
		int tileId = g.cells[x][y + 1].sprite.sheetId;
		if ((tileId != 10) &&
				(tileId != 31) &&
				(tileId != 41) &&
				!((tileId >= 51) &&
				(tileId <= 71))) return false;
		
		return true;
	}

	//read # of landings
	boolean loadLandings() {
		try {
			// Opening without creating fails when no save exists, so the method returns false and
			// the menu leaves out RESUME.
			RecordStore recstore = RecordStore.openRecordStore("Spitfire", false);
			byte[] recData = recstore.getRecord(1);
			// The count is the single byte in record 1.
			landings = recData[0];
			recstore.closeRecordStore();
			return true;
		} catch (RecordStoreException rse) {
			return false;
		}
	}
	
	//save # of landings
	boolean saveLandings() {
		try {
			// The store is created on the first save.
			RecordStore recstore = RecordStore.openRecordStore("Spitfire", true);
			byte[] recData = new byte[1];
			recData[0] = landings;
			// The stored count is capped at maxLandings, so a resumed game needs one more
			// completed mission to win.
			if (recData[0] > maxLandings) recData[0] = maxLandings;
			// A new store gets its first record with addRecord, which takes id 1; later saves
			// overwrite record 1.
			if (recstore.getNumRecords() == 0) {
				recstore.addRecord(recData, 0, recData.length);
			} else {
				recstore.setRecord(1, recData, 0, recData.length);
			}
			recstore.closeRecordStore();
			return true;
		} catch (RecordStoreException rse) {
			return false;
		}
	}
	
	//stop the game loop
	public void requestStop() {
		// The loop finishes its current tick and ends; the application is not destroyed, because
		// exitRequested stays false.
		stopped = true;
	}
	
}
