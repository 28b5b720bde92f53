/*
 * Stands in for the toolkit's runtime library, which no registry serves: written from the calls
 * in main.java only.
 */
package anywheresoftware.b4a;

/** Marks an activity that the runtime drives through its subs. */
public interface B4AActivity {
}
