/*
 * Stands in for the toolkit's runtime library, which no registry serves: written from the calls
 * in main.java only.
 */
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.File;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** Plays one sound file through the platform's media player. */
public class MediaPlayerWrapper {
	private MediaPlayer player;

	/** No sub handles the player's events here, so the event name is not used. */
	public void Initialize2(BA ba, String eventName) {
		player = new MediaPlayer();
	}

	public void Load(String dir, String fileName) throws Exception {
		player.reset();
		if (dir.equals(Common.File.getDirAssets())) {
			AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName);
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
		} else {
			player.setDataSource(new File(dir, fileName).getPath());
		}
		player.prepare();
	}

	/** Plays from the start. */
	public void Play() {
		player.seekTo(0);
		player.start();
	}

	public void Release() {
		player.release();
	}
}
