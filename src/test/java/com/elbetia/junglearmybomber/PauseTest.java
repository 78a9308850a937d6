/*
 * Tests the pause panel. Back in play shows the panel's five shapes and stops the clock. Its keys
 * resume play, go to the menu while saving level and lives, or open the map. Leaving the activity
 * also saves, and coming back finds the game paused. assertPaused checks both the shapes and
 * whether gametime moves, so each call also lets the game run.
 */
package com.elbetia.junglearmybomber;

import static com.elbetia.junglearmybomber.Launch.key;
import static com.elbetia.junglearmybomber.Launch.run;
import static com.elbetia.junglearmybomber.Launch.runUntil;
import static com.elbetia.junglearmybomber.Launch.tap;
import static com.elbetia.junglearmybomber.Playing.MAP_KEY;
import static com.elbetia.junglearmybomber.Playing.MENU_KEY;
import static com.elbetia.junglearmybomber.Playing.RESUME_KEY;
import static com.elbetia.junglearmybomber.Playing.press;
import static com.elbetia.junglearmybomber.Playing.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class PauseTest {
    private final SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("BomberMan", 0);

    /**
     * Each shape must be drawn just when the game is paused, and the clock must stand still over
     * 1500 ms when paused and tick when not, so each call takes 1.5 s of game time.
     */
    private static void assertPaused(ArmyBomberActivity game, boolean paused) {
        for (Shape shape : new Shape[] {game.backKeyBg, game.gamepausedsprite, game.menuKey, game.mapkey, game.BackPauseKey}) {
            assertEquals(paused, shows(game, shape));
        }
        int time = game.gametime;
        run(1500);
        assertEquals(paused, time == game.gametime);
    }

    @Test
    public void backPausesTheKeysLeadToTheMenuTheMapAndBackToPlayAndLeavingSaves() {
        // Level 1 with layout seed 9.
        ArmyBomberActivity game = Playing.startLevel(1, 9);
        key(game, KeyEvent.KEYCODE_BACK);
        assertPaused(game, true);
        press(game, RESUME_KEY);
        assertPaused(game, false);

        key(game, KeyEvent.KEYCODE_BACK);
        press(game, MENU_KEY);
        assertSame(game.menuScene, game.getEngine().getScene());
        // The menu key saves the level and the lives: level 1 with all three lives.
        assertEquals("1", saved.getString("LevelCount", null));
        assertEquals("3", saved.getString("LIFE", null));
        run(100);
        assertTrue(game.continueSprite.isVisible());
        // Continue returns to the level, still paused.
        tap(game, 581, 86, 0); // Continue
        runUntil(() -> game.getEngine().getScene() == game.gameScene, 3_000);
        assertPaused(game, true);
        press(game, RESUME_KEY);
        assertPaused(game, false);

        // The preferences are cleared, so the lives read next can only have been written by the
        // pause callback.
        saved.edit().clear().commit();
        new Instrumentation().callActivityOnPause(game); // leaving the game
        assertEquals("3", saved.getString("LIFE", null));
        // Coming back resumes into the paused state, not into play.
        new Instrumentation().callActivityOnResume(game);
        assertPaused(game, true);

        // The panel's map key opens level selection.
        press(game, MAP_KEY);
        assertSame(game.levelSelctionScene, game.getEngine().getScene());
    }
}
