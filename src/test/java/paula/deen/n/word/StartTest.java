/*
 * These tests check the opening box and the screen it leads to: the box's text and neutral button,
 * the layout after Let's Go!, the dropper's first move, and the exit path through the neutral
 * button.
 */
package paula.deen.n.word;

import android.app.AlertDialog;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void letsGoLaysOutTheScreenAndStartsTheTimers() throws Exception {
		main game = Host.start(Host.press("Let's Go!"));
		// The latest box is the opening one, already answered.
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Keep Jesse's head from exploding!", shadowOf(box).getTitle().toString());
		assertEquals("Don't let the 'N' word get past him! Ready?",
				((TextView) box.findViewById(android.R.id.message)).getText().toString());
		assertEquals("This Sucks!", box.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		// 320 x 470 px: scale 10, game height 470 - 4 * 10
		assertEquals(320, game._pnlgame.getWidth());
		assertEquals(430, game._pnlgame.getHeight());
		assertEquals(430, game._pnlbuttons.getTop());
		// The button row is half the panel width, 320 / 2, and 4 * 10 px high.
		assertEquals(160, game._pnlbuttons.getWidth());
		assertEquals(40, game._pnlbuttons.getHeight());
		// Three buttons share the 160 px row: 160 / 3 gives 53 after truncation, and the next
		// button is at 106.
		assertEquals(53, game._btnsound.getLeft());
		assertEquals(106, game._btnwazumbi.getLeft());
		assertEquals(160, game._score.pnl.getLeft());
		assertEquals(430, game._score.pnl.getTop());
		// The dropper starts at 0 and moves 5 px in the first 100 ms.
		assertEquals(0, game._anmdeen.imv.getLeft());
		Host.play(100);
		assertEquals(5, game._anmdeen.imv.getLeft());
		Host.play(1000);
		assertTrue(game._anmdeen.active);
	}

	@Test
	public void thisSucksExits() throws Exception {
		// The neutral button ends the process and releases the click and cry players.
		Host.start(Host.press("This Sucks!"));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertEquals(ShadowMediaPlayer.State.END, Host.state(main._mdpclick));
		assertEquals(ShadowMediaPlayer.State.END, Host.state(main._mdpcry));
	}
}
