/*
 * Stands in for the toolkit's runtime library, which no registry serves: written from the calls
 * in main.java only.
 */
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Wraps a view placed by its BALayout.LayoutParams. Initialize wires the subs that exist:
 * eventname_click and eventname_touch(action, x, y).
 */
public abstract class ViewWrapper<T extends View> {
	/** The id given to the last view made. */
	public static int lastId;
	protected T view;

	public abstract void Initialize(BA ba, String eventName);

	protected void setView(final BA ba, String eventName, T v) {
		view = v;
		view.setId(++lastId);
		final String event = eventName.toLowerCase(BA.cul);
		if (ba.subExists(event + "_click"))
			view.setOnClickListener(clicked -> ba.raiseEvent(clicked, event + "_click"));
		if (ba.subExists(event + "_touch")) {
			view.setOnTouchListener((touched, e) -> {
				ba.raiseEvent(touched, event + "_touch", e.getAction(), e.getX(), e.getY());
				return true;
			});
		}
	}

	public T getObject() {
		return view;
	}

	private BALayout.LayoutParams params() {
		return (BALayout.LayoutParams) view.getLayoutParams();
	}

	private void place(int left, int top, int width, int height) {
		view.setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
	}

	public int getLeft() {
		return params().left;
	}

	public int getTop() {
		return params().top;
	}

	public int getWidth() {
		return params().width;
	}

	public int getHeight() {
		return params().height;
	}

	public void setLeft(int left) {
		place(left, getTop(), getWidth(), getHeight());
	}

	public void setTop(int top) {
		place(getLeft(), top, getWidth(), getHeight());
	}

	public void setWidth(int width) {
		place(getLeft(), getTop(), width, getHeight());
	}

	public void setHeight(int height) {
		place(getLeft(), getTop(), getWidth(), height);
	}

	public void BringToFront() {
		view.bringToFront();
	}

	public void Invalidate() {
		view.invalidate();
	}
}
