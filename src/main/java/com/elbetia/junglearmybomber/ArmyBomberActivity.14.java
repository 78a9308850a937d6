package com.elbetia.junglearmybomber;

import java.util.Random;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ArmyBomberActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {
    int bestscore;
    int charCol;
    int charRow;
    int doorCol;
    int doorRow;
    int gameScore;
    int popUpCol;
    int powerUpCol;
    int powerUpRow;
    boolean powerUpVis;
    Random random;
    int setx;
    int sety;
    int gameCol = 30;
    int gameRow = 10;
    AnimatedSprite gamelayer[][];
    AnimatedSprite mainPlayer;
    AnimatedSprite enemy[];
    int enemyCount;
    int EnemyRemaing;
    int enemiesRow[];
    int enemiesCol[];
    int enemiesPosX[];
    int enemiesPosY[];
    int level;
    int LevelUnlocked;
    int life;
    int startVal;
    int TileWidth;
    int TileHeight;
    int transparentTile;
    int breakTile;
    boolean levelDone;
    boolean tryagainBool;
    boolean enemyStop[];
    boolean popUpInsBool;
    boolean playerDie;
    ChangeableText gamePopUpText;
    int mainPlayerHDiff;

    public void init() {
        this.startVal = 1;
        if (this.level < 11) {
            this.gameCol = 18;
        } else if (this.level < 21) {
            this.gameCol = 22;
        } else if (this.level < 31) {
            this.gameCol = 26;
        } else {
            this.gameCol = 30;
        }
        this.gameRow = 10;
        // A new game never starts with fewer than 3 lives.
        if (this.life < 3) {
            this.life = 3;
        }

        initlizeInt();
        initlizeBool();
        initlizeSpr();
        checkScore();
        // The score is reset only when level 1 is the only unlocked level and the last level was
        // not just completed.
        if (this.LevelUnlocked == 1 && !this.levelDone) {
            this.gameScore = 0;
        }

        notepad();
        int row, col;
        // randomly fill empty tiles with breakable blocks, keeping the top of the first column clear
        for (row = 1; row < this.gameRow + 1; row++) {
            for (col = 1; col < this.gameCol + 1; col++) {
                if (this.gamelayer[col][row].getCurrentTileIndex() == this.transparentTile) {
                    // Skips only column 1, rows 1 to 4, leaving a clear strip at the top of the
                    // first column.
                    if (!(col != 1 || (col == 1 && row >= 5))) {
                        continue;
                    }
                    int placin_Blocks;
                    int blocks[] = {this.transparentTile, this.breakTile, this.transparentTile};
                    // Math.abs of nextInt() % 2 is only 0 or 1, so the third entry of blocks is
                    // never picked; each empty tile becomes breakable with a chance of about one
                    // half.
                    placin_Blocks = blocks[Math.abs(random.nextInt() % 2)];
                    this.gamelayer[col][row].setCurrentTileIndex(placin_Blocks);
                }
            }
        }

        // Replaying a lower level, or the unlocked level once the power-up was shown, sets
        // powerUpVis to true; otherwise it is cleared unless this is a retry.
        if (this.tryagainBool || !(
                this.level > this.LevelUnlocked || (this.level == this.LevelUnlocked &&
                        !this.powerUpVis))) {
            if (this.level < this.LevelUnlocked || (this.level == this.LevelUnlocked &&
                    this.powerUpVis)) {
                this.powerUpVis = true;
            }
        } else {
            this.powerUpVis = false;
        }
        levelDesign(this.level);
        for (int i = 0; i < this.enemyCount; i++) {
            this.enemyStop[i] = false;
            // An enemy left at cell 0,0 by levelDesign is moved with reversePos before its tile is
            // cleared.
            if (this.enemiesCol[i] == 0 && this.enemiesRow[i] == 0) {
                reversePos(i);
            }
            this.gamelayer[this.enemiesCol[i]][this.enemiesRow[i]].setCurrentTileIndex(
                    this.transparentTile);
            this.enemiesPosX[i] = this.setx + (this.enemiesCol[i] * this.TileWidth);
            this.enemiesPosY[i] = this.sety + (this.enemiesRow[i] * this.TileHeight);
            // The enemy is raised by its extra height over a tile, so its bottom edge lines up
            // with the bottom of its tile.
            this.enemy[i].setPosition(this.enemiesPosX[i], this.enemiesPosY[i] -
                    (this.enemy[i].getHeight() - this.TileHeight));
        }
        // pick a random breakable tile for the power-up
        for (row = 3; row < this.gameRow; row++) {
            for (col = 3; col < this.gameCol; col++) {
                // The random picks can be 0, and they ignore the loop counters, which only cap the
                // number of tries.
                int pcol = Math.abs(this.random.nextInt() % this.gameCol);
                int prow = Math.abs(this.random.nextInt() % this.gameRow);
                if (this.gamelayer[pcol][prow].getCurrentTileIndex() == this.breakTile) {
                    this.powerUpCol = pcol;
                    this.powerUpRow = prow;
                    // Pushing both counters past their bounds ends both loops after the first
                    // match; if no random pick hits a breakable tile, the previous powerUpCol and
                    // powerUpRow are kept.
                    row = this.gameRow + 1;
                    col = this.gameCol + 1;
                }
            }
        }
        // pick a random breakable tile for the door, away from the player's start
        for (row = 3; row < this.gameRow; row++) {
            for (col = 3; col < this.gameCol; col++) {
                System.currentTimeMillis();
                int dcol = Math.abs(this.random.nextInt() % this.gameCol);
                int drow = Math.abs(this.random.nextInt() % this.gameRow);
                // A door candidate must be a breakable tile other than the two cells to the right
                // of and below the player's start; it also has to differ from popUpCol in column
                // and from powerUpRow in row.
                if (this.gamelayer[dcol][drow].getCurrentTileIndex() == this.breakTile && this.popUpCol != dcol && this.powerUpRow != drow && (dcol != this.charCol + 1 || drow != this.charRow) && (dcol != this.charCol || drow != this.charRow + 1)) {
                    this.doorCol = dcol;
                    this.doorRow = drow;
                    row = this.gameRow + 1;
                    col = this.gameCol + 1;

                }
            }
        }
        // The start cell and its right and lower neighbours are cleared after the door is placed,
        // so the player always has room to move at the start.
        this.gamelayer[this.charCol][this.charRow].setCurrentTileIndex(this.transparentTile);
        this.gamelayer[this.charCol + 1][this.charRow].setCurrentTileIndex(this.transparentTile);
        this.gamelayer[this.charCol][this.charRow + 1].setCurrentTileIndex(this.transparentTile);
        // The sprite is centred on its tile assuming it is 80 wide; with TileWidth 60, it moves 10
        // left of the tile's x.
        this.mainPlayer.setPosition((this.setx + ((this.charCol * this.TileWidth)) - ((80 - this.TileWidth) / 2)),
                this.sety + (this.charRow * this.TileHeight) - this.mainPlayerHDiff);
        this.EnemyRemaing = this.enemyCount;
        tilePositions();


        if (this.level == 1 && this.bestscore == 0 && !this.tryagainBool) {
            this.popUpInsBool = true;
            if (this.gamePopUpText != null) {
                this.gamePopUpText.setText("" + getResources().getString(R.string.initialPopup));
                this.gamePopUpText.setPosition(360.0f - (this.gamePopUpText.getWidth() / 2.0f), 240.0f -
                        (this.gamePopUpText.getHeight() / 2.0f));
                this.gamePopUpText.setVisible(true);

            }
            popupANimation();
        } else if (this.level < 11) {
            this.startVal = 0;
        }
        this.tryagainBool = false;
        this.levelDone = false;
        this.playerDie = false;
        // Levels from 11 on always end with startVal 1, whatever the branch above set.
        if (this.level >= 11) {
            this.startVal = 1;
        }
    }

}
