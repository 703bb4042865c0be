/*
 * Builds the result screen from its arguments and, each time its view is created, saves the score
 * and updates the best score in default preferences. The host activity must implement
 * ScoreListener, because onAttach casts the context to it. The two buttons call back through that
 * listener, and the reference is dropped on detach so that no callback reaches a departed
 * activity. The nested ResultAdapter lists each question's result, green when right and red when
 * wrong.
 */
package f.a.b.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import f.a.b.c.ScoreItem;
import ru.ralvadex.libtestranks.R;

import java.util.ArrayList;

/**
 * Score screen: the run's score, wrong answers and each question's result; replay with the same
 * categories or choose new ones. Stores the score as "actualScore" and the best as "recordScore".
 */
public class ScoreFragment extends Fragment {
    private ScoreListener mListener;

    public interface ScoreListener {
        void onReplayMenuClick();

        void onReplayClick();
    }

    /** Arguments as TestFragment reports them: questions, right answers, wrong answers, message, results, finished with lives left. */
    public static ScoreFragment newInstance(int questionCount, int score, int wrongCount, String msg,
                                            ArrayList<ScoreItem> results, boolean finished) {
        ScoreFragment fragment = new ScoreFragment();
        Bundle args = new Bundle();
        args.putInt("QUESTION_COUNT", questionCount);
        args.putInt("SCORE", score);
        args.putInt("WRONG_COUNT", wrongCount);
        args.putString("MSG", msg);
        // ScoreItem is Parcelable, so the results go in as a parcelable list and are rebuilt
        // through its CREATOR when read back.
        args.putParcelableArrayList("RESULTS", results);
        args.putBoolean("FINISHED", finished);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without ScoreListener makes this throw ClassCastException as soon as the fragment
        // attaches.
        mListener = (ScoreListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that taps arriving after detach are ignored by the null checks on the
        // buttons.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only newInstance sets arguments; a fragment created without them throws on the next
        // line.
        Bundle args = getArguments();
        int score = args.getInt("SCORE");
        ArrayList<ScoreItem> results = args.getParcelableArrayList("RESULTS");
        View root = inflater.inflate(R.layout.fragment_score, container, false);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // This runs on every view creation, including after a rotation, and simply rewrites the
        // same values. The record keeps the larger of the old and new scores: a stored record of 8
        // and a score of 5 keeps 8, while a score of 9 stores 9. apply writes in the background,
        // so this does not block the UI.
        settings.edit().putInt("actualScore", score)
                .putInt("recordScore", Math.max(score, settings.getInt("recordScore", 0))).apply();

        ((TextView) root.findViewById(R.id.scoreText)).setText(getString(R.string.score_text, score, args.getInt("QUESTION_COUNT")));
        // The no-lives line appears only when FINISHED is false, and the message line only for a
        // non-empty message. With 3 wrong, FINISHED true and no message, the text is the
        // score_wrong line alone.
        String msg = args.getString("MSG");
        ((TextView) root.findViewById(R.id.wrongText)).setText(getString(R.string.score_wrong, args.getInt("WRONG_COUNT"))
                + (args.getBoolean("FINISHED") ? "" : "\n" + getString(R.string.score_no_lives))
                + (msg == null || msg.isEmpty() ? "" : "\n" + msg));
        RecyclerView list = root.findViewById(R.id.scoreRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // If the bundle held no results the list is null, and the adapter then shows no rows.
        list.setAdapter(new ResultAdapter(results));
        root.findViewById(R.id.btn_replay).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onReplayClick();
            }
        });
        root.findViewById(R.id.btn_replay_menu).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onReplayMenuClick();
            }
        });
        return root;
    }

    /**
     * Lists the ScoreItem results in the order given; it binds them but never changes them.
     */
    static class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.Holder> {
        private final ArrayList<ScoreItem> mItems;

        ResultAdapter(ArrayList<ScoreItem> items) {
            mItems = items;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ScoreItem item = mItems.get(position);
            Context c = holder.itemView.getContext();
            // Only isCorrect decides the colour; the skipped flag is not read here.
            holder.itemView.setBackgroundResource(item.isCorrect() ? R.drawable.rectangle_quiz_green_normal : R.drawable.rectangle_quiz_red_normal);
            // An unknown image name gives id 0 and shows no image.
            holder.image.setImageResource(c.getResources().getIdentifier(item.getQuestionImg(), "drawable", c.getPackageName()));
            // Concatenation turns the parsed HTML into a plain String, so the row shows the
            // question's words without their styling, followed by the given and correct answers.
            holder.text.setText(Html.fromHtml(item.getQuestionText()) + "\n"
                    + c.getString(R.string.score_answer, item.getGivenAnswer(), item.getCorrectAnswer()));
        }

        @Override
        public int getItemCount() {
            // A null list yields no rows.
            return mItems == null ? 0 : mItems.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView text;

            Holder(View v) {
                super(v);
                image = v.findViewById(R.id.scoreItemImage);
                text = v.findViewById(R.id.scoreItemText);
            }
        }
    }
}
