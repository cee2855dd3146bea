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
            .class.getSimpleName().toString();
    public boolean isFirstClicked = true;
    ImageButton btnSound;

    public static void soundHandler(ImageButton paramImageButton) {
        int i;
        if (PreferenceStore.getSoundEnabled(paramImageButton.getContext()).booleanValue()) {
            i = R.drawable.soundon;
        } else {
            i = R.drawable.soundoff;
        }
        paramImageButton.setBackgroundResource(i);
    }

    public static void toggleSound(ImageButton paramImageButton) {
        PreferenceStore.toggleSound(paramImageButton.getContext());
        GameHelper.playClickSound(paramImageButton.getContext());
        soundHandler(paramImageButton);
    }

    public void addDare(View paramView) {
        GameHelper.startActivityWithExtras(this, AddTruthDareActivity.class,
                Collections.singletonMap("QuestionType", QuestionType.DARE));
    }

    public void addTruth(View paramView) {
        GameHelper.startActivityWithExtras(this, AddTruthDareActivity.class,
                Collections.singletonMap("QuestionType", QuestionType.TRUTH));
    }

    @Override
    public void onBackPressed() {
        if (!this.isFirstClicked) {
            super.onBackPressed();
            return;
        }
        this.isFirstClicked = false;
        new DialogBuilder(this).setThreshold(3.0F).setSessionCount(1).setOnFormSubmitListener(new DialogBuilder.OnFormSubmitListener() {
            @Override
            public void onFormSubmitted(String paramAnonymousString) {
            }
        }).build().show();
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_truthordare);
        GameHelper.init(this);
        btnSound = ((ImageButton) findViewById(R.id.imgSound));
        soundHandler(this.btnSound);
        System.gc();

    }

    @Override
    protected void onResume() {
        super.onResume();
        soundHandler((ImageButton) findViewById(R.id.imgSound));
    }

    public void openSettingMenu(View sound) {
        GameHelper.playClickSound(getApplicationContext());
        GameHelper.openActivity(getApplicationContext(), this, SettingActivity.class, false, false, null);
    }

    public void playGame(View paramView) {


        if (PreferenceStore.shouldShowPopup(getApplicationContext())) {
            GameHelper.playClickSound(this);
            final Dialog normalDia = GameHelper.createDialog(this, R.layout.turn_type_selection);
            TODCheckbox localCheckbox = (TODCheckbox) normalDia.findViewById(R.id.cb_do_not_show_popup);
            final TODRadioButton radioButton = (TODRadioButton) normalDia.findViewById(R.id.radio_auto_next);
            BounceImageButton localButton = (BounceImageButton) normalDia.findViewById(R.id.btnStart);
            normalDia.setCancelable(true);
            radioButton.setChecked(PreferenceStore.getBooleanPref(getApplicationContext(),
                    getApplicationContext().getResources().getString(R.string.KEY_AUTO_NEXT)));
            final TODCheckbox finalLocalCheckbox = localCheckbox;
            localButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    PreferenceStore.setBooleanPref(getApplicationContext(), getApplicationContext().getResources().getString(R.string.KEY_DONT_SHOW_POPUP_ON_PLAY), Boolean.valueOf(finalLocalCheckbox.isChecked()));
                    PreferenceStore.setBooleanPref(getApplicationContext(), getApplicationContext().getResources().getString(R.string.KEY_AUTO_NEXT), Boolean.valueOf(radioButton.isChecked()));
                    normalDia.dismiss();
                    GameHelper.launchActivity(MainActivity.this, GameModeActivity.class);
                }
            });
            GameHelper.showDialog(this, normalDia);
        } else {
            GameHelper.launchActivity(this, GameModeActivity.class);
        }
    }

    public void shareApp(View paramView) {

        StatsTracker.playButtonSound(this);
        try {
            Intent localIntent = new Intent(Intent.ACTION_SEND);
            localIntent.setType("text/plain");
            localIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            localIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.RECOMMEND_TXT) + "\n\nhttps://play.google.com/store/apps/details?id=com.dorteria.desafiotr \n\n");
            startActivity(Intent.createChooser(localIntent, getResources().getString(R.string.choose_one)));
        } catch (Exception localException) {
            Log.e(TAG, "Exception occurred while sharing app.", localException);
        }
    }

    public void toggleSound(View paramView) {
        toggleSound((ImageButton) paramView);
    }


}
