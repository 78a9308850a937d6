package com.elbetia.junglearmybomber;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ArmyBomberActivity extends BaseGameActivity 
implements Scene.IOnSceneTouchListener { 
	//for game scene
		
		
		
	int charCol; int charRow; int setx; int sety;
	int gameCol=30; int gameRow=10;
	AnimatedSprite [][] gamelayer;
	AnimatedSprite[] enemy; int enemyCount;
	int[] enemiesRow; int[] enemiesCol; int[] enemiesPosX; int[] enemiesPosY;
	int[] enemyLoopCount; int[]enemyheight;  
	int maxplaceCount; 
	int[] pbombRow; int[] pbombCol; int TileWidth; int TileHeight; int breakTile;  int bombTile;
	int[] colUpStop;	int[] rowUpStop; int[] coldownStop; int[] rowdownStop;
	boolean[] enemyLeft; boolean[] enemyRight; boolean[] enemyUp; boolean[] enemyDown; boolean[] enemyVsBomb; boolean[] enemyStop;

	/**
	 * For each placed bomb j in 0..maxplaceCount-1, picks a flee direction for enemy k when the
	 * bomb is within reach; rowmincol widens the per-enemy stop distances. Later bombs can
	 * overwrite the direction set for earlier ones, and enemyVsBomb stays true once any bomb is
	 * near.
	 */
	public void runAwayFrmBomb(int k, int rowmincol) {
        //Enemy running away from bombs
			for (int j=0; j<maxplaceCount; j++) {
				// Same row: the bomb is to the left within colUpStop+rowmincol columns, or to the
				// right within coldownStop+rowmincol. With bomb col 5, colUpStop 2 and rowmincol
				// 1, enemies in cols 6 to 8 qualify.
				if (pbombRow[j]==enemiesRow[k] && ((pbombCol[j]<enemiesCol[k] && (pbombCol[j]+(colUpStop[k]+rowmincol))>=enemiesCol[k])||
						(pbombCol[j]>enemiesCol[k] && (pbombCol[j]-(coldownStop[k]+rowmincol))<=enemiesCol[k]))) {

					// All four flags are cleared first because each runEnemy* method only acts
					// while the other directions are off; a stale flag would block both attempts.
					enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
					// Up is tried before down, so down is taken only if up failed, since
					// runEnemyDown requires enemyUp to be false.
					runEnemyUp(k);
					runEnemyDown(k);
					// Neither vertical escape was open, so the enemy retreats along the row, away
					// from the bomb, if the next tile allows it; otherwise it stays stopped.
					if (!enemyLeft[k] && !enemyUp[k] && !enemyDown[k] && !enemyRight[k]) {
						if (enemiesCol[k]>pbombCol[j] && enemiesCol[k]+1<gameCol ) {
							if (gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()>bombTile  ||
									(gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
								enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=true; enemyLeft[k]=false;
								enemyLoopCount[k]=0; 
								// Pixel position is snapped to the current tile's origin, e.g.
								// setx 10, col 3, TileWidth 32 gives x 106.
								enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
								enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
							}  
						}
						else if (enemiesCol[k]<pbombCol[j] && enemiesCol[k]-1>=0 && 
								( gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()>bombTile  ||
										(gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) ) {
							enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=true;
							enemyLoopCount[k]=0;
							enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
							enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
						}
					}
					enemyVsBomb[k]=true;
				}
				// Enemy is in the same column as the bomb
				else if (pbombCol[j]==enemiesCol[k] && 
						((pbombRow[j]<enemiesRow[k] && (pbombRow[j]+(rowUpStop[k]+rowmincol))>=enemiesRow[k])||
								(pbombRow[j]>enemiesRow[k] && (pbombRow[j]-(rowdownStop[k]+rowmincol))<=enemiesRow[k]))) {

					enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
					// Same column: sideways escape is tried first, left before right, mirroring
					// the row case.
					runEnemyLeft(k);
					runEnemyRight(k);
					if (!enemyLeft[k] && !enemyUp[k] && !enemyDown[k] && !enemyRight[k]) {
						// The row bound is enemiesRow+1 < gameRow+1, so row gameRow itself can be
						// entered; gamelayer's second dimension must hold gameRow+1 entries or
						// this lookup throws.
						if (enemiesRow[k]>pbombRow[j] && enemiesRow[k]+1<gameRow+1 ) {
							if (gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()>bombTile  || 
									(gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
								enemyUp[k]=false; enemyDown[k]=true; enemyRight[k]=false; enemyLeft[k]=false;
								enemyLoopCount[k]=0;
								enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
								enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
							}
						}
						else  if (enemiesRow[k]<pbombRow[j] && enemiesRow[k]-1>=0 && 
								((gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()>bombTile) || 
								(gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6])))) ) {
							enemyUp[k]=true; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
							enemyLoopCount[k]=0;
							enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
							enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
						}
					}
					enemyVsBomb[k]=true;
				}
				//Enemy is right of or below the bomb
				else if ((pbombCol[j]+1==enemiesCol[k] && pbombRow[j]+(rowUpStop[k]+rowmincol)>=enemiesRow[k] && pbombRow[j]<=enemiesRow[k])||
						(pbombRow[j]+1==enemiesRow[k] && pbombCol[j]+(colUpStop[k]+rowmincol)>=enemiesCol[k] && pbombCol[j]<=enemiesCol[k])) {
					// Only directions leading toward the bomb side are cleared, so an existing
					// right or down move is kept, and the runEnemy* calls below then do nothing.
					if ( enemyUp[k] || enemyLeft[k] ) {
						enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
					}
					runEnemyRight(k);
					runEnemyDown(k);
					enemyVsBomb[k]=true;
				}
				// Enemy is right of the bomb, at or above its row
				else  if (pbombCol[j]+1==enemiesCol[k] && pbombRow[j]-(rowdownStop[k]+rowmincol)<=enemiesRow[k] && pbombRow[j]>=enemiesRow[k]) {
					if (enemyDown[k] || enemyLeft[k] ) {
						enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
					}
					runEnemyRight(k);
					runEnemyUp(k); 
					enemyVsBomb[k]=true;
				}
				else if (pbombRow[j]+1==enemiesRow[k] && pbombCol[j]-(coldownStop[k]+rowmincol)<=enemiesCol[k] && pbombCol[j]>=enemiesCol[k]) {
					if ( enemyUp[k] || enemyRight[k]) {
						enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
					}
					runEnemyLeft(k);
					runEnemyDown(k);
					enemyVsBomb[k]=true;
				}
				else if ((pbombCol[j]-1==enemiesCol[k] && pbombRow[j]-(rowdownStop[k]+rowmincol)<=enemiesRow[k] && pbombRow[j]>=enemiesRow[k])||
						(pbombRow[j]-1==enemiesRow[k] && pbombCol[j]-(coldownStop[k]+rowmincol)<=enemiesCol[k] && pbombCol[j]>=enemiesCol[k])) {
					if ( enemyDown[k] || enemyRight[k]) {
						enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
					}
					runEnemyLeft(k);
					runEnemyUp(k);
					enemyVsBomb[k]=true;
				}
			} }
	// Start moving up if the tile above can be entered
	public void runEnemyUp(int k){ if ((!enemyLeft[k] && !enemyRight[k] && !enemyDown[k])){
        // A tile counts as enterable when its index is above bombTile, or equals breakTile while
        // the enemy's height matches enemyheight[7], [4] or [6]; other enemies are blocked by
        // breakTile.
        if (enemiesRow[k]-1>=0 && ((gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()>bombTile) || (gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))))  ) {
            enemyUp[k]=true;
            enemyLoopCount[k]=0;
            enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
            enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
        } else enemyUp[k]=false;
    } } 
	public void runEnemyDown(int k){ if (!enemyUp[k] && (!enemyLeft[k] && !enemyRight[k])){
        // The bound allows row gameRow, one past the gameRow used for columns, so gamelayer must
        // be sized with at least gameRow+1 rows.
        if (enemiesRow[k]+1<gameRow+1 && ((gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()>bombTile ) || (gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6])))) ) {
            enemyDown[k]=true;
            enemyLoopCount[k]=0;
            enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
            enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
        } else enemyDown[k]=false;
    } }  
	/**
	 * runEnemyLeft and runEnemyRight always clear enemyStop, even when no move is started;
	 * runEnemyUp and runEnemyDown never touch it.
	 */
	public void runEnemyLeft(int k) {    if (!enemyRight[k] && !enemyUp[k] && !enemyDown[k]) {
        if (enemiesCol[k]-1>=0 && ((gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()>bombTile)
                || (gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()==breakTile && (enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4] || enemy[k].getHeight()==enemyheight[6]))) ) {

            enemyLeft[k]=true;
            enemyLoopCount[k]=0;
            enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
            enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
        } else enemyLeft[k]=false;
    } enemyStop[k]=false; }
	public void runEnemyRight(int k){  if (!enemyLeft[k] && !enemyUp[k] && !enemyDown[k]) {
        if (enemiesCol[k]+1<gameCol && ((gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()>bombTile) || (gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6])))) ) {
            enemyRight[k]=true;
            enemyLoopCount[k]=0;
            enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
            enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
        } else enemyRight[k]=false;
    } enemyStop[k]=false;}
	/**
	 * Chases the player along a shared row or column, one tile at a time. Direction flags are
	 * reset only when the next tile is enterable, so a blocked enemy keeps its previous movement.
	 */
	public void EnemiesVsPlayer(int k) {//steer the enemy towards the player when they share a row or column
		if (enemiesRow[k]==charRow) {
            // With equal columns, the row branch still steps left when possible; right is chosen
            // only when left is off the grid.
            if (enemiesCol[k]>=charCol && enemiesCol[k]-1>=0) {
                if ((gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()>bombTile)
                        || (gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=true;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                }
            } else if (enemiesCol[k]<=charCol && enemiesCol[k]+1<gameCol) {
                if ((gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()>bombTile)
                        || (gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=true; enemyLeft[k]=false;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                } }
        } else if (enemiesCol[k]==charCol) {
            if (enemiesRow[k]>=charRow && enemiesRow[k]-1>=0) {
                if ((gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()>bombTile)
                        || (gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=true; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                }
            } else if (enemiesRow[k]<=charRow && enemiesRow[k]+1<gameRow+1) {
                if ((gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()>bombTile) || (gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=false; enemyDown[k]=true; enemyRight[k]=false; enemyLeft[k]=false;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                }
            } } } 
	/**
	 * Like EnemiesVsPlayer but only reacts when the player is on the adjacent tile in the shared
	 * row or column.
	 */
	public void EnemiesVsPlayerImd(int k){
        if (enemiesRow[k]==charRow) {
            if (enemiesCol[k]>charCol && enemiesCol[k]-1==charCol) {
                if ((gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()>bombTile)
                        || (gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=true;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                }
            } else if (enemiesCol[k]<charCol && enemiesCol[k]+1==charCol) {
                if ((gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()>bombTile)
                        || (gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=true; enemyLeft[k]=false;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                } }
        } else if (enemiesCol[k]==charCol) {
            if (enemiesRow[k]>charRow && enemiesRow[k]-1==charRow) {
                //if this block is not bomb
                if ((gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()>bombTile)
                        || (gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=true; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                }
            } else if (enemiesRow[k]<charRow && enemiesRow[k]+1==charRow) {
                if ((gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()>bombTile)
                        || (gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=false; enemyDown[k]=true; enemyRight[k]=false; enemyLeft[k]=false;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                } } } }
	/**
	 * Halts each visible enemy whose next tile in its current direction holds a bomb; only the
	 * first set flag in the order left, right, up, down is checked. Hidden enemies are skipped.
	 */
	public void CheckMoveFalse () {
        for (int k=0; k<enemyCount; k++) {
            if (enemy[k].isVisible()) {
                if (enemyLeft[k]) { //Left
                    //if there is a bomb ahead of the enemy
                    if (enemiesCol[k]-1>=0 && gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()==bombTile) {
                        // Clearing the flag and the loop counter stops the enemy where it is; its
                        // direction is chosen again by the other routines.
                        enemyLeft[k]=false;
                        enemyLoopCount[k]=0;
                    }
                }
                else if (enemyRight[k]) {//Right
                    //if there is a bomb ahead of the enemy
                    if (enemiesCol[k]+1<gameCol && gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()==bombTile){
                        enemyRight[k]=false;
                        enemyLoopCount[k]=0;
                    }
                }
                else if (enemyUp[k]) {//Up
                    if (enemiesRow[k]-1>=0 && gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()==bombTile){
                        enemyUp[k]=false;
                        enemyLoopCount[k]=0;
                    }
                }
                else if (enemyDown[k]) {//down
                    // Uses the same gameRow+1 bound as runEnemyDown, so the last row index checked
                    // here is gameRow.
                    if (enemiesRow[k]+1 <gameRow+1 &&  gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()==bombTile) {
                        enemyDown[k]=false;
                        enemyLoopCount[k]=0;
                    }
                } } } }
	
}
