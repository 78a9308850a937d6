package com.elbetia.junglearmybomber;

import static com.elbetia.junglearmybomber.Launch.runUntil;
import static com.elbetia.junglearmybomber.Launch.tap;

import java.util.Random;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.shape.Shape;

/** Drives a level as a player does: the game's buttons, a step to the next cell, what shows. */
final class Playing {
    // Centres of the game's buttons and of the pause panel's keys, in camera coordinates.
    static final int[] UP = {58, 335}, DOWN = {58, 452}, LEFT = {5, 394}, RIGHT = {111, 394};
    static final int[] FIRE = {658, 430}, REMOTE = {80, 405}, SOUND = {692, 18};
    static final int[] MAP_KEY = {222, 270}, RESUME_KEY = {340, 270}, MENU_KEY = {460, 270};

    /** Starts the game, with the layouts of levels built from here on drawn from the seed. */
    static ArmyBomberActivity startToMenu(long seed) {
        ArmyBomberActivity game = Launch.startToMenu();
        // The seed is set after the menu is up and before a level is built, so one seed always
        // gives the same layout.
        game.random = new Random(seed);
        return game;
    }

    /** From a new start into the level, until the player can move. */
    static ArmyBomberActivity startLevel(int level, long seed) {
        ArmyBomberActivity game = startToMenu(seed);
        Launch.playLevel(game, level);
        return ready(game);
    }

    /**
     * Closes the first level's hint, or the note of a power-up that the layout left in the open,
     * with a tap and waits for play. So that nothing but the test takes a life, the enemies start
     * in the far corner and no skull turns up.
     */
    static ArmyBomberActivity ready(ArmyBomberActivity game) {
        // At most three taps, so a note that stays open cannot hold the loop. The tap at 360, 240
        // is the centre of the 720 by 480 screen the tests configure.
        for (int taps = 0; taps < 3 && (game.popUpInsBool || game.popUpVis); taps++) {
            tap(game, 360, 240, 100);
        }
        // Play may begin only after the hint is closed, and it may take up to 10 s.
        runUntil(() -> game.startVal == 0, 10_000);
        for (int i = 0; i < game.enemyCount; i++) {
            // gameCol - 1 and gameRow - 1 are the highest column and row indexes.
            place(game, i, game.gameCol - 1, game.gameRow - 1);
        }
        game.skullTime = -1_000_000;
        return game;
    }

    static void press(ArmyBomberActivity game, int[] button) {
        tap(game, button[0], button[1], 100);
    }

    /** One tap on an arrow, then time until the player stands still again. */
    static void step(ArmyBomberActivity game, int[] arrow) {
        press(game, arrow);
        // The step ends when all four direction flags are clear, so the next action starts from
        // rest. A 3 s limit applies.
        runUntil(() -> !game.upPressed && !game.downPressed && !game.leftPressed && !game.rightPressed, 3_000);
    }

    static String cell(ArmyBomberActivity game) {
        // Column first, e.g. "1,2" is column 1, row 2.
        return game.charCol + "," + game.charRow;
    }

    /** Puts enemy i on a cell, standing, as if it had walked there. */
    static void place(ArmyBomberActivity game, int i, int col, int row) {
        game.enemiesCol[i] = col;
        game.enemiesRow[i] = row;
        // The loop count and the four direction flags are reset, so the enemy starts from rest on
        // the new cell.
        game.enemyLoopCount[i] = 0;
        game.enemyLeft[i] = game.enemyRight[i] = game.enemyUp[i] = game.enemyDown[i] = false;
    }

    static int tile(ArmyBomberActivity game, int col, int row) {
        // gamelayer is indexed [column][row].
        return game.gamelayer[col][row].getCurrentTileIndex();
    }

    static void setTile(ArmyBomberActivity game, int col, int row, int tile) {
        game.gamelayer[col][row].setCurrentTileIndex(tile);
    }

    /** Whether the shape is drawn: held by the scene's layer and visible. */
    static boolean shows(ArmyBomberActivity game, Shape shape) {
        // Only the top layer is searched. A visible shape on any other layer counts as not shown.
        Layer layer = game.getEngine().getScene().getTopLayer();
        for (int i = 0; i < layer.getEntityCount(); i++) {
            if (layer.getEntity(i) == shape) {
                return shape.isVisible();
            }
        }
        return false;
    }
}
