/*
 * Most tests press Let's Go! on the opening box through Host, then use one control as a player
 * would: they click a button, dispatch a key, pause the activity or rotate it. Results are read
 * from three places: the state of the platform media player behind each wrapper, the shadow
 * process's kill flag, and the next intent the activity started.
 */
package paula.deen.n.word;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowProcess;

import anywheresoftware.b4a.objects.MediaPlayerWrapper;

/** The buttons, keys and pause, done to the running game as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	@Test
	public void theSoundButtonTurnsSoundOffAndOn() throws Exception {
		main game = Host.start(Host.press("Let's Go!"));
		Button sound = game._btnsound.getObject();
		sound.performClick();
		// The background pixel at (16, 16) is kept as a sample of the sound-off image, so a change
		// of image can be checked after the second click without knowing either bitmap.
		int off = ((BitmapDrawable) sound.getBackground()).getBitmap().getPixel(16, 16);
		// A touch fires a cracker, and the wait lets the first N appear, so the players below have
		// had their cues; with sound off each one stays PREPARED and never reaches STARTED.
		RoundTest.touch(game, MotionEvent.ACTION_DOWN, 100, 100);
		Host.playUntil(() -> game._anmn[0].active, 1500);
		assertEquals(State.PREPARED, Host.state(main._mdpfarry));
		assertEquals(State.PREPARED, Host.state(main._mdpbabble));
		assertEquals(State.PREPARED, Host.state(main._mdpclick));
		// Turning sound back on plays the click at once, and the button shows a different image.
		sound.performClick();
		assertEquals(State.STARTED, Host.state(main._mdpclick));
		assertNotEquals(off, ((BitmapDrawable) sound.getBackground()).getBitmap().getPixel(16, 16));
		// With sound on, a touch does start the shooter's player.
		RoundTest.touch(game, MotionEvent.ACTION_DOWN, 100, 100);
		assertEquals(State.STARTED, Host.state(main._mdpfarry));
	}

	@Test
	public void theExitButtonClicksReleasesThePlayersAndExits() throws Exception {
		main game = Host.start(Host.press("Let's Go!"));
		game._btnexit.getObject().performClick();
		// Each of the six players ends in State.END, the state a media player reaches only once it
		// is released.
		for (MediaPlayerWrapper player : new MediaPlayerWrapper[] { main._mdpjesse, main._mdpexplode, main._mdpbabble,
				main._mdpfarry, main._mdpclick, main._mdpcry })
			assertEquals(State.END, Host.state(player));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void theWazumbiButtonClicksAndOpensTheStoreSearch() throws Exception {
		main game = Host.start(Host.press("Let's Go!"));
		game._btnwazumbi.getObject().performClick();
		assertEquals(State.STARTED, Host.state(main._mdpclick));
		// The click plays, and the activity starts an ACTION_VIEW intent for the store's search
		// page.
		Intent browse = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://play.google.com/store/search?q=example-studio", browse.getDataString());
	}

	@Test
	public void volumeKeysStepTheMusicStreamAndBackExits() throws Exception {
		main game = Host.start(Host.press("Let's Go!"));
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		// Volume 1 is one step above the floor, so a single volume-down press reaches 0.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		assertTrue(key(game, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// At 0 the key is not consumed, so dispatchKeyEvent returns false.
		assertFalse(key(game, KeyEvent.KEYCODE_VOLUME_DOWN));
		// The same check at the top: from max - 1 one press reaches the maximum, and a further
		// press is not consumed.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 1, 0);
		assertTrue(key(game, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(key(game, KeyEvent.KEYCODE_VOLUME_UP));
		// The volume keys leave the process alive; of the keys tested, only back kills it.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(key(game, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void pausingDismissesTheBoxAndExits() throws Exception {
		// The box action pauses the activity while the opening box is still showing, so no button
		// is ever pressed.
		Host.start(box -> Host.controller.pause());
		// Pausing closes the open box, releases the click player and ends the process.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(State.END, Host.state(main._mdpclick));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void turningThePhoneSidewaysKeepsTheRoundGoing() throws Exception {
		main game = Host.start(Host.press("Let's Go!"));
		// Switch the resources to landscape and deliver the change to the running activity.
		RuntimeEnvironment.setQualifiers("+land");
		Host.controller.configurationChange(new Configuration(game.getResources().getConfiguration()));
		// The controller still holds the same instance, so the activity was not recreated, and the
		// round goes on: the first N still drops within 1.5 s.
		assertSame(game, Host.controller.get());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		Host.playUntil(() -> game._anmn[0].active, 1500);
		assertTrue(game._anmn[0].active);
	}

	/**
	 * Sends one key-down event through the activity, with no key-up after it, and returns whether
	 * the activity consumed it.
	 */
	static boolean key(main game, int code) {
		return game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}
}
