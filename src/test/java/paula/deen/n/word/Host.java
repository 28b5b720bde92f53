package paula.deen.n.word;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import anywheresoftware.b4a.objects.MediaPlayerWrapper;

/**
 * The host's part of a run: a new process for activity main, media info for its players, and a
 * player who answers its modal boxes from a second thread, since a box blocks the main thread.
 */
final class Host {
	static ActivityController<main> controller;
	private static Thread answering;
	static volatile int unexpectedBoxes;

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

	/**
	 * Runs each action on the main thread with the next box that shows. A box that shows after the
	 * last action is dismissed and counted in unexpectedBoxes. Gives up after 20 s without a box.
	 */
	@SafeVarargs
	static void answer(Consumer<AlertDialog>... onBoxes) {
		if (answering != null)
			answering.interrupt();
		unexpectedBoxes = 0;
		answering = new Thread(() -> {
			AlertDialog last = null;
			for (int i = 0;; i++) {
				long deadline = System.currentTimeMillis() + 20000;
				AlertDialog box;
				while ((box = ShadowAlertDialog.getLatestAlertDialog()) == null || box == last || !box.isShowing()) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						return;
					}
					if (System.currentTimeMillis() > deadline)
						return;
				}
				last = box;
				Consumer<AlertDialog> onBox = i < onBoxes.length ? onBoxes[i] : unexpected -> {
					unexpectedBoxes++;
					unexpected.dismiss();
				};
				final AlertDialog shown = box;
				new Handler(Looper.getMainLooper()).post(() -> onBox.accept(shown));
			}
		});
		answering.setDaemon(true);
		answering.start();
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

	/** The state of the platform's media player behind the wrapper. */
	static ShadowMediaPlayer.State state(MediaPlayerWrapper wrapper) throws Exception {
		Field player = MediaPlayerWrapper.class.getDeclaredField("player");
		player.setAccessible(true);
		return shadowOf((MediaPlayer) player.get(wrapper)).getState();
	}

	/** Lets the game run for ms of the main looper's clock. */
	static void play(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Lets the game run in steps of 50 ms until done, for at most ms. */
	static void playUntil(BooleanSupplier done, long ms) {
		for (long played = 0; played < ms && !done.getAsBoolean(); played += 50)
			play(50);
	}
}
