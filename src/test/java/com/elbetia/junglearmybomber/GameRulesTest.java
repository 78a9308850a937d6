/*
 * Robolectric tests of game rules on level 1, using a fixed landscape screen of 720 by 480 dp at
 * mdpi. Each test starts a level, rewrites tiles with setTile, moves the player with step and
 * press, advances play with run and runUntil, and then reads the game's fields and texts. The
 * player starts at cell 1,1, and each test first clears a path from there by turning tiles
 * transparent.
 */
package com.elbetia.junglearmybomber;

import static com.elbetia.junglearmybomber.Launch.run;
import static com.elbetia.junglearmybomber.Launch.runUntil;
import static com.elbetia.junglearmybomber.Playing.DOWN;
import static com.elbetia.junglearmybomber.Playing.FIRE;
import static com.elbetia.junglearmybomber.Playing.LEFT;
import static com.elbetia.junglearmybomber.Playing.RIGHT;
import static com.elbetia.junglearmybomber.Playing.UP;
import static com.elbetia.junglearmybomber.Playing.cell;
import static com.elbetia.junglearmybomber.Playing.place;
import static com.elbetia.junglearmybomber.Playing.press;
import static com.elbetia.junglearmybomber.Playing.setTile;
import static com.elbetia.junglearmybomber.Playing.shows;
import static com.elbetia.junglearmybomber.Playing.step;
import static com.elbetia.junglearmybomber.Playing.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules that play rests on, each from a fixed situation on level 1's board. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class GameRulesTest {

    @Test
    public void theBlastReachesItsRadiusStopsAtAWallAndTheFirstBrickAndTheRemoteFiresIt() {
        ArmyBomberActivity game = Playing.startLevel(1, 2);
        // A radius of 2 means the blast reaches cells 1 and 2 in each direction.
        game.blastRadius = 2;
        game.remoteControl = true;
        setTile(game, 2, 1, game.transparentTile);
        setTile(game, 3, 1, game.transparentTile);
        setTile(game, 3, 2, game.transparentTile);
        setTile(game, 3, 3, game.transparentTile);
        step(game, RIGHT);
        step(game, RIGHT);
        step(game, DOWN);
        step(game, DOWN);
        // The bomb is placed at 3,3, and the player walks back to 1,1, out of the blast's reach.
        press(game, FIRE); // at 3,3
        step(game, UP);
        step(game, UP);
        step(game, LEFT);
        step(game, LEFT);
        run(2500); // past the fuse: the remote holds the bomb
        assertEquals(game.bombTile, tile(game, 3, 3));
        assertTrue(shows(game, game.gameRemote));

        setTile(game, 2, 3, game.transparentTile); // left: open, an enemy two cells off
        // Enemy 0 at 1,3 is two cells left of the bomb, inside the radius of 2.
        place(game, 0, 1, 3);
        setTile(game, 4, 3, game.transparentTile); // right: open, an enemy three cells off
        setTile(game, 5, 3, game.transparentTile);
        // Enemy 1 at 6,3 is three cells to the right, one past the radius.
        place(game, 1, 6, 3);
        setTile(game, 3, 2, game.breakTile); // up: two bricks
        setTile(game, 3, 1, game.breakTile);
        setTile(game, 3, 4, game.solidtile); // down: a wall, an enemy behind it
        // Enemy 2 at 3,5 is directly below the wall at 3,4, so the wall shields it.
        place(game, 2, 3, 5);
        press(game, Playing.REMOTE);
        // firePressed turns false once the blast is over; the extra 100 ms lets the screen texts
        // update.
        runUntil(() -> !game.firePressed, 3_000);
        run(100);

        assertFalse(game.enemy[0].isVisible());
        assertTrue(game.enemy[1].isVisible());
        assertTrue(game.enemy[2].isVisible());
        assertEquals("Score:100", game.scoreText.getText());
        assertEquals("Enemies 1/3", game.EnNumText.getText());
        // Only the first brick going up is destroyed; the brick at 3,1 behind it survives.
        assertEquals(game.transparentTile, tile(game, 3, 2));
        assertEquals(game.breakTile, tile(game, 3, 1));
        assertEquals(game.solidtile, tile(game, 3, 4));
        assertEquals(game.transparentTile, tile(game, 3, 3));
        // The player at 1,1 stays outside the blast, so no life is lost.
        assertEquals(3, game.life);
        for (int slot = 0; slot < game.colUpStop.length; slot++) { // every bomb slot burns the new radius next time
            // With radius 2, each slot's colUpStop is 3.
            assertEquals(game.blastRadius + 1, game.colUpStop[slot]);
        }
    }

    @Test
    public void bricksStopThePlayerAndPowerUpsLetHimWalkThroughRunFasterAndPlaceMoreBombs() {
        ArmyBomberActivity game = Playing.startLevel(1, 3);
        setTile(game, 2, 1, game.breakTile);
        setTile(game, 3, 1, game.transparentTile);
        setTile(game, 3, 2, game.transparentTile);
        setTile(game, 3, 3, game.transparentTile);
        step(game, RIGHT);
        // The brick at 2,1 stops the first step right, so the player stays on 1,1.
        assertEquals("1,1", cell(game));

        long start = System.nanoTime();
        step(game, DOWN);
        step(game, DOWN);
        long normal = System.nanoTime() - start;
        game.moveFast = true;
        start = System.nanoTime();
        step(game, UP);
        step(game, UP);
        long fast = System.nanoTime() - start;
        // Both times are wall-clock times of two steps. For example, if the normal steps take 800
        // ms, the fast ones must take under 600 ms.
        assertTrue(normal + " ns against " + fast + " ns", fast < normal * 3 / 4);

        game.walkPower = true;
        game.maxplaceCount = 2;
        press(game, FIRE);
        // walkPower lets the player step onto the brick at 2,1 and go on to 3,1, where the second
        // bomb is placed.
        step(game, RIGHT); // into the brick
        step(game, RIGHT);
        press(game, FIRE);
        assertEquals(2, game.bombPlacedCount);
        step(game, DOWN);
        step(game, DOWN);
        assertEquals("3,3", cell(game));
        // The bomb at 1,1 goes off first, and then the bomb at 3,1.
        runUntil(() -> game.bombPlacedCount == 1, 5_000);
        runUntil(() -> game.bombPlacedCount == 0, 5_000);
        // The blast clears the brick at 2,1, and the player at 3,3 keeps all 3 lives.
        assertEquals(game.transparentTile, tile(game, 2, 1));
        assertEquals(3, game.life);
    }

    @Test
    public void anEnemyWalkingIntoThePlayerAndTheEndOfTheTimeEachCostALife() {
        ArmyBomberActivity game = Playing.startLevel(1, 4);
        setTile(game, 2, 1, game.transparentTile);
        // The enemy is placed right next to the player at 1,1, so it walks into him.
        place(game, 0, 2, 1);
        runUntil(() -> game.playerDie, 5_000);
        assertTrue(game.enemyLeft[0]);
        runUntil(() -> !game.playerDie, 5_000);
        assertEquals(2, game.life);
        assertEquals("Life 2", game.lifeText.getText());

        // Moving the enemy to the far corner keeps it from killing the player a second time while
        // the timer runs out.
        place(game, 0, game.gameCol - 1, game.gameRow - 1);
        int time = game.gametime;
        // Waiting for one tick shows that the timer counts down. Setting it to 1 then makes the
        // next tick the last.
        runUntil(() -> game.gametime == time - 1, 2_000);
        game.gametime = 1;
        runUntil(() -> game.tryagainBool, 2_000);
        run(300);
        assertEquals(0, game.gametime);
        // The timeout costs one more life, taking the count from 2 to 1.
        assertEquals(1, game.life);
        assertSame(game.listtextTR.get(10), game.tryagainSprite.getTextureRegion()); // time up
        assertTrue(shows(game, game.tryagainSprite));
        assertTrue(shows(game, game.BackPauseKey));
        press(game, DOWN);
        // After DOWN is pressed on the try-again screen and 700 ms pass, the player is back on
        // 1,1.
        run(700);
        assertEquals("1,1", cell(game));
    }
}
