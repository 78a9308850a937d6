package com.elbetia.junglearmybomber;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.MathUtils;

public class ArmyBomberActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {

	Texture logoTexture;
	TextureRegion logoTextureRegion;
	Scene logoScene;
	
	Music smallBlastMusic;
	Music bigBlastMusic;
	Music bomb_put;
	Music powerUpmusic;
	Music timermusic;
	Music levelCompSound;
	Music TryagainSound;

	private Font mFont;
	private Font yellowFont;
	private Font smallfont;
	private Font bigfont;
	private Font bigfont2;
	

	public static final int[] AnimationRxC = new int[] { 1, 1 };
	public List<TiledTextureRegion> listTR = new ArrayList<TiledTextureRegion>();
	public List<Texture> texturelist = new ArrayList<Texture>();
	public List<TiledTextureRegion> listOtherTR = new ArrayList<TiledTextureRegion>();
	public List<Texture> textureOtherlist = new ArrayList<Texture>();
	public List<TiledTextureRegion> listtextTR = new ArrayList<TiledTextureRegion>();
	public List<Texture> textureTextlist = new ArrayList<Texture>();
	
	Scene splashScene = null;
	
	String Lan;
	int state;
	int checkTime;

	private Context context;
	private Camera mSmoothCamera;
	Random random;

	// loading game resources
	@SuppressWarnings("static-access")
	protected void loadGameResources() {
		try {
			context = null;
			context = this;
			random = new Random();
			// images loading
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// Only the image bounds are read here, so no bitmap is kept in memory just to size the
			// texture.
			opt.inJustDecodeBounds = true;
			final String[] folderNameArray = new String[] { new String(
					"gfx/ingame/") };

			for (int i = 0; i < folderNameArray.length; i++) {

				int width;
				int height;
				TextureRegionFactory.setAssetBasePath(folderNameArray[i]);
				// The folder path is listed without its trailing slash, as "gfx/ingame", while
				// assets are opened with the slash kept.
				String[] fileNames = context.getResources().getAssets()
						.list((folderNameArray[i]).substring(0, folderNameArray[i].lastIndexOf("/")));
				// Sorting fixes the order of listTR, so other code can find a sprite by its index;
				// adding or renaming a file in gfx/ingame/ shifts every later index.
				Arrays.sort(fileNames);
				for (int j = 0; j < fileNames.length; j++) {

					String rscPath = new StringBuilder().append(folderNameArray[i]).append(fileNames[j]).toString();
					InputStream in = context.getResources()	.getAssets().open(rscPath);
					BitmapFactory.decodeStream(in, null, opt);
					width = opt.outWidth;
					height = opt.outHeight;
					// Textures are sized up to the next power of two on each side, for example a
					// 300x120 image gets a 512x128 texture, and the region sits at its top-left
					// corner.
					boolean ispor = MathUtils.isPowerOfTwo(width);
					if (!ispor) {
						width = MathUtils.nextPowerOfTwo(opt.outWidth);
					}
					ispor = MathUtils.isPowerOfTwo(height);

					if (!ispor) {
						height = MathUtils.nextPowerOfTwo(opt.outHeight);
					}
					// texturelist.get(j) below relies on this list holding exactly one texture per
					// file in this folder, in sorted order; a second folder in folderNameArray
					// would break that index match.
					texturelist.add(new Texture(width, height,
							TextureOptions.BILINEAR_PREMULTIPLYALPHA));
					// tile columns and rows depend on the sprite sheet file
					if (fileNames[j].equals("a31.png")) {
						// Tiled regions are made as (columns, rows) per file name; the frame count
						// the game expects from a sheet depends on these numbers, so a new or
						// resized sheet must get a matching branch here or it falls to the
						// single-frame default below.
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(texturelist.get(j), context,
								fileNames[j], 0, 0, 2, 1));
					}

					else if (fileNames[j].equals("a10.png")||fileNames[j].equals("a11.png")) {
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(texturelist.get(j), context,
								fileNames[j], 0, 0,2,1));
					} else if (fileNames[j].equals("a01.png")||fileNames[j]
							.equals("a03.png")||fileNames[j].equals("a26.png")||
							fileNames[j].equals("a23.png")) {
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(texturelist.get(j), context,
								fileNames[j], 0, 0,2,1));
					} else if (fileNames[j].equals("a30.png")) {
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(texturelist.get(j), context,
								fileNames[j], 0, 0,2,1));
					}
					else if (fileNames[j].equals("a24.png")) {
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(texturelist.get(j), context,
								fileNames[j], 0, 0,2,1));
					}
					else if (fileNames[j].equals("a25.png")) {
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(texturelist.get(j), context,
								fileNames[j], 0, 0,3,1));
					}
					else if (fileNames[j].equals("a14.png")||fileNames[j].equals("a15.png")||fileNames[j].equals("a16.png")
							||fileNames[j].equals("a17.png")||fileNames[j].equals("a18.png")||fileNames[j].equals("a19.png")
							||fileNames[j].equals("a20.png")||fileNames[j].equals("a21.png")) {
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(texturelist.get(j), context,
								fileNames[j], 0, 0,4,4));
					}
					else if (fileNames[j].equals("a27.png")) {
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(texturelist.get(j), context,
								fileNames[j], 0, 0,5,1));
					}
					else if (fileNames[j].equals("a28.png")) {
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(texturelist.get(j), context,
								fileNames[j], 0, 0,5,3));
					}
					else if (fileNames[j].equals("a33.png")) {
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(texturelist.get(j), context,
								fileNames[j], 0, 0,5,4));
					}
					else if (fileNames[j].equals("a22.png")) {
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(texturelist.get(j), context,
								fileNames[j], 0, 0,8,1));
					}
					else if (fileNames[j].equals("a34.png")) {
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(texturelist.get(j), context,
								fileNames[j], 0, 0,7,1));
					}else if (fileNames[j].equals("a41.png")) {
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(texturelist.get(j), context,
								fileNames[j], 0, 0,3,1));
					}
					else if (fileNames[j].equals("a37.png")||fileNames[j].equals("a38.png")||
							fileNames[j].equals("a39.png")||fileNames[j].equals("a40.png")) {
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(texturelist.get(j), context,
								fileNames[j], 0, 0,4,1));
					}else if(fileNames[j].equals("a44.png")) {
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(texturelist.get(j), context,
								fileNames[j], 0, 0,5, 1));
					
					}else {
						listTR.add(TextureRegionFactory
								.createTiledFromAsset(	texturelist.get(j), context,
										fileNames[j], 0, 0,AnimationRxC[0], AnimationRxC[1]));
					}

					mEngine.getTextureManager()
							.loadTexture(texturelist.get(j));
				}
			}
			// context is cleared after the loop, so textload relies on MenuImagesLoad having set
			// it again before it runs.
			context = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// sound part
		MusicFactory.setAssetBasePath("gfx/sound/");
		// Lan is read again here although onLoadResources already set it; textload, called earlier
		// in onLoadComplete, uses the value from onLoadResources.
		Lan = getResources().getString(R.string.lan);
		try {

			smallBlastMusic = MusicFactory.createMusicFromAsset(	mEngine.getMusicManager(), this, "bomb_1.mp3");
			bigBlastMusic = MusicFactory.createMusicFromAsset(	mEngine.getMusicManager(), this, "bomb_2.mp3");
			bomb_put = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),	this, "bomb_put.mp3");
			powerUpmusic = MusicFactory.createMusicFromAsset(	mEngine.getMusicManager(), this, "collect_power_up.mp3");
			timermusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "timer.mp3");
			levelCompSound = MusicFactory.createMusicFromAsset(	mEngine.getMusicManager(), this, "level_complete.mp3");
			TryagainSound = MusicFactory.createMusicFromAsset(	mEngine.getMusicManager(), this, "try_again.mp3");

		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
		}

		
		// text part
		final Texture mFontTexture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final Texture mFontTexture1 = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final Texture mFontTexture3 = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final Texture mFontTexture2 = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final Texture mFontTexture4 = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		 mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD_ITALIC), 18, true, Color.WHITE);
		 smallfont = new Font(mFontTexture1, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL), 15, true, Color.WHITE);
		 bigfont = new Font(mFontTexture3, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL), 30, true,Color.rgb(255, 153, 51));
		 bigfont2 = new Font(mFontTexture4, Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL), 25, true,Color.rgb(51, 0, 25));
		 
		 yellowFont = new Font(mFontTexture2,		 Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD_ITALIC), 18, true, Color.rgb(32, 32, 32));

		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getTextureManager().loadTexture(mFontTexture1);
		mEngine.getTextureManager().loadTexture(mFontTexture2);
		mEngine.getTextureManager().loadTexture(mFontTexture3);
		mEngine.getTextureManager().loadTexture(mFontTexture4);

		mEngine.getFontManager().loadFonts(mFont, smallfont, bigfont, yellowFont,bigfont2);

	}

	@Override
	public void onLoadComplete() {
		// Deferring the heavy loading to a short timer lets the logo scene show first; the handler
		// unregisters itself so the loading runs once.
		mEngine.registerUpdateHandler(new TimerHandler(0.01f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ReadGamedata();
						readScore();
						textload();
						// MenuImagesLoad must run before textload so that context is set; in this
						// order textload throws at its first use of context, and its empty catch
						// leaves listtextTR empty.
						MenuImagesLoad();
						loadGameResources();
						loadSplashScene();
						loadMenuScene();
						loadHelpScene();
						loadAboutScene();
						loadlevelSelScene();
						loadGameScene();

						logoScene.setVisible(false);
						// state 6 and checkTime are read by the timer started next; checkTime is
						// reset both before and after timerStart.
						state = 6;
						checkTime = 0;
						timerStart();
						checkTime = 0;
						mEngine.setScene(splashScene);

					}

				}));
	}

	@Override
	public Engine onLoadEngine() {
		// The camera is fixed at 720x480 in landscape, and FillResolutionPolicy stretches it to
		// the screen.
		mSmoothCamera = new SmoothCamera(0, 0, 720, 480,
				10f, 10f, 1.0f);
		Engine engine = new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(),
				mSmoothCamera).setNeedsMusic(true).setNeedsSound(true));

		/* Multi control. */
		if(MultiTouch.isSupported(this)) {
			if(MultiTouch.isSupportedDistinct(this)) {
				try {
					engine.setTouchController(new MultiTouchController());
				} catch (MultiTouchException e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this, "MultiTouch detected, but your device has problems distinguishing between fingers.\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
		}
		
		return engine;
	
		
	}

	/**
	 * Loads one texture per file in the gfx/<Lan>/ folder, so text images can differ by language;
	 * each is a single-frame tiled region.
	 */
	public void textload() {

		try {

			int width;
			int height;
			
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;

			final String[] folderNameArray = new String[] { new String(
					"gfx/" + Lan + "/") };
			for (int i = 0; i < folderNameArray.length; i++) {

				TextureRegionFactory.setAssetBasePath(folderNameArray[i]);
				String[] fileNames = context.getResources().getAssets()
						.list((folderNameArray[i]).substring(0,
								folderNameArray[i].lastIndexOf("/")));
				// Sorting fixes the order of listtextTR, which other code can index by position.
				Arrays.sort(fileNames);
				for (int j = 0; j < fileNames.length; j++) {
					String rscPath = new StringBuilder().append(
							folderNameArray[i]).append(fileNames[j]).toString();
					InputStream in = context.getResources().getAssets()
							.open(rscPath);
					BitmapFactory.decodeStream(in, null, opt);
					width = opt.outWidth;
					height = opt.outHeight;
					boolean ispor = MathUtils.isPowerOfTwo(width);
					if (!ispor) {
						width = MathUtils.nextPowerOfTwo(opt.outWidth);
					}
					ispor = MathUtils.isPowerOfTwo(height);
					if (!ispor) {
						height = MathUtils.nextPowerOfTwo(opt.outHeight);
					}
					textureTextlist.add(new Texture(width, height,
							TextureOptions.BILINEAR_PREMULTIPLYALPHA));
					listtextTR.add(TextureRegionFactory
							.createTiledFromAsset(textureTextlist.get(j),
									context, fileNames[j], 0, 0,
									AnimationRxC[0], AnimationRxC[1]));
					mEngine.getTextureManager().loadTexture(
							textureTextlist.get(j));

				}

			}
		} catch (Exception ex) {
		}

	}

	/**
	 * Loads the images in gfx/other/ into listOtherTR in sorted file order; a006 and a007 are cut
	 * into two frames side by side, all others into one.
	 */
	public void MenuImagesLoad() {
		// This sets the context used by textload and by loadGameResources.
		context = null;
		context = this;
		try {

			
			// images loading
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;

			final String[] folderNameArray = new String[] { new String(
					"gfx/other/") };

			for (int i = 0; i < folderNameArray.length; i++) {

				int width;
				int height;
				TextureRegionFactory.setAssetBasePath(folderNameArray[i]);
				String[] fileNames = context.getResources().getAssets()
						.list((folderNameArray[i]).substring(0,
								folderNameArray[i].lastIndexOf("/")));
				Arrays.sort(fileNames);
				for (int j = 0; j < fileNames.length; j++) {

					String rscPath = new StringBuilder().append(
							folderNameArray[i]).append(fileNames[j]).toString();

					InputStream in = context.getResources().getAssets()
							.open(rscPath);
					BitmapFactory.decodeStream(in, null, opt);
					width = opt.outWidth;
					height = opt.outHeight;
					boolean ispor = MathUtils.isPowerOfTwo(width);
					if (!ispor) {
						width = MathUtils.nextPowerOfTwo(opt.outWidth);
					}
					ispor = MathUtils.isPowerOfTwo(height);
					if (!ispor) {
						height = MathUtils.nextPowerOfTwo(opt.outHeight);
					}
					textureOtherlist.add(new Texture(width, height,
							TextureOptions.BILINEAR_PREMULTIPLYALPHA));
					if(fileNames[j].equals("a006.png")||fileNames[j].equals("a007.png"))
					{
						listOtherTR.add(TextureRegionFactory
								.createTiledFromAsset(
										textureOtherlist.get(j), context,
										fileNames[j], 0, 0, 2,
										AnimationRxC[1]));
					}else
					{
					listOtherTR.add(TextureRegionFactory
							.createTiledFromAsset(
									textureOtherlist.get(j), context,
									fileNames[j], 0, 0, AnimationRxC[0],
									AnimationRxC[1]));
					}
					mEngine.getTextureManager().loadTexture(
							textureOtherlist.get(j));
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	

	

	/**
	 * Only the logo is loaded here so it can be shown at once; everything else loads from
	 * onLoadComplete.
	 */
	@Override
	public void onLoadResources() {
		Lan = getResources().getString(R.string.lan);
		// a001.png is placed at 0,0 in a fixed 1024x512 texture, so that image must fit inside
		// 1024x512.
		logoTexture = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		logoTextureRegion = TextureRegionFactory.createFromAsset(logoTexture,
				this, "gfx/other/a001.png", 0, 0);
		mEngine.getTextureManager().loadTextures(logoTexture);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The landscape orientation is requested again on each configuration change, matching the
		// LANDSCAPE engine option.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	public Scene onLoadScene() {
		// The logo scene has a single layer and stays the engine scene until the deferred loading
		// switches to splashScene.
		this.logoScene = new Scene(1);

		Sprite logoSprite = new Sprite(0, 0, logoTextureRegion);
		logoScene.setVisible(true);
		this.logoScene.getTopLayer().addEntity(logoSprite);
		mEngine.setScene(logoScene);
		
		return logoScene;
	}
}
