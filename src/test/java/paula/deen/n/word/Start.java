/*
 * The run asserts nothing and only prints. The box action prints the box and the player's choice;
 * then, unless the game exited, the position and size of each main view are printed. After the
 * wait it prints the dropper, each active N, the score and whether a box is still open.
 */
package paula.deen.n.word;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Starts activity main under Robolectric, the host, as a player would: answers the first box with
 * -Danswer (default "Let's Go!"), plays three seconds and prints what it saw.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		String answer = System.getProperty("answer", "Let's Go!");
		main game = Host.start(box -> {
			// The action runs on the main thread while the box is showing, so its title, message
			// and buttons can all be read.
			System.out.println("Box \"" + shadowOf(box).getTitle() + "\": "
					+ ((TextView) box.findViewById(android.R.id.message)).getText());
			// -1, -2 and -3 are the positive, negative and neutral buttons, and only the visible
			// ones are listed.
			for (int which = -1; which >= -3; which--) {
				Button button = box.getButton(which);
				if (button.getVisibility() == android.view.View.VISIBLE)
					System.out.println("  button \"" + button.getText() + "\"");
			}
			System.out.println("Player presses \"" + answer + "\"");
			Host.press(answer).accept(box);
		});
		// An exit choice ends the process before setup returns, and then no views are printed.
		if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
			System.out.println("The game exited.");
			return;
		}
		print("game panel", game._pnlgame);
		print("button row", game._pnlbuttons);
		print("  Exit", game._btnexit);
		print("  Sound", game._btnsound);
		print("  Wazumbi", game._btnwazumbi);
		print("score panel", game._score.pnl);
		print("dropper head", game._anmdeen.imv);
		print("shooter head", game._anmfarry.imv);
		print("target head", game._anmjesse.imv);
		Host.play(3000);
		System.out.println("After 3 s:");
		print("dropper head", game._anmdeen.imv);
		// Only the Ns that are active are printed.
		for (main._anmspritedata n : game._anmn)
			if (n.active)
				print("falling N", n.imv);
		// The latest box is not null here, because the opening box has shown.
		System.out.println("score " + game._score.current + ", open box: "
				+ (ShadowAlertDialog.getLatestAlertDialog().isShowing() ? "yes" : "no"));
	}

	/**
	 * Prints a label with the view's left, top, width and height.
	 */
	private static void print(String what, ViewWrapper<?> view) {
		System.out.println(what + " at (" + view.getLeft() + ", " + view.getTop() + "), " + view.getWidth() + " x "
				+ view.getHeight());
	}
}
