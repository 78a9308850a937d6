package com.elbetia.junglearmybomber;

import android.view.KeyEvent;
import com.chartboost.sdk.Chartboost;
import java.util.TimerTask;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ArmyBomberActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener  {
	
	private Chartboost cb;
	@Override
	public void onBackPressed() {
		if (!cb.onBackPressed()) {
			super.onBackPressed();
		}
	}
	
	protected void onResume() {
		mEngine.onResume();
		super.onResume();
	}	
	public synchronized void onWindowFocusChanged(final boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		// Losing or regaining focus during play always forces the pause state and shows the
		// back-key overlay.
		if (mEngine.getScene() == gameScene) {
			bsuspend = true;
			pauseBool = true;
			backkeyImage();
		}
	}	
	
	int soundVal;	
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, final TouchEvent pSceneTouchEvent) {
		if (mEngine.getScene() == levelSelctionScene) {
			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				touchX = (int) pSceneTouchEvent.getX();
				touchY = (int) pSceneTouchEvent.getY();
				soundVal = 0;
				break;
			case TouchEvent.ACTION_UP:
				if (soundVal == 0) {
				for (int i = 0; i < levelMap.length; i++) {
					if (rightArrow != null && leftArrow != null) {
						// A level is chosen only while both arrows show tile 0 and the press
						// started and released inside the same map cell; levelCount is 1-based.
						if (rightArrow.getCurrentTileIndex() == 0
								&& leftArrow.getCurrentTileIndex() == 0
								&& touchX >= levelMap[i].getX()
								&& pSceneTouchEvent.getX() < levelMap[i]
										.getX()
										+ levelMap[i].getWidth()
								&& touchY >= levelMap[i].getY()
								&& pSceneTouchEvent.getY() <= levelMap[i]
										.getY()
										+ levelMap[i].getHeight()) {

							if (!levelMapMoveLeft)
								if (!levelMapMoveRight) {
									levelCount = i + 1;
									// Level selection reuses the key handler, passing a null
									// event, so that handler must accept null for this key code.
									onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, null
											);
								}
						}
					}
				}
				}
				break;
			}

		} else if (mEngine.getScene() == helpScene) {
			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				touchX = (int) pSceneTouchEvent.getX();
				touchY = (int) pSceneTouchEvent.getY();
				// Tapping the top or bottom strip scrolls the help text one step
				if (touchX > 226 && touchX < 529 && touchY > 0
						&& touchY <= 110) {
					// Each step moves the text 25 and the scroll bar 5, so the bar travels a fifth
					// as far; helptextY stays between -1492 and 0 (plus at most one step past
					// -1492).
					if (helptextY < 0) {
						helptextY += 25;
						ScrollBar.setPosition(ScrollBar.getX(),
								ScrollBar.getY() - 5);
					}
				} else if (touchX > 226 && touchX < 529 && touchY >= 438) {
					if (helptextY > -1492) {
						helptextY -= 25;
						ScrollBar.setPosition(ScrollBar.getX(),
								ScrollBar.getY() + 5);
					}
				}
				break;
			case TouchEvent.ACTION_MOVE:
				// Vertical drags of more than 20 pixels from the press point scroll one step per
				// move event, not in proportion to distance.
				if ((int) pSceneTouchEvent.getY() - touchY > 20) {
					if (helptextY < 0) {
						helptextY += 25;
						ScrollBar.setPosition(ScrollBar.getX(),
								ScrollBar.getY() - 5);
					}
				} else if (touchY - (int) pSceneTouchEvent.getY() > 20) {
					if (helptextY > -1492) {
						helptextY -= 25;
						ScrollBar.setPosition(ScrollBar.getX(),
								ScrollBar.getY() + 5);
					}
				}
				break;
			}
		} else if (mEngine.getScene() == gameScene) {
			if (popUpInsBool || popUpVis) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					touchX = (int) pSceneTouchEvent.getX();
					touchY = (int) pSceneTouchEvent.getY();
					break;
				case TouchEvent.ACTION_UP:
					if (touchY > 0 && touchY <= 480 && touchX < 720) {
						// The instruction popup is dismissed only when not paused, but a plain
						// popUpVis is cleared regardless.
						if (!bsuspend) {
							if (!pauseBool) {
								if (popUpInsBool) {
									startVal = 0;
									popUpInsBool = false;
									if (box1 != null)
										box1.setVisible(false);

									if (gamePopUpText != null)
										gamePopUpText.setVisible(false);
								}
							}
						}
						if (popUpVis)
							popUpVis = false;
					}
					break;
				}
			}
		} else if (mEngine.getScene() == splashScene) {
		}
		return true;
	}
	
	
	Scene splashScene = null;
	Scene gameScene = null;
	Scene helpScene = null;

	Scene levelSelctionScene;
	AnimatedSprite[] levelMap = new AnimatedSprite[50];

	AnimatedSprite rightArrow, leftArrow;

	int gameCol = 30;
	int gameRow = 10;

	AnimatedSprite[][] gamelayer;
	AnimatedSprite[][] toplayer;
	AnimatedSprite box1;
	AnimatedSprite mainPlayer;
	AnimatedSprite[] enemy;
	AnimatedSprite skullOfs;

	AnimatedSprite gameBg;
	AnimatedSprite ScrollBar;

	int enemyCount, checkTime;

	ChangeableText gamePopUpText;

	int touchX, touchY;

	public void orginalsize()	{

		// Both loops use <=, so they touch gameRow+1 rows and gameCol+1 columns; gamelayer and
		// toplayer must be sized at least [gameCol+1][gameRow+1] or this throws.
		for (int j = 0; j <= gameRow; j++) {
			for (int i = 0; i <= gameCol; i++) {
				gamelayer[i][j].setSize(40, 50);
				toplayer[i][j].setSize(40, 40);
			}
		}
		int[] enemyheightOr = { 68, 65, 50, 40, 75, 60, 61, 52 };
		int[] enemyWidOr = {60, 45, 68, 60, 60, 60, 60, 80};
		
		
		for (int i = 0; i < enemyCount; i++) {
			
			TileWidth = 40;
			TileHeight = 40;
			
			
			enemiesPosX[i] = setx  + enemiesCol[i] * TileWidth;
			enemiesPosY[i] = sety + enemiesRow[i] * TileHeight;
			
			// An enemy's current height is matched against enemyheight to find its index in the
			// two tables; an enemy whose height matches no entry keeps its current size.
			for(int j=0;j<enemyheight.length;j++)	{
				if(enemy[i].getHeight() == enemyheight[j])	{
					enemy[i].setSize(enemyWidOr[j], enemyheightOr[j]);
				}				
			}				
			// Lifting by height minus TileHeight makes tall sprites stand on the tile's bottom
			// edge, e.g. a 68-high enemy is drawn 28 pixels above its row's top.
			enemy[i].setPosition(enemiesPosX[i], enemiesPosY[i]
					- (enemy[i].getHeight() - TileHeight));
		}
		// Replacing enemyheight with the original heights afterwards means the next call matches
		// against these values, so the lookup above depends on enemyheight holding the heights
		// last applied.
		enemyheight = enemyheightOr;
		
		mainPlayer.setSize(80,80);
		skullOfs.setSize(40,40);
		
		// The background spans the grid with 50-pixel rows: 30 columns by 10 rows gives 1200 by
		// 500.
		gameBg.setSize(gameCol*TileWidth, gameRow*(TileHeight+10));
		gameBg.setPosition(setx, sety);
		
	}
	
	
	class TestTimerTask extends TimerTask {
		public final void run() {
			
			if (mEngine.getScene() == splashScene) 	{
				checkTime++;
			}
			if (mEngine.getScene() == gameScene) {
				if (startVal == 0 && !tryagainBool)
					checkTime++;

				if (bombAniTime < 20) {
					bombAniTime++;
				}
				// After a level ends aniTime1 keeps advancing even though the main block below is
				// skipped.
				if (levelDone)
					aniTime1++;
				if (startVal == 0 && !tryagainBool && !levelDone
						&& !pauseBool && !bsuspend) {
					aniTime1++;
					timeInc++;
					
					if (popUpVis || scorePopUp
							|| gamelayer[powerUpCol][powerUpRow]
									.getCurrentTileIndex() > bombTile) {
						if (popUpTime < 15)
							popUpTime++;
					}
					// Every 20 ticks the game clock counts down by one
					if (timeInc >= 20) {
						gametime--;
						if (FireproofSuit)
							FireproofSuittime++;
						timeInc = 0;
					}

					for (int i = 0; i < enemyCount; i++) {
						aniTimeEnmy[i]++;
						enemySmartTime[i]++;
					}
					if (firePressed && !remoteControl)
						blastTime++;

					if (firePressed && blastTime >= blastval)
						aniTimetoplayer++;
					
					skullTime++;
				}
			}
		}
	}	
	
	int helptextY;
	int FireproofSuittime;
	int gametime, skullTime;
	int timeInc;

	int[] aniTimeEnmy;

	int aniTime1;
	int aniTimetoplayer, blastTime, blastval;
	int popUpTime;
	int bombTile;

	int[] enemiesRow;
	int[] enemiesCol;
	int[] enemiesPosX;
	int[] enemiesPosY;
	int[] enemyheight;

	int[] enemySmartTime;

	int levelCount = 0;

	int TileWidth, TileHeight;
	int startVal;

	boolean levelMapMoveLeft = false;
	boolean levelMapMoveRight = false;

	boolean bsuspend, pauseBool, levelDone, tryagainBool;

	boolean firePressed;

	boolean popUpVis, popUpInsBool, FireproofSuit, remoteControl,scorePopUp;
	
	int bombAniTime;
	
	int setx, sety;
	
	int powerUpCol,powerUpRow;

}
