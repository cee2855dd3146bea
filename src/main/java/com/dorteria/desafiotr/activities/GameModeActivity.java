/*
 * Lets the user pick a game mode. Kids and teen start immediately, while adult first opens a
 * confirmation dialog whose yes button starts it. startPlaying stores the chosen mode's code under
 * the "GameMode" preference, which the game screen reads later, and then opens AddPlayerActivity.
 */
package com.dorteria.desafiotr.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dorteria.desafiotr.R;
import com.dorteria.desafiotr.base.BaseActivity;
import com.dorteria.desafiotr.types.GameModeType;
import com.dorteria.desafiotr.util.GameHelper;
import com.dorteria.desafiotr.util.PreferenceStore;

public class GameModeActivity extends BaseActivity {
    public static String TAG = GameModeActivity.class.getSimpleName();

    Dialog confirmAdultDialog;

    /**
     * The mode must be saved before the next activity opens so that the game screen later finds it
     * in preferences.
     */
    private void startPlaying(GameModeType selectedMode) {
        GameHelper.playClickSound(this);
        PreferenceStore.setStringPref(this, "GameMode", selectedMode.getCode());
        GameHelper.openActivity(this, null, AddPlayerActivity.class, false, false, null);
    }

    public void goBack(View view) {
        GameHelper.goBack(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_mode);
        // The dialog is built once here and reused; its buttons are wired below.
        confirmAdultDialog = GameHelper.createDialog(this, R.layout.confirm_adult);
        try {
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageButton btnYes = (ImageButton) confirmAdultDialog.findViewById(R.id.btnYes);
        ImageButton btnNo = (ImageButton) confirmAdultDialog.findViewById(R.id.btnNo);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmAdultDialog.dismiss();
                // Adult mode starts only from this confirmed path, after the dialog is dismissed.
                startPlaying(GameModeType.ADULT);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameHelper.playClickSound(GameModeActivity.this);
                // Declining just closes the dialog and stays on this screen.
                confirmAdultDialog.dismiss();
            }
        });
        System.gc();

    }

    public void startAdult(View view) {

        // The isShowing check stops repeated taps from calling show on a dialog that is already
        // open.
        if (!confirmAdultDialog.isShowing())
            confirmAdultDialog.show();
    }

    public void startKids(View view) {
        startPlaying(GameModeType.KIDS);
    }

    public void startTeen(View view) {
        startPlaying(GameModeType.TEEN);
    }
}
