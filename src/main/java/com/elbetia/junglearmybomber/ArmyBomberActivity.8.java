package com.elbetia.junglearmybomber;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ArmyBomberActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {

	int remoteTile;
	int mapSetX;
	int levelCount;

	int soundVal;

	int setx;
	int sety;
	boolean remoteControl;
	int transparentTile;
	boolean bombpass;
	int SoftBlockPass;
	int bombpassTile;
	boolean FireproofSuit;

	int blastTime;
	int charCol;
	int charRow;
	int doorCol;
	int doorRow;
	ChangeableText lifeText;
	int powerUpCol;
	int powerUpRow;
	boolean powerUpVis;
	int scnCount;
	int state;
	int blastval;
	int blastRadius;
	int moveval;
	int stopval;
	int maxplaceCount;
	int popUpTime;
	int PopUpVal;
	int powerUpframe;
	int TileHeight;
	int bombUp;
	int fireUp;
	int FireproofSuitTile;
	int lifeTile;
	int skateTile;
	int doorTile;
	boolean bsuspend;
	boolean pauseBool;
	boolean popUpVis;
	boolean walkPower;
	boolean moveFast;
	ChangeableText gamePopUpText;

	AnimatedSprite gameRightArrow;

	AnimatedSprite helpSprite;

	Music click;
	public List<TiledTextureRegion> listtextTR = new ArrayList<TiledTextureRegion>();
	int helptextY;

	Scene levelSelctionScene;
	AnimatedSprite rightArrow,leftArrow;

	Scene gameScene = null;
	Scene helpScene = null;
	Scene aboutScene = null;

	AnimatedSprite gamepausedsprite = null;
	AnimatedSprite aboutSprite;
	AnimatedSprite continueSprite;
	AnimatedSprite newGameSprite;

	AnimatedSprite gamelayer[][];

	int life;



	AnimatedSprite sparkSprite;
	AnimatedSprite FireproofTimeAni,FireproofTimeAni2,firebombAnimation;
	AnimatedSprite congrtsbg;
	AnimatedSprite box1,box3;
	int FireproofSuittime;
	/**
	 * Runs once per update: reveals the hidden power-up and the door when a blast has cleared
	 * their tiles, then applies whatever power-up tile the character now stands on and clears that
	 * tile so it is picked up only once.
	 */
	private void powerUpCollision() {
		// The power-up is revealed only while blastTime is below blastval and only once, since
		// powerUpVis stays true afterwards; the tile must already be transparentTile, meaning the
		// block over it has been destroyed.
		if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == transparentTile
				&& powerUpVis == false && blastTime < blastval) {
			gamelayer[powerUpCol][powerUpRow].setCurrentTileIndex(powerUpframe);
			powerUpVis = true;
			popUpVis = true;
			popUpTime = 0;
			// PopUpVal picks the pop-up message for the revealed power-up; the check reads the
			// tile just set, so it matches against powerUpframe. If powerUpframe equals none of
			// these tiles, PopUpVal keeps its old value.
			if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == SoftBlockPass)
				PopUpVal = 1;
			else if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == bombUp)
				PopUpVal = 3;
			else if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == fireUp)
				PopUpVal = 5;
			else if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == lifeTile)
				PopUpVal = 7;
			else if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == FireproofSuitTile)
				PopUpVal = 16;
			else if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == skateTile)
				PopUpVal = 10;
			else if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == bombpassTile)
				PopUpVal = 12;
			else if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == remoteTile)
				PopUpVal = 17;

		}
		
		// The door is revealed under the same blast-timing rule as the power-up but has no
		// visibility flag, so it is set again on every call while the condition holds.
		if (gamelayer[doorCol][doorRow].getCurrentTileIndex() == transparentTile
				&& blastTime < blastval) {
			gamelayer[doorCol][doorRow].setCurrentTileIndex(doorTile);
		}

		// The pickup sound plays on every call while the character stands on an uncollected
		// powerUpframe tile, not once per pickup.
		if (gamelayer[charCol][charRow].getCurrentTileIndex() == powerUpframe) {

			powerUpMusicPlay();
		}
		if (gamelayer[charCol][charRow].getCurrentTileIndex() == powerUpframe) {

			// Resizes the power-up sprite to one frame of its texture, which these divisors take
			// to be 5 columns by 3 rows; a 250x90 region gives a 50x30 frame.
			gamelayer[powerUpCol][powerUpRow]
					.setWidth(gamelayer[powerUpCol][powerUpRow]
							.getTextureRegion().getWidth() / 5);
			gamelayer[powerUpCol][powerUpRow]
					.setHeight(gamelayer[powerUpCol][powerUpRow]
							.getTextureRegion().getHeight() / 3);
			// Snaps the sprite back to its grid cell: x = setx + col * tile width, y = sety + row
			// * TileHeight. With setx 10, a 40-pixel tile width and col 3, x is 130.
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);

		}

		// Each branch clears the character's tile to transparentTile. Without that, the effect
		// would apply again on every update while the character stays on the cell.
		if (gamelayer[charCol][charRow].getCurrentTileIndex() == SoftBlockPass) {
			walkPower = true;
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;

		} else if (gamelayer[charCol][charRow].getCurrentTileIndex() == bombUp) {
			// Raises the number of bombs that can be placed at once; there is no upper limit here.
			maxplaceCount++;
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;

		} else if (gamelayer[charCol][charRow].getCurrentTileIndex() == fireUp) {
			// Widens the blast by one tile per pickup, with no cap.
			blastRadius++;
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;

		} else if (gamelayer[charCol][charRow].getCurrentTileIndex() == lifeTile) {
			life++;
			lifeText.setText(getResources().getString(R.string.life) + life);
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;

		} else if (gamelayer[charCol][charRow].getCurrentTileIndex() == FireproofSuitTile) {
		
			FireproofSuit=true;
			// Restarts the fire-proof countdown from zero, so a second suit resets the timer
			// instead of adding time.
			FireproofSuittime=0;
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;
			 // The timer bar is shown only when its sprites exist; the check covers
			 // FireproofTimeAni, while FireproofTimeAni2 and firebombAnimation are used too.
			 if(FireproofTimeAni!=null)
			 {
			 // Places the bar frame to the left of the fire-bomb icon, then sets the fill 2 pixels
			 // right of the frame at full width 200.
			 FireproofTimeAni2.setPosition(firebombAnimation.getX()-FireproofTimeAni2.getWidth()+50, 449);
			 FireproofTimeAni.setPosition(FireproofTimeAni2.getX()+2, 454);
			 FireproofTimeAni.setWidth(200);
			 FireproofTimeAni.setVisible(true);
			 FireproofTimeAni2.setVisible(true);
			 FireproofSuittime=0;
			 }

		} else if (gamelayer[charCol][charRow].getCurrentTileIndex() == skateTile) {
			// The first skate doubles the move step from 6 to 12 and sets stopval to 5. Any later
			// skate, or a step that is not 6, only sets moveFast.
			if (moveval == 6) {
				moveval = 12;
				stopval = 5;
			} else {
				moveFast = true;
			}
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;

		} else if (gamelayer[charCol][charRow].getCurrentTileIndex() == bombpassTile) {
			bombpass = true;
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;

		} else if (gamelayer[charCol][charRow].getCurrentTileIndex() == remoteTile) {
			remoteControl = true;
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;

		}

	}

	/**
	 * Drives the congratulations screen one frame at a time: box3 starts just above the top edge
	 * and moves down 5 pixels per call until its y is no longer negative.
	 */
	void congrtsani() {
		if (congrtsbg.isVisible()) {
			if (!box1.isVisible()) {
				box1.setVisible(true);
			}
			if (!box3.isVisible()) {
				// The small-blast sound is stopped once, when box3 first appears.
				smallBlastMusicStop();
				box3.setPosition(box3.getX(), -box3.getHeight());

				box3.setVisible(true);
			} if (box3.getY() < 0) {

				box3.setPosition(box3.getX(), box3.getY() + 5);

			}

		}

	}

	public void popupANimation() {

		if (!box1.isVisible()) {
			box1.setVisible(true);
		}

		if (!gamePopUpText.isVisible()) {
			gamePopUpText.setVisible(true);
		}

	}

	/**
	 * Builds the four main-menu buttons from listtextTR entries 0 to 3, so the list must hold at
	 * least four regions before this runs. Each button is centred on x = 581.
	 */
	private void initMenu() {
		TiledTextureRegion texRegContGame = listtextTR.get(0);

		continueSprite = new AnimatedSprite(581 - texRegContGame.getWidth() / 2, 68, texRegContGame) {
					public boolean onAreaTouched(
							TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						// Touches do nothing until all four buttons exist. A touch handled here
						// always returns true.
						if (newGameSprite != null && continueSprite != null
								&& aboutSprite != null && helpSprite != null) {
							if (continueSprite.isVisible()) {

								// On press, the spark marker is moved next to the button and the
								// click sound is resumed if it is not playing. The scene changes
								// only on release.
								if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
									sparkSprite.setPosition(339, 75);
									sparkSprite.setVisible(true);
									if (click != null) {
										if (!click.isPlaying()) {
											click.resume();
										}
									}
								} if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
									// Resuming restarts the game timer. If the game was paused, it
									// stays suspended and the pause overlay is shown again.
									bsuspend = false;
									timerCancel();
									timerStart();

									backkeyImage();

									if (pauseBool) {
										bsuspend = true;
										box1.setVisible(true);
										gamepausedsprite.setVisible(true);
									}

									// state tracks the current screen: 1 level select, 2 game, 4
									// help, 5 about.
									state = 2;
									sparkSprite.setVisible(false);
									gameScene.setVisible(true);
									if (gameRightArrow != null) {
										gameScene
												.registerTouchArea(gameRightArrow);

									}
									
									mEngine.setScene(gameScene);

								}
							}

						} return true;

					}
				};

		TiledTextureRegion texRegNewGame = listtextTR.get(1);

		newGameSprite = new AnimatedSprite(581 - texRegNewGame.getWidth() / 2, 135, texRegNewGame) {

					public boolean onAreaTouched(
							TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						if (newGameSprite != null && continueSprite != null
								&& aboutSprite != null && helpSprite != null) {

							if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
								sparkSprite.setPosition(339, 140);
								sparkSprite.setVisible(true);
								if (click != null) {
									if (!click.isPlaying()) {
										click.resume();
									}
								}
							} if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
								// A new game starts again from level 1. It hides Continue and
								// removes the in-game arrow's touch area, so the old game cannot
								// be resumed from the menu.
								state = 1;
								levelCount=1;
								soundVal=0;
								sparkSprite.setVisible(false);
								continueSprite.setVisible(false);
								if (gameRightArrow != null) {
									gameScene
											.unregisterTouchArea(gameRightArrow);

								}
								rightArrow.setCurrentTileIndex(0);
								leftArrow.setCurrentTileIndex(0);
								// Resets the level-select map scroll offset and screen counter to
								// their starting values.
								mapSetX=80;
								scnCount=0;
								levelSelctionScene.setVisible(true);
								mEngine.setScene(levelSelctionScene);

							}

						} return true;

					}
				};

		TiledTextureRegion texRegHelp = listtextTR.get(2);

		helpSprite = new AnimatedSprite(581 - texRegHelp.getWidth() / 2, 208, texRegHelp) {
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if (newGameSprite != null && continueSprite != null
						&& aboutSprite != null && helpSprite != null) {

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						sparkSprite.setPosition(339, 205);
						sparkSprite.setVisible(true);
						if (click != null) {
							if (!click.isPlaying()) {
								click.resume();
							}
						}
					} if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						// Help text always opens scrolled back to the top.
						helptextY = 0;
						sparkSprite.setVisible(false);
						state = 4;
						mEngine.setScene(helpScene);
					}
				} return true;

			}
		};

		TiledTextureRegion texRegAbout = listtextTR.get(3);

		aboutSprite = new AnimatedSprite(581 - texRegAbout.getWidth() / 2, 263, texRegAbout) {
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if (newGameSprite != null && continueSprite != null
						&& aboutSprite != null && helpSprite != null) {

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						sparkSprite.setPosition(339, 270);
						sparkSprite.setVisible(true);
						if (click != null) {
							if (!click.isPlaying()) {
								click.resume();
							}

						}
					} if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						sparkSprite.setVisible(false);
						state = 5;
						mEngine.setScene(aboutScene);
					}
				}return true;

			}
		};

	
	}
}
