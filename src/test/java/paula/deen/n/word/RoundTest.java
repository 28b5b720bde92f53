/*
 * Each test starts main through Host and presses Let's Go!, then drives the round with the main
 * looper's clock and with touches sent to the game panel. Positions come from the sprites' views,
 * and a sprite taken out of play is parked at left 320, the panel's right edge. Drawings on the
 * game and score panels are read back as Robolectric bitmap descriptions: one line for the
 * bitmap's size and one for each bitmap drawn onto it. Later boxes, such as the game-over question
 * and the next round's ready box, are answered by the further actions passed to Host.start.
 */
package paula.deen.n.word;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

import anywheresoftware.b4a.objects.ViewWrapper;

/** A round as a player plays it: 320 x 470 px, so scale 10 and a 320 x 430 game panel. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	@Test
	public void theDropperTurnsAtEachEdgeAndReleasesAnNFromItsCentre() throws Exception {
		main game = Host.start(Host.press("Let's Go!"));
		main._anmspritedata deen = game._anmdeen, n = game._anmn[0];
		// At left 255 the dropper is within one 5 px step of 256, the last left at which its 64 px
		// width fits the 320 px panel, so the next tick turns it: status "r" and image
		// _bmpdeenr[0].
		deen.imv.setLeft(255);
		Host.play(100);
		assertEquals("r", deen.status);
		assertSame(game._bmpdeenr[0].getObject(), shown(deen.imv));
		Host.play(100);
		assertEquals(255, deen.imv.getLeft());
		// Near the left edge it turns back again, to status "" and the plain image.
		deen.imv.setLeft(3);
		Host.play(100);
		assertEquals("", deen.status);
		assertSame(game._bmpdeen[0].getObject(), shown(deen.imv));
		Host.play(700);
		assertTrue(deen.active);
		Host.playUntil(() -> n.active, 300);
		// The N starts centred under the dropper: a 50 px N under a 64 px dropper is inset by 7,
		// and a 20 px height in 86 gives a top of 33.
		assertEquals(deen.imv.getLeft() + (64 - 50) / 2, n.imv.getLeft());
		assertEquals((86 - 20) / 2, n.imv.getTop());
		// Each later tick moves the N down by _anmn_yoffset.
		Host.play(100);
		assertEquals((int) ((86 - 20) / 2 + main._anmn_yoffset), n.imv.getTop());
	}

	@Test
	public void aTouchDownFiresTheFirstFreeCrackerTowardTheTouch() throws Exception {
		main game = Host.start(Host.press("Let's Go!"));
		// Moves and lifts fire nothing; only ACTION_DOWN fires.
		touch(game, MotionEvent.ACTION_MOVE, 100, 100);
		touch(game, MotionEvent.ACTION_UP, 100, 100);
		assertFalse(game._anmmissile[0].active);
		// from the shooter's centre (288, 387): an eighth of (-160, -320)
		touch(game, MotionEvent.ACTION_DOWN, 128, 67);
		main._anmspritedata cracker = game._anmmissile[0];
		assertTrue(cracker.active);
		// The cracker starts at the shooter's centre less (32, 43): 288 - 32 = 256 and 387 - 43 =
		// 344.
		assertEquals(256, cracker.imv.getLeft());
		assertEquals(344, cracker.imv.getTop());
		assertEquals(-20, cracker.xOffset, 0);
		assertEquals(-40, cracker.yOffset, 0);
		// Firing also animates the shooter head and starts its sound.
		assertTrue(game._anmfarry.active);
		assertEquals(ShadowMediaPlayer.State.STARTED, Host.state(main._mdpfarry));
		// Five more touches at (300, 10) take the next crackers, each with an x offset of (300 -
		// 288) / 8 = 1.5.
		for (int i = 1; i < 6; i++)
			touch(game, MotionEvent.ACTION_DOWN, 300, 10);
		// With every cracker in flight, this touch finds none free, so no offset changes and the
		// first cracker keeps -20.
		touch(game, MotionEvent.ACTION_DOWN, 0, 0);
		for (main._anmspritedata each : game._anmmissile)
			assertEquals(each == cracker ? -20 : 1.5, each.xOffset, 0);
	}

	@Test
	public void aCrackerThatMeetsAnNExplodesThereAndScores() throws Exception {
		main game = Host.start(Host.press("Let's Go!"));
		main._anmspritedata n = game._anmn[0], cracker = game._anmmissile[0], explosion = game._anmexplosion[0];
		Host.playUntil(() -> n.active, 1500);
		// in 8 ticks the cracker's top-left moves to the touch less (32, 43): 20 px into the N by then
		touch(game, MotionEvent.ACTION_DOWN, n.imv.getLeft() + 52, n.imv.getTop() + 8 * n.yOffset + 53);
		// A hit takes both the N and the cracker out of play and parks both at left 320.
		Host.playUntil(() -> !n.active, 800);
		assertFalse(n.active);
		assertFalse(cracker.active);
		assertEquals(320, n.imv.getLeft());
		assertEquals(320, cracker.imv.getLeft());
		// One hit is worth 50, drawn as two 40 px digits centred on the 160 px score panel: (160 -
		// 80) / 2 = 40.
		assertEquals(50, game._score.current);
		assertEquals("Bitmap (160, 40)\nBitmap at (40,0) with height=40 and width=40\n"
				+ "Bitmap at (80,0) with height=40 and width=40", drawn(game._score.pnl));
		assertTrue(explosion.active);
		// the mark covers the cracker's box, which the explosion of the same size is centred on, grown by 5 px
		assertEquals("Bitmap (320, 430)\nBitmap at (" + (explosion.imv.getLeft() - 5) + "," + (explosion.imv.getTop() - 5)
				+ ") with height=40 and width=40", drawn(game._nword.pnl));
		// The explosion lasts more than 800 ms, is gone by 900 ms, and is then parked at left 320.
		Host.play(800);
		assertTrue(explosion.active);
		Host.play(100);
		assertFalse(explosion.active);
		assertEquals(320, explosion.imv.getLeft());
	}

	@Test
	public void fourMissesExplodeTheHeadAndYesStartsANewRound() throws Exception {
		// These arrays hold values seen while the next round's ready box is open; the third box
		// action fills them in.
		int[] atReady = new int[6];
		String[] drawnAtReady = new String[2];
		main game = Host.start(Host.press("Let's Go!"), Host.press("Yes"), box -> {
			main g = main.mostCurrent;
			// a tick due while a box is open runs no sub: the dropper stays at 0
			main.processBA.raiseEvent(null, "tmrgame_tick");
			atReady[0] = g._anmdeen.imv.getLeft();
			atReady[1] = g._score.current;
			atReady[2] = g._anmjesse.imv.getLeft();
			atReady[3] = g._anmjesse.imv.getTop();
			atReady[4] = g._anmjesse.imv.getWidth();
			atReady[5] = g._anmexplodejesse[0].imv.getLeft();
			drawnAtReady[0] = drawn(g._nword.pnl);
			drawnAtReady[1] = drawn(g._score.pnl);
			// Only after recording does the action press Let's Go! to start the new round.
			Host.press("Let's Go!").accept(box);
		});
		main._anmspritedata jesse = game._anmjesse;
		ViewWrapper<?> head = jesse.imv;
		Host.playUntil(() -> jesse.index == 1, 9000);
		// The head grows by 16 px on each side, from 32 to 64 px wide at left 112 - 16, and its
		// bottom stays at 387 + 43 = 430, the panel's bottom.
		assertEquals(112 - 16, head.getLeft());
		assertEquals(32 + 32, head.getWidth());
		assertEquals(387 + 43, head.getTop() + head.getHeight());
		assertSame(game._bmpjesse[1].getObject(), shown(head));
		assertEquals(ShadowMediaPlayer.State.STARTED, Host.state(main._mdpcry));
		main._drawnword(game._anmn[0]);
		Host.playUntil(() -> jesse.index == 3, 3000);
		// The head's left at index 3 is kept so the fragments can be checked against it.
		int left = head.getLeft();
		Host.playUntil(() -> jesse.index == 4, 2000);
		// At index 4 the head is parked, and each fragment takes its last left, its top and its
		// size, moving upward.
		assertEquals(320, head.getLeft());
		for (main._anmspritedata fragment : game._anmexplodejesse) {
			assertTrue(fragment.active && fragment.yOffset < 0);
			assertEquals(left, fragment.imv.getLeft());
			assertEquals(head.getTop(), fragment.imv.getTop());
			assertEquals(head.getWidth(), fragment.imv.getWidth());
			assertEquals(head.getHeight(), fragment.imv.getHeight());
		}
		// Once the head has exploded, the dropper no longer moves.
		int deen = game._anmdeen.imv.getLeft();
		Host.play(300);
		assertEquals(deen, game._anmdeen.imv.getLeft());
		// Waits until the third box action has run.
		Host.playUntil(() -> drawnAtReady[0] != null, 10000);
		// At the ready box the round has been reset: dropper at 0, score 0, head back to 32 px at
		// (112, 387), fragments parked, no marks on the game panel, and one 40 px digit on the
		// score panel at (160 - 40) / 2 = 60.
		assertEquals(0, atReady[0]);
		assertEquals(0, atReady[1]);
		assertEquals(112, atReady[2]);
		assertEquals(387, atReady[3]);
		assertEquals(32, atReady[4]);
		assertEquals(320, atReady[5]);
		assertEquals("Bitmap (320, 430)", drawnAtReady[0]);
		assertEquals("Bitmap (160, 40)\nBitmap at (60,0) with height=40 and width=40", drawnAtReady[1]);
		// After Let's Go! the dropper moves again, and no box showed without an action to answer
		// it.
		Host.play(200);
		assertTrue(game._anmdeen.imv.getLeft() > 0);
		assertEquals(0, Host.unexpectedBoxes);
	}

	@Test
	public void noAfterGameOverExits() throws Exception {
		Host.start(Host.press("Let's Go!"), Host.press("No"));
		// Exploding the head directly brings up the box that the second action answers with No.
		main._explodejesse();
		// the host's process lives on after ExitApplication, so the game is not played past it
		Host.playUntil(() -> ShadowProcess.wasKilled(Process.myPid()), 10000);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/**
	 * Sends a single event at (x, y) in the game panel's coordinates, with down and event times of
	 * 0.
	 */
	static void touch(main game, int action, float x, float y) {
		((View) game._pnlgame.getObject()).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * The bitmap that an image view shows.
	 */
	static Bitmap shown(ViewWrapper<?> view) {
		return ((BitmapDrawable) ((ImageView) view.getObject()).getDrawable()).getBitmap();
	}

	/**
	 * Robolectric's text description of the panel's background bitmap: its size, then each bitmap
	 * drawn on it.
	 */
	static String drawn(ViewWrapper<?> panel) {
		return shadowOf(((BitmapDrawable) ((View) panel.getObject()).getBackground()).getBitmap()).getDescription();
	}
}
