/*
 * Stands in for the toolkit's runtime library, which no registry serves: written from the calls
 * in main.java only.
 */
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** An options menu item that the activity adds when the menu is built. */
public class B4AMenuItem {
	public CharSequence title;
	public Drawable drawable;
	public boolean addToBar;
	/** Its click raises the sub eventName_click. */
	public String eventName;
}
