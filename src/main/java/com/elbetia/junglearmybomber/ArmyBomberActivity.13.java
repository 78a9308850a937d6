package com.elbetia.junglearmybomber;

import java.io.InputStream;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ArmyBomberActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener

{


    AnimatedSprite[] enemy;
    AnimatedSprite[][] gamelayer;
    AnimatedSprite[][] toplayer;

    InputStream iostrm;
    StringBuffer sbufr;
    int chars, gameCol = 30, gameRow = 10;
    int aniTimetoplayer, framesval, blastval;
    int blastRadius;
    int blastTime;
    boolean playerDie, firePressed;
    boolean[] enemyLeft, enemyRight, enemyDown, enemyUp, enemyStop;
    int enemyCount;

    int[] enemiesCol, enemiesRow, enemyLoopCount, coldownStop, rowdownStop, colUpStop, rowUpStop;

    int transparentTile, solidtile, breakTile, bombTile, doorTile;
    int[] pbombRow, pbombCol;
    int maxplaceCount, bombPlacedCount, level;
    boolean remoteControl, blastBomb_Collision;
    int blastBomb_Count ;




    /**
     * Runs one animation step of the blast for the bomb in slot blastval. The flame spreads from
     * the bomb cell in four directions, up to blastRadius cells each. The per-bomb stop arrays cap
     * each direction so that later frames never pass a wall or a broken block.
     */
    private void toplayerAni(int blastval) {

        if(blastRadius<4) {

            smallBlastMusicPlay();
        }else
        bigBlastMusicPlay(); // music for blast

        // Frames advance only once aniTimetoplayer has passed 1, which slows the blast against the
        // update rate.
        if (aniTimetoplayer > 1) {// delay for frame change


            if (firePressed) {
                // framesval counts 1, 2, 3, 4, 5 and then holds at 4. The blast ends on the first
                // step where it reaches 4 or more.
                if (framesval < 5) {
                    framesval = framesval + 1;
                } else {
                    framesval = 4;
                }

                if (toplayer[pbombCol[blastval]][pbombRow[blastval]].isVisible() == false) {
                    toplayer[pbombCol[blastval]][pbombRow[blastval]].setVisible(true); // set blast frames

                }
                toplayer[pbombCol[blastval]][pbombRow[blastval]].setCurrentTileIndex(framesval);
                gamelayer[pbombCol[blastval]][pbombRow[blastval]].setCurrentTileIndex(transparentTile);// set gamelayer transparent tile

                // The bomb cell itself always burns, so enemies and the player standing on it are
                // hit before any direction is checked.
                enemyColide(pbombCol[blastval], pbombRow[blastval]);
                playerColide(pbombCol[blastval], pbombRow[blastval]);


                // i is the distance from the bomb. Each direction runs only while i is within its
                // stop value. The stop is lowered to the first cell the flame cannot pass, so
                // later frames keep that limit.
                for (int i = 1; i < blastRadius + 1; i++) {// blast left

                    if (pbombCol[blastval] - i >= 0)
                        if (i <= coldownStop[blastval]) {
                            if (gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].getCurrentTileIndex() != solidtile) {

                            // A breakable block is cleared first and the stop is set to this cell.
                            // The transparent check below then still paints flame on it, so the
                            // block shows fire but the blast goes no further.
                            if (gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].getCurrentTileIndex() == breakTile) {
                                gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].setCurrentTileIndex(transparentTile);
                                coldownStop[blastval] = i;   // set blast stoping


                            }

                            // Any tile index above solidtile, except the door, is wiped to
                            // transparent. A bomb found here is counted so that it detonates once
                            // this blast ends.
                            if (gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].getCurrentTileIndex() > solidtile && gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].getCurrentTileIndex() != doorTile) {// gamelayer set
                                if(gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].getCurrentTileIndex()==bombTile){
                                    blastBomb_Collision=true;
                                    blastBomb_Count++;
                                }
                                    gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].setCurrentTileIndex(transparentTile);
                            }

                            if (gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].getCurrentTileIndex() == transparentTile) { // set toplayer


                                if (toplayer[pbombCol[blastval] - i][pbombRow[blastval]].isVisible() == false) {
                                    toplayer[pbombCol[blastval] - i][pbombRow[blastval]].setVisible(true); // set toplayer Frames

                                }

                                toplayer[pbombCol[blastval] - i][pbombRow[blastval]].setCurrentTileIndex(framesval); // set toplayer Tiles Index

                                enemyColide(pbombCol[blastval] - i, pbombRow[blastval]);
                                playerColide(pbombCol[blastval] - i, pbombRow[blastval]);
                            } else {
                                // The flame cannot enter this cell. Its overlay frame is set to 0
                                // and the direction stops here.
                                toplayer[pbombCol[blastval] - i][pbombRow[blastval]].setCurrentTileIndex(0); // set toplayer Tiles Index
                                coldownStop[blastval] = i;   // set blast stoping
                            }

                            } else {
                                // A solid tile stops this direction at distance i without showing
                                // flame on it.
                                coldownStop[blastval] = i;// set stoping
                            }

                        }
                    if (pbombCol[blastval] + i < gameCol + i) // blast Right
                        if (i <= colUpStop[blastval]) {
                            // Same rules as the left direction, mirrored to higher columns.
                            if (gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].getCurrentTileIndex() != solidtile) {

                            if (gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].getCurrentTileIndex() == breakTile) {
                                gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].setCurrentTileIndex(transparentTile);
                                colUpStop[blastval] = i;   // set blast stoping


                            }

                            if (gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].getCurrentTileIndex() > solidtile && gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].getCurrentTileIndex() != doorTile) {// gamelayer set

                                if(gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].getCurrentTileIndex()==bombTile){
                                    blastBomb_Collision=true;
                                    blastBomb_Count++;
                                }
                                gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].setCurrentTileIndex(transparentTile);
                            }

                            if (gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].getCurrentTileIndex() == transparentTile) {
                                if (toplayer[pbombCol[blastval] + i][pbombRow[blastval]].isVisible() == false) {
                                    toplayer[pbombCol[blastval] + i][pbombRow[blastval]].setVisible(true);
                                }
                                toplayer[pbombCol[blastval] + i][pbombRow[blastval]].setCurrentTileIndex(framesval);  //set Frames


                                enemyColide(pbombCol[blastval] + i, pbombRow[blastval]);
                                playerColide(pbombCol[blastval] + i, pbombRow[blastval]);
                            } else {
                                toplayer[pbombCol[blastval] + i][pbombRow[blastval]].setCurrentTileIndex(0);
                                colUpStop[blastval] = i;   // set blast stoping
                            }

                            } else {
                                colUpStop[blastval] = i;   // set blast stoping
                            }

                        }

                    // Same rules as the left direction, applied to lower rows.
                    if (pbombRow[blastval] - i >= 0)// blast down
                        if (i <= rowdownStop[blastval]) {
                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].getCurrentTileIndex() != solidtile) {

                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].getCurrentTileIndex() == breakTile) {
                                gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].setCurrentTileIndex(transparentTile);
                                rowdownStop[blastval] = i;   // set blast stoping


                            }

                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].getCurrentTileIndex() > solidtile && gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].getCurrentTileIndex() != doorTile) {// gamelayer set
                                if (gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].getCurrentTileIndex() == bombTile) {
                                    blastBomb_Collision = true;
                                    blastBomb_Count++;

                                }
                                gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].setCurrentTileIndex(transparentTile);
                            }
                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].getCurrentTileIndex() == transparentTile) {
                                if (toplayer[pbombCol[blastval]][pbombRow[blastval] - i].isVisible() == false) {
                                    toplayer[pbombCol[blastval]][pbombRow[blastval] - i].setVisible(true);
                                }

                                toplayer[pbombCol[blastval]][pbombRow[blastval] - i].setCurrentTileIndex(framesval);  //set Frames

                                enemyColide(pbombCol[blastval], pbombRow[blastval] - i);
                                playerColide(pbombCol[blastval], pbombRow[blastval] - i);
                            } else {
                                toplayer[pbombCol[blastval]][pbombRow[blastval] - i].setCurrentTileIndex(0);
                                rowdownStop[blastval] = i;   // set blast stoping


                            }

                            } else {
                                rowdownStop[blastval] = i;   // set blast stoping
                            }

                        }

                    // Same rules as the left direction, applied to higher rows.
                    if (pbombRow[blastval] + i < gameRow + i) {// blast up
                        if (i <= rowUpStop[blastval]) {
                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].getCurrentTileIndex() != solidtile) {

                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].getCurrentTileIndex() == breakTile) {
                                gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].setCurrentTileIndex(transparentTile);
                                rowUpStop[blastval] = i;   // set blast stoping
                            }
                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].getCurrentTileIndex() > solidtile && gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].getCurrentTileIndex() != doorTile) {// gamelayer set
                                if (gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].getCurrentTileIndex() == bombTile) {
                                    blastBomb_Collision = true;
                                    blastBomb_Count++;
                                }
                                gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].setCurrentTileIndex(transparentTile);
                            }

                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].getCurrentTileIndex() == transparentTile) {
                                if (toplayer[pbombCol[blastval]][pbombRow[blastval] + i].isVisible() == false) {
                                    toplayer[pbombCol[blastval]][pbombRow[blastval] + i].setVisible(true);
                                }
                                toplayer[pbombCol[blastval]][pbombRow[blastval] + i].setCurrentTileIndex(framesval); //set Frames

                                enemyColide(pbombCol[blastval], pbombRow[blastval] + i);
                                playerColide(pbombCol[blastval], pbombRow[blastval] + i);
                            } else {
                                toplayer[pbombCol[blastval]][pbombRow[blastval] + i].setCurrentTileIndex(0);
                                rowUpStop[blastval] = i;   // set blast stoping
                            }

                            } else {
                                rowUpStop[blastval] = i;   // set blast stoping
                            }
                        }
                    }


                }// end of radius loop


                // The blast is finished, so this bomb's state is cleared.
                if (framesval >= 4) {

                    // Drops the front slot and moves every later bomb one slot forward. -1 in both
                    // arrays marks an empty slot. Reading index i + 1 needs the arrays to hold at
                    // least maxplaceCount + 1 entries.
                    for (int i = 0; i < maxplaceCount; i++) {// shift the remaining bombs down by one
                        if (pbombCol[i + 1] != -1 && pbombRow[i + 1] != -1) {
                            pbombCol[i] = pbombCol[i + 1]; // bomb Col
                            pbombRow[i] = pbombRow[i + 1]; // bomb Row
                        } else {
                            pbombCol[i] = -1; // reset bomb Col
                            pbombRow[i] = -1; // reset bomb Row
                        }
                    }
                    // These loops run up to and including gameRow and gameCol, so the layers must
                    // be (gameCol + 1) by (gameRow + 1).
                    for (int j = 0; j <= gameRow; j++) {
                        for (int i = 0; i <= gameCol; i++) {
                            toplayer[i][j].setVisible(false); // reset toplayer Visiblity
                        }
                    }



                    // Clears the last occupied slot after the shift, so the count and the queue
                    // stay in step.
                    if(bombPlacedCount-1>=0) {
                        pbombCol[bombPlacedCount-1] = -1;// reset bomb Col
                        pbombRow[bombPlacedCount-1] = -1; // reset bomb Row
                    }
                    if(bombPlacedCount>0) {
                        bombPlacedCount=bombPlacedCount-1; // decresing Bomb count
                    }

                    // Each bomb caught in this blast is removed from the queue once, through
                    // blastBomb_Collision.
                    if(blastBomb_Collision) {
                        while (blastBomb_Count > 0) {
                            blastBomb_Collision();
                            blastBomb_Count--;
                        }
                        blastBomb_Count=0;
                        blastBomb_Collision=false;
                    }
                    // With no bombs left, firing stops. Otherwise the next blast starts from
                    // blastTime = blastval / 2; for example, blastval 3 gives 1. Under remote
                    // control, blastTime is left alone.
                    if (bombPlacedCount == 0) {
                        firePressed = false; //set firepressed false by last Bombcount
                        blastTime = 0;
                    }else {
                        if(!remoteControl)
                        blastTime = blastval / 2;// set blastime
                    }

                    for(int i=0;i<enemyCount;i++) {

                        // blastRadius + 1 is larger than any i in the radius loop, so this lifts
                        // every direction limit for the next blast.
                        coldownStop[i] = blastRadius + 1;   //  set time for reset blast stoping left
                        colUpStop[i] = blastRadius + 1;   //  set time for reset blast stoping right
                        rowUpStop[i] = blastRadius + 1;   //  set time for reset blast stoping up
                        rowdownStop[i] = blastRadius + 1;   //  set time for reset blast stoping down
                        framesval = 0; // player blast frame

                    }

                    // If the player was caught, all remaining bombs are cleared at once.
                    if(playerDie){ //reset

                        destroyBomb_playerDie();

                        }
                }

                // With remote control, the frame delay resets only when the last slot is
                // animating.
                if (!remoteControl || blastval >= maxplaceCount - 1) {

                    aniTimetoplayer = 0;
                }

            }
        }
        }


    /**
     * Removes every bomb from the grid and clears the blast overlay. It acts only while a fire is
     * in progress and at least one bomb is placed, so calling it when nothing is placed does
     * nothing.
     */
    public void destroyBomb_playerDie(){

        if(firePressed&&bombPlacedCount>0) {
        firePressed = false;
        blastTime = 0;

            for (int j = 0; j <= gameRow; j++) {
                for (int i = 0; i <= gameCol; i++) {
                    // Only bomb tiles are changed. Walls, blocks and the door stay as they are.
                    if (gamelayer[i][j].getCurrentTileIndex() == bombTile) {
                        gamelayer[i][j].setCurrentTileIndex(transparentTile); // reset transparent

                    }
                    toplayer[i][j].setVisible(false);
                }

            }
            // The position arrays are not cleared here, only the count.
            bombPlacedCount=0;
            for(int i=0;i<enemyCount;i++) {

                coldownStop[i] = blastRadius + 1;   //  set time for reset blast stoping left
                colUpStop[i] = blastRadius + 1;   //  set time for reset blast stoping right
                rowUpStop[i] = blastRadius + 1;   //  set time for reset blast stoping up
                rowdownStop[i] = blastRadius + 1;   //  set time for reset blast stoping down
                framesval = 0; // player blast frame

            }





        }

    }

    /**
     * When two visible enemies stand on the same cell moving the same way, enemy j turns away and
     * i keeps going. Nothing runs while the player is dead.
     */
    public void enemyEnemyCollision() { //collison detection between enemies for closing


        if(!playerDie){
            for(int j=0;j<enemyCount;j++) {
                if(enemy[j]!=null) {
                    if (enemy[j].isVisible()) {


                        for (int i = 0; i < enemyCount; i++) {
                            if(i!=j) {
                                if (enemiesRow[j] == enemiesRow[i] && enemiesCol[j] == enemiesCol[i]) { // set enemies limitation
                                    if(enemy[i].isVisible()) {
                                        // A reroute happens only when i has no loop count pending
                                        // and neither enemy is already marked stopped. This stops
                                        // the same pair from being rerouted on every check.
                                        if (enemyLoopCount[i] == 0 && !enemyStop[i] && !enemyStop[j]) {



                                            // enemyStop[i] is true only while j's reroute calls
                                            // run, and is cleared right after them.
                                            if (enemyLeft[i] == true && enemyLeft[j] == true) { // if enemy coming left



                                                enemyStop[i] = true;
                                                enemyLeft[j] = false;


                                                // Tries directions in turn: right first, then down,
                                                // then up. Left, the blocked heading, is the last
                                                // resort. The direction flag still false after each
                                                // call is read as "that move was not possible".
                                                runEnemyRight(j);// run to right if posible
                                                if (enemyRight[j] == false) {
                                                    runEnemyDown(j);  // run to down if posible
                                                }
                                                if (enemyRight[j] == false && enemyDown[j] == false) {
                                                    runEnemyUp(j);  // run to Up if posible
                                                }
                                                if (enemyRight[j] == false && enemyDown[j] == false && enemyUp[j] == false) {
                                                    runEnemyLeft(j);  // run to left if posible
                                                }


                                                enemyStop[i] = false;

                                            }

                                            // Mirror of the left case: left first, then down, then
                                            // up, and right last.
                                            if (enemyRight[i] == true && enemyRight[j] == true) {


                                                enemyStop[i] = true;
                                                enemyRight[j] = false;

                                                runEnemyLeft(j);// run to left if posible
                                                if (enemyLeft[j] == false) {
                                                    runEnemyDown(j);  // run to down if posible
                                                }
                                                if (enemyLeft[j] == false && enemyDown[j] == false) {
                                                    runEnemyUp(j);  // run to Up if posible
                                                }
                                                if (enemyLeft[j] == false && enemyDown[j] == false && enemyUp[j] == false) {
                                                    runEnemyRight(j);  // run to right if posible
                                                }


                                                enemyStop[i] = false;
                                            }

                                            // Down first, then left, then right, and up last.
                                            if (enemyUp[i] == true && enemyUp[j] == true) {


                                                enemyStop[i] = true;
                                                enemyUp[j] = false;

                                                runEnemyDown(j);    // run to down if posible
                                                if (enemyDown[j] == false) {
                                                    runEnemyLeft(j);  // run to left if posible
                                                }
                                                if (enemyLeft[j] == false && enemyDown[j] == false) {
                                                    runEnemyRight(j); // run to right if posible
                                                }
                                                if (enemyLeft[j] == false && enemyDown[j] == false && enemyRight[j] == false) {

                                                    runEnemyUp(j);  // run to Up if posible
                                                }


                                                enemyStop[i] = false;
                                            }


                                            // Up first, then left, then right, and down last.
                                            if (enemyDown[i] == true && enemyDown[j] == true) {


                                                enemyStop[i] = true;
                                                enemyDown[j] = false;


                                                runEnemyUp(j);  // run to Up if posible
                                                if (enemyUp[j] == false) {
                                                    runEnemyLeft(j); // run to left if posible
                                                }
                                                if (enemyLeft[j] == false && enemyUp[j] == false) {
                                                    runEnemyRight(j); // run to right  if posible
                                                }
                                                if (enemyLeft[j] == false && enemyUp[j] == false && enemyRight[j] == false) {

                                                    runEnemyDown(j); // run to down  if posible
                                                }


                                                enemyStop[i] = false;
                                            }


                                        }
                                    }
                                }

                                // Once two enemies no longer share a cell, any stop left over
                                // between them is released.
                                if (enemiesRow[j] != enemiesRow[i] || enemiesCol[j] != enemiesCol[i]) {
                                    if (enemyStop[i]) {
                                        enemyStop[i] = false;
                                    }
                                    if (enemyStop[j]) {
                                        enemyStop[j] = false;
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }
    /**
     * Removes one bomb from the front of the queue without animating it. It is called once for
     * each bomb caught in a chain blast. The shift has the same maxplaceCount + 1 array-size need
     * as in toplayerAni.
     */
    public void blastBomb_Collision(){
        for (int i = 0; i < maxplaceCount; i++) {// shift the remaining bombs down by one
            if (pbombCol[i + 1] != -1 && pbombRow[i + 1] != -1) {
                pbombCol[i] = pbombCol[i + 1]; // bomb Col
                pbombRow[i] = pbombRow[i + 1]; // bomb Row
            } else {
                pbombCol[i] = -1; // reset bomb Col
                pbombRow[i] = -1; // reset bomb Row
            }
        }
        if(bombPlacedCount-1>=0) {
            pbombCol[bombPlacedCount - 1] = -1;// reset bomb Col
            pbombRow[bombPlacedCount - 1] = -1; // reset bomb Row

        }
        if(bombPlacedCount>0) {
            bombPlacedCount=bombPlacedCount-1; // decresing Bomb count
        }
        if (bombPlacedCount == 0) {
            firePressed = false; //set firepressed false by last Bombcount
            blastTime = 0;
        } else {
            // blastval here is the field, not the blasting slot that toplayerAni was given.
            if(!remoteControl)
            blastTime = blastval / 2;// set blastime

        }

            }


    /**
     * Loads the tile layout for the current level into gamelayer. Levels up to 10 use set1, 11 to
     * 20 use set2, 21 to 30 use set3, and all later levels use set4.
     */
    public void notepad() {

        try {

            sbufr = new StringBuffer();
            if(level<11) {
                iostrm = this.getClass().getResourceAsStream("/assets/gfx/levels/set1.txt");
            }else if(level<21){
                iostrm = this.getClass().getResourceAsStream("/assets/gfx/levels/set2.txt");
            }else if(level<31){
                iostrm = this.getClass().getResourceAsStream("/assets/gfx/levels/set3.txt");
            }else
                iostrm = this.getClass().getResourceAsStream("/assets/gfx/levels/set4.txt");
            // col starts at -1 so that the first cell character of each row lands in column 0.
            int row = 0;
            int col = -1;
            try {

                // Reads the whole file one byte at a time, so each byte becomes one char. A read
                // error is ignored and whatever was read so far is still parsed.
                while ((chars = iostrm.read()) != -1)
                    sbufr.append((char) chars);

            } catch (Exception e) {
            }

            int max = sbufr.length();

            for (int i = 0; i < max; i++) {


                // 'A' makes an open cell. 'B' and 'D' both set tile 0. 'c' starts a new row. Every
                // other character, such as line breaks, is skipped and does not advance the
                // column.
                char cellIndex = sbufr.charAt(i);
                if (cellIndex == 'A') {

                // Once col reaches gameCol, further cells in the row overwrite that last column
                // instead of running past the array.
                if (col < gameCol) {
                    col = col + 1;// colom increase
                }
                    gamelayer[col][row].setCurrentTileIndex(transparentTile);

                } else if (cellIndex == 'B') {

                if (col < gameCol) {
                    col = col + 1;// colom increase
                }
                    gamelayer[col][row].setCurrentTileIndex(0);

                } else
                if (cellIndex == 'D') {

                    if (col < gameCol) {
                        col = col + 1;// colom increase
                    }

                    gamelayer[col][row].setCurrentTileIndex(0);



                }else

                if (cellIndex == 'c') {
                    // Rows past gameRow are ignored, so any extra lines overwrite the last row.
                    if (row < gameRow) {
                        row = row + 1; // row increase
                        col = -1;
                    }
                }
            }
        }
        catch (Exception e){}
        }



}
