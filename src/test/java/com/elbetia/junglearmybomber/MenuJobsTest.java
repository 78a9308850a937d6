/*
 * Tests the menu's jobs through touches at camera points. It covers New Game's press feedback and
 * the map, Continue after leaving a paused level, the two-press exit, and the outside pages
 * started as intents. It also covers the help scroller and the back sprites of help and about.
 * Touches reach the content view scaled from the 720x480 camera, and each check follows a short
 * run so that scene changes have happened.
 */
package com.elbetia.junglearmybomber;

import static com.elbetia.junglearmybomber.Launch.key;
import static com.elbetia.junglearmybomber.Launch.run;
import static com.elbetia.junglearmybomber.Launch.runUntil;
import static com.elbetia.junglearmybomber.Launch.screen;
import static com.elbetia.junglearmybomber.Launch.tap;
import static com.elbetia.junglearmybomber.Launch.tapOn;
import static com.elbetia.junglearmybomber.Launch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class MenuJobsTest {

    @Test
    public void menuOpensNewGameContinuesAPausedGameAndLeavesOnTheSecondBack() {
        ArmyBomberActivity game = Launch.startToMenu();
        // On a fresh start there is no game to continue.
        run(100);
        assertFalse(game.continueSprite.isVisible());
        assertTrue(screen(game), screen(game).contains("text   \":0\"")); // the best score

        // The down alone already shows the spark at y 140 and plays the click; the scene changes
        // only after the up.
        touch(game, MotionEvent.ACTION_DOWN, 580, 150); // New Game
        assertTrue(game.sparkSprite.isVisible());
        assertEquals(140, game.sparkSprite.getY(), 0);
        assertTrue(game.click.isPlaying());
        touch(game, MotionEvent.ACTION_UP, 580, 150);
        run(50);
        assertSame(game.levelSelctionScene, game.getEngine().getScene());

        tapOn(game, game.levelMap[0], 0); // level 1, then Back pauses it and the menu key leaves it
        runUntil(() -> game.getEngine().getScene() == game.gameScene, 5_000);
        // Back in play opens the pause panel, whose menu key leaves for the menu and keeps the
        // game.
        key(game, KeyEvent.KEYCODE_BACK);
        tapOn(game, game.menuKey, 100);
        assertSame(game.menuScene, game.getEngine().getScene());
        // Continue shows once a paused game is kept.
        assertTrue(game.continueSprite.isVisible());

        // Continue returns to level 1, still paused, with the paused sign showing.
        tap(game, 580, 85, 100); // Continue
        assertSame(game.gameScene, game.getEngine().getScene());
        assertEquals(1, game.level);
        assertTrue(game.gamepausedsprite.isVisible());

        // From the menu, the first Back only warns with a toast; the second one finishes the
        // activity.
        tapOn(game, game.menuKey, 100);
        key(game, KeyEvent.KEYCODE_BACK);
        assertEquals("Press back again to exit game ", ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
        key(game, KeyEvent.KEYCODE_BACK);
        assertTrue(game.isFinishing());
    }

    @Test
    public void rateUsAndMoreGamesOpenTheMarketAndFacebookTheShareScreen() {
        ArmyBomberActivity game = Launch.startToMenu();
        // The two bottom-right buttons each start a view intent for a store page, read off the
        // shadow's queue in the order they were started.
        tap(game, 525, 458, 50);
        Intent rate = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=YOUR_APP_ID", rate.getDataString());
        tap(game, 655, 458, 50);
        Intent more = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/search?q=sampledev", more.getDataString());
        // The top-left button starts the share activity, found by class name, while the menu stays
        // the current scene.
        tap(game, 65, 22, 50);
        assertEquals(FBProjectActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertSame(game.menuScene, game.getEngine().getScene());
    }

    @Test
    public void helpScrollsByStripsAndDragAndHelpAndAboutGoBackToTheMenu() {
        ArmyBomberActivity game = Launch.startToMenu();
        // Help opens with the help text sprite, found by its texture region, at y 0.
        tap(game, 580, 225, 300); // Help
        assertSame(game.helpScene, game.getEngine().getScene());
        Sprite text = find(game.helpScene.getTopLayer(), game.listtextTR.get(4));
        assertEquals(0, text.getY(), 0);
        // Each tap on the bottom strip scrolls the text up by 25: two taps give -50, and one tap
        // on the top strip brings it back to -25.
        tap(game, 380, 460, 50); // bottom strip
        tap(game, 380, 460, 50);
        assertEquals(-50, text.getY(), 0);
        tap(game, 380, 60, 50); // top strip
        assertEquals(-25, text.getY(), 0);
        // A 40-pixel drag upward then moves the text from -25 to -50.
        touch(game, MotionEvent.ACTION_DOWN, 380, 300);
        touch(game, MotionEvent.ACTION_MOVE, 380, 260); // dragged up by 40
        touch(game, MotionEvent.ACTION_UP, 380, 260);
        run(50);
        assertEquals(-50, text.getY(), 0);

        tapOn(game, game.backSprhelp, 50);
        assertSame(game.menuScene, game.getEngine().getScene());
        tap(game, 580, 280, 300); // About
        assertSame(game.aboutScene, game.getEngine().getScene());
        tapOn(game, game.backSprabout, 50);
        assertSame(game.menuScene, game.getEngine().getScene());
    }

    /**
     * Returns the first sprite on the layer drawn with the given region, compared by identity, and
     * fails the test if there is none.
     */
    private static Sprite find(Layer layer, Object region) {
        for (int i = 0; i < layer.getEntityCount(); i++) {
            if (layer.getEntity(i) instanceof Sprite && ((Sprite) layer.getEntity(i)).getTextureRegion() == region) {
                return (Sprite) layer.getEntity(i);
            }
        }
        throw new AssertionError("not on the screen: " + region);
    }
}
