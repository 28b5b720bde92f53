/*
 * Stands in for the toolkit's runtime library, which no registry serves: written from the calls
 * in main.java only.
 */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.keywords.Common;

/** Draws on a bitmap that is the background of a view. */
public class CanvasWrapper {
	private Bitmap bitmap;
	private Canvas canvas;

	/** Gives the view a new bitmap of its LayoutParams size as background. */
	public void Initialize(View target) {
		bitmap = Bitmap.createBitmap(target.getLayoutParams().width, target.getLayoutParams().height,
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		target.setBackground(new BitmapDrawable(target.getResources(), bitmap));
	}

	/** Replaces every pixel: Transparent clears the canvas. */
	public void DrawColor(int color) {
		bitmap.eraseColor(color);
	}

	/** Draws the source part of the image (all of it when null) stretched to the destination. */
	public void DrawBitmap(Bitmap image, Rect source, Rect destination) {
		canvas.drawBitmap(image, source, destination, null);
	}

	public static class BitmapWrapper {
		private Bitmap bitmap;

		public void Initialize(String dir, String fileName) throws IOException {
			InputStream in = Common.File.open(dir, fileName);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		}

		public Bitmap getObject() {
			return bitmap;
		}
	}

	public static class RectWrapper {
		private final Rect rect = new Rect();

		public void Initialize(int left, int top, int right, int bottom) {
			rect.set(left, top, right, bottom);
		}

		public int getLeft() {
			return rect.left;
		}

		public int getTop() {
			return rect.top;
		}

		public int getRight() {
			return rect.right;
		}

		public int getBottom() {
			return rect.bottom;
		}

		public void setLeft(int left) {
			rect.left = left;
		}

		public void setTop(int top) {
			rect.top = top;
		}

		public void setRight(int right) {
			rect.right = right;
		}

		public void setBottom(int bottom) {
			rect.bottom = bottom;
		}

		public Rect getObject() {
			return rect;
		}
	}
}
