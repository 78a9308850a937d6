/*
 * Checks that a plain start, run frame by frame by the launcher helper until the menu scene is
 * current, ends on the menu with the New Game sprite drawn.
 */
package com.elbetia.junglearmybomber;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class GameStartTest {

    @Test
    public void startedAsLaunchStartsItTheGameReachesItsMenu() {
        ArmyBomberActivity game = Launch.startToMenu();

        assertSame(game.menuScene, game.getEngine().getScene());
        // The whole screen dump is the failure message, so a miss shows every visible sprite and
        // text.
        assertTrue(Launch.screen(game), Launch.screen(game).contains("sprite gfx/en/#1 tile 0")); // New Game
    }
}
