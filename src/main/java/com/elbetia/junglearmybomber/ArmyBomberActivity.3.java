package com.elbetia.junglearmybomber;
import android.view.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ArmyBomberActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {

	public List<TiledTextureRegion> listTR = new ArrayList<TiledTextureRegion>();
	public List<TiledTextureRegion> listOtherTR = new ArrayList<TiledTextureRegion>();
	public List<TiledTextureRegion> listtextTR = new ArrayList<TiledTextureRegion>();

	Scene levelSelctionScene;
	AnimatedSprite[] levelMap = new AnimatedSprite[50];
	AnimatedSprite backSprlevel, leftArrow, rightArrow;
	private Font bigfont2;

	ChangeableText[] levelNumber;
	int soundVal;
	int LevelUnlocked;
	int mapSetX, mapSetY;
	int scnCount;
	boolean levelMapMoveLeft;
	boolean levelMapMoveRight;

	protected void loadlevelSelScene() {

		// Builds the level-selection scene. Call it only after listTR, listOtherTR, listtextTR and
		// bigfont2 are loaded and levelNumber holds at least 50 slots; the index lookups and
		// levelNumber[i] fail otherwise.
		AnimatedSprite selBg = new AnimatedSprite(0, 0, listTR.get(30));

		AnimatedSprite curveImages1 = new AnimatedSprite(80, 59,
				listOtherTR.get(8));
		AnimatedSprite curveImages2 = new AnimatedSprite(800, 59,
				listOtherTR.get(10));
		AnimatedSprite curveImages3 = new AnimatedSprite(1520, 59,
				listOtherTR.get(11));
		AnimatedSprite curveImages4 = new AnimatedSprite(2240, 59,
				listOtherTR.get(12));
		// finding the top and bottom border!!!

		AnimatedSprite border1 = new AnimatedSprite(0, 0, listOtherTR.get(2));
		AnimatedSprite Sborder1 = new AnimatedSprite(0, 0, listTR.get(3));

		// heading of the scene!!!!
		TiledTextureRegion headinreg = listtextTR.get(7);
		// Centres the heading on the 720-pixel-wide screen: x = 360 - width / 2.
		AnimatedSprite heading = new AnimatedSprite(720 / 2 - headinreg.getWidth() / 2, -13, headinreg);

		levelSelctionScene = new Scene(1);
		levelSelctionScene.setOnSceneTouchListener(this);

		TiledTextureRegion arrowLreg = listOtherTR.get(5);
		// The y value uses the arrow region's height, not the back button's own region.
		backSprlevel = new AnimatedSprite(0, 480 - arrowLreg.getHeight() + 38,
				listOtherTR.get(6)) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// soundVal lets only one button react until its ACTION_UP. A second button pressed
				// meanwhile gets no press effect.
				if (soundVal == 0 && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					soundVal = 1;
					backSprlevel.setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					backSprlevel.setCurrentTileIndex(0);
					// Back is handled the same way as the hardware back key, with a null KeyEvent.
					onKeyUp(KeyEvent.KEYCODE_BACK, null);
					soundVal = 0;
				}
				return true;
			};
		};

		// This sprite sits at the right edge and scrolls the map rightward. It sends DPAD_RIGHT on
		// press and clears levelMapMoveRight on release.
		leftArrow = new AnimatedSprite(720 - arrowLreg.getWidth() / 2 + 45,
				240 - arrowLreg.getHeight() / 2, arrowLreg) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (soundVal == 0 && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					soundVal = 1;
					leftArrow.setCurrentTileIndex(1);
					onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					leftArrow.setCurrentTileIndex(0);
					levelMapMoveRight = false;
					soundVal = 0;
				}
				return true;
			};
		};
		// This sprite sits at the left edge, mirrors leftArrow through the 180° rotation below,
		// and sends DPAD_LEFT.
		rightArrow = new AnimatedSprite(-45, 240 - arrowLreg.getHeight() / 2,
				arrowLreg.clone()) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (soundVal == 0 && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					soundVal = 1;
					rightArrow.setCurrentTileIndex(1);
					onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					rightArrow.setCurrentTileIndex(0);
					levelMapMoveLeft = false;
					soundVal = 0;
				}
				return true;
			};
		};
		leftArrow.setCurrentTileIndex(0);

		rightArrow.setCurrentTileIndex(0);
		rightArrow.setRotation(180);
		// Sets the position again after the rotation, keeping the sprite at the left edge.
		rightArrow.setPosition(-45, 240 - arrowLreg.getHeight() / 2);

		TiledTextureRegion mapReg = listTR.get(24);

		for (int i = 0; i < levelMap.length; i++) {
			// This starting position is replaced straight away by levelmap(i).
			levelMap[i] = new AnimatedSprite(mapSetX + (i * 60), mapSetY
					+ (i * 60), mapReg.clone());
			levelmap(i);
			// The label holds up to 100 characters. Its position here is temporary; onUpdate moves
			// it to the sprite's corner plus 20.
			levelNumber[i] = new ChangeableText(levelMap[i].getX()
					+ levelMap[i].getWidth() / 2 - bigfont2.getLineGap() / 2,
					levelMap[i].getY() + levelMap[i].getHeight() / 2
							- bigfont2.getLineHeight() / 2, bigfont2, ""
							+ (i + 1), 100);
			levelMap[i].setCurrentTileIndex(0);
		}

		// Entities are drawn in the order they are added. Borders, heading and buttons come after
		// the level sprites so they are drawn over them as the map scrolls.
		levelSelctionScene.getTopLayer().addEntity(selBg);
		levelSelctionScene.getTopLayer().addEntity(curveImages2);
		levelSelctionScene.getTopLayer().addEntity(curveImages3);
		levelSelctionScene.getTopLayer().addEntity(curveImages4);
		levelSelctionScene.getTopLayer().addEntity(curveImages1);
		for (int i = 0; i < 50; i++) {
			levelSelctionScene.getTopLayer().addEntity(levelMap[i]);
			levelSelctionScene.getTopLayer().addEntity(levelNumber[i]);
		}
		levelSelctionScene.getTopLayer().addEntity(Sborder1);
		levelSelctionScene.getTopLayer().addEntity(border1);
		levelSelctionScene.getTopLayer().addEntity(heading);
		levelSelctionScene.getTopLayer().addEntity(rightArrow);
		levelSelctionScene.getTopLayer().addEntity(leftArrow);
		levelSelctionScene.getTopLayer().addEntity(backSprlevel);
		
		// Only the three buttons take touches. Level sprites are not registered as touch areas.
		levelSelctionScene.registerTouchArea(rightArrow);
		levelSelctionScene.registerTouchArea(leftArrow);
		levelSelctionScene.registerTouchArea(backSprlevel);

		levelSelctionScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// All scrolling and arrow logic sits inside this per-level loop, so it runs 50
				// times per frame. While a move flag is set, mapSetX can change by up to 50 pixels
				// in one frame, and scnCount reaches 360 in about 8 frames.
				for (int i = 0; i < levelMap.length; i++) {
					if (levelMapMoveRight) {
						// -2310 is the right-hand scroll limit for mapSetX. Past it the flag is
						// cleared and the arrow tile is reset without moving.
						if (mapSetX > -2310) {
							mapSetX--;
							scnCount++;
							curveImages1.setPosition(curveImages1.getX() - 1,
									curveImages1.getY());
							curveImages2.setPosition(curveImages2.getX() - 1,
									curveImages2.getY());
							curveImages3.setPosition(curveImages3.getX() - 1,
									curveImages2.getY());
							curveImages4.setPosition(curveImages4.getX() - 1,
									curveImages2.getY());

							// One press scrolls at most 360 pixels, half of a 720-wide screen.
							// scnCount is then zeroed so the next press starts a new count.
							if (scnCount >= 360) {
								levelMapMoveRight = false;
								leftArrow.setCurrentTileIndex(0);
								scnCount = 0;
							}
						} else {
							levelMapMoveRight = false;
							leftArrow.setCurrentTileIndex(0);
						}
					}
					if (levelMapMoveLeft) {
						// 80 is the left-hand limit, and also the starting x of curveImages1.
						if (mapSetX < 80) {
							mapSetX++;
							scnCount++;
							curveImages1.setPosition(curveImages1.getX() + 1,
									curveImages1.getY());
							curveImages2.setPosition(curveImages2.getX() + 1,
									curveImages2.getY());
							curveImages3.setPosition(curveImages3.getX() + 1,
									curveImages2.getY());
							curveImages4.setPosition(curveImages4.getX() + 1,
									curveImages2.getY());

							if (scnCount >= 360) {
								levelMapMoveLeft = false;
								rightArrow.setCurrentTileIndex(0);
								scnCount = 0;
							}
						} else {
							levelMapMoveLeft = false;
							rightArrow.setCurrentTileIndex(0);
						}
					}
					// At the left limit the backgrounds snap back to the positions they were built
					// at, 720 apart. This removes any offset between them and the map.
					if(mapSetX==80){
						curveImages1.setPosition(80, 59);
						curveImages2.setPosition(800, 59);
						curveImages3.setPosition(1520, 59);
						curveImages4.setPosition(2240, 59);
						
						if(rightArrow.isVisible()){
							 rightArrow.setVisible(false);
						}
					}
					if (mapSetX >= 80) {
						// The isVisible() call runs before the null check, so a null rightArrow
						// would throw here before that check is reached.
						if (rightArrow.isVisible() && rightArrow != null) {
							rightArrow.setVisible(false);
						}
					} else {
						if (!rightArrow.isVisible() && rightArrow != null) {
							rightArrow.setVisible(true);
						}

					}
					if (mapSetX > -2310) {
						if (leftArrow != null) {
							leftArrow.setVisible(true);
						}
					} else {
						if (leftArrow != null) {
							leftArrow.setVisible(false);
						}
					}
					// Level sprites are placed again from mapSetX every frame, so changing mapSetX
					// is enough to scroll them.
					levelmap(i);
					levelNumber[i].setPosition(levelMap[i].getX() + 20,
							levelMap[i].getY() + 20);

					// Tile 1 marks a finished level, tile 0 the current one and tile 2 a locked
					// one with its number hidden. With LevelUnlocked = 3, indices 0 and 1 are
					// finished, 2 is current and 3 to 49 are locked.
					if (i < LevelUnlocked - 1) {
						levelMap[i].setCurrentTileIndex(1);
						levelNumber[i].setVisible(true);
					} else if (i == LevelUnlocked - 1) {
						levelMap[i].setCurrentTileIndex(0);
						levelNumber[i].setVisible(true);
					} else {
						levelMap[i].setCurrentTileIndex(2);
						levelNumber[i].setVisible(false);
					}

				}
			}

		});
	}

	/**
	 * Places level i on the scrolling map. x is mapSetX plus a fixed offset. The offsets are
	 * grouped by 720-wide screens: "800 - 80" is 720 and "1600 - 160" is 1440. For example, level
	 * 9 goes to mapSetX + 720. An i outside 0 to 49 is ignored.
	 */
	public void levelmap(int i) {

		switch (i) {
		case 0:
			levelMap[0].setPosition(mapSetX + 0, mapSetY + 59 + 269);
			break;
		case 1:
			levelMap[1].setPosition(mapSetX + 84, mapSetY + 59 + 177);
			break;
		case 2:
			levelMap[2].setPosition(mapSetX + 215, mapSetY + 59 + 41);
			break;
		case 3:
			levelMap[3].setPosition(mapSetX + 227, mapSetY + 59 + 182);
			break;
		case 4:
			levelMap[4].setPosition(mapSetX + 240, mapSetY + 59 + 286);
			break;
		case 5:
			levelMap[5].setPosition(mapSetX + 339, mapSetY + 59 + 209);
			break;
		case 6:
			levelMap[6].setPosition(mapSetX + 388, mapSetY + 59 + 60);
			break;
		case 7:
			levelMap[7].setPosition(mapSetX + 551, mapSetY + 59 + 71);
			break;
		case 8:
			levelMap[8].setPosition(mapSetX + 491, mapSetY + 59 + 266);
			break;
		case 9:
			levelMap[9].setPosition(mapSetX + 800 - 80, mapSetY + 24 + 59);
			break;
		case 10:
			levelMap[10].setPosition(mapSetX + 800 - 80 + 39, mapSetY + 165);
			break;
		case 11:
			levelMap[11].setPosition(mapSetX + 800 - 80, mapSetY + 352);
			break;
		case 12:
			levelMap[12].setPosition(mapSetX + 800 - 80 + 102, mapSetY + 245);
			break;
		case 13:
			levelMap[13].setPosition(mapSetX + 800 - 80 + 189, mapSetY + 124);
			break;
		case 14:
			levelMap[14].setPosition(mapSetX + 800 - 80 + 303, mapSetY + 209);
			break;
		case 15:
			levelMap[15].setPosition(mapSetX + 800 - 80 + 418, mapSetY + 135);
			break;
		case 16:
			levelMap[16].setPosition(mapSetX + 800 - 80 + 430, mapSetY + 233);
			break;
		case 17:
			levelMap[17].setPosition(mapSetX + 800 - 80 + 353, mapSetY + 332);
			break;
		case 18:
			levelMap[18].setPosition(mapSetX + 800 - 80 + 512, mapSetY + 284);
			break;
		case 19:
			levelMap[19].setPosition(mapSetX + 800 - 80 + 528, mapSetY + 165);
			break;
		case 20:
			levelMap[20].setPosition(mapSetX + 800 - 80 + 586, mapSetY + 81);
			break;
		case 21:
			levelMap[21].setPosition(mapSetX + 1600 - 160 + 38, mapSetY + 59);
			break;
		case 22:
			levelMap[22].setPosition(mapSetX + 800 - 80 + 670, mapSetY + 172);
			break;
		case 23:
			levelMap[23].setPosition(mapSetX + 800 - 80 + 640, mapSetY + 274);
			break;
		case 24:
			levelMap[24].setPosition(mapSetX + 1600 - 160 + 15, mapSetY + 59
					+ 189);
			break;
		case 25:
			levelMap[25].setPosition(mapSetX + 1600 - 160 + 114, mapSetY + 59
					+ 77);
			break;
		case 26:
			levelMap[26].setPosition(mapSetX + 1600 - 160 + 221, mapSetY + 59
					+ 50);
			break;
		case 27:
			levelMap[27].setPosition(mapSetX + 1600 - 160 + 336, mapSetY + 59);
			break;
		case 28:
			levelMap[28].setPosition(mapSetX + 1600 - 160 + 397, mapSetY + 59
					+ 59);
			break;
		case 29:
			levelMap[29].setPosition(mapSetX + 1600 - 160 + 181, mapSetY + 59
					+ 153);
			break;
		case 30:
			levelMap[30].setPosition(mapSetX + 1600 - 160 + 82, mapSetY + 59
					+ 277);
			break;
		case 31:
			levelMap[31].setPosition(mapSetX + 1600 - 160 + 271, mapSetY + 59
					+ 239);
			break;
		case 32:
			levelMap[32].setPosition(mapSetX + 1600 - 160 + 405, mapSetY + 59
					+ 188);
			break;
		case 33:
			levelMap[33].setPosition(mapSetX + 1600 - 160 + 505, mapSetY + 59
					+ 114);
			break;
		case 34:
			levelMap[34].setPosition(mapSetX + 1600 - 160 + 589, mapSetY + 59
					+ 19);
			break;
		case 35:
			levelMap[35].setPosition(mapSetX + 1600 - 160 + 720 + 23,
					mapSetY + 59 - 30);
			break;
		case 36:
			levelMap[36].setPosition(mapSetX + 1600 - 160 + 720 + 40,
					mapSetY + 59 + 51);
			break;
		case 37:
			levelMap[37].setPosition(mapSetX + 1600 - 160 + 602,
					mapSetY + 59 + 103);
			break;
		case 38:
			levelMap[38].setPosition(mapSetX + 1600 - 160 + 622, mapSetY
					+ 228);
			break;
		case 39:
			levelMap[39].setPosition(mapSetX + 1600 - 160 + 720 + 11,
					mapSetY + 59 + 147);
			break;
		case 40:
			levelMap[40].setPosition(mapSetX + 1600 - 160 + 720 + 160,
					mapSetY + 59 + 57);
			break;
		case 41:
			levelMap[41].setPosition(mapSetX + 1600 - 160 + 720 + 272,
					mapSetY + 59 + 0);
			break;
		case 42:
			levelMap[42].setPosition(mapSetX + 1600 - 160 + 720 + 293,
					mapSetY + 59 + 83);
			break;
		case 43:
			levelMap[43].setPosition(mapSetX + 1600 - 160 + 720 + 117,
					mapSetY + 59 + 209);
			break;
		case 44:
			levelMap[44].setPosition(mapSetX + 1600 - 160 + 720 + 213,
					mapSetY + 59 + 260);
			break;
		case 45:
			levelMap[45].setPosition(mapSetX + 1600 - 160 + 720 + 300,
					mapSetY + 59 + 164);
			break;
		case 46:
			levelMap[46].setPosition(mapSetX + 1600 - 160 + 720 + 503,
					mapSetY + 59 + 214);
			break;
		case 47:
			levelMap[47].setPosition(mapSetX + 1600 - 160 + 720 + 402,
					mapSetY + 59 + 105);
			break;
		case 48:
			levelMap[48].setPosition(mapSetX + 1600 - 160 + 720 + 447,
					mapSetY + 59 + 0);
			break;
		case 49:
			levelMap[49].setPosition(mapSetX + 1600 - 160 + 720 + 652,
					mapSetY + 59 + 149);
			break;
		default:
			break;
		}
	}

}
