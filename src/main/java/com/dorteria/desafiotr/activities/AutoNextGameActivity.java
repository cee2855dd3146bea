/*
 * Runs the truth-or-dare turn loop. onCreate loads the players, sets each player's preference
 * under its key to 0, sets "PlayerTurn" to 1, builds the truth and dare pools and shows the choice
 * screen. showTruth or showDare reveals a drawn question. done or forfeit passes 1 or 0 points to
 * loadAd, which either shows an interstitial or calls setLayout directly. setLayout saves the
 * score, advances the turn and returns to the choice screen; when an ad is shown, the ad listener
 * calls setLayout once the ad closes.
 */
package com.dorteria.desafiotr.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorteria.desafiotr.R;
import com.dorteria.desafiotr.base.BaseActivity;
import com.dorteria.desafiotr.model.Dare;
import com.dorteria.desafiotr.model.Player;
import com.dorteria.desafiotr.dares.CustomQuestionLoader;
import com.dorteria.desafiotr.dares.TruthQuestions;
import com.dorteria.desafiotr.types.GameModeType;
import com.dorteria.desafiotr.types.QuestionType;
import com.dorteria.desafiotr.util.GameHelper;
import com.dorteria.desafiotr.util.PreferenceStore;
import com.dorteria.desafiotr.util.StatsTracker;
import com.dorteria.desafiotr.view.BounceImageButton;
import com.dorteria.desafiotr.view.TODTextView;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AutoNextGameActivity extends BaseActivity {

    private static String TAG = AutoNextGameActivity.class.getSimpleName();
    TODTextView playerName;
    TODTextView tvQuestion;
    LinearLayout btnsLayout1;
    LinearLayout btnsLayout2;
    ImageButton btnForfeit;
    ImageButton btnDone;
    List<Dare> truths;
    List<Dare> dares;
    List<Dare> customDares;
    List<Dare> customTruths;
    GameModeType gameMode;
    Dialog scoreDialog;
    BounceImageButton btnSound;
    Dialog backPressDialog;
    InterstitialAd ad;
    /**
     * Number of times loadAd has reached showInterstitial; GameHelper uses it to decide whether to
     * show an ad.
     */
    int adCnt = 0;
    /**
     * Points from the last done or forfeit, kept here so setLayout can save them even when it runs
     * later from the ad-closed callback.
     */
    int score = 0;


    /**
     * If showInterstitial reports that no ad was shown, the turn advances at once; otherwise
     * onAdClosed advances it. If the call throws, the stack trace is printed and neither setLayout
     * nor the counter increment runs.
     */
    private void loadAd(int points) {

        score = points;
        try {
            if (!GameHelper.showInterstitial(ad, adCnt)) {
                setLayout();
            }
            adCnt++;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setLayout() {
        GameHelper.saveScore(this.getApplicationContext(), score);
        // The turn defaults to 1 when unset. With 3 players and turn 3, 3 + 1 = 4 is greater than
        // 3, so the turn wraps to 1.
        int playerTurn = PreferenceStore.getIntPref(getApplicationContext(), "PlayerTurn", 1);
        playerTurn += 1;
        // wrap back to the first player after the last one
        playerTurn = playerTurn > GameHelper.players.size() ? 1 : playerTurn;

        PreferenceStore.setIntPref(getApplicationContext(), "PlayerTurn", playerTurn);
        setTruthDare();

    }

    private void setPlayerTxt() {
        playerName.setText(GameHelper.getCurrentPlayerName(this.getApplicationContext()));
    }

    /**
     * Built-in pools that have run out are rebuilt before drawing. The custom list for the chosen
     * type is used while it has entries; custom lists are never refilled here, so once one is used
     * up the built-in pool takes over.
     */
    private void setQuestion(QuestionType questionType) {
        GameHelper.playClickSound(getApplicationContext());
        if (this.dares.isEmpty())
            this.dares = TruthQuestions.buildDares(gameMode, QuestionType.DARE);
        if (this.truths.isEmpty())
            this.truths = TruthQuestions.buildDares(gameMode, QuestionType.TRUTH);

        List<Dare> list = (questionType == QuestionType.DARE) ? (customDares.isEmpty() ? this.dares
                : customDares)
                : (customTruths.isEmpty() ? this.truths : customTruths);

        // Shuffling and then taking the first element gives a random pick; removing it keeps it
        // from repeating until its pool is rebuilt.
        Collections.shuffle(list);
        Iterator<Dare> questionItr = list.iterator();
        Dare dare = questionItr.next();

        list.remove(dare);
        tvQuestion.setText(dare.question);
        tvQuestion.setVisibility(View.VISIBLE);

        btnsLayout1.setVisibility(View.VISIBLE);
        btnsLayout2.setVisibility(View.GONE);
    }

    /**
     * Hides the question and the first button row, shows the second row and names the player whose
     * turn it now is.
     */
    private void setTruthDare() {

        tvQuestion.setVisibility(View.GONE);
        btnsLayout1.setVisibility(View.GONE);
        btnsLayout2.setVisibility(View.VISIBLE);
        setPlayerTxt();
    }


    /**
     * Awards 1 point for a completed question.
     */
    public void done(View view) {
        StatsTracker.playCompletedSound(this.getApplicationContext());
        loadAd(1);
    }

    /**
     * Awards 0 points when the player forfeits.
     */
    public void forfeit(View view) {
        StatsTracker.playForfeitSound(this.getApplicationContext());
        loadAd(0);
    }

    @Override
    public void onBackPressed() {
        GameHelper.showDialog(this, backPressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_next_game);
        ad = GameHelper.createInterstitial(AutoNextGameActivity.this);
        // The turn only advances after the interstitial is dismissed, so the next player is not
        // shown behind the ad.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                setLayout();
            }
        });

        try {
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GameHelper.players = CustomQuestionLoader.loadPlayers(this.getApplicationContext());
        // Each new game starts at the first player.
        PreferenceStore.setIntPref(this.getApplicationContext(), "PlayerTurn", 1);
        scoreDialog = GameHelper.createScoreDialog(this);
        backPressDialog = GameHelper.createBackPressDialog(this);
        btnSound = (BounceImageButton) findViewById(R.id.imgSound);
        btnForfeit = (ImageButton) findViewById(R.id.btnForfeit);
        btnDone = (ImageButton) findViewById(R.id.btnDone);
        playerName = (TODTextView) findViewById(R.id.tv_playerTurnName);
        tvQuestion = (TODTextView) findViewById(R.id.tv_question);
        btnsLayout1 = (LinearLayout) findViewById(R.id.btnsLayout1);
        btnsLayout2 = (LinearLayout) findViewById(R.id.btnsLayout2);

        // Reads the mode that GameModeActivity stored, falling back to the teen code.
        gameMode = GameModeType.parse(PreferenceStore.getStringPref(this.getApplicationContext(), "GameMode", GameModeType.TEEN.getCode()));

        MainActivity.soundHandler(btnSound);
        // reset every player's score
        for (Player player : GameHelper.players) {
            PreferenceStore.setIntPref(this.getApplicationContext(), player.getKey(), 0);
        }

        truths = TruthQuestions.buildDares(gameMode, QuestionType.TRUTH);
        dares = TruthQuestions.buildDares(gameMode, QuestionType.DARE);
        customDares = CustomQuestionLoader.loadCustomQuestions(getApplicationContext(), QuestionType.DARE, 1);
        customTruths = CustomQuestionLoader.loadCustomQuestions(getApplicationContext(), QuestionType.TRUTH, 1);

        // Drops built-in questions that also appear in the custom lists, which relies on Dare
        // equality, so a question is not offered from both sources.
        truths.removeAll(customTruths);
        dares.removeAll(customDares);

        setTruthDare();
    }

    public void openScore(View view) {
        GameHelper.playClickSound(this.getApplicationContext());
        GameHelper.showDialog(this, scoreDialog);
    }

    public void showDare(View view) {
        setQuestion(QuestionType.DARE);
    }

    public void showTruth(View view) {
        setQuestion(QuestionType.TRUTH);
    }

    public void toggleSound(View view) {
        MainActivity.toggleSound((BounceImageButton) view);
    }

}
