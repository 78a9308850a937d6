/*
 * Plays levels to their end through the door. A helper rigs the grid so the player's first bomb
 * kills every enemy and then leads the player onto the door. One test checks the time bonus, the
 * unlocked count and the saved score after level 1. The other plays level 50 and checks the
 * congratulations screen, the saved count of 51, and a fresh start that reads it back. Both tests
 * share the preferences store the game writes to.
 */
package com.elbetia.junglearmybomber;

import static com.elbetia.junglearmybomber.Launch.key;
import static com.elbetia.junglearmybomber.Launch.run;
import static com.elbetia.junglearmybomber.Launch.runUntil;
import static com.elbetia.junglearmybomber.Launch.tap;
import static com.elbetia.junglearmybomber.Playing.DOWN;
import static com.elbetia.junglearmybomber.Playing.press;
import static com.elbetia.junglearmybomber.Playing.setTile;
import static com.elbetia.junglearmybomber.Playing.shows;
import static com.elbetia.junglearmybomber.Playing.step;
import static com.elbetia.junglearmybomber.Playing.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class LevelEndTest {
    /**
     * This is the store the game saves into; the tests write progress here before starting and
     * read back what the game wrote.
     */
    private final SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("BomberMan", 0);

    /**
     * Every enemy stands boxed in beside the start, where the player's first bomb reaches them,
     * and the door lies under a brick three cells below. The player bombs them and walks down to
     * the cell above the door.
     */
    static void bombAllEnemiesFromTheStart(ArmyBomberActivity game) {
        // Clears the cell right of the start and walls the one beyond it, so enemies put there
        // stand where the first bomb's blast reaches.
        setTile(game, 2, 1, game.transparentTile);
        setTile(game, 3, 1, game.solidtile);
        setTile(game, 1, 4, game.breakTile);
        // The door cell is set by hand, under the brick at column 1, row 4.
        game.doorCol = 1;
        game.doorRow = 4;
        for (int i = 0; i < game.enemyCount; i++) {
            Playing.place(game, i, 2, 1);
        }
        // The bomb goes on the start cell, and the two steps down take the player away from it, to
        // the cell above the brick.
        press(game, Playing.FIRE);
        step(game, DOWN);
        step(game, DOWN);
        // The brick still stands before the enemies die and shows the door after, so the door
        // appears with the last kill, not with the blast.
        assertEquals(game.breakTile, tile(game, 1, 4));
        // Waits on the game's own count of enemies left; the extra 100 ms lets the door tile be
        // set.
        runUntil(() -> game.EnemyRemaing == 0, 5_000);
        run(100);
        assertEquals(game.doorTile, tile(game, 1, 4));
        // One more step down puts the player on the door, which ends the level.
        press(game, DOWN);
    }

    @Test
    public void withTheEnemiesDeadTheDoorShowsAndLeadsToTheNextLevelWithTheTimeBonus() {
        // Level 1 with layout seed 7; ready has moved the enemies to the far corner, and the
        // helper moves them back beside the start.
        ArmyBomberActivity game = Playing.startLevel(1, 7);
        bombAllEnemiesFromTheStart(game);
        runUntil(() -> shows(game, game.levelCom), 5_000);
        // The score and the clock are read once the level-complete sign shows, before the bonus is
        // added.
        int score = game.gameScore, time = game.gametime;
        assertEquals(300, score);
        runUntil(() -> game.level == 2, 10_000);
        // The bonus is ten points per second left at that moment: with 150 seconds left, 1500
        // points are added.
        assertEquals(score + time * 10, game.gameScore);
        assertEquals(2, game.LevelUnlocked);
        assertEquals(String.valueOf(game.gameScore), saved.getString("GameScore", null));
        run(100);
        // The level label changes a little after the level number does, hence the extra run.
        assertEquals("Level 2", game.levelText.getText());
    }

    @Test
    public void theLastLevelShowsTheCongratulationsSavesAllDoneAndTheGameStartsAgain() {
        // Saves 50 unlocked levels before the start, so the map opens all of them, including the
        // last.
        saved.edit().putString("LevelCount", "50").commit();
        ArmyBomberActivity game = Playing.startToMenu(11);
        tap(game, 580, 150, 300); // New Game
        // Marker 50 starts off to the right; each right key with 200 ms scrolls the map until the
        // marker lies left of 660, where a tap at its +30 offset lands on the 720-wide camera.
        while (game.levelMap[49].getX() > 660) {
            key(game, KeyEvent.KEYCODE_DPAD_RIGHT);
            run(200);
        }
        tap(game, game.levelMap[49].getX() + 30, game.levelMap[49].getY() + 30, 0);
        runUntil(() -> game.getEngine().getScene() == game.gameScene, 5_000);
        Playing.ready(game);
        assertEquals(50, game.level);

        bombAllEnemiesFromTheStart(game);
        // After the last level, box3 is awaited until it has come down to y 0 or below that,
        // before the game returns to the menu on its own.
        runUntil(() -> game.congrtsbg.isVisible(), 5_000);
        assertTrue(shows(game, game.congrtsText));
        runUntil(() -> shows(game, game.box3) && game.box3.getY() >= 0, 3_000);
        runUntil(() -> game.getEngine().getScene() == game.menuScene, 10_000);
        // The count is saved one past the last level.
        assertEquals("51", saved.getString("LevelCount", null));

        // A second start with the same preferences reads the 51 back as the unlocked count.
        ArmyBomberActivity next = Playing.startToMenu(12);
        assertSame(next.menuScene, next.getEngine().getScene());
        assertEquals(51, next.LevelUnlocked);
    }
}
