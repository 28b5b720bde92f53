/*
 * These tests call the game's static helpers directly. _checkbound and _checkcollision count
 * touching edges as inside, _updatescore redraws the digits and raises the N speed, and
 * _movesprite keeps a sprite active while any part of it is on the panel. Apart from the first
 * bound checks, every check runs on a started game, so the sprites and the panel have their
 * laid-out sizes.
 */
package paula.deen.n.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that a round rests on, on a running game: scale 10, a 320 x 430 game panel. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void boundsAndCollisionsIncludeTheirEdges() throws Exception {
		// The value must lie from 100 to 100 + 30, with both ends included; these checks need no
		// running game.
		assertTrue(main._checkbound(100, 100, 30));
		assertTrue(main._checkbound(130, 100, 30));
		assertFalse(main._checkbound(99.9f, 100, 30));
		assertFalse(main._checkbound(130.1f, 100, 30));
		main game = Host.start(Host.press("Let's Go!"));
		main._anmspritedata cracker = game._anmmissile[0], n = game._anmn[0];
		place(n, 100, 100);
		// the 30 x 30 cracker against the 50 x 20 N at (100, 100)
		assertTrue(main._checkcollision(place(cracker, 150, 120), n));
		// One pixel right of or below (150, 120), the N's bottom-right corner, is a miss.
		assertFalse(main._checkcollision(place(cracker, 151, 120), n));
		assertFalse(main._checkcollision(place(cracker, 150, 121), n));
		// Likewise, the cracker's bottom-right at (100, 100) touching the N's top-left counts as a
		// hit.
		assertTrue(main._checkcollision(place(cracker, 70, 70), n));
		assertFalse(main._checkcollision(place(cracker, 69, 70), n));
		assertFalse(main._checkcollision(place(cracker, 70, 69), n));
		// over the N's right end, reaching above and below it: a corner of the N lies in the cracker
		assertTrue(main._checkcollision(place(cracker, 130, 95), n));
	}

	@Test
	public void theScoreIsRedrawnCentredDigitByDigitAndSpeedsUpNear2000() throws Exception {
		main game = Host.start(Host.press("Let's Go!"));
		// Giving each digit's bitmap a name lets the description show which digits were drawn.
		for (int digit = 0; digit < 10; digit++)
			shadowOf(game._score.bmpNumber[digit].getObject()).setDescription("n" + digit + "-r");
		// On a 360 x 90 panel the digits grow to 90 px, and three of them, 270 px wide, start at
		// (360 - 270) / 2 = 45; the backing bitmap stays 160 x 40.
		game._score.pnl.setWidth(360);
		game._score.pnl.setHeight(90);
		main._updatescore(150);
		assertEquals("Bitmap (160, 40)\nn1-r at (45,0) with height=90 and width=90\n"
				+ "n5-r at (135,0) with height=90 and width=90\nn0-r at (225,0) with height=90 and width=90",
				RoundTest.drawn(game._score.pnl));
		float speed = main._anmn_yoffset;
		// Reaching 2000 raises the N speed by 2, and 2100 raises it by 2 more, while 2150 adds
		// nothing.
		main._updatescore(1850);
		assertEquals(speed + 2, main._anmn_yoffset, 0.001);
		main._updatescore(100);
		assertEquals(speed + 4, main._anmn_yoffset, 0.001);
		main._updatescore(50);
		assertEquals(speed + 4, main._anmn_yoffset, 0.001);
		// From a speed of 50, another 1850 points raise it no further.
		main._anmn_yoffset = 50;
		main._updatescore(1850);
		assertEquals(50, main._anmn_yoffset, 0);
	}

	@Test
	public void aSpriteIsActiveUntilItIsWhollyOffAnEdge() throws Exception {
		main game = Host.start(Host.press("Let's Go!"));
		main._anmspritedata cracker = game._anmmissile[0];
		// A 30 px cracker stepping 5 px stays active while its far side still touches the edge:
		// -25 - 5 + 30 = 0 and 315 + 5 = 320; one more pixel puts it wholly off.
		assertTrue(step(cracker, -25, 100, -5, 0));
		assertFalse(step(cracker, -26, 100, -5, 0));
		assertTrue(step(cracker, 315, 100, 5, 0));
		assertFalse(step(cracker, 316, 100, 5, 0));
		assertTrue(step(cracker, 100, -25, 0, -5));
		assertFalse(step(cracker, 100, -26, 0, -5));
		assertTrue(step(cracker, 100, 425, 0, 5));
		assertFalse(step(cracker, 100, 426, 0, 5));
	}

	/**
	 * Moves the sprite's view and returns the sprite, so calls can be chained.
	 */
	static main._anmspritedata place(main._anmspritedata sprite, int left, int top) {
		sprite.imv.setLeft(left);
		sprite.imv.setTop(top);
		return sprite;
	}

	/**
	 * Sets up one move from (left, top) by (x, y) and returns whether the sprite is still active
	 * after it.
	 */
	static boolean step(main._anmspritedata sprite, int left, int top, float x, float y) throws Exception {
		place(sprite, left, top).active = true;
		sprite.xOffset = x;
		sprite.yOffset = y;
		return main._movesprite(sprite);
	}
}
