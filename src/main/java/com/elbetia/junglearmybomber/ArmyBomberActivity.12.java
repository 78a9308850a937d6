package com.elbetia.junglearmybomber;

import java.util.ArrayList;
import java.util.List;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import android.view.MotionEvent;

public class ArmyBomberActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {

	public List<TiledTextureRegion> listTR = new ArrayList<TiledTextureRegion>();

	/** The game scene. */
	Scene gameScene = null;

	boolean leftPressed, rightPressed, upPressed, downPressed;

	boolean leftPressedR, rightPressedR, upPressedR, downPressedR;

	int scnCount;
	int charCol;
	int charRow;
	int loopCount;
	int gameCol = 30, gameRow = 10;

	AnimatedSprite gameLeftArrow, gameRightArrow, gameUpArrow, gameDownArrow,
			gameFireArrow, gameFire, gameRemote;

	AnimatedSprite gameBg;

	/** sprite player. */
	AnimatedSprite mainPlayer;
	AnimatedSprite gamelayer[][], firebombAnimation;
	AnimatedSprite[] enemy;
	int[] enemiesPosX;
	int enemyCount;

	int[] pbombCol;
	int[] pbombRow;

	int screenCol, TileWidth, TileHeight;
	int moveval, blastval;
	int startVal;
	int aniTime1;
	boolean firePressed, walkPower, moveFast, levelDone, bombpass,
			remoteControl;
	boolean gamebgLeftMove;
	boolean gamebgRightMove;
	int mainPlayerHDiff;
	int solidtile, breakTile,bombTile;
	boolean blastBomb_Collision;
	int blastBomb_Count, blastTime, bombAniTime, bombPlacedCount, soundVal;

	int setx, sety, stopval;

	public void arrowsLoad() {

		// The remote button below is placed relative to this sprite, so this one must be created
		// first.
		gameFire = new AnimatedSprite(38, 370, listTR.get(8));

		// All four arrows clone one region, so each keeps its own pressed or released tile index.
		// Rotation alone turns the art into down, left and right.
		TiledTextureRegion Uparr = listTR.get(10);
		/**
		 * up arrow
		 */
		gameUpArrow = new AnimatedSprite(28, 308, Uparr.clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Input is taken only while startVal is 0. A press sends the matching Android
				// D-pad key code. A release only sets the released flag, so the current step still
				// runs to the next tile.
				if (startVal == 0) {
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
						upPressedR = true;
						gameUpArrow.setCurrentTileIndex(0);
					}
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
						upPressedR = false;
						gameUpArrow.setCurrentTileIndex(1);
						onKeyDown(19, null);
					}
				}

				return true;
			}
		};
		/**
		 * down arrow
		 */
		gameDownArrow = new AnimatedSprite(28, 425, Uparr.clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (startVal == 0) {

					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
						downPressedR = true;
						gameDownArrow.setCurrentTileIndex(0);
					}
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
						downPressedR = false;
						gameDownArrow.setCurrentTileIndex(1);
						onKeyDown(20, null);
					}
				}

				return true;
			}
		};
		gameDownArrow.setRotationCenter(gameDownArrow.getWidth() / 2,
				gameDownArrow.getHeight() / 2);
		gameDownArrow.setRotation(180);

		/**
		 * go left arrow
		 */
		gameLeftArrow = new AnimatedSprite(-10, 390, Uparr.clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (startVal == 0) {

					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
						leftPressedR = true;
						gameLeftArrow.setCurrentTileIndex(0);
					} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
						leftPressedR = false;
						gameLeftArrow.setCurrentTileIndex(1);
						onKeyDown(21, null);
					}
				}

				return true;
			}
		};
		gameLeftArrow.setRotationCenter(gameLeftArrow.getWidth() / 2,
				gameLeftArrow.getHeight() / 2);
		gameLeftArrow.setRotation(270);
		gameLeftArrow.setPosition(-25, 367);
		/**
		 * right direction arrow
		 */
		gameRightArrow = new AnimatedSprite(76, 357, Uparr.clone()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (startVal == 0) {

					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
						rightPressedR = true;
						gameRightArrow.setCurrentTileIndex(0);
					}
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
						rightPressedR = false;
						gameRightArrow.setCurrentTileIndex(1);

						onKeyDown(22, null);
					}
				}

				return true;
			}
		};

		gameRightArrow.setRotationCenter(gameRightArrow.getWidth() / 2,
				gameRightArrow.getHeight() / 2);
		gameRightArrow.setRotation(90);
		gameRightArrow.setPosition(81, 367);

		firebombAnimation = new AnimatedSprite(597, 382, listTR.get(12));

		/**
		 * fire arrow
		 */
		gameFireArrow = new AnimatedSprite(613, 385, listTR.get(0)) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (startVal == 0) {

					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {

						gameFireArrow.setCurrentTileIndex(0);

					}
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {

					} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {

					}

					// Any touch action, including move, reaches this call while input is enabled,
					// so one drag can call it many times.
					enterBomb();
				}

				return true;
			}

		};

		/**
		 * remote
		 */
		gameRemote = new AnimatedSprite(gameFire.getX() + 20, gameFire.getY()
				+ 20, listTR.get(23)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (startVal == 0) {

					if (soundVal == 0 && pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
						gameRemote.setCurrentTileIndex(0);
					}

					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN
							|| pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
						gameRemote.setCurrentTileIndex(1);
						// Key code 8 is the Android key for the digit 1, sent on both down and
						// move.
						onKeyDown(8, null);
					}

				}

				return true;
			}
		};
		gameRemote.setVisible(false);

	}

	public void setTextureRegion(TiledTextureRegion textureRegion) {
		int newWidth, newHeight;
		if (mainPlayer != null) {

			 newWidth = (int) mainPlayer.getWidth();
			 newHeight = (int) mainPlayer.getHeight();
			 mainPlayer = null;
		}
		// The sprite is built at the raw tile origin. While the level is running it is then pulled
		// left to centre an 80 px wide frame on the tile, e.g. TileWidth 48 gives an offset of (80
		// - 48) / 2 = 16.
		mainPlayer = new AnimatedSprite(setx + charCol * TileWidth, sety + (charRow * TileHeight) - mainPlayerHDiff, textureRegion);

		if (!levelDone) {
			mainPlayer.setPosition(
					setx + (charCol * TileWidth) - ((80 - TileWidth) / 2), sety
							+ (charRow * TileHeight) - mainPlayerHDiff);
		}
		// The player must sit exactly 31 entries below the top of the top layer; adding or
		// removing entities after it shifts this index and replaces the wrong entity.
		gameScene.getTopLayer().replaceEntity(
				gameScene.getTopLayer().getEntityCount() - 31, mainPlayer);

	}

	/**
	 * This blocks the held direction when the next cell is a breakable tile without walkPower, a
	 * solid tile, or a bomb without bombpass. It also resets the step counter. Only one direction
	 * is checked per call, in the order right, left, up, down.
	 */
	public void checkPlayer() {

		if (rightPressed) {

			// The grid has gameCol + 1 columns and gameRow + 1 rows, so indexes gameCol and
			// gameRow are valid.
			if ((charCol + 1) < (gameCol + 1)
					&& ((gamelayer[charCol + 1][charRow].getCurrentTileIndex() == breakTile && !walkPower)
							|| ( gamelayer[charCol + 1][charRow].getCurrentTileIndex() == solidtile) || (gamelayer[charCol + 1][charRow].getCurrentTileIndex() == bombTile && !bombpass))
					&& rightPressed) {

				rightPressed = false;
				loopCount = 0;
			}

		} else if (leftPressed) {
			if ((charCol - 1) >= 0
					&& ((gamelayer[charCol - 1][charRow].getCurrentTileIndex() == breakTile && !walkPower)
							|| (gamelayer[charCol - 1][charRow].getCurrentTileIndex() == solidtile) || (gamelayer[charCol - 1][charRow].getCurrentTileIndex() == bombTile && !bombpass))
					&& leftPressed) {

				leftPressed = false;
				loopCount = 0;
			}
		} else if (upPressed) {
			if ((charRow - 1) >= 0
					&& ((gamelayer[charCol][charRow - 1].getCurrentTileIndex() == breakTile && !walkPower)
							|| (gamelayer[charCol][charRow - 1].getCurrentTileIndex() == solidtile) || (gamelayer[charCol][charRow - 1].getCurrentTileIndex() == bombTile && !bombpass))
					&& upPressed) {

				upPressed = false;
				loopCount = 0;
			}

		} else if (downPressed) {

			if ((charRow + 1) < (gameRow + 1)
					&& ((gamelayer[charCol][charRow + 1].getCurrentTileIndex() == breakTile && !walkPower)
							|| (gamelayer[charCol][charRow + 1].getCurrentTileIndex() == solidtile) || (gamelayer[charCol][charRow + 1].getCurrentTileIndex() == bombTile && !bombpass))
					&& downPressed) {

				downPressed = false;
				loopCount = 0;
			}

		}

	}

	/**
	 * This shifts the map and enemies 5 px per call for TileWidth / 5 calls, which is one tile;
	 * with TileWidth 40 that takes 8 calls. Setting loopCount to 7 afterwards marks the step as
	 * done.
	 */
	public void scrollBg() {

		if (gamebgRightMove) {

			setx -= 5;
			gameBg.setPosition(setx, sety);
			tilePositions();
			for (int i = 0; i < enemyCount; i++) {
				enemiesPosX[i] -= 5;
				enemy[i].setPosition(enemiesPosX[i], enemy[i].getY());
			}
			scnCount++;

			if (scnCount >= (TileWidth / 5)) {
				scnCount = 0;
				gamebgRightMove = false;
				loopCount = 7;

			}

		} else if (gamebgLeftMove) {
			gamebgLeftMove = true;
			scnCount++;
			setx += 5;

			gameBg.setPosition(setx, sety);
			tilePositions();

			for (int i = 0; i < enemyCount; i++) {
				enemiesPosX[i] += 5;
				enemy[i].setPosition(enemiesPosX[i], enemy[i].getY());
			}
			if (scnCount >= (TileWidth / 5)) {
				scnCount = 0;
				gamebgLeftMove = false;
				loopCount = 7;
			}

		}
	}

	/**
	 * Every direction moves in stopval sub-steps of TileWidth / 5 px. The cell index changes at
	 * sub-step 1, while the sprite is only partway there. At the end the sprite snaps back to the
	 * exact grid position.
	 */
	public void moveplayer() {

		if (loopCount == 0) {
			checkPlayer();
		}
		scrollBg();
		moveval = (TileWidth / 5);

		if (rightPressed) {
			// The player advances on every second tick, or on every tick when moveFast is set.
			if (aniTime1 > 1 || (aniTime1 > 0 && moveFast)) {
				// The walking frames are 15-19 for right, 10-14 for left, 5-9 for up and 0-4 for
				// down. Each range wraps back to its first frame.
				if (mainPlayer.getCurrentTileIndex() < 19) {
					mainPlayer.nextTile();
				} else
					mainPlayer
							.setCurrentTileIndex(15);

				if (loopCount < stopval) {

					if (loopCount == 1) {
						charCol++;
					}
					loopCount++;
					// The sprite itself moves when the map's last column is already on the 720 px
					// screen, when the player is left of the 8-tile margin, or when the map has
					// scrolled to its limit. Otherwise the background scrolls.
					if (gamelayer[gameCol][0].getX() <= (720 - (TileWidth / 2))
							|| mainPlayer.getX() < 720
									- (TileWidth * 8)
							|| setx <= -(TileWidth * (gameCol - screenCol))) {
						mainPlayer.setPosition(mainPlayer.getX() + moveval,
								mainPlayer.getY());
						gamebgRightMove = false;
					} else {
						gamebgRightMove = true;

					}
				}
				aniTime1 = 0;
			}

			// A step finishes only after any scroll stops. The key is kept if it has not been
			// released, so holding it walks on to the next tile.
			if (loopCount >= stopval && !gamebgRightMove) {
				loopCount = 0;
				gamebgRightMove = false;
				if (rightPressedR) {
					rightPressed = false;
				}
				if (!rightPressed) {
					mainPlayer.setPosition(setx + (charCol * TileWidth)
							- ((80 - TileWidth) / 2),
							sety + charRow * TileHeight - mainPlayerHDiff);
				}

			}

		} else if (leftPressed) {
			if (aniTime1 > 1 || (aniTime1 > 0 && moveFast)) {
				if (mainPlayer.getCurrentTileIndex() < 14) {
					mainPlayer.nextTile();
				} else
					mainPlayer
							.setCurrentTileIndex(10);
				if (loopCount < stopval) {

					if (loopCount == 1) {
						charCol--;
					}
					loopCount++;
					// Left movement scrolls only when the player is within 3 tiles of the left
					// edge and the map is not already at its left limit.
					if (mainPlayer.getX() > TileWidth * 3 || setx >= -TileWidth / 2) {
						mainPlayer.setPosition(mainPlayer.getX() - moveval,
								mainPlayer.getY());
						gamebgLeftMove = false;
					} else {
						gamebgLeftMove = true;

					}
				}
				aniTime1 = 0;
			}

			if (loopCount >= stopval && !gamebgLeftMove) {
				loopCount = 0;
				gamebgLeftMove = false;
				if (leftPressedR) {
					leftPressed = false;
				}

				if (!leftPressed) {
					mainPlayer.setPosition(setx + (charCol * TileWidth)
							- ((80 - TileWidth) / 2), sety + charRow
							* TileHeight - mainPlayerHDiff);
				}

			}

		} else if (upPressed) {
			if (aniTime1 > 1 || (aniTime1 > 0 && moveFast)) {
				if (loopCount < stopval) {

					if (loopCount == 1) {
						charRow--;
					}
					loopCount++;
					if (mainPlayer.getCurrentTileIndex() < 9) {
						mainPlayer.nextTile();
					} else
						mainPlayer.setCurrentTileIndex(5);
					mainPlayer.setPosition(mainPlayer.getX(),
							mainPlayer.getY() - moveval);
					aniTime1 = 0;
				}
			}

			if (loopCount >= stopval) {
				loopCount = 0;
				if (upPressedR) {
					upPressed = false;
				}
				if (!upPressed) {
					mainPlayer.setPosition(setx + (charCol * TileWidth)
							- ((80 - TileWidth) / 2), sety + charRow
							* TileHeight - mainPlayerHDiff);
				}

			}

		} else if (downPressed) {

			if (aniTime1 > 1 || (aniTime1 > 0 && moveFast)) {
				if (loopCount < stopval) {

					if (loopCount == 1) {
						charRow++;
					}
					loopCount++;
					if (mainPlayer.getCurrentTileIndex() < 4) {
						mainPlayer.nextTile();
					} else
						mainPlayer.setCurrentTileIndex(0);
					mainPlayer.setPosition(mainPlayer.getX(),
							mainPlayer.getY() + moveval);
					aniTime1 = 0;
				}
			}

			if (loopCount >= stopval) {
				loopCount = 0;
				if (downPressedR) {
					downPressed = false;
				}
				if (!downPressed) {
					mainPlayer.setPosition(setx + (charCol * TileWidth)
							- ((80 - TileWidth) / 2), sety + charRow
							* TileHeight - mainPlayerHDiff);
				}

			}

		} else {
			// When idle, a region no taller than 100 px is swapped back for region 31 before the
			// standing frame is shown.
			if (mainPlayer.getTextureRegion().getHeight() <= 100) {

				TiledTextureRegion playerReg = listTR.get(31);
				setTextureRegion(playerReg);
				mainPlayer.setCurrentTileIndex(0);

			}

			mainPlayer.setCurrentTileIndex(0);
		}

	}

	/**
	 * While the fuse runs, every placed bomb shrinks by 5 px each time bombAniTime passes 5 and is
	 * shifted to stay centred. Below tile size it jumps back to one cell of its 5-by-3 region and
	 * snaps to its grid cell, which gives a pulse.
	 */
	public void blastlogic() {

		if (firePressed && blastTime<blastval) {

			timermusicPlay();
			if (bombAniTime > 5) {
				for (int i=0;i<bombPlacedCount;i++){
					gamelayer[pbombCol[i]][pbombRow[i]].setWidth(gamelayer[pbombCol[i]][pbombRow[i]].getWidth()- 5);
					gamelayer[pbombCol[i]][pbombRow[i]].setHeight(gamelayer[pbombCol[i]][pbombRow[i]].getHeight()- 5);
					gamelayer[pbombCol[i]][pbombRow[i]].setPosition(gamelayer[pbombCol[i]][pbombRow[i]].getX() + 5,gamelayer[pbombCol[i]][pbombRow[i]].getY() + 5);
					if (gamelayer[pbombCol[i]][pbombRow[i]].getWidth() < TileWidth-5 || gamelayer[pbombCol[i]][pbombRow[i]].getHeight() <= TileHeight-5){
						gamelayer[pbombCol[i]][pbombRow[i]].setWidth(gamelayer[pbombCol[i]][pbombRow[i]].getTextureRegion().getWidth() / 5);
						gamelayer[pbombCol[i]][pbombRow[i]].setHeight(gamelayer[pbombCol[i]][pbombRow[i]].getTextureRegion().getHeight() / 3);
						gamelayer[pbombCol[i]][pbombRow[i]].setPosition(setx + pbombCol[i] * gamelayer[0][0].getWidth(),sety + (pbombRow[i] * TileHeight));
					}
				}

				bombAniTime = 0;
			}
		}
		// Blasts fire only once blastTime is strictly greater than blastval. A chain collision
		// blasts from index blastBomb_Count down to 0 inclusive, and remote control blasts every
		// placed bomb. Otherwise only the first bomb blasts.
		if (firePressed && blastTime>blastval) {
			timermusicStop();

			if (!remoteControl && !blastBomb_Collision) {
				toplayerAni(0);

			} else if (blastBomb_Collision) {

				for (int i=blastBomb_Count;i >= 0;i--){
					toplayerAni(i);
				}

			} else if (remoteControl) {
				for (int i=0;i<bombPlacedCount;i++){
					toplayerAni(i);
				}

			}

		}

	}

}
