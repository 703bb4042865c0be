/*
 * Binds CategoryItem objects to grid cells, resolving the title and image names against the app's
 * resources at bind time. The checked state lives in the items themselves, and the adapter only
 * mirrors it in the check box. A click handler that toggles an item must therefore notify the
 * adapter for the cell to redraw. getCheckedItem scans the same list to tell whether any category
 * is chosen.
 */
package f.a.b.a;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import f.a.b.c.CategoryItem;
import ru.ralvadex.libtestranks.R;

import java.util.ArrayList;

/** Grid of quiz categories: image, title (a string resource name) and checked state. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    private final Context mContext;
    private final ArrayList<CategoryItem> mItems;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public CategoryAdapter(Context context, Activity activity, ArrayList<CategoryItem> items) {
        mContext = context;
        mItems = items;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** True while at least one category is checked. */
    public boolean getCheckedItem() {
        // Stops at the first checked item; an empty list gives false.
        for (CategoryItem item : mItems) {
            if (item.isChecked()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CategoryItem item = mItems.get(position);
        String pkg = mContext.getPackageName();
        int titleId = mContext.getResources().getIdentifier(item.getCategoryTitle(), "string", pkg);
        // A name that matches no string resource is shown as it is, so a category never appears
        // blank.
        holder.title.setText(titleId != 0 ? mContext.getString(titleId) : item.getCategoryTitle());
        // Unlike the title, a missing drawable has no fallback: the id is 0 and the image stays
        // empty.
        holder.image.setImageResource(mContext.getResources().getIdentifier(item.getCategoryImg(), "drawable", pkg));
        holder.check.setChecked(item.isChecked());
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The clicked cell's view is passed along with its current position.
                mListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no categories.
        return mItems == null ? 0 : mItems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final CheckBox check;

        Holder(View v) {
            super(v);
            image = v.findViewById(R.id.categoryImage);
            title = v.findViewById(R.id.categoryTitle);
            check = v.findViewById(R.id.categoryCheck);
        }
    }
}
