package com.elbetia.junglearmybomber;
import android.content.SharedPreferences;

import com.chartboost.sdk.Chartboost;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ArmyBomberActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener
{
	public List<TiledTextureRegion> listTR = new ArrayList<TiledTextureRegion>();
	// =============================================================================================
		
		
		private Chartboost cb;
		
		Scene menuScene = null;
		
		
	    // Main Layer Scene
	    int gameCol = 30;
	    int gameRow = 10;
	    
	    AnimatedSprite[][] gamelayer;
	    
	    AnimatedSprite mainPlayer, box3, congrtsbg;
	    
	    // For Enemies
	    AnimatedSprite [] enemy;
	    
	    // Temporary variables
	    int charRow, charCol, enemyCount,  enemyBomStopRow, enemyBomStopCol, level, LevelUnlocked, 
	    	loopCount, solidtile,  breakTile, bombTile, life, mainPlayerHDiff, checkTime, gameScore,
	    	gametime, blastTime, backVal, blastval;
	    
		boolean enemyBombUp, enemyBombDown, levelDone, tryagainBool, playerDie, powerUpVis,
		walkPower, FireproofSuit, bombpass, remoteControl;
		
		
		// sound and shared preference
		SharedPreferences myPrefs;
		Music levelCompSound;
		
		
		
		int[] enemiesCol, enemyheight, enemiesRow, enemiesPosX, enemiesPosY, enemyLoopCount, movevalEn, stopvalEn;
		
		
		boolean [] enemyLeft, enemyRight, enemyUp, enemyDown, enemyStop;
		
			    
		
		AnimatedSprite continueSprite, sparkSprite;
		
		
		
		
		/**
		 * Kills the player only when the enemy is moving toward the player in the same row (left
		 * or right) or the same column (up or down) and overlaps past a fraction of the player's
		 * sprite. A touch from an enemy moving away does nothing.
		 */
		public void playerEnemyColide(int Count)
		{
		if(mainPlayer.collidesWith(enemy[Count]) && 
				enemy[Count].isVisible() && !playerDie){
			
			if(enemyLeft[Count] && enemy[Count].getX() < mainPlayer.getX()+mainPlayer.getWidth()/3 && 
					mainPlayer.getX() < enemy[Count].getX() && charRow == enemiesRow[Count]){
				
				
				// Freezing the enemy stops moveEnAn and enemyAnimation for it, so it stays where
				// the hit happened.
				enemyStop[Count] = true;
					playerDie = true;
					// Textures 272 px or taller are swapped for region 32 of listTR, starting at
					// frame 0, so the death animation plays from its first tile.
					if(mainPlayer.getTextureRegion().getHeight() >= 272){
						TiledTextureRegion tiledTextureRegion = listTR.get(32);
					      setTextureRegion(tiledTextureRegion);
					      mainPlayer.setCurrentTileIndex(0);
					      }
					// Resetting these counters restarts the timing that later checks such as
					// tryAgainCheck (checkTime > 20) measure from the moment of death.
					loopCount = 0;
					checkTime = 0;
				
				
			}
			else if(enemyRight[Count] && (enemy[Count].getX() + enemy[Count].getWidth()) > (mainPlayer.getX()+mainPlayer.getWidth()/2) && 
					mainPlayer.getX() > enemy[Count].getX() && charRow == enemiesRow[Count]){
			
				
				enemyStop[Count] = true;
				playerDie = true;
					
					
					
					if(mainPlayer.getTextureRegion().getHeight() >= 272){
						TiledTextureRegion tiledTextureRegion = listTR.get(32);
					      setTextureRegion(tiledTextureRegion);
					      mainPlayer.setCurrentTileIndex(0);
					      }
					
					
					loopCount = 0;
					checkTime = 0;
					
					
			}
			else if(enemyUp[Count] && (enemy[Count].getY() + enemy[Count].getHeight()*2/3) 
					< (mainPlayer.getY()+mainPlayer.getHeight()) && 
					mainPlayer.getY() < enemy[Count].getY() && charCol == enemiesCol[Count]){
				
				
				enemyStop[Count] = true;
				playerDie = true;
				
					if(mainPlayer.getTextureRegion().getHeight() >= 272){
						TiledTextureRegion tiledTextureRegion = listTR.get(32);
					      setTextureRegion(tiledTextureRegion);
					      mainPlayer.setCurrentTileIndex(0);
					      }
					loopCount = 0;
					checkTime = 0;
				
				
			}
			else if(enemyDown[Count] && (enemy[Count].getY() + enemy[Count].getHeight()) > 
					(mainPlayer.getY()+mainPlayerHDiff+mainPlayer.getHeight()/3) && 
					mainPlayer.getY() > enemy[Count].getY() && charCol == enemiesCol[Count]){
				
				
				enemyStop[Count] = true;
				playerDie = true;
					
					
					if(mainPlayer.getTextureRegion().getHeight() >= 272){
						TiledTextureRegion tiledTextureRegion = listTR.get(32);
					     setTextureRegion(tiledTextureRegion);
					     mainPlayer.setCurrentTileIndex(0);
					      }
					
					loopCount = 0;
					checkTime = 0;
					
					
			}
		}
	}
	
	
		
	
	
		/**
		 * Applies only to enemies whose height equals enemyheight[7]. The two cells from the enemy
		 * toward the player are probed, and a later hit for i = 2 overwrites the stop row set for
		 * i = 1.
		 */
		public void StrongEnemyAttack(){
			
			
			for(int Count = 0; Count < enemyCount; Count++){
				// Sprite height is used as the enemy-type key throughout this class.
				if(enemy[Count].getHeight() == enemyheight[7]){
					
					if(charCol == enemiesCol[Count]){
						for(int i=1; i<3; i++){
							
							if(charRow < enemiesRow[Count]){
								
								// The row bound is checked before the grid lookup so that a
								// negative index never reaches gamelayer.
								if((enemiesRow[Count] - i) >= 0 && 
										(gamelayer[enemiesCol[Count]][(enemiesRow[Count] - i)].getCurrentTileIndex()
										> solidtile)){
									enemyBombUp = true;
									enemyBomStopCol = charCol;
									enemyBomStopRow = (enemiesRow[Count] - i);
								}
							}
							else{
								
								if(((charCol + i) < gameCol) && 
										(gamelayer[enemiesCol[Count]][enemiesRow[Count]+i].getCurrentTileIndex() 
												> solidtile)){
									enemyBombDown = true;
									enemyBomStopCol = charCol;
									enemyBomStopRow = (enemiesRow[Count] + i);
								}
							}
						}
					}
					else if(charRow == enemiesRow[Count]){
						
					}
				}
			}
		}
		/**
		 * Called repeatedly. Each call grows the congratulations sprite by 8 px in width and 3 px
		 * in height until it reaches its texture size. For example, a 400 x 150 texture reaches
		 * full size after 50 calls, limited by height.
		 */
		public void levelDoneMth(){
			
			if(congrtsbg.isVisible()){
				
				if(congrtsbg.getWidth() < congrtsbg.getTextureRegion().getWidth())
					congrtsbg.setWidth(congrtsbg.getWidth()+8);
				if(congrtsbg.getHeight() < congrtsbg.getTextureRegion().getHeight())
					congrtsbg.setHeight(congrtsbg.getHeight()+3);
				
				// Clamping after growth keeps the sprite from overshooting the texture size when
				// the size is not a multiple of the step.
				if(congrtsbg.getWidth() > congrtsbg.getTextureRegion().getWidth())
					congrtsbg.setWidth(congrtsbg.getTextureRegion().getWidth());
				if(congrtsbg.getHeight() > congrtsbg.getTextureRegion().getHeight())
					congrtsbg.setHeight(congrtsbg.getTextureRegion().getHeight());
				
				// Keeps the sprite centred on the point (360, 240) while it grows.
				congrtsbg.setPosition(360-congrtsbg.getWidth()/2, 240-congrtsbg.getHeight()/2);
			}
			
			// Below level 50, the next level is loaded once the completion sound has ended and
			// more than 50 ticks have passed.
			if(levelDone && level<50 && checkTime>50 && !levelCompSound.isPlaying())
				
			{
				box3.setVisible(false);
				levelMusicStop();
			level =level+1;
			
			// These three checks must stay in this order. Updating LevelUnlocked first would make
			// the power-up reset and the time bonus of gametime * 10 never apply. Replaying a
			// level that is already unlocked gives no bonus.
			if(LevelUnlocked < level)
			powerUpVis = false;
				
			if(LevelUnlocked < level)
			gameScore+=(gametime*10);
				
			if(LevelUnlocked < level)
				LevelUnlocked = level;
			
			checkTime = 0;
			// The score is saved before the scene is torn down and rebuilt for the new level.
			saveGameScore();
			sceneRemove();
			init();
			
			this.cb.showInterstitial();
			
			LoadScene();
			}
			// After the final level, this waits until the congratulations sprite is fully grown
			// before returning to the menu.
			if(levelDone && level>=50 && checkTime>50 && !levelCompSound.isPlaying() &&
					congrtsbg.getWidth() >= congrtsbg.getTextureRegion().getWidth() && 
					congrtsbg.getHeight() >= congrtsbg.getTextureRegion().getHeight())
			{
			timerCancel();

			
			checkTime = 0;

			// 51 marks every level as finished. It is stored as a string under "LevelCount", and
			// commit() writes it synchronously.
			LevelUnlocked = 51;
			
			SharedPreferences.Editor prefsEditor = myPrefs.edit();
			prefsEditor.remove("LevelCount");
			prefsEditor.putString("LevelCount", "51");
			prefsEditor.commit();
			
			
			this.menuScene.reset();
			continueSprite.setVisible(false);
			sparkSprite.setVisible(false);
			backVal = 0;
			mEngine.setScene(menuScene);
			
			}
		}
		
		/**
		 * Each direction cycles through a four-frame strip (0–3, 4–7, 8–11 or 12–15). Any frame
		 * outside the strip restarts it. The enemyheight[7] type uses the right and up strips
		 * swapped.
		 */
		public void enemyAnimation(int Count){
			
			
			if(enemy[Count].isVisible() && !enemyStop[Count]){
			if(enemyLeft[Count]){
				if(enemy[Count].getCurrentTileIndex() >= 8 && enemy[Count].getCurrentTileIndex() < 11)
				enemy[Count].nextTile();
				else
				enemy[Count].setCurrentTileIndex(8);
			}
			else if(enemyRight[Count]){
				
				
				if(enemy[Count].getHeight() != enemyheight[7])
				{
					if(enemy[Count].getCurrentTileIndex() >= 12 && 
							enemy[Count].getCurrentTileIndex() < 15)
					enemy[Count].nextTile();
					else
					enemy[Count].setCurrentTileIndex(12);
				}
				else
				{
					if(enemy[Count].getCurrentTileIndex() >= 4 && 
							enemy[Count].getCurrentTileIndex() < 7)
					enemy[Count].nextTile();
					else
					enemy[Count].setCurrentTileIndex(4);
				}
				
			}
			else if(enemyUp[Count]){
				
				if(enemy[Count].getHeight() != enemyheight[7])
				{
					if(enemy[Count].getCurrentTileIndex() >= 4 && 
							enemy[Count].getCurrentTileIndex() < 7)
					enemy[Count].nextTile();
					else
					enemy[Count].setCurrentTileIndex(4);
				}
				else
				{
					if(enemy[Count].getCurrentTileIndex() >= 12 && 
							enemy[Count].getCurrentTileIndex() < 15)
					enemy[Count].nextTile();
					else
					enemy[Count].setCurrentTileIndex(12);
				}
				
			}
			else if(enemyDown[Count])
				
			{if(enemy[Count].getCurrentTileIndex() >= 0 && 
					enemy[Count].getCurrentTileIndex() < 3)
			enemy[Count].nextTile();
			else
			enemy[Count].setCurrentTileIndex(0);
			}
				
			}
			
		}
		
		/**
		 * Restarts the current level after a short delay. Power-ups are always lost. Lives go back
		 * to 3 only if time remained or no lives were left.
		 */
		public void tryAgainCheck(){                              //Method Of TryAgain
			
			if(tryagainBool && checkTime > 20){
				bombpass = false;
				FireproofSuit = false;
				walkPower = false;
				remoteControl = false;
				if(gametime > 0 || life <= 0)
					life = 3;
				checkTime = 0;
				sceneRemove();
				init();
				LoadScene();
			}
		}
		
		/**
		 *  Chooses a movement direction (Left, Right, Up or Down) for each visible enemy
		 *  that is not in the middle of a step
		 */
		public void moveEnemies(){
			
			
		
			for(int Count = 0; Count < enemyCount; Count++){
				
				if(enemy[Count].isVisible()){
					// Directions are chosen only between steps, when enemyLoopCount is 0.
					if(enemyLoopCount[Count] == 0)
					{
						// Each direction is tried only when no other direction is set, in the
						// order left, right, up, down. An enemy that is already moving keeps its
						// direction, and a free enemy prefers left.
						if(enemyRight[Count] || enemyUp[Count] || enemyDown[Count]){
						
						}
						else{
						    // A cell is passable when its tile index is above bombTile. A
						    // breakable tile is also passable for enemies whose height matches
						    // enemyheight[4], [6] or [7].
						    if(enemiesCol[Count] - 1 >= 0 && (gamelayer[enemiesCol[Count]-1][enemiesRow[Count]].getCurrentTileIndex()
						    		> bombTile || (gamelayer[enemiesCol[Count]-1][enemiesRow[Count]].getCurrentTileIndex() == breakTile &&
									(enemy[Count].getHeight() == enemyheight[7] || enemy[Count].getHeight() == enemyheight[4] ||
									enemy[Count].getHeight() == enemyheight[6])))
							)
								{
								enemyLeft[Count] = true;
								enemyLoopCount[Count] = 0;
								
								}
							else
								enemyLeft[Count] = false;	
						}
						if(enemyLeft[Count] || enemyUp[Count] || enemyDown[Count]){
							
						}
						else{
					    if(enemiesCol[Count]+1<gameCol && (gamelayer[enemiesCol[Count]+1][enemiesRow[Count]].getCurrentTileIndex() 
					    		> bombTile || (gamelayer[enemiesCol[Count]+1][enemiesRow[Count]].getCurrentTileIndex() == breakTile &&
							    		(enemy[Count].getHeight() == enemyheight[7] || enemy[Count].getHeight() == enemyheight[4]||
								    	enemy[Count].getHeight() == enemyheight[6]))))
								{
								enemyRight[Count] = true;
								enemyLoopCount[Count] = 0;
					    		}
							else
								enemyRight[Count] = false;
						}
						if(enemyRight[Count] || enemyLeft[Count] || enemyDown[Count]){
							
						}
						else{
					    if((enemiesRow[Count]-1)>=0 && (gamelayer[enemiesCol[Count]][enemiesRow[Count]-1].getCurrentTileIndex() 
					    				> bombTile|| (gamelayer[enemiesCol[Count]][enemiesRow[Count]-1].getCurrentTileIndex() == breakTile &&
								    	(enemy[Count].getHeight() == enemyheight[7] || enemy[Count].getHeight() == enemyheight[6]||
									    enemy[Count].getHeight() == enemyheight[4]))))
								{
								enemyUp[Count] = true;
								enemyLoopCount[Count] = 0;
								
								}
							else
								enemyUp[Count] = false;
						}
						if(enemyRight[Count] || enemyUp[Count] || enemyLeft[Count]){
							
						}
						else{
					    // The row bound here allows gameRow itself, unlike the zero bound used for
					    // up.
					    if((enemiesRow[Count]+1)<(gameRow+1) && 
					    		(gamelayer[enemiesCol[Count]][enemiesRow[Count]+1].getCurrentTileIndex() 
					    				> bombTile || (gamelayer[enemiesCol[Count]][enemiesRow[Count]+1].getCurrentTileIndex() == breakTile &&
								    	(enemy[Count].getHeight() == enemyheight[7] || enemy[Count].getHeight() == enemyheight[4]||
									enemy[Count].getHeight() == enemyheight[6]))))
								{
								enemyDown[Count] = true;
								enemyLoopCount[Count] = 0;
								
								}
							else
								enemyDown[Count] = false;
						}
					 
					}
					
				}
			}
		}
		
		
		/**
		 * This Method moves the enemy in its selected direction and animates it
		 * @param Count index of the enemy
		 */
		public void moveEnAn(int Count){
			
			
			
			if(enemy[Count].isVisible() && !enemyStop[Count]){
				
				
				enemyMoveVal();
				
				enemyAnimation(Count);
				
				
				if(enemyLeft[Count]){
					enemyLoopCount[Count]++;
					if(enemy[Count].getHeight() == enemyheight[6] || 
					enemy[Count].getHeight() == enemyheight[7]){
					enemiesPosX[Count]-=movevalEn[2];
					}
					else if(enemy[Count].getHeight() == enemyheight[0] 
				   			|| enemy[Count].getHeight() == enemyheight[2]){
						
					enemiesPosX[Count]-=movevalEn[0];
				    }
					else
					enemiesPosX[Count]-=movevalEn[1];
					if(enemyLoopCount[Count] >= stopvalEn[Count])
						--enemiesCol[Count];
					
					
				}
				else if(enemyRight[Count]){
					enemyLoopCount[Count]++;
					if(enemy[Count].getHeight() == enemyheight[6] || 
							enemy[Count].getHeight() == enemyheight[7]){
						enemiesPosX[Count]+=movevalEn[2];
					}
					else if(enemy[Count].getHeight() == enemyheight[0] 
							|| enemy[Count].getHeight() == enemyheight[2]){
						enemiesPosX[Count]+=movevalEn[0];
					}
					else
						enemiesPosX[Count]+=movevalEn[1];
				
					if(enemyLoopCount[Count] >= stopvalEn[Count])
						++enemiesCol[Count];
					
					
				}
				else if(enemyUp[Count]){
					enemyLoopCount[Count]++;
					
					if(enemy[Count].getHeight() == enemyheight[6] || 
							enemy[Count].getHeight() == enemyheight[7]){
						enemiesPosY[Count]-=movevalEn[2];
					}
					else if(enemy[Count].getHeight() == enemyheight[0] 
							|| enemy[Count].getHeight() == enemyheight[2]){
						enemiesPosY[Count]-=movevalEn[0];
					}
					else
						enemiesPosY[Count]-=movevalEn[1];
					if(enemyLoopCount[Count] >= stopvalEn[Count])
						--enemiesRow[Count];
					
					
				}
				else if(enemyDown[Count]){
					enemyLoopCount[Count]++;
					
					if(enemy[Count].getHeight() == enemyheight[6] || 
							enemy[Count].getHeight() == enemyheight[7]){
						enemiesPosY[Count]+=movevalEn[2];
					}
					else if(enemy[Count].getHeight() == enemyheight[0] 
							|| enemy[Count].getHeight() == enemyheight[2]){
						enemiesPosY[Count]+=movevalEn[0];
					}
					else
						enemiesPosY[Count]+=movevalEn[1];
					
					
					if(enemyLoopCount[Count] >= stopvalEn[Count])
						++enemiesRow[Count];
					
					
				}
			}
			// This runs even for hidden or stopped enemies, so their counters still reset once
			// they reach the limit. Directions are cleared only when blastTime >= blastval, so
			// before that an enemy keeps moving the same way.
			if(enemyLoopCount[Count] >= stopvalEn[Count]){
				
				if(blastTime >= blastval)
					enemyDown[Count] = enemyUp[Count] = enemyRight[Count] = enemyLeft[Count] = false;	
				
				enemyLoopCount[Count] = 0;
				
			}
			}
		
		
}
