/*
 * Stands in for the toolkit's runtime library, which no registry serves: written from the calls
 * in main.java only.
 */
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/** The modal box: while one is open, BA raises no event. */
public class Msgbox {
	/** True while an open box is being closed because the activity is leaving. */
	public static boolean isDismissing;
	static Dialog visible;

	/** Closes the open box, if any; the Msgbox2 call that waits for it then returns. */
	public static void dismiss(boolean leaving) {
		isDismissing = leaving;
		if (visible != null) {
			Dialog dialog = visible;
			visible = null;
			dialog.dismiss();
		}
	}

	/**
	 * Blocks the caller, while the main thread's other messages keep being dispatched, until the
	 * box is answered or closed. A nested Looper.loop() could not be left again, so the queue is
	 * read through its hidden next().
	 */
	public static void waitFor(Dialog dialog, BooleanSupplier answered) throws Exception {
		visible = dialog;
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (!answered.getAsBoolean() && visible == dialog && dialog.isShowing()) {
				Message message = (Message) next.invoke(queue);
				if (message == null)
					return;
				message.getTarget().dispatchMessage(message);
			}
		} finally {
			if (visible == dialog)
				visible = null;
		}
	}
}
