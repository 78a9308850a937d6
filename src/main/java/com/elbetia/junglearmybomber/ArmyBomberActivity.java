/*
 * Runs a grid bomb game on AndEngine. onLoadComplete loads textures, sounds and fonts, then builds
 * the splash, menu, help, about, level-selection and game scenes once; menu buttons, keys and
 * touches then switch the engine between them. A java.util.Timer task ticks every 50 ms and only
 * updates counters such as checkTime, aniTimePlayer, blastTime and gametime. Each frame, the game
 * scene's update handler reads those counters through runGame and drawGame to pace player steps,
 * enemy moves, bomb fuses, blast frames and pop-ups. The board is a grid of sprites indexed
 * [column][row], and each sprite's tile index says what the cell holds. Progress, best score and
 * collected power-ups are stored as strings in the "BomberMan" SharedPreferences, and Chartboost
 * interstitials are shown when a level starts from the map or after a completed level.
 */
package com.elbetia.junglearmybomber;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.MathUtils;

/**
 * One onSceneTouchEvent listener serves the level-selection, help, game and splash scenes by
 * checking which scene the engine is showing. Button sprites handle their own touches through
 * onAreaTouched overrides, and several of them reuse onKeyDown and onKeyUp so on-screen buttons
 * and hardware keys share one code path.
 */
public class ArmyBomberActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener{

	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final int CAMERA_WIDTH = 720;
	/**
	 * Every position in this class is in this 720 by 480 camera space, which is why screen
	 * centring uses 360 and 240. onLoadEngine's FillResolutionPolicy stretches this space over the
	 * device screen.
	 */
	private static final int CAMERA_HEIGHT = 480;         //480
	
	/**
	 * Log tag used by the ad delegate's callbacks below.
	 */
	private static final String TAG= "Chartboost";
	
	/**
	 * Default columns and rows for a tiled region. {1,1} makes the whole image a single tile; the
	 * loaders use it for every image they don't split by file name.
	 */
	public static  final int[] AnimationRxC = {1,1};
	
	/**
	 * Scroll offset of the level-selection strip. levelmap adds mapSetX to every marker's x, and
	 * the level-selection update handler moves it one pixel per step between 80 (fully left) and
	 * -2310 (fully right).
	 */
	int mapSetX = 80,mapSetY = 0;
	/**
	 * Holds play at 1 during the intro scroll of wide boards, the first-level instruction pop-up
	 * and the power-up pop-up, and is 0 while the level runs. runGame branches on it, and the
	 * on-screen arrows and fire button ignore touches unless it is 0.
	 */
	int startVal;
	
	private Font mFont;
	private Font bigfont;
	private Font smallfont;
	private Font bigfont2;
	/**
	 * Font of the in-game HUD texts: level, time, score, lives, enemy count and bomb count.
	 */
	private Font yellowFont;
	
	
	
	
	/**
	 * Set to this in onCreate and by the asset loaders, which read assets through it;
	 * loadGameResources sets it back to null when it finishes.
	 */
	private Context context;
	/**
	 * Shared Chartboost instance. This activity forwards onStart, onStop, onDestroy and back
	 * presses to it, and calls showInterstitial when a level is started from the map and after a
	 * completed level below 50.
	 */
	private Chartboost cb;

	
	/**
	 * Short clips loaded as Music. The *MusicPlay helpers start a clip with resume() and the
	 * *MusicStop helpers use pause(), so a clip stopped midway continues from that point the next
	 * time it plays.
	 */
	Music bomb_put,TryagainSound,bigBlastMusic,levelCompSound;
	Music smallBlastMusic,powerUpmusic,timermusic;
	 /**
	  * Schedules GameTimerTask, which runs on the Timer's own thread while the counters it changes
	  * are read on the engine's update thread. timerStart replaces the timer and timerCancel
	  * cancels it; either way, every game counter freezes until a new timer runs.
	  */
	 Timer timer;
	 GameTimerTask task;
	 /**
	  * timeInc counts 50 ms ticks toward one second of gametime. scnCount counts scroll steps on
	  * the level map and on the board. scoreVal and scoreEnVal hold the points and enemy index
	  * shown by the score pop-up. soundVal is a touch latch that several buttons use so that one
	  * press acts only once.
	  */
	 int timeInc,scnCount,scoreVal,bestscore,soundVal,scoreEnVal;
	 /**
	  * Running score. readScore loads it at start-up, saveGameScore writes it as the GameScore
	  * preference, and checkScore can lower it back to the saved value.
	  */
	 int gameScore;
	 
	  /**
	   * Stream and buffer that loadLevelLayout uses to read a whole level-layout file before
	   * parsing it.
	   */
	  InputStream iostrm;
	 StringBuffer sbufr;
	 /**
	  * Language folder name, read from the lan string resource; textload loads its images from
	  * gfx/ plus this name.
	  */
	 String Lan;
	 /**
	  * Menu click sound. The menu update handler waits until it has stopped playing before it acts
	  * on the pressed item.
	  */
	 Music click;
	 
	 /**
	  * The timer raises this once per second while the fireproof suit is on. Each time runGame
	  * sees it above 0, it shortens the suit's time bar by 5 pixels and sets it back to 0.
	  */
	 int FireproofSuittime;
	
	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mSmoothCamera;
	
	/**
	 * The BomberMan preferences. Several methods reassign it. saveGameScore and levelDoneMth use
	 * it without fetching it first, relying on ReadGamedata or readScore having set it during
	 * loading.
	 */
	SharedPreferences myPrefs;
	Random random;
	
	/**
	 * Texture regions for the images in gfx/ingame, in sorted file-name order, so every
	 * listTR.get(n) depends on how the asset names sort. Adding or renaming a file shifts every
	 * later index. texturelist holds the matching textures at the same positions.
	 */
	public List<TiledTextureRegion> listTR   = new ArrayList<TiledTextureRegion>();
	public List<Texture> texturelist   = new ArrayList<Texture>();
	/**
	 * Regions and textures for gfx/other, indexed the same way by sorted file name.
	 */
	public List<TiledTextureRegion> listOtherTR = new ArrayList<TiledTextureRegion>();
	public List<Texture> textureOtherlist = new ArrayList<Texture>();
	/**
	 * Regions and textures for the language folder's text images, indexed by sorted file name.
	 */
	public List<TiledTextureRegion> listtextTR=   new ArrayList<TiledTextureRegion>();
	public List<Texture> textureTextlist   = new ArrayList<Texture>();

	/**
	 * The scenes are built once in onLoadComplete and switched with mEngine.setScene. Many
	 * handlers compare mEngine.getScene() with these fields to decide what a key or touch means.
	 */
	Scene splashScene = null;
	Scene menuScene = null;
	Scene gameScene = null;
	Scene helpScene = null;
	Scene aboutScene = null;
	Scene levelSelctionScene;
	Scene logoScene;
	Texture logoTexture;
	TextureRegion logoTextureRegion;
	
	/**
	 * One marker per level; index i is level i+1. The level-selection update handler sets each
	 * marker to tile 1 for a passed level, tile 0 for the newest unlocked one and tile 2 for a
	 * locked one.
	 */
	AnimatedSprite levelMap[] = new AnimatedSprite[50];
	AnimatedSprite levelCom = null,faceBookBtn,rateUs,moreGames;
	AnimatedSprite tryagainSprite = null;
	AnimatedSprite gamepausedsprite = null;
	AnimatedSprite congrtsText = null,congrtsbg;
	AnimatedSprite backKeyBg = null;
	AnimatedSprite menuKey = null;
	AnimatedSprite mapkey = null;
	
	AnimatedSprite newGameSprite,helpSprite,aboutSprite,soundSprite,continueSprite;
	AnimatedSprite sparkSprite;
	
	/**
	 * Board size of the current level. init sets gameCol to 18, 22, 26 or 30 by level band and
	 * gameRow to 10. Columns run 0..gameCol and rows 0..gameRow inclusive, so the grids below are
	 * sized gameCol+1 by gameRow+1 while these fields still hold their largest values, 30 and 10.
	 */
	int gameCol = 30;
	int gameRow = 10;
	
	
	/**
	 * Board cells, indexed [column][row]. Each sprite's current tile index is the cell's content
	 * (solid, breakable, bomb, power-up, door or empty), and every movement and blast rule reads
	 * it. toplayer is the blast overlay drawn over the same cells; it is hidden when no blast is
	 * showing.
	 */
	AnimatedSprite gamelayer[][] = new AnimatedSprite[gameCol+1][gameRow+1];
	AnimatedSprite toplayer[][] = new AnimatedSprite[gameCol+1][gameRow+1];
	
	 /**
	  * HUD icons along the bottom edge. Slot 0 is the bomb count and is always shown in play; slot
	  * 1 shows when blastRadius is above 1; slot 2 shows remote control, slot 3 skates, slot 4
	  * bomb pass and slot 5 block pass; slot 6 stays hidden.
	  */
	 AnimatedSprite powerUpShowSprie[] = new AnimatedSprite[7];
	 AnimatedSprite BackPauseKey = null;
	 AnimatedSprite mainPlayer = null;
	 /**
	  * Enemy sprites; slots 0..enemyCount-1 are in use. An enemy's type is recognised by comparing
	  * its sprite height with the enemyheight table, so the tile heights of the enemy sheets act
	  * as type IDs.
	  */
	 AnimatedSprite enemy[] = new AnimatedSprite[12];
	 AnimatedSprite firebombAnimation = null;
	 AnimatedSprite gameFire = null;
	 AnimatedSprite FireproofTimeAni = null;
	 AnimatedSprite FireproofTimeFrame = null;
	 AnimatedSprite FireproofJacket = null;
	 AnimatedSprite skullOfs = null;
	 AnimatedSprite EnemyBomb = null;
	 
	 	AnimatedSprite backSprhelp = null;
		AnimatedSprite backSprabout = null;
		AnimatedSprite backSprlevel = null;
	
		AnimatedSprite ScrollBar = null;
	
	 /**
	  * Values for state. state changes as scenes switch, and onKeyDown also accepts STATE_LEVELSEL
	  * as meaning the level map is showing.
	  */
	 final private int STATE_LEVELSEL = 1;
     final private int STATE_GAME = 2;
     final private int STATE_MENU = 3;
     final private int STATE_HELP = 4;
     final private int STATE_ABOUT = 5;
     final private int STATE_SPLASH = 6;
     int	helptextY = 0;
     
     int state;
     int screenNum;
     int backVal;
     int setx,sety;
     int touchX,touchY;
     int charRow,charCol,chars;
     
	/**
	 * How far the player sprite reaches above its cell's top edge: player height minus TileHeight,
	 * which is 40 for an 80-pixel sprite on 40-pixel rows. runGame recomputes it while the player
	 * is at rest.
	 */
	int mainPlayerHDiff = 40;
	
	
	 int levelselgap = 80;
	/**
	 * Current blast frame. toplayerAni raises it by one per frame change and ends the blast when
	 * it reaches 4. playerColide kills only while it is below 5, and enterBomb refuses a new bomb
	 * while it is exactly 4.
	 */
	int framesval = 0;

	 ChangeableText EnNumText;
	/**
	 * Per-enemy tick counters raised by the timer. runGame moves an enemy one step once its
	 * counter passes that type's threshold, then sets the counter back to 0.
	 */
	int[] aniTimeEnmy = new int[12];
    /**
     * Fuse length in timer ticks. blastTime must pass 40 ticks, about 2 seconds at 50 ms each,
     * before a bomb blows. When one of several bombs has blown, blastTime restarts at blastval/2,
     * so the next bomb goes off about 1 second later.
     */
    int blastval = 40;
    int animatedTileIndex;
    /**
     * Cells the blast reaches in each direction from a bomb. It starts at 1 and grows by one per
     * fire power-up; a radius of 4 or more plays the big blast sound.
     */
    int blastRadius = 1;
    /**
     * Number of enemies in the current level, set by levelDesign. EnemyRemaing counts those still
     * alive; when it reaches 0 the door appears and the level can be finished.
     */
    int enemyCount = 8;
    int EnemyRemaing = 0;
    
    /**
     * Each enemy's cell and its drawn pixel position. The cell changes only when a step finishes,
     * while the pixel position moves a few pixels per step frame. enemyLoopCount counts frames
     * into the current step; 0 means the enemy is between steps.
     */
    int enemiesRow[] = new int[12];
    int enemiesCol[] = new int[12];
    int enemiesPosX[] = new int[12];
    int enemiesPosY[] = new int[12];
    int enemyLoopCount[] = new int[12];
    
    /**
     * Sprite heights of the eight enemy types, used as type IDs. Each type's speed, route choice,
     * score and ability to pass breakable blocks all key off these values.
     */
    int enemyheight[] = {68,65,50,40,75,60,61,52};
    /**
     * Timer ticks since an enemy last re-planned its route toward the player; runGame sets it back
     * to 0 after each re-plan.
     */
    int enemySmartTime[] = new int[12];
    
    int handCount = 0;
    /**
     * level is the level being played, levelCount is the level picked on the map, and
     * LevelUnlocked is the highest level the player may start. LevelUnlocked becomes 51 after the
     * final level.
     */
    int level = 1;
    int levelCount = 1;
    int LevelUnlocked = 1;
    /**
     * levelDone is set when the player enters the door; tryagainBool is set when time runs out or
     * the last life is lost. Either one stops normal play in runGame until init clears them.
     */
    boolean levelDone;
    boolean tryagainBool = false;
    boolean resetBool = false;
    
    /**
     * Player step progress: frames taken in the current one-cell move, 0 between moves. The death
     * animation reuses it as its frame counter.
     */
    int loopCount = 0;
    
    /**
     * Lives. init raises this to 3 whenever it is below 3 at the start of a level, and each death
     * animation spends one.
     */
    int life = 3;
    
    /**
     * Sound on or off; the play helpers do nothing while it is false.
     */
    boolean soundBool = true;
    
    /**
     * Cell of the skull hazard and its timer in ticks. A new skull may appear after 20 ticks
     * without one, and a visible skull disappears after 200 ticks.
     */
    int skullOfsRow,skullOfsCol,skullTime;
    /**
     * Player pixels per step frame and frames per cell: 8 times 5 is 40, one tile. moveplayer
     * resets moveval to TileWidth/5 every frame.
     */
    int moveval = 8;
    int stopval = 5;
    /**
     * maxplaceCount is how many bombs may be down at once. It starts at 1, grows with bomb
     * power-ups and is saved as MaxBomb.
     */
    int popUpRow,popUpCol,maxplaceCount = 1;
    /**
     * Cell holding the level's power-up, chosen by init among the breakable blocks.
     * powerUpCollision reveals it once the block on that cell is destroyed.
     */
    int powerUpRow,powerUpCol;
    int doorRow;
    int doorCol;
    /**
     * Enemy pixels per step frame for three speed groups. enemyMoveVal overwrites these from
     * TileWidth on every step: index 0 gets TileWidth/10, index 1 TileWidth/8 and index 2
     * TileWidth/5, which is 4, 5 and 8 for 40-pixel tiles.
     */
    int movevalEn[] = {4,5,8};
    /**
     * Frames per step for each enemy. Multiplied by the matching movevalEn entry, this gives one
     * tile, for example 10 frames of 4 pixels.
     */
    int stopvalEn[] = new int[12];
    int popupYval = 0;
    /**
     * Queue of placed bombs by cell, oldest at index 0; -1 marks an empty slot. bombPlacedCount is
     * the number of slots in use, and each finished blast shifts the remaining bombs down one
     * place.
     */
    int pbombRow[] = new int[50],pbombCol[]=new int[50];
    /**
     * popUpTime counts ticks while a pop-up shows or the power-up is revealed, capped at 15; it
     * paces the power-up pulse and the score pop-up. PopUpVal selects the power-up text in
     * drawpopUp.
     */
    int popUpTime = 0,PopUpVal=0;
    /**
     * Tile index of this level's power-up. levelDesign sets it, and powerUpCollision puts it on
     * the board when the hiding block is blown up.
     */
    int powerUpframe = 0;
    /**
     * General delay counter in timer ticks. The splash waits for more than 150 ticks (about 7.5
     * s), try-again for more than 20 and level advance for more than 50. The timer counts it only
     * while the splash shows or the game runs.
     */
    int checkTime;
    /**
     * rectTopHeight is the height of the top HUD band. The board's top edge sety is rectTopHeight
     * - TileHeight/2, which is 24 - 20 = 4 for 40-pixel rows.
     */
    int rectBottomY = 420,rectTopHeight = 24;
    /**
     * Number of board columns that fit on screen: 17 times 40 is 680 of the 720 pixels. The intro
     * scroll and the right-hand scroll limit use it.
     */
    int screenCol = 17;
    /**
     * Cell size in pixels. runGame reads both values back from gamelayer[0][0] every frame; the
     * tile sprite is 40 by 50 while rows are 40 apart, so each tile sprite is 10 pixels taller
     * than its row.
     */
    int TileWidth = 40,TileHeight = 40;
    /**
     * Tile indexes in the board's tile sheet; a cell's content is read and written through them.
     * Movement rules compare with bombTile: an index above it (empty, a power-up or the door) is
     * open ground for enemies, and some enemy types also walk through breakTile cells.
     */
    int transparentTile = 14;
    int solidtile = 0;
    int breakTile = 1;
    int bombTile =2;
    int bombpassTile = 5;
    int SoftBlockPass = 6;
    int bombUp = 3;
    int fireUp = 4;
    /**
     * bombAniTime paces the fuse pulse, which fires every 6 ticks. aniTimePlayer paces player step
     * frames, the death animation and the door animation.
     */
    int bombAniTime,aniTimePlayer;
    int FireproofSuitTile = 7;
    /**
     * aniTimetoplayer paces the blast: a new blast frame is drawn once it passes 1, about every 2
     * ticks.
     */
    int lifeTile = 12,aniTimetoplayer;
    int remoteTile = 11;
    int skateTile = 9;
    int doorTile = 10;
    /**
     * Number of bombs down; it is also the next free slot in pbombCol and pbombRow.
     */
    int bombPlacedCount;
    /**
     * Blast reach per direction, reset to blastRadius+1, which means no limit inside the radius.
     * toplayerAni indexes these by bomb slot and lowers an entry to the distance where the blast
     * stopped, so later frames of the same blast don't pass that block. runAwayFrmBomb reads them
     * by enemy index as how far from a bomb an enemy starts to flee.
     */
    int[] colUpStop = new int[12];
    int[] rowUpStop = new int[12];
    int[] coldownStop = new int[12];
    int[] rowdownStop = new int[12];
    
    /**
     * A level-map scroll is in progress. The map arrows set these through onKeyDown; they are
     * cleared when the scroll ends or the arrow is released.
     */
    boolean levelMapMoveLeft = false;
    boolean levelMapMoveRight = false;
    
	AnimatedSprite leftArrow,rightArrow,coverbgSide2,	coverbgSide1,coverbgBottom,coverbgTop,box1,box3;	
	boolean scorePopUp;
	
	ChangeableText  bestscoreText,scoreText,timetext;
	 /**
	  * Seconds left on the level clock. initlizeInt sets 180, 240, 300 or 400 by level band, and
	  * the timer takes one off every 20 ticks.
	  */
	 int gametime;
	
	/**
	 * Fuse ticks since the pending bombs started; a blast runs while this is above blastval. With
	 * remote control the timer doesn't raise it, and KEYCODE_1 jumps it past blastval.
	 */
	int blastTime;
	
	
	/**
	 * bsuspend marks a game left in the background: it shows Continue on the menu and stops the
	 * game update. pauseBool marks the pause menu as open. Either one stops the timer's game
	 * counters.
	 */
	boolean bsuspend   = false;
	boolean pauseBool = false;
	
	/**
	 * Movement flags. leftPressed and its siblings mean a one-cell step in that direction is under
	 * way. The matching R flag means its control was released, so moveplayer ends the walk at the
	 * next cell instead of starting another step.
	 */
	boolean rightPressed = false;
	boolean rightPressedR = false;
	
	boolean leftPressed = false;
	boolean leftPressedR = false;
	boolean centerPressed = false;
	
	boolean upPressed = false;
	boolean upPressedR = false;
	
	boolean downPressed = false;
	boolean downPressedR = false;
	AnimatedSprite gameLeftArrow,gameRightArrow,gameUpArrow,gameDownArrow,gameFireArrow,gameBg,gameRemote;
	 boolean firePressed = false;
	 boolean firePressedR = false;
	/**
	 * Each enemy's current direction. The route code clears all four before it sets a new one.
	 */
	boolean[] enemyLeft = new boolean[12]; 
	boolean[] enemyRight = new boolean[12]; 
	boolean[] enemyUp = new boolean[12]; 
	boolean[] enemyDown = new boolean[12]; 
	boolean enemyBombUp,enemyBombDown,enemyBombRight,enemyBombLeft;
	int enemyBomStopRow,enemyBomStopCol;
	/**
	 * enemyVsBomb is set once an enemy has reacted to a bomb. enemyStop freezes an enemy: moveEnAn
	 * and enemyAnimation skip it, and reversePos relocates stopped enemies.
	 */
	boolean enemyVsBomb[] = new boolean[12];
	boolean enemyStop[] = new boolean[12];
	/**
	 * popUpVis marks the power-up pop-up; popUpInsBool marks the first-level instruction pop-up,
	 * which holds the game until it is tapped.
	 */
	boolean popUpVis = false;
	boolean popUpInsBool = false;
	/**
	 * Set when the player is hit; drawGame then plays the death animation and either respawns the
	 * player or ends the game.
	 */
	boolean playerDie = false;
	/**
	 * Power-ups held. walkPower lets the player walk through breakable blocks; FireproofSuit
	 * ignores blasts and enemies until its bar runs out; moveFast doubles the step rate; bombpass
	 * lets the player walk over bombs; remoteControl leaves bombs to be set off by hand.
	 */
	boolean walkPower = false;
	boolean FireproofSuit = false;
	boolean moveFast = false;
	boolean bombpass = false;
	boolean remoteControl = false;
	/**
	 * The board scrolls instead of the player sprite moving; scrollBg moves setx 5 pixels per
	 * frame while one of these is set.
	 */
	boolean gamebgRightMove;
	boolean gamebgLeftMove;
	/**
	 * Chain reaction: the flag is set when a blast reaches another bomb, and the count records how
	 * many bombs were reached. toplayerAni then draws blasts for the extra queue slots and removes
	 * those bombs from the queue afterwards.
	 */
	boolean blastBomb_Collision = false;
	int blastBomb_Count = 0;
	int vecNum;
	/**
	 * The level's power-up has been revealed or already collected; powerUpCollision won't reveal
	 * it while this is set. It is saved as powerUpCollected.
	 */
	boolean powerUpVis;
	ChangeableText levelText,powerPopUpText,lifeText,scorePopupText;
	
	/**
	 * Level numbers drawn on the markers. They move with the markers and are hidden for locked
	 * levels.
	 */
	ChangeableText levelNumber[] = new ChangeableText[50];
	ChangeableText gamePopUpText=null;
	ChangeableText BombText;
	
	
	StringBuffer sb = null;
	 InputStream is = null;
	
	
	/**
	 * Starts a Chartboost session with this activity as context and with the delegate below. The
	 * game's own setup happens later, in BaseGameActivity's onLoadEngine to onLoadComplete
	 * callbacks.
	 */
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		
		context = this;
		
	
		cb = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID";
        String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
        cb.onCreate(this, appId, appSignature, chartBoostDelegate);
        cb.startSession();
     
        
	}

		/**
		 * Builds the splash scene. onLoadComplete shows it last, after every other scene exists,
		 * and starts the timer so that checkTime counts.
		 */
		protected void loadSplashScene() {
		
		splashScene = new Scene(1);		
		splashScene.setTouchAreaBindingEnabled(true);
		splashScene.setOnSceneTouchListener(this);
		
	
		AnimatedSprite splashSprite = new AnimatedSprite(0,0,listOtherTR.get(1));
				splashScene.getTopLayer().addEntity(splashSprite);
		
		
		
	checkTime = 0;
		
		// after the splash delay, switch to the menu scene
		splashScene.registerUpdateHandler(new IUpdateHandler(){
	
	
	public void reset(){}


	@Override
	public void onUpdate(float pSecondsElapsed) {
		// GameTimerTask raises checkTime only while the splash shows, so more than 150 ticks is
		// about 7.5 seconds. timerCancel stops all counting until a level starts or Continue is
		// pressed, and the flags are cleared so the menu shows no Continue button.
		if(checkTime > 150){
			checkTime = 0;
			timerCancel();
			bsuspend = false;
			pauseBool = false;	
			menuScene.reset();
			sparkSprite.setVisible(false);
			backVal = 0;
			mEngine.setScene(menuScene);
		}
	}});
	}
	
	
	/**
	 * Logs each ad event and returns true from every should* query, so the SDK may request and
	 * show interstitials and the more-apps page whenever it asks.
	 */
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate(){
   
	@Override
	public boolean shouldDisplayInterstitial(String location) {
		Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
		return true;
	}

	@Override
	public boolean shouldRequestInterstitial(String location) {
		Log.i(TAG, "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
		return true;
	}
	@Override
	public void didCacheInterstitial(String location) {
		Log.i(TAG, "INTERSTITIAL '" + location + "' CACHED");

	}
	
	@Override
	public void didFailToLoadInterstitial(String location) {
		Log.i(TAG, "INTERSTITIAL '" + location + "' REQUEST FAILED");

	}
	
	
	@Override
	public void didDismissInterstitial(String location) {
		   // Cache the next interstitial
        cb.cacheInterstitial(location);	
		Log.i(TAG, "INTERSTITIAL '" + location + "' DISMISSED");

	}

	@Override
	public void didCloseInterstitial(String location) {
		Log.i(TAG, "INSTERSTITIAL '" + location + "' CLOSED");

	}

	@Override
	public void didClickInterstitial(String location) {
		Log.i(TAG, "DID CLICK INTERSTITIAL '" + location + "'");


	}

	@Override
	public void didShowInterstitial(String location) {
		Log.i(TAG, "INTERSTITIAL '" + location + "' SHOWN");


	}

	@Override
	public void didFailToLoadUrl(String url) {
		Log.i(TAG, "URL '" + url + "' REQUEST FAILED");


	}

	@Override
	public boolean shouldDisplayLoadingViewForMoreApps() {
		return true;
	}

	@Override
	public boolean shouldRequestMoreApps() {
		return true;
	}

	@Override
	public boolean shouldDisplayMoreApps() {
		Log.i(TAG, "SHOULD DISPLAY MORE APPS?");
		return true;
	}

	@Override
	public void didFailToLoadMoreApps() {
		Log.i(TAG, "MORE APPS REQUEST FAILED");

	}

	@Override
	public void didCacheMoreApps() {
		Log.i(TAG, "MORE APPS CACHED");

	}

	@Override
	public void didDismissMoreApps() {
		Log.i(TAG, "MORE APPS DISMISSED");

	}

	@Override
	public void didCloseMoreApps() {
		Log.i(TAG, "MORE APPS CLOSED");

	}

	@Override
	public void didClickMoreApps() {
		Log.i(TAG, "MORE APPS CLICKED");

	}

	@Override
	public void didShowMoreApps() {
		Log.i(TAG, "MORE APPS SHOWED");

	}

	@Override
	public boolean shouldRequestInterstitialsInFirstSession() {
		return true;
	}
	
};
 
	/**
	 * Builds the menu. initMenu must run first because it creates the Continue, New Game, Help and
	 * About sprites added below. The menu shows the best score and a spark marker, and three link
	 * buttons open a store page or FBProjectActivity. Each frame, the update handler shows
	 * Continue only for a suspended game and, once the click sound has stopped, carries out the
	 * item the spark marks.
	 */
	private void loadMenuScene() {
		TiledTextureRegion menuBgTextureRegion, gametextTextureRegion, rateTextureRegion, moreTextureRegion, fTextureRegion;
		TiledTextureRegion bestscoreTexturereg;
		MusicFactory.setAssetBasePath("gfx/sound/");
		try {
			click = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "menu_click_01.mp3");

		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
		}


		initMenu();
		// Four background boxes, 65 pixels apart, behind the menu items. Box 0 sits behind
		// Continue and is shown only while a game is suspended.
		AnimatedSprite[] boxMenu = new AnimatedSprite[4];

		// BEST SCORE
		bestscoreTexturereg = listtextTR.get(13);
		AnimatedSprite bestScoreSprite = new AnimatedSprite(0, CAMERA_HEIGHT
				- bestscoreTexturereg.getHeight() - 30, bestscoreTexturereg);

		// SPARK
		this.sparkSprite = new AnimatedSprite(185, 148, listOtherTR.get(14)); // Spark
																				// Sprite
		this.sparkSprite.setVisible(false);

		TiledTextureRegion boxTR=listOtherTR.get(13);

		// GAME MENU BOX
		for (int i = 0; i < boxMenu.length; i++) {
			boxMenu[i] = new AnimatedSprite(442, 58 + i * 65,
					boxTR.clone());
		}

		boxMenu[0].setVisible(false);

		menuScene = new Scene(1);

		menuScene.setOnSceneTouchListener(this);

		// Placed to the right of the best-score image and centred on it vertically; the last
		// argument, 100, is the most characters the text can hold.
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

		rateUs = new AnimatedSprite(CAMERA_WIDTH - rateTextureRegion.getWidth()
				* 2, CAMERA_HEIGHT - rateTextureRegion.getHeight(),
				rateTextureRegion) {

			// Plays the click on press and, on release, opens the store page through an
			// ACTION_VIEW intent.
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
							.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
					Intent myIntent = new Intent(Intent.ACTION_VIEW, marketUri);
					startActivity(myIntent);
				}

				return true;
			}
		};

		// MORE GAMES
		moreTextureRegion = listtextTR.get(16);
		moreGames = new AnimatedSprite(CAMERA_WIDTH
				- moreTextureRegion.getWidth(), CAMERA_HEIGHT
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

		// On release starts FBProjectActivity on top of this activity.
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
		// Continue is visible only while a game is suspended; the update handler repeats this
		// check every frame.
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

				if (bsuspend) {
					continueSprite.setVisible(true);
					boxMenu[0].setVisible(true);

				} else {
					continueSprite.setVisible(false);
					boxMenu[0].setVisible(false);
				}

				// Keeps the best score up to date with the current game's score.
				if (bestscore < gameScore) {
					bestscore = gameScore;

				}
				bestscoreText.setText(":" + bestscore);

				// SPARK
				if ((click != null) && (!click.isPlaying())
						&& sparkSprite.isVisible()) {
					// The spark's y, set by the item's ACTION_DOWN in initMenu, tells which item
					// was pressed: 75 Continue, 140 New Game, 205 Help, 270 About. This runs as
					// soon as the click sound ends, even before the finger lifts. The ACTION_UP
					// handlers in initMenu do the same work, and for the first three items both
					// paths hide the spark, so whichever runs second finds nothing to do.
					if (sparkSprite.getY() == 75) { // RESUME

						// Resuming restarts the timer. If the game was paused, the pause overlay
						// is kept and bsuspend is set again, so the game stays frozen until it is
						// resumed from the pause menu.
						bsuspend = false;
						timerCancel(); // Stop timer and reset
						timerStart();
						backkeyImage();
						if (pauseBool) {
							bsuspend = true;
							box1.setVisible(true);
							gamepausedsprite.setVisible(true);

						}
						state = STATE_GAME;
						sparkSprite.setVisible(false);
						gameScene.setVisible(true);
						if (gameRightArrow != null) {
							gameScene.registerTouchArea(gameRightArrow);
						}
						mEngine.setScene(gameScene);

					} else if (sparkSprite.getY() == 140) { // CAMPIGN
						// New Game opens the level map scrolled fully left with both arrows
						// released.
						state = STATE_LEVELSEL;
						levelCount = 1;
						soundVal = 0;
						sparkSprite.setVisible(false);
						continueSprite.setVisible(false);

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

						state = STATE_HELP;

						mEngine.setScene(helpScene);
					} else if (sparkSprite.getY() == 270) {

						state = STATE_ABOUT;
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

		// Builds the help scene: a tall help-text image that scrolls, a frame, a scroll bar and a
		// back button. onSceneTouchEvent changes helptextY, and the update handler moves the text
		// to it each frame. The text is added after the first background, so the images added
		// after it are drawn on top of it.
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
	final AnimatedSprite helpTextSprite = new AnimatedSprite(0, helptextY,
				helpTextureRegion);
		AnimatedSprite helpHeadingSprite = new AnimatedSprite(360
				- helpHeading.getWidth() / 2, 0, helpHeading);

		// DECLARETION
		helpScene = new Scene(1);
		helpScene.setTouchAreaBindingEnabled(true);
		helpScene.setOnSceneTouchListener(this);

		final AnimatedSprite TopBar = new AnimatedSprite(680, 37,
				listOtherTR.get(4));

		ScrollBar = new AnimatedSprite(680, 37, listOtherTR.get(7));


		// Back button shows tile 1 while pressed. On release it calls onKeyUp with KEYCODE_BACK,
		// so it navigates exactly like the hardware back key; the null event is harmless because
		// onKeyUp never reads it.
		backSprhelp = new AnimatedSprite(0, CAMERA_HEIGHT-helpback.getHeight()+38,
				helpback) {
			@Override
			public boolean onAreaTouched(final TouchEvent
					pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					{
								backSprhelp.setCurrentTileIndex(0);
								onKeyUp(KeyEvent.KEYCODE_BACK,null);
					}
					else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
								backSprhelp.setCurrentTileIndex(1);

				return true;
			}
		};



		helpTextSprite.setPosition(0, helptextY);

		// ADD


	helpScene.getTopLayer().addEntity(helpbg1);
						helpScene.getTopLayer().addEntity(helpTextSprite);
		helpScene.getTopLayer().addEntity(coverbg);
		helpScene.getTopLayer().addEntity(helpbg);
		helpScene.getTopLayer().addEntity(helpHeadingSprite);
		helpScene.getTopLayer().addEntity(TopBar);
		helpScene.getTopLayer().addEntity(ScrollBar);
		helpScene.getTopLayer().addEntity(backSprhelp);
		// TOUCH
		helpScene.registerTouchArea(backSprhelp);

		// UPDATE
		helpScene.registerUpdateHandler(new IUpdateHandler() {

			public void onUpdate(final float pSecondsElapsed) {

				helpTextSprite.setPosition(0, helptextY);

				// When the text is back at the top, the scroll bar snaps to the top of its track,
				// clearing any drift left by the 5-pixel steps.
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
		// Builds the static about scene: background, border, the about-text image centred on
		// screen, and a back button that calls onKeyUp with KEYCODE_BACK, as the help scene's
		// does.
		TiledTextureRegion helpback;
		TiledTextureRegion aboutTextureRegion, aboutbgTextureRegion, aboutbg1TextureRegion;

		aboutScene = new Scene(1);
		aboutScene.setTouchAreaBindingEnabled(true);
		aboutScene.setOnSceneTouchListener(this);

		helpback = listOtherTR.get(6);
		backSprabout = new AnimatedSprite(0, CAMERA_HEIGHT-helpback.getHeight()+38,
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
		AnimatedSprite aboutTextSprite = new AnimatedSprite(360
				- aboutTextureRegion.getWidth() / 2, 240
				- aboutTextureRegion.getHeight() / 2, aboutTextureRegion);

		aboutScene.getTopLayer().addEntity(helpbg1);
		aboutScene.getTopLayer().addEntity(aboutSbg);
		aboutScene.getTopLayer().addEntity(aboutTextSprite);
		aboutScene.getTopLayer().addEntity(backSprabout);
		aboutScene.getTopLayer().registerTouchArea(backSprabout);
	}


	// ============================================
	public void setLevelCount(int i) {
			levelCount = i;
	}


	/**
	 * Builds the level map. Four map images placed 720 pixels apart form a strip, with 50 level
	 * markers and numbers on it, plus a back button and two scroll arrows. levelmap positions the
	 * markers relative to mapSetX, so changing mapSetX scrolls them together with the images.
	 */
	protected void loadlevelSelScene() {

		AnimatedSprite selBg = new AnimatedSprite(0, 0, listTR.get(30));

		AnimatedSprite curveImages1 = new AnimatedSprite(80, 59,
				listOtherTR.get(8));
		AnimatedSprite curveImages2 = new AnimatedSprite(800, 59,
				listOtherTR.get(10));
		AnimatedSprite curveImages3 = new AnimatedSprite(1520, 59,
				listOtherTR.get(11));
		AnimatedSprite curveImages4 = new AnimatedSprite(2240, 59,
				listOtherTR.get(12));
		// finding the top and bottom border!!!

		AnimatedSprite border1 = new AnimatedSprite(0, 0, listOtherTR.get(2));
		AnimatedSprite Sborder1 = new AnimatedSprite(0, 0, listTR.get(3));

		// heading of the scene!!!!
		TiledTextureRegion headinreg = listtextTR.get(7);
		AnimatedSprite heading = new AnimatedSprite(CAMERA_WIDTH / 2 - headinreg.getWidth() / 2, -13, headinreg);

		levelSelctionScene = new Scene(1);
		levelSelctionScene.setOnSceneTouchListener(this);

		TiledTextureRegion arrowLreg = listOtherTR.get(5);
		// Back button shows tile 1 while pressed, and on release returns to the menu through
		// onKeyUp. soundVal makes a held press act only once.
		backSprlevel = new AnimatedSprite(0, CAMERA_HEIGHT - arrowLreg.getHeight() + 38,
				listOtherTR.get(6)) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (soundVal == 0 && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					soundVal = 1;
					backSprlevel.setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					backSprlevel.setCurrentTileIndex(0);
					onKeyUp(KeyEvent.KEYCODE_BACK, null);
					soundVal = 0;
				}
				return true;
			};
		};

		// leftArrow sits at the right edge and scrolls toward later levels by sending
		// KEYCODE_DPAD_RIGHT. rightArrow, turned by the 180-degree rotation, sits at the left edge
		// and sends KEYCODE_DPAD_LEFT. Releasing either arrow stops the scroll.
		leftArrow = new AnimatedSprite(CAMERA_WIDTH - arrowLreg.getWidth() / 2 + 45,
				240 - arrowLreg.getHeight() / 2, arrowLreg) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (soundVal == 0 && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					soundVal = 1;
					leftArrow.setCurrentTileIndex(1);
					onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					leftArrow.setCurrentTileIndex(0);
					levelMapMoveRight = false;
					soundVal = 0;
				}
				return true;
			};
		};
		rightArrow = new AnimatedSprite(-45, 240 - arrowLreg.getHeight() / 2,
				arrowLreg.clone()) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (soundVal == 0 && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					soundVal = 1;
					rightArrow.setCurrentTileIndex(1);
					onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					rightArrow.setCurrentTileIndex(0);
					levelMapMoveLeft = false;
					soundVal = 0;
				}
				return true;
			};
		};
		leftArrow.setCurrentTileIndex(0);

		rightArrow.setCurrentTileIndex(0);
		rightArrow.setRotation(180);
		rightArrow.setPosition(-45, 240 - arrowLreg.getHeight() / 2);

		TiledTextureRegion mapReg = listTR.get(24);

		// Each marker gets its own clone of the marker region so it can show its own tile. The
		// i*60 starting position is replaced straight away by levelmap's hand-placed spot.
		for (int i = 0; i < levelMap.length; i++) {
			levelMap[i] = new AnimatedSprite(mapSetX + (i * 60), mapSetY
					+ (i * 60), mapReg.clone());
			levelmap(i);
			levelNumber[i] = new ChangeableText(levelMap[i].getX()
					+ levelMap[i].getWidth() / 2 - bigfont2.getLineGap() / 2,
					levelMap[i].getY() + levelMap[i].getHeight() / 2
							- bigfont2.getLineHeight() / 2, bigfont2, ""
							+ (i + 1), 100);
			levelMap[i].setCurrentTileIndex(0);
		}

		levelSelctionScene.getTopLayer().addEntity(selBg);
		levelSelctionScene.getTopLayer().addEntity(curveImages2);
		levelSelctionScene.getTopLayer().addEntity(curveImages3);
		levelSelctionScene.getTopLayer().addEntity(curveImages4);
		levelSelctionScene.getTopLayer().addEntity(curveImages1);
		// The fixed count 50 matches levelMap's length. Markers and numbers are added after the
		// map images so they draw over them; borders, heading and buttons come last.
		for (int i = 0; i < 50; i++) {
			levelSelctionScene.getTopLayer().addEntity(levelMap[i]);
			levelSelctionScene.getTopLayer().addEntity(levelNumber[i]);
		}
		levelSelctionScene.getTopLayer().addEntity(Sborder1);
		levelSelctionScene.getTopLayer().addEntity(border1);
		levelSelctionScene.getTopLayer().addEntity(heading);
		levelSelctionScene.getTopLayer().addEntity(rightArrow);
		levelSelctionScene.getTopLayer().addEntity(leftArrow);
		levelSelctionScene.getTopLayer().addEntity(backSprlevel);
		
		levelSelctionScene.registerTouchArea(rightArrow);
		levelSelctionScene.registerTouchArea(leftArrow);
		levelSelctionScene.registerTouchArea(backSprlevel);

		levelSelctionScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// The scroll step sits inside the per-marker loop, so one frame moves the strip by
				// up to 50 pixels, one per marker. A scroll stops after 360 one-pixel steps, half
				// the screen width, or at the limits: mapSetX 80 on the left and -2310 on the
				// right.
				for (int i = 0; i < levelMap.length; i++) {
					if (levelMapMoveRight) {
						if (mapSetX > -2310) {
							mapSetX--;
							scnCount++;
							curveImages1.setPosition(curveImages1.getX() - 1,
									curveImages1.getY());
							curveImages2.setPosition(curveImages2.getX() - 1,
									curveImages2.getY());
							curveImages3.setPosition(curveImages3.getX() - 1,
									curveImages2.getY());
							curveImages4.setPosition(curveImages4.getX() - 1,
									curveImages2.getY());

							if (scnCount >= 360) {
								levelMapMoveRight = false;
								leftArrow.setCurrentTileIndex(0);
								scnCount = 0;
							}
						} else {
							levelMapMoveRight = false;
							leftArrow.setCurrentTileIndex(0);
						}
					}
					if (levelMapMoveLeft) {
						if (mapSetX < 80) {
							mapSetX++;
							scnCount++;
							curveImages1.setPosition(curveImages1.getX() + 1,
									curveImages1.getY());
							curveImages2.setPosition(curveImages2.getX() + 1,
									curveImages2.getY());
							curveImages3.setPosition(curveImages3.getX() + 1,
									curveImages2.getY());
							curveImages4.setPosition(curveImages4.getX() + 1,
									curveImages2.getY());

							if (scnCount >= 360) {
								levelMapMoveLeft = false;
								rightArrow.setCurrentTileIndex(0);
								scnCount = 0;
							}
						} else {
							levelMapMoveLeft = false;
							rightArrow.setCurrentTileIndex(0);
						}
					}
					// At the left limit the four images are put back at the positions set when the
					// scene was built, in line with the markers.
					if(mapSetX==80){
						curveImages1.setPosition(80, 59);
						curveImages2.setPosition(800, 59);
						curveImages3.setPosition(1520, 59);
						curveImages4.setPosition(2240, 59);
						
						if(rightArrow.isVisible()){
							 rightArrow.setVisible(false);
						}
					}
					// rightArrow, which scrolls back, shows only once the strip has moved away
					// from 80; leftArrow shows only while the strip can still move toward -2310.
					if (mapSetX >= 80) {
						if (rightArrow.isVisible() && rightArrow != null) {
							rightArrow.setVisible(false);
						}
					} else {
						if (!rightArrow.isVisible() && rightArrow != null) {
							rightArrow.setVisible(true);
						}

					}
					if (mapSetX > -2310) {
						if (leftArrow != null) {
							leftArrow.setVisible(true);
						}
					} else {
						if (leftArrow != null) {
							leftArrow.setVisible(false);
						}
					}
					levelmap(i);
					levelNumber[i].setPosition(levelMap[i].getX() + 20,
							levelMap[i].getY() + 20);

					// Marker state comes from LevelUnlocked. With LevelUnlocked 3, markers 0 and 1
					// (levels 1 and 2) get tile 1, marker 2 gets tile 0, and markers from 3 on are
					// locked with tile 2 and their numbers hidden.
					if (i < LevelUnlocked - 1) {
						levelMap[i].setCurrentTileIndex(1);
						levelNumber[i].setVisible(true);
					} else if (i == LevelUnlocked - 1) {
						levelMap[i].setCurrentTileIndex(0);
						levelNumber[i].setVisible(true);
					} else {
						levelMap[i].setCurrentTileIndex(2);
						levelNumber[i].setVisible(false);
					}

				}
			}

		});
	}


	/**
	 * Places marker i at its hand-chosen spot on the strip, offset by mapSetX and mapSetY. Markers
	 * from 9 on add 720 (800-80) or 1440 (1600-160), and more, to reach the later map images. At
	 * mapSetX 80 and mapSetY 0, marker 0 sits at (80, 328).
	 */
	public void levelmap(int i) {

		switch (i) {
		case 0:
			levelMap[0].setPosition(mapSetX + 0, mapSetY + 59 + 269);
			break;
		case 1:
			levelMap[1].setPosition(mapSetX + 84, mapSetY + 59 + 177);
			break;
		case 2:
			levelMap[2].setPosition(mapSetX + 215, mapSetY + 59 + 41);
			break;
		case 3:
			levelMap[3].setPosition(mapSetX + 227, mapSetY + 59 + 182);
			break;
		case 4:
			levelMap[4].setPosition(mapSetX + 240, mapSetY + 59 + 286);
			break;
		case 5:
			levelMap[5].setPosition(mapSetX + 339, mapSetY + 59 + 209);
			break;
		case 6:
			levelMap[6].setPosition(mapSetX + 388, mapSetY + 59 + 60);
			break;
		case 7:
			levelMap[7].setPosition(mapSetX + 551, mapSetY + 59 + 71);
			break;
		case 8:
			levelMap[8].setPosition(mapSetX + 491, mapSetY + 59 + 266);
			break;
		case 9:
			levelMap[9].setPosition(mapSetX + 800 - 80, mapSetY + 24 + 59);
			break;
		case 10:
			levelMap[10].setPosition(mapSetX + 800 - 80 + 39, mapSetY + 165);
			break;
		case 11:
			levelMap[11].setPosition(mapSetX + 800 - 80, mapSetY + 352);
			break;
		case 12:
			levelMap[12].setPosition(mapSetX + 800 - 80 + 102, mapSetY + 245);
			break;
		case 13:
			levelMap[13].setPosition(mapSetX + 800 - 80 + 189, mapSetY + 124);
			break;
		case 14:
			levelMap[14].setPosition(mapSetX + 800 - 80 + 303, mapSetY + 209);
			break;
		case 15:
			levelMap[15].setPosition(mapSetX + 800 - 80 + 418, mapSetY + 135);
			break;
		case 16:
			levelMap[16].setPosition(mapSetX + 800 - 80 + 430, mapSetY + 233);
			break;
		case 17:
			levelMap[17].setPosition(mapSetX + 800 - 80 + 353, mapSetY + 332);
			break;
		case 18:
			levelMap[18].setPosition(mapSetX + 800 - 80 + 512, mapSetY + 284);
			break;
		case 19:
			levelMap[19].setPosition(mapSetX + 800 - 80 + 528, mapSetY + 165);
			break;
		case 20:
			levelMap[20].setPosition(mapSetX + 800 - 80 + 586, mapSetY + 81);
			break;
		case 21:
			levelMap[21].setPosition(mapSetX + 1600 - 160 + 38, mapSetY + 59);
			break;
		case 22:
			levelMap[22].setPosition(mapSetX + 800 - 80 + 670, mapSetY + 172);
			break;
		case 23:
			levelMap[23].setPosition(mapSetX + 800 - 80 + 640, mapSetY + 274);
			break;
		case 24:
			levelMap[24].setPosition(mapSetX + 1600 - 160 + 15, mapSetY + 59
					+ 189);
			break;
		case 25:
			levelMap[25].setPosition(mapSetX + 1600 - 160 + 114, mapSetY + 59
					+ 77);
			break;
		case 26:
			levelMap[26].setPosition(mapSetX + 1600 - 160 + 221, mapSetY + 59
					+ 50);
			break;
		case 27:
			levelMap[27].setPosition(mapSetX + 1600 - 160 + 336, mapSetY + 59);
			break;
		case 28:
			levelMap[28].setPosition(mapSetX + 1600 - 160 + 397, mapSetY + 59
					+ 59);
			break;
		case 29:
			levelMap[29].setPosition(mapSetX + 1600 - 160 + 181, mapSetY + 59
					+ 153);
			break;
		case 30:
			levelMap[30].setPosition(mapSetX + 1600 - 160 + 82, mapSetY + 59
					+ 277);
			break;
		case 31:
			levelMap[31].setPosition(mapSetX + 1600 - 160 + 271, mapSetY + 59
					+ 239);
			break;
		case 32:
			levelMap[32].setPosition(mapSetX + 1600 - 160 + 405, mapSetY + 59
					+ 188);
			break;
		case 33:
			levelMap[33].setPosition(mapSetX + 1600 - 160 + 505, mapSetY + 59
					+ 114);
			break;
		case 34:
			levelMap[34].setPosition(mapSetX + 1600 - 160 + 589, mapSetY + 59
					+ 19);
			break;
		case 35:
			levelMap[35].setPosition(mapSetX + 1600 - 160 + 720 + 23,
					mapSetY + 59 - 30);
			break;
		case 36:
			levelMap[36].setPosition(mapSetX + 1600 - 160 + 720 + 40,
					mapSetY + 59 + 51);
			break;
		case 37:
			levelMap[37].setPosition(mapSetX + 1600 - 160 + 602,
					mapSetY + 59 + 103);
			break;
		case 38:
			levelMap[38].setPosition(mapSetX + 1600 - 160 + 622, mapSetY
					+ 228);
			break;
		case 39:
			levelMap[39].setPosition(mapSetX + 1600 - 160 + 720 + 11,
					mapSetY + 59 + 147);
			break;
		case 40:
			levelMap[40].setPosition(mapSetX + 1600 - 160 + 720 + 160,
					mapSetY + 59 + 57);
			break;
		case 41:
			levelMap[41].setPosition(mapSetX + 1600 - 160 + 720 + 272,
					mapSetY + 59 + 0);
			break;
		case 42:
			levelMap[42].setPosition(mapSetX + 1600 - 160 + 720 + 293,
					mapSetY + 59 + 83);
			break;
		case 43:
			levelMap[43].setPosition(mapSetX + 1600 - 160 + 720 + 117,
					mapSetY + 59 + 209);
			break;
		case 44:
			levelMap[44].setPosition(mapSetX + 1600 - 160 + 720 + 213,
					mapSetY + 59 + 260);
			break;
		case 45:
			levelMap[45].setPosition(mapSetX + 1600 - 160 + 720 + 300,
					mapSetY + 59 + 164);
			break;
		case 46:
			levelMap[46].setPosition(mapSetX + 1600 - 160 + 720 + 503,
					mapSetY + 59 + 214);
			break;
		case 47:
			levelMap[47].setPosition(mapSetX + 1600 - 160 + 720 + 402,
					mapSetY + 59 + 105);
			break;
		case 48:
			levelMap[48].setPosition(mapSetX + 1600 - 160 + 720 + 447,
					mapSetY + 59 + 0);
			break;
		case 49:
			levelMap[49].setPosition(mapSetX + 1600 - 160 + 720 + 652,
					mapSetY + 59 + 149);
			break;
		default:
			break;
		}
	}

	 /**
	  * Builds the game scene once. initSprite creates every game sprite; init then sets up the
	  * current level and needs gameScene to exist already; LoadScene attaches the sprites.
	  * Afterwards the update handler runs the game each frame unless the game is suspended.
	  */
	 protected void loadGameScene()
	 {
		 gameScene= new Scene(1);
		 gameScene.setOnSceneTouchListener(this);
		 
		 initSprite();
		 init();
		 // The sound toggle shows tile 0 with sound on and tile 1 with it off.
		 if(soundBool) soundSprite.setCurrentTileIndex(0);
		 else soundSprite.setCurrentTileIndex(1);
		 
		 LoadScene();
		
		 
		 gameScene.registerTouchArea(soundSprite);
		 // The pad, fire, remote and sound buttons are registered once here. The right arrow is
		 // unregistered when the map opens and registered again when a game starts or resumes.
		 gameScene.registerTouchArea(gameRightArrow);
		 gameScene.registerTouchArea(gameLeftArrow);
		 gameScene.registerTouchArea(gameDownArrow);
		 gameScene.registerTouchArea(gameUpArrow);
		 gameScene.registerTouchArea(gameFireArrow);
		 gameScene.registerTouchArea(gameRemote);
		 
		 gameScene.setTouchAreaBindingEnabled(true);
		 
		 gameScene.registerUpdateHandler(new IUpdateHandler()
		 {
			 
			public void reset()
			{
				
				
			}

			
			public void onUpdate(final float pSecondsElapsed)
			{
				if(!bsuspend)
				{
					// HUD labels come from string resources. The enemy text shows kills over
					// total, for example 1/3 after the first kill of three.
					scoreText.setText(getResources().getString(R.string.score)+":"+gameScore);
					timetext.setText(getResources().getString(R.string.Time)+gametime);
					EnNumText.setText(getResources().getString(R.string.Enemies)+(enemyCount-EnemyRemaing)+"/"+enemyCount);
					// The best score follows the running score during play too.
					if(bestscore < gameScore) bestscore=gameScore;
					if(!popUpInsBool)
					{
						// Row 0 of the board is hidden again every frame.
						for(int i=0;i < gameCol;i++) gamelayer[i][0].setVisible(false);
						// As soon as no enemies remain, the door tile shows at its cell, even if
						// the block over it was never blown up.
						if(gamelayer[doorCol][doorRow].getCurrentTileIndex() != doorTile&& EnemyRemaing <= 0)
						{
							gamelayer[doorCol][doorRow].setCurrentTileIndex(doorTile);
						}
						if(gameBg!=null) 
						{
							// If the background is narrower than the board, it is widened to cover
							// every column plus 20 pixels, at 50 pixels per row; for 18 columns
							// that is 740 by 500.
							if(gameBg.getWidth() < gameCol*TileWidth)gameBg.setSize(gameCol*TileWidth+20,gameRow*(TileHeight+10));
							gameBg.setPosition(setx,sety);
						}
						// runGame updates the game state, then drawGame positions sprites and
						// resolves outcomes from it, in that order every frame.
						runGame();
						drawGame();
						
					}
					else if(popUpInsBool)
					{
						// While the instruction pop-up is up, the game is held at startVal 1 and
						// only the pop-up is kept showing; a tap in onSceneTouchEvent releases it.
						startVal=1;
						popupANimation();
					}
				}
			}
			 
		 });
	 }


	/**
	 * Keeps the four frame images around the board. The side pieces follow column 0 and the last
	 * column. From level 11, where boards are wider than the screen and scroll, the top and bottom
	 * strips are widened or shifted depending on where the side pieces are.
	 */
	public void borderSettings()
	{
		if(level >= 11)
		{
			if(coverbgSide2!=null ) coverbgSide2.setPosition(gamelayer[gameCol][0].getX()+16,0);
			if(coverbgSide1!=null ) coverbgSide1.setPosition(gamelayer[0][0].getX()+12,0);
			
			if(coverbgSide2.getX() > CAMERA_WIDTH - TileWidth/2)
			{
				coverbgBottom.setWidth(CAMERA_WIDTH);
				coverbgTop.setWidth(CAMERA_WIDTH);
			}
			else
			{
				coverbgBottom.setPosition(-10,coverbgBottom.getY());
			}
			if(coverbgSide1.getX() < -12)
			{
				coverbgBottom.setWidth(725);
				coverbgTop.setWidth(CAMERA_WIDTH);
				coverbgBottom.setPosition(-5,coverbgBottom.getY());
				coverbgTop.setPosition(20,coverbgTop.getY());
			}
			else
			{
				coverbgBottom.setPosition(10,coverbgBottom.getY());
				coverbgTop.setPosition(33,coverbgTop.getY());
			}
			
		}
		else
		{
			if(coverbgSide2!=null ) coverbgSide2.setPosition(gamelayer[gameCol][0].getX()+16,0);
			if(coverbgSide1!=null ) coverbgSide1.setPosition(gamelayer[0][0].getX()+12,0);
			if(coverbgBottom!=null) coverbgBottom.setPosition(10,coverbgBottom.getY());
			if(coverbgTop!=null)
			{
				if(coverbgTop.getWidth()>=CAMERA_WIDTH){ coverbgTop.setPosition(33,coverbgTop.getY()); }
				else coverbgTop.setPosition(10,coverbgTop.getY());
				
			}
			
		}
	}

	/**
	 * One beat of the power-up pulse. The tile shrinks 5 pixels each way and moves 5 right and
	 * down; once it is under 35 wide or at most 35 tall, it is reset to one frame's size at its
	 * cell. From 40 by 50, one beat gives 35 by 45 and the next 30 by 40, which triggers the
	 * reset.
	 */
	public void powerUpANimation()
	{
		float animWidth = 5f;
		gamelayer[powerUpCol][powerUpRow].setWidth(gamelayer[powerUpCol][powerUpRow].getWidth() - animWidth);
		gamelayer[powerUpCol][powerUpRow].setHeight(gamelayer[powerUpCol][powerUpRow].getHeight() - animWidth);
		
		gamelayer[powerUpCol][powerUpRow].setPosition( gamelayer[powerUpCol][powerUpRow].getX() + (animWidth),gamelayer[powerUpCol][powerUpRow].getY() + (animWidth));
		
		if(gamelayer[powerUpCol][powerUpRow].getWidth() < TileWidth -5 || gamelayer[powerUpCol][powerUpRow].getHeight() <= TileHeight-5)
		{
			gamelayer[powerUpCol][powerUpRow].setWidth(gamelayer[powerUpCol][powerUpRow].getTextureRegion().getWidth()/5);
			gamelayer[powerUpCol][powerUpRow].setHeight(gamelayer[powerUpCol][powerUpRow].getTextureRegion().getHeight()/3);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol*gamelayer[0][0].getWidth(), sety+ powerUpRow*TileHeight);
		}
	}

	/**
	 * Sets each enemy's speed group from its type. Heights 61 and 52 move TileWidth/5 pixels for 5
	 * frames, heights 68 and 50 move TileWidth/10 for 10 frames, and all others TileWidth/8 for 8
	 * frames; with 40-pixel tiles each group covers 40 pixels, one cell. This overwrites the
	 * stopvalEn values that crEnImage set.
	 */
	public void enemyMoveVal()
	{
		for(int i=0;i<enemyCount;i++)
		{
			if(enemy[i].getHeight() == enemyheight[6] ||  enemy[i].getHeight() == enemyheight[7])
			{
				movevalEn[2]= TileWidth/5;
				stopvalEn[i]=5;
			}
			else if(enemy[i].getHeight() == enemyheight[0] || enemy[i].getHeight() == enemyheight[2] )
			{
				movevalEn[0]=TileWidth/10;
				stopvalEn[i]=10;
			}
			else
			{
				movevalEn[1]=TileWidth/8;
				stopvalEn[i]=8;
			}
		}
	}

	
	/**
	 * Per-frame game logic. With startVal 0 it normalises sizes and refreshes the HUD icons.
	 * Unless the level is won or lost, it then positions the board, moves the player, runs bombs
	 * and blasts, checks power-ups, and moves, steers and animates enemies. It then handles the
	 * skull, try-again and level completion. With startVal 1 it only runs the intro scroll of the
	 * wide boards from level 11.
	 */
	public void runGame()
	{
		if(startVal==0)
		{
			borderSettings();
			if(mainPlayer.getHeight() > 80 || mainPlayer.getWidth() > 80)
			{
				mainPlayer.setSize(80, 80);
			}
			// Tile size is read back from the first tile: 40 wide, and 50 tall less the 10-pixel
			// overlap, which gives 40.
			TileWidth=(int) gamelayer[0][0].getWidth();
			TileHeight=(int) (gamelayer[0][0].getHeight()-10);
			
			if(!levelDone)
			{
				if(loopCount == 0 && mainPlayer!=null)
				{
					mainPlayerHDiff = (int) (mainPlayer.getHeight() - TileHeight);
					// Between steps the player is snapped to its cell. Subtracting (80-40)/2
					// centres the 80-pixel sprite on the 40-pixel cell, and mainPlayerHDiff raises
					// it so its feet sit in the cell. At setx -20 and column 1, x is -20 + 40 - 20
					// = 0.
					if(!rightPressed && !leftPressed && !upPressed && !downPressed) mainPlayer.setPosition(setx+ charCol*TileWidth-(80-TileWidth)/2,sety+ charRow*TileHeight -mainPlayerHDiff);
				}
			}
			
			// Power-up icons animate while shown and stop when hidden. Each slot uses a different
			// frame time of 500 + 20*i ms, and slot 4 is never animated.
			for(int i=0;i< powerUpShowSprie.length;i++)
			{
				if(powerUpShowSprie[i] != null)
				{
					boolean bool=powerUpShowSprie[i].isVisible();
					boolean boolani=powerUpShowSprie[i].isAnimationRunning();
					if(bool)
					{
						
						if(!boolani && i != 4) powerUpShowSprie[i].animate((i*20)+500);
					}
					else
					{
						if(boolani)powerUpShowSprie[i].stopAnimation();
					}
					
					if(blastRadius > 1) powerUpShowSprie[1].setVisible(true);
					else powerUpShowSprie[1].setVisible(false);
					
					powerUpShowSprie[0].setVisible(true);
					
					if(BombText!=null)	
					{
						if(!BombText.isVisible()) BombText.setVisible(true);
						BombText.setText(":"+maxplaceCount);
					}
					if(remoteControl){ powerUpShowSprie[2].setVisible(true);}
					else powerUpShowSprie[2].setVisible(false);
					
					if(moveFast){ powerUpShowSprie[3].setVisible(true);}
					else powerUpShowSprie[3].setVisible(false);
					
					if(bombpass){ powerUpShowSprie[4].setVisible(true);}
					else powerUpShowSprie[4].setVisible(false);
					
					if(walkPower){ powerUpShowSprie[5].setVisible(true);}
					else powerUpShowSprie[5].setVisible(false);
					
					powerUpShowSprie[6].setVisible(false);
					
				}
			}
			
			if(!tryagainBool && !levelDone)
			{
				// Order within a frame: the cells are positioned, the player steps, bombs tick or
				// blow, power-ups are checked, and enemies heading into a bomb are stopped before
				// the enemies move.
				tilePositions();
				if(!playerDie) moveplayer();
				
				blastlogic();
				if(gamelayer != null && !playerDie)
				{
					powerUpCollision();
					
				}
				CheckMoveFalse();
				//Fire Proof Suit Fuctions
				if(FireproofSuit)
				{
					
					if(FireproofTimeAni!=null)
					{
					
						// When the suit is first seen, its bar is shown 200 pixels wide, placed
						// relative to firebombAnimation. The jacket image then covers the lower
						// half of the player every frame.
						if(!FireproofTimeAni.isVisible() )
						{
							FireproofTimeAni.setVisible(true);
							FireproofTimeFrame.setVisible(true);
							FireproofTimeFrame.setPosition(firebombAnimation.getX()-FireproofTimeFrame.getWidth()+50, 449);
							FireproofTimeAni.setPosition(FireproofTimeFrame.getX()+2, 454);
							FireproofTimeAni.setWidth(200);
						}
						if(!FireproofJacket.isVisible() ) FireproofJacket.setVisible(true);
						
						FireproofJacket.setPosition(mainPlayer.getX(),mainPlayer.getY()+mainPlayer.getHeight()/2);
						FireproofJacket.setSize(mainPlayer.getWidth(), mainPlayer.getHeight()/2);
						
						// Each second of suit time takes 5 pixels off the bar and shifts it 5 to
						// the right. From 200 pixels the bar reaches 10 or less after 38 seconds,
						// and the check below then ends the suit.
						if(FireproofSuittime > 0)
						{
							FireproofTimeAni.setWidth(FireproofTimeAni.getWidth() - 5);
							FireproofTimeAni.setPosition(FireproofTimeAni.getX()+5,454);
							FireproofSuittime=0;
						}
						
						
					}
					
				}
				else
				{
					
					FireproofSuit=false;
					if(FireproofTimeAni!=null)FireproofTimeAni.setVisible(false);
					if(FireproofTimeFrame!=null) FireproofTimeFrame.setVisible(false);
					if(FireproofJacket!=null) FireproofJacket.setVisible(false);
					FireproofSuittime=0;
				}
				
				if(FireproofSuit)
				{
					if( FireproofTimeAni.getWidth() <=10)
					{
						FireproofSuit=false;
						FireproofTimeAni.setVisible(false);
						FireproofTimeFrame.setVisible(false);
						FireproofJacket.setVisible(false);
						FireproofSuittime=0;
					}
					
					
				}
				if(gamelayer != null)
				{
					// Enemy AI. moveEnemies first picks directions. Then each visible enemy that
					// is between steps, with its aniTimeEnmy still 0 after its last step, re-plans
					// toward the player and, while a bomb is down, flees it. The 68-tall type
					// re-plans only after more than 2 ticks and the 65- and 40-tall ones after
					// more than 0; the rest re-plan every time. By those groups the flee reach
					// grows by 0, 1, 3 or 2 cells.
					moveEnemies();
					for(int i=0;i<enemyCount;i++)
					{
						if(!playerDie && !FireproofSuit)
						{
							// Contact between player and enemy is checked only while the player is
							// alive and not wearing the suit.
							playerEnemyColide(i);
							
						}
						if(enemy[i] != null && enemyLoopCount[i]==0)
						{
							if(enemy[i].isVisible())
							{
								if(aniTimeEnmy[i] <= 0)
								{
									if(enemy[i].getHeight() == enemyheight[0])
									{
										if(enemySmartTime[i] > 2)
										{
											EnemiesVsPlayer(i);
											if(firePressed)if(enemyLoopCount[i] == 0)runAwayFrmBomb(i,0);
											EnemiesVsPlayerImd(i);
											enemySmartTime[i]=0;
										}
									}
									else if(enemy[i].getHeight() == enemyheight[1] || enemy[i].getHeight() == enemyheight[3])
									{
										if(enemySmartTime[i] > 0)
										{
											EnemiesVsPlayer(i);
											if(firePressed)if(enemyLoopCount[i] == 0)runAwayFrmBomb(i,1);
											EnemiesVsPlayerImd(i);
											enemySmartTime[i]=0;
										}
									}
									else if(enemy[i].getHeight() == enemyheight[7] || enemy[i].getHeight() == enemyheight[2])
									{
										EnemiesVsPlayer(i);
										if(firePressed)runAwayFrmBomb(i,3);
										EnemiesVsPlayerImd(i);
									}
									
									else
									{
										EnemiesVsPlayer(i);
										if(firePressed)if(enemyLoopCount[i] == 0)runAwayFrmBomb(i,2);
										EnemiesVsPlayerImd(i);
									}
								}
							}
						}
					}
				}
				
				// Enemy step pacing by type, in timer ticks between steps: more than 5 for the
				// 50-tall type, more than 1 for 52, more than 2 for 61 and more than 3 for all
				// others. With enemyMoveVal's step sizes, the 52-tall type crosses a cell in 5
				// steps about 2 ticks apart, roughly half a second.
				for(int i=0;i<enemyCount;i++)
				{
					if(enemy[i] != null)
					{
						if(enemy[i].getHeight() == enemyheight[2] )
						{
							if(aniTimeEnmy[i] > 5)
							{
								moveEnAn(i);aniTimeEnmy[i]=0;
							}
						}
						else if(enemy[i].getHeight() == enemyheight[7])
						{
							if(aniTimeEnmy[i] > 1)
							{
								moveEnAn(i);aniTimeEnmy[i]=0;
							}
						}
						else if(enemy[i].getHeight() == enemyheight[6])
						{
							if(aniTimeEnmy[i] > 2)
							{
								moveEnAn(i);aniTimeEnmy[i]=0;
							}
						}
						else
						{
							if(aniTimeEnmy[i] > 3)
							{moveEnAn(i);aniTimeEnmy[i]=0;}
						}
					}
				}
				
				// Enemies that meet on one cell while heading the same way are turned apart.
				enemyEnemyCollision();
			}
			
			//Creating Skull
			int ranCol=0,ranRow=0;
			int skullgenrtn=0;
			// A new skull is tried once more than 20 ticks have passed with none showing.
			if(skullTime > 20 && skullOfs != null) {if(!skullOfs.isVisible()) {skullgenrtn=1;skullTime=0;}}
			
			if(skullOfs!=null)
			{
				if(skullgenrtn==1 && !skullOfs.isVisible())
				{
					// The skull's column is either random or the player's column, and its row
					// either random or the player's row. The candidate is dropped, and the 20-tick
					// wait restarts, unless it is outside row and column 0, on an empty cell, and
					// in neither the player's row nor the player's column.
					int[] randX={  Math.abs(random.nextInt()%(gameCol-1)),charCol};
					int[] randY={ Math.abs(random.nextInt()%(gameRow-1)),charRow};
					
					ranCol=randX[Math.abs(random.nextInt()%2)];  
					if(ranCol != charCol) ranRow=randY[Math.abs(random.nextInt()%2)]; 
					else ranRow=Math.abs(random.nextInt()%2);
					  
					skullOfsCol=ranCol;
					skullOfsRow=ranRow;
					skullOfs.setPosition(gamelayer[skullOfsCol][skullOfsRow].getX(),gamelayer[skullOfsCol][skullOfsRow].getY());
					if(!skullOfs.isVisible() && ranCol != 0 && ranRow != 0 && gamelayer[ranCol][ranRow].getCurrentTileIndex() == transparentTile) skullOfs.setVisible(true);
					if(ranCol == charCol || ranRow == charRow || ranCol ==0 || ranRow == 0 || gamelayer[ranCol][ranRow].getCurrentTileIndex() != transparentTile)
					{
						skullOfs.setVisible(false);
						skullTime=0;
					}
				}
				
				if(skullOfs.isVisible())
				{
					skullOfs.setPosition(gamelayer[skullOfsCol][skullOfsRow].getX(),gamelayer[skullOfsCol][skullOfsRow].getY());
				
					if(!skullOfs.isAnimationRunning()) skullOfs.animate(250);
					// Standing on the skull's cell kills the player; loopCount 0 starts the death
					// animation from its first frame.
					if(skullOfsCol == charCol && skullOfsRow == charRow)
					{
						if(!playerDie)
						{
							playerDie=true;
							loopCount=0;
						}
					}
				}
				// A skull lasts 200 ticks, about 10 seconds. enemyColide sets skullTime to 300
				// when a blast hits the skull's cell, so the skull disappears on the next frame.
				if(skullTime>200)
				{
					skullOfs.setVisible(false);
					if(skullOfs.isAnimationRunning()) skullOfs.stopAnimation();
					skullTime=0;
				}
				
			}
			
			// These three run even while the level is won or lost, because they are what move the
			// game on from those states.
			tryAgainCheck();
			levelDoneMth();
			congrtsani();
			
		}
		else
		{
			// intro: scroll the wide board into place before play starts
			if(mainPlayer.getHeight() > 80 || mainPlayer.getWidth() > 80) mainPlayer.setSize(80, 80);
			for(int i=0;i< powerUpShowSprie.length;i++)if(powerUpShowSprie[i] != null){if(powerUpShowSprie[i].isAnimationRunning()) powerUpShowSprie[i].stopAnimation();}
			// The intro runs only from level 11 and waits while a pop-up is up; leftPressed serves
			// as its phase flag. The board first scrolls left 5 pixels a frame until setx passes
			// -(TileWidth*(gameCol-screenCol-1)), then scrolls back right to -TileWidth/2, where
			// play starts. For 22 columns the limit is -160, so setx runs from -20 down to -165
			// and back.
			if(level >= 11 && !popUpVis)
			{
				
				if(setx >= -(TileWidth*(gameCol-screenCol-1)) && !leftPressed)
				{
					setx -=5;
					if(mainPlayer!=null)
					{
						mainPlayerHDiff = (int) (mainPlayer.getHeight() - TileHeight);
						mainPlayer.setPosition(setx+ charCol*TileWidth-(80-TileWidth)/2,sety+ charRow*TileHeight -mainPlayerHDiff);
					}
				}
				else if(setx < -(TileWidth/2))
				{
					leftPressed=true;
					setx +=5;
					if(mainPlayer!=null)
					{
						mainPlayerHDiff = (int) (mainPlayer.getHeight() - TileHeight);
						mainPlayer.setPosition(setx+ charCol*TileWidth-(80-TileWidth)/2,sety+ charRow*TileHeight -mainPlayerHDiff);
					}
				}
				else 
				{
					setx=-(TileWidth/2);
					if(mainPlayer!=null)
					{
						mainPlayerHDiff = (int) (mainPlayer.getHeight() - TileHeight);
						mainPlayer.setPosition(setx+ charCol*TileWidth-(80-TileWidth)/2,sety+ charRow*TileHeight -mainPlayerHDiff);
					}
					leftPressed=rightPressed=upPressed = downPressed=false;
					startVal=0;
				}
				
				
				borderSettings();
				
				if(!levelDone)
				{
					if(loopCount == 0 && mainPlayer!=null)
					{
						mainPlayerHDiff = (int) (mainPlayer.getHeight() - TileHeight);
						if(!rightPressed && !leftPressed && !upPressed && !downPressed) mainPlayer.setPosition(setx+ charCol*TileWidth-(80-TileWidth)/2,sety+ charRow*TileHeight -mainPlayerHDiff);
					}
				}
				
				gameBg.setPosition(setx,sety);
				tilePositions();
			}
			
		}
	}

		
		
		
		
		/**
		 * Kills the player when enemy Count overlaps it while moving into it. A left-mover in the
		 * player's row must reach the player's first third and a right-mover past its middle; up-
		 * and down-movers in its column must overlap by similar fractions. The enemy is stopped,
		 * the player switches to the region at listTR index 32 if its current sheet is at least
		 * 272 tall, and loopCount and checkTime restart for the death sequence.
		 */
		public void playerEnemyColide(int Count)
		{
		if(mainPlayer.collidesWith(enemy[Count]) && 
				enemy[Count].isVisible() && !playerDie){
			
			if(enemyLeft[Count] && enemy[Count].getX() < mainPlayer.getX()+mainPlayer.getWidth()/3 && 
					mainPlayer.getX() < enemy[Count].getX() && charRow == enemiesRow[Count]){
				
				
				enemyStop[Count] = true;
					playerDie = true;
					if(mainPlayer.getTextureRegion().getHeight() >= 272){
						TiledTextureRegion tiledTextureRegion = listTR.get(32);
					      setPlayerRegion(tiledTextureRegion);
					      mainPlayer.setCurrentTileIndex(0);
					      }
					loopCount = 0;
					checkTime = 0;
				
				
			}
			else if(enemyRight[Count] && (enemy[Count].getX() + enemy[Count].getWidth()) > (mainPlayer.getX()+mainPlayer.getWidth()/2) && 
					mainPlayer.getX() > enemy[Count].getX() && charRow == enemiesRow[Count]){
			
				
				enemyStop[Count] = true;
				playerDie = true;
					
					
					
					if(mainPlayer.getTextureRegion().getHeight() >= 272){
						TiledTextureRegion tiledTextureRegion = listTR.get(32);
					      setPlayerRegion(tiledTextureRegion);
					      mainPlayer.setCurrentTileIndex(0);
					      }
					
					
					loopCount = 0;
					checkTime = 0;
					
					
			}
			else if(enemyUp[Count] && (enemy[Count].getY() + enemy[Count].getHeight()*2/3) 
					< (mainPlayer.getY()+mainPlayer.getHeight()) && 
					mainPlayer.getY() < enemy[Count].getY() && charCol == enemiesCol[Count]){
				
				
				enemyStop[Count] = true;
				playerDie = true;
				
					if(mainPlayer.getTextureRegion().getHeight() >= 272){
						TiledTextureRegion tiledTextureRegion = listTR.get(32);
					      setPlayerRegion(tiledTextureRegion);
					      mainPlayer.setCurrentTileIndex(0);
					      }
					loopCount = 0;
					checkTime = 0;
				
				
			}
			else if(enemyDown[Count] && (enemy[Count].getY() + enemy[Count].getHeight()) > 
					(mainPlayer.getY()+mainPlayerHDiff+mainPlayer.getHeight()/3) && 
					mainPlayer.getY() > enemy[Count].getY() && charCol == enemiesCol[Count]){
				
				
				enemyStop[Count] = true;
				playerDie = true;
					
					
					if(mainPlayer.getTextureRegion().getHeight() >= 272){
						TiledTextureRegion tiledTextureRegion = listTR.get(32);
					     setPlayerRegion(tiledTextureRegion);
					     mainPlayer.setCurrentTileIndex(0);
					      }
					
					loopCount = 0;
					checkTime = 0;
					
					
			}
		}
	}

	
	
		
	
	
		public void StrongEnemyAttack(){
			
			
			for(int Count = 0; Count < enemyCount; Count++){
				if(enemy[Count].getHeight() == enemyheight[7]){
					
					if(charCol == enemiesCol[Count]){
						for(int i=1; i<3; i++){
							
							if(charRow < enemiesRow[Count]){
								
								if((enemiesRow[Count] - i) >= 0 && 
										(gamelayer[enemiesCol[Count]][(enemiesRow[Count] - i)].getCurrentTileIndex()
										> solidtile)){
									enemyBombUp = true;
									enemyBomStopCol = charCol;
									enemyBomStopRow = (enemiesRow[Count] - i);
								}
							}
							else{
								
								if(((enemiesRow[Count] + i) < gameRow + 1) && 
										(gamelayer[enemiesCol[Count]][enemiesRow[Count]+i].getCurrentTileIndex() 
												> solidtile)){
									enemyBombDown = true;
									enemyBomStopCol = charCol;
									enemyBomStopRow = (enemiesRow[Count] + i);
								}
							}
						}
					}
					else if(charRow == enemiesRow[Count]){
						
					}
				}
			}
		}

		/**
		 * Handles the end of a won level. The congratulations box grows 8 pixels wider and 3
		 * taller per frame until it reaches its image size, staying centred on screen. Below level
		 * 50, once checkTime passes 50 ticks (about 2.5 s) and the completion sound has finished,
		 * the next level is loaded. At level 50, once the box is full size, the end of the game is
		 * recorded and the menu opens.
		 */
		public void levelDoneMth(){
			
			if(congrtsbg.isVisible()){
				
				if(congrtsbg.getWidth() < congrtsbg.getTextureRegion().getWidth())
					congrtsbg.setWidth(congrtsbg.getWidth()+8);
				if(congrtsbg.getHeight() < congrtsbg.getTextureRegion().getHeight())
					congrtsbg.setHeight(congrtsbg.getHeight()+3);
				
				if(congrtsbg.getWidth() > congrtsbg.getTextureRegion().getWidth())
					congrtsbg.setWidth(congrtsbg.getTextureRegion().getWidth());
				if(congrtsbg.getHeight() > congrtsbg.getTextureRegion().getHeight())
					congrtsbg.setHeight(congrtsbg.getTextureRegion().getHeight());
				
				congrtsbg.setPosition(360-congrtsbg.getWidth()/2, 240-congrtsbg.getHeight()/2);
			}
			
			if(levelDone && level<50 && checkTime>50 && !levelCompSound.isPlaying())
				
			{
				box3.setVisible(false);
				levelCompMusicStop();
			level =level+1;
			
			// The three checks share one condition, so their order matters. The power-up flag and
			// the time bonus apply only to a level reached for the first time, and the third check
			// raises LevelUnlocked, which would make the first two fail if it ran before them. The
			// bonus is 10 points per second left, so 95 seconds gives 950.
			if(LevelUnlocked < level)
			powerUpVis = false;
				
			if(LevelUnlocked < level)
			gameScore+=(gametime*10);
				
			if(LevelUnlocked < level)
				LevelUnlocked = level;
			
			checkTime = 0;
			// The score is saved, and the old level's sprites are detached before init replaces
			// some of them; the ad is shown before the new level's sprites are attached.
			saveGameScore();
			sceneRemove();
			init();
			
			this.cb.showInterstitial();
			
			LoadScene();
			}
			if(levelDone && level>=50 && checkTime>50 && !levelCompSound.isPlaying() &&
					congrtsbg.getWidth() >= congrtsbg.getTextureRegion().getWidth() && 
					congrtsbg.getHeight() >= congrtsbg.getTextureRegion().getHeight())
			{
			timerCancel();

			
			checkTime = 0;

			// 51 is stored as LevelCount; ReadGamedata keeps it but caps level at 50 when it reads
			// it back.
			LevelUnlocked = 51;
			
			SharedPreferences.Editor prefsEditor = myPrefs.edit();
			prefsEditor.remove("LevelCount");
			prefsEditor.putString("LevelCount", "51");
			prefsEditor.commit();
			
			
			this.menuScene.reset();
			continueSprite.setVisible(false);
			sparkSprite.setVisible(false);
			backVal = 0;
			mEngine.setScene(menuScene);
			
			}
		}

		
		/**
		 * Advances an enemy's walk frame within the four-frame range for its direction: left 8-11,
		 * right 12-15, up 4-7, down 0-3. The 52-tall type instead uses 4-7 for right and 12-15 for
		 * up. A frame outside the range restarts at the range's first frame.
		 */
		public void enemyAnimation(int Count){
			
			
			if(enemy[Count].isVisible() && !enemyStop[Count]){
			if(enemyLeft[Count]){
				if(enemy[Count].getCurrentTileIndex() >= 8 && enemy[Count].getCurrentTileIndex() < 11)
				enemy[Count].nextTile();
				else
				enemy[Count].setCurrentTileIndex(8);
			}
			else if(enemyRight[Count]){
				
				
				if(enemy[Count].getHeight() != enemyheight[7])
				{
					if(enemy[Count].getCurrentTileIndex() >= 12 && 
							enemy[Count].getCurrentTileIndex() < 15)
					enemy[Count].nextTile();
					else
					enemy[Count].setCurrentTileIndex(12);
				}
				else
				{
					if(enemy[Count].getCurrentTileIndex() >= 4 && 
							enemy[Count].getCurrentTileIndex() < 7)
					enemy[Count].nextTile();
					else
					enemy[Count].setCurrentTileIndex(4);
				}
				
			}
			else if(enemyUp[Count]){
				
				if(enemy[Count].getHeight() != enemyheight[7])
				{
					if(enemy[Count].getCurrentTileIndex() >= 4 && 
							enemy[Count].getCurrentTileIndex() < 7)
					enemy[Count].nextTile();
					else
					enemy[Count].setCurrentTileIndex(4);
				}
				else
				{
					if(enemy[Count].getCurrentTileIndex() >= 12 && 
							enemy[Count].getCurrentTileIndex() < 15)
					enemy[Count].nextTile();
					else
					enemy[Count].setCurrentTileIndex(12);
				}
				
			}
			else if(enemyDown[Count])
				
			{if(enemy[Count].getCurrentTileIndex() >= 0 && 
					enemy[Count].getCurrentTileIndex() < 3)
			enemy[Count].nextTile();
			else
			enemy[Count].setCurrentTileIndex(0);
			}
				
			}
			
		}

		
		/**
		 * About one second after a lost attempt, when checkTime passes 20, this drops bomb pass,
		 * the suit, block pass and remote control, then rebuilds the level with sceneRemove, init
		 * and LoadScene, in that order. Lives go back to 3 unless the clock ran out with lives
		 * remaining; init also raises lives below 3 back to 3.
		 */
		public void tryAgainCheck(){                              //Method Of TryAgain
			
			if(tryagainBool && checkTime > 20){
				bombpass = false;
				FireproofSuit = false;
				walkPower = false;
				remoteControl = false;
				if(gametime > 0 || life <= 0)
					life = 3;
				checkTime = 0;
				sceneRemove();
				init();
				LoadScene();
			}
		}

		
		/**
		 *  Chooses a movement direction (Left, Right, Up or Down) for each visible enemy
		 *  that is not in the middle of a step
		 */
		public void moveEnemies(){
			
			
		
			// For enemies between steps, keeps the current direction while the cell ahead stays
			// open; otherwise it tries left, right, up and down in that order. A cell is open when
			// its tile index is above bombTile, or when it is breakable and the enemy is one of
			// the 52-, 75- or 61-tall types. An enemy blocked on all four sides is left with no
			// direction.
			for(int Count = 0; Count < enemyCount; Count++){
				
				if(enemy[Count].isVisible()){
					if(enemyLoopCount[Count] == 0)
					{
						if(enemyRight[Count] || enemyUp[Count] || enemyDown[Count]){
						
						}
						else{
						    // Left is tested only when no other direction is set; each block below
						    // follows the same pattern, so every direction gets its turn in order.
						    if(enemiesCol[Count] - 1 >= 0 && (gamelayer[enemiesCol[Count]-1][enemiesRow[Count]].getCurrentTileIndex()
						    		> bombTile || (gamelayer[enemiesCol[Count]-1][enemiesRow[Count]].getCurrentTileIndex() == breakTile &&
									(enemy[Count].getHeight() == enemyheight[7] || enemy[Count].getHeight() == enemyheight[4] ||
									enemy[Count].getHeight() == enemyheight[6])))
							)
								{
								enemyLeft[Count] = true;
								enemyLoopCount[Count] = 0;
								
								}
							else
								enemyLeft[Count] = false;	
						}
						if(enemyLeft[Count] || enemyUp[Count] || enemyDown[Count]){
							
						}
						else{
					    if(enemiesCol[Count]+1<gameCol && (gamelayer[enemiesCol[Count]+1][enemiesRow[Count]].getCurrentTileIndex() 
					    		> bombTile || (gamelayer[enemiesCol[Count]+1][enemiesRow[Count]].getCurrentTileIndex() == breakTile &&
							    		(enemy[Count].getHeight() == enemyheight[7] || enemy[Count].getHeight() == enemyheight[4]||
								    	enemy[Count].getHeight() == enemyheight[6]))))
								{
								enemyRight[Count] = true;
								enemyLoopCount[Count] = 0;
					    		}
							else
								enemyRight[Count] = false;
						}
						if(enemyRight[Count] || enemyLeft[Count] || enemyDown[Count]){
							
						}
						else{
					    if((enemiesRow[Count]-1)>=0 && (gamelayer[enemiesCol[Count]][enemiesRow[Count]-1].getCurrentTileIndex() 
					    				> bombTile|| (gamelayer[enemiesCol[Count]][enemiesRow[Count]-1].getCurrentTileIndex() == breakTile &&
								    	(enemy[Count].getHeight() == enemyheight[7] || enemy[Count].getHeight() == enemyheight[6]||
									    enemy[Count].getHeight() == enemyheight[4]))))
								{
								enemyUp[Count] = true;
								enemyLoopCount[Count] = 0;
								
								}
							else
								enemyUp[Count] = false;
						}
						if(enemyRight[Count] || enemyUp[Count] || enemyLeft[Count]){
							
						}
						else{
					    if((enemiesRow[Count]+1)<(gameRow+1) && 
					    		(gamelayer[enemiesCol[Count]][enemiesRow[Count]+1].getCurrentTileIndex() 
					    				> bombTile || (gamelayer[enemiesCol[Count]][enemiesRow[Count]+1].getCurrentTileIndex() == breakTile &&
								    	(enemy[Count].getHeight() == enemyheight[7] || enemy[Count].getHeight() == enemyheight[4]||
									enemy[Count].getHeight() == enemyheight[6]))))
								{
								enemyDown[Count] = true;
								enemyLoopCount[Count] = 0;
								
								}
							else
								enemyDown[Count] = false;
						}
					 
					}
					
				}
			}
		}

		
		
		/**
		 * This Method moves the enemy in its selected direction and animates it
		 * @param Count index of the enemy
		 */
		public void moveEnAn(int Count){
			
			
			
			// Refreshes speeds, advances the walk frame and moves the pixel position by the type's
			// speed; once enemyLoopCount reaches the enemy's stopvalEn, its cell changes by one.
			// For the 68-tall type, 10 frames of 4 pixels carry it 40 pixels into the next cell.
			if(enemy[Count].isVisible() && !enemyStop[Count]){
				
				
				enemyMoveVal();
				
				enemyAnimation(Count);
				
				
				if(enemyLeft[Count]){
					enemyLoopCount[Count]++;
					if(enemy[Count].getHeight() == enemyheight[6] || 
					enemy[Count].getHeight() == enemyheight[7]){
					enemiesPosX[Count]-=movevalEn[2];
					}
					else if(enemy[Count].getHeight() == enemyheight[0] 
				   			|| enemy[Count].getHeight() == enemyheight[2]){
						
					enemiesPosX[Count]-=movevalEn[0];
				    }
					else
					enemiesPosX[Count]-=movevalEn[1];
					if(enemyLoopCount[Count] >= stopvalEn[Count])
						--enemiesCol[Count];
					
					
				}
				else if(enemyRight[Count]){
					enemyLoopCount[Count]++;
					if(enemy[Count].getHeight() == enemyheight[6] || 
							enemy[Count].getHeight() == enemyheight[7]){
						enemiesPosX[Count]+=movevalEn[2];
					}
					else if(enemy[Count].getHeight() == enemyheight[0] 
							|| enemy[Count].getHeight() == enemyheight[2]){
						enemiesPosX[Count]+=movevalEn[0];
					}
					else
						enemiesPosX[Count]+=movevalEn[1];
				
					if(enemyLoopCount[Count] >= stopvalEn[Count])
						++enemiesCol[Count];
					
					
				}
				else if(enemyUp[Count]){
					enemyLoopCount[Count]++;
					
					if(enemy[Count].getHeight() == enemyheight[6] || 
							enemy[Count].getHeight() == enemyheight[7]){
						enemiesPosY[Count]-=movevalEn[2];
					}
					else if(enemy[Count].getHeight() == enemyheight[0] 
							|| enemy[Count].getHeight() == enemyheight[2]){
						enemiesPosY[Count]-=movevalEn[0];
					}
					else
						enemiesPosY[Count]-=movevalEn[1];
					if(enemyLoopCount[Count] >= stopvalEn[Count])
						--enemiesRow[Count];
					
					
				}
				else if(enemyDown[Count]){
					enemyLoopCount[Count]++;
					
					if(enemy[Count].getHeight() == enemyheight[6] || 
							enemy[Count].getHeight() == enemyheight[7]){
						enemiesPosY[Count]+=movevalEn[2];
					}
					else if(enemy[Count].getHeight() == enemyheight[0] 
							|| enemy[Count].getHeight() == enemyheight[2]){
						enemiesPosY[Count]+=movevalEn[0];
					}
					else
						enemiesPosY[Count]+=movevalEn[1];
					
					
					if(enemyLoopCount[Count] >= stopvalEn[Count])
						++enemiesRow[Count];
					
					
				}
			}
			// At a cell boundary the step counter restarts. Directions are cleared only while
			// blastTime has reached blastval; otherwise the enemy keeps its heading and
			// moveEnemies checks the way ahead again.
			if(enemyLoopCount[Count] >= stopvalEn[Count]){
				
				if(blastTime >= blastval)
					enemyDown[Count] = enemyUp[Count] = enemyRight[Count] = enemyLeft[Count] = false;	
				
				enemyLoopCount[Count] = 0;
				
			}
			}


	/**
	 * For each placed bomb j in 0..maxplaceCount-1, picks a flee direction for enemy k when the
	 * bomb is within reach; extraReach widens the per-enemy stop distances. Later bombs can
	 * overwrite the direction set for earlier ones, and enemyVsBomb stays true once any bomb is
	 * near.
	 */
	public void runAwayFrmBomb(int k, int extraReach) {
        //Enemy running away from bombs
			for (int j=0; j<maxplaceCount; j++) {
				// Same row: the bomb is to the left within colUpStop+extraReach columns, or to the
				// right within coldownStop+extraReach. With bomb col 5, colUpStop 2 and extraReach
				// 1, enemies in cols 6 to 8 qualify.
				if (pbombRow[j]==enemiesRow[k] && ((pbombCol[j]<enemiesCol[k] && (pbombCol[j]+(colUpStop[k]+extraReach))>=enemiesCol[k])||
						(pbombCol[j]>enemiesCol[k] && (pbombCol[j]-(coldownStop[k]+extraReach))<=enemiesCol[k]))) {

					// The enemy first tries to leave the bomb's row, up and then down; only if
					// both are blocked does it run along the row away from the bomb. Each chosen
					// direction snaps the pixel position to the cell, so the new step starts
					// aligned.
					enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
					runEnemyUp(k);
					runEnemyDown(k);
					if (!enemyLeft[k] && !enemyUp[k] && !enemyDown[k] && !enemyRight[k]) {
						if (enemiesCol[k]>pbombCol[j] && enemiesCol[k]+1<gameCol ) {
							if (gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()>bombTile  ||
									(gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
								enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=true; enemyLeft[k]=false;
								enemyLoopCount[k]=0; 
								enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
								enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
							}  
						}
						else if (enemiesCol[k]<pbombCol[j] && enemiesCol[k]-1>=0 && 
								( gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()>bombTile  ||
										(gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) ) {
							enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=true;
							enemyLoopCount[k]=0;
							enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
							enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
						}
					}
					enemyVsBomb[k]=true;
				}
				// Enemy is in the same column as the bomb
				else if (pbombCol[j]==enemiesCol[k] && 
						((pbombRow[j]<enemiesRow[k] && (pbombRow[j]+(rowUpStop[k]+extraReach))>=enemiesRow[k])||
								(pbombRow[j]>enemiesRow[k] && (pbombRow[j]-(rowdownStop[k]+extraReach))<=enemiesRow[k]))) {

					// Same approach along the column: first left or right out of it, and only if
					// both are blocked, further along the column away from the bomb.
					enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
					runEnemyLeft(k);
					runEnemyRight(k);
					if (!enemyLeft[k] && !enemyUp[k] && !enemyDown[k] && !enemyRight[k]) {
						if (enemiesRow[k]>pbombRow[j] && enemiesRow[k]+1<gameRow+1 ) {
							if (gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()>bombTile  || 
									(gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
								enemyUp[k]=false; enemyDown[k]=true; enemyRight[k]=false; enemyLeft[k]=false;
								enemyLoopCount[k]=0;
								enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
								enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
							}
						}
						else  if (enemiesRow[k]<pbombRow[j] && enemiesRow[k]-1>=0 && 
								((gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()>bombTile) || 
								(gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6])))) ) {
							enemyUp[k]=true; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
							enemyLoopCount[k]=0;
							enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
							enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
						}
					}
					enemyVsBomb[k]=true;
				}
				//Enemy is right of or below the bomb
				else if ((pbombCol[j]+1==enemiesCol[k] && pbombRow[j]+(rowUpStop[k]+extraReach)>=enemiesRow[k] && pbombRow[j]<=enemiesRow[k])||
						(pbombRow[j]+1==enemiesRow[k] && pbombCol[j]+(colUpStop[k]+extraReach)>=enemiesCol[k] && pbombCol[j]<=enemiesCol[k])) {
					if ( enemyUp[k] || enemyLeft[k] ) {
						enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
					}
					runEnemyRight(k);
					runEnemyDown(k);
					enemyVsBomb[k]=true;
				}
				// Enemy is right of the bomb, at or above its row
				else  if (pbombCol[j]+1==enemiesCol[k] && pbombRow[j]-(rowdownStop[k]+extraReach)<=enemiesRow[k] && pbombRow[j]>=enemiesRow[k]) {
					if (enemyDown[k] || enemyLeft[k] ) {
						enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
					}
					runEnemyRight(k);
					runEnemyUp(k); 
					enemyVsBomb[k]=true;
				}
				else if (pbombRow[j]+1==enemiesRow[k] && pbombCol[j]-(coldownStop[k]+extraReach)<=enemiesCol[k] && pbombCol[j]>=enemiesCol[k]) {
					// This case is an enemy one row below the bomb, at or to the left of its
					// column within reach; it flees left or down.
					if ( enemyUp[k] || enemyRight[k]) {
						enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
					}
					runEnemyLeft(k);
					runEnemyDown(k);
					enemyVsBomb[k]=true;
				}
				else if ((pbombCol[j]-1==enemiesCol[k] && pbombRow[j]-(rowdownStop[k]+extraReach)<=enemiesRow[k] && pbombRow[j]>=enemiesRow[k])||
						(pbombRow[j]-1==enemiesRow[k] && pbombCol[j]-(coldownStop[k]+extraReach)<=enemiesCol[k] && pbombCol[j]>=enemiesCol[k])) {
					// This case is an enemy one column left of the bomb at or above its row, or
					// one row above the bomb at or left of its column; it flees left or up.
					if ( enemyDown[k] || enemyRight[k]) {
						enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
					}
					runEnemyLeft(k);
					runEnemyUp(k);
					enemyVsBomb[k]=true;
				}
			} }

	// Start moving up if the tile above can be entered
	public void runEnemyUp(int k){ if ((!enemyLeft[k] && !enemyRight[k] && !enemyDown[k])){
        if (enemiesRow[k]-1>=0 && ((gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()>bombTile) || (gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))))  ) {
            enemyUp[k]=true;
            enemyLoopCount[k]=0;
            enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
            enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
        } else enemyUp[k]=false;
    } }
 
	/**
	 * Starts moving down when no other direction is set and the cell below is open by the usual
	 * rule.
	 */
	public void runEnemyDown(int k){ if (!enemyUp[k] && (!enemyLeft[k] && !enemyRight[k])){
        if (enemiesRow[k]+1<gameRow+1 && ((gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()>bombTile ) || (gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6])))) ) {
            enemyDown[k]=true;
            enemyLoopCount[k]=0;
            enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
            enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
        } else enemyDown[k]=false;
    } }
  
	/**
	 * Starts moving left when no other direction is set and the cell to the left is open. The stop
	 * flag is cleared in every case, so a stopped enemy can move again.
	 */
	public void runEnemyLeft(int k) {    if (!enemyRight[k] && !enemyUp[k] && !enemyDown[k]) {
        if (enemiesCol[k]-1>=0 && ((gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()>bombTile)
                || (gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()==breakTile && (enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4] || enemy[k].getHeight()==enemyheight[6]))) ) {

            enemyLeft[k]=true;
            enemyLoopCount[k]=0;
            enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
            enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
        } else enemyLeft[k]=false;
    } enemyStop[k]=false; }

	/**
	 * Mirror of runEnemyLeft for the cell to the right, and it also clears the stop flag.
	 */
	public void runEnemyRight(int k){  if (!enemyLeft[k] && !enemyUp[k] && !enemyDown[k]) {
        if (enemiesCol[k]+1<gameCol && ((gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()>bombTile) || (gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6])))) ) {
            enemyRight[k]=true;
            enemyLoopCount[k]=0;
            enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
            enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
        } else enemyRight[k]=false;
    } enemyStop[k]=false;}

	public void EnemiesVsPlayer(int k) {//steer the enemy towards the player when they share a row or column
		// In the player's row the enemy turns toward the player if the next cell that way is open;
		// in the player's column it does the same vertically. Ties, such as standing on the
		// player's cell, prefer left and up. If the way is closed, the direction is left as it
		// was.
		if (enemiesRow[k]==charRow) {
            if (enemiesCol[k]>=charCol && enemiesCol[k]-1>=0) {
                if ((gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()>bombTile)
                        || (gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=true;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                }
            } else if (enemiesCol[k]<=charCol && enemiesCol[k]+1<gameCol) {
                if ((gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()>bombTile)
                        || (gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=true; enemyLeft[k]=false;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                } }
        } else if (enemiesCol[k]==charCol) {
            if (enemiesRow[k]>=charRow && enemiesRow[k]-1>=0) {
                if ((gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()>bombTile)
                        || (gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=true; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                }
            } else if (enemiesRow[k]<=charRow && enemiesRow[k]+1<gameRow+1) {
                if ((gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()>bombTile) || (gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=false; enemyDown[k]=true; enemyRight[k]=false; enemyLeft[k]=false;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                }
            } } }
 
	/**
	 * Like EnemiesVsPlayer, but acts only when the enemy is in the cell next to the player, so it
	 * steps straight into the player's cell.
	 */
	public void EnemiesVsPlayerImd(int k){
        if (enemiesRow[k]==charRow) {
            if (enemiesCol[k]>charCol && enemiesCol[k]-1==charCol) {
                if ((gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()>bombTile)
                        || (gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=true;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                }
            } else if (enemiesCol[k]<charCol && enemiesCol[k]+1==charCol) {
                if ((gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()>bombTile)
                        || (gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=false; enemyDown[k]=false; enemyRight[k]=true; enemyLeft[k]=false;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                } }
        } else if (enemiesCol[k]==charCol) {
            if (enemiesRow[k]>charRow && enemiesRow[k]-1==charRow) {
                //if this block is not bomb
                if ((gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()>bombTile)
                        || (gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=true; enemyDown[k]=false; enemyRight[k]=false; enemyLeft[k]=false;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                }
            } else if (enemiesRow[k]<charRow && enemiesRow[k]+1==charRow) {
                if ((gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()>bombTile)
                        || (gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()==breakTile && ((enemy[k].getHeight()==enemyheight[7] || enemy[k].getHeight()==enemyheight[4]  || enemy[k].getHeight()==enemyheight[6]))) ) {
                    enemyUp[k]=false; enemyDown[k]=true; enemyRight[k]=false; enemyLeft[k]=false;
                    enemyLoopCount[k]=0;
                    enemiesPosX[k]=setx+enemiesCol[k]*TileWidth;
                    enemiesPosY[k]=sety+enemiesRow[k]*TileHeight;
                } } } }

	/**
	 * Stops any moving enemy whose next cell now holds a bomb; moveEnemies picks a new way on a
	 * later frame.
	 */
	public void CheckMoveFalse () {
        for (int k=0; k<enemyCount; k++) {
            if (enemy[k].isVisible()) {
                if (enemyLeft[k]) { //Left
                    //if there is a bomb ahead of the enemy
                    if (enemiesCol[k]-1>=0 && gamelayer[enemiesCol[k]-1][enemiesRow[k]].getCurrentTileIndex()==bombTile) {
                        enemyLeft[k]=false;
                        enemyLoopCount[k]=0;
                    }
                }
                else if (enemyRight[k]) {//Right
                    //if there is a bomb ahead of the enemy
                    if (enemiesCol[k]+1<gameCol && gamelayer[enemiesCol[k]+1][enemiesRow[k]].getCurrentTileIndex()==bombTile){
                        enemyRight[k]=false;
                        enemyLoopCount[k]=0;
                    }
                }
                else if (enemyUp[k]) {//Up
                    if (enemiesRow[k]-1>=0 && gamelayer[enemiesCol[k]][enemiesRow[k]-1].getCurrentTileIndex()==bombTile){
                        enemyUp[k]=false;
                        enemyLoopCount[k]=0;
                    }
                }
                else if (enemyDown[k]) {//down
                    if (enemiesRow[k]+1 <gameRow+1 &&  gamelayer[enemiesCol[k]][enemiesRow[k]+1].getCurrentTileIndex()==bombTile) {
                        enemyDown[k]=false;
                        enemyLoopCount[k]=0;
                    }
                } } } }



  //for enemy check with blast
    public void enemyColide(int blastCol,int blastRow) {
    // for skull Power-Up
    	if(skullOfsCol == blastCol && skullOfsRow == blastRow){
  		 // A blast on the skull's cell pushes skullTime past 200, so runGame hides the skull on
  		 // the next frame.
  		 skullTime = 300;
  	 }
   
    	 // Scores each enemy on the blasted cell once, by height in enemyheight order: 100, 200,
    	 // 400, 800, 1000, 2000, 4000 or 8000 points. Hiding the enemy makes later blast frames
    	 // skip it. The score pop-up appears at that enemy's position.
    	 for(int i=0;i<enemyCount;i++){
    		 if(blastCol == enemiesCol[i] && blastRow == enemiesRow[i]){
 				if(enemy[i]!=null && enemy[i].isVisible()){
 					if(enemy[i].getHeight() == enemyheight[0]){
 						gameScore+=100;
 						scoreVal = 100;
 					}else if(enemy[i].getHeight() == enemyheight[1]){
 						gameScore+=200;
 						scoreVal = 200;
 					}else if(enemy[i].getHeight() == enemyheight[2]){
 						gameScore+=400;
 						scoreVal = 400;
 					}else if(enemy[i].getHeight() == enemyheight[3]){
 						gameScore+=800;
 						scoreVal = 800;
 					}else if(enemy[i].getHeight() == enemyheight[4]){
 						gameScore+=1000;
 						scoreVal = 1000;
 					}else if(enemy[i].getHeight() == enemyheight[5]){
 						gameScore+=2000;
 						scoreVal = 2000;
 					}else if(enemy[i].getHeight() == enemyheight[6]){
 						gameScore+=4000;
 						scoreVal = 4000;
 					}else if(enemy[i].getHeight() == enemyheight[7]){
 						gameScore+=8000;
 						scoreVal = 8000;
 					}
 				
 				scoreEnVal=i;
 			  	scorePopUp=true;
 			  	
 			  	 
 			    EnemyRemaing--;
 				enemy[i].setVisible(false);
     		 }
    	 	}
    	 } 
      }

       
    
  //for player check with blast
    public void playerColide(int blastCol,int blastRow){
 	   // The player dies when a blast frame below 5 covers its cell, unless the suit is on;
 	   // playerDie is only set if not already set, so the death isn't started twice.
 	   if(blastCol == charCol && blastRow == charRow && (!FireproofSuit)){
 		  if (framesval>=0 && framesval<5) {  
            if(!playerDie){
 			   playerDie=true;
 			   loopCount=0;
 			}
 		   }
 	   }
      }

    
    
   //for game screen 
    public void drawGame(){
    	// Draws and resolves the frame. While the level is neither won nor lost, it places enemy
    	// sprites and handles the time-out, door entry, power-up pulse, pop-ups and the death and
    	// respawn sequence. After that come the door animation, the level-complete or final
    	// screen, and the try-again screen.
    	if (!levelDone && !tryagainBool) {
    		if(remoteControl){
            	gameRemote.setVisible(true);
            }else{
            	gameRemote.setVisible(false);
            }
    	for (int i = 0; i < enemyCount; i++) {
        	if (enemy[i] != null) {
	 		if (enemyLoopCount[i]==0 || startVal == 1) {
	 			// Between steps an enemy is drawn from its cell. x centres the sprite by half its
	 			// height, and the 65-, 68- and 75-tall types sit 10 pixels further right; y is
	 			// lifted so the sprite's bottom lines up with the row. A 50-tall enemy in column 3
	 			// at setx -20 gets x = -20 + 120 + (20 - 25) = 95.
	 			enemiesPosX[i] = (int) (setx + (enemiesCol[i]*TileWidth) + (((TileWidth/2) - enemy[i].getHeight()/2.0f)));
	 		    if(enemy[i].getHeight() == enemyheight[1] || enemy[i].getHeight() == enemyheight[0] || enemy[i].getHeight() == enemyheight[4]){
	 		    	 enemiesPosX[i] = (int) (setx+ (enemiesCol[i]*TileWidth) + (((TileWidth/2) - enemy[i].getHeight()/2.0f)+10));
	 		    }
	 	enemiesPosY[i] = sety + enemiesRow[i]*TileHeight;            
	 		}
	         enemy[i].setPosition(enemiesPosX[i], enemiesPosY[i]-(enemy[i].getHeight()-TileHeight));
        		 }
             }
        		 
        	 	// On time-out a life is taken and the try-again state begins. checkScore first
        	 	// lowers gameScore to the last saved GameScore, dropping points earned since that
        	 	// save, and the result is then saved.
        	 	if (gametime<=0 && (!tryagainBool)) {
        	 		bigBlastMusicStop();
        	 		smallBlastMusicStop();
 	 				tryagainMusicPlay();
 				checkScore();
               saveGameScore();
            if(life>0){
               life--;
               }
               tryagainBool=true;
               checkTime=0;
        	 		}
        	 	
        	 	if (tryagainBool && !levelDone) {
        	 		}
        	 	
        	 	// The door works only once every enemy is gone. Standing still on the door cell
        	 	// (idle frame 0) enters it. Walking into it counts once the player has moved past
        	 	// the door's halfway point in the direction of travel.
        	 	if (EnemyRemaing <=0 && !levelDone) {
				// for door Present
				if (gamelayer[doorCol][doorRow].getCurrentTileIndex() == doorTile && doorCol == charCol && doorRow == charRow
            				 && mainPlayer.getCurrentTileIndex()==0){
            			levelDone = true;
            			checkTime = 0;
            			 
            			 
            		 }else if(gamelayer[doorCol][doorRow].getCurrentTileIndex() == doorTile && mainPlayer.collidesWith(gamelayer[doorCol][doorRow])
            				 && mainPlayer.getCurrentTileIndex()>1 ){
            			 
            			if((leftPressed && ((mainPlayer.getX()+mainPlayer.getWidth()>gamelayer[doorCol][doorRow].getX()+(gamelayer[doorCol][doorRow].getWidth()/2.0f)) && mainPlayer.getX()<gamelayer[doorCol][doorRow].getX()) && charRow == doorRow) || (rightPressed && (((gamelayer[doorCol][doorRow].getX()+gamelayer[doorCol][doorRow].getWidth())>(mainPlayer.getX()+(mainPlayer.getWidth()/2.0f))) && mainPlayer.getX()>gamelayer[doorCol][doorRow].getX()) && charRow == doorRow)
            				|| (upPressed && ((gamelayer[doorCol][doorRow].getY()+gamelayer[doorCol][doorRow].getHeight()/2.0f<mainPlayer.getY()+mainPlayer.getHeight()) && mainPlayer.getY()<gamelayer[doorCol][doorRow].getY())&& charCol==doorCol) ||
            				(downPressed && (((gamelayer[doorCol][doorRow].getY()+gamelayer[doorCol][doorRow].getHeight())>(mainPlayer.getY()+mainPlayerHDiff) && mainPlayer.getY()>gamelayer[doorCol][doorRow].getY())&& charCol==doorCol)) ){		
            			
            			 levelDone = true;
            			 checkTime = 0;
            		 }
            		 }
				    
                 // On entry the player becomes the door-animation sheet placed at the door. This
                 // runs once, because the enclosing block requires !levelDone.
                 if (levelDone) {
					TiledTextureRegion playerReg = listTR.get(42);
			        setPlayerRegion(playerReg);
					mainPlayer.setPosition(setx + doorCol*TileWidth, sety + doorRow*TileHeight);
					mainPlayer.setCurrentTileIndex(0);
					 checkTime = 0;
                 }				
			}
        	 	
        		// A revealed power-up (index above bombTile and not empty) pulses whenever
        		// popUpTime passes 5; the timer caps popUpTime at 15. Resetting popUpTime here
        		// also ends any score pop-up early.
        		if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex()>bombTile && gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex()!=transparentTile) {
                 
	        	 	if(popUpTime>5){
	        	 		if(scorePopUp){
	        	 			scorePopUp=false;
	        	 		}
	                 	powerUpANimation();
	                 	popUpTime=0;
	 	}
        		}
	        	 	
	        	// While the power-up pop-up is up, all arrows are released, steps are cancelled
	        	// and startVal 1 holds the game until a tap clears popUpVis.
	        	if (popUpVis && !levelDone && !tryagainBool) {
	        		if(gameLeftArrow != null && gameRightArrow!=null && gameUpArrow!=null && gameDownArrow!=null){
	        	 	if(gameLeftArrow.getCurrentTileIndex() == 1){
	                    	gameLeftArrow.setCurrentTileIndex(0);
	                    }
	                    if(gameRightArrow.getCurrentTileIndex() == 1){
	                    	gameRightArrow.setCurrentTileIndex(0);
	                    	
	                    }
	                    if(gameUpArrow.getCurrentTileIndex() == 1){
	                    	gameUpArrow.setCurrentTileIndex(0);
	                    }
	                    if(gameDownArrow.getCurrentTileIndex() == 1){
	                    	gameDownArrow.setCurrentTileIndex(0);
	                    }
	                    leftPressedR =false;
	                    rightPressedR =false;
	                    upPressedR =false;
	                    downPressed =false;
	                    leftPressed =false;
	                    rightPressed =false;
	                    upPressed =false;
	                    downPressed =false;
	        	 	}
	        	 		drawpopUp(PopUpVal);
	        	 		if(!powerPopUpText.isVisible()){
	        	 			powerPopUpText.setVisible(true);
	        	 		}
	                 	startVal=1;
	                 }
	        	 	
	        	 	// Once the pop-up has been dismissed, its text and box are hidden and play
	        	 	// resumes.
	        	 	if(!popUpVis && powerPopUpText.isVisible()){
	        	 		powerPopUpText.setVisible(false);
	        	 			if(box1!=null){
	        	 				box1.setVisible(false);
	        	 			}
	        	 		startVal=0;
	                     
	                 }
	        	 	if(!scorePopUp && scorePopupText.isVisible()){
	        	 		scorePopupText.setVisible(false);
	        	 	}
	        	 	// The score pop-up stays over the killed enemy until popUpTime passes 10,
	        	 	// about half a second.
	        	 	if (scorePopUp && !levelDone && !tryagainBool) {
	        	 		if(!scorePopupText.isVisible()){
	        	 			scorePopupText.setVisible(true);
	        	 		}
	        	 			drawScorepopUp(scoreVal,scoreEnVal);
	        	 			if(popUpTime>10){
	        	 				scorePopUp=false;
	        	 				if(!popUpVis){
	        	 					popUpTime=0;
	        	 				}
	        	 			}
	        	 					
	        	 	}
	        // Death runs as a paced animation: aniTimePlayer > 2 throttles frames, loopCount counts
	        // them. Frame 0 plays sound, costs one life and starts the blast overlay on the
	        // player's cell.
	        if (playerDie && !tryagainBool && aniTimePlayer>2) {
	                if(life>=0){
	                lifeText.setText(getResources().getString(R.string.life) + life);
	                }
	                if (loopCount==0) {
	              
	                	bigBlastMusicStop();
	                	smallBlastMusicStop();
	                    tryagainMusicPlay();
	                    // The first frame also spends the life and, when the current sheet is at
	                    // least 272 tall, switches to the region at listTR index 21 before
	                    // centring the player in its cell.
	                    life--;
	                    if(mainPlayer.getTextureRegion().getHeight()>=272){
		            		 TiledTextureRegion playerReg = listTR.get(21);
					        setPlayerRegion(playerReg);
	                    }
	                    mainPlayer.setPosition(setx + charCol*TileWidth-(mainPlayer.getWidth()-TileWidth)/2.0f, sety + charRow*TileHeight-mainPlayerHDiff);
	                    mainPlayer.setCurrentTileIndex(0);
	
	                    toplayer[charCol][charRow].setCurrentTileIndex(1); 
	                }
	                loopCount++;
	                // With the 143-tall sheet the player rises 10 pixels per frame and is hidden
	                // at frame 7; other sheets stay centred on the cell.
	                if(mainPlayer.getTextureRegion().getHeight() == 143){
	                	mainPlayer.setPosition(mainPlayer.getX(), mainPlayer.getY()-10);
	                }else{
	                mainPlayer.setPosition(setx + charCol*TileWidth-(mainPlayer.getWidth()-TileWidth)/2.0f, sety + charRow*TileHeight-mainPlayerHDiff);
	                }
	                if (loopCount<8) {
	                	mainPlayer.nextTile();
	                    toplayer[charCol][charRow].nextTile();
	                    if(loopCount == 7 && mainPlayer.getTextureRegion().getHeight() == 143){
	                    	   mainPlayer.setVisible(false);
	                    }
	                                 
	                    aniTimePlayer = 0;
	                } else {
	                	// After 8 frames and a further wait of more than 10 ticks, the player
	                	// respawns at cell (1,1) with the board scrolled back to its left end and
	                	// the timed power-ups gone. For each enemy on (1,1), (1,2) or (2,1),
	                	// reversePos moves stopped enemies, and any at (0,0), away; every other
	                	// enemy just has its stop flag cleared.
	                	if(aniTimePlayer > 10){
	                		for (int i = 0; i < enemyCount; i++) {
	                		if((enemiesCol[i] == 1 && enemiesRow[i] == 1) || (enemiesCol[i] == 1 && enemiesRow[i] == 2) || (enemiesCol[i] == 2 && enemiesRow[i] == 1)){
						         reversePos(0);
						   }else{
						        enemyStop[i] = false;
						   }
	                		}
	                	TiledTextureRegion playerReg = listTR.get(31);
				        setPlayerRegion(playerReg);
				        
				        mainPlayer.setCurrentTileIndex(0);
	                    mainPlayer.setVisible(true);
	                    if(life>=0){
	                    lifeText.setText(getResources().getString(R.string.life) + life);
	                    }
	                    bombpass = false;
	                    FireproofSuit = false;
	        			walkPower =false;
	        			remoteControl = false;
	        		
	                    setx = -TileWidth/2;
	    				sety = rectTopHeight - TileHeight/2;
	                    
	            		charCol = 1;
	            		charRow = 1;
	            		mainPlayer.setPosition(setx + charCol*TileWidth-(80-TileWidth)/2, sety + charRow*TileHeight-mainPlayerHDiff);
	            		
	            		// From level 11 the board may have been scrolled, so enemy positions are
	            		// recomputed for the reset setx.
	            		if(level>10){
		                for (int i = 0; i < enemyCount; i++) {
		                	if (enemy[i] != null) {
		                		enemiesPosX[i] = (int) (setx + enemiesCol[i]*TileWidth + ((TileWidth/2) - enemy[i].getHeight()/2.0f));
		                		
		                		if(enemy[i].getHeight() == enemyheight[1] || enemy[i].getHeight() == enemyheight[0] || enemy[i].getHeight() == enemyheight[4]){
			 		    	 enemiesPosX[i] = (int) (setx+ (enemiesCol[i]*TileWidth) + (((TileWidth/2) - enemy[i].getHeight()/2.0f)+10));
			 		    }
			 	enemiesPosY[i] = sety + enemiesRow[i]*TileHeight; 
	            				enemy[i].setPosition(enemiesPosX[i], enemiesPosY[i]-(enemy[i].getHeight()-TileHeight));
		}}
	            		}
	                    
                     gameBg.setPosition(setx, sety);
	                    // Lives below 0 end the game on the try-again screen; otherwise play
	                    // continues.
	                    if(life<0){
	                    	checkScore();	
	                    	saveGameScore();
	                    	tryagainBool=true;
	                    	checkTime=0;
	                    }else{
	                		playerDie = false;
	                	}
	                	rightPressed = false;
						leftPressed = false;
						downPressed = false;
						upPressed = false;
						aniTimePlayer = 0;
						}
	                }
	        	 	
	        }
	     }

        // Door animation: one frame every 2 ticks. checkTime is held at 0 meanwhile, so the
        // 50-tick wait in levelDoneMth starts only after the door opens.
        if (levelDone && !levelCom.isVisible() && !congrtsbg.isVisible() && aniTimePlayer > 1) { // for Door Opening and closing
                mainPlayer.nextTile();
                mainPlayer.setPosition(setx + doorCol*TileWidth, sety + doorRow*TileHeight);
                checkTime = 0;
                aniTimePlayer = 0;
                
        }
        
        // From door frame 4 the completion sound plays, and either the level-complete text appears
        // or, on level 50, the congratulations box, which starts at 260 by 200 and grows in
        // levelDoneMth.
        if (levelDone && !levelCom.isVisible() && !congrtsbg.isVisible() && mainPlayer.getCurrentTileIndex()>=4) {
        		levelCompMusicPlay();
        		
        		if(level<50){
        		box1.setVisible(true);
                levelCom.setVisible(true);
        		}else if(level==50){
        			congrtsbg.setWidth(260);
        	        congrtsbg.setHeight(200);
        			congrtsbg.setPosition(260, 140);
        			congrtsbg.setVisible(true);
        			congrtsText.setVisible(true);
        		}
        		checkTime = 0;
        }else if(tryagainBool && !pauseBool){ //for try again
        	// The try-again screen opens the pause menu's buttons (menu, map and resume) and picks
        	// the text image: listtextTR index 10 when time ran out with lives left, index 12
        	// otherwise.
        	box1.setVisible(true);
        	backkeyImage();
        	for(int i=0;i<powerUpShowSprie.length;i++){
        		if(powerUpShowSprie[i]!=null && powerUpShowSprie[i].isAnimationRunning()){
        			powerUpShowSprie[i].stopAnimation();
        		}
        	}
        	
        	if(!tryagainSprite.isVisible()){
        		TiledTextureRegion tryagainTextureregion;
        		
    		 	if(gametime<=0 && life>0){
    		 		tryagainTextureregion = listtextTR.get(10);
    		 	}else{
    		 		tryagainTextureregion = listtextTR.get(12);
    		 	}
    		 	if(tryagainSprite!=null){
    		 	tryagainSprite=null;
    		 	}
    		 	tryagainSprite = new AnimatedSprite((CAMERA_WIDTH-tryagainTextureregion.getWidth())/2, 100, tryagainTextureregion);
    		 	// Replaces the old try-again sprite, 7 from the end of the top layer in LoadScene's
    		 	// order, so the order of entities added to that layer must keep this slot for it.
    		 	gameScene.getTopLayer().replaceEntity(gameScene.getTopLayer().getEntityCount()-7,tryagainSprite);
    		 	tryagainSprite.setVisible(true);
        	}
        	
        }
        
    	
    }

    
    /**
     * Sets the pop-up text for PopUpVal and centres it at (360, 240), with the box behind it
     * shown. Values 1, 2, 3, 5, 7, 10, 12, 16 and 17 read string resources, and the others use
     * built-in English text; powerUpCollision assigns 1, 3, 5, 7, 10, 12, 16 and 17.
     */
    public void drawpopUp(int powerVal){
		 if(box1!=null){
         	box1.setVisible(true);
         }
    	
        switch (powerVal) {
        case 0:
        	
       	 powerPopUpText.setText("Clock-!\n Add additional time to the timer\n TAP THE SCREEN TO CONTINUE");
       	powerPopUpText.setPosition((360 - powerPopUpText.getWidth()/2), (240 - powerPopUpText.getHeight()/2));
             break;
            
        case 1:
            
         powerPopUpText.setText(""+getResources().getString(R.string.popup1));
 
         break;
         
        case 2:
         
         powerPopUpText.setText(""+getResources().getString(R.string.popup2));
              break;
              
        case 3:
      
         powerPopUpText.setText(""+getResources().getString(R.string.popup3));
 
         
	      break;
        case 4:
        	
        
        powerPopUpText.setText("Bomb Down\nDecrease the number of bombs that \n can be set at one time.\n TAP THE SCREEN TO CONTINUE ");
        break;
        case 5:
        
         powerPopUpText.setText(""+getResources().getString(R.string.popup5));
 
         
	      break;
	      
        case 6:
        
        powerPopUpText.setText("Fire Down\nDecrease the bomb blast radius\n TAP THE SCREEN TO CONTINUE");
       
	      break;
        case 7:
       
         powerPopUpText.setText(""+getResources().getString(R.string.popup7));
 
         
	      break;
	      
        case 8:
        case 9:
            
            powerPopUpText.setText("Power Bomb \nBomb blast will become as large as possible \n TAP THE SCREEN TO CONTINUE");
            break;
            
        case 10:
           
         powerPopUpText.setText(""+getResources().getString(R.string.popup10));
 
            
	      break;
	      
        case 11:
            
            powerPopUpText.setText("Geta\nDecrease the movement speed \n of the player \n TAP THE SCREEN TO CONTINUE ");
            break;
            
        case 12:
          
         powerPopUpText.setText(""+getResources().getString(R.string.popup12));
 
         
	      break;
	      
        case 13:
            
            powerPopUpText.setText("Kick\nAllow the player to kick bombs \n away from them.\n TAP THE SCREEN TO CONTINUE  ");
            break;
            
        case 14:
            
            powerPopUpText.setText("Full Fire\nIncrease bomb blast radius to maximum.\n TAP THE SCREEN TO CONTINUE   ");
            break;
            
        case 15:
            
            powerPopUpText.setText("Pierce Bomb  \nBomb blast will pass through as many \n soft blocks as the fire level will allow. \n TAP THE SCREEN TO CONTINUE ");
            break;
            
        case 16:
           
         powerPopUpText.setText(""+getResources().getString(R.string.popup16));
 
         
	      break;
	      
        case 17:
           
         powerPopUpText.setText(""+getResources().getString(R.string.popup17));
 
         
	      break;
	      
        default:  

    }
        powerPopUpText.setPosition((360 - powerPopUpText.getWidth()/2), (240 - powerPopUpText.getHeight()/2));
}
	     
    /**
     * Moves the score pop-up to the killed enemy's last pixel position and shows the points
     * gained.
     */
    public void drawScorepopUp(int scoreShow,int enPos) {
    	  scorePopupText.setPosition(enemiesPosX[enPos], enemiesPosY[enPos]);
    	  scorePopupText.setText(getResources().getString(R.string.score)+"+"+scoreShow);
    }

	/**
	 * Reveals and collects power-ups. When the block hiding the power-up has been blown up and no
	 * blast is running, the cell shows powerUpframe and the matching pop-up opens; this happens
	 * once per level, because powerUpVis then stays set. The door is revealed the same way.
	 * Walking onto a power-up cell applies its effect, clears the cell and closes the pop-up. For
	 * example, fireUp gives PopUpVal 5.
	 */
	private void powerUpCollision() {
		if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == transparentTile
				&& powerUpVis == false && blastTime < blastval) {
			gamelayer[powerUpCol][powerUpRow].setCurrentTileIndex(powerUpframe);
			powerUpVis = true;
			popUpVis = true;
			popUpTime = 0;
			if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == SoftBlockPass)
				PopUpVal = 1;
			else if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == bombUp)
				PopUpVal = 3;
			else if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == fireUp)
				PopUpVal = 5;
			else if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == lifeTile)
				PopUpVal = 7;
			else if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == FireproofSuitTile)
				PopUpVal = 16;
			else if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == skateTile)
				PopUpVal = 10;
			else if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == bombpassTile)
				PopUpVal = 12;
			else if (gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex() == remoteTile)
				PopUpVal = 17;

		}
		
		if (gamelayer[doorCol][doorRow].getCurrentTileIndex() == transparentTile
				&& blastTime < blastval) {
			gamelayer[doorCol][doorRow].setCurrentTileIndex(doorTile);
		}

		// The pickup sound and size reset run for the cell under the player while it shows the
		// level's power-up tile, before the effect below clears that cell.
		if (gamelayer[charCol][charRow].getCurrentTileIndex() == powerUpframe) {

			powerUpMusicPlay();
		}
		if (gamelayer[charCol][charRow].getCurrentTileIndex() == powerUpframe) {

			gamelayer[powerUpCol][powerUpRow]
					.setWidth(gamelayer[powerUpCol][powerUpRow]
							.getTextureRegion().getWidth() / 5);
			gamelayer[powerUpCol][powerUpRow]
					.setHeight(gamelayer[powerUpCol][powerUpRow]
							.getTextureRegion().getHeight() / 3);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);

		}

		if (gamelayer[charCol][charRow].getCurrentTileIndex() == SoftBlockPass) {
			walkPower = true;
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;

		} else if (gamelayer[charCol][charRow].getCurrentTileIndex() == bombUp) {
			maxplaceCount++;
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;

		} else if (gamelayer[charCol][charRow].getCurrentTileIndex() == fireUp) {
			blastRadius++;
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;

		} else if (gamelayer[charCol][charRow].getCurrentTileIndex() == lifeTile) {
			life++;
			lifeText.setText(getResources().getString(R.string.life) + life);
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;

		} else if (gamelayer[charCol][charRow].getCurrentTileIndex() == FireproofSuitTile) {
		
			FireproofSuit=true;
			FireproofSuittime=0;
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;
			 // The timer bar is shown only when its sprites exist; the check covers
			 // FireproofTimeAni, while FireproofTimeFrame and firebombAnimation are used too.
			 if(FireproofTimeAni!=null)
			 {
			 FireproofTimeFrame.setPosition(firebombAnimation.getX()-FireproofTimeFrame.getWidth()+50, 449);
			 FireproofTimeAni.setPosition(FireproofTimeFrame.getX()+2, 454);
			 FireproofTimeAni.setWidth(200);
			 FireproofTimeAni.setVisible(true);
			 FireproofTimeFrame.setVisible(true);
			 FireproofSuittime=0;
			 }

		} else if (gamelayer[charCol][charRow].getCurrentTileIndex() == skateTile) {
			if (moveval == 6) {
				moveval = 12;
				stopval = 5;
			} else {
				moveFast = true;
			}
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;

		} else if (gamelayer[charCol][charRow].getCurrentTileIndex() == bombpassTile) {
			bombpass = true;
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;

		} else if (gamelayer[charCol][charRow].getCurrentTileIndex() == remoteTile) {
			remoteControl = true;
			gamelayer[charCol][charRow].setCurrentTileIndex(transparentTile);
			gamelayer[powerUpCol][powerUpRow].setPosition(setx + powerUpCol
					* gamelayer[0][0].getWidth(),
					sety + powerUpRow * TileHeight);
			popUpVis = false;

		}

	}


	/**
	 * After the final level, shows box1 and slides box3 down from above the screen at 5 pixels per
	 * frame until its top reaches 0.
	 */
	void congrtsani() {
		if (congrtsbg.isVisible()) {
			if (!box1.isVisible()) {
				box1.setVisible(true);
			}
			if (!box3.isVisible()) {
				smallBlastMusicStop();
				box3.setPosition(box3.getX(), -box3.getHeight());

				box3.setVisible(true);
			} if (box3.getY() < 0) {

				box3.setPosition(box3.getX(), box3.getY() + 5);

			}

		}

	}


	/**
	 * Keeps the instruction pop-up's box and text visible; onSceneTouchEvent hides them when
	 * tapped.
	 */
	public void popupANimation() {

		if (!box1.isVisible()) {
			box1.setVisible(true);
		}

		if (!gamePopUpText.isVisible()) {
			gamePopUpText.setVisible(true);
		}

	}


	/**
	 * Creates the four menu item sprites, centred on x 581 at y 68, 135, 208 and 263. On press
	 * each one shows the spark beside it at y 75, 140, 205 or 270 (the values the menu update
	 * handler reads) and plays the click; on release it performs its action. The handlers act only
	 * once all four sprites exist.
	 */
	private void initMenu() {
		TiledTextureRegion texRegContGame = listtextTR.get(0);

		continueSprite = new AnimatedSprite(581 - texRegContGame.getWidth() / 2, 68, texRegContGame) {
					public boolean onAreaTouched(
							TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						if (newGameSprite != null && continueSprite != null
								&& aboutSprite != null && helpSprite != null) {
							if (continueSprite.isVisible()) {

								if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
									sparkSprite.setPosition(339, 75);
									sparkSprite.setVisible(true);
									if (click != null) {
										if (!click.isPlaying()) {
											click.resume();
										}
									}
								} if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
									// Continue restarts the game timer and returns to the game. A
									// game that was paused keeps its pause overlay and stays
									// suspended until resumed from there.
									bsuspend = false;
									timerCancel();
									timerStart();

									backkeyImage();

									if (pauseBool) {
										bsuspend = true;
										box1.setVisible(true);
										gamepausedsprite.setVisible(true);
									}

									state = STATE_GAME;
									sparkSprite.setVisible(false);
									gameScene.setVisible(true);
									if (gameRightArrow != null) {
										gameScene
												.registerTouchArea(gameRightArrow);

									}
									
									mEngine.setScene(gameScene);

								}
							}

						} return true;

					}
				};

		TiledTextureRegion texRegNewGame = listtextTR.get(1);

		newGameSprite = new AnimatedSprite(581 - texRegNewGame.getWidth() / 2, 135, texRegNewGame) {

					public boolean onAreaTouched(
							TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						if (newGameSprite != null && continueSprite != null
								&& aboutSprite != null && helpSprite != null) {

							if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
								sparkSprite.setPosition(339, 140);
								sparkSprite.setVisible(true);
								if (click != null) {
									if (!click.isPlaying()) {
										click.resume();
									}
								}
							} if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
								state = STATE_LEVELSEL;
								levelCount=1;
								soundVal=0;
								sparkSprite.setVisible(false);
								continueSprite.setVisible(false);
								if (gameRightArrow != null) {
									gameScene
											.unregisterTouchArea(gameRightArrow);

								}
								rightArrow.setCurrentTileIndex(0);
								leftArrow.setCurrentTileIndex(0);
								mapSetX=80;
								scnCount=0;
								levelSelctionScene.setVisible(true);
								mEngine.setScene(levelSelctionScene);

							}

						} return true;

					}
				};

		TiledTextureRegion texRegHelp = listtextTR.get(2);

		helpSprite = new AnimatedSprite(581 - texRegHelp.getWidth() / 2, 208, texRegHelp) {
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if (newGameSprite != null && continueSprite != null
						&& aboutSprite != null && helpSprite != null) {

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						sparkSprite.setPosition(339, 205);
						sparkSprite.setVisible(true);
						if (click != null) {
							if (!click.isPlaying()) {
								click.resume();
							}
						}
					} if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						helptextY = 0;
						sparkSprite.setVisible(false);
						state = STATE_HELP;
						mEngine.setScene(helpScene);
					}
				} return true;

			}
		};

		TiledTextureRegion texRegAbout = listtextTR.get(3);

		aboutSprite = new AnimatedSprite(581 - texRegAbout.getWidth() / 2, 263, texRegAbout) {
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				if (newGameSprite != null && continueSprite != null
						&& aboutSprite != null && helpSprite != null) {

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						sparkSprite.setPosition(339, 270);
						sparkSprite.setVisible(true);
						if (click != null) {
							if (!click.isPlaying()) {
								click.resume();
							}

						}
					} if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						sparkSprite.setVisible(false);
						state = STATE_ABOUT;
						mEngine.setScene(aboutScene);
					}
				}return true;

			}
		};

	
	}


	// loading game resources
	@SuppressWarnings("static-access")
	protected void loadGameResources() {
		// Loads every image in gfx/ingame into listTR in sorted file-name order, one texture each.
		// Only the image bounds are decoded, to size the texture, and each side is raised to the
		// next power of two, so a 300 by 100 image gets a 512 by 128 texture. Selected file names
		// are cut into tile grids of columns by rows; all others are single tiles. Sounds and
		// fonts are loaded afterwards.
		try {
			context = null;
			context = this;
			random = new Random();
			// images loading
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			final String[] folderNameArray = new String[] { new String(
					"gfx/ingame/") };

			for (int i = 0; i < folderNameArray.length; i++) {

				int width;
				int height;
				TextureRegionFactory.setAssetBasePath(folderNameArray[i]);
				// list() takes the folder name without its trailing slash. The sort fixes the
				// order that every listTR.get(n) depends on.
				String[] fileNames = context.getResources().getAssets()
						.list((folderNameArray[i]).substring(0, folderNameArray[i].lastIndexOf("/")));
				Arrays.sort(fileNames);
				for (int j = 0; j < fileNames.length; j++) {

					String rscPath = new StringBuilder().append(folderNameArray[i]).append(fileNames[j]).toString();
					InputStream in = context.getResources()	.getAssets().open(rscPath);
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
					// texturelist.get(j) is the texture just added, because the list starts empty
					// and gains exactly one entry per file. A failure on any file ends the rest of
					// the folder, and the exception is only printed.
					texturelist.add(new Texture(width, height,
							TextureOptions.BILINEAR_PREMULTIPLYALPHA));
					// tile columns and rows depend on the sprite sheet file
					if (fileNames[j].equals("a31.png")) {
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
			context = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// sound part
		MusicFactory.setAssetBasePath("gfx/sound/");
		// Lan is read again here (onLoadResources already set it) before the sounds are created
		// from gfx/sound.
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

		 // Each font has its own 1024 by 1024 texture. The texture goes to the texture manager and
		 // the font to the font manager below, before any text uses them.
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


	/**
	 * Runs the rest of the loading 0.01 s later, inside a one-shot TimerHandler that first
	 * unregisters itself so it runs only once. The order matters: saved progress and score come
	 * first because init reads level and score, the three image folders load before any scene uses
	 * their regions, and the game scene is built last. Then the splash shows and the timer starts
	 * counting its 150 ticks.
	 */
	@Override
	public void onLoadComplete() {
		mEngine.registerUpdateHandler(new TimerHandler(0.01f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ReadGamedata();
						readScore();
						textload();
						// onCreate has already set context, so textload can run before
						// MenuImagesLoad sets it again.
						MenuImagesLoad();
						loadGameResources();
						loadSplashScene();
						loadMenuScene();
						loadHelpScene();
						loadAboutScene();
						loadlevelSelScene();
						loadGameScene();

						logoScene.setVisible(false);
						state = STATE_SPLASH;
						checkTime = 0;
						timerStart();
						checkTime = 0;
						mEngine.setScene(splashScene);

					}

				}));
	}


	/**
	 * Creates the engine for a full-screen, landscape, 720 by 480 camera stretched to the screen,
	 * with music and sound enabled. A MultiTouchController is installed when the device can track
	 * separate fingers, so the pad and the fire button can be held together; otherwise a Toast
	 * says single touch is used.
	 */
	@Override
	public Engine onLoadEngine() {
		mSmoothCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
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
	 * Loads the language folder gfx/<Lan>/ into listtextTR the same way, with every image as a
	 * single tile. Any exception ends the loading silently and leaves the list with fewer entries.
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
	 * Loads gfx/other into listOtherTR. a006.png and a007.png are cut into two columns so their
	 * sprites can show a normal tile and a pressed tile.
	 */
	public void MenuImagesLoad() {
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
	 * Loads only the logo, gfx/other/a001.png, into a 1024 by 512 texture, for the logo scene
	 * shown while onLoadComplete builds everything else.
	 */
	@Override
	public void onLoadResources() {
		Lan = getResources().getString(R.string.lan);
		logoTexture = new Texture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The base path is static: a start in the same process finds the last start's folder.
		TextureRegionFactory.setAssetBasePath("");
		logoTextureRegion = TextureRegionFactory.createFromAsset(logoTexture,
				this, "gfx/other/a001.png", 0, 0);
		mEngine.getTextureManager().loadTextures(logoTexture);

	}


	/**
	 * Any configuration change keeps the activity in landscape.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}


	/**
	 * Shows the logo while loading continues in onLoadComplete; the logo scene is hidden once the
	 * splash is ready.
	 */
	@Override
	public Scene onLoadScene() {
		this.logoScene = new Scene(1);

		Sprite logoSprite = new Sprite(0, 0, logoTextureRegion);
		logoScene.setVisible(true);
		this.logoScene.getTopLayer().addEntity(logoSprite);
		mEngine.setScene(logoScene);
		
		return logoScene;
	}


	/**
	 * Handles direction, centre and digit keys, both hardware keys and those sent by the on-screen
	 * buttons. In the game, a direction starts a one-cell step only when the next cell is on the
	 * board, passes that key's tile checks, and no step or death is under way. The player's frame
	 * is set to the first of that direction's walk range: down 0, up 5, left 10, right 15. On the
	 * level map, left and right scroll the map. It returns false, so the event also continues to
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			if (mEngine.getScene() == gameScene) {

				if (charRow - 1 >= 0) {
					if (gamelayer[charCol][charRow - 1].getCurrentTileIndex() == breakTile
							&& walkPower == false) {

						// do nothing
					} else if (gamelayer[charCol][charRow - 1]
							.getCurrentTileIndex() == solidtile) {

						// do nothing
					} else if (gamelayer[charCol][charRow - 1]
							.getCurrentTileIndex() == bombTile
							&& bombpass == false) {

						// do nothing

					} else {
						if (leftPressed == true || rightPressed == true
								|| upPressed == true || downPressed == true
								|| playerDie == true) {
							// do nothing
						} else {

							upPressed = true;
							mainPlayer.setCurrentTileIndex(5);

							gameUpArrow.setCurrentTileIndex(1);
							loopCount = 0;
						}
					}
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (mEngine.getScene() == gameScene) {

				if (charRow + 1 < (gameRow + 1)) {

					if (gamelayer[charCol][charRow + 1].getCurrentTileIndex() == breakTile
							&& walkPower == false) {
						// do nothing

					} else if (gamelayer[charCol][charRow + 1]
							.getCurrentTileIndex() == solidtile) {

						// do nothing
					} else if (gamelayer[charCol][charRow + 1]
							.getCurrentTileIndex() == bombTile
							&& bombpass == false) {

						// do nothing

					} else {
						if (leftPressed == true || rightPressed == true
								|| upPressed == true || downPressed == true
								|| playerDie == true) {
							// do nothing
						} else {

							downPressed = true;
							mainPlayer.setCurrentTileIndex(0);

							gameDownArrow.setCurrentTileIndex(1);
							loopCount = 0;
						}
					}
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (mEngine.getScene() == levelSelctionScene || state == STATE_LEVELSEL) {
				if (levelMapMoveLeft == false) {
					levelMapMoveLeft = true;
					levelMapMoveRight = false;
					scnCount = 0;
				}
				soundVal = 0;
			}

			else if (mEngine.getScene() == gameScene) {

				if (charCol - 1 >= 0) {

					if (gamelayer[charCol - 1][charRow].getCurrentTileIndex() == breakTile
							&& walkPower == false) {

						// do nothing

					} else if (gamelayer[charCol - 1][charRow]
							.getCurrentTileIndex() == bombTile
							&& bombpass == false) {

						// do nothing

					} else {

						if (leftPressed == true || rightPressed == true
								|| upPressed == true || downPressed == true
								|| playerDie == true) {
							// do nothing
						} else {

							leftPressed = true;
							mainPlayer.setCurrentTileIndex(10);

							gameLeftArrow.setCurrentTileIndex(1);
							loopCount = 0;
						}
					}
				}
			} else {
				// do nothing

			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (mEngine.getScene() == levelSelctionScene || state == STATE_LEVELSEL) {

				if (levelMapMoveRight == false) {
					levelMapMoveRight = true;
					levelMapMoveLeft = false;
					scnCount = 0;

				}

				soundVal = 0;
			}

			else if (mEngine.getScene() == gameScene) {

				if (charCol + 1 < (gameCol + 1)) {

					if (gamelayer[charCol + 1][charRow].getCurrentTileIndex() == breakTile
							&& walkPower == false) {

						// do nothing
					} else if (gamelayer[charCol + 1][charRow]
							.getCurrentTileIndex() == solidtile) {

						// do nothing

					} else if (gamelayer[charCol + 1][charRow]
							.getCurrentTileIndex() == bombTile
							&& bombpass == false) {

						// do nothing

					} else {

						if (leftPressed == true || rightPressed == true
								|| upPressed == true || downPressed == true
								|| playerDie == true) {
							// do nothing
						} else {

							rightPressed = true;

							mainPlayer.setCurrentTileIndex(15);

							gameRightArrow.setCurrentTileIndex(1);

							loopCount = 0;

						}

					}

				}
			} else {
				// do nothing
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			// Only a press that began in play places a bomb on release, not the one that starts a level.
			centerPressed = mEngine.getScene() == gameScene;
			if (mEngine.getScene() == levelSelctionScene || state == STATE_LEVELSEL) {

				// A level above LevelUnlocked is ignored. Otherwise the level is built in the
				// required order: detach the old sprites, restart the timer, run init, attach with
				// LoadScene, then show an interstitial and switch scenes.
				if (levelCount > LevelUnlocked) {
					// do nothing
				} else {

					bsuspend = false;
					level = levelCount;
					sceneRemove();
					timerCancel();
					timerStart();
					init();
					LoadScene();
					cb.showInterstitial();

					levelSelctionScene.setVisible(false);
					gameScene.setVisible(true);
					state = STATE_GAME;
					if (gameRightArrow != null)
						gameScene.registerTouchArea(gameRightArrow);
					mEngine.setScene(gameScene);
				}
			}
			break;
		case KeyEvent.KEYCODE_HOME:
			// do nothing on the home key

			break;
		case KeyEvent.KEYCODE_SEARCH:
			break;
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_1:

			// remote control: detonate the placed bomb at once
			if (mEngine.getScene() == gameScene) {

				if (firePressed == true && remoteControl == true) {
					// blastlogic then sees the fuse run out on the next frame and, because
					// remoteControl is set, blows every bomb in the queue.
					blastTime = blastval + 1;

				}
			}

			break;

		default:
			break;
		}
		return false;
	}


	/**
	 * Leaves the game for the menu or map. It marks the game suspended unless the try-again screen
	 * is up, silences every sound and saves progress; errors while saving are only printed.
	 */
	public void backKeyACt() {

		if (tryagainBool == false) {
			bsuspend = true;
		}

		smallBlastMusicStop();
		powerUpMusicStop();
		levelCompMusicStop();
		tryagainMusicStop();
		timermusicStop();
		bigBlastMusicStop();

		try {

			myPrefs = getSharedPreferences("BomberMan",
					Activity.MODE_PRIVATE);

			Log.v("back key", "home key pressed");

			SaveGame();

		} catch (Throwable e) {
			e.printStackTrace();
		}

	}


	/**
	 * Opens the pause menu if it isn't already open: registers and shows the menu, map and resume
	 * buttons in their released tile, hides the pop-up texts, then lets gamePause hide the other
	 * overlays.
	 */
	public void backkeyImage() {
		if (backKeyBg != null) {
			if (backKeyBg.isVisible() == false) {
				if (menuKey != null) {
					gameScene.registerTouchArea(menuKey);
					menuKey.setCurrentTileIndex(0);
				}
				if (mapkey != null) {
					gameScene.registerTouchArea(mapkey);
					mapkey.setCurrentTileIndex(0);
				}
				if (BackPauseKey != null) {
					gameScene.registerTouchArea(BackPauseKey);
					BackPauseKey.setCurrentTileIndex(0);
				}
				if (backKeyBg != null) {
					backKeyBg.setVisible(true);
				}
				if (menuKey != null) {
					menuKey.setVisible(true);
				}
				if (mapkey != null) {
					mapkey.setVisible(true);
				}
				if (BackPauseKey != null) {
					BackPauseKey.setVisible(true);
				}
				if (gamePopUpText != null) {
					gamePopUpText.setVisible(false);
				}
				if (powerPopUpText != null) {
					powerPopUpText.setVisible(false);
				}

				gamePause();
			}
		}
	}


	/**
	 * When the game is both suspended and paused, hides the try-again, level-complete and
	 * congratulations images, stops the icon animations, shows the paused text and silences the
	 * sounds. The paused text is hidden whenever pauseBool is clear.
	 */
	public void gamePause() {
		if (bsuspend == true && pauseBool == true) {

			if (tryagainSprite != null) {
				if (tryagainSprite.isVisible()) {
					tryagainSprite.setVisible(false);
				}
			}
			if (levelCom != null) {
				if (levelCom.isVisible()) {
					levelCom.setVisible(false);
				}
			}

			if (congrtsbg != null && congrtsText != null) {
				if (congrtsbg.isVisible()) {
					congrtsbg.setVisible(false);
					congrtsText.setVisible(false);
				}
			}

			for (int i = 0; i < powerUpShowSprie.length; i++) {
				if (powerUpShowSprie[i] != null) {
					if (powerUpShowSprie[i].isAnimationRunning()) {
						powerUpShowSprie[i].stopAnimation();
					}
				}
			}

			if (gamepausedsprite != null) {
				if (backKeyBg != null) {
					gamepausedsprite.setVisible(true);
				}
			}
			smallBlastMusicStop();
			powerUpMusicStop();
			levelCompMusicStop();
			tryagainMusicStop();
			timermusicStop();
			bigBlastMusicStop();

		}
		if (gamepausedsprite != null) {
			if (gamepausedsprite.isVisible() == true) {

				if (pauseBool == false) {
					gamepausedsprite.setVisible(false);
				}
			}
		}
	}


	public void storeChartBosst() {
		
	}


	public void makeNotify() {

		int NOTIFY_ME_ID = 1337;
		NotificationManager mgr = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
		Notification note = new Notification(R.drawable.icon,
				"Jungle Army Bomber!", System.currentTimeMillis());
		PendingIntent i = PendingIntent.getActivity(this, 0, new Intent(this,
				ArmyBomberActivity.class), 0);
		note.setLatestEventInfo(this, "Jungle Army Bomber! ",
				"WHERE U GOING, COME PLAY AGAIN ", i);

		mgr.notify(NOTIFY_ME_ID, note);

	}


	/**
	 * Back key. From the map, help or about it returns to the menu. In the game it opens the pause
	 * menu unless the game is already paused, on the try-again screen or showing the final
	 * congratulations. On the menu the first press shows a Toast and the second finishes the
	 * activity; every other screen resets backVal to 0 on its way to the menu, so both presses
	 * must happen on the menu.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (mEngine.getScene() == levelSelctionScene) {
				bsuspend = false;
				pauseBool = false;
				levelMapMoveLeft = false;
				levelMapMoveRight = false;
				if (menuScene != null) {

					menuScene.reset();
					if (sparkSprite != null) {
						sparkSprite.setVisible(false);
					}
					if (continueSprite != null) {
						continueSprite.setVisible(false);
					}
					backVal = 0;
					mEngine.setScene(menuScene);

				}

			} else if (mEngine.getScene() == gameScene) {
				if (bsuspend == false && pauseBool == false
						&& tryagainBool == false && congrtsbg.isVisible() == false) { // level 50 check
					if (level == 50) {
						if (levelDone == false || level != 50) {
							bsuspend = true;
							pauseBool = true;
							backkeyImage();
						}
					} else {
						bsuspend = true;
						pauseBool = true;
						backkeyImage();
					}
				} 
			}

			else if (mEngine.getScene() == helpScene) {

				helpSprite.setCurrentTileIndex(0);

				menuScene.reset();

				if (bsuspend == true) {
					continueSprite.setVisible(true);
				}

				else {
					continueSprite.setVisible(false);
				}
				sparkSprite.setVisible(false);
				backVal = 0;
				mEngine.setScene(menuScene);

			} else if (mEngine.getScene() == aboutScene) {

				menuScene.reset();

				if (bsuspend == true) {
					continueSprite.setVisible(true);
				}

				else {
					continueSprite.setVisible(false);
				}

				backVal = 0;
				sparkSprite.setVisible(false);
				mEngine.setScene(menuScene);

			} else if (mEngine.getScene() == menuScene) {
				backVal++;
				if (backVal == 1) {
					Toast.makeText(getApplicationContext(),
							"Press back again to exit game ",
							Toast.LENGTH_SHORT).show();
				}
				if (backVal == 2) {
					finish();
				}
			}
		}
		// Releasing a direction key restores its arrow image and sets the matching R flag, as
		// releasing an arrow does, so the step ends at the next cell; releasing centre places a
		// bomb.
		if (mEngine.getScene() == gameScene) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				if (gameLeftArrow != null)
					gameLeftArrow.setCurrentTileIndex(0);
				leftPressedR = true;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

				if (gameRightArrow != null)
					gameRightArrow.setCurrentTileIndex(0);

				rightPressedR = true;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

				if (gameUpArrow != null)
					gameUpArrow.setCurrentTileIndex(0);
				upPressedR = true;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

				if (gameDownArrow != null)
					gameDownArrow.setCurrentTileIndex(0);
				downPressedR = true;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && centerPressed) {
				enterBomb();
			}

		}
		return true;
	}


	/**
	 * Writes progress to the BomberMan preferences as strings. LevelCount and BestScore are
	 * rewritten only when the new value beats the stored one; bomb count, radius, the four
	 * power-up flags, the revealed flag and lives are always overwritten. If reading a stored
	 * number fails, the values not yet read count as 0.
	 */
	public void SaveGame() {
		if (bestscore < gameScore) {
			bestscore = gameScore;
		}
		String savedLevelCount = null, savedBestScore = null;
		int savedLevel = 0, checkScore = 0;
		myPrefs = getSharedPreferences("BomberMan",
				Activity.MODE_PRIVATE);

		if (myPrefs != null) {

			try {

				savedLevelCount = myPrefs.getString("LevelCount", null);
				savedBestScore = myPrefs.getString("BestScore", null);
				if (savedBestScore != null) {
					checkScore = Integer.parseInt(savedBestScore);
				}
				if (savedLevelCount != null) {
					savedLevel = Integer.parseInt(savedLevelCount);
				}

			} catch (Exception e) {

			}

		}

		SharedPreferences.Editor prefsEditor = myPrefs.edit();

		// The current level counts as unlocked before saving.
		if (LevelUnlocked < this.level) {
			LevelUnlocked = this.level;
		}

		if (LevelUnlocked > savedLevel) {
			prefsEditor.remove("LevelCount");
			prefsEditor.putString("LevelCount", LevelUnlocked + "");
		}

		if (checkScore < bestscore) {
			prefsEditor.remove("BestScore");
			prefsEditor.putString("BestScore", bestscore + "");
		}

		// add save properties
		prefsEditor.putString("MaxBomb", maxplaceCount + "");
		prefsEditor.putString("BlastRadius", blastRadius + "");
		prefsEditor.putString("Skate", moveFast + "");
		prefsEditor.putString("BlockPass", walkPower + "");
		prefsEditor.putString("Bombpass", bombpass + "");
		prefsEditor.putString("Remote", remoteControl + "");
		prefsEditor.putString("powerUpCollected", powerUpVis + "");
		prefsEditor.putString("LIFE", life + "");
		System.out.println("====write=============powerUp visible" + powerUpVis);
		prefsEditor.commit();

	}


	public void checkScore() {

		String savedGameScore = null;
		int PrevScore = 0;
		myPrefs = getSharedPreferences("BomberMan",
				Activity.MODE_PRIVATE);

		if (myPrefs != null) {

			try {

				savedGameScore = myPrefs.getString("GameScore", null);

			} catch (Exception e) {

			}

		}

		if (savedGameScore != null) {
			PrevScore = Integer.parseInt(savedGameScore);
		}
		if (PrevScore < gameScore) {
			gameScore = PrevScore;

		}
	}


	public void readScore() {

		String savedGameScore = null;
		int PrevScore = 0;
		myPrefs = getSharedPreferences("BomberMan",
				Activity.MODE_PRIVATE);

		if (myPrefs != null) {

			try {

				savedGameScore = myPrefs.getString("GameScore", null);

			} catch (Exception e) {

			}

		}

		if (savedGameScore != null) {
			PrevScore = Integer.parseInt(savedGameScore);
		}

		gameScore = PrevScore;

	}


	public void saveGameScore() {
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.remove("GameScore");
		prefsEditor.putString("GameScore", gameScore + "");
		prefsEditor.commit();

	}


	/**
	 * Restores progress and power-ups. Absent keys leave the fields as they were. Any boolean text
	 * other than "false" counts as true. Afterwards level is raised to LevelUnlocked, at most to 50,
	 * the last level with a design: after the last level LevelCount is 51.
	 */
	public void ReadGamedata() {
		myPrefs = getSharedPreferences("BomberMan",
				Activity.MODE_PRIVATE);
		if (myPrefs != null) {
			String savedLevelCount = myPrefs.getString("LevelCount", null);
			String savedMaxBomb = myPrefs.getString("MaxBomb", null);
			String savedBlastRadius = myPrefs.getString("BlastRadius", null);
			String savedSkate = myPrefs.getString("Skate", null);
			String savedBlockPass = myPrefs.getString("BlockPass", null);
			String savedBombpass = myPrefs.getString("Bombpass", null);
			String savedRemote = myPrefs.getString("Remote", null);
			String savedPowerUp = myPrefs.getString("powerUpCollected", null);
			String savedBestScore = myPrefs.getString("BestScore", null);
			String savedLife = myPrefs.getString("LIFE", null);

			if (savedLevelCount != null) {
				LevelUnlocked = Integer.parseInt(savedLevelCount);
			}

			if (savedMaxBomb != null) {
				maxplaceCount = Integer.parseInt(savedMaxBomb);
			}
			if (savedBlastRadius != null) {
				blastRadius = Integer.parseInt(savedBlastRadius);
			}

			if (savedBestScore != null) {
				bestscore = Integer.parseInt(savedBestScore);
			}

			if (savedSkate != null) {
				if (savedSkate.equals("false")) {
					moveFast = false;
				} else {
					moveFast = true;
				}
			}
			if (savedBlockPass != null) {
				if (savedBlockPass.equals("false")) {
					walkPower = false;
				} else {
					walkPower = true;
				}
			}

			if (savedBombpass != null) {
				if (savedBombpass.equals("false")) {
					bombpass = false;
				} else {
					bombpass = true;
				}
			}

			if (savedRemote != null) {
				if (savedRemote.equals("false")) {
					remoteControl = false;
				} else {
					remoteControl = true;
				}
			}
			if (savedPowerUp != null) {
				if (savedPowerUp.equals("false")) {
					powerUpVis = false;
				} else {
					powerUpVis = true;
				}
			}

			if (savedLife != null) {
				life = Integer.parseInt(savedLife);
			}

			if (level < LevelUnlocked) {
				level = Math.min(LevelUnlocked, 50);
			}
		}
	}


	public void tilesLoad()
	{
		TiledTextureRegion leftreg=listTR.get(5);
		coverbgSide1=new AnimatedSprite(-12, 0, leftreg);
		TiledTextureRegion topTiledRegion=listTR.get(6);
		coverbgTop=new AnimatedSprite(10, 0, topTiledRegion);
		coverbgTop.setRotation(180);
		coverbgTop.setPosition(30, 0);
		coverbgBottom=new AnimatedSprite(10, 400, topTiledRegion);
		coverbgSide2=new AnimatedSprite(700, 0, leftreg);
		coverbgSide2.setRotation(180);
		coverbgSide2.setWidth(50);
		coverbgBottom.setHeight(80);
		
		setx =0-  TileWidth/2;
		sety = rectTopHeight  - TileHeight/2;
		TiledTextureRegion tilereg = listTR.get(27);
		TiledTextureRegion tileblastreg = listTR.get(26);

		for (int j = 0; j <= gameRow; j++) {
			for (int i = 0; i <= gameCol; i++) {
				gamelayer[i][j] = new AnimatedSprite(TileWidth * i, sety
						+ TileHeight * j, tilereg.clone());
				toplayer[i][j] = new AnimatedSprite(TileWidth * i, sety
						+ TileHeight * j, tileblastreg.clone());
				toplayer[i][j].setCurrentTileIndex(0);
			}
		}
		powerUpShowSprie[0]=new AnimatedSprite(0, 0, listTR.get(38));
		powerUpShowSprie[1]=new AnimatedSprite(0, 0, listTR.get(35));
		powerUpShowSprie[2]=new AnimatedSprite(0, 0, listTR.get(39));
		powerUpShowSprie[3]=new AnimatedSprite(0, 0, listTR.get(28));
		powerUpShowSprie[4]=new AnimatedSprite(0, 0, listTR.get(40));
		powerUpShowSprie[5]=new AnimatedSprite(0, 0, listTR.get(36));
		powerUpShowSprie[6]=new AnimatedSprite(0, 0, listTR.get(37));
		for(int i=0;i<powerUpShowSprie.length;i++)
		{
			if(i>0)
			powerUpShowSprie[i].setPosition((i-1)*55+220,CAMERA_HEIGHT-powerUpShowSprie[i].getTextureRegion().getHeight());
			else
			powerUpShowSprie[i].setPosition(140, CAMERA_HEIGHT-powerUpShowSprie[i].getTextureRegion().getHeight());	
			powerUpShowSprie[i].setVisible(false);
		}
		BombText=new ChangeableText(powerUpShowSprie[0].getX()+powerUpShowSprie[0].getWidth(), 450, yellowFont, ""+maxplaceCount, 100);
	}


	public void tilePositions() {

		for (int j = 0; j <= gameRow; j++) {
			for (int i = 0; i <= gameCol; i++) {
				if(!(j==powerUpRow&&i==powerUpCol&&!gamebgRightMove&&!gamebgLeftMove)||gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex()<=bombTile||gamelayer[powerUpCol][powerUpRow].getCurrentTileIndex()==transparentTile)
				{
					if(gamelayer[i][j].getCurrentTileIndex()!=bombTile||gamebgRightMove||gamebgLeftMove)
					gamelayer[i][j].setPosition(setx+i
								* gamelayer[0][0].getWidth(), sety
								+ TileHeight * j);
					toplayer[i][j].setPosition(setx+i
							* toplayer[i][j].getWidth(), sety + j
							* toplayer[i][j].getHeight());
				}
				if(!firePressed)
				toplayer[i][j].setCurrentTileIndex(0);
				}
		}

	}


	private void enterBomb() {
		
		
		if (startVal == 0 && !levelDone && !tryagainBool
				&& bombPlacedCount < maxplaceCount && framesval != 4
				&& gamelayer[charCol][charRow].getCurrentTileIndex() == transparentTile&&!playerDie) {
			gameFireArrow.setCurrentTileIndex(1);
			bombPutMusicPlay();
			firePressed = true;
			pbombCol[bombPlacedCount] = charCol;
			pbombRow[bombPlacedCount] = charRow;
			bombPlacedCount++;
			gamelayer[charCol][charRow].setWidth(gamelayer[charCol][charRow]
					.getTextureRegion().getWidth() / 5);
			gamelayer[charCol][charRow].setHeight(gamelayer[charCol][charRow]
					.getTextureRegion().getHeight() / 3);
			gamelayer[charCol][charRow].setPosition(setx+ charCol * gamelayer[0][0].getWidth(), sety
					+ charRow * TileHeight);

			gamelayer[charCol][charRow].setCurrentTileIndex(bombTile);

		}

	}


	
	
	
/*
 * This method used for loading the sprites
 * @return void
 */
	
	public void initSprite() {
		TiledTextureRegion bgTextureRegion=listTR.get(34);
		gameBg=new AnimatedSprite(0, 0, bgTextureRegion);
		
		FireproofTimeAni = new AnimatedSprite(400, 460, listTR.get(11));
		FireproofTimeFrame = new AnimatedSprite(400, 460, listTR.get(1));
		FireproofJacket = new AnimatedSprite(400, 400, listTR.get(33));
		skullOfs = new AnimatedSprite(0, 0, listTR.get(9));
		tilesLoad();
		arrowsLoad();
		TiledTextureRegion levelCompTextregion = listtextTR.get(9);
		levelCom = new AnimatedSprite(
				(524 - levelCompTextregion.getWidth()) / 2 + 129,
				(CAMERA_HEIGHT - levelCompTextregion.getHeight()) / 2,
				levelCompTextregion);
		charCol = 1;
		charRow = 1;
		TiledTextureRegion playerReg = listTR.get(31);
		mainPlayer = new AnimatedSprite(setx + charCol * TileWidth,
				sety + charRow * TileHeight-mainPlayerHDiff, playerReg);
		TiledTextureRegion tryagainTextureregion = listtextTR.get(10);
		tryagainSprite = new AnimatedSprite(
				(CAMERA_WIDTH - tryagainTextureregion.getWidth()) / 2, 100,
				tryagainTextureregion);
		TiledTextureRegion gamepausedrigion = listtextTR.get(8);
		gamepausedsprite = new AnimatedSprite(
				(CAMERA_WIDTH - gamepausedrigion.getWidth()) / 2, 108,
				gamepausedrigion);
		levelText = new ChangeableText(5, 0, yellowFont, "Level" + level, 100);
		timetext = new ChangeableText(100, 0, yellowFont, "Time:0", 100);
		EnNumText = new ChangeableText(400, 0, yellowFont, "Enemies:"
				+ (enemyCount - EnemyRemaing) + "/" + enemyCount, 100);
		scoreText = new ChangeableText(200, 0, yellowFont, "Score" + gameScore,
				100);
		lifeText = new ChangeableText(600, 0, yellowFont, "Life" + life, 100);
		scorePopupText = new ChangeableText(12, 197, mFont, "score0", 100);
		powerPopUpText = new ChangeableText(180, 240, mFont, "",
				HorizontalAlign.CENTER, 1000);
		gamePopUpText = new ChangeableText(180, 240, mFont, "",
				HorizontalAlign.CENTER, 1000);
		
		congrtsbg=new AnimatedSprite(0, 0, listtextTR.get(6));
		congrtsbg.setVisible(false);
		
		TiledTextureRegion ctextreg = listOtherTR.get(3);
		congrtsText = new AnimatedSprite(360 - (ctextreg.getWidth()/2), 240 - (ctextreg.getHeight()/2), ctextreg);
		congrtsText.setVisible(false);
		TiledTextureRegion box3reg = listTR.get(6);
		box1=new AnimatedSprite(0, 0, listTR.get(4));
		box1.setVisible(false);
		box3 = new AnimatedSprite(128, 240-(box3reg.getHeight()/2), box3reg);
		box3.setVisible(false);
		TiledTextureRegion soundRegion = listTR.get(22);
		soundSprite = new AnimatedSprite(664, 0, soundRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(!bsuspend&&!pauseBool&&!tryagainBool)
				{
				if (soundVal == 0&&pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN&&!bsuspend) {
					soundVal=1;
					if (soundSprite.getCurrentTileIndex() == 0) {
						soundSprite.setCurrentTileIndex(1);
						smallBlastMusicStop();
						powerUpMusicStop();
						levelCompMusicStop();
						tryagainMusicStop();
						timermusicStop();
						bigBlastMusicStop();
						soundBool = false;
						
					} else if(!bsuspend){
						soundSprite.setCurrentTileIndex(0);
						soundBool = true;
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					soundVal=0;				
				}
				return true;
			}
		};
		TiledTextureRegion backkeybgregion = listTR.get(4);
		
		backKeyBg=new AnimatedSprite(0, 0, backkeybgregion);
		backKeyBg.setVisible(false);
		
		TiledTextureRegion menuregion = listTR.get(25);
		menuKey = new AnimatedSprite(405, 240, menuregion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (backKeyBg.isVisible()) {
					if (soundVal == 0&&pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						soundVal=1;
						if (bestscore < gameScore)
							bestscore = gameScore;
						backKeyACt();
						if (backKeyBg.isVisible()) {
							box1.setVisible(false);
							backKeyBg.setVisible(false);

							menuKey.setVisible(false);
							mapkey.setVisible(false);
							BackPauseKey.setVisible(false);
							gameScene.unregisterTouchArea(menuKey);
							gameScene.unregisterTouchArea(mapkey);

							gameScene.unregisterTouchArea(BackPauseKey);
						}

						timerCancel();
						if (tryagainBool)
							life = 3;
						menuKey.setCurrentTileIndex(0);
						menuScene.reset();
						sparkSprite.setVisible(false);
						mEngine.setScene(menuScene);
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						menuKey.setCurrentTileIndex(1);
						soundVal=0;
					}
				}
				return true;
			}
		};
		
		menuKey.setVisible(false);
		
		TiledTextureRegion mapregion = listTR.get(2);
		mapkey = new AnimatedSprite(167, 240, mapregion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (backKeyBg.isVisible()) {
					if (soundVal == 0&&pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						soundVal=1;
						if (bestscore < gameScore)
							bestscore = gameScore;
						backKeyACt();
						
						if (backKeyBg.isVisible())
						{
							pauseBool=false;
							box1.setVisible(false);
							backKeyBg.setVisible(false);

							menuKey.setVisible(false);
							mapkey.setVisible(false);
							gameScene.unregisterTouchArea(menuKey);
							gameScene.unregisterTouchArea(mapkey);
							gameScene.unregisterTouchArea(BackPauseKey);
							
						}
						state=STATE_LEVELSEL;
						
						levelCount=1;
						if(tryagainBool)
							life=3;
						soundVal=0;
						mapkey.setCurrentTileIndex(0);
						rightArrow.setCurrentTileIndex(0);
					    leftArrow.setCurrentTileIndex(0);
				        mapSetX=80;
				        scnCount=0;
						levelSelctionScene.setVisible(true);
						if(gameRightArrow!=null)
						gameScene.unregisterTouchArea(gameRightArrow);
						mEngine.setScene(levelSelctionScene);
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{
						mapkey.setCurrentTileIndex(1);
						soundVal=0;
					}
				}
				return true;
			}
		};
		mapkey.setVisible(false);
		
		TiledTextureRegion backpause = listTR.get(29);
		BackPauseKey = new AnimatedSprite(285, 240, backpause) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (backKeyBg.isVisible())
				{
					if(soundVal==0&&pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
					{	
						soundVal=1;
						if (backKeyBg.isVisible()) {
							if(!popUpInsBool){
							box1.setVisible(false);
							box3.setVisible(false);
							}

							backKeyBg.setVisible(false);

							menuKey.setVisible(false);
							mapkey.setVisible(false);
							BackPauseKey.setVisible(false);
							gameScene.unregisterTouchArea(menuKey);
							gameScene.unregisterTouchArea(mapkey);

							gameScene.unregisterTouchArea(BackPauseKey);

						}
						if(tryagainBool)
						{							
							checkTime=25;
							tryagainSprite.setVisible(false);
						}
						if(!resetBool&&!levelDone&&!popUpInsBool)
							box1.setVisible(false);
						bsuspend = false;
						pauseBool = false;
						if (levelDone)
							checkTime =1;
						BackPauseKey.setCurrentTileIndex(0);
						gamepausedsprite.setVisible(false);
						BackPauseKey.setVisible(false);
					}
				}
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
					{BackPauseKey.setCurrentTileIndex(1);
					soundVal=0;
					}
				return true;
			}
		};
		
		BackPauseKey.setVisible(false);
	}


	public void arrowsLoad() {

		gameFire = new AnimatedSprite(38, 370, listTR.get(8));

		TiledTextureRegion arrowReg = listTR.get(10);
		/**
		 * up arrow
		 */
		gameUpArrow = new AnimatedSprite(28, 308, arrowReg.clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (startVal == 0) {
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
						upPressedR = true;
						gameUpArrow.setCurrentTileIndex(0);
					}
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
						upPressedR = false;
						gameUpArrow.setCurrentTileIndex(1);
						onKeyDown(19, null);
					}
				}

				return true;
			}
		};
		/**
		 * down arrow
		 */
		gameDownArrow = new AnimatedSprite(28, 425, arrowReg.clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (startVal == 0) {

					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
						downPressedR = true;
						gameDownArrow.setCurrentTileIndex(0);
					}
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
						downPressedR = false;
						gameDownArrow.setCurrentTileIndex(1);
						onKeyDown(20, null);
					}
				}

				return true;
			}
		};
		gameDownArrow.setRotationCenter(gameDownArrow.getWidth() / 2,
				gameDownArrow.getHeight() / 2);
		gameDownArrow.setRotation(180);

		/**
		 * go left arrow
		 */
		gameLeftArrow = new AnimatedSprite(-10, 390, arrowReg.clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (startVal == 0) {

					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
						leftPressedR = true;
						gameLeftArrow.setCurrentTileIndex(0);
					} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
						leftPressedR = false;
						gameLeftArrow.setCurrentTileIndex(1);
						onKeyDown(21, null);
					}
				}

				return true;
			}
		};
		gameLeftArrow.setRotationCenter(gameLeftArrow.getWidth() / 2,
				gameLeftArrow.getHeight() / 2);
		gameLeftArrow.setRotation(270);
		gameLeftArrow.setPosition(-25, 367);
		/**
		 * right direction arrow
		 */
		gameRightArrow = new AnimatedSprite(76, 357, arrowReg.clone()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (startVal == 0) {

					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
						rightPressedR = true;
						gameRightArrow.setCurrentTileIndex(0);
					}
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
						rightPressedR = false;
						gameRightArrow.setCurrentTileIndex(1);

						onKeyDown(22, null);
					}
				}

				return true;
			}
		};

		gameRightArrow.setRotationCenter(gameRightArrow.getWidth() / 2,
				gameRightArrow.getHeight() / 2);
		gameRightArrow.setRotation(90);
		gameRightArrow.setPosition(81, 367);

		firebombAnimation = new AnimatedSprite(597, 382, listTR.get(12));

		/**
		 * fire arrow
		 */
		gameFireArrow = new AnimatedSprite(613, 385, listTR.get(0)) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (startVal == 0) {

					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {

						gameFireArrow.setCurrentTileIndex(0);

					}
					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {

					} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {

					}

					enterBomb();
				}

				return true;
			}

		};

		/**
		 * remote
		 */
		gameRemote = new AnimatedSprite(gameFire.getX() + 20, gameFire.getY()
				+ 20, listTR.get(23)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (startVal == 0) {

					if (soundVal == 0 && pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
						gameRemote.setCurrentTileIndex(0);
					}

					if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN
							|| pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
						gameRemote.setCurrentTileIndex(1);
						onKeyDown(8, null);
					}

				}

				return true;
			}
		};
		gameRemote.setVisible(false);

	}


	public void setPlayerRegion(TiledTextureRegion textureRegion) {
		if (mainPlayer != null) {

			 mainPlayer = null;
		}
		mainPlayer = new AnimatedSprite(setx + charCol * TileWidth, sety + (charRow * TileHeight) - mainPlayerHDiff, textureRegion);

		if (!levelDone) {
			mainPlayer.setPosition(
					setx + (charCol * TileWidth) - ((80 - TileWidth) / 2), sety
							+ (charRow * TileHeight) - mainPlayerHDiff);
		}
		gameScene.getTopLayer().replaceEntity(
				gameScene.getTopLayer().getEntityCount() - 31, mainPlayer);

	}


	public void checkPlayer() {

		if (rightPressed) {

			if ((charCol + 1) < (gameCol + 1)
					&& ((gamelayer[charCol + 1][charRow].getCurrentTileIndex() == breakTile && !walkPower)
							|| ( gamelayer[charCol + 1][charRow].getCurrentTileIndex() == solidtile) || (gamelayer[charCol + 1][charRow].getCurrentTileIndex() == bombTile && !bombpass))
					&& rightPressed) {

				rightPressed = false;
				loopCount = 0;
			}

		} else if (leftPressed) {
			if ((charCol - 1) >= 0
					&& ((gamelayer[charCol - 1][charRow].getCurrentTileIndex() == breakTile && !walkPower)
							|| (gamelayer[charCol - 1][charRow].getCurrentTileIndex() == solidtile) || (gamelayer[charCol - 1][charRow].getCurrentTileIndex() == bombTile && !bombpass))
					&& leftPressed) {

				leftPressed = false;
				loopCount = 0;
			}
		} else if (upPressed) {
			if ((charRow - 1) >= 0
					&& ((gamelayer[charCol][charRow - 1].getCurrentTileIndex() == breakTile && !walkPower)
							|| (gamelayer[charCol][charRow - 1].getCurrentTileIndex() == solidtile) || (gamelayer[charCol][charRow - 1].getCurrentTileIndex() == bombTile && !bombpass))
					&& upPressed) {

				upPressed = false;
				loopCount = 0;
			}

		} else if (downPressed) {

			if ((charRow + 1) < (gameRow + 1)
					&& ((gamelayer[charCol][charRow + 1].getCurrentTileIndex() == breakTile && !walkPower)
							|| (gamelayer[charCol][charRow + 1].getCurrentTileIndex() == solidtile) || (gamelayer[charCol][charRow + 1].getCurrentTileIndex() == bombTile && !bombpass))
					&& downPressed) {

				downPressed = false;
				loopCount = 0;
			}

		}

	}


	public void scrollBg() {

		if (gamebgRightMove) {

			setx -= 5;
			gameBg.setPosition(setx, sety);
			tilePositions();
			for (int i = 0; i < enemyCount; i++) {
				enemiesPosX[i] -= 5;
				enemy[i].setPosition(enemiesPosX[i], enemy[i].getY());
			}
			scnCount++;

			if (scnCount >= (TileWidth / 5)) {
				scnCount = 0;
				gamebgRightMove = false;
				loopCount = 7;

			}

		} else if (gamebgLeftMove) {
			gamebgLeftMove = true;
			scnCount++;
			setx += 5;

			gameBg.setPosition(setx, sety);
			tilePositions();

			for (int i = 0; i < enemyCount; i++) {
				enemiesPosX[i] += 5;
				enemy[i].setPosition(enemiesPosX[i], enemy[i].getY());
			}
			if (scnCount >= (TileWidth / 5)) {
				scnCount = 0;
				gamebgLeftMove = false;
				loopCount = 7;
			}

		}
	}


	public void moveplayer() {

		if (loopCount == 0) {
			checkPlayer();
		}
		scrollBg();
		moveval = (TileWidth / 5);

		if (rightPressed) {
			if (aniTimePlayer > 1 || (aniTimePlayer > 0 && moveFast)) {
				if (mainPlayer.getCurrentTileIndex() < 19) {
					mainPlayer.nextTile();
				} else
					mainPlayer
							.setCurrentTileIndex(15);

				if (loopCount < stopval) {

					if (loopCount == 1) {
						charCol++;
					}
					loopCount++;
					if (gamelayer[gameCol][0].getX() <= (CAMERA_WIDTH - (TileWidth / 2))
							|| mainPlayer.getX() < CAMERA_WIDTH
									- (TileWidth * 8)
							|| setx <= -(TileWidth * (gameCol - screenCol))) {
						mainPlayer.setPosition(mainPlayer.getX() + moveval,
								mainPlayer.getY());
						gamebgRightMove = false;
					} else {
						gamebgRightMove = true;

					}
				}
				aniTimePlayer = 0;
			}

			if (loopCount >= stopval && !gamebgRightMove) {
				loopCount = 0;
				gamebgRightMove = false;
				if (rightPressedR) {
					rightPressed = false;
				}
				if (!rightPressed) {
					mainPlayer.setPosition(setx + (charCol * TileWidth)
							- ((80 - TileWidth) / 2),
							sety + charRow * TileHeight - mainPlayerHDiff);
				}

			}

		} else if (leftPressed) {
			if (aniTimePlayer > 1 || (aniTimePlayer > 0 && moveFast)) {
				if (mainPlayer.getCurrentTileIndex() < 14) {
					mainPlayer.nextTile();
				} else
					mainPlayer
							.setCurrentTileIndex(10);
				if (loopCount < stopval) {

					if (loopCount == 1) {
						charCol--;
					}
					loopCount++;
					if (mainPlayer.getX() > TileWidth * 3 || setx >= -TileWidth / 2) {
						mainPlayer.setPosition(mainPlayer.getX() - moveval,
								mainPlayer.getY());
						gamebgLeftMove = false;
					} else {
						gamebgLeftMove = true;

					}
				}
				aniTimePlayer = 0;
			}

			if (loopCount >= stopval && !gamebgLeftMove) {
				loopCount = 0;
				gamebgLeftMove = false;
				if (leftPressedR) {
					leftPressed = false;
				}

				if (!leftPressed) {
					mainPlayer.setPosition(setx + (charCol * TileWidth)
							- ((80 - TileWidth) / 2), sety + charRow
							* TileHeight - mainPlayerHDiff);
				}

			}

		} else if (upPressed) {
			if (aniTimePlayer > 1 || (aniTimePlayer > 0 && moveFast)) {
				if (loopCount < stopval) {

					if (loopCount == 1) {
						charRow--;
					}
					loopCount++;
					if (mainPlayer.getCurrentTileIndex() < 9) {
						mainPlayer.nextTile();
					} else
						mainPlayer.setCurrentTileIndex(5);
					mainPlayer.setPosition(mainPlayer.getX(),
							mainPlayer.getY() - moveval);
					aniTimePlayer = 0;
				}
			}

			if (loopCount >= stopval) {
				loopCount = 0;
				if (upPressedR) {
					upPressed = false;
				}
				if (!upPressed) {
					mainPlayer.setPosition(setx + (charCol * TileWidth)
							- ((80 - TileWidth) / 2), sety + charRow
							* TileHeight - mainPlayerHDiff);
				}

			}

		} else if (downPressed) {

			if (aniTimePlayer > 1 || (aniTimePlayer > 0 && moveFast)) {
				if (loopCount < stopval) {

					if (loopCount == 1) {
						charRow++;
					}
					loopCount++;
					if (mainPlayer.getCurrentTileIndex() < 4) {
						mainPlayer.nextTile();
					} else
						mainPlayer.setCurrentTileIndex(0);
					mainPlayer.setPosition(mainPlayer.getX(),
							mainPlayer.getY() + moveval);
					aniTimePlayer = 0;
				}
			}

			if (loopCount >= stopval) {
				loopCount = 0;
				if (downPressedR) {
					downPressed = false;
				}
				if (!downPressed) {
					mainPlayer.setPosition(setx + (charCol * TileWidth)
							- ((80 - TileWidth) / 2), sety + charRow
							* TileHeight - mainPlayerHDiff);
				}

			}

		} else {
			if (mainPlayer.getTextureRegion().getHeight() <= 100) {

				TiledTextureRegion playerReg = listTR.get(31);
				setPlayerRegion(playerReg);
				mainPlayer.setCurrentTileIndex(0);

			}

			mainPlayer.setCurrentTileIndex(0);
		}

	}


	public void blastlogic() {

		if (firePressed && blastTime<blastval) {

			timermusicPlay();
			if (bombAniTime > 5) {
				for (int i=0;i<bombPlacedCount;i++){
					gamelayer[pbombCol[i]][pbombRow[i]].setWidth(gamelayer[pbombCol[i]][pbombRow[i]].getWidth()- 5);
					gamelayer[pbombCol[i]][pbombRow[i]].setHeight(gamelayer[pbombCol[i]][pbombRow[i]].getHeight()- 5);
					gamelayer[pbombCol[i]][pbombRow[i]].setPosition(gamelayer[pbombCol[i]][pbombRow[i]].getX() + 5,gamelayer[pbombCol[i]][pbombRow[i]].getY() + 5);
					if (gamelayer[pbombCol[i]][pbombRow[i]].getWidth() < TileWidth-5 || gamelayer[pbombCol[i]][pbombRow[i]].getHeight() <= TileHeight-5){
						gamelayer[pbombCol[i]][pbombRow[i]].setWidth(gamelayer[pbombCol[i]][pbombRow[i]].getTextureRegion().getWidth() / 5);
						gamelayer[pbombCol[i]][pbombRow[i]].setHeight(gamelayer[pbombCol[i]][pbombRow[i]].getTextureRegion().getHeight() / 3);
						gamelayer[pbombCol[i]][pbombRow[i]].setPosition(setx + pbombCol[i] * gamelayer[0][0].getWidth(),sety + (pbombRow[i] * TileHeight));
					}
				}

				bombAniTime = 0;
			}
		}
		if (firePressed && blastTime>blastval) {
			timermusicStop();

			if (!remoteControl && !blastBomb_Collision) {
				toplayerAni(0);

			} else if (blastBomb_Collision) {

				for (int i=blastBomb_Count;i >= 0;i--){
					toplayerAni(i);
				}

			} else if (remoteControl) {
				for (int i=0;i<bombPlacedCount;i++){
					toplayerAni(i);
				}

			}

		}

	}





    private void toplayerAni(int blastval) {

        if(blastRadius<4) {

            smallBlastMusicPlay();
        }else
        bigBlastMusicPlay(); // music for blast

        if (aniTimetoplayer > 1) {// delay for frame change


            if (firePressed) {
                if (framesval < 5) {
                    framesval = framesval + 1;
                } else {
                    framesval = 4;
                }

                if (toplayer[pbombCol[blastval]][pbombRow[blastval]].isVisible() == false) {
                    toplayer[pbombCol[blastval]][pbombRow[blastval]].setVisible(true); // set blast frames

                }
                toplayer[pbombCol[blastval]][pbombRow[blastval]].setCurrentTileIndex(framesval);
                gamelayer[pbombCol[blastval]][pbombRow[blastval]].setCurrentTileIndex(transparentTile);// set gamelayer transparent tile

                enemyColide(pbombCol[blastval], pbombRow[blastval]);
                playerColide(pbombCol[blastval], pbombRow[blastval]);


                for (int i = 1; i < blastRadius + 1; i++) {// blast left

                    if (pbombCol[blastval] - i >= 0)
                        if (i <= coldownStop[blastval]) {
                            if (gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].getCurrentTileIndex() != solidtile) {

                            if (gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].getCurrentTileIndex() == breakTile) {
                                gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].setCurrentTileIndex(transparentTile);
                                coldownStop[blastval] = i;   // set blast stoping


                            }

                            if (gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].getCurrentTileIndex() > solidtile && gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].getCurrentTileIndex() != doorTile) {// gamelayer set
                                if(gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].getCurrentTileIndex()==bombTile){
                                    blastBomb_Collision=true;
                                    blastBomb_Count++;
                                }
                                    gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].setCurrentTileIndex(transparentTile);
                            }

                            if (gamelayer[pbombCol[blastval] - i][pbombRow[blastval]].getCurrentTileIndex() == transparentTile) { // set toplayer


                                if (toplayer[pbombCol[blastval] - i][pbombRow[blastval]].isVisible() == false) {
                                    toplayer[pbombCol[blastval] - i][pbombRow[blastval]].setVisible(true); // set toplayer Frames

                                }

                                toplayer[pbombCol[blastval] - i][pbombRow[blastval]].setCurrentTileIndex(framesval); // set toplayer Tiles Index

                                enemyColide(pbombCol[blastval] - i, pbombRow[blastval]);
                                playerColide(pbombCol[blastval] - i, pbombRow[blastval]);
                            } else {
                                toplayer[pbombCol[blastval] - i][pbombRow[blastval]].setCurrentTileIndex(0); // set toplayer Tiles Index
                                coldownStop[blastval] = i;   // set blast stoping
                            }

                            } else {
                                coldownStop[blastval] = i;// set stoping
                            }

                        }
                    if (pbombCol[blastval] + i < gameCol + 1) // blast Right
                        if (i <= colUpStop[blastval]) {
                            if (gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].getCurrentTileIndex() != solidtile) {

                            if (gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].getCurrentTileIndex() == breakTile) {
                                gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].setCurrentTileIndex(transparentTile);
                                colUpStop[blastval] = i;   // set blast stoping


                            }

                            if (gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].getCurrentTileIndex() > solidtile && gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].getCurrentTileIndex() != doorTile) {// gamelayer set

                                if(gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].getCurrentTileIndex()==bombTile){
                                    blastBomb_Collision=true;
                                    blastBomb_Count++;
                                }
                                gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].setCurrentTileIndex(transparentTile);
                            }

                            if (gamelayer[pbombCol[blastval] + i][pbombRow[blastval]].getCurrentTileIndex() == transparentTile) {
                                if (toplayer[pbombCol[blastval] + i][pbombRow[blastval]].isVisible() == false) {
                                    toplayer[pbombCol[blastval] + i][pbombRow[blastval]].setVisible(true);
                                }
                                toplayer[pbombCol[blastval] + i][pbombRow[blastval]].setCurrentTileIndex(framesval);  //set Frames


                                enemyColide(pbombCol[blastval] + i, pbombRow[blastval]);
                                playerColide(pbombCol[blastval] + i, pbombRow[blastval]);
                            } else {
                                toplayer[pbombCol[blastval] + i][pbombRow[blastval]].setCurrentTileIndex(0);
                                colUpStop[blastval] = i;   // set blast stoping
                            }

                            } else {
                                colUpStop[blastval] = i;   // set blast stoping
                            }

                        }

                    if (pbombRow[blastval] - i >= 0)// blast down
                        if (i <= rowdownStop[blastval]) {
                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].getCurrentTileIndex() != solidtile) {

                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].getCurrentTileIndex() == breakTile) {
                                gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].setCurrentTileIndex(transparentTile);
                                rowdownStop[blastval] = i;   // set blast stoping


                            }

                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].getCurrentTileIndex() > solidtile && gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].getCurrentTileIndex() != doorTile) {// gamelayer set
                                if (gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].getCurrentTileIndex() == bombTile) {
                                    blastBomb_Collision = true;
                                    blastBomb_Count++;

                                }
                                gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].setCurrentTileIndex(transparentTile);
                            }
                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] - i].getCurrentTileIndex() == transparentTile) {
                                if (toplayer[pbombCol[blastval]][pbombRow[blastval] - i].isVisible() == false) {
                                    toplayer[pbombCol[blastval]][pbombRow[blastval] - i].setVisible(true);
                                }

                                toplayer[pbombCol[blastval]][pbombRow[blastval] - i].setCurrentTileIndex(framesval);  //set Frames

                                enemyColide(pbombCol[blastval], pbombRow[blastval] - i);
                                playerColide(pbombCol[blastval], pbombRow[blastval] - i);
                            } else {
                                toplayer[pbombCol[blastval]][pbombRow[blastval] - i].setCurrentTileIndex(0);
                                rowdownStop[blastval] = i;   // set blast stoping


                            }

                            } else {
                                rowdownStop[blastval] = i;   // set blast stoping
                            }

                        }

                    if (pbombRow[blastval] + i < gameRow + 1) {// blast up
                        if (i <= rowUpStop[blastval]) {
                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].getCurrentTileIndex() != solidtile) {

                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].getCurrentTileIndex() == breakTile) {
                                gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].setCurrentTileIndex(transparentTile);
                                rowUpStop[blastval] = i;   // set blast stoping
                            }
                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].getCurrentTileIndex() > solidtile && gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].getCurrentTileIndex() != doorTile) {// gamelayer set
                                if (gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].getCurrentTileIndex() == bombTile) {
                                    blastBomb_Collision = true;
                                    blastBomb_Count++;
                                }
                                gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].setCurrentTileIndex(transparentTile);
                            }

                            if (gamelayer[pbombCol[blastval]][pbombRow[blastval] + i].getCurrentTileIndex() == transparentTile) {
                                if (toplayer[pbombCol[blastval]][pbombRow[blastval] + i].isVisible() == false) {
                                    toplayer[pbombCol[blastval]][pbombRow[blastval] + i].setVisible(true);
                                }
                                toplayer[pbombCol[blastval]][pbombRow[blastval] + i].setCurrentTileIndex(framesval); //set Frames

                                enemyColide(pbombCol[blastval], pbombRow[blastval] + i);
                                playerColide(pbombCol[blastval], pbombRow[blastval] + i);
                            } else {
                                toplayer[pbombCol[blastval]][pbombRow[blastval] + i].setCurrentTileIndex(0);
                                rowUpStop[blastval] = i;   // set blast stoping
                            }

                            } else {
                                rowUpStop[blastval] = i;   // set blast stoping
                            }
                        }
                    }


                }// end of radius loop


                if (framesval >= 4) {

                    for (int i = 0; i < maxplaceCount; i++) {// shift the remaining bombs down by one
                        if (pbombCol[i + 1] != -1 && pbombRow[i + 1] != -1) {
                            pbombCol[i] = pbombCol[i + 1]; // bomb Col
                            pbombRow[i] = pbombRow[i + 1]; // bomb Row
                        } else {
                            pbombCol[i] = -1; // reset bomb Col
                            pbombRow[i] = -1; // reset bomb Row
                        }
                    }
                    for (int j = 0; j <= gameRow; j++) {
                        for (int i = 0; i <= gameCol; i++) {
                            toplayer[i][j].setVisible(false); // reset toplayer Visiblity
                        }
                    }



                    if(bombPlacedCount-1>=0) {
                        pbombCol[bombPlacedCount-1] = -1;// reset bomb Col
                        pbombRow[bombPlacedCount-1] = -1; // reset bomb Row
                    }
                    if(bombPlacedCount>0) {
                        bombPlacedCount=bombPlacedCount-1; // decresing Bomb count
                    }

                    if(blastBomb_Collision) {
                        while (blastBomb_Count > 0) {
                            blastBomb_Collision();
                            blastBomb_Count--;
                        }
                        blastBomb_Count=0;
                        blastBomb_Collision=false;
                    }
                    if (bombPlacedCount == 0) {
                        firePressed = false; //set firepressed false by last Bombcount
                        blastTime = 0;
                    }else {
                        if(!remoteControl)
                        blastTime = blastval / 2;// set blastime
                    }

                    for(int i=0;i<coldownStop.length;i++) {

                        coldownStop[i] = blastRadius + 1;   //  set time for reset blast stoping left
                        colUpStop[i] = blastRadius + 1;   //  set time for reset blast stoping right
                        rowUpStop[i] = blastRadius + 1;   //  set time for reset blast stoping up
                        rowdownStop[i] = blastRadius + 1;   //  set time for reset blast stoping down
                        framesval = 0; // player blast frame

                    }

                    if(playerDie){ //reset

                        destroyBomb_playerDie();

                        }
                }

                if (!remoteControl || blastval >= maxplaceCount - 1) {

                    aniTimetoplayer = 0;
                }

            }
        }
        }



    public void destroyBomb_playerDie(){

        if(firePressed&&bombPlacedCount>0) {
        firePressed = false;
        blastTime = 0;

            for (int j = 0; j <= gameRow; j++) {
                for (int i = 0; i <= gameCol; i++) {
                    if (gamelayer[i][j].getCurrentTileIndex() == bombTile) {
                        gamelayer[i][j].setCurrentTileIndex(transparentTile); // reset transparent

                    }
                    toplayer[i][j].setVisible(false);
                }

            }
            bombPlacedCount=0;
            for(int i=0;i<coldownStop.length;i++) {

                coldownStop[i] = blastRadius + 1;   //  set time for reset blast stoping left
                colUpStop[i] = blastRadius + 1;   //  set time for reset blast stoping right
                rowUpStop[i] = blastRadius + 1;   //  set time for reset blast stoping up
                rowdownStop[i] = blastRadius + 1;   //  set time for reset blast stoping down
                framesval = 0; // player blast frame

            }





        }

    }


    public void enemyEnemyCollision() { //collison detection between enemies for closing


        if(!playerDie){
            for(int j=0;j<enemyCount;j++) {
                if(enemy[j]!=null) {
                    if (enemy[j].isVisible()) {


                        for (int i = 0; i < enemyCount; i++) {
                            if(i!=j) {
                                if (enemiesRow[j] == enemiesRow[i] && enemiesCol[j] == enemiesCol[i]) { // set enemies limitation
                                    if(enemy[i].isVisible()) {
                                        if (enemyLoopCount[i] == 0 && !enemyStop[i] && !enemyStop[j]) {



                                            if (enemyLeft[i] == true && enemyLeft[j] == true) { // if enemy coming left



                                                enemyStop[i] = true;
                                                enemyLeft[j] = false;


                                                runEnemyRight(j);// run to right if posible
                                                if (enemyRight[j] == false) {
                                                    runEnemyDown(j);  // run to down if posible
                                                }
                                                if (enemyRight[j] == false && enemyDown[j] == false) {
                                                    runEnemyUp(j);  // run to Up if posible
                                                }
                                                if (enemyRight[j] == false && enemyDown[j] == false && enemyUp[j] == false) {
                                                    runEnemyLeft(j);  // run to left if posible
                                                }


                                                enemyStop[i] = false;

                                            }

                                            if (enemyRight[i] == true && enemyRight[j] == true) {


                                                enemyStop[i] = true;
                                                enemyRight[j] = false;

                                                runEnemyLeft(j);// run to left if posible
                                                if (enemyLeft[j] == false) {
                                                    runEnemyDown(j);  // run to down if posible
                                                }
                                                if (enemyLeft[j] == false && enemyDown[j] == false) {
                                                    runEnemyUp(j);  // run to Up if posible
                                                }
                                                if (enemyLeft[j] == false && enemyDown[j] == false && enemyUp[j] == false) {
                                                    runEnemyRight(j);  // run to right if posible
                                                }


                                                enemyStop[i] = false;
                                            }

                                            if (enemyUp[i] == true && enemyUp[j] == true) {


                                                enemyStop[i] = true;
                                                enemyUp[j] = false;

                                                runEnemyDown(j);    // run to down if posible
                                                if (enemyDown[j] == false) {
                                                    runEnemyLeft(j);  // run to left if posible
                                                }
                                                if (enemyLeft[j] == false && enemyDown[j] == false) {
                                                    runEnemyRight(j); // run to right if posible
                                                }
                                                if (enemyLeft[j] == false && enemyDown[j] == false && enemyRight[j] == false) {

                                                    runEnemyUp(j);  // run to Up if posible
                                                }


                                                enemyStop[i] = false;
                                            }


                                            if (enemyDown[i] == true && enemyDown[j] == true) {


                                                enemyStop[i] = true;
                                                enemyDown[j] = false;


                                                runEnemyUp(j);  // run to Up if posible
                                                if (enemyUp[j] == false) {
                                                    runEnemyLeft(j); // run to left if posible
                                                }
                                                if (enemyLeft[j] == false && enemyUp[j] == false) {
                                                    runEnemyRight(j); // run to right  if posible
                                                }
                                                if (enemyLeft[j] == false && enemyUp[j] == false && enemyRight[j] == false) {

                                                    runEnemyDown(j); // run to down  if posible
                                                }


                                                enemyStop[i] = false;
                                            }


                                        }
                                    }
                                }

                                if (enemiesRow[j] != enemiesRow[i] || enemiesCol[j] != enemiesCol[i]) {
                                    if (enemyStop[i]) {
                                        enemyStop[i] = false;
                                    }
                                    if (enemyStop[j]) {
                                        enemyStop[j] = false;
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    public void blastBomb_Collision(){
        for (int i = 0; i < maxplaceCount; i++) {// shift the remaining bombs down by one
            if (pbombCol[i + 1] != -1 && pbombRow[i + 1] != -1) {
                pbombCol[i] = pbombCol[i + 1]; // bomb Col
                pbombRow[i] = pbombRow[i + 1]; // bomb Row
            } else {
                pbombCol[i] = -1; // reset bomb Col
                pbombRow[i] = -1; // reset bomb Row
            }
        }
        if(bombPlacedCount-1>=0) {
            pbombCol[bombPlacedCount - 1] = -1;// reset bomb Col
            pbombRow[bombPlacedCount - 1] = -1; // reset bomb Row

        }
        if(bombPlacedCount>0) {
            bombPlacedCount=bombPlacedCount-1; // decresing Bomb count
        }
        if (bombPlacedCount == 0) {
            firePressed = false; //set firepressed false by last Bombcount
            blastTime = 0;
        } else {
            if(!remoteControl)
            blastTime = blastval / 2;// set blastime

        }

            }



    public void loadLevelLayout() {

        try {

            sbufr = new StringBuffer();
            if(level<11) {
                iostrm = this.getClass().getResourceAsStream("/assets/gfx/levels/set1.txt");
            }else if(level<21){
                iostrm = this.getClass().getResourceAsStream("/assets/gfx/levels/set2.txt");
            }else if(level<31){
                iostrm = this.getClass().getResourceAsStream("/assets/gfx/levels/set3.txt");
            }else
                iostrm = this.getClass().getResourceAsStream("/assets/gfx/levels/set4.txt");
            int row = 0;
            int col = -1;
            try {

                while ((chars = iostrm.read()) != -1)
                    sbufr.append((char) chars);

            } catch (Exception e) {
            }

            int max = sbufr.length();

            for (int i = 0; i < max; i++) {


                char cellChar = sbufr.charAt(i);
                if (cellChar == 'A') {

                if (col < gameCol) {
                    col = col + 1;// colom increase
                }
                    gamelayer[col][row].setCurrentTileIndex(transparentTile);

                } else if (cellChar == 'B') {

                if (col < gameCol) {
                    col = col + 1;// colom increase
                }
                    gamelayer[col][row].setCurrentTileIndex(0);

                } else
                if (cellChar == 'D') {

                    if (col < gameCol) {
                        col = col + 1;// colom increase
                    }

                    gamelayer[col][row].setCurrentTileIndex(0);



                }else

                if (cellChar == 'c') {
                    if (row < gameRow) {
                        row = row + 1; // row increase
                        col = -1;
                    }
                }
            }
        }
        catch (Exception e){}
        }


    public void init() {
        this.startVal = 1;
        if (this.level < 11) {
            this.gameCol = 18;
        } else if (this.level < 21) {
            this.gameCol = 22;
        } else if (this.level < 31) {
            this.gameCol = 26;
        } else {
            this.gameCol = 30;
        }
        this.gameRow = 10;
        if (this.life < 3) {
            this.life = 3;
        }

        initlizeInt();
        initlizeBool();
        initlizeSpr();
        checkScore();
        if (this.LevelUnlocked == 1 && !this.levelDone) {
            this.gameScore = 0;
        }

        loadLevelLayout();
        int row, col;
        // randomly fill empty tiles with breakable blocks, keeping the top of the first column clear
        for (row = 1; row < this.gameRow + 1; row++) {
            for (col = 1; col < this.gameCol + 1; col++) {
                if (this.gamelayer[col][row].getCurrentTileIndex() == this.transparentTile) {
                    if (col == 1 && row < 5) {
                        continue;
                    }
                    int placin_Blocks;
                    int blocks[] = {this.transparentTile, this.breakTile, this.transparentTile};
                    placin_Blocks = blocks[Math.abs(random.nextInt() % 2)];
                    this.gamelayer[col][row].setCurrentTileIndex(placin_Blocks);
                }
            }
        }

        if (this.tryagainBool || !(
                this.level > this.LevelUnlocked || (this.level == this.LevelUnlocked &&
                        !this.powerUpVis))) {
            if (this.level < this.LevelUnlocked || (this.level == this.LevelUnlocked &&
                    this.powerUpVis)) {
                this.powerUpVis = true;
            }
        } else {
            this.powerUpVis = false;
        }
        levelDesign(this.level);
        for (int i = 0; i < this.enemyCount; i++) {
            this.enemyStop[i] = false;
            if (this.enemiesCol[i] == 0 && this.enemiesRow[i] == 0) {
                reversePos(i);
            }
            this.gamelayer[this.enemiesCol[i]][this.enemiesRow[i]].setCurrentTileIndex(
                    this.transparentTile);
            this.enemiesPosX[i] = this.setx + (this.enemiesCol[i] * this.TileWidth);
            this.enemiesPosY[i] = this.sety + (this.enemiesRow[i] * this.TileHeight);
            this.enemy[i].setPosition(this.enemiesPosX[i], this.enemiesPosY[i] -
                    (this.enemy[i].getHeight() - this.TileHeight));
        }
        // pick a random breakable tile for the power-up
        for (row = 3; row < this.gameRow; row++) {
            for (col = 3; col < this.gameCol; col++) {
                int pcol = Math.abs(this.random.nextInt() % this.gameCol);
                int prow = Math.abs(this.random.nextInt() % this.gameRow);
                // Like the door, not on the two cells beside the start, which are cleared below.
                if (this.gamelayer[pcol][prow].getCurrentTileIndex() == this.breakTile && (pcol != this.charCol + 1 || prow != this.charRow) && (pcol != this.charCol || prow != this.charRow + 1)) {
                    this.powerUpCol = pcol;
                    this.powerUpRow = prow;
                    row = this.gameRow + 1;
                    col = this.gameCol + 1;
                }
            }
        }
        // pick a random breakable tile for the door, away from the player's start
        for (row = 3; row < this.gameRow; row++) {
            for (col = 3; col < this.gameCol; col++) {
                int dcol = Math.abs(this.random.nextInt() % this.gameCol);
                int drow = Math.abs(this.random.nextInt() % this.gameRow);
                if (this.gamelayer[dcol][drow].getCurrentTileIndex() == this.breakTile && this.popUpCol != dcol && this.powerUpRow != drow && (dcol != this.charCol + 1 || drow != this.charRow) && (dcol != this.charCol || drow != this.charRow + 1)) {
                    this.doorCol = dcol;
                    this.doorRow = drow;
                    row = this.gameRow + 1;
                    col = this.gameCol + 1;

                }
            }
        }
        this.gamelayer[this.charCol][this.charRow].setCurrentTileIndex(this.transparentTile);
        this.gamelayer[this.charCol + 1][this.charRow].setCurrentTileIndex(this.transparentTile);
        this.gamelayer[this.charCol][this.charRow + 1].setCurrentTileIndex(this.transparentTile);
        this.mainPlayer.setPosition((this.setx + ((this.charCol * this.TileWidth)) - ((80 - this.TileWidth) / 2)),
                this.sety + (this.charRow * this.TileHeight) - this.mainPlayerHDiff);
        this.EnemyRemaing = this.enemyCount;
        tilePositions();


        if (this.level == 1 && this.bestscore == 0 && !this.tryagainBool) {
            this.popUpInsBool = true;
            if (this.gamePopUpText != null) {
                this.gamePopUpText.setText("" + getResources().getString(R.string.initialPopup));
                this.gamePopUpText.setPosition(360.0f - (this.gamePopUpText.getWidth() / 2.0f), 240.0f -
                        (this.gamePopUpText.getHeight() / 2.0f));
                this.gamePopUpText.setVisible(true);

            }
            popupANimation();
        } else if (this.level < 11) {
            this.startVal = 0;
        }
        this.tryagainBool = false;
        this.levelDone = false;
        this.playerDie = false;
        if (this.level >= 11) {
            this.startVal = 1;
        }
    }


	// Picks the level's power-up, places the enemies and creates an enemy image of the given type for each
	public void levelDesign(int levelNo )
	{
		switch(levelNo)
		{

		case 1:
			enemyCount=3;
			powerUpframe=fireUp;
			enemiesrandomPos(enemyCount-1);
			// Only some levels wrap enemy creation in try; in them an exception thrown by
			// crEnImage ends the loop at that index, so later enemies are not made, while levels
			// without try pass the exception to the caller.
			try
			{
				for(int i=0;i<enemyCount;i++)
			{
				crEnImage(1, i);
			}}
			catch(Exception e)
			{ 	System.out.println("=== erroe level1"+e);
			}
			
			break;
			
		case 2:
			enemyCount=3;
			powerUpframe=bombUp;
			enemiesrandomPos(enemyCount-1);
			try
			{
				for(int i=0;i<enemyCount;i++)
			{  	
					if(i<2)
					crEnImage(1, i);
					else
						crEnImage( 2, i);
			}
			}
			catch(Exception e)	
			{
			}
			break;
			
		case 3:
			enemyCount=3;powerUpframe=remoteTile;
			enemiesrandomPos(enemyCount-1);
			try
			{
				for(int i=0;i<enemyCount;i++)
			{ 
					crEnImage(2, i);
			}
			}
			catch(Exception e)	
			{
			}
			break;
			
		case 4:
			enemyCount=3;powerUpframe=skateTile;
			enemiesrandomPos(enemyCount-1);
			try
			{
				for(int i=0;i<enemyCount;i++)
			{  	
					if(i==0)
						crEnImage(3, i);
						else
						crEnImage(1, i);		
				
			}
			}
			catch(Exception e)	
			{
			}
			break;
			
		case 5:
			enemyCount=3;
			if(moveFast==false){
				powerUpframe=skateTile;
			}else{
				powerUpframe=bombUp;
			}enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				crEnImage(3, i);
			}
			break;
			
		case 6:
			enemyCount=3;powerUpframe=lifeTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{  	
				if(i==0)
					crEnImage(2, i);
				else
					crEnImage(3, i);
			}
			break;
			
		case 7:
			enemyCount=3;powerUpframe=fireUp;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{  	
				if(i==0)
					crEnImage(2, i);
				else
					if(i==1)
						crEnImage(1, i);
					else
						crEnImage( 3, i);
			}
			break;
			
		case 8:
			enemyCount=3;powerUpframe=FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			try{
				for(int i=0;i<enemyCount;i++)
				{ 
					if(i==0)
						crEnImage(1, i);
					else
						crEnImage(2, i);
				}
			}catch(Exception e) {}
			break;
			
		case 9:
			enemyCount=3;powerUpframe=bombpassTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i==0)
					crEnImage(1, i);
				else
					crEnImage(3, i);
			}
			break;
			
		case 10:
			enemyCount=3;powerUpframe=SoftBlockPass;
			enemiesrandomPos(enemyCount-1);
			try
			{
				for(int i=0;i<enemyCount;i++)
				{
					if( i<2 )
						crEnImage( 2, i);
					else
						crEnImage(3, i);
				}
			}
			catch(Exception e)	
			{
			}
			break;
			
		case 11:
			enemyCount=4;powerUpframe=bombUp;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i==0)
					crEnImage( 2, i);
				else if(i==1)
					crEnImage( 4, i);
				else if(i==2)
					crEnImage( 3, i);
				else
					crEnImage( 4, i);
			}
			break;
			
		case 12:
			enemyCount=4;powerUpframe=lifeTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i==0)
				crEnImage( 3, i);
				else if(i==1)	
					crEnImage(5, i);
				else if(i==2)	
					crEnImage( 4, i);
				else
					crEnImage( 5, i);
			}
			break;
			
		case 13:
			enemyCount=4;powerUpframe=fireUp;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i==0)
					crEnImage( 3, i);
				else if(i==1)
					crEnImage( 4, i);
				else
					crEnImage( 5, i);
			}
			break;
			
		case 14:
			enemyCount=5;powerUpframe=bombpassTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i==0)
					crEnImage( 3, i);
				else if(i==1)
					crEnImage( 4, i);
				else if(i==2)
					crEnImage( 2, i);
				else
					if(i==3)
						crEnImage( 6, i);
					else
						crEnImage( 5, i);
			}
			break;
			
		case 15:
			enemyCount=5;
			if(moveFast==false){
				powerUpframe=skateTile;
			}else{
				powerUpframe=fireUp;
			}
			enemiesrandomPos(enemyCount-1);
			try
			{
				for(int i=0;i<enemyCount;i++)
			{ 
				if(i==0)
					crEnImage( 3, i);
				else if(i==1)
					crEnImage( 4, i);
				else
					if(i==2)
						crEnImage( 6, i);
					else
						crEnImage( 5, i);
			}
			}
			catch(Exception e){}
			break;
			
		case 16:
			
			enemyCount=5;
			powerUpframe= SoftBlockPass;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i==0)
					crEnImage( 4, i);
				else if(i==1)
					crEnImage( 5, i);
				else if(i==2)
					crEnImage( 5, i);
				else if(i==3)
					crEnImage( 4, i);
				else	
					crEnImage( 6, i);
			}
			break;
			
		case 17:
			enemyCount=5;
			powerUpframe=bombUp;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i<3)
					crEnImage( 3, i);
				else
				if(i==3)
					crEnImage(5, i);
				else
					crEnImage( 6, i);
			}
			break;
			
		case 18:
			enemyCount=5;powerUpframe=bombpassTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
				crEnImage( 1, i);
				else
					if(i<4)
						crEnImage( 2, i);
					else
						crEnImage( 6, i);
			}
			break;
		case 19:
			enemyCount=5;powerUpframe=lifeTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i==0)
					crEnImage( 1, i);
				else
					if(i==1)
					crEnImage( 2, i);
					else
						if(i==2)
							crEnImage( 5, i);
							else
								if(i==3)
									crEnImage( 6, i);
								else
									crEnImage( 3, i);
			}
			break;
		case 20:
			enemyCount=5;powerUpframe=remoteTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i==0)
					crEnImage( 2, i);
				else
					if(i==1)
					crEnImage( 3, i);
					else
						if(i==2)
							crEnImage( 4, i);
							else
								if(i==3)
									crEnImage( 4, i);
								else
									crEnImage( 5, i);
			}
			break;
			
		case 21:
			enemyCount=5;powerUpframe=bombpassTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 6, i);
				else
					if(i<4)
					crEnImage( 5, i);
					else
						crEnImage( 7, i);	
			}
			break;
		case 22:
			enemyCount=5;
			powerUpframe=FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 3, i);
				else
					if(i==2)
					crEnImage( 4, i);
					else
						if(i==3)
						crEnImage( 5, i);
						else	
						crEnImage( 7, i);
			}
			break;
			
		case 23:
			enemyCount=5;
			if(moveFast==false){
				powerUpframe=skateTile;
			}else{
				powerUpframe=bombUp;
			}
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i==0)
					crEnImage( 3, i);
				else
					if(i==2)
					crEnImage( 6, i);
					else
						if(i==1){
							crEnImage( 7, i);
						}
						else
							if(i==3)
								crEnImage( 4, i);
							else	
								crEnImage( 5, i);
			}
			break;

		case 24:
			enemyCount=6;
			powerUpframe=remoteTile;
			enemiesrandomPos(enemyCount-1);
			try{
				for(int i=0;i<enemyCount;i++) 
				{ 
					if(i==0)
						crEnImage( 3, i);
					else
						if(i<3)
						crEnImage( 6, i);
						else
							if(i==3)
								crEnImage( 7, i);
							else
								if(i==4)
							crEnImage( 5, i);
								else
									crEnImage( 4, i);
				}
			}catch(Exception e) {}
			break;
			
		case 25:
			enemyCount=6;
			powerUpframe=bombpassTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				crEnImage(i+2, i);
			}
			break;
			
		case 26:
			enemyCount=7;
			powerUpframe=FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				crEnImage( i+1, i);
			}
			break;
			
		case 27:
			enemyCount=6;
			if(moveFast==false){
				powerUpframe=skateTile;
			}else{
				powerUpframe=fireUp;
			}
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 6, i);
				else
					if(i==2)
						crEnImage( 1, i);
					else
						if(i==3)
							crEnImage( 2, i);
						else
							if(i==4)
								crEnImage( 5, i);
							else
					crEnImage( 7, i);
			}
			break;
			
		case 28:
			enemyCount=7;powerUpframe=bombUp;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 4, i);
				else
					if(i==2)
						crEnImage( 2, i);
					else
						if(i==3)
							crEnImage( 5, i);
						else
							if(i==4)
								crEnImage( 7, i);
							else
					crEnImage( 3, i);
			}
			break;
			
		case 29:
			enemyCount=8;powerUpframe=lifeTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<3)
					crEnImage( 5, i);
				else
					if(i<6)
						crEnImage( 7, i);
					else
						crEnImage( 6, i);
			} 
			break;
			
		case 30:
			enemyCount=8;powerUpframe= FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			try{
				for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 4, i);
				else
					if(i==2)
					crEnImage( 7, i);
					else
						if(i==3)
							crEnImage( 6, i);
						else
							if(i<6)	
						crEnImage( 5, i);
							else
								crEnImage( 3, i);
			}}catch(Exception e) {}
			break;
			
		case 31:
			enemyCount=10;
			powerUpframe= SoftBlockPass;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 2, i);
				else
					if(i<4)
					crEnImage( 3, i);
					else
						if(i<6)
							crEnImage( 4, i);
						else
							if(i<8)
					crEnImage( 6, i);
							else
								crEnImage( 5, i);
			} 
			break;
		case 32:
			enemyCount=10;
			if(moveFast==false){
				powerUpframe=skateTile;
			}else{
				powerUpframe=bombUp;
			}
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<3)
					crEnImage( 4, i);
				else
					if(i==3)
						crEnImage( 7, i);
					else
						if(i==4)
							crEnImage( 2, i);
						else
							if(i==5)
								crEnImage( 3, i);
							else
								crEnImage( 5, i);
			}
			break;
			
		case 33:
			enemyCount=10;powerUpframe= remoteTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 7, i);
				else
					if(i<5)
					crEnImage( 5, i);
					else
						if(i<7)
							crEnImage( 4, i);
						else
							if(i<9)
							crEnImage( 3, i);
							else
							crEnImage( 6, i);
			}
			break;
		case 34:
			enemyCount=10;powerUpframe= FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 7, i);
				else
					if(i<4)
					crEnImage( 3, i);
					else
						if(i<7)
							crEnImage( 4, i);
							else
							crEnImage( 5, i);
			}
			break;
		case 35:
			enemyCount=9;powerUpframe= bombpassTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<2)
					crEnImage( 7, i);
				else
					if(i==2)
					crEnImage( 6, i);
					else
						if(i==3)
							crEnImage( 4, i);
							else
								if(i<6)
							crEnImage( 3, i);
								else
									crEnImage( 5, i);
			}
			break;
			
		case 36:enemyCount=10;
			powerUpframe=FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<3)
					crEnImage( 7, i);
				else
					if(i<5)
					crEnImage( 4, i);
					else
						if(i<7)
							crEnImage( 3, i);
							else
							crEnImage( 5, i);
			}
			break; 
			
		case 37:
			enemyCount=10;
			powerUpframe=lifeTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<3)
					crEnImage( 7, i);
				else
					if(i==3)
					crEnImage( 4, i);
					else
						if(i<7)
							crEnImage( 5, i);
							else
								if(i<9)
						crEnImage( 3, i);
							else
									crEnImage( 6, i);		
			}
			break;
			
		case 38:enemyCount=10;
			if(moveFast==false){
				powerUpframe=skateTile;
			}else{
				powerUpframe=fireUp;
			}
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<3)
					crEnImage( 7, i);
				else
					if(i<5)
					crEnImage( 4, i);
					else
						if(i<7)
							crEnImage( 3, i);
							else
							crEnImage( 5, i);
			}
			break;
			
		case 39:
			enemyCount=10;
			powerUpframe= SoftBlockPass;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<4)
					crEnImage( 7, i);
				else
					if(i==4)
					crEnImage( 4, i);
					else
						if(i<7)
							crEnImage( 5, i);
							else
								if(i==7)						
						crEnImage( 3, i);
							else
									crEnImage( 6, i);
			}break;
			
		case 40:enemyCount=10;
			powerUpframe= FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<4)
					crEnImage( 7, i);
				else
					if(i<6)
					crEnImage( 4, i);
					else
						if(i==6)
							crEnImage( 3, i);
							else
							crEnImage( 5, i);
			}
			break;
			
		case 41:enemyCount=10;
			powerUpframe= remoteTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<4)
					crEnImage( 7, i);
				else
					if(i==4)
					crEnImage( 4, i);
					else
						if(i==5)
							crEnImage( 6, i);
							else
								if(i==6)						
						crEnImage( 3, i);
							else
									crEnImage( 5, i);
			}
			break;
			
		case 42:
			enemyCount=10;
			powerUpframe=SoftBlockPass;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<5)
					crEnImage( 7, i);
				else
					if(i==5)
					crEnImage( 4, i);
					else
						if(i==6)						
						crEnImage( 6, i);
							else
							crEnImage( 5, i);
			}
			break;
			
		case 43:case 44:
			enemyCount=10;
			if( levelNo ==43){
				powerUpframe=bombpassTile;
			}else if( levelNo ==44)
			{
				powerUpframe= lifeTile;
			}
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<6)
					crEnImage( 7, i);
				else
					if(i==6)
					crEnImage( 4, i);
					else
						if(i==7)
						crEnImage( 6, i);
							else
							crEnImage( 5, i);
			} break;
			
		case 45:
			enemyCount=10;
			powerUpframe= FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i<6)
					crEnImage( 7, i);
				else
					if(i<8)
					crEnImage( 6, i);
					else
					crEnImage( 5, i);
			}
			break;
			
		case 46:
			enemyCount=10;
			powerUpframe= SoftBlockPass;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i<6)
					crEnImage( 7, i);
				else
					if(i<8)
					crEnImage( 6, i);
					else
					crEnImage( 5, i);
			}break;
			
		case 47:
			enemyCount=10;
			powerUpframe= SoftBlockPass;
			if( levelNo ==47)
			powerUpframe= bombpassTile;
		
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i<6)
					crEnImage( 7, i);
				else
					if(i<8)
					crEnImage( 6, i);
					else
					crEnImage( 5, i);
			}break;
			
			
		case 48:enemyCount=10;
			powerUpframe= remoteTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				if(i<6)
					crEnImage( 7, i);
				else
					if(i==6)
					crEnImage( 6, i);
					else
						if(i<9)
							crEnImage( 5, i);
						else
							crEnImage( 8, i);
			}
			break;
			
		case 49:
			enemyCount=10;
			powerUpframe= FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{
				 if(i<6)
					crEnImage( 7, i);
				else
					if(i<8)
					crEnImage( 6, i);
					else
						if(i==8)
							crEnImage( 5, i);
						else
							crEnImage( 8, i);
			}
			break;
			
		case 50:
			enemyCount=10;
			powerUpframe= FireproofSuitTile;
			enemiesrandomPos(enemyCount-1);
			for(int i=0;i<enemyCount;i++)
			{ 
				if(i<5)
					crEnImage( 7, i);
				else
					if(i<7)
					crEnImage( 6, i);
					else
						if(i==7)
							crEnImage( 5, i);
						else
							crEnImage( 8, i);
			}
			break;
		}
	}


	public void crEnImage(int val, int enemyIndex) {
		TiledTextureRegion enemyreg = listTR.get(val + 12);

		if (val == 7 || val == 8 || val == 4) {
			stopvalEn[enemyIndex] = 4;
		} else if (val == 1 || val == 6) {
			stopvalEn[enemyIndex] = 10;
		} else
			stopvalEn[enemyIndex] = 6;

		if (enemy[enemyIndex] != null) {
			enemy[enemyIndex] = null;
		}
		enemy[enemyIndex] = new AnimatedSprite(0, 0, enemyreg.clone());

		enemiesPosX[enemyIndex] = setx + enemiesCol[enemyIndex] * TileWidth;
		enemiesPosY[enemyIndex] = sety + enemiesRow[enemyIndex] * TileHeight;

		enemy[enemyIndex].setPosition(
				enemiesPosX[enemyIndex],
				enemiesPosY[enemyIndex]
						- (enemy[enemyIndex].getHeight() - TileHeight));
		enemy[enemyIndex].setVisible(true);

	}


	/**
	 * Fills enemy slots from enemyIndex down to 0. It scans columns left to right from column 3 and
	 * rows bottom to top down to row 3, and only breakable or transparent tiles can hold an enemy.
	 */
	private void enemiesrandomPos(int enemyIndex) {

		for (int i = 3; i < gameCol; i++) {
			for (int j = gameRow - 1; j > 2; j--) {
				if (gamelayer != null) {
					if ((gamelayer[i][j].getCurrentTileIndex() == breakTile)
							|| (gamelayer[i][j].getCurrentTileIndex() == transparentTile)) {
						enemiesCol[enemyIndex] = i;
						enemiesRow[enemyIndex] = j;
						if (enemyIndex >= 0)
							enemyIndex--;
						if (level <= 10) {
							i = i + 3;
							j = j - 2;
						} else if (level <= 20) {
							i = i + 3;
							j = j - 2;
						} else if (level <= 50) {
							i = i + 3;
							j = j - 1;
						}
						if (i >= gameCol) {
							j = 0;
						}
						if (enemyIndex < 0) {
							i = gameCol + 1;
							j = 0;
						}
					}
				}
			}
		}
	}


	public void reversePos(int val) {
		int e_no = 0;

		for (int i = gameCol - 2; i > 2; i--) {
			for (int j = 2; j < gameRow - 2; j++) {
				if (gamelayer[i][j] != null) {
					if (((gamelayer[i][j].getCurrentTileIndex() == breakTile)
							|| (gamelayer[i][j].getCurrentTileIndex() == transparentTile))
							&& e_no < enemyCount) {
						if (enemiesCol[e_no] == 0 && enemiesRow[e_no] == 0) {
							enemyStop[e_no] = true;
						}
						if (enemyStop[e_no]) {
							enemiesCol[e_no] = i;
							enemiesRow[e_no] = j;
							if (level <= 10) {
								i = i - 3;
								j = j + 2;
							} else if (level <= 20) {
								i = i - 3;
								j = j + 2;
							} else if (level <= 50) {
								i = i - 3;
								j = j + 1;
							}
							if (i <= 0) {
								j = gameRow;
							}
							enemyStop[e_no] = false;
							gamelayer[enemiesCol[e_no]][enemiesRow[e_no]]
									.setCurrentTileIndex(transparentTile);
						}

						if (e_no < enemyCount)
							e_no++;

						if (e_no >= enemyCount) {
							i = 0;
							j = gameRow;
						}

					}
				}

			}

		}

	}


	public void initlizeInt() {
		enemyheight = new int[8];

		enemyheight[0] = 68;
		enemyheight[1] = 65;
		enemyheight[2] = 50;
		enemyheight[3] = 40;
		enemyheight[4] = 75;
		enemyheight[5] = 60;
		enemyheight[6] = 61;
		enemyheight[7] = 52;
		for (int i = 0; i < enemyCount; i++) {
			enemyLoopCount[i] = 0;
			enemiesCol[i] = 0;
			enemiesRow[i] = 0;
		}

		TileWidth = 40;
		TileHeight = 40;

		for (int i = 0; i <= gameRow; i++) {
			for (int j = 0; j <= gameCol; j++) {
				gamelayer[j][i].setSize(TileWidth, TileHeight + 10);
				toplayer[j][i].setSize(TileWidth, TileHeight);
				toplayer[j][i].setVisible(false);
			}
		}

		if (level < 11)
			gametime = 180;
		else if (level < 21)
			gametime = 240;
		else if (level < 31)
			gametime = 300;
		else
			gametime = 400;

		aniTimetoplayer = 0;
		bombPlacedCount = 0;
		blastTime = 0;
		checkTime = 0;
		charCol = 1;
		charRow = 1;
		framesval = 0;
		for (int k = 0; k < 12; k++) {
			coldownStop[k] = (blastRadius + 1);
			colUpStop[k] = (blastRadius + 1);
			rowUpStop[k] = (blastRadius + 1);
			rowdownStop[k] = (blastRadius + 1);
		}

		loopCount = 0;
		soundVal = 0;
		setx = -TileWidth / 2;
		sety = (rectTopHeight - TileHeight / 2);
		for (int i = 0; i < maxplaceCount; i++) {
			pbombCol[i] = -1;
			pbombRow[i] = -1;
		}
		powerUpCol = 0;
		powerUpRow = 0;
		popupYval = 0;
		touchX = 0;
		touchY = 0;
	}


	public void initlizeBool() {
		bsuspend = false;
		pauseBool = false;
		resetBool = false;
		firePressed = false;
		rightPressed = false;
		leftPressed = false;
		downPressed = false;
		upPressed = false;
		popUpVis = false;
		popUpInsBool = false;
	}


	public void initlizeSpr() {
		levelText.setText(getResources().getString(R.string.level) + level);

		if (life >= 0)
			lifeText.setText(getResources().getString(R.string.life) + life);
		scoreText.setText(getResources().getString(R.string.score) + ":"
				+ gameScore);
		if (scorePopupText != null)
			scorePopupText.setVisible(false);
		if (powerPopUpText != null)
			powerPopUpText.setVisible(false);
		if (gamePopUpText != null)
			gamePopUpText.setVisible(false);
		if (levelCom != null)
			levelCom.setVisible(false);
		if (tryagainSprite != null)
			tryagainSprite.setVisible(false);
		if (gamepausedsprite != null)
			gamepausedsprite.setVisible(false);
		if (box3 != null)
			box3.setVisible(false);
		if (box1 != null)
			box1.setVisible(false);
		if (congrtsbg != null)
			congrtsbg.setVisible(false);
		if (congrtsText != null)
			congrtsText.setVisible(false);
		if (backKeyBg != null)
			backKeyBg.setVisible(false);
		if (menuKey != null)
			menuKey.setVisible(false);
		if(mapkey != null)
			mapkey.setVisible(false);
		if(BackPauseKey != null)
			BackPauseKey.setVisible(false);

		for (int i = 0; i < powerUpShowSprie.length; i++) {
			if (powerUpShowSprie[i] != null)
				powerUpShowSprie[i].setVisible(false);
		}

		if (skullOfs != null) {
			skullOfs.setVisible(false);
			skullOfs.setSize(skullOfs.getTextureRegion().getWidth() / 2,
					skullOfs.getTextureRegion().getHeight());
		}
		if (FireproofTimeAni != null)
			FireproofTimeAni.setVisible(false);
		if (FireproofTimeFrame != null)
			FireproofTimeFrame.setVisible(false);
		if (FireproofJacket != null)
			FireproofJacket.setVisible(false);
		if (BombText != null && BombText.isVisible())
			BombText.setVisible(false);
		gameBg.setSize(gameCol * TileWidth, gameRow * (TileHeight + 10));
		gameBg.setPosition(setx, sety);

		TiledTextureRegion playerReg = listTR.get(31);
		mainPlayer = new AnimatedSprite(setx + charCol * TileWidth, sety
				+ charRow * TileHeight - mainPlayerHDiff, playerReg);
		mainPlayer.setPosition(setx + charCol * TileWidth - (80 - TileWidth)
				/ 2, sety + charRow * TileHeight - mainPlayerHDiff);
		mainPlayer.setCurrentTileIndex(0);
		mainPlayer.setVisible(true);

		gameScene.unregisterTouchArea(menuKey);
		gameScene.unregisterTouchArea(mapkey);
		gameScene.unregisterTouchArea(BackPauseKey);
	}


	public void timerStart() {
		if (timer != null)
			timer.cancel();
		if (timer != null)
			timer = null;
		if (timer == null) {
			timer = new Timer();
			task = new GameTimerTask();
			timer.schedule(task, 0, 50); // runs every 50 ms
		}
	}


	private void LoadScene() {
		gameScene.getTopLayer().addEntity(gameBg);

		for (int i = 0; i <= gameRow; i++) {
			for (int j = 0; j <= gameCol; j++) {
				gameScene.getTopLayer().addEntity(gamelayer[j][i]);
			}
		}
		gameScene.getTopLayer().addEntity(skullOfs);
		for (int i = 0; i <= gameRow; i++) {
			for (int j = 0; j <= gameCol; j++) {
				gameScene.getTopLayer().addEntity(toplayer[j][i]);
			}
		}
		gameScene.getTopLayer().addEntity(FireproofJacket);
		gameScene.getTopLayer().addEntity(coverbgSide1);
		gameScene.getTopLayer().addEntity(coverbgSide2);
		gameScene.getTopLayer().addEntity(coverbgTop);
		gameScene.getTopLayer().addEntity(coverbgBottom);
		for (int k = 0; k < powerUpShowSprie.length; k++) {
			gameScene.getTopLayer().addEntity(powerUpShowSprie[k]);
		}
		for (int i = 0; i < enemyCount; i++) {
			gameScene.getTopLayer().addEntity(enemy[i]);
		}
		gameScene.getTopLayer().addEntity(BombText);
		gameScene.getTopLayer().addEntity(mainPlayer);

		gameScene.getTopLayer().addEntity(levelText);
		gameScene.getTopLayer().addEntity(lifeText);
		gameScene.getTopLayer().addEntity(timetext);
		gameScene.getTopLayer().addEntity(scoreText);
		gameScene.getTopLayer().addEntity(EnNumText);
		gameScene.getTopLayer().addEntity(scorePopupText);
		gameScene.getTopLayer().addEntity(gameUpArrow);
		gameScene.getTopLayer().addEntity(gameDownArrow);
		gameScene.getTopLayer().addEntity(gameLeftArrow);
		gameScene.getTopLayer().addEntity(gameRightArrow);
		gameScene.getTopLayer().addEntity(gameFire);
		gameScene.getTopLayer().addEntity(FireproofTimeAni);
		gameScene.getTopLayer().addEntity(FireproofTimeFrame);
		gameScene.getTopLayer().addEntity(firebombAnimation);
		gameScene.getTopLayer().addEntity(gameFireArrow);
		gameScene.getTopLayer().addEntity(gameRemote);
		gameScene.getTopLayer().addEntity(soundSprite);
		gameScene.getTopLayer().addEntity(box1);
		gameScene.getTopLayer().addEntity(box3);
		gameScene.getTopLayer().addEntity(powerPopUpText);
		gameScene.getTopLayer().addEntity(gamePopUpText);
		gameScene.getTopLayer().addEntity(levelCom);
		gameScene.getTopLayer().addEntity(backKeyBg);
		gameScene.getTopLayer().addEntity(tryagainSprite);
		gameScene.getTopLayer().addEntity(gamepausedsprite);
		gameScene.getTopLayer().addEntity(menuKey);
		gameScene.getTopLayer().addEntity(mapkey);
		gameScene.getTopLayer().addEntity(BackPauseKey);
		gameScene.getTopLayer().addEntity(congrtsText);
		gameScene.getTopLayer().addEntity(congrtsbg);
	}


	private void sceneRemove() {
		gameScene.getTopLayer().removeEntity(gameBg);
		for (int i = 0; i <= gameRow; i++) {
			for (int j = 0; j <= gameCol; j++) {
				gameScene.getTopLayer().removeEntity(gamelayer[j][i]);
			}
		}
		gameScene.getTopLayer().removeEntity(skullOfs);

		for (int i = 0; i <= gameRow; i++) {
			for (int j = 0; j <= gameCol; j++) {
				gameScene.getTopLayer().removeEntity(toplayer[j][i]);
			}
		}
		gameScene.getTopLayer().removeEntity(FireproofJacket);
		gameScene.getTopLayer().removeEntity(coverbgSide1);
		gameScene.getTopLayer().removeEntity(coverbgSide2);
		gameScene.getTopLayer().removeEntity(coverbgTop);
		gameScene.getTopLayer().removeEntity(coverbgBottom);
		for (int k = 0; k < powerUpShowSprie.length; k++) {
			gameScene.getTopLayer().removeEntity(powerUpShowSprie[k]);
		}
		for (int i = 0; i < enemyCount; i++) {
			gameScene.getTopLayer().removeEntity(enemy[i]);
		}
		gameScene.getTopLayer().removeEntity(BombText);
		gameScene.getTopLayer().removeEntity(mainPlayer);
		gameScene.getTopLayer().removeEntity(levelText);
		gameScene.getTopLayer().removeEntity(lifeText);
		gameScene.getTopLayer().removeEntity(timetext);
		gameScene.getTopLayer().removeEntity(scoreText);
		gameScene.getTopLayer().removeEntity(EnNumText);
		gameScene.getTopLayer().removeEntity(scorePopupText);

		gameScene.getTopLayer().removeEntity(gameUpArrow);
		gameScene.getTopLayer().removeEntity(gameDownArrow);
		gameScene.getTopLayer().removeEntity(gameLeftArrow);
		gameScene.getTopLayer().removeEntity(gameRightArrow);
		gameScene.getTopLayer().removeEntity(gameFire);
		gameScene.getTopLayer().removeEntity(FireproofTimeAni);
		gameScene.getTopLayer().removeEntity(FireproofTimeFrame);
		gameScene.getTopLayer().removeEntity(firebombAnimation);
		gameScene.getTopLayer().removeEntity(gameFireArrow);
		gameScene.getTopLayer().removeEntity(gameRemote);
		gameScene.getTopLayer().removeEntity(soundSprite);
		gameScene.getTopLayer().removeEntity(box1);
		gameScene.getTopLayer().removeEntity(box3);
		gameScene.getTopLayer().removeEntity(powerPopUpText);
		gameScene.getTopLayer().removeEntity(gamePopUpText);
		gameScene.getTopLayer().removeEntity(levelCom);
		gameScene.getTopLayer().removeEntity(backKeyBg);
		gameScene.getTopLayer().removeEntity(tryagainSprite);
		gameScene.getTopLayer().removeEntity(gamepausedsprite);
		gameScene.getTopLayer().removeEntity(menuKey);
		gameScene.getTopLayer().removeEntity(mapkey);
		gameScene.getTopLayer().removeEntity(BackPauseKey);
		gameScene.getTopLayer().removeEntity(congrtsText);
		gameScene.getTopLayer().removeEntity(congrtsbg);
	}


	public void timerCancel() {
		try {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public void tryagainMusicPlay() {
		if (TryagainSound != null) {
			if (soundBool == true) {
				if (!TryagainSound.isPlaying()) {
					TryagainSound.resume();
				}
			}
		}
	}


	public void tryagainMusicStop() {
		if (TryagainSound != null) {
			if (TryagainSound.isPlaying()) {
				TryagainSound.pause();
			}
		}
	}


	public void levelCompMusicPlay() {
		if (levelCompSound != null) {
			if (soundBool == true) {
				if (!levelCompSound.isPlaying()) {
					levelCompSound.resume();
				}
			}
		}
	}


	public void levelCompMusicStop() {
		if (levelCompSound != null) {
			if (levelCompSound.isPlaying()) {
				levelCompSound.pause();
			}
		}
	}


	public void smallBlastMusicPlay() {
		if (smallBlastMusic != null) {
			if (soundBool == true) {
				if (!smallBlastMusic.isPlaying()) {
					smallBlastMusic.resume();
				}
			}
		}
	}


	public void smallBlastMusicStop() {
		if (smallBlastMusic != null) {
			if (smallBlastMusic.isPlaying()) {
				smallBlastMusic.pause();
			}
		}
	}


	public void bombPutMusicPlay() {
		if (bomb_put != null) {
			if (soundBool == true) {
				if (!bomb_put.isPlaying()) {
					bomb_put.resume();
				}
			}
		}
	}


	public void bombPutMusicStop() {
		if (bomb_put != null) {
			if (bomb_put.isPlaying()) {
				bomb_put.pause();
			}
		}
	}


	public void powerUpMusicPlay() {
		if (powerUpmusic != null) {
			if (soundBool == true) {
				if (!powerUpmusic.isPlaying()) {
					powerUpmusic.resume();
				}
			}
		}
	}


	public void powerUpMusicStop() {
		if (powerUpmusic != null) {
			if (powerUpmusic.isPlaying()) {
				powerUpmusic.pause();
			}
		}
	}


	public void timermusicPlay() {
		if (timermusic != null) {
			if (soundBool == true) {
				if (!timermusic.isPlaying()) {
					timermusic.resume();
				}
			}
		}
	}


	public void timermusicStop() {
		if (timermusic != null) {
			if (timermusic.isPlaying()) {
				timermusic.pause();
			}
		}
	}


	public void bigBlastMusicPlay() {
		if (bigBlastMusic != null) {
			if (soundBool == true) {
				if (!bigBlastMusic.isPlaying()) {
					bigBlastMusic.resume();
				}
			}
		}
	}


	public void bigBlastMusicStop() {
		if (bigBlastMusic != null) {
			if (bigBlastMusic.isPlaying()) {
				bigBlastMusic.pause();
			}
		}
	}


	@Override
	protected void onStart() {
		super.onStart();

		cb.onStart(ArmyBomberActivity.this);
	}


	@Override
	protected void onStop() {
		super.onStop();

		cb.onStop(ArmyBomberActivity.this);
	}


	@Override
	protected void onPause() {
		if (mEngine.getScene() == gameScene) {
			bsuspend = true;
			pauseBool = true;
			Log.v("pause", "Pause met called");
			SaveGame();
			backkeyImage();
		}
		super.onPause();
		this.mEngine.onPause();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		cb.onDestroy(ArmyBomberActivity.this);
	}

	@Override
	public void onBackPressed() {
		if (!cb.onBackPressed()) {
			super.onBackPressed();
		}
	}

	
	protected void onResume() {
		mEngine.onResume();
		super.onResume();
	}
	
	public synchronized void onWindowFocusChanged(final boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		if (mEngine.getScene() == gameScene) {
			bsuspend = true;
			pauseBool = true;
			backkeyImage();
		}
	}
	
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, final TouchEvent pSceneTouchEvent) {
		if (mEngine.getScene() == levelSelctionScene) {
			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				touchX = (int) pSceneTouchEvent.getX();
				touchY = (int) pSceneTouchEvent.getY();
				soundVal = 0;
				break;
			case TouchEvent.ACTION_UP:
				if (soundVal == 0) {
				for (int i = 0; i < levelMap.length; i++) {
					if (rightArrow != null && leftArrow != null) {
						if (rightArrow.getCurrentTileIndex() == 0
								&& leftArrow.getCurrentTileIndex() == 0
								&& touchX >= levelMap[i].getX()
								&& pSceneTouchEvent.getX() < levelMap[i]
										.getX()
										+ levelMap[i].getWidth()
								&& touchY >= levelMap[i].getY()
								&& pSceneTouchEvent.getY() <= levelMap[i]
										.getY()
										+ levelMap[i].getHeight()) {

							if (!levelMapMoveLeft)
								if (!levelMapMoveRight) {
									levelCount = i + 1;
									onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, null
											);
								}
						}
					}
				}
				}
				break;
			}

		} else if (mEngine.getScene() == helpScene) {
			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				touchX = (int) pSceneTouchEvent.getX();
				touchY = (int) pSceneTouchEvent.getY();
				// Tapping the top or bottom strip scrolls the help text one step
				if (touchX > 226 && touchX < 529 && touchY > 0
						&& touchY <= 110) {
					if (helptextY < 0) {
						helptextY += 25;
						ScrollBar.setPosition(ScrollBar.getX(),
								ScrollBar.getY() - 5);
					}
				} else if (touchX > 226 && touchX < 529 && touchY >= 438) {
					if (helptextY > -1492) {
						helptextY -= 25;
						ScrollBar.setPosition(ScrollBar.getX(),
								ScrollBar.getY() + 5);
					}
				}
				break;
			case TouchEvent.ACTION_MOVE:
				if ((int) pSceneTouchEvent.getY() - touchY > 20) {
					if (helptextY < 0) {
						helptextY += 25;
						ScrollBar.setPosition(ScrollBar.getX(),
								ScrollBar.getY() - 5);
					}
				} else if (touchY - (int) pSceneTouchEvent.getY() > 20) {
					if (helptextY > -1492) {
						helptextY -= 25;
						ScrollBar.setPosition(ScrollBar.getX(),
								ScrollBar.getY() + 5);
					}
				}
				break;
			}
		} else if (mEngine.getScene() == gameScene) {
			if (popUpInsBool || popUpVis) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					touchX = (int) pSceneTouchEvent.getX();
					touchY = (int) pSceneTouchEvent.getY();
					break;
				case TouchEvent.ACTION_UP:
					if (touchY > 0 && touchY <= CAMERA_HEIGHT && touchX < CAMERA_WIDTH) {
						if (!bsuspend) {
							if (!pauseBool) {
								if (popUpInsBool) {
									startVal = 0;
									popUpInsBool = false;
									if (box1 != null)
										box1.setVisible(false);

									if (gamePopUpText != null)
										gamePopUpText.setVisible(false);
								}
							}
						}
						if (popUpVis)
							popUpVis = false;
					}
					break;
				}
			}
		} else if (mEngine.getScene() == splashScene) {
		}
		return true;
	}


	public void orginalsize()	{

		for (int j = 0; j <= gameRow; j++) {
			for (int i = 0; i <= gameCol; i++) {
				gamelayer[i][j].setSize(40, 50);
				toplayer[i][j].setSize(40, 40);
			}
		}
		int[] enemyheightOr = { 68, 65, 50, 40, 75, 60, 61, 52 };
		int[] enemyWidOr = {60, 45, 68, 60, 60, 60, 60, 80};
		
		
		for (int i = 0; i < enemyCount; i++) {
			
			TileWidth = 40;
			TileHeight = 40;
			
			
			enemiesPosX[i] = setx  + enemiesCol[i] * TileWidth;
			enemiesPosY[i] = sety + enemiesRow[i] * TileHeight;
			
			for(int j=0;j<enemyheight.length;j++)	{
				if(enemy[i].getHeight() == enemyheight[j])	{
					enemy[i].setSize(enemyWidOr[j], enemyheightOr[j]);
				}				
			}				
			enemy[i].setPosition(enemiesPosX[i], enemiesPosY[i]
					- (enemy[i].getHeight() - TileHeight));
		}
		enemyheight = enemyheightOr;
		
		mainPlayer.setSize(80,80);
		skullOfs.setSize(40,40);
		
		gameBg.setSize(gameCol*TileWidth, gameRow*(TileHeight+10));
		gameBg.setPosition(setx, sety);
		
	}

	
	
	class GameTimerTask extends TimerTask {
		public final void run() {
			
			if (mEngine.getScene() == splashScene) 	{
				checkTime++;
			}
			if (mEngine.getScene() == gameScene) {
				if (startVal == 0 && !tryagainBool)
					checkTime++;

				if (bombAniTime < 20) {
					bombAniTime++;
				}
				// After a level ends aniTimePlayer keeps advancing even though the main block below is
				// skipped.
				if (levelDone)
					aniTimePlayer++;
				if (startVal == 0 && !tryagainBool && !levelDone
						&& !pauseBool && !bsuspend) {
					aniTimePlayer++;
					timeInc++;
					
					if (popUpVis || scorePopUp
							|| gamelayer[powerUpCol][powerUpRow]
									.getCurrentTileIndex() > bombTile) {
						if (popUpTime < 15)
							popUpTime++;
					}
					// Every 20 ticks the game clock counts down by one
					if (timeInc >= 20) {
						gametime--;
						if (FireproofSuit)
							FireproofSuittime++;
						timeInc = 0;
					}

					for (int i = 0; i < enemyCount; i++) {
						aniTimeEnmy[i]++;
						enemySmartTime[i]++;
					}
					if (firePressed && !remoteControl)
						blastTime++;

					if (firePressed && blastTime >= blastval)
						aniTimetoplayer++;
					
					skullTime++;
				}
			}
		}
	}
}
