package com.elbetia.junglearmybomber;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Main game activity: key handling, back-key and pause logic, the notification,
 * and the saving and loading of game data and scores.
 */
public class ArmyBomberActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {

	int backVal;
	int bestscore;
	int blastTime;
	private Chartboost cb;
	int charCol;
	int charRow;
	AnimatedSprite congrtsbg;
	AnimatedSprite continueSprite;
	boolean downPressed;
	boolean downPressedR;
	AnimatedSprite gameDownArrow;
	AnimatedSprite gameLeftArrow;
	AnimatedSprite gameRightArrow;
	int gameScore;
	AnimatedSprite gameUpArrow;
	AnimatedSprite helpSprite;
	boolean leftPressed;
	boolean leftPressedR;
	Scene levelSelctionScene;
	SharedPreferences myPrefs;
	ChangeableText powerPopUpText;
	boolean powerUpVis;
	boolean rightPressed;
	boolean rightPressedR;
	int scnCount;
	int soundVal;
	AnimatedSprite sparkSprite;
	int state;
	boolean upPressed;
	boolean upPressedR;
	Scene menuScene = null, gameScene = null;
	Scene helpScene = null;
	Scene aboutScene = null;
	AnimatedSprite levelCom = null;
	AnimatedSprite tryagainSprite = null;
	AnimatedSprite gamepausedsprite = null;
	AnimatedSprite congrtsText = null;
	AnimatedSprite backKeyBg = null;
	AnimatedSprite menuKey = null;
	AnimatedSprite mapkey = null;
	AnimatedSprite BackPauseKey = null;
	int gameCol = 30;
	int gameRow = 10;
	AnimatedSprite[][] gamelayer;
	AnimatedSprite[] powerUpShowSprie;
	AnimatedSprite mainPlayer;
	int blastval;
	int blastRadius;
	int level;
	int levelCount;
	int LevelUnlocked;
	int loopCount;
	int life;
	int maxplaceCount;
	int solidtile;
	int breakTile;
	int bombTile;
	boolean levelMapMoveLeft;
	boolean levelMapMoveRight;
	boolean bsuspend;
	boolean pauseBool;
	boolean levelDone;
	boolean tryagainBool;
	boolean firePressed;
	boolean playerDie;
	boolean walkPower;
	boolean moveFast;
	boolean bombpass;
	boolean remoteControl;
	ChangeableText gamePopUpText;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			if (mEngine.getScene() == gameScene) {

				// A move starts only if the target cell is open: a breakable tile needs walkPower,
				// a solid tile is never entered, a bomb tile needs bombpass.
				if (charRow - 1 >= 0) {
					if (gamelayer[charCol][charRow - 1].getCurrentTileIndex() == breakTile
							&& walkPower == false) {

						// do nothing
					} else if (gamelayer[charCol][charRow - 1]
							.getCurrentTileIndex() == solidtile) {

						// do nothing
					} else if (gamelayer[charCol][charRow - 1]
							.getCurrentTileIndex() == bombTile
							&& bombpass == false) {

						// do nothing

					} else {
						// Only one direction may be in progress at a time, and none while the
						// player is dying; the movement flags act as a lock until the move
						// finishes.
						if (leftPressed == true || rightPressed == true
								|| upPressed == true || downPressed == true
								|| playerDie == true) {
							// do nothing
						} else {

							upPressed = true;
							mainPlayer.setCurrentTileIndex(5);

							gameUpArrow.setCurrentTileIndex(1);
							// loopCount restarts the step counter for the new move.
							loopCount = 0;
						}
					}
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (mEngine.getScene() == gameScene) {

				// Bounds check uses gameRow + 1, so charRow + 1 may equal gameRow; with gameRow =
				// 10 the row index 10 is accepted, which needs the grid to have at least gameRow +
				// 1 rows.
				if (charRow + 1 < (gameRow + 1)) {

					if (gamelayer[charCol][charRow + 1].getCurrentTileIndex() == breakTile
							&& walkPower == false) {
						// do nothing

					} else if (gamelayer[charCol][charRow + 1]
							.getCurrentTileIndex() == solidtile) {

						// do nothing
					} else if (gamelayer[charCol][charRow + 1]
							.getCurrentTileIndex() == bombTile
							&& bombpass == false) {

						// do nothing

					} else {
						if (leftPressed == true || rightPressed == true
								|| upPressed == true || downPressed == true
								|| playerDie == true) {
							// do nothing
						} else {

							downPressed = true;
							mainPlayer.setCurrentTileIndex(0);

							gameDownArrow.setCurrentTileIndex(1);
							loopCount = 0;
						}
					}
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// On the level-select map (or state 1) left/right scroll the map instead of moving the
			// player; the two scroll flags are kept mutually exclusive.
			if (mEngine.getScene() == levelSelctionScene || state == 1) {
				if (levelMapMoveLeft == false) {
					levelMapMoveLeft = true;
					levelMapMoveRight = false;
					scnCount = 0;
				}
				soundVal = 0;
			}

			else if (mEngine.getScene() == gameScene) {

				// Unlike up, down and right, this direction has no solid-tile test, so only
				// breakable and bomb tiles block a left move.
				if (charCol - 1 >= 0) {

					if (gamelayer[charCol - 1][charRow].getCurrentTileIndex() == breakTile
							&& walkPower == false) {

						// do nothing

					} else if (gamelayer[charCol - 1][charRow]
							.getCurrentTileIndex() == bombTile
							&& bombpass == false) {

						// do nothing

					} else {

						if (leftPressed == true || rightPressed == true
								|| upPressed == true || downPressed == true
								|| playerDie == true) {
							// do nothing
						} else {

							leftPressed = true;
							mainPlayer.setCurrentTileIndex(10);

							gameLeftArrow.setCurrentTileIndex(1);
							loopCount = 0;
						}
					}
				}
			} else {
				// do nothing

			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (mEngine.getScene() == levelSelctionScene || state == 1) {

				if (levelMapMoveRight == false) {
					levelMapMoveRight = true;
					levelMapMoveLeft = false;
					scnCount = 0;

				}

				soundVal = 0;
			}

			else if (mEngine.getScene() == gameScene) {

				// Same +1 bound as down: with gameCol = 30, column 30 is accepted as a target.
				if (charCol + 1 < (gameCol + 1)) {

					if (gamelayer[charCol + 1][charRow].getCurrentTileIndex() == breakTile
							&& walkPower == false) {

						// do nothing
					} else if (gamelayer[charCol + 1][charRow]
							.getCurrentTileIndex() == solidtile) {

						// do nothing

					} else if (gamelayer[charCol + 1][charRow]
							.getCurrentTileIndex() == bombTile
							&& bombpass == false) {

						// do nothing

					} else {

						if (leftPressed == true || rightPressed == true
								|| upPressed == true || downPressed == true
								|| playerDie == true) {
							// do nothing
						} else {

							rightPressed = true;

							mainPlayer.setCurrentTileIndex(15);

							gameRightArrow.setCurrentTileIndex(1);

							loopCount = 0;

						}

					}

				}
			} else {
				// do nothing
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			if (mEngine.getScene() == levelSelctionScene || state == 1) {

				// Levels above LevelUnlocked cannot be started; e.g. with LevelUnlocked = 4,
				// choosing level 5 is ignored.
				if (levelCount > LevelUnlocked) {
					// do nothing
				} else {

					bsuspend = false;
					level = levelCount;
					// Order matters: the old scene is removed and the timer restarted before
					// init() and LoadScene() build the new level, and the scene is switched only
					// after the game scene exists.
					sceneRemove();
					timerCancel();
					timerStart();
					init();
					LoadScene();
					cb.showInterstitial();

					levelSelctionScene.setVisible(false);
					gameScene.setVisible(true);
					// state 2 marks play in progress, so the state == 1 map branches above no
					// longer fire.
					state = 2;
					if (gameRightArrow != null)
						gameScene.registerTouchArea(gameRightArrow);
					mEngine.setScene(gameScene);
				}
			}
			break;
		case KeyEvent.KEYCODE_HOME:
			// do nothing on the home key

			break;
		case KeyEvent.KEYCODE_SEARCH:
			break;
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_1:

			// remote control: detonate the placed bomb at once
			if (mEngine.getScene() == gameScene) {

				// With the remote-control power-up, pushing blastTime past blastval makes a placed
				// bomb blow up on the next timer check.
				if (firePressed == true && remoteControl == true) {
					blastTime = blastval + 1;

				}
			}

			break;

		default:
			break;
		}
		return false;
	}

	/**
	 * Suspends the game (unless the try-again screen is up), silences every sound and writes
	 * progress to preferences; any error while saving is printed and swallowed.
	 */
	public void backKeyACt() {

		if (tryagainBool == false) {
			bsuspend = true;
		}

		smallBlastMusicStop();
		powerUpMusicStop();
		levelMusicStop();
		tryagainMusicStop();
		timermusicStop();
		bigBlastMusicStop();

		try {

			myPrefs = getSharedPreferences("BomberMan",
					Activity.MODE_WORLD_READABLE);

			Log.v("back key", "home key pressed");

			SaveGame();

		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows the pause overlay and its buttons once; the isVisible check stops the touch areas
	 * being registered again on a repeated back press.
	 */
	public void backkeyImage() {
		if (backKeyBg != null) {
			if (backKeyBg.isVisible() == false) {
				if (menuKey != null) {
					gameScene.registerTouchArea(menuKey);
					menuKey.setCurrentTileIndex(0);
				}
				if (mapkey != null) {
					gameScene.registerTouchArea(mapkey);
					mapkey.setCurrentTileIndex(0);
				}
				if (BackPauseKey != null) {
					gameScene.registerTouchArea(BackPauseKey);
					BackPauseKey.setCurrentTileIndex(0);
				}
				if (backKeyBg != null) {
					backKeyBg.setVisible(true);
				}
				if (menuKey != null) {
					menuKey.setVisible(true);
				}
				if (mapkey != null) {
					mapkey.setVisible(true);
				}
				if (BackPauseKey != null) {
					BackPauseKey.setVisible(true);
				}
				if (gamePopUpText != null) {
					gamePopUpText.setVisible(false);
				}
				if (powerPopUpText != null) {
					powerPopUpText.setVisible(false);
				}

				gamePause();
			}
		}
	}

	/**
	 * Runs the pause only when both bsuspend and pauseBool are set: hides end-of-level overlays,
	 * stops power-up animations and all sounds.
	 */
	public void gamePause() {
		if (bsuspend == true && pauseBool == true) {

			if (tryagainSprite != null) {
				if (tryagainSprite.isVisible()) {
					tryagainSprite.setVisible(false);
				}
			}
			if (levelCom != null) {
				if (levelCom.isVisible()) {
					levelCom.setVisible(false);
				}
			}

			if (congrtsbg != null && congrtsText != null) {
				if (congrtsbg.isVisible()) {
					congrtsbg.setVisible(false);
					congrtsText.setVisible(false);
				}
			}

			for (int i = 0; i < powerUpShowSprie.length; i++) {
				if (powerUpShowSprie[i] != null) {
					if (powerUpShowSprie[i].isAnimationRunning()) {
						powerUpShowSprie[i].stopAnimation();
					}
				}
			}

			if (gamepausedsprite != null) {
				if (backKeyBg != null) {
					gamepausedsprite.setVisible(true);
				}
			}
			smallBlastMusicStop();
			powerUpMusicStop();
			levelMusicStop();
			tryagainMusicStop();
			timermusicStop();
			bigBlastMusicStop();

		}
		// Independently of the block above, hides the pause sprite whenever pauseBool has been
		// cleared.
		if (gamepausedsprite != null) {
			if (gamepausedsprite.isVisible() == true) {

				if (pauseBool == false) {
					gamepausedsprite.setVisible(false);
				}
			}
		}
	}

	public void storeChartBosst() {
		
	}

	/**
	 * Posts a single notification with a fixed id, so a repeat call replaces it rather than adding
	 * another; tapping it reopens this activity.
	 */
	public void makeNotify() {

		int NOTIFY_ME_ID = 1337;
		NotificationManager mgr = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
		Notification note = new Notification(R.drawable.icon,
				"Jungle Army Bomber!", System.currentTimeMillis());
		PendingIntent i = PendingIntent.getActivity(this, 0, new Intent(this,
				ArmyBomberActivity.class), 0);
		note.setLatestEventInfo(this, "Jungle Army Bomber! ",
				"WHERE U GOING, COME PLAY AGAIN ", i);

		mgr.notify(NOTIFY_ME_ID, note);

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (mEngine.getScene() == levelSelctionScene) {
				bsuspend = false;
				pauseBool = false;
				levelMapMoveLeft = false;
				levelMapMoveRight = false;
				if (menuScene != null) {

					menuScene.reset();
					if (sparkSprite != null) {
						sparkSprite.setVisible(false);
					}
					if (continueSprite != null) {
						continueSprite.setVisible(false);
					}
					backVal = 0;
					mEngine.setScene(menuScene);

				}

			} else if (mEngine.getScene() == gameScene) {
				// Back pauses the game only when it is not already suspended, paused, on try-again
				// or on the congratulation screen. On level 50 it pauses only until the level is
				// done.
				if (bsuspend == false && pauseBool == false
						&& tryagainBool == false && congrtsbg.isVisible() == false) { // level 50 check
					if (level == 50) {
						if (levelDone == false || level != 50) {
							bsuspend = true;
							pauseBool = true;
							backkeyImage();
						}
					} else {
						bsuspend = true;
						pauseBool = true;
						backkeyImage();
					}
				} 
			}

			else if (mEngine.getScene() == helpScene) {

				helpSprite.setCurrentTileIndex(0);

				menuScene.reset();

				if (bsuspend == true) {
					continueSprite.setVisible(true);
				}

				else {
					continueSprite.setVisible(false);
				}
				sparkSprite.setVisible(false);
				backVal = 0;
				mEngine.setScene(menuScene);

			} else if (mEngine.getScene() == aboutScene) {

				menuScene.reset();

				if (bsuspend == true) {
					continueSprite.setVisible(true);
				}

				else {
					continueSprite.setVisible(false);
				}

				backVal = 0;
				sparkSprite.setVisible(false);
				mEngine.setScene(menuScene);

			} else if (mEngine.getScene() == menuScene) {
				// Two back presses on the menu exit: the first shows a hint, the second finishes.
				// Every other screen resets backVal to 0 on its way back to the menu.
				backVal++;
				if (backVal == 1) {
					Toast.makeText(getApplicationContext(),
							"Press back again to exit game ",
							Toast.LENGTH_SHORT).show();
				}
				if (backVal == 2) {
					finish();
				}
			}
		}
		// Releasing a direction key restores its arrow image and clears the matching R flag;
		// releasing centre places a bomb.
		if (mEngine.getScene() == gameScene) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				if (gameLeftArrow != null)
					gameLeftArrow.setCurrentTileIndex(0);
				leftPressedR = false;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

				if (gameRightArrow != null)
					gameRightArrow.setCurrentTileIndex(0);

				rightPressedR = false;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

				if (gameUpArrow != null)
					gameUpArrow.setCurrentTileIndex(0);
				upPressedR = false;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

				if (gameDownArrow != null)
					gameDownArrow.setCurrentTileIndex(0);
				downPressedR = false;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
				enterBomb();
			}

		}
		return true;
	}

	/**
	 * Keeps stored values from going down: LevelCount and BestScore are written only when the new
	 * value is higher than the saved one. Power-ups and lives are always overwritten.
	 */
	public void SaveGame() {
		if (bestscore < gameScore) {
			bestscore = gameScore;
		}
		String s1 = null, s2 = null;
		int level = 0, checkScore = 0;
		myPrefs = getSharedPreferences("BomberMan",
				Activity.MODE_WORLD_READABLE);

		if (myPrefs != null) {

			// A stored value that is not a number is skipped, leaving the compare value at 0, so
			// the current value is then written over it.
			try {

				s1 = myPrefs.getString("LevelCount", null);
				s2 = myPrefs.getString("BestScore", null);
				if (s2 != null) {
					checkScore = Integer.parseInt(s2);
				}
				if (s1 != null) {
					level = Integer.parseInt(s1);
				}

			} catch (Exception e) {

			}

		}

		// Runs even when myPrefs is null, and would throw there.
		SharedPreferences.Editor prefsEditor = myPrefs.edit();

		if (LevelUnlocked < this.level) {
			LevelUnlocked = this.level;
		}

		if (LevelUnlocked > level) {
			prefsEditor.remove("LevelCount");
			prefsEditor.putString("LevelCount", LevelUnlocked + "" + "");
		}

		if (checkScore < bestscore) {
			prefsEditor.remove("BestScore");
			prefsEditor.putString("BestScore", bestscore + "" + "");
		}

		// add save properties
		prefsEditor.putString("MaxBomb", maxplaceCount + "" + "");
		prefsEditor.putString("BlastRadius", blastRadius + "" + "");
		prefsEditor.putString("Skate", moveFast + "" + "");
		prefsEditor.putString("BlockPass", walkPower + "" + "");
		prefsEditor.putString("Bombpass", bombpass + "" + "");
		prefsEditor.putString("Remote", remoteControl + "" + "");
		prefsEditor.putString("powerUpCollected", powerUpVis + "" + "");
		prefsEditor.putString("LIFE", life + "" + "");
		System.out.println("====write=============powerUp visible" + powerUpVis);
		prefsEditor.commit();

	}

	/**
	 * Clamps gameScore down to the saved GameScore when the saved value is lower; a missing key
	 * counts as 0. An unparsable saved value throws here, since the parse is outside the try.
	 */
	public void checkScore() {

		String s1 = null;
		int PrevScore = 0;
		myPrefs = getSharedPreferences("BomberMan",
				Activity.MODE_WORLD_READABLE);

		if (myPrefs != null) {

			try {

				s1 = myPrefs.getString("GameScore", null);

			} catch (Exception e) {

			}

		}

		if (s1 != null) {
			PrevScore = Integer.parseInt(s1);
		}
		if (PrevScore < gameScore) {
			gameScore = PrevScore;

		}
	}

	/**
	 * Loads GameScore into gameScore, or 0 when the key is absent.
	 */
	public void readScore() {

		String s1 = null;
		int PrevScore = 0;
		myPrefs = getSharedPreferences("BomberMan",
				Activity.MODE_WORLD_READABLE);

		if (myPrefs != null) {

			try {

				s1 = myPrefs.getString("GameScore", null);

			} catch (Exception e) {

			}

		}

		if (s1 != null) {
			PrevScore = Integer.parseInt(s1);
		}

		gameScore = PrevScore;

	}

	/**
	 * Uses the myPrefs already fetched; this method needs one of the loaders to have run first.
	 */
	public void saveGameScore() {
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.remove("GameScore");
		prefsEditor.putString("GameScore", gameScore + "" + "");
		prefsEditor.commit();

	}

	/**
	 * Restores progress and power-ups. Absent keys leave the fields as they were. Any boolean text
	 * other than "false" counts as true. Afterwards level is raised to at least LevelUnlocked.
	 */
	public void ReadGamedata() {
		myPrefs = getSharedPreferences("BomberMan",
				Activity.MODE_WORLD_READABLE);
		if (myPrefs != null) {
			String s1 = myPrefs.getString("LevelCount", null);
			String s2 = myPrefs.getString("MaxBomb", null);
			String s3 = myPrefs.getString("BlastRadius", null);
			String s4 = myPrefs.getString("Skate", null);
			String s5 = myPrefs.getString("BlockPass", null);
			String s6 = myPrefs.getString("Bombpass", null);
			String s7 = myPrefs.getString("Remote", null);
			String s8 = myPrefs.getString("powerUpCollected", null);
			String s9 = myPrefs.getString("BestScore", null);
			String s10 = myPrefs.getString("LIFE", null);

			if (s1 != null) {
				LevelUnlocked = Integer.parseInt(s1);
			}

			if (s2 != null) {
				maxplaceCount = Integer.parseInt(s2);
			}
			if (s3 != null) {
				blastRadius = Integer.parseInt(s3);
			}

			if (s9 != null) {
				bestscore = Integer.parseInt(s9);
			}

			if (s4 != null) {
				if (s4.equals("false")) {
					moveFast = false;
				} else {
					moveFast = true;
				}
			}
			if (s5 != null) {
				if (s5.equals("false")) {
					walkPower = false;
				} else {
					walkPower = true;
				}
			}

			if (s6 != null) {
				if (s6.equals("false")) {
					bombpass = false;
				} else {
					bombpass = true;
				}
			}

			if (s7 != null) {
				if (s7.equals("false")) {
					remoteControl = false;
				} else {
					remoteControl = true;
				}
			}
			if (s8 != null) {
				if (s8.equals("false")) {
					powerUpVis = false;
				} else {
					powerUpVis = true;
				}
			}

			if (s10 != null) {
				life = Integer.parseInt(s10);
			}

			if (level < LevelUnlocked) {
				level = LevelUnlocked;
			}
		}
	}
	
}
