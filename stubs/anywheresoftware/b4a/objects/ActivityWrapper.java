/*
 * Stands in for the toolkit's runtime library, which no registry serves: written from the calls
 * in main.java only.
 */
package anywheresoftware.b4a.objects;

import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** The activity's root view. */
public class ActivityWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}

	public void AddView(View child, int left, int top, int width, int height) {
		ba.layout.addView(child, new BALayout.LayoutParams(left, top, width, height));
	}

	/**
	 * Creates the views listed in the asset name + ".layout", one a line: type (Panel or Button),
	 * name, parent ("-" for the activity) and a button's text. Each view gets the name as its event
	 * name and is stored in the activity's field "_" + name in lower case.
	 */
	public void LoadLayout(String name, BA ba) throws Exception {
		HashMap<String, PanelWrapper> panels = new HashMap<String, PanelWrapper>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(name + ".layout")));
		try {
			for (String line; (line = reader.readLine()) != null;) {
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				String[] column = line.split(" ", 4);
				boolean panel = column[0].equals("Panel");
				ViewWrapper<?> view = panel ? new PanelWrapper() : new ButtonWrapper();
				view.Initialize(ba, column[1]);
				if (panel)
					panels.put(column[1], (PanelWrapper) view);
				else if (column.length > 3)
					((ButtonWrapper) view).getObject().setText(column[3]);
				if (column[2].equals("-"))
					AddView(view.getObject(), 0, 0, 0, 0);
				else
					panels.get(column[2]).AddView(view.getObject(), 0, 0, 0, 0);
				ba.activity.getClass().getField("_" + column[1].toLowerCase(BA.cul)).set(ba.activity, view);
			}
		} finally {
			reader.close();
		}
	}
}
