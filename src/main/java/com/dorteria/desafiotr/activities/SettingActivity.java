/*
 * Fullscreen preference screen built from the preferences XML resource; tapping the help/support
 * entry opens an email composer addressed to that entry's summary text. Both sendActivity helpers
 * swallow any exception from starting the target activity and still return true, so the click
 * always counts as handled.
 */
package com.dorteria.desafiotr.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.WindowManager;

import com.dorteria.desafiotr.R;

public class SettingActivity extends PreferenceActivity {
	private boolean sendActivity(final Intent intent) {
		try {
			startActivity(intent);
		} catch (Exception e) {
		}
		return true;
	}

	private boolean sendActivity(final String uri) {
		return sendActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		addPreferencesFromResource(R.xml.preferences);
		findPreference("helpsupportlink").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(final Preference preference) {
				final Intent intent = new Intent(Intent.ACTION_SENDTO);
				// The address is read from the preference's summary, so that summary must hold the
				// email address.
				intent.setData(Uri.parse("mailto: " + preference.getSummary().toString()));
				return sendActivity(intent);
			}
		});
	}
}
