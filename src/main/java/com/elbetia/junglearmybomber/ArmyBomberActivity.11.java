package com.elbetia.junglearmybomber;

import java.util.ArrayList;
import java.util.List;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

public class ArmyBomberActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {
	private Font mFont;
	private Font yellowFont;
	public List<TiledTextureRegion> listTR = new ArrayList<TiledTextureRegion>();
	public List<TiledTextureRegion> listOtherTR = new ArrayList<TiledTextureRegion>();
	public List<TiledTextureRegion> listtextTR = new ArrayList<TiledTextureRegion>();

	Scene levelSelctionScene;
	Scene menuScene = null;
	Scene gameScene = null;

	AnimatedSprite levelCom = null;
	AnimatedSprite tryagainSprite = null;
	AnimatedSprite gamepausedsprite = null;
	AnimatedSprite congrtsText = null;
	AnimatedSprite backKeyBg = null;
	AnimatedSprite menuKey = null;
	AnimatedSprite mapkey = null;
	AnimatedSprite BackPauseKey = null;
	AnimatedSprite soundSprite;

	int gameCol = 30;
	int gameRow = 10;
	AnimatedSprite[][] gamelayer;
	AnimatedSprite[][] toplayer;
	AnimatedSprite[] powerUpShowSprie;

	AnimatedSprite mainPlayer;
	AnimatedSprite sparkSprite;
	AnimatedSprite gameFireArrow;

	int setx;
	int sety;
	int state;

	int level;
	int enemyCount;
	int EnemyRemaing;
	int life;
	int bestscore;
	int transparentTile;
	int bombTile;
	int maxplaceCount;
	int pbombCol[];
	int pbombRow[];
	int bombPlacedCount;
	int startVal;
	ChangeableText levelText;
	ChangeableText timetext;
	ChangeableText EnNumText;
	ChangeableText lifeText;
	ChangeableText scoreText;
	int gameScore;
	ChangeableText scorePopupText;
	ChangeableText powerPopUpText;
	ChangeableText gamePopUpText;
	int powerUpRow;
	int powerUpCol;
	int TileWidth;
	int TileHeight;
	int rectTopHeight;
	int checkTime;

	int charRow;
	int charCol;
	int framesval;
	int mainPlayerHDiff;

	int mapSetX;
	AnimatedSprite leftArrow;
	AnimatedSprite rightArrow;
	int levelCount;
	AnimatedSprite box1, box3;
	AnimatedSprite skullOfs;

	AnimatedSprite gameBg;
	boolean gamebgLeftMove;
	boolean gamebgRightMove;
	AnimatedSprite coverbgSide1, coverbgSide2, coverbgBottom, coverbgTop;

	AnimatedSprite gameRightArrow;

	boolean bsuspend;
	boolean pauseBool;
	boolean levelDone;
	boolean tryagainBool;
	boolean resetBool;

	boolean soundBool;
	boolean firePressed;
	boolean popUpInsBool;
	boolean playerDie;

	AnimatedSprite FireproofTimeAni;
	AnimatedSprite FireproofTimeAni2;
	AnimatedSprite FireproofJacket;

	AnimatedSprite congrtsbg;
	int scnCount;
	int soundVal;
	ChangeableText BombText;

	public void tilesLoad()
	{
		TiledTextureRegion leftreg=listTR.get(5);
		coverbgSide1=new AnimatedSprite(-12, 0, leftreg);
		TiledTextureRegion topTiledRegion=listTR.get(6);
		coverbgTop=new AnimatedSprite(10, 0, topTiledRegion);
		coverbgTop.setRotation(180);
		coverbgTop.setPosition(30, 0);
		coverbgBottom=new AnimatedSprite(10, 400, topTiledRegion);
		coverbgSide2=new AnimatedSprite(700, 0, leftreg);
		coverbgSide2.setRotation(180);
		coverbgSide2.setWidth(50);
		coverbgBottom.setHeight(80);
		
		// Grid origin is shifted half a tile left and up, e.g. TileWidth 40 gives setx = -20;
		// tilePositions and enterBomb both place cells relative to setx and sety.
		setx =0-  TileWidth/2;
		sety = rectTopHeight  - TileHeight/2;
		TiledTextureRegion tilereg = listTR.get(27);
		TiledTextureRegion tileblastreg = listTR.get(26);

		// Loops run inclusive to gameRow and gameCol, so gamelayer and toplayer must be allocated
		// with at least gameCol+1 by gameRow+1 cells (31 by 11 with the defaults) before this is
		// called.
		for (int j = 0; j <= gameRow; j++) {
			for (int i = 0; i <= gameCol; i++) {
				// Each cell gets its own clone of the region so that setting one cell's tile index
				// does not change every other cell that shares the region.
				gamelayer[i][j] = new AnimatedSprite(TileWidth * i, sety
						+ TileHeight * j, tilereg.clone());
				toplayer[i][j] = new AnimatedSprite(TileWidth * i, sety
						+ TileHeight * j, tileblastreg.clone());
				toplayer[i][j].setCurrentTileIndex(0);
			}
		}
		powerUpShowSprie[0]=new AnimatedSprite(0, 0, listTR.get(38));
		powerUpShowSprie[1]=new AnimatedSprite(0, 0, listTR.get(35));
		powerUpShowSprie[2]=new AnimatedSprite(0, 0, listTR.get(39));
		powerUpShowSprie[3]=new AnimatedSprite(0, 0, listTR.get(28));
		powerUpShowSprie[4]=new AnimatedSprite(0, 0, listTR.get(40));
		powerUpShowSprie[5]=new AnimatedSprite(0, 0, listTR.get(36));
		powerUpShowSprie[6]=new AnimatedSprite(0, 0, listTR.get(37));
		for(int i=0;i<powerUpShowSprie.length;i++)
		{
			if(i>0)
			powerUpShowSprie[i].setPosition((i-1)*55+220,480-powerUpShowSprie[i].getTextureRegion().getHeight());
			else
			powerUpShowSprie[i].setPosition(140, 480-powerUpShowSprie[i].getTextureRegion().getHeight());	
			powerUpShowSprie[i].setVisible(false);
		}
		// BombText starts at the right edge of indicator 0, so powerUpShowSprie[0] must be created
		// and positioned before this line.
		BombText=new ChangeableText(powerUpShowSprie[0].getX()+powerUpShowSprie[0].getWidth(), 450, yellowFont, ""+maxplaceCount, 100);
	}

	public void tilePositions() {

		for (int j = 0; j <= gameRow; j++) {
			for (int i = 0; i <= gameCol; i++) {
				// The power-up cell is skipped while the background is still and the cell holds a
				// tile above bombTile other than transparentTile; reading
				// gamelayer[powerUpCol][powerUpRow] requires both indices to lie inside the grid.
				if(!(j==powerUpRow&&i==powerUpCol&&!gamebgRightMove&&!gamebgLeftMove)||gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex()<=bombTile||gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex()==transparentTile)
				{
					// A cell showing bombTile keeps the position enterBomb gave it unless the
					// background is scrolling, in which case it moves with the grid.
					if(gamelayer[i][j].getCurrentTileIndex()!=bombTile||gamebgRightMove||gamebgLeftMove)
					gamelayer[i][j].setPosition(setx+i
								* gamelayer[0][0].getWidth(), sety
								+ TileHeight * j);
					toplayer[i][j].setPosition(setx+i
							* toplayer[i][j].getWidth(), sety + j
							* toplayer[i][j].getHeight());
				}
				// The blast overlay is cleared back to frame 0 on every pass unless a bomb has
				// just been placed.
				if(!firePressed)
				toplayer[i][j].setCurrentTileIndex(0);
				}
		}

	}

	private void enterBomb() {
		
		
		// A bomb is placed only when the player stands on a transparentTile cell and fewer than
		// maxplaceCount are out; pbombCol and pbombRow must hold at least maxplaceCount entries.
		if (startVal == 0 && !levelDone && !tryagainBool
				&& bombPlacedCount < maxplaceCount && framesval != 4
				&& gamelayer[charCol][charRow].getCurrentTileIndex() == transparentTile&&!playerDie) {
			gameFireArrow.setCurrentTileIndex(1);
			bombPutMusicPlay();
			firePressed = true;
			pbombCol[bombPlacedCount] = charCol;
			pbombRow[bombPlacedCount] = charRow;
			// Bomb coordinates are stored before the count is raised, so entries 0 to
			// bombPlacedCount-1 are always the placed bombs.
			bombPlacedCount++;
			// The cell's size is cut to one frame of the bomb region, taken here as 5 columns by 3
			// rows of its texture, before switching to bombTile.
			gamelayer[charCol][charRow].setWidth(gamelayer[charCol][charRow]
					.getTextureRegion().getWidth() / 5);
			gamelayer[charCol][charRow].setHeight(gamelayer[charCol][charRow]
					.getTextureRegion().getHeight() / 3);
			gamelayer[charCol][charRow].setPosition(setx+ charCol * gamelayer[0][0].getWidth(), sety
					+ charRow * TileHeight);

			gamelayer[charCol][charRow].setCurrentTileIndex(bombTile);

		}

	}

	
	
	
/*
 * This method used for loading the sprites
 * @return void
 */
	
	public void initSprite() {
		TiledTextureRegion bgTextureRegion=listTR.get(34);
		gameBg=new AnimatedSprite(0, 0, bgTextureRegion);
		
		FireproofTimeAni = new AnimatedSprite(400, 460, listTR.get(11));
		FireproofTimeAni2 = new AnimatedSprite(400, 460, listTR.get(1));
		FireproofJacket = new AnimatedSprite(400, 400, listTR.get(33));
		skullOfs = new AnimatedSprite(0, 0, listTR.get(9));
		// tilesLoad must run before mainPlayer is built because it sets setx and sety, which the
		// player position below uses.
		tilesLoad();
		arrowsLoad();
		TiledTextureRegion levelCompTextregion = listtextTR.get(9);
		// Centred inside a 524 px wide panel that starts at x 129, vertically centred on 480.
		levelCom = new AnimatedSprite(
				(524 - levelCompTextregion.getWidth()) / 2 + 129,
				(480 - levelCompTextregion.getHeight()) / 2,
				levelCompTextregion);
		charCol = 1;
		charRow = 1;
		TiledTextureRegion playerReg = listTR.get(31);
		mainPlayer = new AnimatedSprite(setx + charCol * TileWidth,
				sety + charRow * TileHeight-mainPlayerHDiff, playerReg);
		TiledTextureRegion tryagainTextureregion = listtextTR.get(10);
		tryagainSprite = new AnimatedSprite(
				(720 - tryagainTextureregion.getWidth()) / 2, 100,
				tryagainTextureregion);
		TiledTextureRegion gamepausedrigion = listtextTR.get(8);
		gamepausedsprite = new AnimatedSprite(
				(720 - gamepausedrigion.getWidth()) / 2, 108,
				gamepausedrigion);
		levelText = new ChangeableText(5, 0, yellowFont, "Level" + level, 100);
		timetext = new ChangeableText(100, 0, yellowFont, "Time:0", 100);
		EnNumText = new ChangeableText(400, 0, yellowFont, "Enemies:"
				+ (enemyCount - EnemyRemaing) + "/" + enemyCount, 100);
		scoreText = new ChangeableText(200, 0, yellowFont, "Score" + gameScore,
				100);
		lifeText = new ChangeableText(600, 0, yellowFont, "Life" + life, 100);
		scorePopupText = new ChangeableText(12, 197, mFont, "score0", 100);
		powerPopUpText = new ChangeableText(180, 240, mFont, "",
				HorizontalAlign.CENTER, 1000);
		gamePopUpText = new ChangeableText(180, 240, mFont, "",
				HorizontalAlign.CENTER, 1000);
		
		congrtsbg=new AnimatedSprite(0, 0, listtextTR.get(6));
		congrtsbg.setVisible(false);
		
		TiledTextureRegion ctextreg = listOtherTR.get(3);
		congrtsText = new AnimatedSprite(360 - (ctextreg.getWidth()/2), 240 - (ctextreg.getHeight()/2), ctextreg);
		congrtsText.setVisible(false);
		TiledTextureRegion box3reg = listTR.get(6);
		box1=new AnimatedSprite(0, 0, listTR.get(4));
		box1.setVisible(false);
		box3 = new AnimatedSprite(128, 240-(box3reg.getHeight()/2), box3reg);
		box3.setVisible(false);
		TiledTextureRegion soundRegion = listTR.get(22);
		soundSprite = new AnimatedSprite(664, 0, soundRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Touches are ignored while suspended, paused or on the try-again screen.
				if(!bsuspend&&!pauseBool&&!tryagainBool)
				{
				// soundVal acts as a one-shot latch: it is set on the first handled press and
				// cleared on ACTION_UP, so holding a finger down toggles sound only once.
				if (soundVal == 0&&pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN&&!bsuspend) {
					soundVal=1;
					// Frame 0 means sound on; switching to frame 1 stops every playing track
					// before clearing soundBool.
					if (soundSprite.getCurrentTileIndex() == 0) {
						soundSprite.setCurrentTileIndex(1);
						smallBlastMusicStop();
						powerUpMusicStop();
						levelMusicStop();
						tryagainMusicStop();
						timermusicStop();
						bigBlastMusicStop();
						soundBool = false;
						
					} else if(!bsuspend){
						soundSprite.setCurrentTileIndex(0);
						soundBool = true;
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					soundVal=0;				
				}
				return true;
			}
		};
		TiledTextureRegion backkeybgregion = listTR.get(4);
		
		backKeyBg=new AnimatedSprite(0, 0, backkeybgregion);
		backKeyBg.setVisible(false);
		
		TiledTextureRegion menuregion = listTR.get(25);
		menuKey = new AnimatedSprite(405, 240, menuregion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// The menu, map and resume keys respond only while the pause overlay backKeyBg is
				// shown.
				if (backKeyBg.isVisible()) {
					if (soundVal == 0&&pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						soundVal=1;
						// Best score is updated before leaving, so the current game's score is not
						// lost.
						if (bestscore < gameScore)
							bestscore = gameScore;
						backKeyACt();
						// backKeyACt may already have hidden the overlay, so the check is repeated
						// before hiding and unregistering the keys.
						if (backKeyBg.isVisible()) {
							box1.setVisible(false);
							backKeyBg.setVisible(false);

							menuKey.setVisible(false);
							mapkey.setVisible(false);
							BackPauseKey.setVisible(false);
							gameScene.unregisterTouchArea(menuKey);
							gameScene.unregisterTouchArea(mapkey);

							gameScene.unregisterTouchArea(BackPauseKey);
						}

						timerCancel();
						// After a lost game, lives are restored to 3 for the next run.
						if (tryagainBool)
							life = 3;
						menuKey.setCurrentTileIndex(0);
						menuScene.reset();
						sparkSprite.setVisible(false);
						mEngine.setScene(menuScene);
					}
					// ACTION_DOWN shows the pressed frame and re-arms the latch so the following
					// ACTION_UP is acted on.
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						menuKey.setCurrentTileIndex(1);
						soundVal=0;
					}
				}
				return true;
			}
		};
		
		menuKey.setVisible(false);
		
		TiledTextureRegion mapregion = listTR.get(2);
		mapkey = new AnimatedSprite(167, 240, mapregion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (backKeyBg.isVisible()) {
					if (soundVal == 0&&pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						soundVal=1;
						if (bestscore < gameScore)
							bestscore = gameScore;
						backKeyACt();
						
						if (backKeyBg.isVisible())
						{
							pauseBool=false;
							box1.setVisible(false);
							backKeyBg.setVisible(false);

							menuKey.setVisible(false);
							mapkey.setVisible(false);
							gameScene.unregisterTouchArea(menuKey);
							gameScene.unregisterTouchArea(mapkey);
							gameScene.unregisterTouchArea(BackPauseKey);
							
						}
						// Going to the map resets level-selection paging to its first screen:
						// levelCount 1, mapSetX 80, scnCount 0.
						state=1;
						
						levelCount=1;
						if(tryagainBool)
							life=3;
						soundVal=0;
						mapkey.setCurrentTileIndex(0);
						rightArrow.setCurrentTileIndex(0);
					    leftArrow.setCurrentTileIndex(0);
				        mapSetX=80;
				        scnCount=0;
						levelSelctionScene.setVisible(true);
						// gameRightArrow may not exist yet, so it is unregistered only when set.
						if(gameRightArrow!=null)
						gameScene.unregisterTouchArea(gameRightArrow);
						mEngine.setScene(levelSelctionScene);
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						mapkey.setCurrentTileIndex(1);
						soundVal=0;
					}
				}
				return true;
			}
		};
		mapkey.setVisible(false);
		
		TiledTextureRegion backpause = listTR.get(29);
		BackPauseKey = new AnimatedSprite(285, 240, backpause) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (backKeyBg.isVisible())
				{
					if(soundVal==0&&pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{	
						soundVal=1;
						if (backKeyBg.isVisible()) {
							if(!popUpInsBool){
							box1.setVisible(false);
							box3.setVisible(false);
							}

							backKeyBg.setVisible(false);

							menuKey.setVisible(false);
							mapkey.setVisible(false);
							BackPauseKey.setVisible(false);
							gameScene.unregisterTouchArea(menuKey);
							gameScene.unregisterTouchArea(mapkey);

							gameScene.unregisterTouchArea(BackPauseKey);

						}
						if(tryagainBool)
						{							
							// Resuming from the try-again screen sets checkTime to 25; resuming
							// after a finished level sets it to 1.
							checkTime=25;
							tryagainSprite.setVisible(false);
						}
						// box1 stays visible when a reset, a finished level or an instruction
						// popup still needs it.
						if(!resetBool&&!levelDone&&!popUpInsBool)
							box1.setVisible(false);
						bsuspend = false;
						pauseBool = false;
						if (levelDone)
							checkTime =1;
						BackPauseKey.setCurrentTileIndex(0);
						gamepausedsprite.setVisible(false);
						BackPauseKey.setVisible(false);
					}
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
					{BackPauseKey.setCurrentTileIndex(1);
					soundVal=0;
					}
				return true;
			}
		};
		
		BackPauseKey.setVisible(false);
	}
	
	
}
