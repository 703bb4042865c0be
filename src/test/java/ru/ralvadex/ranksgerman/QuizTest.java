/*
 * Plays the rank quiz in TestRanksActivity: choosing categories on StartTestFragment, answering in
 * TestFragment, then the results in ScoreFragment. Questions load through an AsyncTask, whose
 * executor is made synchronous, and idle() advances the main looper 50 ms so that transactions and
 * posted work finish. The helpers read views by id, tap RecyclerView rows, and use pick() with the
 * fragment's question list to choose a right or a wrong option. The static
 * TestRanksActivity.backPressed is shared across instances, so it is reset before each test.
 */
package ru.ralvadex.ranksgerman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import f.a.b.b.ScoreFragment;
import f.a.b.b.StartTestFragment;
import f.a.b.b.TestFragment;
import f.a.b.c.CategoryItem;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/** Job 8: the quiz from the main window's Test item; then its rules. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // question loading runs in line
        // The back-press time is static, so a value left by one test would change whether the next
        // test's first press counts as a second one.
        TestRanksActivity.backPressed = 0;
    }

    @Test
    public void quizFromMainMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_test);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TestRanksActivity.class.getName(), intent.getComponent().getClassName());
        TestRanksActivity a = Robolectric.buildActivity(TestRanksActivity.class, intent).setup().get();
        idle();

        // categories: all four checked; unchecking all disables yes; army alone
        assertTrue(current(a) instanceof StartTestFragment);
        RecyclerView cats = a.findViewById(R.id.categoryRecyclerView);
        assertEquals(4, cats.getAdapter().getItemCount());
        assertEquals(a.getString(R.string.tv_description), text(a, R.id.third_text));
        // All four categories start checked, so four taps uncheck them all and disable yes;
        // tapping row 0 again leaves the army alone.
        for (int i = 0; i < 4; i++) tap(cats, i);
        assertFalse(a.findViewById(R.id.btn_yes).isEnabled());
        tap(cats, 0);
        assertTrue(a.findViewById(R.id.btn_yes).isEnabled());
        click(a, R.id.btn_yes);

        TestFragment quiz = (TestFragment) current(a);
        // The quiz starts with five lives and shows one category, the army.
        assertEquals(5, ((LinearLayout) a.findViewById(R.id.lifeLinearLayout)).getChildCount());
        assertEquals(1, ((LinearLayout) a.findViewById(R.id.categoryLinearLayout)).getChildCount());
        assertEquals("Question 1 of 8", text(a, R.id.tvQuestionTitle));
        assertEquals("Which rank is this?", text(a, R.id.tvQuestionText));
        assertEquals(4, quiz.mRecyclerQuiz.getAdapter().getItemCount());

        // A wrong answer turns its option red and costs a life, 5 to 4. Question 2 and the six
        // questions answered in the loop (q = 2 to 7) are right, giving 7 of 8, and 7 is stored as
        // recordScore.
        int wrong = pick(quiz, false);
        assertEquals(R.drawable.rectangle_quiz_red_normal, background(quiz, wrong));
        assertEquals(4, quiz.lifeLinearLayout.getChildCount());
        click(a, R.id.fabNext);
        assertEquals("Question 2 of 8", text(a, R.id.tvQuestionTitle));
        int right = pick(quiz, true);
        assertEquals(R.drawable.rectangle_quiz_green_normal, background(quiz, right));
        for (int q = 2; q < 8; q++) {
            click(a, R.id.fabNext);
            pick(quiz, true);
        }
        click(a, R.id.fabNext);

        assertTrue(current(a) instanceof ScoreFragment);
        assertEquals("Score: 7 of 8", text(a, R.id.scoreText));
        assertEquals(8, ((RecyclerView) a.findViewById(R.id.scoreRecyclerView)).getAdapter().getItemCount());
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(a).getInt("recordScore", 0));

        // replay: army only again; one right, then five wrong end the run
        click(a, R.id.btn_replay);
        quiz = (TestFragment) current(a);
        assertEquals("Question 1 of 8", text(a, R.id.tvQuestionTitle));
        assertEquals(1, quiz.categoryLinearLayout.getChildCount());
        pick(quiz, true);
        for (int q = 0; q < 5; q++) {
            click(a, R.id.fabNext);
            pick(quiz, false);
        }
        click(a, R.id.fabNext);
        assertTrue(text(a, R.id.wrongText).contains(a.getString(R.string.score_no_lives)));

        click(a, R.id.btn_replay_menu);
        assertTrue(current(a) instanceof StartTestFragment);
        assertEquals("1", text(a, R.id.first_text));
        assertEquals(a.getString(R.string.quiz_promt_third_text), text(a, R.id.third_text));
    }

    @Test
    public void questionsAreCappedAt29() {
        TestRanksActivity a = Robolectric.buildActivity(TestRanksActivity.class).setup().get();
        idle();
        click(a, R.id.btn_yes); // all four categories: 32 questions in the English set
        assertEquals(29, ((TestFragment) current(a)).mQuestionsCount);
        assertEquals("Question 1 of 29", text(a, R.id.tvQuestionTitle));
    }

    @Test
    public void russianHasThreeCategoriesAndFiltersByThem() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("app_pref_language_list", "ru").commit();
        TestRanksActivity a = Robolectric.buildActivity(TestRanksActivity.class).setup().get();
        idle();
        RecyclerView cats = a.findViewById(R.id.categoryRecyclerView);
        assertEquals(3, cats.getAdapter().getItemCount());
        tap(cats, 0);
        tap(cats, 1); // air force only
        click(a, R.id.btn_yes);
        TestFragment quiz = (TestFragment) current(a);
        assertEquals(3, quiz.mQuestionsCount);
        for (f.a.b.c.QuestionItem q : quiz.mItemList) {
            assertTrue(q.getQuestionImg().startsWith("ger_air"));
        }
    }

    @Test
    public void backDuringQuizNeedsSecondTapWithin2500ms() {
        TestRanksActivity a = Robolectric.buildActivity(TestRanksActivity.class).setup().get();
        idle();
        click(a, R.id.btn_yes);
        a.onBackPressed();
        assertEquals(a.getString(R.string.tap_again), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        TestRanksActivity.backPressed -= 3000; // the first tap was 3 s ago
        a.onBackPressed(); // too late: asks again
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backOnCategoriesLeavesAtOnce() {
        TestRanksActivity a = Robolectric.buildActivity(TestRanksActivity.class).setup().get();
        idle();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingFileOrNoMatchingQuestionShowsNoData() {
        TestRanksActivity a = Robolectric.buildActivity(TestRanksActivity.class).setup().get();
        idle();
        a.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_test,
                TestFragment.newInstance("en", "json/xx/question_set.json", a.mCatList)).commit();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.noDataView).getVisibility());
        assertTrue(text(a, R.id.infoText).startsWith(a.getString(R.string.no_data)));

        for (CategoryItem category : a.mCatList) {
            category.setChecked(false);
        }
        a.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_test,
                TestFragment.newInstance("en", TestRanksActivity.QUESTION_FILE_EN, a.mCatList)).commit();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.noDataView).getVisibility());
    }

    @Test
    public void wrongAnswerVibratesUnlessVibrationIsOff() {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        TestRanksActivity a = Robolectric.buildActivity(TestRanksActivity.class).setup().get();
        idle();
        click(a, R.id.btn_yes);
        pick((TestFragment) current(a), false);
        assertNotNull(shadowOf(vibrator).getPattern());

        ShadowVibrator.reset();
        PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean("isVibrateOn", false).commit();
        a = Robolectric.buildActivity(TestRanksActivity.class).setup().get();
        idle();
        click(a, R.id.btn_yes);
        pick((TestFragment) current(a), false);
        assertNull(shadowOf(vibrator).getPattern());
    }

    @Test
    public void quizGoesOnWhereItWasAfterRecreation() {
        ActivityController<TestRanksActivity> controller = Robolectric.buildActivity(TestRanksActivity.class).setup();
        idle();
        controller.recreate(); // on the categories screen
        idle();
        click(controller.get(), R.id.btn_yes);
        TestFragment quiz = (TestFragment) current(controller.get());
        assertEquals("Question 1 of 29", text(controller.get(), R.id.tvQuestionTitle));
        pick(quiz, false);
        click(controller.get(), R.id.fabNext);
        int right = pick(quiz, true);
        String picked = quiz.mOptionList.get(right);

        controller.recreate(); // after picking the answer to question 2
        idle();
        TestRanksActivity a = controller.get();
        quiz = (TestFragment) current(a);
        assertEquals("Question 2 of 29", text(a, R.id.tvQuestionTitle));
        assertEquals(4, quiz.lifeLinearLayout.getChildCount());
        assertEquals(picked, quiz.mOptionList.get(right));
        assertEquals(R.drawable.rectangle_quiz_green_normal, background(quiz, right));
        pick(quiz, false); // the answer is given: a second pick counts nothing
        for (int q = 0; q < 4; q++) {
            click(a, R.id.fabNext);
            pick(quiz, false);
        }
        click(a, R.id.fabNext);
        assertEquals("Score: 1 of 29", text(a, R.id.scoreText));
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.scoreRecyclerView)).getAdapter().getItemCount());

        controller.recreate(); // on the score screen
        idle();
        click(controller.get(), R.id.btn_replay);
        assertEquals("Question 1 of 29", text(controller.get(), R.id.tvQuestionTitle));
    }

    private static void idle() {
        // idleFor moves the looper's clock forward 50 ms, running every task due in that time,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static Fragment current(TestRanksActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container_test);
    }

    private static String text(TestRanksActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(TestRanksActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Scrolls first so that the row has a view holder before it is clicked.
     */
    private static void tap(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps a right or a wrong option of the current question; returns its position. */
    private static int pick(TestFragment quiz, boolean right) {
        String correct = quiz.mItemList.get(quiz.mQuestionPosition).getCorrectTextAnswer();
        for (int i = 0; ; i++) {
            if (quiz.mOptionList.get(i).equalsIgnoreCase(correct) == right) {
                tap(quiz.mRecyclerQuiz, i);
                return i;
            }
        }
    }

    /**
     * getCreatedFromResId gives the drawable resource the row's background was loaded from, which
     * tests compare with the red and green rectangle ids.
     */
    private static int background(TestFragment quiz, int position) {
        View v = quiz.mRecyclerQuiz.findViewHolderForAdapterPosition(position).itemView;
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }
}
