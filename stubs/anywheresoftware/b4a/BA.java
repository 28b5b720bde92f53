/*
 * Stands in for the toolkit's runtime library, which no registry serves: written from the calls
 * in main.java only.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

/**
 * Raises events by calling the sub of the same name: the static method "_" + name. One process BA
 * holds the map of subs, and each activity BA made from it shares that map and its paused state.
 */
public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	/** The application, for the runtime parts that are handed no BA. */
	public static Context applicationContext;
	public final Context context;
	public final Activity activity;
	/** The activity's root view; null for the process BA. */
	public final BALayout layout;
	public final SharedProcessBA sharedProcessBA;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		final HashMap<String, Method> subs = new HashMap<String, Method>();
		boolean activityPaused = true;
	}

	public BA(Context context, BALayout layout, BA processBA, String packageName, String className) {
		this.context = context;
		this.layout = layout;
		activity = context instanceof Activity ? (Activity) context : null;
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		applicationContext = context.getApplicationContext();
	}

	public static void LogInfo(String message) {
		Log.i("main", message);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	/** The public fields of a type and their values, for its toString. */
	public static String TypeToString(Object o, boolean withClassName) {
		StringBuilder sb = new StringBuilder(withClassName ? o.getClass().getSimpleName() : "").append('[');
		try {
			for (Field f : o.getClass().getFields()) {
				if (sb.charAt(sb.length() - 1) != '[')
					sb.append(", ");
				sb.append(f.getName()).append('=').append(f.get(o));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return sb.append(']').toString();
	}

	/** Maps each static method "_name" of the class to the key "name" in lower case. */
	public void loadHtSubs(Class<?> c) {
		for (Method m : c.getDeclaredMethods()) {
			if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_"))
				sharedProcessBA.subs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return sharedProcessBA.subs.containsKey(sub);
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.activityPaused = value;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Calls the sub and returns its result. Returns null when the sub is missing, while the
	 * activity is paused (unless allowed) and while a modal box is open.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		Method sub = sharedProcessBA.subs.get(event);
		if (sub == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if ((sharedProcessBA.activityPaused && !allowDuringPause) || Msgbox.visible != null)
			return null;
		try {
			return sub.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// No sub here starts an activity for a result, so no result is awaited.
		LogInfo("activity result " + requestCode + " ignored");
	}
}
