/*
 * Drives the game under Robolectric on a landscape 720x480 mdpi screen to check the saved game.
 * The first test seeds the "BomberMan" preferences and starts at the menu. It plays level 4 and
 * expects the level, score, lives, bomb count and power-ups to come from those preferences. It
 * then leaves through the menu and expects the preferences to be unchanged. The second test only
 * starts the game to the menu with the target SDK set to N.
 */
package com.elbetia.junglearmybomber;

import static com.elbetia.junglearmybomber.Launch.key;
import static com.elbetia.junglearmybomber.Launch.run;
import static com.elbetia.junglearmybomber.Launch.screen;
import static com.elbetia.junglearmybomber.Launch.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.KeyEvent;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class SavedStateTest {

    @Test
    public void aStartPlaysOnWithTheSavedProgressScoresPowerUpsAndLivesAndSavesThemBack() {
        // Mode 0 is MODE_PRIVATE. Every value below is written as a string, numbers and flags
        // included.
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("BomberMan", 0);
        saved.edit().putString("LevelCount", "4").putString("BestScore", "1234").putString("GameScore", "700")
                .putString("MaxBomb", "3").putString("BlastRadius", "2").putString("Skate", "true")
                .putString("BlockPass", "true").putString("Bombpass", "true").putString("Remote", "true")
                .putString("powerUpCollected", "true").putString("LIFE", "5").commit();
        // Copied into a new map before the game runs, so the final comparison is against the
        // values as seeded.
        Map<String, ?> before = new HashMap<>(saved.getAll());

        ArmyBomberActivity game = Launch.startToMenu();
        run(50);
        // The menu's screen text is expected to show the saved best score of 1234.
        assertTrue(screen(game), screen(game).contains("text   \":1234\""));
        Launch.playLevel(game, 4);
        assertEquals(0, game.levelMap[3].getCurrentTileIndex());
        run(200);
        assertEquals(game.getString(R.string.level) + 4, game.levelText.getText());
        assertEquals(game.getString(R.string.score) + ":700", game.scoreText.getText());
        assertEquals(game.getString(R.string.life) + 5, game.lifeText.getText());
        assertEquals(":3", game.BombText.getText()); // bombs at once
        assertTrue(game.gameRemote.isVisible()); // the remote control
        assertEquals(3, game.maxplaceCount);
        assertEquals(2, game.blastRadius);
        assertTrue(game.moveFast && game.walkPower && game.bombpass && game.powerUpVis);

        key(game, KeyEvent.KEYCODE_BACK);
        tapOn(game, game.menuKey, 100); // leaves the game, saving it
        // The preferences must equal the seeded map exactly, so a key that is added, dropped or
        // written in another form fails the test.
        assertEquals(before, saved.getAll());
    }

    @Test
    public void aPlatformThatRefusesFilesOthersCanReadStillStartsTheGame() {
        // From N on, the platform refuses world-readable file modes. This test fails if starting
        // to the menu throws under that target.
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
        Launch.startToMenu(); // reads the saved game on the way
    }
}
