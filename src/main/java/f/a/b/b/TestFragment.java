/*
 * Runs one quiz round. A background task reads a JSON asset, keeps the questions whose category is
 * checked, shuffles them and takes at most 29; the fragment then shows one question at a time,
 * with its answers shuffled into a RecyclerView. Tapping an answer scores it once, colours the
 * pick green or red and takes a heart on a wrong pick. The next button then records a ScoreItem
 * and moves on, until the questions or the hearts run out and the totals go to the host through
 * OnScoreFragmentListener. mOptionList and mBackgroundColorList are shared with the adapter and
 * are refilled in place after it is built, and onSaveInstanceState with the restore branch of
 * onCreateView carries a running quiz across recreation.
 */
package f.a.b.b;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.ralvadex.libtestranks.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestFragment extends Fragment {
    /**
     * True once an answer has been picked for the current question; it blocks a second pick and
     * unlocks the next button, and setNextQuestion sets it back to false.
     */
    public boolean mUserHasPressed = false;
    /**
     * mLifeCounter starts at 5 hearts. mQuestionsCount stays 0 until questions are loaded or
     * restored, and onSaveInstanceState uses that as its guard.
     */
    public int mQuestionPosition, mQuestionsCount, mScore, mWrongAns, mSkip, mLifeCounter;
    public ImageView imageViewQuestion;
    public TextView tvQuestionText;
    public View view_loader;
    public TextView tvQuestionTitle;
    public FloatingActionButton btnNext;
    public f.a.b.a.AnswerAdapter testAdapter;
    public String mQuestionText;
    public String mQuestionImg;
    public RecyclerView mRecyclerQuiz;
    public ArrayList<String> mOptionList;
    public ArrayList<String> mBackgroundColorList;
    public Activity mActivity;
    public Context mContext;
    public List<f.a.b.c.QuestionItem> mList, mItemList, mListArmyHiOffice, mListFlotHiOffice;
    public boolean isVibrateOn, isSoundOn, mIsSkipped, mIsCorrect;
    public f.a.b.i.BeatBox mBeatBox;
    public List<f.a.b.i.Sound> mSounds;
    public LinearLayout lifeLinearLayout, categoryLinearLayout;
    public ArrayList<f.a.b.c.CategoryItem> mCatList;
    public String language;
    public ArrayList<f.a.b.c.ScoreItem> mResultList;
    public SharedPreferences settings;
    public String mGivenAnsText, mCorrectAnsText;
    public OnScoreFragmentListener onScoreFragment;
    /**
     * Vibration pattern of no delay, then 100 ms on; with repeat index -1 it plays once.
     */
    public long[] pattern = {0, 100};
    public Vibrator vibrator;

    public TestFragment() {
        mQuestionPosition = 0;
        mQuestionsCount = 0;
        mScore = 0;
        mWrongAns = 0;
        mSkip = 0;
        mLifeCounter = 5;
        mIsSkipped = false;
        mIsCorrect = false;
    }

    /**
     * The loader holds a loading panel and a no-data panel; this always shows the loading one,
     * whether the loader itself is shown or hidden, while showEmptyView shows the other.
     */
    private void showLoader(boolean show) {
        view_loader.setVisibility(show ? View.VISIBLE : View.GONE);
        LinearLayout noDataView = (LinearLayout) view_loader.findViewById(R.id.noDataView);
        LinearLayout loadingView = (LinearLayout) view_loader.findViewById(R.id.loadingView);
        noDataView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * The three keys must match the ones onCreateView reads.
     */
    public static TestFragment newInstance(String language, String qFileName, ArrayList<f.a.b.c.CategoryItem> mCatList) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putString("COUNTRY_LANGUAGE", language);
        args.putString("qfileName", qFileName);
        args.putParcelableArrayList("CATEGORY_LIST", mCatList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Draws one icon for each checked category, finding the drawable by the name getCategoryImg
     * returns; getIdentifier returns 0 when no drawable has that name.
     */
    private void setCategory() {
        categoryLinearLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (f.a.b.c.CategoryItem mCategory : mCatList) {
            if (!mCategory.isChecked())
                continue;
            ImageView imageView = (ImageView) inflater.inflate(R.layout.item_life, categoryLinearLayout, false);
            int id = mActivity.getResources().getIdentifier(mCategory.getCategoryImg(), "drawable", mActivity.getPackageName());
            imageView.setImageResource(id);
            categoryLinearLayout.addView(imageView);
        }
    }

    private void setLifeStatus() {
        lifeLinearLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //One heart per remaining life
        for (int i = 0; i < mLifeCounter; i++) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.item_life, null);
            imageView.setImageResource(R.drawable.ic_heart);
            lifeLinearLayout.addView(imageView);
        }
    }

    /**
     * Called only from the next button, after updateResultSet. It either moves to the next
     * question or reports the round to the host; msg is always the empty string here.
     */
    private void setNextQuestion() {
        String msg = "";
        if (isSoundOn) {
            mBeatBox.play(mSounds.get(1));
        }
        mUserHasPressed = false; // Let the user press on the options
        // mItemList.size() - 1 is the last index: with 29 questions the positions are 0 to 28, so
        // at position 28 the else branch runs and the round ends.
        if ((mQuestionPosition < mItemList.size() - 1) && mLifeCounter > 0) {

            mQuestionPosition++;
            updateQuestionsAndAnswers();
        } else {
            // Running out of hearts wins over running out of questions, so losing the last heart
            // on the last question still reports false.
            if (mLifeCounter == 0) {
                if (onScoreFragment != null) {
                    onScoreFragment.onScoreFragment(mQuestionsCount, mScore, mWrongAns, msg, mResultList, false);
                }
            } else {
                if (onScoreFragment != null) {
                    onScoreFragment.onScoreFragment(mQuestionsCount, mScore, mWrongAns, msg, mResultList, true);
                }
            }
        }
    }

    /**
     * Switches the loader to its no-data panel, showing the no_data string, two line breaks and
     * then message; with an empty message only the string and the breaks appear.
     */
    private void showEmptyView(String message) {
        view_loader.setVisibility(View.VISIBLE);
        LinearLayout loadingView = (LinearLayout) view_loader.findViewById(R.id.loadingView);
        TextView infoText = (TextView) view_loader.findViewById(R.id.infoText);
        loadingView.setVisibility(View.GONE);
        LinearLayout noDataView = (LinearLayout) view_loader.findViewById(R.id.noDataView);
        noDataView.setVisibility(View.VISIBLE);
        infoText.setText(getString(R.string.no_data) + "\n\n" + message);
    }

    /**
     * Refills the adapter's lists from the current question. The answers are copied and shuffled
     * on every call, so showing the same question again gives a new order; the colours are copied
     * in their stored order and matched to answers by index. Scrolling to 0 makes a long answer
     * list start at its first option.
     */
    private void updateQuestionsAndAnswers() {
        mOptionList.clear();
        mBackgroundColorList.clear();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerQuiz.getLayoutManager();
        linearLayoutManager.scrollToPosition(0);
        mOptionList.addAll(mItemList.get(mQuestionPosition).getAnswers());
        Collections.shuffle(mOptionList);
        mBackgroundColorList.addAll(mItemList.get(mQuestionPosition).getBackgroundColors());
        testAdapter.notifyDataSetChanged();

        mQuestionText = mItemList.get(mQuestionPosition).getQuestion();
        mQuestionImg = mItemList.get(mQuestionPosition).getQuestionImg();
        // getIdentifier returns 0 when the name matches no drawable.
        int imageId = mActivity.getResources().getIdentifier(mQuestionImg, "drawable", mActivity.getPackageName());
        imageViewQuestion.setImageResource(imageId);

        // The question text is parsed as HTML, so markup in the JSON is rendered rather than shown
        // as text.
        tvQuestionText.setText(Html.fromHtml(mQuestionText));
        // The title is one-based: position 0 of 29 questions is shown as 1 and 29 through
        // quiz_question_title.
        tvQuestionTitle.setText(getString(R.string.quiz_question_title, mQuestionPosition + 1, mQuestionsCount));
    }

    //Takes away one life and refreshes the hearts
    public void decreaseLifeAndStatus() {
        // Reached once per wrong pick, because mUserHasPressed blocks a second pick; at 0 the next
        // press of the next button ends the round with false.
        mLifeCounter--;
        setLifeStatus();
    }

    //Adds one life and refreshes the hearts
    public void upLifeAndStatus() {
        // No upper limit is applied, so each call adds one more heart to the row.
        mLifeCounter++;
        setLifeStatus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instance is not retained across configuration changes, so a running quiz survives
        // only through onSaveInstanceState.
        setRetainInstance(false);
        // The cast throws ClassCastException if the host does not implement
        // OnScoreFragmentListener.
        onScoreFragment = (OnScoreFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        language = arguments.getString("COUNTRY_LANGUAGE");
        String qFileName = arguments.getString("qfileName");
        mCatList = arguments.getParcelableArrayList("CATEGORY_LIST");
        View rootView = inflater.inflate(R.layout.fragment_test, container, false);

        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();
        mOptionList = new ArrayList<>();
        mBackgroundColorList = new ArrayList<>();
        // mItemList starts as an empty list, so onPostExecute's isEmpty check works when parsing
        // fails before mItemList is assigned.
        mItemList = new ArrayList<>();
        mList = new ArrayList<>();
        mListArmyHiOffice = new ArrayList<>();
        mListFlotHiOffice = new ArrayList<>();
        mResultList = new ArrayList<>();
        mBeatBox = new f.a.b.i.BeatBox(mActivity);
        // The sounds are used by position: 0 on a right pick, 2 on a wrong pick and 1 when moving
        // on.
        mSounds = mBeatBox.getSounds();
        vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);

        settings = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Sound defaults to off and vibration to on when the preferences hold no value.
        isSoundOn = settings.getBoolean("isSoundOn", false);
        isVibrateOn = settings.getBoolean("isVibrateOn", true);

        mRecyclerQuiz = (RecyclerView) rootView.findViewById(R.id.rvQuiz);
        imageViewQuestion = (ImageView) rootView.findViewById(R.id.imageViewQuestion);

        btnNext = (FloatingActionButton) rootView.findViewById(R.id.fabNext);
        tvQuestionText = (TextView) rootView.findViewById(R.id.tvQuestionText);
        tvQuestionTitle = (TextView) rootView.findViewById(R.id.tvQuestionTitle);
        lifeLinearLayout = (LinearLayout) rootView.findViewById(R.id.lifeLinearLayout);
        categoryLinearLayout = (LinearLayout) rootView.findViewById(R.id.categoryLinearLayout);
        view_loader = rootView.findViewById(R.id.vw_loader);
        // Kept hidden until the load task's onPreExecute shows it.
        view_loader.setVisibility(View.GONE);

        mRecyclerQuiz.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        testAdapter = new f.a.b.a.AnswerAdapter(mContext, mActivity, mOptionList, mBackgroundColorList);
        mRecyclerQuiz.setAdapter(testAdapter);
        // Needs mCatList and mActivity, so it runs only after both are set above.
        setCategory();
        //Button listener
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until an answer is picked the button does nothing, so every ScoreItem has a
                // given answer.
                if (mUserHasPressed) {
                    updateResultSet();
                    setNextQuestion();
                }
            }
        });

        // Questions are loaded unless a saved run is there. setLifeStatus draws the hearts.
        if (savedInstanceState == null || !savedInstanceState.containsKey("QUESTIONS")) {
            // The task fills mItemList in the background; the first question appears in
            // onPostExecute, not here.
            LoadQuestionsTask questionsTask = new LoadQuestionsTask(qFileName);
            questionsTask.execute();
            setLifeStatus();
        } else {
            // Reads back the plain ArrayList stored by onSaveInstanceState, so the question count
            // comes from the restored list.
            mItemList = (List<f.a.b.c.QuestionItem>) savedInstanceState.getSerializable("QUESTIONS");
            mQuestionsCount = mItemList.size();
            int[] counts = savedInstanceState.getIntArray("COUNTS");
            // The index order must match the array written in onSaveInstanceState: position,
            // score, wrong count, lives.
            mQuestionPosition = counts[0];
            mScore = counts[1];
            mWrongAns = counts[2];
            mLifeCounter = counts[3];
            mResultList = savedInstanceState.getParcelableArrayList("RESULTS");
            setLifeStatus();
            // This reshuffles the answers, which is why a pick that was already made replaces
            // these lists below with the saved options and colours.
            updateQuestionsAndAnswers();
            // A pick already made stays made, with its colours, so it is not scored twice.
            mUserHasPressed = savedInstanceState.getBoolean("PRESSED");
            if (mUserHasPressed) {
                mIsCorrect = savedInstanceState.getBoolean("CORRECT");
                mGivenAnsText = savedInstanceState.getString("GIVEN");
                // Not saved in the bundle; it is taken again from the restored question.
                mCorrectAnsText = mItemList.get(mQuestionPosition).getCorrectTextAnswer();
                mOptionList.clear();
                mOptionList.addAll(savedInstanceState.getStringArrayList("OPTIONS"));
                mBackgroundColorList.clear();
                mBackgroundColorList.addAll(savedInstanceState.getStringArrayList("BACKGROUNDS"));
            }
        }

        //Adapter click listener
        testAdapter.setOnItemClickListener(new f.a.b.a.AnswerAdapter.OnItemClickListener() {
            @Override// This is where the item position is also passed
            public void onItemClick(int position) {
                // Any tap after the first pick on the same question is ignored until
                // setNextQuestion runs.
                if (!mUserHasPressed) {
                    //No fixed correct answer: any chosen option counts as correct
                    if (mItemList.get(mQuestionPosition).getCorrectAnswer() == -1) {
                        // Only the tapped option is coloured, with no comparison, sound or
                        // vibration.
                        mBackgroundColorList.set(position, "rectangle_quiz_green_normal");
                        mScore++;
                        mIsCorrect = true;
                    } else {
                        // Only i == position does anything, so the loop checks just the tapped
                        // option. A match with getCorrectTextAnswer, ignoring case, scores it; any
                        // other text marks it red, counts it wrong and takes a heart. The numeric
                        // correct answer only chooses between this branch and the -1 branch.
                        // Example: tapping option 2 whose text equals the correct text apart from
                        // case sets colour 2 to green and raises mScore by 1.
                        for (int i = 0; i < mOptionList.size(); i++) {
                            if (i == position) {// Is that selected?
                                if (mOptionList.get(i)
                                        .equalsIgnoreCase(mItemList.get(mQuestionPosition).getCorrectTextAnswer())) {
                                    mBackgroundColorList.set(i, "rectangle_quiz_green_normal");
                                    mScore++;
                                    mIsCorrect = true;
                                    //Click sound
                                    if (isSoundOn) {
                                        mBeatBox.play(mSounds.get(0));
                                    }
                                } else {
                                    mBackgroundColorList.set(i, "rectangle_quiz_red_normal");
                                    mWrongAns++;
                                /*Sound for wrong answers*/
                                    if (isSoundOn) {
                                        mBeatBox.play(mSounds.get(2));
                                    }
                                /*Vibrate for wrong answers*/
                                    if (isVibrateOn) {
                                        vibrator.vibrate(pattern, -1);
                                    }
                                    /*Lose a heart on a wrong answer*/
                                    decreaseLifeAndStatus();
                                    break;
                                }
                            }
                        }
                    }
                    // Saved for updateResultSet; the adapter is redrawn once after the colour
                    // change.
                    mGivenAnsText = mOptionList.get(position);
                    mCorrectAnsText = mItemList.get(mQuestionPosition).getCorrectTextAnswer();
                    mUserHasPressed = true;
                    testAdapter.notifyDataSetChanged();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The run is kept once its questions are there, so a recreated quiz goes on where it was.
        if (mQuestionsCount > 0) {
            // After loading, mItemList is a subList view of mList; copying it stores a plain
            // ArrayList.
            outState.putSerializable("QUESTIONS", new ArrayList<>(mItemList));
            // The array is read back by index in onCreateView, so this order is fixed.
            outState.putIntArray("COUNTS", new int[]{mQuestionPosition, mScore, mWrongAns, mLifeCounter});
            outState.putParcelableArrayList("RESULTS", mResultList);
            outState.putBoolean("PRESSED", mUserHasPressed);
            outState.putBoolean("CORRECT", mIsCorrect);
            outState.putString("GIVEN", mGivenAnsText);
            outState.putStringArrayList("OPTIONS", mOptionList);
            outState.putStringArrayList("BACKGROUNDS", mBackgroundColorList);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no report goes to a detached host; setNextQuestion checks for null.
        onScoreFragment = null;
    }

    public void setOnScoreFragmentListener(OnScoreFragmentListener onScoreFragmentListener) {
        onScoreFragment = onScoreFragmentListener;
    }

    // Update quiz result here
    public void updateResultSet() {
        // Adds one entry per answered question, using the question text and image from
        // updateQuestionsAndAnswers and the answers saved at the pick. The flags are reset so the
        // next question starts unmarked.
        mResultList.add(new f.a.b.c.ScoreItem(mQuestionText, mQuestionImg, mGivenAnsText, mCorrectAnsText, mIsCorrect, mIsSkipped));
        mIsCorrect = false;
        mIsSkipped = false;
    }

    public interface OnScoreFragmentListener {
        /**
         * bool is false when the round ended because the hearts ran out and true when the
         * questions ran out.
         */
        void onScoreFragment(int questionCount, int score, int wrongCount, String msg, ArrayList<f.a.b.c.ScoreItem> resultItemList, boolean bool);
    }

    /**
     * doInBackground runs off the main thread and only fills the lists; onPreExecute and
     * onPostExecute run on the main thread and are the only task methods that touch views.
     */
    public class LoadQuestionsTask extends AsyncTask<Void, Void, Void> {
        public String fileName;
        /**
         * Stays empty on success; a caught exception stores its message here for onPostExecute.
         */
        public String error = "";

        public LoadQuestionsTask(String qFileName) {
            fileName = qFileName;
        }

        /**
         * Joins all lines with no separator and always parses the result. If opening the asset
         * fails, the buffer is empty, and the parse error's message replaces the I/O message.
         */
        private void loadJson(String fileName) {
            StringBuffer buffer = new StringBuffer();
            String line;
            BufferedReader bufferReader = null;
            try {
                bufferReader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(fileName)));
                while ((line = bufferReader.readLine()) != null) {
                    buffer.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
                error = e.getMessage();
            } finally {
                try {
                    if (bufferReader != null) {
                        bufferReader.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error = e.getMessage();
                }
            }
            parseJson(buffer.toString());
        }

        private void parseJson(String data) {
            try {
                // Each entry needs question, img, correct_answer as a numeric string,
                // correct_answer_text, question_category and answers. A missing key throws
                // JSONException before mItemList is assigned, so onPostExecute shows the no-data
                // panel.
                JSONObject root = new JSONObject(data);
                JSONArray questionnairesArray = root.getJSONArray("questionnaires");
                for (int i = 0; i < questionnairesArray.length(); i++) {
                    JSONObject qObj = questionnairesArray.getJSONObject(i);
                    String question = qObj.getString("question");
                    String questionImg = qObj.getString("img");
                    int correctAnswer = Integer.parseInt(qObj.getString("correct_answer"));
                    String correctAnswerText = qObj.getString("correct_answer_text");
                    String questionCategory = qObj.getString("question_category");

                    JSONArray answersArray = qObj.getJSONArray("answers");
                    ArrayList<String> answers = new ArrayList<>();
                    ArrayList<String> backgroundColorList = new ArrayList<>();

                    for (int j = 0; j < answersArray.length(); j++) {
                        answers.add(answersArray.get(j).toString());
                        // One white background for each answer, so both lists have the same
                        // length.
                        backgroundColorList.add("rectangle_white_normal");
                    }

                    // A question is kept once if its category equals the number of any checked
                    // category; break stops a second add when two checked items share a number.
                    for (int k = 0; k < mCatList.size(); k++) {
                        if (mCatList.get(k).isChecked() && mCatList.get(k).getCategoryNum().equals(questionCategory)) {
                            mList.add(new f.a.b.c.QuestionItem(question, questionImg, answers, correctAnswer,
                                    correctAnswerText, questionCategory, backgroundColorList));
                            break;
                        }
                    }
                }
                Collections.shuffle(mList);
                // At most 29 questions are taken after shuffling: 40 matches give 29, and 12 give
                // 12. subList returns a view backed by mList.
                int questionLength = (mList.size() < 29) ? mList.size() : 29;
                mItemList = mList.subList(0, questionLength);
                mQuestionsCount = mItemList.size();

            } catch (JSONException e) {
                e.printStackTrace();
                error = e.getMessage();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                error = e.getMessage();
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            loadJson(fileName);
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoader(true);
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Any recorded error, or no question for the checked categories, shows the no-data
            // panel with the message instead of the first question.
            if (!error.isEmpty() || mItemList.isEmpty()) {
                showEmptyView(error);
                return;
            }
            // Hides the loader and shows the question at position 0.
            showLoader(false);
            updateQuestionsAndAnswers();
        }
    }
}
