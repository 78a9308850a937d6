package com.elbetia.junglearmybomber;

import java.util.Random;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Game activity for a grid board of gameCol x gameRow tiles; it also receives scene touches, while
 * the arrow, fire, remote and sound sprites are registered as separate touch areas.
 */
public class ArmyBomberActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener
{
	Scene gameScene=null;
	Random random;
	
	int gameCol=30;
	int gameRow=10;
	int mainPlayerHDiff;
	AnimatedSprite[][] gamelayer;
	AnimatedSprite[] powerUpShowSprie;
	AnimatedSprite soundSprite, mainPlayer, firebombAnimation, gameLeftArrow, gameRightArrow,
			gameUpArrow, gameDownArrow,FireproofJacket,FireproofTimeAni,FireproofTimeAni2,skullOfs,gameBg,
			gameFireArrow,gameRemote,coverbgTop,coverbgSide1,coverbgSide2,coverbgBottom;

	ChangeableText BombText,scoreText,timetext,EnNumText;
	AnimatedSprite[] enemy;

	boolean leftPressed = false, rightPressed = false, upPressed = false, downPressed = false,
			firePressed = false,popUpVis=false,popUpInsBool=false,playerDie;
	 boolean walkPower,FireproofSuit,moveFast,bombpass,remoteControl;
	
	int charCol, charRow;
	int doorCol, doorRow,maxplaceCount;
	int powerUpCol, powerUpRow;
	int skullOfsCol, skullOfsRow;
	
	int transparentTile,doorTile;
	
	int bestscore;
	int[] enemyheight;
	int[] enemySmartTime;
	int[] movevalEn,stopvalEn;
	int[] enemyLoopCount;
	
	
	int[] aniTimeEnmy;
	int screenCol,FireproofSuittime,EnemyRemaing;
	int enemyCount,loopCount=0,startVal=0;
	int setx = 0, sety = 0,blastRadius,gametime,skullTime,gameScore;
	int TileWidth, TileHeight,level;
	
	boolean tryagainBool;
	boolean bsuspend,soundBool,levelDone;
	 /**
	  * Builds the scene and its per-frame handler. initSprite and init must run before the sound
	  * tile is chosen, because soundSprite has to exist by then.
	  */
	 protected void loadGameScene()
	 {
		 gameScene= new Scene(1);
		 gameScene.setOnSceneTouchListener(this);
		 
		 initSprite();
		 init();
		 if(soundBool) soundSprite.setCurrentTileIndex(0);
		 else soundSprite.setCurrentTileIndex(1);
		 
		 LoadScene();
		
		 
		 gameScene.registerTouchArea(soundSprite);
		 gameScene.registerTouchArea(gameRightArrow);
		 gameScene.registerTouchArea(gameLeftArrow);
		 gameScene.registerTouchArea(gameDownArrow);
		 gameScene.registerTouchArea(gameUpArrow);
		 gameScene.registerTouchArea(gameFireArrow);
		 gameScene.registerTouchArea(gameRemote);
		 
		 // With binding on, a touch that starts on an arrow keeps going to that arrow even after
		 // the finger slides off it.
		 gameScene.setTouchAreaBindingEnabled(true);
		 
		 gameScene.registerUpdateHandler(new IUpdateHandler()
		 {
			 
			public void reset()
			{
				
				
			}

			
			public void onUpdate(final float pSecondsElapsed)
			{
				// While suspended nothing updates, not even the score and timer texts.
				if(!bsuspend)
				{
					scoreText.setText(getResources().getString(R.string.score)+":"+gameScore);
					timetext.setText(getResources().getString(R.string.Time)+gametime);
					EnNumText.setText(getResources().getString(R.string.Enemies)+(enemyCount-EnemyRemaing)+"/"+enemyCount);
					// The best score follows the live score on every frame, so it can rise during
					// a level.
					if(bestscore < gameScore) bestscore=gameScore;
					if(!popUpInsBool)
					{
						// Row 0 of every column is hidden on each frame, so that row is never
						// drawn.
						for(int i=0;i < gameCol;i++) gamelayer[i][0].setVisible(false);
						// Once no enemies remain, the door tile is switched in. The index check
						// means this happens only once.
						if(gamelayer[doorCol][doorRow].getCurrentTileIndex() != doorTile&& EnemyRemaing <= 0)
						{
							gamelayer[doorCol][doorRow].setCurrentTileIndex(doorTile);
						}
						if(gameBg!=null) 
						{
							// The background is stretched only when it is narrower than the board:
							// 20 extra pixels of width, and 10 extra pixels per row of height.
							if(gameBg.getWidth() < gameCol*TileWidth)gameBg.setSize(gameCol*TileWidth+20,gameRow*(TileHeight+10));
							gameBg.setPosition(setx,sety);
						}
						runGame();
						drawGame();
						
					}
					else if(popUpInsBool)
					{
						// While the popup shows, startVal is set to 1, so runGame takes the
						// intro-scroll branch once the popup closes.
						startVal=1;
						popupANimation();
					}
				}
			}
			 
		 });
	 }

	/**
	 * Places the cover strips around the board. Level 11 and up uses the wide board, which
	 * scrolls, so the strips are fitted to the visible edge, which is 720 pixels wide.
	 */
	public void borderSettings()
	{
		if(level >= 11)
		{
			// gamelayer[gameCol] is read here, so gamelayer must hold at least gameCol+1 columns.
			if(coverbgSide2!=null ) coverbgSide2.setPosition(gamelayer[gameCol][0].getX()+16,0);
			if(coverbgSide1!=null ) coverbgSide1.setPosition(gamelayer[0][0].getX()+12,0);
			
			// This reads coverbgSide2 without a null check, unlike the lines above, so on wide
			// levels it must already exist.
			if(coverbgSide2.getX() > 720 - TileWidth/2)
			{
				coverbgBottom.setWidth(720);
				coverbgTop.setWidth(720);
			}
			else
			{
				coverbgBottom.setPosition(-10,coverbgBottom.getY());
			}
			if(coverbgSide1.getX() < -12)
			{
				coverbgBottom.setWidth(725);
				coverbgTop.setWidth(720);
				coverbgBottom.setPosition(-5,coverbgBottom.getY());
				coverbgTop.setPosition(20,coverbgTop.getY());
			}
			else
			{
				coverbgBottom.setPosition(10,coverbgBottom.getY());
				coverbgTop.setPosition(33,coverbgTop.getY());
			}
			
		}
		else
		{
			if(coverbgSide2!=null ) coverbgSide2.setPosition(gamelayer[gameCol][0].getX()+16,0);
			if(coverbgSide1!=null ) coverbgSide1.setPosition(gamelayer[0][0].getX()+12,0);
			if(coverbgBottom!=null) coverbgBottom.setPosition(10,coverbgBottom.getY());
			if(coverbgTop!=null)
			{
				if(coverbgTop.getWidth()>=720){ coverbgTop.setPosition(33,coverbgTop.getY()); }
				else coverbgTop.setPosition(10,coverbgTop.getY());
				
			}
			
		}
	}
	/**
	 * Shrinks the power-up tile by 5 pixels per call and moves it by 5 pixels. Once it is under
	 * its tile size less 5, it goes back to its frame size and grid spot.
	 */
	public void powerUpANimation()
	{
		float animWidth = 5f;
		gamelayer[powerUpCol][powerUpRow].setWidth(gamelayer[powerUpCol][powerUpRow].getWidth() - animWidth);
		gamelayer[powerUpCol][powerUpRow].setHeight(gamelayer[powerUpCol][powerUpRow].getHeight() - animWidth);
		
		gamelayer[powerUpCol][powerUpRow].setPosition( gamelayer[powerUpCol][powerUpRow].getX() + (animWidth),gamelayer[powerUpCol][powerUpRow].getY() + (animWidth));
		
		if(gamelayer[powerUpCol][powerUpRow].getWidth() < TileWidth -5 || gamelayer[powerUpCol][powerUpRow].getHeight() <= TileHeight-5)
		{
			// The frame size comes from the texture divided by 5 columns and 3 rows of tiles.
			gamelayer[powerUpCol][powerUpRow].setWidth(gamelayer[powerUpCol][powerUpRow].getTextureRegion().getWidth()/5);
			gamelayer[powerUpCol][powerUpRow].setHeight(gamelayer[powerUpCol][powerUpRow].getTextureRegion().getHeight()/3);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol*gamelayer[0][0].getWidth(), sety+ powerUpRow*TileHeight);
		}
	}
	/**
	 * Enemy kind is told apart by sprite height, matched against enemyheight. The step per move is
	 * TileWidth divided by stopvalEn, so with TileWidth 40 and stop value 8 the step is 5 pixels.
	 */
	public void enemyMoveVal()
	{
		for(int i=0;i<enemyCount;i++)
		{
			if(enemy[i].getHeight() == enemyheight[6] ||  enemy[i].getHeight() == enemyheight[7])
			{
				movevalEn[2]= TileWidth/5;
				stopvalEn[i]=5;
			}
			else if(enemy[i].getHeight() == enemyheight[0] || enemy[i].getHeight() == enemyheight[2] )
			{
				movevalEn[0]=TileWidth/10;
				stopvalEn[i]=10;
			}
			else
			{
				movevalEn[1]=TileWidth/8;
				stopvalEn[i]=8;
			}
		}
	}
	
	/**
	 * Runs one game frame. When startVal is not 0, it runs the intro scroll instead of play.
	 */
	public void runGame()
	{
		if(startVal==0)
		{
			borderSettings();
			if(mainPlayer.getHeight() > 80 || mainPlayer.getWidth() > 80)
			{
				mainPlayer.setSize(80, 80);
			}
			// TileHeight is the tile sprite height less 10. Rows overlap by those 10 pixels.
			TileWidth=(int) gamelayer[0][0].getWidth();
			TileHeight=(int) (gamelayer[0][0].getHeight()-10);
			
			if(!levelDone)
			{
				if(loopCount == 0 && mainPlayer!=null)
				{
					// The player sprite is taller than a row. It is drawn raised by the difference
					// and centred in an 80-pixel-wide box, so with TileWidth 60 it is shifted 10
					// pixels left.
					mainPlayerHDiff = (int) (mainPlayer.getHeight() - TileHeight);
					if(!rightPressed && !leftPressed && !upPressed && !downPressed) mainPlayer.setPosition(setx+ charCol*TileWidth-(80-TileWidth)/2,sety+ charRow*TileHeight -mainPlayerHDiff);
				}
			}
			
			for(int i=0;i< powerUpShowSprie.length;i++)
			{
				if(powerUpShowSprie[i] != null)
				{
					boolean bool=powerUpShowSprie[i].isVisible();
					boolean boolani=powerUpShowSprie[i].isAnimationRunning();
					if(bool)
					{
						
						// Each indicator animates at a slightly different frame time (500, 520 and
						// so on). Index 4 is left static.
						if(!boolani && i != 4) powerUpShowSprie[i].animate((i*20)+500);
					}
					else
					{
						if(boolani)powerUpShowSprie[i].stopAnimation();
					}
					
					// These visibility settings sit inside the loop, so they repeat for each
					// non-null slot. They need powerUpShowSprie to have at least 7 entries.
					if(blastRadius > 1) powerUpShowSprie[1].setVisible(true);
					else powerUpShowSprie[1].setVisible(false);
					
					powerUpShowSprie[0].setVisible(true);
					
					if(BombText!=null)	
					{
						if(!BombText.isVisible()) BombText.setVisible(true);
						BombText.setText(":"+maxplaceCount);
					}
					if(remoteControl){ powerUpShowSprie[2].setVisible(true);}
					else powerUpShowSprie[2].setVisible(false);
					
					if(moveFast){ powerUpShowSprie[3].setVisible(true);}
					else powerUpShowSprie[3].setVisible(false);
					
					if(bombpass){ powerUpShowSprie[4].setVisible(true);}
					else powerUpShowSprie[4].setVisible(false);
					
					if(walkPower){ powerUpShowSprie[5].setVisible(true);}
					else powerUpShowSprie[5].setVisible(false);
					
					powerUpShowSprie[6].setVisible(false);
					
				}
			}
			
			// Gameplay steps are skipped while the try-again state or level completion is pending.
			if(!tryagainBool && !levelDone)
			{
				tilePositions();
				if(!playerDie) moveplayer();
				
				blastlogic();
				if(gamelayer != null && !playerDie)
				{
					powerUpCollision();
					
				}
				CheckMoveFalse();
				//Fire Proof Suit Fuctions
				if(FireproofSuit)
				{
					
					if(FireproofTimeAni!=null)
					{
					
						if(!FireproofTimeAni.isVisible() )
						{
							FireproofTimeAni.setVisible(true);
							FireproofTimeAni2.setVisible(true);
							FireproofTimeAni2.setPosition(firebombAnimation.getX()-FireproofTimeAni2.getWidth()+50, 449);
							FireproofTimeAni.setPosition(FireproofTimeAni2.getX()+2, 454);
							FireproofTimeAni.setWidth(200);
						}
						if(!FireproofJacket.isVisible() ) FireproofJacket.setVisible(true);
						
						FireproofJacket.setPosition(mainPlayer.getX(),mainPlayer.getY()+mainPlayer.getHeight()/2);
						FireproofJacket.setSize(mainPlayer.getWidth(), mainPlayer.getHeight()/2);
						
						// Each tick of FireproofSuittime trims the suit time bar by 5 pixels from
						// the left. The suit ends once the bar is 10 pixels wide or less.
						if(FireproofSuittime > 0)
						{
							FireproofTimeAni.setWidth(FireproofTimeAni.getWidth() - 5);
							FireproofTimeAni.setPosition(FireproofTimeAni.getX()+5,454);
							FireproofSuittime=0;
						}
						
						
					}
					
				}
				else
				{
					
					FireproofSuit=false;
					if(FireproofTimeAni!=null)FireproofTimeAni.setVisible(false);
					if(FireproofTimeAni2!=null) FireproofTimeAni2.setVisible(false);
					if(FireproofJacket!=null) FireproofJacket.setVisible(false);
					FireproofSuittime=0;
				}
				
				if(FireproofSuit)
				{
					if( FireproofTimeAni.getWidth() <=10)
					{
						FireproofSuit=false;
						FireproofTimeAni.setVisible(false);
						FireproofTimeAni2.setVisible(false);
						FireproofJacket.setVisible(false);
						FireproofSuittime=0;
					}
					
					
				}
				if(gamelayer != null)
				{
					moveEnemies();
					// Contact with an enemy is checked only while the player is alive and not
					// wearing the suit.
					for(int i=0;i<enemyCount;i++)
					{
						if(!playerDie && !FireproofSuit)
						{
							playerEnemyColide(i);
							
						}
						if(enemy[i] != null && enemyLoopCount[i]==0)
						{
							if(enemy[i].isVisible())
							{
								// Enemies only react between animation steps. The slower kinds
								// also wait for enemySmartTime to pass a limit before they chase
								// again.
								if(aniTimeEnmy[i] <= 0)
								{
									if(enemy[i].getHeight() == enemyheight[0])
									{
										if(enemySmartTime[i] > 2)
										{
											EnemiesVsPlayer(i);
											if(firePressed)if(enemyLoopCount[i] == 0)runAwayFrmBomb(i,0);
											EnemiesVsPlayerImd(i);
											enemySmartTime[i]=0;
										}
									}
									else if(enemy[i].getHeight() == enemyheight[1] || enemy[i].getHeight() == enemyheight[3])
									{
										if(enemySmartTime[i] > 0)
										{
											EnemiesVsPlayer(i);
											if(firePressed)if(enemyLoopCount[i] == 0)runAwayFrmBomb(i,1);
											EnemiesVsPlayerImd(i);
											enemySmartTime[i]=0;
										}
									}
									else if(enemy[i].getHeight() == enemyheight[7] || enemy[i].getHeight() == enemyheight[2])
									{
										EnemiesVsPlayer(i);
										// These kinds flee a placed bomb even when enemyLoopCount
										// is not 0. The other kinds check that first.
										if(firePressed)runAwayFrmBomb(i,3);
										EnemiesVsPlayerImd(i);
									}
									
									else
									{
										EnemiesVsPlayer(i);
										if(firePressed)if(enemyLoopCount[i] == 0)runAwayFrmBomb(i,2);
										EnemiesVsPlayerImd(i);
									}
								}
							}
						}
					}
				}
				
				// Each enemy kind steps its walk animation at its own pace: it advances when
				// aniTimeEnmy goes past 5, 1, 2 or 3 frames.
				for(int i=0;i<enemyCount;i++)
				{
					if(enemy[i] != null)
					{
						if(enemy[i].getHeight() == enemyheight[2] )
						{
							if(aniTimeEnmy[i] > 5)
							{
								moveEnAn(i);aniTimeEnmy[i]=0;
							}
						}
						else if(enemy[i].getHeight() == enemyheight[7])
						{
							if(aniTimeEnmy[i] > 1)
							{
								moveEnAn(i);aniTimeEnmy[i]=0;
							}
						}
						else if(enemy[i].getHeight() == enemyheight[6])
						{
							if(aniTimeEnmy[i] > 2)
							{
								moveEnAn(i);aniTimeEnmy[i]=0;
							}
						}
						else
						{
							if(aniTimeEnmy[i] > 3)
							{moveEnAn(i);aniTimeEnmy[i]=0;}
						}
					}
				}
				
				enemyEnemyCollision();
			}
			
			//Creating Skull
			int ranCol=0,ranRow=0;
			int skullgenrtn=0;
			// A skull is tried once skullTime passes 20 frames and no skull is showing.
			if(skullTime > 20 && skullOfs != null) {if(!skullOfs.isVisible()) {skullgenrtn=1;skullTime=0;}}
			
			if(skullOfs!=null)
			{
				if(skullgenrtn==1 && !skullOfs.isVisible())
				{
					// The column is either random or the player's own. If it is the player's own
					// column, the row is forced to 0 or 1, and both of those are rejected below.
					int[] randX={  Math.abs(random.nextInt()%(gameCol-1)),charCol};
					int[] randY={ Math.abs(random.nextInt()%(gameRow-1)),charRow};
					
					ranCol=randX[Math.abs(random.nextInt()%2)];  
					if(ranCol != charCol) ranRow=randY[Math.abs(random.nextInt()%2)]; 
					else ranRow=Math.abs(random.nextInt()%2);
					  
					skullOfsCol=ranCol;
					skullOfsRow=ranRow;
					skullOfs.setPosition(gamelayer[skullOfsCol][skullOfsRow].getX(),gamelayer[skullOfsCol][skullOfsRow].getY());
					if(!skullOfs.isVisible() && ranCol != 0 && ranRow != 0 && gamelayer[ranCol][ranRow].getCurrentTileIndex() == transparentTile) skullOfs.setVisible(true);
					// The skull is removed at once if it shares the player's row or column, lies
					// on row 0 or column 0, or is not on an empty tile. It is tried again later.
					if(ranCol == charCol || ranRow == charRow || ranCol ==0 || ranRow == 0 || gamelayer[ranCol][ranRow].getCurrentTileIndex() != transparentTile)
					{
						skullOfs.setVisible(false);
						skullTime=0;
					}
				}
				
				if(skullOfs.isVisible())
				{
					skullOfs.setPosition(gamelayer[skullOfsCol][skullOfsRow].getX(),gamelayer[skullOfsCol][skullOfsRow].getY());
				
					if(!skullOfs.isAnimationRunning()) skullOfs.animate(250);
					// Touching the skull kills the player. loopCount goes back to 0 so the death
					// sequence starts fresh.
					if(skullOfsCol == charCol && skullOfsRow == charRow)
					{
						if(!playerDie)
						{
							playerDie=true;
							loopCount=0;
						}
					}
				}
				// A skull lasts 200 frames before it is removed.
				if(skullTime>200)
				{
					skullOfs.setVisible(false);
					if(skullOfs.isAnimationRunning()) skullOfs.stopAnimation();
					skullTime=0;
				}
				
			}
			
			tryAgainCheck();
			levelDoneMth();
			
		}
		else
		{
			// intro: scroll the wide board into place before play starts
			if(mainPlayer.getHeight() > 80 || mainPlayer.getWidth() > 80) mainPlayer.setSize(80, 80);
			for(int i=0;i< powerUpShowSprie.length;i++)if(powerUpShowSprie[i] != null){if(powerUpShowSprie[i].isAnimationRunning()) powerUpShowSprie[i].stopAnimation();}
			// On wide levels the board first scrolls left by 5 pixels per frame to its far edge.
			// leftPressed is then reused as a flag to scroll back until setx reaches minus half a
			// tile, and then play starts.
			if(level >= 11 && !popUpVis)
			{
				
				if(setx >= -(TileWidth*(gameCol-screenCol-1)) && !leftPressed)
				{
					setx -=5;
					if(mainPlayer!=null)
					{
						mainPlayerHDiff = (int) (mainPlayer.getHeight() - TileHeight);
						mainPlayer.setPosition(setx+ charCol*TileWidth-(80-TileWidth)/2,sety+ charRow*TileHeight -mainPlayerHDiff);
					}
				}
				else if(setx < -(TileWidth/2))
				{
					leftPressed=true;
					setx +=5;
					if(mainPlayer!=null)
					{
						mainPlayerHDiff = (int) (mainPlayer.getHeight() - TileHeight);
						mainPlayer.setPosition(setx+ charCol*TileWidth-(80-TileWidth)/2,sety+ charRow*TileHeight -mainPlayerHDiff);
					}
				}
				else 
				{
					setx=-(TileWidth/2);
					if(mainPlayer!=null)
					{
						mainPlayerHDiff = (int) (mainPlayer.getHeight() - TileHeight);
						mainPlayer.setPosition(setx+ charCol*TileWidth-(80-TileWidth)/2,sety+ charRow*TileHeight -mainPlayerHDiff);
					}
					// The flag reuse is cleared here so the player does not start moving.
					leftPressed=rightPressed=upPressed = downPressed=false;
					startVal=0;
				}
				
				
				borderSettings();
				
				if(!levelDone)
				{
					if(loopCount == 0 && mainPlayer!=null)
					{
						mainPlayerHDiff = (int) (mainPlayer.getHeight() - TileHeight);
						if(!rightPressed && !leftPressed && !upPressed && !downPressed) mainPlayer.setPosition(setx+ charCol*TileWidth-(80-TileWidth)/2,sety+ charRow*TileHeight -mainPlayerHDiff);
					}
				}
				
				gameBg.setPosition(setx,sety);
				tilePositions();
			}
			
		}
	}
}
