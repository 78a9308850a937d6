/*
 * Tests the level map. Marker tiles and number labels follow the saved unlocked count, and the two
 * arrows scroll the map by half a screen. Locked markers ignore taps, and the centre key starts a
 * level. Clearing a level unlocks the next one with a time bonus, but only the first time. The
 * preferences are written before the start so the game reads them at launch, and clearLevel skips
 * real play by calling the game's enemy-hit method for each enemy.
 */
package com.elbetia.junglearmybomber;

import static com.elbetia.junglearmybomber.Launch.hold;
import static com.elbetia.junglearmybomber.Launch.key;
import static com.elbetia.junglearmybomber.Launch.runUntil;
import static com.elbetia.junglearmybomber.Launch.tap;
import static com.elbetia.junglearmybomber.Launch.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class LevelSelectionTest {
    private final SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("BomberMan", 0);

    @Test
    public void markersFollowTheSavedProgressArrowsScrollOnlyUnlockedLevelsStartAndBackLeaves() {
        saved.edit().putString("LevelCount", "3").commit();
        ArmyBomberActivity game = Launch.startToMenu();
        tap(game, 580, 150, 300); // New Game
        assertSame(game.levelSelctionScene, game.getEngine().getScene());
        for (int i = 0; i < 50; i++) {
            // The expected tile is chosen by index: i 0 and 1 (levels 1 and 2) give tile 1, i 2
            // gives tile 0, and from i 3 on it is tile 2.
            assertEquals("level " + (i + 1), i < 2 ? 1 : i == 2 ? 0 : 2, game.levelMap[i].getCurrentTileIndex());
            assertEquals("level " + (i + 1), i <= 2, game.levelNumber[i].isVisible());
        }
        // rightArrow is hidden on the first page, where there is nothing to scroll back to.
        assertFalse(game.rightArrow.isVisible());

        // Holding 300 ms and running 50 ms more moves every marker left by 360, half the 720
        // camera: marker 1 goes from 80 to -280, and marker 10 to 440.
        hold(game, game.leftArrow, 300, 50); // the arrow on the right edge
        assertEquals(80 - 360, game.levelMap[0].getX(), 0);
        assertEquals(80 - 360 + 720, game.levelMap[9].getX(), 0);
        assertTrue(game.rightArrow.isVisible());
        // The other arrow brings the map back, so marker 1 returns to 80.
        hold(game, game.rightArrow, 300, 50);
        assertEquals(80, game.levelMap[0].getX(), 0);

        // Only three levels are saved as unlocked, so level 4's marker leaves the scene as it is.
        tapOn(game, game.levelMap[3], 300); // locked
        assertSame(game.levelSelctionScene, game.getEngine().getScene());
        tapOn(game, game.backSprlevel, 50);
        assertSame(game.menuScene, game.getEngine().getScene());

        // Level 3 is the latest unlocked one, so its marker starts it.
        Launch.playLevel(game, 3);
        assertEquals(3, game.level);
    }

    @Test
    public void theCentreKeyOnTheMapStartsTheLevelWithoutPlacingABomb() {
        saved.edit().putString("BestScore", "100").commit(); // no first-game hint holds play
        ArmyBomberActivity game = Launch.startToMenu();
        tap(game, 580, 150, 300); // New Game
        // In play, the centre key drops a bomb, so startVal at 0 with no bomb placed shows that
        // the press only started the level.
        key(game, KeyEvent.KEYCODE_DPAD_CENTER);
        assertSame(game.gameScene, game.getEngine().getScene());
        assertEquals(0, game.startVal);
        assertEquals(0, game.bombPlacedCount);
    }

    /** Kills every enemy by the blast rule and lets the door open under the player. */
    private static void clearLevel(ArmyBomberActivity game) {
        for (int i = 0; i < game.enemyCount; i++) {
            // enemyColide at each enemy's own cell kills it as a blast would, without waiting for
            // a bomb.
            game.enemyColide(game.enemiesCol[i], game.enemiesRow[i]);
        }
        // The door is put under the player, so the level ends without a walk.
        game.doorCol = game.charCol;
        game.doorRow = game.charRow;
        runUntil(() -> game.levelDone, 2_000);
        Launch.run(100); // the clock's last tick is over
    }

    @Test
    public void aFirstClearUnlocksTheNextLevelWithTheTimeBonusAReplayNeither() {
        // Two unlocked levels plus a best score, so playing level 2 is a first clear and no hint
        // holds play.
        saved.edit().putString("LevelCount", "2").putString("BestScore", "100").commit();
        ArmyBomberActivity game = Launch.startToMenu();
        Launch.playLevel(game, 2);
        clearLevel(game);
        // The bonus is taken when the level is done, before it is added: seconds left times ten.
        int score = game.gameScore, bonus = game.gametime * 10;
        runUntil(() -> game.level == 3, 10_000);
        assertEquals(3, game.LevelUnlocked);
        assertEquals(score + bonus, game.gameScore);
        assertEquals(String.valueOf(game.gameScore), saved.getString("GameScore", null));

        key(game, KeyEvent.KEYCODE_BACK); // pause, and the map key saves
        tapOn(game, game.mapkey, 100);
        // The saved count follows the unlocked level 3.
        assertEquals("3", saved.getString("LevelCount", null));
        assertSame(game.levelSelctionScene, game.getEngine().getScene());
        // Level 1 is below the unlocked count, so clearing it is a replay.
        tapOn(game, game.levelMap[0], 0);
        runUntil(() -> game.getEngine().getScene() == game.gameScene, 5_000);
        clearLevel(game);
        score = game.gameScore;
        runUntil(() -> game.level == 2, 10_000);
        // A replay keeps the unlocked count at 3 and adds no time bonus to the score.
        assertEquals(3, game.LevelUnlocked);
        assertEquals(score, game.gameScore);
    }
}
