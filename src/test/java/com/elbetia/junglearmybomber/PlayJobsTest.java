/*
 * Tests play controls and the status texts on level 1 with layout seed 1. Arrows and D-pad keys
 * move the player one cell per press, and a pillar blocks the way. A bomb breaks a rigged brick to
 * show the fire power-up, and picking it up raises the blast radius. The sound button toggles
 * sound and its tile.
 */
package com.elbetia.junglearmybomber;

import static com.elbetia.junglearmybomber.Launch.key;
import static com.elbetia.junglearmybomber.Launch.run;
import static com.elbetia.junglearmybomber.Launch.runUntil;
import static com.elbetia.junglearmybomber.Launch.tap;
import static com.elbetia.junglearmybomber.Playing.DOWN;
import static com.elbetia.junglearmybomber.Playing.RIGHT;
import static com.elbetia.junglearmybomber.Playing.SOUND;
import static com.elbetia.junglearmybomber.Playing.UP;
import static com.elbetia.junglearmybomber.Playing.cell;
import static com.elbetia.junglearmybomber.Playing.press;
import static com.elbetia.junglearmybomber.Playing.step;
import static com.elbetia.junglearmybomber.Playing.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class PlayJobsTest {

    @Test
    public void arrowsAndKeysWalkCellByCellTheBombBreaksABrickForThePowerUpAndTheSoundToggles() {
        ArmyBomberActivity game = Playing.startLevel(1, 1);
        run(100);
        assertEquals("Level 1", game.levelText.getText());
        assertEquals("Life 3", game.lifeText.getText());
        assertEquals("Score:0", game.scoreText.getText());
        assertEquals("Enemies 0/3", game.EnNumText.getText());
        // The clock text is compared with gametime read at the same moment, since the clock keeps
        // running.
        assertEquals("Time " + game.gametime, game.timetext.getText());
        // The level's power-up lies under a brick beside the cell where the bomb goes.
        Playing.setTile(game, 2, 3, game.breakTile);
        // The power-up cell is set by hand next to column 1, row 3, where the bomb will be
        // dropped.
        game.powerUpCol = 2;
        game.powerUpRow = 3;

        step(game, DOWN);
        assertEquals("1,2", cell(game));
        key(game, KeyEvent.KEYCODE_DPAD_RIGHT); // a pillar
        run(700);
        // The cell is unchanged after 700 ms, so the pillar blocked the move.
        assertEquals("1,2", cell(game));
        key(game, KeyEvent.KEYCODE_DPAD_DOWN); // one cell, though the way down is open
        // Waits for the down flag to clear, which shows that one key press moves exactly one cell.
        runUntil(() -> !game.downPressed, 3_000);
        assertEquals("1,3", cell(game));

        // Centre drops a bomb on the player's cell.
        key(game, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(game.bombTile, tile(game, 1, 3));
        // Two steps up keep the player two cells from the bomb; the blast turns the brick at
        // column 2, row 3 into the fire-up tile and the bomb cell back to empty.
        step(game, UP);
        step(game, UP);
        runUntil(() -> tile(game, 2, 3) == game.fireUp, 5_000);
        assertEquals(game.transparentTile, tile(game, 1, 3));
        // Three lives left shows the player stood outside the blast.
        assertEquals(3, game.life);
        run(100);
        assertTrue(game.powerPopUpText.getText().startsWith("Fire Up"));
        tap(game, 360, 240, 100); // closes the power-up's note
        step(game, DOWN);
        step(game, DOWN);
        // Stepping onto the power-up's cell picks it up, so blastRadius becomes 2 and the tile is
        // cleared.
        step(game, RIGHT);
        assertEquals("2,3", cell(game));
        assertEquals(2, game.blastRadius);
        assertEquals(game.transparentTile, tile(game, 2, 3));

        // The button's tile mirrors soundBool: tile 1 while sound is off, tile 0 while it is on.
        press(game, SOUND);
        assertFalse(game.soundBool);
        assertEquals(1, game.soundSprite.getCurrentTileIndex());
        press(game, SOUND);
        assertTrue(game.soundBool);
        assertEquals(0, game.soundSprite.getCurrentTileIndex());
    }
}
