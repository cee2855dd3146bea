/*
 * Plays short sound resources one at a time through one static MediaPlayer shared by every caller.
 * playSoundWithVolume first releases any earlier player, then creates a new one only when
 * PreferenceStore reports sound enabled, and attaches listeners to it. When the prepared listener
 * fires, a background VolumeStartTask sets the volume and starts playback. Completion, or one of
 * two error codes, releases the player and clears the shared field.
 */
package com.dorteria.desafiotr.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import com.dorteria.desafiotr.R;

public class StatsTracker {
	public static String TAG = StatsTracker.class.getSimpleName();

	/**
	 * Null whenever nothing is playing; a new sound replaces it.
	 */
	public static MediaPlayer player = null;
	public static VolumeStartTask currentTask = null;

	/**
	 * Stop and reset happen only while playing, but release always runs. Nulling the field makes a
	 * second call do nothing.
	 */
	public static void release() {
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
				player.reset();
			}

			player.release();
			player = null;
		}
	}

	public static class VolumeStartTask extends AsyncTask<Void, Void, Void> {
		private MediaPlayer player;
		private int volume;

		public VolumeStartTask(MediaPlayer player, int volume) {
			this.player = player;
			this.volume = volume;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				player.setVolume(volume, volume);
				player.start();
			} catch (Exception error) {
				error.printStackTrace();
			}

			return null;
		}
	}

	private static void attachListeners(int volume) {
		if (player != null) {
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// Cancels any earlier start task before the new one is kept in the shared
					// field.
					if (currentTask != null) {
						currentTask.cancel(true);
					}

					currentTask = new VolumeStartTask(mp, volume);
					currentTask.execute();
				}
			});

			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					release();
				}
			});

			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					boolean handled = false;

					// Only server-died and the code -19 release the player; other errors are
					// logged nowhere here.
					if ( (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) || (what == -19) ) {
						Log.e(TAG, "Error   >   " + what);
						release();
					}

					// Returning false means MediaPlayer then calls the completion listener, so
					// release may run twice; the null check in release keeps that harmless.
					return handled;
				}
			});
		}
	}

	public static void playButtonSound(Context context) {
		playSound(context, R.raw.buttonsound);
	}

	public static void playSound(Context context, int resource) {
		playSoundWithVolume(context, resource, 50);
	}

	public static void playSoundWithVolume(Context context, int resource, int volume) {
		try {
			// Releasing first means only one sound plays at a time.
			release();

			if (PreferenceStore.getSoundEnabled(context)) {
				player = MediaPlayer.create(context, resource);
				attachListeners(volume);
			}
		} catch (Exception error) {
			error.printStackTrace();
		}
	}

	public static void playForfeitSound(Context context) {
		playSound(context, R.raw.forfeit);
	}

	public static void playCompletedSound(Context context) {
		playSound(context, R.raw.completed);
	}
}
