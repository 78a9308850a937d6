package com.elbetia.junglearmybomber;

import android.util.Log;

import com.chartboost.sdk.Chartboost;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ArmyBomberActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener {

	public List<TiledTextureRegion> listTR = new ArrayList<TiledTextureRegion>();
	Scene gameScene = null;
	AnimatedSprite skullOfs, mainPlayer, backKeyBg, menuKey, mapkey,
			BackPauseKey;
	AnimatedSprite[][] gamelayer;
	AnimatedSprite[][] toplayer;
	AnimatedSprite[] enemy, powerUpShowSprie;
	AnimatedSprite levelCom = null;
	AnimatedSprite tryagainSprite = null;
	AnimatedSprite gamepausedsprite = null;
	AnimatedSprite congrtsText = null;
	AnimatedSprite congrtsbg = null;
	AnimatedSprite box1, box3;
	int loopCount, aniTimetoplayer, bombPlacedCount, blastTime, charCol,
			charRow, gameCol = 30, gameRow = 10, setx, sety, soundVal,
			mainPlayerHDiff, enemyCount, touchX, touchY;
	int checkTime, TileWidth, TileHeight;
	int[] coldownStop, colUpStop, rowUpStop, rowdownStop, pbombCol, pbombRow,
			enemiesRow, enemiesCol, enemiesPosX, enemiesPosY, enemyLoopCount,
			stopvalEn, enemyheight;
	int blastRadius, maxplaceCount, popupYval;
	int gameScore, gametime;
	int powerUpCol, powerUpRow;
	boolean bsuspend, firePressed, rightPressed, leftPressed, upPressed,
			downPressed, popUpVis, pauseBool, resetBool, soundBool,
			popUpInsBool;
	boolean[] enemyStop;
	int life, level;
	int transparentTile;
	int breakTile;
	int rectTopHeight;
	AnimatedSprite gameBg;

	AnimatedSprite FireproofJacket;
	ChangeableText levelText;
	ChangeableText lifeText;
	ChangeableText BombText;
	ChangeableText timetext;
	ChangeableText scoreText;
	ChangeableText scorePopupText;
	ChangeableText powerPopUpText;
	ChangeableText gamePopUpText;
	ChangeableText EnNumText;

	AnimatedSprite gameLeftArrow;
	AnimatedSprite gameUpArrow;
	AnimatedSprite gameDownArrow;
	AnimatedSprite gameRightArrow;
	AnimatedSprite gameFire;
	AnimatedSprite gameFireArrow;
	AnimatedSprite gameRemote;

	AnimatedSprite FireproofTimeAni;
	AnimatedSprite FireproofTimeAni2;

	AnimatedSprite firebombAnimation;// Bomb_Blast
	AnimatedSprite coverbgTop;
	AnimatedSprite coverbgBottom;
	AnimatedSprite coverbgSide1;
	AnimatedSprite coverbgSide2;

	/* Sound Resources */
	Music TryagainSound;
	Music bomb_put;
	Music levelCompSound;
	Music smallBlastMusic;
	Music bigBlastMusic;
	Music timermusic;
	Music powerUpmusic;
	Timer timer;
	TestTimerTask task;
	int framesval;

	AnimatedSprite soundSprite;

	private Chartboost cb;

	public void crEnImage(int val, int enRowCol) {
		// Enemy textures start at index 12 in listTR, so listTR must hold at least val + 13
		// regions.
		int getTexi = val + 12;
		TiledTextureRegion enemyreg;
		enemyreg = listTR.get(getTexi);

		// The value stored in stopvalEn depends only on the enemy type: types 4, 7 and 8 get 4,
		// types 1 and 6 get 10, and every other type gets 6.
		if (val == 7 || val == 8 || val == 4) {
			stopvalEn[enRowCol] = 4;
		} else if (val == 1 || val == 6) {
			stopvalEn[enRowCol] = 10;
		} else
			stopvalEn[enRowCol] = 6;

		if (enemy[enRowCol] != null) {
			enemy[enRowCol] = null;
		}
		// A fresh sprite is built on a clone of the region so enemies of the same type do not
		// share animation state.
		enemy[enRowCol] = new AnimatedSprite(0, 0, enemyreg.clone());

		// Place the sprite so its bottom edge sits on the tile's bottom edge. A 68 px tall sprite
		// on a 40 px tile is raised by 68 - 40 = 28 px, so taller enemy art grows upward.
		enemiesPosX[enRowCol] = setx + enemiesCol[enRowCol] * TileWidth;
		enemiesPosY[enRowCol] = sety + enemiesRow[enRowCol] * TileHeight;

		enemy[enRowCol].setPosition(
				enemiesPosX[enRowCol],
				enemiesPosY[enRowCol]
						- (enemy[enRowCol].getHeight() - TileHeight));
		enemy[enRowCol].setVisible(true);

	}

	/**
	 * Fills enemy slots from enRowCol down to 0. It scans columns left to right from column 3 and
	 * rows bottom to top down to row 3, and only breakable or transparent tiles can hold an enemy.
	 */
	private void enemiesrandomPos(int enRowCol) {
		int col_val = 0, row_val = 0;

		for (int i = 3; i < gameCol; i++) {
			for (int j = gameRow - 1; j > 2; j--) {
				if (gamelayer != null) {
					if ((gamelayer[i][j].getCurrentTileIndex() == breakTile)
							|| (gamelayer[i][j].getCurrentTileIndex() == transparentTile)) {
						col_val = i;
						row_val = j;
						enemiesCol[enRowCol] = col_val;
						enemiesRow[enRowCol] = row_val;
						if (enRowCol >= 0)
							enRowCol--;
						// After a placement it jumps 3 columns and 2 rows (1 row up to level 50)
						// to spread the enemies out. Above level 50 there is no jump, so the next
						// free tile in the same column can be chosen.
						if (level <= 10) {
							i = i + 3;
							j = j - 2;
						} else if (level <= 20) {
							i = i + 3;
							j = j - 2;
						} else if (level <= 50) {
							i = i + 3;
							j = j - 1;
						}
						// Setting j to 0 ends the row loop once the column jump runs past the
						// grid.
						if (i >= gameCol) {
							j = 0;
						}
						// Once every slot down to 0 is filled, pushing i past gameCol ends both
						// loops.
						if (enRowCol < 0) {
							i = gameCol + 1;
							j = 0;
						}
					}
				}
			}
		}
	}

	/**
	 * Scans from the right edge toward the left. It moves only enemies flagged in enemyStop, or
	 * enemies still at (0,0), which is treated as unplaced.
	 */
	public void reversePos(int val) {
		int col_val = 0, row_val = 0;
		int e_no = 0;

		for (int i = gameCol - 2; i > 2; i--) {
			for (int j = 2; j < gameRow - 2; j++) {
				if (gamelayer[i][j] != null) {
					if (((gamelayer[i][j].getCurrentTileIndex() == breakTile)
							|| (gamelayer[i][j].getCurrentTileIndex() == transparentTile))
							&& e_no < enemyCount) {
						if (enemiesCol[e_no] == 0 && enemiesRow[e_no] == 0) {
							enemyStop[e_no] = true;
						}
						if (enemyStop[e_no]) {
							col_val = i;
							row_val = j;
							enemiesCol[e_no] = col_val;
							enemiesRow[e_no] = row_val;
							if (level <= 10) {
								i = i - 3;
								j = j + 2;
							} else if (level <= 20) {
								i = i - 3;
								j = j + 2;
							} else if (level <= 50) {
								i = i - 3;
								j = j + 1;
							}
							if (i <= 0) {
								j = 0;
							}
							enemyStop[e_no] = false;
							// The tile under the moved enemy becomes transparent so the enemy
							// stands on open ground.
							gamelayer[enemiesCol[e_no]][enemiesRow[e_no]]
									.setCurrentTileIndex(transparentTile);
						}

						// e_no advances on every matching tile, even when that enemy is not moved,
						// so each enemy is matched to at most one candidate tile.
						if (e_no < enemyCount)
							e_no++;

						// When all enemies are handled, setting i to 0 and j to gameRow ends both
						// loops.
						if (e_no >= enemyCount) {
							i = 0;
							j = gameRow;
						}

					}
				}

			}

		}

	}

	public void initlizeInt() {
		enemyheight = new int[8];

		enemyheight[0] = 68;
		enemyheight[1] = 65;
		enemyheight[2] = 50;
		enemyheight[3] = 40;
		enemyheight[4] = 75;
		enemyheight[5] = 60;
		enemyheight[6] = 61;
		enemyheight[7] = 52;
		for (int i = 0; i < enemyCount; i++) {
			enemyLoopCount[i] = 0;
			enemiesCol[i] = 0;
			enemiesRow[i] = 0;
		}

		TileWidth = 40;
		TileHeight = 40;

		// Both loops use <=, so gamelayer and toplayer need at least (gameCol+1) x (gameRow+1)
		// cells, which is 31 x 11 with the default sizes.
		for (int i = 0; i <= gameRow; i++) {
			for (int j = 0; j <= gameCol; j++) {
				// Ground tiles are 10 px taller than the 40 px grid step so they overlap the row
				// below.
				gamelayer[j][i].setSize(TileWidth, TileHeight + 10);
				toplayer[j][i].setSize(TileWidth, TileHeight);
				toplayer[j][i].setVisible(false);
			}
		}

		// Time limit by level: 180 up to level 10, 240 up to level 20, 300 up to level 30, and 400
		// after that.
		if (level < 11)
			gametime = 180;
		else if (level < 21)
			gametime = 240;
		else if (level < 31)
			gametime = 300;
		else
			gametime = 400;

		aniTimetoplayer = 0;
		bombPlacedCount = 0;
		blastTime = 0;
		checkTime = 0;
		charCol = 1;
		charRow = 1;
		framesval = 0;
		// The blast limit arrays are reset for 12 entries, so each of them must hold at least 12
		// elements. blastRadius + 1 means no wall has cut that direction short yet.
		for (int k = 0; k < 12; k++) {
			coldownStop[k] = (blastRadius + 1);
			colUpStop[k] = (blastRadius + 1);
			rowUpStop[k] = (blastRadius + 1);
			rowdownStop[k] = (blastRadius + 1);
		}

		loopCount = 0;
		soundVal = 0;
		// The grid is shifted half a tile left and up. With 40 px tiles, setx = -20 and sety =
		// rectTopHeight - 20.
		setx = -TileWidth / 2;
		sety = (rectTopHeight - TileHeight / 2);
		for (int i = 0; i < maxplaceCount; i++) {
			// -1 marks a bomb slot as empty, since 0 is a real column and row.
			pbombCol[i] = -1;
			pbombRow[i] = -1;
		}
		powerUpCol = 0;
		powerUpRow = 0;
		popupYval = 0;
		touchX = 0;
		touchY = 0;
	}

	public void initlizeBool() {
		bsuspend = false;
		pauseBool = false;
		resetBool = false;
		firePressed = false;
		rightPressed = false;
		leftPressed = false;
		downPressed = false;
		upPressed = false;
		popUpVis = false;
		popUpInsBool = false;
	}

	public void initlizeSpr() {
		levelText.setText(getResources().getString(R.string.level) + level);

		if (life >= 0)
			lifeText.setText(getResources().getString(R.string.life) + life);
		scoreText.setText(getResources().getString(R.string.score) + ":"
				+ gameScore);
		if (scorePopupText != null)
			scorePopupText.setVisible(false);
		if (powerPopUpText != null)
			powerPopUpText.setVisible(false);
		if (gamePopUpText != null)
			gamePopUpText.setVisible(false);
		if (levelCom != null)
			levelCom.setVisible(false);
		if (tryagainSprite != null)
			tryagainSprite.setVisible(false);
		if (gamepausedsprite != null)
			gamepausedsprite.setVisible(false);
		if (box3 != null)
			box3.setVisible(false);
		if (box1 != null)
			box1.setVisible(false);
		if (congrtsbg != null)
			congrtsbg.setVisible(false);
		if (congrtsText != null)
			congrtsText.setVisible(false);
		if (backKeyBg != null)
			backKeyBg.setVisible(false);
		if (menuKey != null)
			menuKey.setVisible(false);
		if(mapkey != null)
			mapkey.setVisible(false);
		if(BackPauseKey != null)
			BackPauseKey.setVisible(false);

		for (int i = 0; i < powerUpShowSprie.length; i++) {
			if (powerUpShowSprie[i] != null)
				powerUpShowSprie[i].setVisible(false);
		}

		if (skullOfs != null) {
			skullOfs.setVisible(false);
			// The skull texture holds two frames side by side, so half its width is one frame.
			skullOfs.setSize(skullOfs.getTextureRegion().getWidth() / 2,
					skullOfs.getTextureRegion().getHeight());
		}
		if (FireproofTimeAni != null)
			FireproofTimeAni.setVisible(false);
		if (FireproofTimeAni2 != null)
			FireproofTimeAni2.setVisible(false);
		if (FireproofJacket != null)
			FireproofJacket.setVisible(false);
		if (BombText != null && BombText.isVisible())
			BombText.setVisible(false);
		// The background covers the whole grid at the 50 px drawn tile height, 30*40 = 1200 by
		// 10*50 = 500 px with the defaults.
		gameBg.setSize(gameCol * TileWidth, gameRow * (TileHeight + 10));
		gameBg.setPosition(setx, sety);

		// The player texture is expected at index 31 of listTR.
		TiledTextureRegion playerReg = listTR.get(31);
		mainPlayer = new AnimatedSprite(setx + charCol * TileWidth, sety
				+ charRow * TileHeight - mainPlayerHDiff, playerReg);
		// Centres the 80 px wide player sprite on its 40 px tile by moving it (80 - 40) / 2 = 20
		// px left.
		mainPlayer.setPosition(setx + charCol * TileWidth - (80 - TileWidth)
				/ 2, sety + charRow * TileHeight - mainPlayerHDiff);
		mainPlayer.setCurrentTileIndex(0);
		mainPlayer.setVisible(true);

		gameScene.unregisterTouchArea(menuKey);
		gameScene.unregisterTouchArea(mapkey);
		gameScene.unregisterTouchArea(BackPauseKey);
	}

	/**
	 * Any running timer is cancelled first so two tasks never tick at once. The task then runs
	 * every 50 ms, 20 times a second.
	 */
	public void timerStart() {
		if (timer != null)
			timer.cancel();
		if (timer != null)
			timer = null;
		if (timer == null) {
			timer = new Timer();
			task = new TestTimerTask();
			timer.schedule(task, 0, 50); // runs every 50 ms
		}
	}

	/**
	 * Entities are drawn in the order they are added, so the ground comes first, then the skull,
	 * the top tiles, the cover borders, the enemies and the player, and the HUD and popups come
	 * last so they sit on top. Keep this order when adding entities.
	 */
	private void LoadScene() {
		gameScene.getTopLayer().addEntity(gameBg);

		for (int i = 0; i <= gameRow; i++) {
			for (int j = 0; j <= gameCol; j++) {
				gameScene.getTopLayer().addEntity(gamelayer[j][i]);
			}
		}
		gameScene.getTopLayer().addEntity(skullOfs);
		for (int i = 0; i <= gameRow; i++) {
			for (int j = 0; j <= gameCol; j++) {
				gameScene.getTopLayer().addEntity(toplayer[j][i]);
			}
		}
		gameScene.getTopLayer().addEntity(FireproofJacket);
		gameScene.getTopLayer().addEntity(coverbgSide1);
		gameScene.getTopLayer().addEntity(coverbgSide2);
		gameScene.getTopLayer().addEntity(coverbgTop);
		gameScene.getTopLayer().addEntity(coverbgBottom);
		for (int k = 0; k < powerUpShowSprie.length; k++) {
			gameScene.getTopLayer().addEntity(powerUpShowSprie[k]);
		}
		for (int i = 0; i < enemyCount; i++) {
			gameScene.getTopLayer().addEntity(enemy[i]);
		}
		gameScene.getTopLayer().addEntity(BombText);
		gameScene.getTopLayer().addEntity(mainPlayer);

		gameScene.getTopLayer().addEntity(levelText);
		gameScene.getTopLayer().addEntity(lifeText);
		gameScene.getTopLayer().addEntity(timetext);
		gameScene.getTopLayer().addEntity(scoreText);
		gameScene.getTopLayer().addEntity(EnNumText);
		gameScene.getTopLayer().addEntity(scorePopupText);
		gameScene.getTopLayer().addEntity(gameUpArrow);
		gameScene.getTopLayer().addEntity(gameDownArrow);
		gameScene.getTopLayer().addEntity(gameLeftArrow);
		gameScene.getTopLayer().addEntity(gameRightArrow);
		gameScene.getTopLayer().addEntity(gameFire);
		gameScene.getTopLayer().addEntity(FireproofTimeAni);
		gameScene.getTopLayer().addEntity(FireproofTimeAni2);
		gameScene.getTopLayer().addEntity(firebombAnimation);
		gameScene.getTopLayer().addEntity(gameFireArrow);
		gameScene.getTopLayer().addEntity(gameRemote);
		gameScene.getTopLayer().addEntity(soundSprite);
		gameScene.getTopLayer().addEntity(box1);
		gameScene.getTopLayer().addEntity(box3);
		gameScene.getTopLayer().addEntity(powerPopUpText);
		gameScene.getTopLayer().addEntity(gamePopUpText);
		gameScene.getTopLayer().addEntity(levelCom);
		gameScene.getTopLayer().addEntity(backKeyBg);
		gameScene.getTopLayer().addEntity(tryagainSprite);
		gameScene.getTopLayer().addEntity(gamepausedsprite);
		gameScene.getTopLayer().addEntity(menuKey);
		gameScene.getTopLayer().addEntity(mapkey);
		gameScene.getTopLayer().addEntity(BackPauseKey);
		gameScene.getTopLayer().addEntity(congrtsText);
		gameScene.getTopLayer().addEntity(congrtsbg);
	}

	/**
	 * Removes the same entities that LoadScene adds, so the scene can be rebuilt without drawing
	 * anything twice.
	 */
	private void sceneRemove() {
		gameScene.getTopLayer().removeEntity(gameBg);
		for (int i = 0; i <= gameRow; i++) {
			for (int j = 0; j <= gameCol; j++) {
				gameScene.getTopLayer().removeEntity(gamelayer[j][i]);
			}
		}
		gameScene.getTopLayer().removeEntity(skullOfs);

		for (int i = 0; i <= gameRow; i++) {
			for (int j = 0; j <= gameCol; j++) {
				gameScene.getTopLayer().removeEntity(toplayer[j][i]);
			}
		}
		gameScene.getTopLayer().removeEntity(FireproofJacket);
		gameScene.getTopLayer().removeEntity(coverbgSide1);
		gameScene.getTopLayer().removeEntity(coverbgSide2);
		gameScene.getTopLayer().removeEntity(coverbgTop);
		gameScene.getTopLayer().removeEntity(coverbgBottom);
		for (int k = 0; k < powerUpShowSprie.length; k++) {
			gameScene.getTopLayer().removeEntity(powerUpShowSprie[k]);
		}
		for (int i = 0; i < enemyCount; i++) {
			gameScene.getTopLayer().removeEntity(enemy[i]);
		}
		gameScene.getTopLayer().removeEntity(BombText);
		gameScene.getTopLayer().removeEntity(mainPlayer);
		gameScene.getTopLayer().removeEntity(levelText);
		gameScene.getTopLayer().removeEntity(lifeText);
		gameScene.getTopLayer().removeEntity(timetext);
		gameScene.getTopLayer().removeEntity(scoreText);
		gameScene.getTopLayer().removeEntity(EnNumText);
		gameScene.getTopLayer().removeEntity(scorePopupText);

		gameScene.getTopLayer().removeEntity(gameUpArrow);
		gameScene.getTopLayer().removeEntity(gameDownArrow);
		gameScene.getTopLayer().removeEntity(gameLeftArrow);
		gameScene.getTopLayer().removeEntity(gameRightArrow);
		gameScene.getTopLayer().removeEntity(gameFire);
		gameScene.getTopLayer().removeEntity(FireproofTimeAni);
		gameScene.getTopLayer().removeEntity(FireproofTimeAni2);
		gameScene.getTopLayer().removeEntity(firebombAnimation);
		gameScene.getTopLayer().removeEntity(gameFireArrow);
		gameScene.getTopLayer().removeEntity(gameRemote);
		gameScene.getTopLayer().removeEntity(soundSprite);
		gameScene.getTopLayer().removeEntity(box1);
		gameScene.getTopLayer().removeEntity(box3);
		gameScene.getTopLayer().removeEntity(powerPopUpText);
		gameScene.getTopLayer().removeEntity(gamePopUpText);
		gameScene.getTopLayer().removeEntity(levelCom);
		gameScene.getTopLayer().removeEntity(backKeyBg);
		gameScene.getTopLayer().removeEntity(tryagainSprite);
		gameScene.getTopLayer().removeEntity(gamepausedsprite);
		gameScene.getTopLayer().removeEntity(menuKey);
		gameScene.getTopLayer().removeEntity(mapkey);
		gameScene.getTopLayer().removeEntity(BackPauseKey);
		gameScene.getTopLayer().removeEntity(congrtsText);
		gameScene.getTopLayer().removeEntity(congrtsbg);
	}

	/**
	 * Cancelling stops future runs of the task. Setting timer to null lets timerStart create a new
	 * one.
	 */
	public void timerCancel() {
		try {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The play helpers resume a track only when sound is on and the track is not already playing.
	 * The stop helpers pause it, so the next play continues from where it stopped.
	 */
	public void tryagainMusicPlay() {
		if (TryagainSound != null) {
			if (soundBool == true) {
				if (!TryagainSound.isPlaying()) {
					TryagainSound.resume();
				}
			}
		}
	}

	public void tryagainMusicStop() {
		if (TryagainSound != null) {
			if (TryagainSound.isPlaying()) {
				TryagainSound.pause();
			}
		}
	}

	public void levelMusicPlay() {
		if (levelCompSound != null) {
			if (soundBool == true) {
				if (!levelCompSound.isPlaying()) {
					levelCompSound.resume();
				}
			}
		}
	}

	public void levelMusicStop() {
		if (levelCompSound != null) {
			if (levelCompSound.isPlaying()) {
				levelCompSound.pause();
			}
		}
	}

	public void smallBlastMusicPlay() {
		if (smallBlastMusic != null) {
			if (soundBool == true) {
				if (!smallBlastMusic.isPlaying()) {
					smallBlastMusic.resume();
				}
			}
		}
	}

	public void smallBlastMusicStop() {
		if (smallBlastMusic != null) {
			if (smallBlastMusic.isPlaying()) {
				smallBlastMusic.pause();
			}
		}
	}

	public void bombPutMusicPlay() {
		if (bomb_put != null) {
			if (soundBool == true) {
				if (!bomb_put.isPlaying()) {
					bomb_put.resume();
				}
			}
		}
	}

	public void bombPutMusicStop() {
		if (bomb_put != null) {
			if (bomb_put.isPlaying()) {
				bomb_put.pause();
			}
		}
	}

	public void powerUpMusicPlay() {
		if (powerUpmusic != null) {
			if (soundBool == true) {
				if (!powerUpmusic.isPlaying()) {
					powerUpmusic.resume();
				}
			}
		}
	}

	public void powerUpMusicStop() {
		if (powerUpmusic != null) {
			if (powerUpmusic.isPlaying()) {
				powerUpmusic.pause();
			}
		}
	}

	public void timermusicPlay() {
		if (timermusic != null) {
			if (soundBool == true) {
				if (!timermusic.isPlaying()) {
					timermusic.resume();
				}
			}
		}
	}

	public void timermusicStop() {
		if (timermusic != null) {
			if (timermusic.isPlaying()) {
				timermusic.pause();
			}
		}
	}

	public void bigBlastMusicPlay() {
		if (bigBlastMusic != null) {
			if (soundBool == true) {
				if (!bigBlastMusic.isPlaying()) {
					bigBlastMusic.resume();
				}
			}
		}
	}

	public void bigBlastMusicStop() {
		if (bigBlastMusic != null) {
			if (bigBlastMusic.isPlaying()) {
				bigBlastMusic.pause();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The ad SDK is told about each lifecycle step after the framework call.
		cb.onStart(ArmyBomberActivity.this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		cb.onStop(ArmyBomberActivity.this);
	}

	@Override
	protected void onPause() {
		// The game is saved and put into the paused state only while the game scene is showing,
		// and this happens before the engine pauses.
		if (mEngine.getScene() == gameScene) {
			bsuspend = true;
			pauseBool = true;
			Log.v("pause", "Pause met called");
			SaveGame();
			backkeyImage();
		}
		super.onPause();
		this.mEngine.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cb.onDestroy(ArmyBomberActivity.this);
	}
}
