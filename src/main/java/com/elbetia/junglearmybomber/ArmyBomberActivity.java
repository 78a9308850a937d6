package com.elbetia.junglearmybomber;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ArmyBomberActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener{

	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final int CAMERA_WIDTH = 720;
	private static final int CAMERA_HEIGHT = 480;         //480
	
	private static final String TAG= "Chartboost";
	
	public static  final int[] AnimationRxC = {1,1};
	
	int mapSetX = 80,mapSetY = 0;
	int startVal;
	
	private Font mFont;
	private Font bigfont;
	private Font smallfont;
	private Font bigfont2;
	private Font yellowFont;
	
	
	
	
	private Context context;
	private Chartboost cb;

	
	Music bomb_put,TryagainSound,bigBlastMusic,levelCompSound;
	Music smallBlastMusic,powerUpmusic,timermusic;
	 Timer timer;
	 TestTimerTask task;
	 int timeInc,scnCount,scoreVal,bestscore,soundVal,scoreEnVal;
	 int gameScore;
	 
	  InputStream iostrm;
	 StringBuffer sbufr;
	 String Lan;
	 Music click;
	 
	 int FireproofSuittime;
	
	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mSmoothCamera;
	
	SharedPreferences myPrefs;
	Random random;
	
	public List<TiledTextureRegion> listTR   = new ArrayList<TiledTextureRegion>();
	public List<Texture> texturelist   = new ArrayList<Texture>();
	public List<TiledTextureRegion> listOtherTR = new ArrayList<TiledTextureRegion>();
	public List<Texture> textureOtherlist = new ArrayList<Texture>();
	public List<TiledTextureRegion> listtextTR=   new ArrayList<TiledTextureRegion>();
	public List<Texture> textureTextlist   = new ArrayList<Texture>();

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
	 * There are 50 level-map slots. This matches the sizes of levelNumber, pbombRow and pbombCol,
	 * so a level index above 49 overflows all of them.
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
	
	int gameCol = 30;
	int gameRow = 10;
	
	
	/**
	 * Both grids get one extra slot per axis, so valid indices run 0..gameCol and 0..gameRow,
	 * which gives a 31 by 11 grid.
	 */
	AnimatedSprite gamelayer[][] = new AnimatedSprite[gameCol+1][gameRow+1];
	AnimatedSprite toplayer[][] = new AnimatedSprite[gameCol+1][gameRow+1];
	
	 AnimatedSprite powerUpShowSprie[] = new AnimatedSprite[7];
	 AnimatedSprite BackPauseKey = null;
	 AnimatedSprite mainPlayer = null;
	 /**
	  * The per-enemy arrays are sized 12, while enemyCount starts at 8. Any enemy count above 12
	  * overflows these arrays.
	  */
	 AnimatedSprite enemy[] = new AnimatedSprite[12];
	 AnimatedSprite firebombAnimation = null;
	 AnimatedSprite gameFire = null;
	 AnimatedSprite FireproofTimeAni = null;
	 AnimatedSprite FireproofTimeAni2 = null;
	 AnimatedSprite FireproofJacket = null;
	 AnimatedSprite skullOfs = null;
	 AnimatedSprite EnemyBomb = null;
	 
	 	AnimatedSprite backSprhelp = null;
		AnimatedSprite backSprabout = null;
		AnimatedSprite backSprlevel = null;
	
		AnimatedSprite ScrollBar = null;
	
	 /**
	  * These are the screen-state codes held in state. They must stay distinct from one another.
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
     
	int mainPlayerHDiff = 40;
	
	
	 int levelselgap = 80;
	int framesval = 0;

	 ChangeableText EnNumText;
	int[] aniTimeEnmy = new int[12];
    int blastval = 40;
    int animatedTileIndex;
    int blastRadius = 1;
    int enemyCount = 8;
    int EnemyRemaing = 0;
    
    int enemiesRow[] = new int[12];
    int enemiesCol[] = new int[12];
    int enemiesPosX[] = new int[12];
    int enemiesPosY[] = new int[12];
    int enemyLoopCount[] = new int[12];
    
    /**
     * Only 8 heights are listed, against 12 enemy slots. An index of 8 or more into this array
     * throws.
     */
    int enemyheight[] = {68,65,50,40,75,60,61,52};
    int enemySmartTime[] = new int[12];
    
    int handCount = 0;
    int level = 1;
    int levelCount = 1;
    int LevelUnlocked = 1;
    boolean levelDone;
    boolean tryagainBool = false;
    boolean resetBool = false;
    
    int loopCount = 0;
    
    int life = 3;
    
    boolean soundBool = true;
    
    int skullOfsRow,skullOfsCol,skullTime;
    int moveval = 8;
    int stopval = 5;
    int popUpRow,popUpCol,maxplaceCount = 1;
    int powerUpRow,powerUpCol;
    int doorRow;
    int doorCol;
    /**
     * These are the only three speed choices available, so an index into this array must stay
     * within 0..2.
     */
    int movevalEn[] = {4,5,8};
    int stopvalEn[] = new int[12];
    int popupYval = 0;
    int pbombRow[] = new int[50],pbombCol[]=new int[50];
    int popUpTime = 0,PopUpVal=0;
    int powerUpframe = 0;
    int checkTime;
    /**
     * As an example, a bottom edge of 420 with a 24-pixel top strip leaves 420 - 24 = 396 pixels
     * of play height on the 480-pixel camera.
     */
    int rectBottomY = 420,rectTopHeight = 24;
    int screenCol = 17;
    /**
     * With 40-pixel tiles and 17 visible columns, the visible area is 17 * 40 = 680 pixels. That
     * is less than the 720-pixel camera width; mapSetX is 80.
     */
    int TileWidth = 40,TileHeight = 40;
    /**
     * These values are tile frame indices, and each must stay distinct, since the grid cells are
     * told apart by them.
     */
    int transparentTile = 14;
    int solidtile = 0;
    int breakTile = 1;
    int bombTile =2;
    int bombpassTile = 5;
    int SoftBlockPass = 6;
    int bombUp = 3;
    int fireUp = 4;
    int bombAniTime,aniTime1;
    int FireproofSuitTile = 7;
    int lifeTile = 12,aniTimetoplayer;
    int remoteTile = 11;
    int skateTile = 9;
    int doorTile = 10;
    int bombPlacedCount;
    int[] colUpStop = new int[12];
    int[] rowUpStop = new int[12];
    int[] coldownStop = new int[12];
    int[] rowdownStop = new int[12];
    
    boolean levelMapMoveLeft = false;
    boolean levelMapMoveRight = false;
    
	AnimatedSprite leftArrow,rightArrow,coverbgSide2,	coverbgSide1,coverbgBottom,coverbgTop,box1,box3;	
	boolean scorePopUp;
	
	ChangeableText  bestscoreText,scoreText,timetext;
	 int gametime;
	
	int blastTime;
	
	
	boolean bsuspend   = false;
	boolean pauseBool = false;
	
	boolean rightPressed = false;
	boolean rightPressedR = false;
	
	boolean leftPressed = false;
	boolean leftPressedR = false;
	
	boolean upPressed = false;
	boolean upPressedR = false;
	
	boolean downPressed = false;
	boolean downPressedR = false;
	AnimatedSprite gameLeftArrow,gameRightArrow,gameUpArrow,gameDownArrow,gameFireArrow,gameBg,gameRemote;
	 boolean firePressed = false;
	 boolean firePressedR = false;
	boolean[] enemyLeft = new boolean[12]; 
	boolean[] enemyRight = new boolean[12]; 
	boolean[] enemyUp = new boolean[12]; 
	boolean[] enemyDown = new boolean[12]; 
	boolean enemyBombUp,enemyBombDown,enemyBombRight,enemyBombLeft;
	int enemyBomStopRow,enemyBomStopCol;
	boolean enemyVsBomb[] = new boolean[12];
	boolean enemyStop[] = new boolean[12];
	boolean popUpVis = false;
	boolean popUpInsBool = false;
	boolean playerDie = false;
	boolean walkPower = false;
	boolean FireproofSuit = false;
	boolean moveFast = false;
	boolean bombpass = false;
	boolean remoteControl = false;
	boolean gamebgRightMove;
	boolean gamebgLeftMove;
	boolean blastBomb_Collision = false;
	int blastBomb_Count = 0;
	int vecNum;
	boolean powerUpVis;
	ChangeableText levelText,powerPopUpText,lifeText,scorePopupText;
	
	ChangeableText levelNumber[] = new ChangeableText[50];
	ChangeableText gamePopUpText=null;
	ChangeableText BombText;
	
	
	StringBuffer sb = null;
	 InputStream is = null;
	
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		
		context = this;
		
	
		cb = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID";
        String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
        // The delegate passed here is the chartBoostDelegate field. It is initialised with the
        // instance, before onCreate runs, so it is never null at this call.
        cb.onCreate(this, appId, appSignature, chartBoostDelegate);
        // The session is started right after registration, in the same onCreate, so ad callbacks
        // can begin arriving from this point on.
        cb.startSession();
     
        
	}

		protected void loadSplashScene() {
		
		// The scene is created with one layer, and the splash sprite goes on its top layer;
		// listOtherTR must already hold at least two regions or get(1) throws.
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
		// checkTime is reset to 0 just above but is never incremented in this handler, so the
		// switch to the menu depends on other code advancing it past 150. Until then the splash
		// scene stays up.
		if(checkTime > 150){
			checkTime = 0;
			// The running timer task is stopped and the pause flags are cleared before the menu is
			// shown, so a suspended or paused state does not carry over into the menu.
			timerCancel();
			bsuspend = false;
			pauseBool = false;	
			// The handler needs menuScene and sparkSprite to exist by the time it fires. Both are
			// dereferenced without a null check.
			menuScene.reset();
			sparkSprite.setVisible(false);
			// backVal is cleared so that back handling starts fresh on the menu.
			backVal = 0;
			mEngine.setScene(menuScene);
		}
	}});
	}
	
	
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate(){
   
	// Every location is always allowed to show and to request interstitials. Changing a return to
	// false suppresses that ad at every location.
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
	
	
	
	
}
