/*
 * Main menu screen that launches the game, the add-question screens, settings and sharing, and
 * keeps the sound icon in line with the stored sound preference. The play action can first show a
 * dialog that saves the don't-show-again and auto-next choices before opening the game mode
 * screen. Back handling depends on the shared isFirstClicked flag: the first press shows a
 * feedback dialog, and later presses close the screen.
 */
package com.dorteria.desafiotr.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.dorteria.desafiotr.R;
import com.dorteria.desafiotr.base.BaseActivity;
import com.dorteria.desafiotr.types.QuestionType;
import com.dorteria.desafiotr.util.GameHelper;
import com.dorteria.desafiotr.util.PreferenceStore;
import com.dorteria.desafiotr.util.StatsTracker;
import com.dorteria.desafiotr.util.dialog.DialogBuilder;
import com.dorteria.desafiotr.view.BounceImageButton;
import com.dorteria.desafiotr.view.TODCheckbox;
import com.dorteria.desafiotr.view.TODRadioButton;

import java.util.Collections;

public class MainActivity extends BaseActivity {
    private static String TAG = MainActivity
            .class.getSimpleName();
    /**
     * True until the first back press, and nothing here sets it back, so the feedback dialog
     * appears at most once per activity instance.
     */
    public boolean isFirstClicked = true;
    ImageButton btnSound;

    /**
     * Reads the preference on every call, so the icon shows whatever is currently stored.
     */
    public static void soundHandler(ImageButton button) {
        int icon;
        if (PreferenceStore.getSoundEnabled(button.getContext())) {
            icon = R.drawable.soundon;
        } else {
            icon = R.drawable.soundoff;
        }
        button.setBackgroundResource(icon);
    }

    /**
     * The preference is flipped before soundHandler runs, so the icon shows the new value.
     */
    public static void toggleSound(ImageButton button) {
        PreferenceStore.toggleSound(button.getContext());
        GameHelper.playClickSound(button.getContext());
        soundHandler(button);
    }

    public void addDare(View view) {
        // Both add actions open the same screen and differ only in the QuestionType value stored
        // under the "QuestionType" extra key.
        GameHelper.startActivityWithExtras(this, AddTruthDareActivity.class,
                Collections.singletonMap("QuestionType", QuestionType.DARE));
    }

    public void addTruth(View view) {
        GameHelper.startActivityWithExtras(this, AddTruthDareActivity.class,
                Collections.singletonMap("QuestionType", QuestionType.TRUTH));
    }

    @Override
    public void onBackPressed() {
        // Second and later presses fall through to the default back behaviour.
        if (!this.isFirstClicked) {
            super.onBackPressed();
            return;
        }
        this.isFirstClicked = false;
        // The first press is consumed here and only shows the dialog, and the submit listener
        // ignores the feedback text.
        new DialogBuilder(this).setThreshold(3.0F).setSessionCount(1).setOnFormSubmitListener(new DialogBuilder.OnFormSubmitListener() {
            @Override
            public void onFormSubmitted(String feedback) {
            }
        }).build().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truthordare);
        GameHelper.init(this);
        btnSound = ((ImageButton) findViewById(R.id.imgSound));
        soundHandler(this.btnSound);
        System.gc();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the preference again so the icon matches any change made while this screen was in
        // the background.
        soundHandler((ImageButton) findViewById(R.id.imgSound));
    }

    public void openSettingMenu(View view) {
        GameHelper.playClickSound(getApplicationContext());
        GameHelper.openActivity(getApplicationContext(), this, SettingActivity.class, false, false, null);
    }

    public void playGame(View view) {


        if (PreferenceStore.shouldShowPopup(getApplicationContext())) {
            GameHelper.playClickSound(this);
            final Dialog normalDia = GameHelper.createDialog(this, R.layout.turn_type_selection);
            final TODCheckbox checkbox = (TODCheckbox) normalDia.findViewById(R.id.cb_do_not_show_popup);
            final TODRadioButton radioButton = (TODRadioButton) normalDia.findViewById(R.id.radio_auto_next);
            BounceImageButton btnStart = (BounceImageButton) normalDia.findViewById(R.id.btnStart);
            normalDia.setCancelable(true);
            // The radio button starts from the stored auto-next value, so the dialog shows the
            // last saved choice.
            radioButton.setChecked(PreferenceStore.getBooleanPref(getApplicationContext(),
                    getApplicationContext().getResources().getString(R.string.KEY_AUTO_NEXT)));
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both preferences are written only when Start is pressed. Cancelling the
                    // dialog saves nothing and does not open the game.
                    PreferenceStore.setBooleanPref(getApplicationContext(), getApplicationContext().getResources().getString(R.string.KEY_DONT_SHOW_POPUP_ON_PLAY), checkbox.isChecked());
                    PreferenceStore.setBooleanPref(getApplicationContext(), getApplicationContext().getResources().getString(R.string.KEY_AUTO_NEXT), radioButton.isChecked());
                    normalDia.dismiss();
                    GameHelper.openActivity(MainActivity.this, GameModeActivity.class, false);
                }
            });
            GameHelper.showDialog(this, normalDia);
        } else {
            // Once the popup is turned off, Play opens the game mode screen directly.
            GameHelper.openActivity(this, GameModeActivity.class, false);
        }
    }

    public void shareApp(View view) {

        StatsTracker.playButtonSound(this);
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            // The shared text is the recommendation string followed by a fixed store address.
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.RECOMMEND_TXT) + "\n\nhttps://play.google.com/store/apps/details?id=com.dorteria.desafiotr \n\n");
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.choose_one)));
        } catch (Exception e) {
            Log.e(TAG, "Exception occurred while sharing app.", e);
        }
    }

    /**
     * Entry point with a View argument for layout click bindings. The cast requires the clicked
     * view to be an ImageButton.
     */
    public void toggleSound(View view) {
        toggleSound((ImageButton) view);
    }


}
