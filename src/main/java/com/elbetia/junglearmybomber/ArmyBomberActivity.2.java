package com.elbetia.junglearmybomber;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ArmyBomberActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener {


	int soundVal;
	Music click;

	AnimatedSprite gameRightArrow;
	// =====================================================================================================================
	// ENTITIES
	// =====================================================================================================================

	public List<TiledTextureRegion> listTR = new ArrayList<>();
	public List<TiledTextureRegion> listOtherTR = new ArrayList<>();
	public List<TiledTextureRegion> listtextTR = new ArrayList<>();

	int helptextY;

	boolean bsuspend, pauseBool;
	// MENU STUFF
	AnimatedSprite sparkSprite, continueSprite, helpSprite, newGameSprite,
			aboutSprite, moreGames, rateUs, faceBookBtn;

	// SELECTION SCENES
	int mapSetX;
	int scnCount;
	Scene levelSelctionScene;

	Scene menuScene = null;
	Scene gameScene = null;



	private Font bigfont;

	// RANDOM FLAGS

	int state, levelCount, gameScore;
	int bestscore;

	Scene helpScene = null, aboutScene = null;

	ChangeableText bestscoreText;
	AnimatedSprite backSprhelp,backSprabout, ScrollBar,leftArrow,rightArrow,box1,gamepausedsprite = null; 
	private void loadMenuScene() {
		TiledTextureRegion menuBgTextureRegion, gametextTextureRegion, rateTextureRegion, moreTextureRegion, fTextureRegion;
		TiledTextureRegion bestscoreTexturereg;
		MusicFactory.setAssetBasePath("gfx/sound/");
		// If loading fails, click stays null. Every use checks for null, but menu selections in
		// the update handler also need click to be non-null, so they will not fire.
		try {
			click = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "menu_click_01.mp3");

		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
		}


		initMenu();
		AnimatedSprite[] boxMenu = new AnimatedSprite[4];

		// BEST SCORE
		bestscoreTexturereg = listtextTR.get(13);
		// This is anchored 30 pixels above the bottom of the 480-high screen.
		AnimatedSprite bestScoreSprite = new AnimatedSprite(0, 480
				- bestscoreTexturereg.getHeight() - 30, bestscoreTexturereg);

		// SPARK
		this.sparkSprite = new AnimatedSprite(185, 148, listOtherTR.get(14)); // Spark
																				// Sprite
		this.sparkSprite.setVisible(false);

		TiledTextureRegion boxTR=listOtherTR.get(13);

		// GAME MENU BOX
		for (int i = 0; i < boxMenu.length; i++) {
			// Boxes are stacked 65 pixels apart from y=58, giving rows at 58, 123, 188 and 253.
			// Each box gets its own clone of the region so the boxes do not share tile state.
			boxMenu[i] = new AnimatedSprite(442, 58 + i * 65,
					boxTR.clone());
		}

		// The first box sits behind the Continue entry, which exists only while a game is
		// suspended, so it starts hidden.
		boxMenu[0].setVisible(false);

		menuScene = new Scene(1);

		menuScene.setOnSceneTouchListener(this);

		// The text starts just right of the best-score sprite and is centred vertically on it, 5
		// pixels higher. Capacity 100 bounds the characters setText can show later.
		bestscoreText = new ChangeableText(
				bestScoreSprite.getWidth(),
				bestScoreSprite.getY() + bestScoreSprite.getHeight() / 2
						- bigfont.getLineHeight() / 2 - 5f, bigfont, ":"
						+ bestscore, 100);

		menuBgTextureRegion = listOtherTR.get(3);
		AnimatedSprite menuBgSprite = new AnimatedSprite(0, 0,
				menuBgTextureRegion); // MENU BACKGROUDN

		// MENU TEXT SPRITE
		gametextTextureRegion = listtextTR.get(14);

		AnimatedSprite gameText = new AnimatedSprite(0, 0,
				gametextTextureRegion); // GAME TEXT

		// RATE US SPRITE
		rateTextureRegion = listtextTR.get(15);

		// Rate Us sits at the bottom-right edge of the 720x480 screen, one button width left of
		// More Games, which fills the corner.
		rateUs = new AnimatedSprite(720 - rateTextureRegion.getWidth()
				* 2, 480 - rateTextureRegion.getHeight(),
				rateTextureRegion) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					// Touch-down replays the click sound only when it is not already playing. The
					// same sound's stop signals menu transitions in the update handler.
					if (click != null && !click.isPlaying()) {
						click.resume();
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// helptextY is reset so the help text starts at the top the next time it is
					// shown.
					helptextY = 0;
					Uri marketUri = Uri
							.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
					Intent myIntent = new Intent(Intent.ACTION_VIEW, marketUri);
					startActivity(myIntent);
				}

				return true;
			}
		};

		// MORE GAMES
		moreTextureRegion = listtextTR.get(16);
		moreGames = new AnimatedSprite(720
				- moreTextureRegion.getWidth(), 480
				- moreTextureRegion.getHeight(), moreTextureRegion) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (click != null && !click.isPlaying()) {
						click.resume();
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					helptextY = 0;
					Uri marketUri = Uri
							.parse("https://play.google.com/store/search?q=sampledev");
					Intent myIntent = new Intent(Intent.ACTION_VIEW, marketUri);
					startActivity(myIntent);
				}

				return true;
			}
		};

		// FACEBOOK
		fTextureRegion = listtextTR.get(17);

		faceBookBtn = new AnimatedSprite(0, 0, fTextureRegion) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (click != null && !click.isPlaying()) {
						click.resume();
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					helptextY = 0;
					Intent myIntent = new Intent(ArmyBomberActivity.this,
							FBProjectActivity.class);
					startActivity(myIntent);
				}

				return true;
			}
		};

		menuScene.getTopLayer().addEntity(menuBgSprite);
		menuScene.getTopLayer().addEntity(gameText);

		for (int i = 0; i < boxMenu.length; i++) {
			menuScene.getTopLayer().addEntity(boxMenu[i]);
		}
		// continueSprite and the other menu buttons must already exist, from initMenu, before they
		// are added here.
		if (bsuspend) {
			continueSprite.setVisible(true);
		} else {
			continueSprite.setVisible(false);
		}

		menuScene.getTopLayer().addEntity(continueSprite);
		menuScene.getTopLayer().addEntity(newGameSprite);
		menuScene.getTopLayer().addEntity(helpSprite);
		menuScene.getTopLayer().addEntity(aboutSprite);
		menuScene.getTopLayer().addEntity(bestScoreSprite);
		menuScene.getTopLayer().addEntity(bestscoreText);
		menuScene.getTopLayer().addEntity(sparkSprite);
		menuScene.getTopLayer().addEntity(rateUs);
		menuScene.getTopLayer().addEntity(moreGames);
		menuScene.getTopLayer().addEntity(faceBookBtn);

		menuScene.registerTouchArea(continueSprite);
		menuScene.registerTouchArea(newGameSprite);
		menuScene.registerTouchArea(helpSprite);
		menuScene.registerTouchArea(aboutSprite);
		menuScene.registerTouchArea(rateUs);
		menuScene.registerTouchArea(moreGames);
		menuScene.registerTouchArea(faceBookBtn);

		menuScene.registerUpdateHandler(new IUpdateHandler() {

			public void onUpdate(final float pSecondsElapsed) {

				// This runs every frame and keeps the Continue button and its box in step with
				// bsuspend. The check at build time only sets the first frame.
				if (bsuspend) {
					continueSprite.setVisible(true);
					boxMenu[0].setVisible(true);

				} else {
					continueSprite.setVisible(false);
					boxMenu[0].setVisible(false);
				}

				// The best score only ever rises. It is copied from gameScore on every frame, so
				// the menu label reflects a new record as soon as the menu is shown again.
				if (bestscore < gameScore) {
					bestscore = gameScore;

				}
				bestscoreText.setText(":" + bestscore);

				// SPARK
				if ((click != null) && (!click.isPlaying())
						&& sparkSprite.isVisible()) {
					// The spark's Y position encodes which menu entry was chosen: 75 resume, 140
					// new game, 205 help, 270 about. The action fires only once the click sound
					// has stopped playing, so the sound finishes before the scene changes. Moving
					// a menu item means changing these exact float comparisons too.
					if (sparkSprite.getY() == 75) { // RESUME

						// Clearing bsuspend restarts the game timer, but if the game was paused
						// before leaving, pauseBool puts it back into the suspended state with the
						// pause overlay visible. timerCancel must run before timerStart so only
						// one timer stays running.
						bsuspend = false;
						timerCancel(); // Stop timer and reset
						timerStart();
						backkeyImage();
						if (pauseBool) {
							bsuspend = true;
							box1.setVisible(true);
							gamepausedsprite.setVisible(true);

						}
						state = 2;
						sparkSprite.setVisible(false);
						gameScene.setVisible(true);
						if (gameRightArrow != null) {
							gameScene.registerTouchArea(gameRightArrow);
						}
						mEngine.setScene(gameScene);

					} else if (sparkSprite.getY() == 140) { // CAMPIGN
						state = 1;
						levelCount = 1;
						soundVal = 0;
						sparkSprite.setVisible(false);
						continueSprite.setVisible(false);

						// The right arrow is unregistered from the game scene when a new game
						// starts and registered again on resume. Otherwise the arrow would take
						// touches while the level selection is shown. The null check covers the
						// case where the game scene has not created it yet.
						if (gameRightArrow != null) {
							gameScene.unregisterTouchArea(gameRightArrow);
						}
						rightArrow.setCurrentTileIndex(0);
						leftArrow.setCurrentTileIndex(0);
						mapSetX = 80;
						scnCount = 0;
						levelSelctionScene.setVisible(true);
						mEngine.setScene(levelSelctionScene);

					} else if (sparkSprite.getY() == 205) {

						helptextY = 0;

						sparkSprite.setVisible(false);

						state = 4;

						mEngine.setScene(helpScene);
					} else if (sparkSprite.getY() == 270) {

						state = 5;
						mEngine.setScene(aboutScene);

					}

				}
			}

			public void reset() {
			}

		});


	}


	// ===========================

	protected void loadHelpScene() {


		// DECLARETIONS

		TiledTextureRegion helpback;
		TiledTextureRegion helpTextureRegion, aboutbgTextureRegion, aboutbg1TextureRegion,helpHeading;

		aboutbg1TextureRegion = listTR.get(30);
		helpback = listOtherTR.get(6);
		helpTextureRegion = listtextTR.get(4);
		aboutbgTextureRegion = listOtherTR.get(2);
		helpHeading = listtextTR.get(11);

		// TEX
	final	AnimatedSprite helpbg1 = new AnimatedSprite(0, 0,
				aboutbg1TextureRegion);
		AnimatedSprite helpbg = new AnimatedSprite(0, 0, aboutbgTextureRegion);
		AnimatedSprite coverbg = new AnimatedSprite(0, 0, listOtherTR.get(9));
	final AnimatedSprite helpSprite = new AnimatedSprite(0, helptextY,
				helpTextureRegion);
		AnimatedSprite helptext = new AnimatedSprite(360
				- helpHeading.getWidth() / 2, 0, helpHeading);

		// DECLARETION
		helpScene = new Scene(1);
		// Binding keeps a touch that starts on the back button delivered to it until release.
		helpScene.setTouchAreaBindingEnabled(true);
		helpScene.setOnSceneTouchListener(this);

		final AnimatedSprite TopBar = new AnimatedSprite(680, 37,
				listOtherTR.get(4));

		ScrollBar = new AnimatedSprite(680, 37, listOtherTR.get(7));


		// Both back buttons sit 38 pixels lower than bottom-aligned, so part of the image lies
		// below the screen edge.
		backSprhelp = new AnimatedSprite(0, 480-helpback.getHeight()+38,
				helpback) {
			@Override
			public boolean onAreaTouched(final TouchEvent
					pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
								backSprhelp.setCurrentTileIndex(0);
								// The back button reuses the hardware Back key handling, so both
								// paths leave the help scene the same way. The event is passed as
								// null.
								onKeyUp(KeyEvent.KEYCODE_BACK,null);
					}
					else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
								backSprhelp.setCurrentTileIndex(1);

				return true;
			}
		};



		helpSprite.setPosition(0, helptextY);

		// ADD


	helpScene.getTopLayer().addEntity(helpbg1);
						helpScene.getTopLayer().addEntity(helpSprite);
		helpScene.getTopLayer().addEntity(coverbg);
		helpScene.getTopLayer().addEntity(helpbg);
		helpScene.getTopLayer().addEntity(helptext);
		helpScene.getTopLayer().addEntity(TopBar);
		helpScene.getTopLayer().addEntity(ScrollBar);
		helpScene.getTopLayer().addEntity(backSprhelp);
		// TOUCH
		helpScene.registerTouchArea(backSprhelp);

		// UPDATE
		helpScene.registerUpdateHandler(new IUpdateHandler() {

			public void onUpdate(final float pSecondsElapsed) {

				// The help text follows helptextY every frame, so scrolling only needs to change
				// that field. When it is 0, the scroll thumb snaps back to the top of its track.
				helpSprite.setPosition(0, helptextY);

				if (helptextY == 0) {
					ScrollBar.setPosition(ScrollBar.getX(), TopBar.getY());
				}
			}

			public void reset() {
			}

		});

	}

	// ===========================

	protected void loadAboutScene() {
		TiledTextureRegion helpback;
		TiledTextureRegion aboutTextureRegion, aboutbgTextureRegion, aboutbg1TextureRegion;

		aboutScene = new Scene(1);
		aboutScene.setTouchAreaBindingEnabled(true);
		aboutScene.setOnSceneTouchListener(this);

		helpback = listOtherTR.get(6);
		backSprabout = new AnimatedSprite(0, 480-helpback.getHeight()+38,
				helpback) {
			@Override
			public boolean onAreaTouched(final TouchEvent
					pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
								backSprabout.setCurrentTileIndex(0);
								onKeyUp(KeyEvent.KEYCODE_BACK,null);
					}
					else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
								backSprabout.setCurrentTileIndex(1);

				return true;
			}
		};

		aboutbg1TextureRegion = listTR.get(30);
		final AnimatedSprite helpbg1 = new AnimatedSprite(0, 0,
				aboutbg1TextureRegion);
		aboutTextureRegion = listtextTR.get(5);

		aboutbgTextureRegion = listOtherTR.get(2);
		AnimatedSprite aboutSbg = new AnimatedSprite(0, 0,
				aboutbgTextureRegion);
		// The about text is centred on the 720x480 screen at (360, 240).
		AnimatedSprite aboutSprite = new AnimatedSprite(360
				- aboutTextureRegion.getWidth() / 2, 240
				- aboutTextureRegion.getHeight() / 2, aboutTextureRegion);

		aboutScene.getTopLayer().addEntity(helpbg1);
		aboutScene.getTopLayer().addEntity(aboutSbg);
		aboutScene.getTopLayer().addEntity(aboutSprite);
		aboutScene.getTopLayer().addEntity(backSprabout);
		aboutScene.getTopLayer().registerTouchArea(backSprabout);
	}

	// ============================================
	public void Checkl(int i) {
			// Sets the current level number directly, without any range check.
			levelCount = i;
	}
}
