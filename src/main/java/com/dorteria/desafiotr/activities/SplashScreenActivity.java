/*
 * Splash screen that shows its layout, then waits SLEEP_TIME seconds on a background thread and
 * opens MainActivity through GameHelper.
 */
package com.dorteria.desafiotr.activities;

import android.os.Bundle;

import com.dorteria.desafiotr.R;
import com.dorteria.desafiotr.base.BaseActivity;
import com.dorteria.desafiotr.util.GameHelper;

public class SplashScreenActivity extends BaseActivity {
	private static long SLEEP_TIME = 2;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash_screen);

		new Thread() {
			@Override
			public void run() {
				try {
					// SLEEP_TIME is in seconds, so 2 gives a 2000 ms wait; an interrupt only cuts
					// the wait short and MainActivity still opens.
					Thread.sleep(SLEEP_TIME * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				GameHelper.openActivity(SplashScreenActivity.this, MainActivity.class, false);
			}

		}.start();
		System.gc();
	}
}
