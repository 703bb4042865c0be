/*
 * Binds each answer string to a TextView row and sets its background from the drawable named at
 * the same index of the backgrounds list, so that list must be at least as long as the options.
 * Taps go to the listener registered through setOnItemClickListener, with the row's position.
 */
package f.a.b.a;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.ralvadex.libtestranks.R;

import java.util.ArrayList;

/** Answer options of a question, each drawn on the background drawable its name gives. */
public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.Holder> {
    private Context mContext;
    private ArrayList<String> mOptions, mBackgrounds;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AnswerAdapter(Context context, Activity activity, ArrayList<String> options, ArrayList<String> backgrounds) {
        mContext = context;
        mOptions = options;
        mBackgrounds = backgrounds;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(mOptions.get(position));
        // A name with no drawable gives id 0, which clears the background.
        holder.text.setBackgroundResource(mContext.getResources()
                .getIdentifier(mBackgrounds.get(position), "drawable", mContext.getPackageName()));
        holder.text.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at click time rather than at bind time, so a row moved
                // after binding reports its current index.
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null options list shows as empty instead of failing.
        return mOptions == null ? 0 : mOptions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View v) {
            super(v);
            // The row layout's root must itself be a TextView, or this cast throws.
            text = (TextView) v;
        }
    }
}
