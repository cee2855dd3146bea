/*
 * Static helpers shared by the screens: click sounds, starting activities with optional extras,
 * dialogs, per-player scores and interstitial ads. Score and turn lookups combine the static
 * players list with preference values. The "PlayerTurn" preference picks a 1-based entry of that
 * list, and each player's key names its score preference. The score dialog rebuilds its text from
 * the same list each time it is shown.
 */
package com.dorteria.desafiotr.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.TextView;

import com.dorteria.desafiotr.R;
import com.dorteria.desafiotr.model.Player;
import com.dorteria.desafiotr.types.QuestionType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameHelper {
	public static final String PLAYER_KEY_PREFIX = "Player";
	private static final int AD_INTERVAL = 5;

	/**
	 * Read by getCurrentPlayer and the score dialog, so it must already hold the players before
	 * either of them runs.
	 */
	public static List<Player> players = new ArrayList<Player>();

	public static void init(final Activity activity) {
		PreferenceManager.setDefaultValues(activity, R.xml.preferences, false);
	}

	public static void playClickSound(final Context context) {
		StatsTracker.playButtonSound(context);
	}

	public static void openActivity(final Context context, final Activity activity, final Class<?> cls, final boolean finish, final boolean clearTop, final Map<String, ? extends Serializable> extras) {
		// A null activity falls back to the context for starting. Finishing is then skipped, since
		// there is no activity to finish.
		final Context starter = activity != null ? activity : context;
		final Intent intent = new Intent(starter, cls);
		if (clearTop) {
			// If the target already runs in the task, the activities above it are closed instead
			// of stacking a new instance.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		if (extras != null) {
			for (final Map.Entry<String, ? extends Serializable> extra : extras.entrySet()) {
				intent.putExtra(extra.getKey(), extra.getValue());
			}
		}
		starter.startActivity(intent);
		if (finish && activity != null) {
			activity.finish();
		}
	}

	public static void openActivity(final Activity activity, final Class<?> cls, final boolean finish) {
		openActivity(activity, activity, cls, finish, false, null);
	}

	public static void startActivityWithExtras(final Activity activity, final Class<?> cls, final Map<String, QuestionType> extras) {
		openActivity(activity, activity, cls, false, false, extras);
	}

	public static void goBack(final Activity activity) {
		playClickSound(activity);
		activity.finish();
	}

	public static Dialog createDialog(final Activity activity, final int layout) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		return dialog;
	}

	public static void showDialog(final Activity activity, final Dialog dialog) {
		// Skips showing a dialog that is already visible or whose activity is finishing.
		if (!dialog.isShowing() && !activity.isFinishing()) {
			dialog.show();
		}
	}

	public static Dialog createScoreDialog(final Activity activity) {
		final Dialog dialog = createDialog(activity, R.layout.dialog_score);
		// The text is built on each show, so scores saved since the last show appear. With Ann at
		// 1 and Bob at 0 it reads "Ann: 1\nBob: 0\n", with a newline after every line.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(final DialogInterface shown) {
				final StringBuilder scores = new StringBuilder();
				for (final Player player : players) {
					scores.append(player.label).append(": ").append(PreferenceStore.getIntPref(activity, player.getKey())).append('\n');
				}
				((TextView) dialog.findViewById(R.id.tv_scores)).setText(scores);
			}
		});
		return dialog;
	}

	public static Dialog createBackPressDialog(final Activity activity) {
		return new AlertDialog.Builder(activity).setMessage(R.string.confirm_exit).setNegativeButton(R.string.no, null)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						activity.finish();
					}
				}).create();
	}

	private static Player getCurrentPlayer(final Context context) {
		// PlayerTurn defaults to 1 and is 1-based, so turn 1 maps to list index 0. A turn beyond
		// the list size throws IndexOutOfBoundsException.
		return players.get(PreferenceStore.getIntPref(context, "PlayerTurn", 1) - 1);
	}

	public static String getCurrentPlayerName(final Context context) {
		return getCurrentPlayer(context).label;
	}

	public static void saveScore(final Context context, final int points) {
		final String key = getCurrentPlayer(context).getKey();
		// Read-add-write on the current player's score key. For example, 0 points leaves the score
		// unchanged and 1 point raises 0 to 1.
		PreferenceStore.setIntPref(context, key, PreferenceStore.getIntPref(context, key) + points);
	}

	public static InterstitialAd createInterstitial(final Activity activity) {
		final InterstitialAd ad = new InterstitialAd(activity);
		ad.loadAd(new AdRequest.Builder().build());
		return ad;
	}

	public static boolean showInterstitial(final InterstitialAd ad, final int adCnt) {
		// Shows only when adCnt leaves remainder 4 (counts 4, 9, 14 and so on) and only if the ad
		// has finished loading. It returns whether the ad was shown.
		if (ad.isLoaded() && adCnt % AD_INTERVAL == AD_INTERVAL - 1) {
			ad.show();
			return true;
		}
		return false;
	}
}
