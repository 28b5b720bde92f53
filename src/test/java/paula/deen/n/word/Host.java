package paula.deen.n.word;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of a run: a new process for activity main, media info for its players, and a
 * player who answers its modal boxes from a second thread, since a box blocks the main thread.
 */
final class Host {
	static ActivityController<main> controller;

	/** Starts main as a new process would; each action gets the next box that shows, in turn. */
	@SafeVarargs
	static main start(Consumer<AlertDialog>... onBoxes) throws Exception {
		main.isFirst = true;
		main.afterFirstLayout = false;
		Field globalsRun = main.class.getDeclaredField("processGlobalsRun");
		globalsRun.setAccessible(true);
		globalsRun.setBoolean(null, false);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(main.class);
		answer(onBoxes);
		return controller.setup().get();
	}

	/** Runs each action on the main thread with the next box that shows; gives up after 20 s. */
	@SafeVarargs
	static void answer(Consumer<AlertDialog>... onBoxes) {
		Thread player = new Thread(() -> {
			AlertDialog last = null;
			for (Consumer<AlertDialog> onBox : onBoxes) {
				long deadline = System.currentTimeMillis() + 20000;
				AlertDialog box;
				while ((box = ShadowAlertDialog.getLatestAlertDialog()) == last || !box.isShowing()) {
					if (System.currentTimeMillis() > deadline)
						return;
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						return;
					}
				}
				last = box;
				final AlertDialog shown = box;
				new Handler(Looper.getMainLooper()).post(() -> onBox.accept(shown));
			}
		});
		player.setDaemon(true);
		player.start();
	}

	/** Presses the box's button that reads text. */
	static Consumer<AlertDialog> press(String text) {
		return box -> {
			for (int which = -3; which <= -1; which++) {
				Button button = box.getButton(which);
				if (button != null && button.getVisibility() == android.view.View.VISIBLE
						&& text.contentEquals(button.getText()))
					button.performClick();
			}
		};
	}

	/** Lets the game run for ms of the main looper's clock. */
	static void play(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
