package com.elbetia.junglearmybomber;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts the game in its host: {@code mvn -q test -Dtest=Launch}. Surefire runs it only when asked
 * by name. The activity is built as the system builds it, then the engine's frames (main looper)
 * and the game's own 50 ms timer (real time) run side by side until the menu is up, and what the
 * screen holds is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h480dp-land-mdpi")
public class Launch {
    /**
     * One frame is 16 ms of both real time and looper time, so the engine and the game's 50 ms
     * timer stay roughly in step.
     */
    static final long FRAME_MILLIS = 16;

    @Test
    public void start() {
        ArmyBomberActivity game = startToMenu();
        System.out.println(screen(game));
    }

    /** Creates, starts, resumes and focuses the game, then runs it until the menu shows. */
    static ArmyBomberActivity startToMenu() {
        ActivityController<ArmyBomberActivity> controller = Robolectric.buildActivity(ArmyBomberActivity.class).setup();
        // setup() leaves the window unfocused; focus is delivered here as a device delivers it.
        controller.windowFocusChanged(true);
        ArmyBomberActivity game = controller.get();
        // The 20 s allow for the logo and splash scenes before the menu.
        runUntil(() -> game.getEngine().getScene() == game.menuScene, 20_000);
        return game;
    }

    /** From the menu: New Game, then the marker of the given unlocked level, until its play scene shows. */
    static void playLevel(ArmyBomberActivity game, int level) {
        // 580,150 is New Game; the 300 ms let the level selection scene replace the menu.
        tap(game, 580, 150, 300);
        runUntil(() -> game.getEngine().getScene() == game.levelSelctionScene, 5_000);
        // The +30 aims inside the marker rather than at its top-left corner.
        tap(game, game.levelMap[level - 1].getX() + 30, game.levelMap[level - 1].getY() + 30, 0);
        runUntil(() -> game.getEngine().getScene() == game.gameScene, 5_000);
    }

    /** Lets the looper's clock and the real clock advance together, frame by frame. */
    static void run(long millis) {
        // Time rounds up to whole frames: run(100) runs 7 frames (112 ms), run(0) runs none.
        for (long t = 0; t < millis; t += FRAME_MILLIS) {
            frame();
        }
    }

    static void runUntil(BooleanSupplier condition, long timeoutMillis) {
        // The deadline is in real time, since every frame sleeps; looper time alone would never
        // time out a stuck game.
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("not reached within " + timeoutMillis + " ms");
            }
            frame();
        }
    }

    /** A finger on the game's content view at a point of the 720x480 camera. */
    static void touch(ArmyBomberActivity game, int action, float x, float y) {
        View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Camera points are scaled to view pixels, so the same coordinates work at any view size.
        MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 720f, y * view.getHeight() / 480f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Touches down, lets a frame pass, lifts, and lets the game run for the given time. */
    static void tap(ArmyBomberActivity game, float x, float y, long thenRunMillis) {
        // One frame between down and up, so the engine sees the press before the release.
        hold(game, x, y, FRAME_MILLIS, thenRunMillis);
    }

    /** Holds a finger on a point for the given time, lifts, and lets the game run for the given time. */
    static void hold(ArmyBomberActivity game, float x, float y, long millis, long thenRunMillis) {
        touch(game, MotionEvent.ACTION_DOWN, x, y);
        run(millis);
        touch(game, MotionEvent.ACTION_UP, x, y);
        run(thenRunMillis);
    }

    static void tapOn(ArmyBomberActivity game, Shape sprite, long thenRunMillis) {
        hold(game, sprite, FRAME_MILLIS, thenRunMillis);
    }

    /** Holds a finger on the middle of the part of a sprite that lies on the 720x480 screen. */
    static void hold(ArmyBomberActivity game, Shape sprite, long millis, long thenRunMillis) {
        // Only the part on screen counts: a sprite at x = -40, 100 wide, is touched at (0 + 60) /
        // 2 = 30.
        float x = (Math.max(0, sprite.getX()) + Math.min(720, sprite.getX() + sprite.getWidth())) / 2;
        float y = (Math.max(0, sprite.getY()) + Math.min(480, sprite.getY() + sprite.getHeight())) / 2;
        hold(game, x, y, millis, thenRunMillis);
    }

    /** Presses and releases a key on the activity, as a device's keys do. */
    static void key(ArmyBomberActivity game, int keyCode) {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        frame();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    static void frame() {
        long start = SystemClock.uptimeMillis();
        try {
            // The real sleep lets the game's own real-time timer advance.
            Thread.sleep(FRAME_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Advances the looper clock to start + 16 ms; the max keeps the idle time from going
        // negative when the clock has already moved past that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, start + FRAME_MILLIS - SystemClock.uptimeMillis())));
    }

    /** The current scene by the game's name for it, and its visible sprites and texts. */
    static String screen(ArmyBomberActivity game) {
        Scene scene = game.getEngine().getScene();
        StringBuilder out = new StringBuilder("scene: " + sceneName(game, scene) + "\n");
        // Only the top layer is listed.
        Layer layer = scene.getTopLayer();
        for (int i = 0; i < layer.getEntityCount(); i++) {
            Shape entity = layer.getEntity(i);
            if (!entity.isVisible()) {
                continue;
            }
            if (entity instanceof ChangeableText) {
                out.append(String.format("  text   \"%s\"", ((ChangeableText) entity).getText().replace("\n", "\\n")));
            } else {
                // Every entity that is not a ChangeableText is cast to Sprite; any other Shape
                // there throws ClassCastException.
                out.append("  sprite ").append(image(game, (Sprite) entity));
                if (entity instanceof AnimatedSprite) {
                    out.append(" tile ").append(((AnimatedSprite) entity).getCurrentTileIndex());
                }
            }
            out.append(String.format(" at (%.0f, %.0f) size %.0fx%.0f%n", entity.getX(), entity.getY(), entity.getWidth(), entity.getHeight()));
        }
        return out.toString();
    }

    static String sceneName(ArmyBomberActivity game, Scene scene) {
        // A scene the game does not name prints as its toString().
        return scene == game.logoScene ? "logo" : scene == game.splashScene ? "splash" : scene == game.menuScene ? "menu"
                : scene == game.helpScene ? "help" : scene == game.aboutScene ? "about"
                : scene == game.levelSelctionScene ? "level selection" : scene == game.gameScene ? "game" : String.valueOf(scene);
    }

    private static String image(ArmyBomberActivity game, Sprite sprite) {
        Object region = sprite.getTextureRegion();
        // Images are named by their index in the game's texture lists, checked in this order; the
        // first list holding the region wins.
        if (game.listtextTR.contains(region)) {
            return "gfx/" + game.Lan + "/#" + game.listtextTR.indexOf(region);
        } else if (game.listOtherTR.contains(region)) {
            return "gfx/other/#" + game.listOtherTR.indexOf(region);
        } else if (game.listTR.contains(region)) {
            return "gfx/ingame/#" + game.listTR.indexOf(region);
        }
        // An unlisted region prints with its identity hash, so two different regions never print
        // alike.
        return "image " + region.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(region));
    }
}
