package com.elbetia.junglearmybomber;

import java.util.ArrayList;
import java.util.List;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Activity that owns the game scene; all per-frame state lives in fields and drawGame() advances
 * it one tick, so fields are read and written across calls rather than passed.
 */
public class ArmyBomberActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {
    public List<TiledTextureRegion> listTR = new ArrayList<TiledTextureRegion>();
    public List<TiledTextureRegion> listtextTR = new ArrayList<TiledTextureRegion>();
    Scene gameScene = null;
    
    ChangeableText lifeText;
    ChangeableText powerPopUpText;
    ChangeableText scorePopupText;

    
    
    AnimatedSprite gameBg;
    AnimatedSprite levelCom=null;
    AnimatedSprite congrtsbg;
    AnimatedSprite congrtsText=null;
   
    AnimatedSprite gameUpArrow;
    AnimatedSprite gameDownArrow;
    AnimatedSprite gameLeftArrow;
    AnimatedSprite gameRightArrow;
	AnimatedSprite gameRemote;
    
    AnimatedSprite[][] gamelayer;
    AnimatedSprite[][] toplayer;
    AnimatedSprite[] enemy;
    AnimatedSprite[] powerUpShowSprie;
    AnimatedSprite mainPlayer;
    int framesval;
     int setx, sety;
     AnimatedSprite box1;
     AnimatedSprite tryagainSprite=null;
    
     //for showing Game Screen Size
    int rectTopHeight;
    
    int scoreVal, gametime, checkTime;
    int scoreEnVal;
    int life;
    int level;
    boolean FireproofSuit;
    boolean walkPower;
    boolean remoteControl;
    int doorRow, doorCol;
    boolean rightPressed,bombpass, leftPressed, upPressed, downPressed,rightPressedR, leftPressedR, upPressedR;
    boolean levelDone, tryagainBool;
    int charRow, charCol, powerUpRow, powerUpCol;
    boolean scorePopUp;
    int enemyCount, EnemyRemaing;
    int loopCount, popUpTime, aniTime1, PopUpVal, startVal;
    boolean pauseBool, playerDie;
    int enemiesRow[], enemiesCol[], enemiesPosX[], enemiesPosY[], enemyLoopCount[],TileWidth, TileHeight;
    int transparentTile,bombTile,doorTile;
    boolean enemyStop[];
    boolean popUpVis;
    int gameScore;
    int mainPlayerHDiff;
    int[] enemyheight;
    int skullOfsRow, skullOfsCol, skullTime;


  //for enemy check with blast
    public void enemyColide(int blastCol,int blastRow) {
    // for skull Power-Up
    	if(skullOfsCol == blastCol && skullOfsRow == blastRow){
  		 skullTime = 300;
  	 }
   
    	 for(int i=0;i<enemyCount;i++){
    		 if(blastCol == enemiesCol[i] && blastRow == enemiesRow[i]){
 				if(enemy[i]!=null && enemy[i].isVisible()){
 					if(enemy[i].getHeight() == enemyheight[0]){
 						gameScore+=100;
 						scoreVal = 100;
 					}else if(enemy[i].getHeight() == enemyheight[1]){
 						gameScore+=200;
 						scoreVal = 200;
 					}else if(enemy[i].getHeight() == enemyheight[2]){
 						gameScore+=400;
 						scoreVal = 400;
 					}else if(enemy[i].getHeight() == enemyheight[3]){
 						gameScore+=800;
 						scoreVal = 800;
 					}else if(enemy[i].getHeight() == enemyheight[4]){
 						gameScore+=1000;
 						scoreVal = 1000;
 					}else if(enemy[i].getHeight() == enemyheight[5]){
 						gameScore+=2000;
 						scoreVal = 2000;
 					}else if(enemy[i].getHeight() == enemyheight[6]){
 						gameScore+=4000;
 						scoreVal = 4000;
 					}else if(enemy[i].getHeight() == enemyheight[7]){
 						gameScore+=8000;
 						scoreVal = 8000;
 					}
 				
 				scoreEnVal=i;
 			  	scorePopUp=true;
 			  	
 			  	 
 			    EnemyRemaing--;
 				enemy[i].setVisible(false);
     		 }
    	 	}
    	 } 
      }
       
    
  //for player check with blast
    public void playerColide(int blastCol,int blastRow){
 	   if(blastCol == charCol && blastRow == charRow && (!FireproofSuit)){
 		  if (framesval>=0 && framesval<5) {  
            if(!playerDie){
 			   playerDie=true;
 			   loopCount=0;
 			}
 		   }
 	   }
      }
    
    
   //for game screen 
    public void drawGame(){
    	if (!levelDone && !tryagainBool) {
    		if(remoteControl){
            	gameRemote.setVisible(true);
            }else{
            	gameRemote.setVisible(false);
            }
    	for (int i = 0; i < enemyCount; i++) {
        	if (enemy[i] != null) {
	 		// Enemy pixel positions are recomputed from the grid only when the enemy has no step
	 		// in progress (enemyLoopCount 0) or a power-up popup has paused play (startVal 1);
	 		// otherwise the moving X/Y kept from the last step is reused.
	 		if (enemyLoopCount[i]==0 || startVal == 1) {
	 			// Centres the sprite horizontally in its tile using its height as width. Example:
	 			// TileWidth 48, height 40, col 3, setx 0 gives 0 + 144 + (24 - 20) = 148.
	 			enemiesPosX[i] = (int) (setx + (enemiesCol[i]*TileWidth) + (((TileWidth/2) - enemy[i].getHeight()/2.0f)));
	 		    // Enemies of the heights in slots 0, 1 and 4 get an extra 10 px shift right; keep
	 		    // this in step with the same rule in the respawn block below.
	 		    if(enemy[i].getHeight() == enemyheight[1] || enemy[i].getHeight() == enemyheight[0] || enemy[i].getHeight() == enemyheight[4]){
	 		    	 enemiesPosX[i] = (int) (setx+ (enemiesCol[i]*TileWidth) + (((TileWidth/2) - enemy[i].getHeight()/2.0f)+10));
	 		    }
	 	enemiesPosY[i] = sety + enemiesRow[i]*TileHeight;            
	 		}
	         // Lifts taller sprites so their bottom edge sits on the tile's bottom: a 64 px enemy
	         // on 48 px tiles is drawn 16 px higher.
	         enemy[i].setPosition(enemiesPosX[i], enemiesPosY[i]-(enemy[i].getHeight()-TileHeight));
        		 }
             }
        		 
        	 	// Time-out is handled only once, since tryagainBool is set here and guards
        	 	// re-entry; life is floored at 0 so it is never decremented below zero by this
        	 	// path.
        	 	if (gametime<=0 && (!tryagainBool)) {
        	 		bigBlastMusicStop();
        	 		smallBlastMusicStop();
 	 				tryagainMusicPlay();
 				checkScore();
               saveGameScore();
            if(life>0){
               life--;
               }
               tryagainBool=true;
               checkTime=0;
        	 		}
        	 	
        	 	if (tryagainBool && !levelDone) {
        	 		}
        	 	
        	 	// The level ends only when every enemy is gone and the door tile is showing.
        	 	// Standing still on the door (tile index 0) finishes at once; while walking, the
        	 	// player must be more than half-way into the door tile in the pressed direction
        	 	// and on its row or column.
        	 	if (EnemyRemaing <=0 && !levelDone) {
				// for door Present
				if (gamelayer[doorCol][doorRow].getCurrentTileIndex() == doorTile && doorCol == charCol && doorRow == charRow
            				 && mainPlayer.getCurrentTileIndex()==0){
            			levelDone = true;
            			checkTime = 0;
            			 
            			 
            		 }else if(gamelayer[doorCol][doorRow].getCurrentTileIndex() == doorTile && mainPlayer.collidesWith(gamelayer[doorCol][doorRow])
            				 && mainPlayer.getCurrentTileIndex()>1 ){
            			 
            			if((leftPressed && ((mainPlayer.getX()+mainPlayer.getWidth()>gamelayer[doorCol][doorRow].getX()+(gamelayer[doorCol][doorRow].getWidth()/2.0f)) && mainPlayer.getX()<gamelayer[doorCol][doorRow].getX()) && charRow == doorRow) || (rightPressed && (((gamelayer[doorCol][doorRow].getX()+gamelayer[doorCol][doorRow].getWidth())>(mainPlayer.getX()+(mainPlayer.getWidth()/2.0f))) && mainPlayer.getX()>gamelayer[doorCol][doorRow].getX()) && charRow == doorRow)
            				|| (upPressed && ((gamelayer[doorCol][doorRow].getY()+gamelayer[doorCol][doorRow].getHeight()/2.0f<mainPlayer.getY()+mainPlayer.getHeight()) && mainPlayer.getY()<gamelayer[doorCol][doorRow].getY())&& charCol==doorCol) ||
            				(downPressed && (((gamelayer[doorCol][doorRow].getY()+gamelayer[doorCol][doorRow].getHeight())>(mainPlayer.getY()+mainPlayerHDiff) && mainPlayer.getY()>gamelayer[doorCol][doorRow].getY())&& charCol==doorCol)) ){		
            			
            			 levelDone = true;
            			 checkTime = 0;
            		 }
            		 }
				    
                 // On completion the player sprite swaps to the door animation and is snapped to
                 // the door cell; the animation itself is stepped later by the door block at the
                 // end of this method.
                 if (levelDone) {
					TiledTextureRegion playerReg = (TiledTextureRegion) listTR.get(42);
			        setTextureRegion(playerReg);
					mainPlayer.setPosition(setx + doorCol*TileWidth, sety + doorRow*TileHeight);
					mainPlayer.setCurrentTileIndex(0);
					 checkTime = 0;
                 }				
			}
        	 	
        		// A revealed power-up tile (index above bombTile and not transparent) is animated
        		// every 6 ticks; the pending score popup is cancelled so the two popups do not
        		// overlap.
        		if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex()>bombTile && gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex()!=transparentTile) {
                 
	        	 	if(popUpTime>5){
	        	 		if(scorePopUp){
	        	 			scorePopUp=false;
	        	 		}
	                 	powerUpANimation();
	                 	popUpTime=0;
	 	}
        		}
	        	 	
	        	// While a power-up popup shows, all arrow buttons are reset to their idle tile and
	        	// every movement flag is cleared, so the player does not keep walking after the
	        	// popup is dismissed.
	        	if (popUpVis && !levelDone && !tryagainBool) {
	        		if(gameLeftArrow != null && gameRightArrow!=null && gameUpArrow!=null && gameDownArrow!=null){
	        	 	if(gameLeftArrow.getCurrentTileIndex() == 1){
	                    	gameLeftArrow.setCurrentTileIndex(0);
	                    }
	                    if(gameRightArrow.getCurrentTileIndex() == 1){
	                    	gameRightArrow.setCurrentTileIndex(0);
	                    	
	                    }
	                    if(gameUpArrow.getCurrentTileIndex() == 1){
	                    	gameUpArrow.setCurrentTileIndex(0);
	                    }
	                    if(gameDownArrow.getCurrentTileIndex() == 1){
	                    	gameDownArrow.setCurrentTileIndex(0);
	                    }
	                    leftPressedR =false;
	                    rightPressedR =false;
	                    upPressedR =false;
	                    downPressed =false;
	                    leftPressed =false;
	                    rightPressed =false;
	                    upPressed =false;
	                    downPressed =false;
	        	 	}
	        	 		drawpopUp(PopUpVal);
	        	 		if(!powerPopUpText.isVisible()){
	        	 			powerPopUpText.setVisible(true);
	        	 		}
	                 	// startVal 1 makes the enemy loop above re-place enemies from grid cells
	                 	// each tick while the popup is up.
	                 	startVal=1;
	                 }
	        	 	
	        	 	if(!popUpVis && powerPopUpText.isVisible()){
	        	 		powerPopUpText.setVisible(false);
	        	 			if(box1!=null){
	        	 				box1.setVisible(false);
	        	 			}
	        	 		startVal=0;
	                     
	                 }
	        	 	if(!scorePopUp && scorePopupText.isVisible()){
	        	 		scorePopupText.setVisible(false);
	        	 	}
	        	 	if (scorePopUp && !levelDone && !tryagainBool) {
	        	 		if(!scorePopupText.isVisible()){
	        	 			scorePopupText.setVisible(true);
	        	 		}
	        	 			drawScorepopUp(scoreVal,scoreEnVal);
	        	 			// The score popup stays for about 10 ticks; popUpTime is only reset
	        	 			// when no power-up popup is sharing the same counter.
	        	 			if(popUpTime>10){
	        	 				scorePopUp=false;
	        	 				if(!popUpVis){
	        	 					popUpTime=0;
	        	 				}
	        	 			}
	        	 					
	        	 	}
	        // Death runs as a paced animation: aniTime1 > 2 throttles frames, loopCount counts
	        // them. Frame 0 plays sound, costs one life and starts the blast overlay on the
	        // player's cell.
	        if (playerDie && !tryagainBool && aniTime1>2) {
	                if(life>=0){
	                lifeText.setText(getResources().getString(R.string.life) + life);
	                }
	                if (loopCount==0) {
	              
	                	bigBlastMusicStop();
	                	smallBlastMusicStop();
	                    tryagainMusicPlay();
	                    life--;
	                    // Player sheets at least 272 px tall are swapped for the sheet at index 21
	                    // before the death frames run.
	                    if(mainPlayer.getTextureRegion().getHeight()>=272){
		            		 TiledTextureRegion playerReg = (TiledTextureRegion) listTR.get(21);
					        setTextureRegion(playerReg);
	                    }
	                    mainPlayer.setPosition(setx + charCol*TileWidth-(mainPlayer.getWidth()-TileWidth)/2.0f, sety + charRow*TileHeight-mainPlayerHDiff);
	                    mainPlayer.setCurrentTileIndex(0);
	
	                    toplayer[charCol][charRow].setCurrentTileIndex(1); 
	                }
	                loopCount++;
	                // For the 143 px sheet the sprite rises 10 px per frame and is hidden on frame
	                // 7; other sheets are pinned to the player's cell.
	                if(mainPlayer.getTextureRegion().getHeight() == 143){
	                	mainPlayer.setPosition(mainPlayer.getX(), mainPlayer.getY()-10);
	                }else{
	                mainPlayer.setPosition(setx + charCol*TileWidth-(mainPlayer.getWidth()-TileWidth)/2.0f, sety + charRow*TileHeight-mainPlayerHDiff);
	                }
	                if (loopCount<8) {
	                	mainPlayer.nextTile();
	                    toplayer[charCol][charRow].nextTile();
	                    if(loopCount == 7 && mainPlayer.getTextureRegion().getHeight() == 143){
	                    	   mainPlayer.setVisible(false);
	                    }
	                                 
	                    aniTime1 = 0;
	                } else {
	                	// After 8 frames and a further pause of more than 10 ticks, the level
	                	// state is reset: enemies in the three cells next to the start cell (1,1)
	                	// are pushed back via reversePos(0), the rest are released, and all timed
	                	// powers are lost.
	                	if(aniTime1 > 10){
	                		for (int i = 0; i < enemyCount; i++) {
	                		if((enemiesCol[i] == 1 && enemiesRow[i] == 1) || (enemiesCol[i] == 1 && enemiesRow[i] == 2) || (enemiesCol[i] == 2 && enemiesRow[i] == 1)){
						         reversePos(0);
						   }else{
						        enemyStop[i] = false;
						   }
	                		}
	                	TiledTextureRegion playerReg = (TiledTextureRegion) listTR.get(31);
				        setTextureRegion(playerReg);
				        
				        mainPlayer.setCurrentTileIndex(0);
	                    mainPlayer.setVisible(true);
	                    if(life>=0){
	                    lifeText.setText(getResources().getString(R.string.life) + life);
	                    }
	                    bombpass = false;
	                    FireproofSuit = false;
	        			walkPower =false;
	        			remoteControl = false;
	        		
	                    // The view is shifted back by half a tile so grid column/row 1 lands at
	                    // the screen's top-left play area.
	                    setx = -TileWidth/2;
	    				sety = rectTopHeight - TileHeight/2;
	                    
	            		charCol = 1;
	            		charRow = 1;
	            		// Uses a fixed 80 px player width here rather than getWidth(), unlike the
	            		// other placement lines.
	            		mainPlayer.setPosition(setx + charCol*TileWidth-(80-TileWidth)/2, sety + charRow*TileHeight-mainPlayerHDiff);
	            		
	            		// Enemies are re-placed from their grid cells only above level 10, using
	            		// the same offsets as the per-tick placement.
	            		if(level>10){
		                for (int i = 0; i < enemyCount; i++) {
		                	if (enemy[i] != null) {
		                		enemiesPosX[i] = (int) (setx + enemiesCol[i]*TileWidth + ((TileWidth/2) - enemy[i].getHeight()/2.0f));
		                		
		                		if(enemy[i].getHeight() == enemyheight[1] || enemy[i].getHeight() == enemyheight[0] || enemy[i].getHeight() == enemyheight[4]){
			 		    	 enemiesPosX[i] = (int) (setx+ (enemiesCol[i]*TileWidth) + (((TileWidth/2) - enemy[i].getHeight()/2.0f)+10));
			 		    }
			 	enemiesPosY[i] = sety + enemiesRow[i]*TileHeight; 
	            				enemy[i].setPosition(enemiesPosX[i], enemiesPosY[i]-(enemy[i].getHeight()-TileHeight));
		}}
	            		}
	                    
                     gameBg.setPosition(setx, sety);
	                    // life < 0 means the last life was just spent: the score is saved and the
	                    // try-again screen starts; otherwise play resumes.
	                    if(life<0){
	                    	checkScore();	
	                    	saveGameScore();
	                    	tryagainBool=true;
	                    	checkTime=0;
	                    }else{
	                		playerDie = false;
	                	}
	                	rightPressed = false;
						leftPressed = false;
						downPressed = false;
						upPressed = false;
						aniTime1 = 0;
						}
	                }
	        	 	
	        }
	     }

        // Steps the door animation every other tick until the sprite reaches tile 4, which
        // triggers the completion screen below.
        if (levelDone && !levelCom.isVisible() && !congrtsbg.isVisible() && aniTime1 > 1) { // for Door Opening and closing
                mainPlayer.nextTile();
                mainPlayer.setPosition(setx + doorCol*TileWidth, sety + doorRow*TileHeight);
                checkTime = 0;
                aniTime1 = 0;
                
        }
        
        if (levelDone && !levelCom.isVisible() && !congrtsbg.isVisible() && mainPlayer.getCurrentTileIndex()>=4) {
        		levelMusicPlay();
        		
        		// Levels below 50 show the normal level-complete box; level 50 shows the
        		// congratulations screen instead.
        		if(level<50){
        		box1.setVisible(true);
                levelCom.setVisible(true);
        		}else if(level==50){
        			congrtsbg.setWidth(260);
        	        congrtsbg.setHeight(200);
        			congrtsbg.setPosition(260, 140);
        			congrtsbg.setVisible(true);
        			congrtsText.setVisible(true);
        		}
        		checkTime = 0;
        }else if(tryagainBool && !pauseBool){ //for try again
        	box1.setVisible(true);
        	backkeyImage();
        	for(int i=0;i<powerUpShowSprie.length;i++){
        		if(powerUpShowSprie[i]!=null && powerUpShowSprie[i].isAnimationRunning()){
        			powerUpShowSprie[i].stopAnimation();
        		}
        	}
        	
        	if(!tryagainSprite.isVisible()){
        		TiledTextureRegion tryagainTextureregion;
        		
    		 	// Texture 10 is used when time ran out with lives left; texture 12 in every other
    		 	// case.
    		 	if(gametime<=0 && life>0){
    		 		tryagainTextureregion = (TiledTextureRegion) listtextTR.get(10);
    		 	}else{
    		 		tryagainTextureregion =  (TiledTextureRegion) listtextTR.get(12);
    		 	}
    		 	if(tryagainSprite!=null){
    		 	tryagainSprite=null;
    		 	}
    		 	// Centred on a 720 px wide screen: a 300 px image is placed at x 210.
    		 	tryagainSprite = new AnimatedSprite((720-tryagainTextureregion.getWidth())/2, 100, tryagainTextureregion);
    		 	// Replaces the entity 8 from the end of the top layer, so the order of entities
    		 	// added to that layer must keep this slot for the message.
    		 	gameScene.getTopLayer().replaceEntity(gameScene.getTopLayer().getEntityCount()-8,tryagainSprite);
    		 	tryagainSprite.setVisible(true);
        	}
        	
        }
        
    	
    }
    
    /**
     * Shows the text for power-up powerVal in the popup box; values 8 and 9 share one text, and an
     * unknown value keeps the previous text.
     */
    public void drawpopUp(int powerVal){
		 if(box1!=null){
         	box1.setVisible(true);
         }
    	
        switch (powerVal) {
        case 0:
        	
       	 powerPopUpText.setText("Clock-!\n Add additional time to the timer\n TAP THE SCREEN TO CONTINUE");
       	powerPopUpText.setPosition((360 - powerPopUpText.getWidth()/2), (240 - powerPopUpText.getHeight()/2));
             break;
            
        case 1:
            
         powerPopUpText.setText(""+getResources().getString(R.string.popup1));
 
         break;
         
        case 2:
         
         powerPopUpText.setText(""+getResources().getString(R.string.popup2));
              break;
              
        case 3:
      
         powerPopUpText.setText(""+getResources().getString(R.string.popup3));
 
         
	      break;
        case 4:
        	
        
        powerPopUpText.setText("Bomb Down\nDecrease the number of bombs that \n can be set at one time.\n TAP THE SCREEN TO CONTINUE ");
        break;
        case 5:
        
         powerPopUpText.setText(""+getResources().getString(R.string.popup5));
 
         
	      break;
	      
        case 6:
        
        powerPopUpText.setText("Fire Down\nDecrease the bomb blast radius\n TAP THE SCREEN TO CONTINUE");
       
	      break;
        case 7:
       
         powerPopUpText.setText(""+getResources().getString(R.string.popup7));
 
         
	      break;
	      
        case 8:
        case 9:
            
            powerPopUpText.setText("Power Bomb \nBomb blast will become as large as possible \n TAP THE SCREEN TO CONTINUE");
            break;
            
        case 10:
           
         powerPopUpText.setText(""+getResources().getString(R.string.popup10));
 
            
	      break;
	      
        case 11:
            
            powerPopUpText.setText("Geta\nDecrease the movement speed \n of the player \n TAP THE SCREEN TO CONTINUE ");
            break;
            
        case 12:
          
         powerPopUpText.setText(""+getResources().getString(R.string.popup12));
 
         
	      break;
	      
        case 13:
            
            powerPopUpText.setText("Kick\nAllow the player to kick bombs \n away from them.\n TAP THE SCREEN TO CONTINUE  ");
            break;
            
        case 14:
            
            powerPopUpText.setText("Full Fire\nIncrease bomb blast radius to maximum.\n TAP THE SCREEN TO CONTINUE   ");
            break;
            
        case 15:
            
            powerPopUpText.setText("Pierce Bomb  \nBomb blast will pass through as many \n soft blocks as the fire level will allow. \n TAP THE SCREEN TO CONTINUE ");
            break;
            
        case 16:
           
         powerPopUpText.setText(""+getResources().getString(R.string.popup16));
 
         
	      break;
	      
        case 17:
           
         powerPopUpText.setText(""+getResources().getString(R.string.popup17));
 
         
	      break;
	      
        default:  

    }
        // Recentres the popup on a 360,240 midpoint after the text changes size.
        powerPopUpText.setPosition((360 - powerPopUpText.getWidth()/2), (240 - powerPopUpText.getHeight()/2));
}	     
    /**
     * Shows "+score" at the pixel position of the enemy at index enPos, which must be a valid
     * index into the enemy position arrays.
     */
    public void drawScorepopUp(int scoreShow,int enPos) {
    	  scorePopupText.setPosition(enemiesPosX[enPos], enemiesPosY[enPos]);
    	  scorePopupText.setText(getResources().getString(R.string.score)+"+"+scoreShow);
    }
    
     

}
