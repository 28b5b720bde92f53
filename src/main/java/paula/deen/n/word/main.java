/*
 * Runs a tap-to-shoot Android game on the B4A runtime, where the lifecycle code at the bottom
 * raises named events (globals, activity_create, timer ticks) that reach the static
 * underscore-prefixed handlers above. Startup goes onCreate, a wait for the first layout,
 * _process_globals once per process, _globals on every create, then _activity_create, which sizes
 * everything from the screen width and starts a round through _begingame. Three timers drive play:
 * a 1000 ms tick picks a free N slot and starts the _anmdeen throw animation, a 100 ms tick moves
 * sprites, tests missiles against falling N's and animates the heads, and a 50 ms tick flies the
 * _anmexplodejesse fragments. Taps fire missiles from _anmfarry; each hit adds 50 points and
 * stamps an image on an overlay canvas, while each N that leaves the playfield grows _anmjesse
 * until the fourth such miss ends the round. Game state lives in static fields and in fields of
 * mostCurrent, shared by every handler.
 */
package paula.deen.n.word;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields outlive each activity instance; mostCurrent points at the instance that last ran
 * onCreate or onResume and is null while paused, and the static handlers reach all per-instance
 * game state through it.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	/**
	 * Set once the root layout has a real width; WaitForLayout checks it so the deferred create
	 * work runs once per onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; onCreate builds
	 * processBA only while it is true, and later creates instead finish the instance left in
	 * previousOne.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher built on the first onCreate; timers and media players are bound to
	 * it, so their events keep working across activity instances.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance paused without finishing, so the next onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * Panel-slide state holder; Initialize zeroes every number, clears active and gives it a fresh
	 * PanelWrapper.
	 */
	public static class _anmpaneldata {
public boolean IsInitialized;
public boolean active;
public anywheresoftware.b4a.objects.PanelWrapper pnl;
public int activePanel;
public int nextPanel;
public int oX;
public float oY;
public int count;
public int frames;
public float endY;
public float endX;
public int direction;

public void Initialize() {
IsInitialized = true;
active = false;
pnl = new anywheresoftware.b4a.objects.PanelWrapper();
activePanel = 0;
nextPanel = 0;
oX = 0;
oY = 0f;
count = 0;
frames = 0;
endY = 0f;
endX = 0f;
direction = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * x is the device width in pixels, y the playfield height left after _initscreen's deductions, and
 * scale is x/32, the unit that sizes and speeds nearly every sprite.
 */
public static class _screendata {
public boolean IsInitialized;
public float x;
public float y;
public float scale;

public void Initialize() {
IsInitialized = true;
x = 0f;
y = 0f;
scale = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Last press coordinates written by _pnlgame_touch, plus a variance that _initapp sets to half a
 * scale unit.
 */
public static class _touchdata {
public boolean IsInitialized;
public float oldX;
public float oldY;
public float variance;

public void Initialize() {
IsInitialized = true;
oldX = 0f;
oldY = 0f;
variance = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One moving or animated image: xOffset and yOffset are the pixels _movesprite adds per tick,
 * frame walks through sequence up to maxFrames in _animatesprite, and index, status and the
 * centres are used per sprite as the handlers below need.
 */
public static class _anmspritedata {
public boolean IsInitialized;
public boolean active;
public anywheresoftware.b4a.objects.ImageViewWrapper imv;
public int index;
public String status;
public int frame;
public int maxFrames;
public int[] sequence;
public float xOffset;
public float yOffset;
public float xCenter;
public float yCenter;

/**
 * Leaves sequence empty and maxFrames 0, so a sprite whose sequence is never set shows image 0 and
 * deactivates on its first _animatesprite call, since 0 < 0 is false.
 */
public void Initialize() {
IsInitialized = true;
active = false;
index = 0;
status = "";
frame = 0;
maxFrames = 0;
sequence = new int[]{};
xOffset = 0f;
yOffset = 0f;
xCenter = 0f;
yCenter = 0f;
imv = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Overlay panel with its own canvas; _drawnword stamps one of the 35 bitmaps into tRect on each
 * hit, and the stamps stay until _begingame clears the canvas.
 */
public static class _nworddata {
public boolean IsInitialized;
public anywheresoftware.b4a.objects.PanelWrapper pnl;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper cvs;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper tRect;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] bmp;

public void Initialize() {
IsInitialized = true;
pnl = new anywheresoftware.b4a.objects.PanelWrapper();
cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
tRect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[35];
{
int d0 = bmp.length;
for (int i0 = 0;i0 < d0;i0++) {
bmp[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}

}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Score row panel and canvas; current holds the running total and _updatescore redraws every digit
 * of it from the bmpNumber images.
 */
public static class _scoredata {
public boolean IsInitialized;
public anywheresoftware.b4a.objects.PanelWrapper pnl;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper cvs;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] bmpNumber;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] bmpRedNumber;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] bmpBonus;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper tRect;
public int current;
public anywheresoftware.b4a.objects.ImageViewWrapper imvBonus;
public anywheresoftware.b4a.objects.ImageViewWrapper imvBonusPoints;
public int misses;

public void Initialize() {
IsInitialized = true;
pnl = new anywheresoftware.b4a.objects.PanelWrapper();
cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
bmpNumber = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[10];
{
int d0 = bmpNumber.length;
for (int i0 = 0;i0 < d0;i0++) {
bmpNumber[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}

bmpRedNumber = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[10];
{
int d0 = bmpRedNumber.length;
for (int i0 = 0;i0 < d0;i0++) {
bmpRedNumber[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}

bmpBonus = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[10];
{
int d0 = bmpBonus.length;
for (int i0 = 0;i0 < d0;i0++) {
bmpBonus[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}

tRect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
current = 0;
imvBonus = new anywheresoftware.b4a.objects.ImageViewWrapper();
imvBonusPoints = new anywheresoftware.b4a.objects.ImageViewWrapper();
misses = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public Common __c = null;
public static int _swipe_left = 0;
public static int _swipe_up = 0;
public static int _swipe_right = 0;
public static int _swipe_down = 0;
public static int _pnl_main = 0;
public static int _pnl_game = 0;
public static int _pnl_custom = 0;
/**
 * Checked before each sound effect; _globals clears it, _initapp sets it once the players are
 * loaded, and _togglesound flips it.
 */
public static boolean _playsound = false;
/**
 * Pixels per game tick that a newly seeded N falls; _resetsprites sets it to half a scale unit and
 * _updatescore raises it in steps of 0.2 scale.
 */
public static float _anmn_yoffset = 0f;
public _anmpaneldata[] _anmpanel = null;
public _anmpaneldata _anmpanelcustom = null;
public _screendata _screen = null;
public _touchdata _touch = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _bmpjesse = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _bmpdeen = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _bmpdeenr = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _bmpfarry = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _bmpexplosion = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _bmpexplodejesse = null;
/**
 * The six N, missile and explosion slots are walked by one shared index in _initgraphics,
 * _movesprites and _resetsprites, so these three arrays must keep the same length.
 */
public _anmspritedata[] _anmn = null;
public _anmspritedata[] _anmmissile = null;
public _anmspritedata[] _anmexplosion = null;
public _anmspritedata[] _anmexplodejesse = null;
public _anmspritedata _anmdeen = null;
public _anmspritedata _anmfarry = null;
public _anmspritedata _anmjesse = null;
/**
 * Timers and media players are static, created once per process in _process_globals and bound to
 * processBA in _initapp and _initsounds.
 */
public static anywheresoftware.b4a.objects.Timer _tmrseedn = null;
public static anywheresoftware.b4a.objects.Timer _tmrgame = null;
public static anywheresoftware.b4a.objects.Timer _tmrexplodejesse = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mdpexplode = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mdpjesse = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mdpbabble = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mdpfarry = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mdpclick = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgame = null;
public _nworddata _nword = null;
public _scoredata _score = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbuttons = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnexit = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsound = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mdpcry = null;
public static anywheresoftware.b4a.phone.Phone _phonedata = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnwazumbi = null;
/**
 * Loads the "main" layout before _initapp, whose sizing code works on views such as _pnlgame and
 * the three buttons; _firsttime is not read, so each create runs the full setup and starts a new
 * round.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
_initapp();
return "";
}
/**
 * A true result tells onKeyDown the key was handled. Back always exits. Volume keys step
 * STREAM_MUSIC by one with the system volume UI shown (third argument true); at 0 or at the
 * maximum the matching branch is skipped and the method falls through to false, so the system
 * handles the key.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_exitgame();
return anywheresoftware.b4a.keywords.Common.True;
 };
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_DOWN) { 
float _volume = _phonedata.GetVolume(_phonedata.STREAM_MUSIC);
if (_volume>0) { 
_phonedata.SetVolume(_phonedata.STREAM_MUSIC,(int) ((_volume-1)),anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_VOLUME_UP) { 
float _volume = _phonedata.GetVolume(_phonedata.STREAM_MUSIC);
if (_volume<_phonedata.GetMaxVolume(_phonedata.STREAM_MUSIC)) { 
_phonedata.SetVolume(_phonedata.STREAM_MUSIC,(int) ((_volume+1)),anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return false;
}
/**
 * Every pause, whatever its cause, releases the sounds and exits the application, so no round
 * state has to survive into a resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_exitgame();
return "";
}
/**
 * Nothing is restored here, since each pause has already run _exitgame.
 */
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _animateheads() throws Exception{
if (mostCurrent._anmdeen.active==anywheresoftware.b4a.keywords.Common.True) { 
// the "N" is released on the second frame of the head animation
if (mostCurrent._anmdeen.frame==1) { 
_seedn(mostCurrent._anmn[mostCurrent._anmdeen.index]);};
// status "" means _anmdeen is moving right and draws from _bmpdeen; "r", set by _movedeen at the
// right edge, means moving left and draws from _bmpdeenr.
if ((mostCurrent._anmdeen.status).equals("")) { 
_animatesprite(mostCurrent._anmdeen,mostCurrent._bmpdeen,anywheresoftware.b4a.keywords.Common.False);
 }else {
_animatesprite(mostCurrent._anmdeen,mostCurrent._bmpdeenr,anywheresoftware.b4a.keywords.Common.False);
 };
 };
// _anmfarry is activated by _seedmissile and plays its firing frames once per shot.
if (mostCurrent._anmfarry.active==anywheresoftware.b4a.keywords.Common.True) { 
_animatesprite(mostCurrent._anmfarry,mostCurrent._bmpfarry,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Shows _bmparray[sequence[frame]] and advances frame while frame < maxFrames; on the next call it
 * shows image 0, clears active and rewinds frame, so maxFrames images take maxFrames + 1 calls.
 * With maxFrames 4 and a six-entry sequence, only entries 0 to 3 are ever shown. _autoendx also
 * parks the view at screen.x, past the right edge, which explosions use because they are placed in
 * view.
 */
public static String  _animatesprite(main._anmspritedata _sprite,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _bmparray,boolean _autoendx) throws Exception{
if (_sprite.frame<_sprite.maxFrames) { 
_sprite.imv.setBitmap((android.graphics.Bitmap)(_bmparray[_sprite.sequence[_sprite.frame]].getObject()));
_sprite.frame = (int) (_sprite.frame+1);
 }else {
_sprite.imv.setBitmap((android.graphics.Bitmap)(_bmparray[(int) (0)].getObject()));
if (_autoendx) { 
_sprite.imv.setLeft((int) (mostCurrent._screen.x));};
_sprite.active = anywheresoftware.b4a.keywords.Common.False;
_sprite.frame = (int) (0);
 };
return "";
}
/**
 * Resets the board and waits on a modal dialog before enabling any timer, so nothing moves or
 * seeds while the prompt is shown.
 */
public static String  _begingame() throws Exception{
int _response = 0;
_resetsprites();
// Clears stamps left by earlier hits; the overlay is then moved from its off-screen start to x 0
// and the transparent game panel is brought above it.
mostCurrent._nword.cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._nword.pnl.setLeft((int) (0));
mostCurrent._pnlgame.BringToFront();
mostCurrent._touch.oldX = (float) (0);
mostCurrent._touch.oldY = (float) (0);
mostCurrent._score.current = (int) (0);
// Redraws the score with 0 points; this call can also raise _anmn_yoffset once, because 0 % 2000
// <= 100.
_updatescore((int) (0));
// Msgbox2 blocks until the dialog closes; any result but the positive button, including the
// negative one or a cancel, exits.
_response = anywheresoftware.b4a.keywords.Common.Msgbox2("Don't let the 'N' word get past him! Ready?","Keep Jesse's head from exploding!","Let's Go!","This Sucks!","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The fragment timer is switched off in case the previous round ended with it still enabled.
_tmrexplodejesse.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tmrgame.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_tmrseedn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_exitgame();
 };
return "";
}
/**
 * Opens a store search in the browser through an intent; the click plays first only when sound is
 * on.
 */
public static String  _btnwazumbi_click() throws Exception{
if (_playsound) { 
_mdpclick.Play();};
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,new anywheresoftware.b4a.phone.Phone.PhoneIntents().OpenBrowser("http://play.google.com/store/search?q=example-studio"));
return "";
}
public static String  _btnexit_click() throws Exception{
if (_playsound) { 
_mdpclick.Play();};
_exitgame();
return "";
}
public static String  _btnsound_click() throws Exception{
// _togglesound plays its own click, and only when sound is being turned back on.
_togglesound();
return "";
}
/**
 * True when value lies in the closed range from bound to bound + variance. Example: bound 100,
 * variance 67 accepts 100 through 167, so 167 hits and 168 misses; a negative variance accepts
 * nothing.
 */
public static boolean  _checkbound(float _value,float _bound,float _variance) throws Exception{
if (_value>=_bound && _value<=(_bound+_variance)) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Hit test that checks whether any corner of sprite1 lies inside sprite2's box, or any corner of
 * sprite2 inside sprite1's, edges included. Corners are built from the view's left, top, width and
 * height.
 */
public static boolean  _checkcollision(main._anmspritedata _sprite1,main._anmspritedata _sprite2) throws Exception{
// Sprite1's left edge inside sprite2's horizontal span, with either its top or its bottom edge
// inside sprite2's vertical span.
if (_checkbound((float) (_sprite1.imv.getLeft()),(float) (_sprite2.imv.getLeft()),(float) (_sprite2.imv.getWidth()))) { 
if (_checkbound((float) (_sprite1.imv.getTop()),(float) (_sprite2.imv.getTop()),(float) (_sprite2.imv.getHeight()))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_checkbound((float) (_sprite1.imv.getTop()+_sprite1.imv.getHeight()),(float) (_sprite2.imv.getTop()),(float) (_sprite2.imv.getHeight()))) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
// Same test for sprite1's right edge.
if (_checkbound((float) ((_sprite1.imv.getLeft()+_sprite1.imv.getWidth())),(float) (_sprite2.imv.getLeft()),(float) (_sprite2.imv.getWidth()))) { 
if (_checkbound((float) (_sprite1.imv.getTop()),(float) (_sprite2.imv.getTop()),(float) (_sprite2.imv.getHeight()))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_checkbound((float) (_sprite1.imv.getTop()+_sprite1.imv.getHeight()),(float) (_sprite2.imv.getTop()),(float) (_sprite2.imv.getHeight()))) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
// Mirror tests with sprite2's edges inside sprite1's box catch a sprite1 large enough to enclose
// sprite2, where none of sprite1's corners fall inside sprite2.
if (_checkbound((float) (_sprite2.imv.getTop()),(float) (_sprite1.imv.getTop()),(float) (_sprite1.imv.getHeight()))) { 
if (_checkbound((float) (_sprite2.imv.getLeft()),(float) (_sprite1.imv.getLeft()),(float) (_sprite1.imv.getWidth()))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_checkbound((float) (_sprite2.imv.getLeft()+_sprite2.imv.getWidth()),(float) (_sprite1.imv.getLeft()),(float) (_sprite1.imv.getWidth()))) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (_checkbound((float) (_sprite2.imv.getTop()+_sprite2.imv.getHeight()),(float) (_sprite1.imv.getTop()),(float) (_sprite1.imv.getHeight()))) { 
if (_checkbound((float) (_sprite2.imv.getLeft()),(float) (_sprite1.imv.getLeft()),(float) (_sprite1.imv.getWidth()))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_checkbound((float) (_sprite2.imv.getLeft()+_sprite2.imv.getWidth()),(float) (_sprite1.imv.getLeft()),(float) (_sprite1.imv.getWidth()))) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Tests one missile against each active N and stops at the first hit, so one missile scores at
 * most once per call.
 */
public static String  _checkmissilecollision(main._anmspritedata _missile) throws Exception{
int _i = 0;
for (_i = 0;_i < mostCurrent._anmn.length;_i++) {
if (mostCurrent._anmn[_i].active==anywheresoftware.b4a.keywords.Common.True) { 
if (_checkcollision(_missile,mostCurrent._anmn[_i])) { 
_collidesprites(_missile,mostCurrent._anmn[_i]);
// A hit is worth 50 points; the call may also raise the fall speed of N's seeded afterwards.
_updatescore((int) (50));
// stop after the first hit
_i = mostCurrent._anmn.length;
 };
 };
 }
return "";
}
/**
 * Order matters: _seedexplosion reads sprite1's position, so it must run before sprite1 is parked.
 * Both sprites are then deactivated and moved off the right edge, freeing their slots for reuse.
 */
public static String  _collidesprites(main._anmspritedata _sprite1,main._anmspritedata _sprite2) throws Exception{
_seedexplosion(_sprite1);
_sprite1.active = anywheresoftware.b4a.keywords.Common.False;
_sprite1.imv.setLeft((int) (mostCurrent._screen.x));
_sprite2.active = anywheresoftware.b4a.keywords.Common.False;
_sprite2.imv.setLeft((int) (mostCurrent._screen.x));
return "";
}
/**
 * Builds a destination rectangle 5 dip larger than the missile on every side and stamps a randomly
 * chosen overlay bitmap scaled into it. Example at density 2: a 67×67 missile at (100, 200) gives
 * left 90, right 90 + 67 + 20 = 177, top 190, bottom 277.
 */
public static String  _drawnword(main._anmspritedata _missile) throws Exception{
mostCurrent._nword.tRect.setLeft((int) ((_missile.imv.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))));
mostCurrent._nword.tRect.setRight((int) (mostCurrent._nword.tRect.getLeft()+_missile.imv.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._nword.tRect.setTop((int) ((_missile.imv.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))));
mostCurrent._nword.tRect.setBottom((int) (mostCurrent._nword.tRect.getTop()+_missile.imv.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Rnd's upper bound is exclusive, so this picks any index of the bmp array.
mostCurrent._nword.cvs.DrawBitmap((android.graphics.Bitmap)(mostCurrent._nword.bmp[anywheresoftware.b4a.keywords.Common.Rnd((int) (0),mostCurrent._nword.bmp.length)].getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._nword.tRect.getObject()));
// Invalidate makes the panel redraw with the new canvas content.
mostCurrent._nword.pnl.Invalidate();
return "";
}
/**
 * Reached from _tmrexplodejesse_tick once every fragment has left the screen; the positive button
 * starts a new round through _begingame and any other result exits.
 */
public static String  _endgame() throws Exception{
int _response = 0;
_response = anywheresoftware.b4a.keywords.Common.Msgbox2("Play Again?","Game Over!","Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_begingame();
 }else {
_exitgame();
 };
return "";
}
/**
 * Releases the media players before ExitApplication ends the process; Back, every pause, the exit
 * button and declined dialogs all end here.
 */
public static String  _exitgame() throws Exception{
_releasesounds();
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Ends play: both game timers stop, each of the 11 fragments is laid over _anmjesse's current
 * bounds with a random velocity, and _tmrexplodejesse then moves them until all are off screen.
 */
public static String  _explodejesse() throws Exception{
int _i = 0;
_tmrgame.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tmrseedn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
for (_i = 0;_i < mostCurrent._anmexplodejesse.length;_i++) {
mostCurrent._anmexplodejesse[_i].imv.setLeft(mostCurrent._anmjesse.imv.getLeft());
mostCurrent._anmexplodejesse[_i].imv.setTop(mostCurrent._anmjesse.imv.getTop());
mostCurrent._anmexplodejesse[_i].imv.setWidth(mostCurrent._anmjesse.imv.getWidth());
mostCurrent._anmexplodejesse[_i].imv.setHeight(mostCurrent._anmjesse.imv.getHeight());
// Even odds of flying left or right. With scale 22.5 the call is Rnd(5, 22), a horizontal speed of
// 5 to 21 pixels per tick, as Rnd's upper bound is exclusive.
if (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (100))<50) { 
mostCurrent._anmexplodejesse[_i].xOffset = (float) (-(anywheresoftware.b4a.keywords.Common.Rnd((int) (.25*mostCurrent._screen.scale),(int) (mostCurrent._screen.scale))));
 }else {
mostCurrent._anmexplodejesse[_i].xOffset = (float) ((anywheresoftware.b4a.keywords.Common.Rnd((int) (.25*mostCurrent._screen.scale),(int) (mostCurrent._screen.scale))));
 };
// Upward: with scale 22.5 the call is Rnd(11, 33), giving −11 to −32 pixels per tick, so the
// fragments leave through the top or a side and _tmrexplodejesse_tick can reach _endgame.
mostCurrent._anmexplodejesse[_i].yOffset = (float) ((-1*anywheresoftware.b4a.keywords.Common.Rnd((int) (.5*mostCurrent._screen.scale),(int) (1.5*mostCurrent._screen.scale))));
mostCurrent._anmexplodejesse[_i].active = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._anmexplodejesse[_i].imv.BringToFront();
if (_playsound) { 
// The same player is started once per fragment inside the loop.
_mdpjesse.Play();};
 }
// Parks the head past the right edge so only the fragments remain visible.
mostCurrent._anmjesse.imv.setLeft((int) (mostCurrent._screen.x));
_tmrexplodejesse.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Allocates and resets the per-instance arrays and objects; initializeGlobals raises it on every
 * create before activity_create, so each new instance starts with fresh sprite and data objects.
 */
public static String  _globals() throws Exception{
mostCurrent._anmpanel = new main._anmpaneldata[(int) (2)];
{
int d0 = mostCurrent._anmpanel.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._anmpanel[i0] = new main._anmpaneldata();
}
}
;
mostCurrent._anmpanelcustom = new main._anmpaneldata();
_swipe_left = 0;
_swipe_right = 0;
_swipe_up = 0;
_swipe_down = 0;
_pnl_main = 0;
_pnl_game = 0;
_pnl_custom = 0;
_playsound = false;
mostCurrent._screen = new main._screendata();
mostCurrent._touch = new main._touchdata();
// The four-image head sets match the four shown frames of _anmdeen, _anmfarry and _anmjesse.
mostCurrent._bmpjesse = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (4)];
{
int d0 = mostCurrent._bmpjesse.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpjesse[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._bmpdeen = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (4)];
{
int d0 = mostCurrent._bmpdeen.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpdeen[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._bmpdeenr = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (4)];
{
int d0 = mostCurrent._bmpdeenr.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpdeenr[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._bmpfarry = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (4)];
{
int d0 = mostCurrent._bmpfarry.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpfarry[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
// Six explosion images, indexed 0 to 5 by the explosion sequence.
mostCurrent._bmpexplosion = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (6)];
{
int d0 = mostCurrent._bmpexplosion.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpexplosion[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
// Eleven fragment images, one per _anmexplodejesse slot; _initgraphics fills both arrays in one
// loop, so their lengths must match.
mostCurrent._bmpexplodejesse = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (11)];
{
int d0 = mostCurrent._bmpexplodejesse.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bmpexplodejesse[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._anmn = new main._anmspritedata[(int) (6)];
{
int d0 = mostCurrent._anmn.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._anmn[i0] = new main._anmspritedata();
}
}
;
mostCurrent._anmmissile = new main._anmspritedata[(int) (6)];
{
int d0 = mostCurrent._anmmissile.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._anmmissile[i0] = new main._anmspritedata();
}
}
;
mostCurrent._anmexplosion = new main._anmspritedata[(int) (6)];
{
int d0 = mostCurrent._anmexplosion.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._anmexplosion[i0] = new main._anmspritedata();
}
}
;
mostCurrent._anmexplodejesse = new main._anmspritedata[(int) (11)];
{
int d0 = mostCurrent._anmexplodejesse.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._anmexplodejesse[i0] = new main._anmspritedata();
}
}
;
mostCurrent._anmdeen = new main._anmspritedata();
mostCurrent._anmfarry = new main._anmspritedata();
mostCurrent._anmjesse = new main._anmspritedata();
mostCurrent._pnlgame = new anywheresoftware.b4a.objects.PanelWrapper();
_anmn_yoffset = 0f;
mostCurrent._nword = new main._nworddata();
mostCurrent._score = new main._scoredata();
mostCurrent._pnlbuttons = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnexit = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsound = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnwazumbi = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Order matters: _initscreen must run first because every later step sizes from _screen, and
 * _initgamepanel must precede the button, score and overlay setup, which read _pnlgame's width or
 * height.
 */
public static String  _initapp() throws Exception{
_initscreen();
_initgamepanel();
_initbuttonspanel();
_initgraphics();
_initscoredata();
_initnworddata();
_initsounds();
// Sound is switched on only after _initsounds has loaded every player.
_playsound = anywheresoftware.b4a.keywords.Common.True;
// Event prefixes route ticks to the matching _tick handlers: N seeding every 1000 ms, the main
// loop every 100 ms, the fragment flight every 50 ms. The timers stay disabled until _begingame or
// _explodejesse enables them.
_tmrseedn.Initialize(processBA,"tmrSeedN",(long) (1000));
_tmrgame.Initialize(processBA,"tmrGame",(long) (100));
_tmrexplodejesse.Initialize(processBA,"tmrExplodeJesse",(long) (50));
mostCurrent._touch.Initialize();
mostCurrent._touch.variance = (float) ((mostCurrent._screen.scale/(double)2));
_begingame();
return "";
}
/**
 * Places the button row under the playfield in the left half of the screen, 4 scale units tall,
 * with three buttons of screen.x/6 that fill it. Example with width 720: scale 22.5, a 360×90 row,
 * buttons 120 wide at left 0, 120 and 240.
 */
public static String  _initbuttonspanel() throws Exception{
float _btnwidth = 0f;
mostCurrent._pnlbuttons.setLeft((int) (0));
mostCurrent._pnlbuttons.setTop(mostCurrent._pnlgame.getHeight());
mostCurrent._pnlbuttons.setWidth((int) ((mostCurrent._screen.x/(double)2)));
mostCurrent._pnlbuttons.setHeight((int) ((mostCurrent._screen.scale*4)));
_btnwidth = (float) ((mostCurrent._screen.x/(double)6));
mostCurrent._btnexit.setLeft((int) (0));
mostCurrent._btnexit.setTop((int) (0));
mostCurrent._btnexit.setWidth((int) (_btnwidth));
mostCurrent._btnexit.setHeight(mostCurrent._pnlbuttons.getHeight());
mostCurrent._btnsound.setLeft(mostCurrent._btnexit.getWidth());
mostCurrent._btnsound.setTop((int) (0));
mostCurrent._btnsound.setWidth((int) (_btnwidth));
mostCurrent._btnsound.setHeight(mostCurrent._pnlbuttons.getHeight());
mostCurrent._btnwazumbi.setLeft((int) ((mostCurrent._btnsound.getLeft()+mostCurrent._btnsound.getWidth())));
mostCurrent._btnwazumbi.setTop((int) (0));
mostCurrent._btnwazumbi.setWidth((int) (_btnwidth));
mostCurrent._btnwazumbi.setHeight(mostCurrent._pnlbuttons.getHeight());
return "";
}
/**
 * Covers the whole playfield; the transparent colour lets the overlay stamps behind it show.
 */
public static String  _initgamepanel() throws Exception{
mostCurrent._pnlgame.setLeft((int) (0));
mostCurrent._pnlgame.setTop((int) (0));
mostCurrent._pnlgame.setWidth((int) (mostCurrent._screen.x));
mostCurrent._pnlgame.setHeight((int) (mostCurrent._screen.y));
mostCurrent._pnlgame.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
/**
 * Loads every sprite image from assets and adds each sprite view to _pnlgame; slot sprites start
 * at left screen.x, just past the right edge, until seeded.
 */
public static String  _initgraphics() throws Exception{
int _i = 0;
// One pass fills the six N, missile and explosion slots and, for the first four indexes, the head
// image sets.
for (_i = 0;_i < mostCurrent._anmn.length;_i++) {
// the head animations only have four frames
if (_i<mostCurrent._bmpdeen.length) { 
mostCurrent._bmpdeen[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"frame-"+BA.NumberToString(_i)+".png");
mostCurrent._bmpdeenr[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"frame-"+BA.NumberToString(_i)+"r.png");
mostCurrent._bmpfarry[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"farry-a"+BA.NumberToString((_i+1))+".png");
mostCurrent._bmpjesse[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"jesse-head-"+BA.NumberToString(_i)+".png");
 };
mostCurrent._bmpexplosion[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"explosion_"+BA.NumberToString((_i+1))+".png");
mostCurrent._anmexplosion[_i].Initialize();
mostCurrent._anmexplosion[_i].imv.Initialize(mostCurrent.activityBA,"imvExplosion");
mostCurrent._anmexplosion[_i].imv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"explosion_1.png").getObject()));
mostCurrent._anmexplosion[_i].imv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// A nine-frame ping-pong that plays images 0..5 and back down to 2.
mostCurrent._anmexplosion[_i].sequence = new int[]{(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (4),(int) (3),(int) (2)};
mostCurrent._anmexplosion[_i].maxFrames = mostCurrent._anmexplosion[_i].sequence.length;
// Explosion views are 3 scale units square, the same as missiles, so _seedexplosion's centring
// puts them exactly over the missile.
mostCurrent._pnlgame.AddView((android.view.View)(mostCurrent._anmexplosion[_i].imv.getObject()),(int) (mostCurrent._screen.x),(int) (0),(int) ((3*mostCurrent._screen.scale)),(int) ((3*mostCurrent._screen.scale)));
mostCurrent._anmn[_i].Initialize();
mostCurrent._anmn[_i].imv.Initialize(mostCurrent.activityBA,"imvN");
mostCurrent._anmn[_i].imv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nWord.png").getObject()));
mostCurrent._anmn[_i].imv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// N views are 5 by 2 scale units; _checkcollision works on these view bounds.
mostCurrent._pnlgame.AddView((android.view.View)(mostCurrent._anmn[_i].imv.getObject()),(int) (mostCurrent._screen.x),(int) (0),(int) ((5*mostCurrent._screen.scale)),(int) ((2*mostCurrent._screen.scale)));
mostCurrent._anmmissile[_i].Initialize();
mostCurrent._anmmissile[_i].imv.Initialize(mostCurrent.activityBA,"imvMissile");
mostCurrent._anmmissile[_i].imv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cracker.png").getObject()));
mostCurrent._anmmissile[_i].imv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnlgame.AddView((android.view.View)(mostCurrent._anmmissile[_i].imv.getObject()),(int) (mostCurrent._screen.x),(int) (0),(int) ((3*mostCurrent._screen.scale)),(int) ((3*mostCurrent._screen.scale)));
 }
for (_i = 0;_i < mostCurrent._anmexplodejesse.length;_i++) {
mostCurrent._bmpexplodejesse[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"j"+BA.NumberToString(_i)+".png");
mostCurrent._anmexplodejesse[_i].Initialize();
mostCurrent._anmexplodejesse[_i].imv.Initialize(mostCurrent.activityBA,"imvExplodeJesse");
mostCurrent._anmexplodejesse[_i].imv.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpexplodejesse[_i].getObject()));
mostCurrent._anmexplodejesse[_i].imv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnlgame.AddView((android.view.View)(mostCurrent._anmexplodejesse[_i].imv.getObject()),(int) (mostCurrent._screen.x),(int) (0),(int) ((0.4*mostCurrent._screen.x)),(int) ((0.4*mostCurrent._screen.y)));
 }
mostCurrent._anmdeen.Initialize();
mostCurrent._anmdeen.imv.Initialize(mostCurrent.activityBA,"imvDeen");
mostCurrent._anmdeen.imv.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpdeen[(int) (0)].getObject()));
mostCurrent._anmdeen.imv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._anmdeen.maxFrames = (int) (4);
mostCurrent._anmdeen.sequence = new int[]{(int) (0),(int) (1),(int) (2),(int) (3),(int) (2),(int) (1)};
// _anmdeen starts in the top-left corner, a fifth of the screen wide and a fifth of the playfield
// tall.
mostCurrent._pnlgame.AddView((android.view.View)(mostCurrent._anmdeen.imv.getObject()),(int) (0),(int) (0),(int) ((0.2*mostCurrent._screen.x)),(int) ((0.2*mostCurrent._screen.y)));
mostCurrent._anmfarry.Initialize();
mostCurrent._anmfarry.imv.Initialize(mostCurrent.activityBA,"imvFarry");
mostCurrent._anmfarry.imv.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpfarry[(int) (0)].getObject()));
mostCurrent._anmfarry.imv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._anmfarry.maxFrames = (int) (4);
mostCurrent._anmfarry.sequence = new int[]{(int) (0),(int) (1),(int) (2),(int) (3),(int) (2),(int) (1)};
// _anmfarry sits in the bottom-right fifth of the playfield.
mostCurrent._pnlgame.AddView((android.view.View)(mostCurrent._anmfarry.imv.getObject()),(int) ((0.8*mostCurrent._screen.x)),(int) ((0.8*mostCurrent._screen.y)),(int) ((0.2*mostCurrent._screen.x)),(int) ((0.2*mostCurrent._screen.y)));
// Taken after AddView so getLeft and getTop hold the placed position; _seedmissile aims from this
// centre. Example: width 720 gives left 576, width 144, xCenter 648.
mostCurrent._anmfarry.xCenter = (float) ((mostCurrent._anmfarry.imv.getLeft()+mostCurrent._anmfarry.imv.getWidth()/(double)2));
mostCurrent._anmfarry.yCenter = (float) ((mostCurrent._anmfarry.imv.getTop()+mostCurrent._anmfarry.imv.getHeight()/(double)2));
mostCurrent._anmjesse.Initialize();
mostCurrent._anmjesse.imv.Initialize(mostCurrent.activityBA,"imvJesse");
mostCurrent._anmjesse.imv.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpjesse[(int) (0)].getObject()));
mostCurrent._anmjesse.imv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._anmjesse.maxFrames = (int) (4);
mostCurrent._anmjesse.sequence = new int[]{(int) (0),(int) (1),(int) (2),(int) (3),(int) (2),(int) (1)};
// _anmjesse starts 35% across with its bottom edge on the playfield's bottom; _resetsprites
// restores exactly these bounds.
mostCurrent._pnlgame.AddView((android.view.View)(mostCurrent._anmjesse.imv.getObject()),(int) ((0.35*mostCurrent._screen.x)),(int) ((0.9*mostCurrent._screen.y)),(int) ((0.1*mostCurrent._screen.x)),(int) ((0.1*mostCurrent._screen.y)));
return "";
}
/**
 * Adds the overlay panel straight to the activity, sized like _pnlgame and parked at left screen.x
 * until _begingame moves it to 0, binds a canvas to it for _drawnword and loads its 35 numbered
 * images.
 */
public static String  _initnworddata() throws Exception{
int _i = 0;
mostCurrent._nword.Initialize();
mostCurrent._nword.pnl.Initialize(mostCurrent.activityBA,"pnlNWord");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._nword.pnl.getObject()),(int) (mostCurrent._screen.x),(int) (0),mostCurrent._pnlgame.getWidth(),mostCurrent._pnlgame.getHeight());
mostCurrent._nword.cvs.Initialize((android.view.View)(mostCurrent._nword.pnl.getObject()));
mostCurrent._nword.tRect.Initialize((int) (0),(int) (0),(int) (mostCurrent._screen.scale),(int) (mostCurrent._screen.scale));
for (_i = 0;_i < mostCurrent._nword.bmp.length;_i++) {
mostCurrent._nword.bmp[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"n"+BA.NumberToString(_i)+".png");
 }
return "";
}
/**
 * Adds the score panel to the right half of the row under the playfield, matching the button row's
 * height, and loads the ten digit images _updatescore draws from.
 */
public static String  _initscoredata() throws Exception{
int _i = 0;
mostCurrent._score.Initialize();
mostCurrent._score.pnl.Initialize(mostCurrent.activityBA,"pnlScore");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._score.pnl.getObject()),(int) ((mostCurrent._screen.x/(double)2)),mostCurrent._pnlgame.getHeight(),(int) ((mostCurrent._screen.x/(double)2)),(int) ((4*mostCurrent._screen.scale)));
mostCurrent._score.cvs.Initialize((android.view.View)(mostCurrent._score.pnl.getObject()));
for (_i = 0;_i < mostCurrent._score.bmpNumber.length;_i++) {
mostCurrent._score.bmpNumber[_i].Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"n"+BA.NumberToString(_i)+"-r.png");
 }
// _updatescore sets all four edges of tRect before each draw, so this starting size is never drawn
// with.
mostCurrent._score.tRect.Initialize((int) (mostCurrent._screen.x),(int) (0),(int) (mostCurrent._screen.scale),(int) (mostCurrent._screen.scale));
return "";
}
/**
 * Example: a 720×1280 screen at density 2 gives y = 1280 − 100 = 1180 (only heights over 800 lose
 * 50 dip), scale 22.5, then y = 1180 − 90 = 1090. A 480×800 screen keeps 800, gets scale 15 and
 * ends with y 740.
 */
public static String  _initscreen() throws Exception{
mostCurrent._screen.x = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width;
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height>800) { 
mostCurrent._screen.y = (float) ((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
 }else {
mostCurrent._screen.y = (float) ((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height));
 };
mostCurrent._screen.scale = (float) ((mostCurrent._screen.x/(double)32));
// leave room for the buttons and score row
mostCurrent._screen.y = (float) (mostCurrent._screen.y-(4*mostCurrent._screen.scale));
return "";
}
/**
 * Each player is bound to processBA under its own event prefix and loaded from assets; later
 * handlers gate Play only on _playsound, which _initapp sets after this runs.
 */
public static String  _initsounds() throws Exception{
_mdpjesse.Initialize2(processBA,"mdpJesse");
_mdpjesse.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fart_z.wav");
_mdpexplode.Initialize2(processBA,"mdpExplode");
_mdpexplode.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"boom123.mp3");
_mdpbabble.Initialize2(processBA,"mdpBabble");
_mdpbabble.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"babble4.mp3");
_mdpfarry.Initialize2(processBA,"mdpFarry");
_mdpfarry.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LaserShot_4.mp3");
_mdpclick.Initialize2(processBA,"mdpClick");
_mdpclick.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Cloink3.mp3");
_mdpcry.Initialize2(processBA,"mdpCry");
_mdpcry.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"babyCryingFast.wav");
return "";
}
/**
 * Moves _anmdeen along the top: status "" steps right until its right edge reaches screen.x, then
 * "r" steps left until left ≤ 0. With scale 22.5 the step is 11.25, but setLeft truncates each
 * sum, so it moves 11 pixels right per tick and 12 left while left stays positive.
 */
public static String  _movedeen() throws Exception{
if ((mostCurrent._anmdeen.status).equals("")) { 
mostCurrent._anmdeen.imv.setLeft((int) (mostCurrent._anmdeen.imv.getLeft()+mostCurrent._anmdeen.xOffset));
if (mostCurrent._anmdeen.imv.getLeft()>=mostCurrent._screen.x-mostCurrent._anmdeen.imv.getWidth()) { 
mostCurrent._anmdeen.status = "r";
mostCurrent._anmdeen.imv.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpdeenr[(int) (0)].getObject()));
 };
 }else {
mostCurrent._anmdeen.imv.setLeft((int) (mostCurrent._anmdeen.imv.getLeft()-mostCurrent._anmdeen.xOffset));
if (mostCurrent._anmdeen.imv.getLeft()<=0) { 
mostCurrent._anmdeen.status = "";
mostCurrent._anmdeen.imv.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpdeen[(int) (0)].getObject()));
 };
 };
return "";
}
/**
 * Adds the offsets, truncating to whole pixels, and returns whether the sprite is still active;
 * active clears once the view is wholly past the left or top edge, or its left or top passes
 * screen.x or screen.y.
 */
public static boolean  _movesprite(main._anmspritedata _sprite) throws Exception{
_sprite.imv.setLeft((int) (_sprite.imv.getLeft()+_sprite.xOffset));
_sprite.imv.setTop((int) (_sprite.imv.getTop()+_sprite.yOffset));
// deactivate sprites that have left the screen
if (_sprite.imv.getLeft()<-_sprite.imv.getWidth() || _sprite.imv.getLeft()>mostCurrent._screen.x) { 
_sprite.active = anywheresoftware.b4a.keywords.Common.False;
 }else if(_sprite.imv.getTop()<-_sprite.imv.getHeight() || _sprite.imv.getTop()>mostCurrent._screen.y) { 
_sprite.active = anywheresoftware.b4a.keywords.Common.False;
 };
return _sprite.active;
}
/**
 * One pass per slot index over the three parallel slot arrays.
 */
public static String  _movesprites() throws Exception{
int _i = 0;
for (_i = 0;_i < mostCurrent._anmn.length;_i++) {
if (mostCurrent._anmn[_i].active==anywheresoftware.b4a.keywords.Common.True) { 
// An N that leaves the playfield counts as a miss; it only moves down, so it left through the
// bottom, and _updatejesse runs whether or not it crossed the _anmjesse view.
if (anywheresoftware.b4a.keywords.Common.Not(_movesprite(mostCurrent._anmn[_i]))) { 
_updatejesse();
 };
 };
if (mostCurrent._anmmissile[_i].active==anywheresoftware.b4a.keywords.Common.True) { 
_movesprite(mostCurrent._anmmissile[_i]);
// Tested after the move, at the missile's new position.
_checkmissilecollision(mostCurrent._anmmissile[_i]);
 };
if (mostCurrent._anmexplosion[_i].active==anywheresoftware.b4a.keywords.Common.True) { 
_animatesprite(mostCurrent._anmexplosion[_i],mostCurrent._bmpexplosion,anywheresoftware.b4a.keywords.Common.True);
 };
 }
return "";
}
/**
 * Only a finger press (ACTION_DOWN) fires a missile toward the touch point; moves and releases are
 * ignored.
 */
public static String  _pnlgame_touch(int _action,float _x,float _y) throws Exception{
switch (_action) {
case android.view.MotionEvent.ACTION_DOWN: {
mostCurrent._touch.oldX = _x;
mostCurrent._touch.oldY = _y;
_seedmissile(_x,_y);
 break; }
}
;
return "";
}
/**
 * Creates the static timers, players and Phone object; initializeProcessGlobals runs it at most
 * once per process, while _globals rebuilds per-instance state on every create.
 */
public static String  _process_globals() throws Exception{
_tmrseedn = new anywheresoftware.b4a.objects.Timer();
_tmrgame = new anywheresoftware.b4a.objects.Timer();
_tmrexplodejesse = new anywheresoftware.b4a.objects.Timer();
_mdpexplode = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_mdpjesse = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_mdpbabble = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_mdpfarry = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_mdpclick = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_mdpcry = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_phonedata = new anywheresoftware.b4a.phone.Phone();
return "";
}
/**
 * Releases all six players just before the process exits.
 */
public static String  _releasesounds() throws Exception{
_mdpjesse.Release();
_mdpexplode.Release();
_mdpbabble.Release();
_mdpfarry.Release();
_mdpclick.Release();
_mdpcry.Release();
return "";
}
/**
 * Returns everything to round start: slots inactive and parked past the right edge, _anmdeen at
 * the left edge heading right at half a scale unit per tick, _anmjesse at its original bounds and
 * image, fragments parked, and the N fall speed reset.
 */
public static String  _resetsprites() throws Exception{
int _i = 0;
for (_i = 0;_i < mostCurrent._anmn.length;_i++) {
mostCurrent._anmn[_i].active = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._anmn[_i].imv.setLeft((int) (mostCurrent._screen.x));
mostCurrent._anmmissile[_i].active = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._anmmissile[_i].imv.setLeft((int) (mostCurrent._screen.x));
mostCurrent._anmexplosion[_i].active = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._anmexplosion[_i].imv.setLeft((int) (mostCurrent._screen.x));
 }
mostCurrent._anmdeen.imv.setLeft((int) (0));
mostCurrent._anmdeen.status = "";
mostCurrent._anmdeen.frame = (int) (0);
mostCurrent._anmdeen.imv.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpdeen[(int) (0)].getObject()));
mostCurrent._anmdeen.xOffset = (float) ((0.5*mostCurrent._screen.scale));
mostCurrent._anmdeen.active = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._anmjesse.imv.setLeft((int) ((0.35*mostCurrent._screen.x)));
mostCurrent._anmjesse.imv.setTop((int) ((0.9*mostCurrent._screen.y)));
mostCurrent._anmjesse.imv.setWidth((int) ((0.1*mostCurrent._screen.x)));
mostCurrent._anmjesse.imv.setHeight((int) ((0.1*mostCurrent._screen.y)));
mostCurrent._anmjesse.imv.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpjesse[(int) (0)].getObject()));
// index counts misses; _updatejesse explodes the head when it reaches maxFrames, 4.
mostCurrent._anmjesse.index = (int) (0);
for (_i = 0;_i < mostCurrent._anmexplodejesse.length;_i++) {
mostCurrent._anmexplodejesse[_i].active = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._anmexplodejesse[_i].imv.setLeft((int) (mostCurrent._screen.x));
 }
_anmn_yoffset = (float) ((0.5*mostCurrent._screen.scale));
return "";
}
public static String  _seedexplosion(main._anmspritedata _sprite) throws Exception{
int _i = 0;
for (_i = 0;_i < mostCurrent._anmexplosion.length;_i++) {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._anmexplosion[_i].active)) { 
// The stamp is drawn only when a free slot exists, so with all six explosions busy a hit leaves no
// mark and plays no sound.
_drawnword(_sprite);
mostCurrent._anmexplosion[_i].active = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._anmexplosion[_i].frame = (int) (0);
// Centres the explosion on the sprite: a missile at left 100 and width 67 with a 67-wide explosion
// gives 100 + 0/2 = 100.
mostCurrent._anmexplosion[_i].imv.setLeft((int) ((_sprite.imv.getLeft()+(_sprite.imv.getWidth()-mostCurrent._anmexplosion[_i].imv.getWidth())/(double)2)));
mostCurrent._anmexplosion[_i].imv.setTop((int) ((_sprite.imv.getTop()+(_sprite.imv.getHeight()-mostCurrent._anmexplosion[_i].imv.getHeight())/(double)2)));
if (_playsound) { 
_mdpexplode.Play();};
// use only the first free explosion slot
_i = mostCurrent._anmexplosion.length;
 };
 }
return "";
}
/**
 * Takes the first inactive missile slot; with all six in flight the tap does nothing. The step is
 * an eighth of the vector from _anmfarry's centre to the tap, but the missile starts at
 * _anmfarry's top-left, so after eight ticks its top-left sits half a _anmfarry size short.
 * Example: xCenter 648, left 576, tap x 360 gives xOffset −36 and left 288 after eight ticks.
 */
public static String  _seedmissile(float _targetx,float _targety) throws Exception{
int _i = 0;
for (_i = 0;_i < mostCurrent._anmmissile.length;_i++) {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._anmmissile[_i].active)) { 
mostCurrent._anmmissile[_i].active = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._anmmissile[_i].xOffset = (float) (((_targetx-mostCurrent._anmfarry.xCenter)/(double)8));
mostCurrent._anmmissile[_i].yOffset = (float) (((_targety-mostCurrent._anmfarry.yCenter)/(double)8));
mostCurrent._anmmissile[_i].imv.setLeft(mostCurrent._anmfarry.imv.getLeft());
mostCurrent._anmmissile[_i].imv.setTop(mostCurrent._anmfarry.imv.getTop());
mostCurrent._anmmissile[_i].imv.BringToFront();
// Restarts _anmfarry's firing animation, which _animateheads plays.
mostCurrent._anmfarry.active = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._anmfarry.frame = (int) (0);
mostCurrent._anmfarry.index = _i;
if (_playsound) { 
_mdpfarry.Play();};
_i = mostCurrent._anmmissile.length;
 };
 }
return "";
}
/**
 * Puts the N at the centre of the _anmdeen sprite and drops it straight down, using _anmn_yoffset
 * as the vertical step.
 */
public static String  _seedn(main._anmspritedata _sprite) throws Exception{
_sprite.active = anywheresoftware.b4a.keywords.Common.True;
// Centres the N on _anmdeen's current bounds.
_sprite.imv.setLeft((int) (mostCurrent._anmdeen.imv.getLeft()+((mostCurrent._anmdeen.imv.getWidth()-_sprite.imv.getWidth())/(double)2)));
_sprite.imv.setTop((int) (mostCurrent._anmdeen.imv.getTop()+((mostCurrent._anmdeen.imv.getHeight()-_sprite.imv.getHeight())/(double)2)));
_sprite.imv.BringToFront();
_sprite.xOffset = (float) (0);
// The speed is copied when seeded, so a later raise in _updatescore affects only N's seeded after
// it.
_sprite.yOffset = _anmn_yoffset;
if (_playsound) { 
_mdpbabble.Play();};
return "";
}
/**
 * Moves each active fragment every 50 ms and calls _endgame once none is active; _begingame
 * switches this timer off when a new round starts.
 */
public static String  _tmrexplodejesse_tick() throws Exception{
boolean _anyactive = false;
int _i = 0;
for (_i = 0;_i < mostCurrent._anmexplodejesse.length;_i++) {
if (mostCurrent._anmexplodejesse[_i].active==anywheresoftware.b4a.keywords.Common.True) { 
_movesprite(mostCurrent._anmexplodejesse[_i]);
_anyactive = anywheresoftware.b4a.keywords.Common.True;
 };
 }
if (anywheresoftware.b4a.keywords.Common.Not(_anyactive)) { 
_endgame();};
return "";
}
/**
 * Every 100 ms: sprites move and hits resolve first, then _anmdeen steps, then the heads animate,
 * so an N seeded this tick starts from _anmdeen's new position and first moves on the next tick.
 */
public static String  _tmrgame_tick() throws Exception{
_movesprites();
_movedeen();
_animateheads();
return "";
}
/**
 * Each second, if an N slot is free, restarts _anmdeen's throw animation and stores that slot in
 * its index; _animateheads seeds the N there on the second game tick after. The animation runs
 * five 100 ms ticks, well inside the 1000 ms period. With all six N's falling, this tick does
 * nothing.
 */
public static String  _tmrseedn_tick() throws Exception{
int _i = 0;
for (_i = 0;_i < mostCurrent._anmn.length;_i++) {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._anmn[_i].active)) { 
mostCurrent._anmdeen.frame = (int) (0);
mostCurrent._anmdeen.active = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._anmdeen.index = _i;
_i = mostCurrent._anmn.length;
 };
 }
return "";
}
/**
 * The button image shows the state being switched to; the click plays only when sound is turned
 * back on, before the flag flips.
 */
public static String  _togglesound() throws Exception{
if (_playsound==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btnsound.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"music-off.png").getObject()));
 }else {
_mdpclick.Play();
mostCurrent._btnsound.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"music.png").getObject()));
 };
_playsound = anywheresoftware.b4a.keywords.Common.Not(_playsound);
return "";
}
/**
 * Counts a miss in index. Misses 1 to 3 grow the head by a tenth of the screen each way, shifting
 * left by half that so the horizontal centre holds and up by the full amount so the bottom holds,
 * and show image 1 to 3; the fourth calls _explodejesse. Example with x 720, y 1090: width 72
 * becomes 144, left 252 becomes 216.
 */
public static String  _updatejesse() throws Exception{
mostCurrent._anmjesse.index = (int) (mostCurrent._anmjesse.index+1);
if (mostCurrent._anmjesse.index<mostCurrent._anmjesse.maxFrames) { 
mostCurrent._anmjesse.imv.setLeft((int) (mostCurrent._anmjesse.imv.getLeft()-(0.05*mostCurrent._screen.x)));
mostCurrent._anmjesse.imv.setTop((int) (mostCurrent._anmjesse.imv.getTop()-(mostCurrent._screen.y*0.1)));
mostCurrent._anmjesse.imv.setWidth((int) (mostCurrent._anmjesse.imv.getWidth()+(mostCurrent._screen.x*0.1)));
mostCurrent._anmjesse.imv.setHeight((int) (mostCurrent._anmjesse.imv.getHeight()+(mostCurrent._screen.y*0.1)));
mostCurrent._anmjesse.imv.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpjesse[mostCurrent._anmjesse.index].getObject()));
if (_playsound) { 
_mdpcry.Play();};
 }else {
_explodejesse();
 };
return "";
}
/**
 * Adds pts and redraws the total as digit images centred in square cells. The cell is the panel
 * width divided by the digit count, capped at the panel height. Example: a 360×90 panel and score
 * 150 give 120 capped to 90, offset (360 − 270)/2 = 45, digits at left 45, 135 and 225, and top 0.
 */
public static String  _updatescore(int _pts) throws Exception{
String _inputstr = "";
float _width = 0f;
float _offset = 0f;
int _i = 0;
int _digit = 0;
mostCurrent._score.cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._score.current = (int) (mostCurrent._score.current+_pts);
// At least one integer digit, no decimals and no grouping yield plain digits, so each character
// indexes bmpNumber directly.
_inputstr = anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._score.current,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_width = (float) ((mostCurrent._score.pnl.getWidth()/(double)_inputstr.length()));
if (_width>mostCurrent._score.pnl.getHeight()) { 
_width = mostCurrent._score.pnl.getHeight();};
_offset = (float) ((mostCurrent._score.pnl.getWidth()-(_inputstr.length()*_width))/(double)2);
mostCurrent._score.tRect.setTop((int) ((mostCurrent._score.pnl.getHeight()-_width)/(double)2));
mostCurrent._score.tRect.setBottom((int) (mostCurrent._score.tRect.getTop()+_width));
// draw every digit but the last; the loop leaves _i on the last digit
if (_inputstr.length()>1) { 
for (_i = 0;_i < _inputstr.length()-1;_i++) {
mostCurrent._score.tRect.setLeft((int) (((_i*_width)+((_offset))) ));
mostCurrent._score.tRect.setRight((int) (mostCurrent._score.tRect.getLeft()+_width));
_digit = (int)(Double.parseDouble(_inputstr.substring(_i,_i+1)));
mostCurrent._score.cvs.DrawBitmap((android.graphics.Bitmap)(mostCurrent._score.bmpNumber[_digit].getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._score.tRect.getObject()));
 }
 };
// For a one-digit score the loop is skipped and _i is still 0, so the digit lands at offset.
mostCurrent._score.tRect.setLeft((int) ((_i*_width)+_offset));
mostCurrent._score.tRect.setRight((int) (mostCurrent._score.tRect.getLeft()+_width));
_digit = (int)(Double.parseDouble(_inputstr.substring(_i)));
mostCurrent._score.cvs.DrawBitmap((android.graphics.Bitmap)(mostCurrent._score.bmpNumber[_digit].getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._score.tRect.getObject()));
mostCurrent._score.pnl.Invalidate();
// With 50-point hits this fires at 0, 50 and 100, then 2000, 2050 and 2100, and so on; from
// _resetsprites' 0.5 scale the zero-point call in _begingame gives 0.7, and steps stop once a step
// lifts the speed to 5 scale or more.
if (mostCurrent._score.current%2000<=100 && _anmn_yoffset<5*mostCurrent._screen.scale) { 
_anmn_yoffset = (float) (_anmn_yoffset+(0.2*mostCurrent._screen.scale));
 };
return "";
}

/**
 * Runs _process_globals at most once per process, rethrowing any failure unchecked.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

/**
 * mostCurrent is set in onCreate and onResume and cleared in onPause, so this is true only while
 * an instance is between those calls.
 */
public static boolean isAnyActivityVisible() {
    return mostCurrent != null;
}

@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the first create of the process builds processBA and registers the handler methods;
		// later creates reuse it and finish any instance left paused but not finished.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "paula.deen.n.word", "paula.deen.n.word.main");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// Window features must be requested before setContentView, so full screen without a title
		// is set here.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
		// The old activity link is cleared until afterFirstLayout builds a new activityBA.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Handlers size views from the screen, so the create event is deferred until the root
		// layout has a real size.
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
            // Polls every 5 ms until the first layout pass gives a non-zero width.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the root's layout params to its measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have taken over during the layout wait.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "paula.deen.n.word", "paula.deen.n.word.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the new instance's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals once, then per-instance globals, both before activity_create, which uses
        // the objects they create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is passed before being cleared, so only the first create in the process sees
        // true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because mostCurrent may have changed while activity_create ran, for
		// example after a pause.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up invalidateOptionsMenu is called by reflection so the menu is rebuilt
        // from menuItems.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Collects items before the menu is built; onCreateOptionsMenu reads this list.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        if (menuItems == null)
			return false;
        for (final B4AMenuItem item : menuItems) {
			android.view.MenuItem mi = menu.add(item.title);
			if (item.drawable != null)
				mi.setIcon(item.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (item.addToBar) {
						android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// A click raises the item's lower-cased event name plus "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}	 
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		// The item title is passed as the event sender.
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
	public static Class<?> getObject() {
		return main.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Whether an activity_keypress handler exists is looked up once and cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key; here _activity_keypress returns true for
			// Back and for each volume step it applies.
			if (res == null || res == true)
				return true;
			// Reached only when the handler returned false for Back.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
		this.setIntent(intent);
	}
    @Override 	
	public void onPause() {
		super.onPause();
        // Null until afterFirstLayout has run, so a pause during the layout wait raises nothing.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The handler receives whether the activity is finishing; this class's activity_pause
        // exits either way.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance paused without finishing is kept so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 	
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised on a later turn of the message loop rather than inside onResume.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the message if the activity paused again or another instance became current.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Forwards results of activities started through processBA.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises "globals", which reaches _globals and rebuilds the per-instance state.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
}
