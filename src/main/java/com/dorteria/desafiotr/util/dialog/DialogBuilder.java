/*
 * Builds a rating dialog, using chained setters for a rating threshold, a minimum build count and
 * a feedback listener. Each build adds one to a count kept in preferences, and the returned dialog
 * shows only once that count reaches the session count. A rating at or above the threshold opens
 * the app's store page and closes the dialog. A lower rating reveals a feedback form, whose submit
 * sends the text by email and to the listener.
 */
package com.dorteria.desafiotr.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.dorteria.desafiotr.R;
import com.dorteria.desafiotr.util.PreferenceStore;

public class DialogBuilder {
	public interface OnFormSubmitListener {
		void onFormSubmitted(String feedback);
	}

	/**
	 * The count persists across launches because it lives in preferences rather than in this
	 * object.
	 */
	private static final String KEY_BUILD_COUNT = "RatingDialogBuildCount";

	private final Activity activity;
	private float threshold;
	private int sessionCount;
	private OnFormSubmitListener onFormSubmitListener;

	public DialogBuilder(final Activity activity) {
		this.activity = activity;
	}

	public DialogBuilder setThreshold(final float threshold) {
		this.threshold = threshold;
		return this;
	}

	public DialogBuilder setSessionCount(final int sessionCount) {
		this.sessionCount = sessionCount;
		return this;
	}

	public DialogBuilder setOnFormSubmitListener(final OnFormSubmitListener onFormSubmitListener) {
		this.onFormSubmitListener = onFormSubmitListener;
		return this;
	}

	public Dialog build() {
		// Counted at build time, not at show time, so building a dialog that never shows still
		// advances the count.
		final int buildCount = PreferenceStore.getIntPref(activity, KEY_BUILD_COUNT) + 1;
		PreferenceStore.setIntPref(activity, KEY_BUILD_COUNT, buildCount);
		final Dialog dialog = new Dialog(activity) {
			@Override
			public void show() {
				// sessionCount is read when show runs, while buildCount is fixed at build. With a
				// session count of 5, the third build has count 3 and show does nothing.
				if (buildCount >= sessionCount) {
					super.show();
				}
			}
		};
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_rating);
		final View feedbackForm = dialog.findViewById(R.id.feedback_form);
		final EditText etFeedback = (EditText) dialog.findViewById(R.id.et_feedback);

		((RatingBar) dialog.findViewById(R.id.rb_rating)).setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) {
				// Fires on any rating change, whether set by the user or by code, since fromUser
				// is not checked. With threshold 3, a rating of 4 opens the store and a rating of
				// 2 shows the form.
				if (rating >= threshold) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
					dialog.dismiss();
				} else {
					feedbackForm.setVisibility(View.VISIBLE);
				}
			}
		});
		dialog.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				final String feedback = etFeedback.getText().toString().trim();
				if (feedback.isEmpty()) {
					Toast.makeText(activity, R.string.enter_feedback, Toast.LENGTH_SHORT).show();
					return;
				}
				// The mailto URI has no space after the colon and carries the trimmed feedback as
				// body text.
				final Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.support_email)));
				mail.putExtra(Intent.EXTRA_TEXT, feedback);
				try {
					activity.startActivity(mail);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				// Called without a null check, so the listener must be set before the form can be
				// submitted.
				onFormSubmitListener.onFormSubmitted(feedback);
				dialog.dismiss();
			}
		});
		return dialog;
	}
}
