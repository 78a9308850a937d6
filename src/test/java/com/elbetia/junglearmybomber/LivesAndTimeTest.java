/*
 * Tests losing lives. The player's own bomb kills them; a death leaves two lives and puts the
 * player back at the start. With no life left, the try-again panel shows with its keys and the
 * clock stops. Its resume key restarts the level with three lives and a full clock.
 */
package com.elbetia.junglearmybomber;

import static com.elbetia.junglearmybomber.Launch.run;
import static com.elbetia.junglearmybomber.Launch.runUntil;
import static com.elbetia.junglearmybomber.Playing.FIRE;
import static com.elbetia.junglearmybomber.Playing.RESUME_KEY;
import static com.elbetia.junglearmybomber.Playing.cell;
import static com.elbetia.junglearmybomber.Playing.press;
import static com.elbetia.junglearmybomber.Playing.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class LivesAndTimeTest {

    @Test
    public void aDeathCostsALifeTheLastShowsTryAgainWithItsKeysAndResumeRestartsTheLevel() {
        ArmyBomberActivity game = Playing.startLevel(1, 5);
        // Layout seed 5; after one step down, the bomb goes on the player's own cell.
        Playing.step(game, Playing.DOWN);
        press(game, FIRE); // and stays on the bomb
        // playerDie is set while the death plays out and cleared once the player is back.
        runUntil(() -> game.playerDie, 5_000);
        runUntil(() -> !game.playerDie, 5_000);
        assertEquals(2, game.life);
        assertEquals("Life 2", game.lifeText.getText());
        assertEquals("1,1", cell(game)); // back at the start

        // Setting life to 0 makes the next death the last, without dying three times.
        game.life = 0; // the last life
        press(game, FIRE);
        runUntil(() -> game.tryagainBool, 8_000);
        run(300);
        AnimatedSprite tryAgain = game.tryagainSprite;
        // The panel's image is entry 12 of the game's list of text regions.
        assertSame(game.listtextTR.get(12), tryAgain.getTextureRegion());
        assertTrue(shows(game, tryAgain));
        assertTrue(shows(game, game.backKeyBg));
        assertTrue(shows(game, game.menuKey));
        assertTrue(shows(game, game.mapkey));
        assertTrue(shows(game, game.BackPauseKey));
        // gametime is unchanged over 1.5 s, so the clock stands still behind the panel.
        int time = game.gametime;
        run(1500);
        assertEquals(time, game.gametime);

        press(game, RESUME_KEY);
        runUntil(() -> !game.tryagainBool, 3_000);
        run(100);
        assertFalse(shows(game, tryAgain));
        assertFalse(shows(game, game.backKeyBg));
        assertEquals(3, game.life);
        // A restarted level begins with 180 on the clock.
        assertEquals(180, game.gametime);
        assertEquals("1,1", cell(game));
    }
}
