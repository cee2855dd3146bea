/*
 * Robolectric tests that drive the app's screens through their public click handlers. They check
 * the intents started, the toasts, the dialogs and the stored preferences. One helper starts an
 * activity through its lifecycle, and another pops the next started intent and checks its target
 * class. Each test covers one flow: splash to menu, main menu actions, game mode choice, adding
 * players, a game round with scoring, custom questions, settings and the rating dialog.
 */
package com.dorteria.desafiotr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorteria.desafiotr.activities.AddPlayerActivity;
import com.dorteria.desafiotr.activities.AddTruthDareActivity;
import com.dorteria.desafiotr.activities.AutoNextGameActivity;
import com.dorteria.desafiotr.activities.GameModeActivity;
import com.dorteria.desafiotr.activities.MainActivity;
import com.dorteria.desafiotr.activities.SettingActivity;
import com.dorteria.desafiotr.activities.SplashScreenActivity;
import com.dorteria.desafiotr.dares.CustomQuestionLoader;
import com.dorteria.desafiotr.dares.TruthQuestions;
import com.dorteria.desafiotr.model.Dare;
import com.dorteria.desafiotr.model.Player;
import com.dorteria.desafiotr.types.GameModeType;
import com.dorteria.desafiotr.types.QuestionType;
import com.dorteria.desafiotr.util.PreferenceStore;
import com.dorteria.desafiotr.util.dialog.DialogBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * setup drives the activity through create, start and resume before it is returned, so its
     * views exist when the test uses them.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Pops the oldest unread started intent, so each call consumes one. If no start was
        // recorded, getComponent fails with NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Preference keys are string resources, so each key is read through the activity.
     */
    private static String key(Activity activity, int res) {
        return activity.getString(res);
    }

    @Test
    public void start() throws Exception {
        SplashScreenActivity splash = start(SplashScreenActivity.class, null);
        Intent intent = null;
        // Polls every 100 ms, up to 100 times, until the splash screen has started its next
        // activity.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(100);
            intent = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, intent);
        assertTrue(main.findViewById(R.id.imgSound).isShown());
    }

    @Test
    public void mainMenu() {
        MainActivity main = start(MainActivity.class, null);
        ImageButton sound = main.findViewById(R.id.imgSound);
        // Turning sound off must persist in preferences and swap the button background to the
        // sound-off image.
        main.toggleSound(sound);
        assertFalse(PreferenceStore.getSoundEnabled(main));
        assertEquals(R.drawable.soundoff, shadowOf(sound.getBackground()).getCreatedFromResId());

        // The first play shows the popup. Ticking do-not-show and auto-next and then starting must
        // save both choices and open the mode screen.
        main.playGame(null);
        Dialog popup = ShadowDialog.getLatestDialog();
        ((TextView) popup.findViewById(R.id.cb_do_not_show_popup)).performClick();
        ((TextView) popup.findViewById(R.id.radio_auto_next)).performClick();
        popup.findViewById(R.id.btnStart).performClick();
        assertTrue(PreferenceStore.getAutoNextEnabled(main));
        assertFalse(PreferenceStore.shouldShowPopup(main));
        next(main, GameModeActivity.class);
        // With the popup turned off, a second play goes straight to the mode screen and the last
        // dialog is no longer showing.
        main.playGame(null);
        next(main, GameModeActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        main.addDare(null);
        // Adding a dare must pass the DARE type to the custom question screen, and the test checks
        // this by its code.
        assertEquals(QuestionType.DARE.getCode(), ((QuestionType) next(main, AddTruthDareActivity.class).getSerializableExtra("QuestionType")).getCode());
        main.shareApp(null);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share intent is wrapped in a chooser, so the text is read from the inner intent and
        // must begin with the recommend text.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.RECOMMEND_TXT)));
        main.openSettingMenu(null);
        next(main, SettingActivity.class);

        // The first back press only shows the exit dialog and leaves the menu running. The second
        // press finishes the menu.
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void gameMode() {
        GameModeActivity modes = start(GameModeActivity.class, null);
        // Kids mode is chosen at once. Adult mode asks for confirmation, and answering No must
        // leave the stored mode as KIDS and start nothing.
        modes.startKids(null);
        assertEquals("KIDS", PreferenceStore.getStringPref(modes, "GameMode", null));
        next(modes, AddPlayerActivity.class);
        modes.startAdult(null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnNo).performClick();
        assertNull(shadowOf(modes).getNextStartedActivity());
        assertEquals("KIDS", PreferenceStore.getStringPref(modes, "GameMode", null));
        modes.startAdult(null);
        // The dialog captured earlier is clicked again, so the test expects the screen to reuse
        // one confirm dialog.
        confirm.findViewById(R.id.btnYes).performClick();
        assertEquals("ADULT", PreferenceStore.getStringPref(modes, "GameMode", null));
        next(modes, AddPlayerActivity.class);
    }

    @Test
    public void players() {
        AddPlayerActivity screen = start(AddPlayerActivity.class, null);
        EditText name = screen.findViewById(R.id.et_name);
        // Starting with no players and adding a blank name must each show their own toast and add
        // nothing.
        screen.startGame(null);
        assertEquals(screen.getString(R.string.no_players), ShadowToast.getTextOfLatestToast());
        name.setText("  ");
        screen.addPlayer(null);
        assertEquals(screen.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
        for (String player : new String[] { "Ann", "Bob" }) {
            name.setText(player);
            screen.addPlayer(null);
        }
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_players)).getCount());
        screen.startGame(null);
        next(screen, AutoNextGameActivity.class);
        // Both names must be saved, in entry order, before the game screen opens.
        assertEquals("[Ann, Bob]", CustomQuestionLoader.loadPlayers(screen).toString());
    }

    @Test
    public void game() {
        Activity app = start(MainActivity.class, null);
        // Seeds two players, kids mode and one custom dare, so the turn order and the dare shown
        // are known.
        CustomQuestionLoader.savePlayers(app, Arrays.asList(new Player(1, "Ann"), new Player(2, "Bob")));
        PreferenceStore.setStringPref(app, "GameMode", "KIDS");
        CustomQuestionLoader.saveQuestion(app, new Dare("Sing", QuestionType.DARE, 1, null));
        AutoNextGameActivity game = start(AutoNextGameActivity.class, null);
        TextView player = game.findViewById(R.id.tv_playerTurnName);
        TextView question = game.findViewById(R.id.tv_question);
        assertEquals("Ann", player.getText().toString());
        // A positive height shows the layout has been measured after setup.
        assertTrue(game.findViewById(R.id.imgSound).getHeight() > 0);

        // A kids truth must come from the built-in list. Done then adds 1 to Player1, passes the
        // turn to Bob and hides the question.
        game.showTruth(null);
        List<String> kidsTruths = new ArrayList<String>();
        for (Dare dare : TruthQuestions.buildDares(GameModeType.KIDS, QuestionType.TRUTH)) {
            kidsTruths.add(dare.question);
        }
        assertTrue(kidsTruths.contains(question.getText().toString()));
        game.findViewById(R.id.btnDone).performClick();
        assertEquals(1, (int) PreferenceStore.getIntPref(game, "Player1"));
        assertEquals("Bob", player.getText().toString());
        assertEquals(View.GONE, question.getVisibility());

        // The dare shown must be the seeded custom one. Forfeit leaves Bob at 0 and passes the
        // turn back to Ann.
        game.showDare(null);
        assertEquals("Sing", question.getText().toString());
        game.findViewById(R.id.btnForfeit).performClick();
        assertEquals(0, (int) PreferenceStore.getIntPref(game, "Player2"));
        assertEquals("Ann", player.getText().toString());

        game.openScore(null);
        // The score text is set in an on-show listener, so the main looper is idled before the
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann: 1\nBob: 0\n", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_scores)).getText().toString());
        game.onBackPressed();
        AlertDialog back = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(game.isFinishing());
        // The positive button's handler runs through the main looper, so the looper is idled
        // before checking that the game finished.
        back.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void ownQuestions() {
        // The type travels as a Serializable extra under "QuestionType", which is the key the
        // screen reads.
        Intent intent = new Intent().putExtra("QuestionType", QuestionType.TRUTH);
        AddTruthDareActivity screen = start(AddTruthDareActivity.class, intent);
        assertEquals(screen.getString(R.string.title_add_truths), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        EditText text = screen.findViewById(R.id.et_question);
        screen.addQuestion(null);
        assertEquals(screen.getString(R.string.enter_question), ShadowToast.getTextOfLatestToast());
        text.setText("Who do you admire?");
        screen.addQuestion(null);
        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_questions)).getCount());
        // The saved truth must load back with flag 1 and a null game mode. It must not appear
        // under DARE or under flag 0.
        List<Dare> truths = CustomQuestionLoader.loadCustomQuestions(screen, QuestionType.TRUTH, 1);
        assertEquals("Who do you admire?", truths.get(0).question);
        assertNull(truths.get(0).gameMode);
        assertTrue(CustomQuestionLoader.loadCustomQuestions(screen, QuestionType.DARE, 1).isEmpty());
        assertTrue(CustomQuestionLoader.loadCustomQuestions(screen, QuestionType.TRUTH, 0).isEmpty());
    }

    @Test
    public void settings() {
        SettingActivity settings = start(SettingActivity.class, null);
        // The help entry must start an email intent whose data is the support address after
        // "mailto: ".
        Preference help = settings.findPreference("helpsupportlink");
        help.getOnPreferenceClickListener().onPreferenceClick(help);
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto: " + settings.getString(R.string.support_email), mail.getDataString());

        // Setting the preference before a fresh start checks that the checkbox reflects it.
        // Unchecking it must make the popup show again.
        PreferenceStore.setBooleanPref(settings, key(settings, R.string.KEY_DONT_SHOW_POPUP_ON_PLAY), true);
        settings = start(SettingActivity.class, null);
        CheckBoxPreference popup = (CheckBoxPreference) settings.findPreference(key(settings, R.string.KEY_DONT_SHOW_POPUP_ON_PLAY));
        assertTrue(popup.isChecked());
        popup.setChecked(false);
        assertTrue(PreferenceStore.shouldShowPopup(settings));
    }

    @Test
    public void ratingDialog() {
        Activity main = start(MainActivity.class, null);
        final List<String> submitted = new ArrayList<String>();
        // The build count starts fresh in each test, so the first build reaches 1, which meets
        // session count 1 and lets the dialog show.
        DialogBuilder builder = new DialogBuilder(main).setThreshold(3).setSessionCount(1).setOnFormSubmitListener(new DialogBuilder.OnFormSubmitListener() {
            @Override
            public void onFormSubmitted(String feedback) {
                submitted.add(feedback);
            }
        });
        Dialog high = builder.build();
        high.show();
        ((RatingBar) high.findViewById(R.id.rb_rating)).setRating(4);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.dorteria.desafiotr"));
        assertFalse(high.isShowing());

        Dialog low = builder.build();
        low.show();
        ((RatingBar) low.findViewById(R.id.rb_rating)).setRating(2);
        assertEquals(View.VISIBLE, low.findViewById(R.id.feedback_form).getVisibility());
        low.findViewById(R.id.btn_submit).performClick();
        assertEquals(main.getString(R.string.enter_feedback), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        ((EditText) low.findViewById(R.id.et_feedback)).setText("More dares");
        // A filled submit sends the email, informs the listener once and closes the dialog.
        low.findViewById(R.id.btn_submit).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("mailto:" + main.getString(R.string.support_email), mail.getDataString());
        assertEquals("More dares", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Arrays.asList("More dares"), submitted);
        assertFalse(low.isShowing());

        // Raising the session count to 5 makes the third build, which has count 3, too early to
        // show.
        Dialog early = builder.setSessionCount(5).build();
        early.show();
        assertFalse(early.isShowing());
    }
}
