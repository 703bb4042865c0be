/*
 * Keeps one mixed list of row objects, maps each to a view type by its runtime class, and inflates
 * item_rank, item_header or item_separator for it. Subclasses fill the list through itemsAdd,
 * which refreshes the whole view each time. They refine two hooks: isHeader splits RankHeader rows
 * into header and branch, and emptyText gives the fallback row its words. The search text, when
 * set, is highlighted in rank titles, and only rank and branch rows pass taps to the listener, as
 * positions into items.
 */
package f.a.c.j;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.d.b.a.a.u.NativeAd;

import f.a.c.o.ItemClickListener;
import f.a.c.p.RankHeader;
import f.a.c.p.RankItem;
import f.a.c.p.SeparatorItem;

import java.util.ArrayList;

import ru.ralvadex.ranksgerman.R;

/** Shared rows of RanksAdapter and SearchAdapter: header, branch, separator, rank, ad, empty. */
abstract class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the values getItemViewType returns, and onCreateViewHolder picks the layout from
     * them.
     */
    static final int HEADER = 0, BRANCH = 1, SEPARATOR = 2, RANK = 3, AD = 4, EMPTY = 5;
    final Activity activity;
    final ArrayList<Object> items = new ArrayList<>();
    String searchText = "";
    ItemClickListener listener;

    ListAdapter(Activity activity) {
        this.activity = activity;
    }

    public Object getItem(int position) {
        // An out-of-range position gives null, which getItemViewType maps to EMPTY;
        // SearchAdapter's single row over an empty list depends on this.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public ArrayList<Object> getItems() {
        return items;
    }

    public void itemsAdd(Object item) {
        items.add(item);
        // Each add refreshes all rows rather than announcing a single insertion.
        notifyDataSetChanged();
    }

    public void itemsAdd(int position, Object item) {
        // A position past the end appends: adding at 10 to a 4-item list puts the item at index 4.
        items.add(Math.min(position, items.size()), item);
        notifyDataSetChanged();
    }

    public void itemsRemoveAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setSearchText(String text) {
        // null is kept as an empty string, which turns highlighting off.
        searchText = text == null ? "" : text;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    boolean isHeader(Object item) {
        return false;
    }

    /** Text of the row shown when the list is empty. */
    String emptyText() {
        return "";
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof RankItem) {
            return RANK;
        }
        if (item instanceof SeparatorItem) {
            return SEPARATOR;
        }
        if (item instanceof RankHeader) {
            // One class gives two types, and the subclass decides which RankHeader instance is the
            // top header.
            return isHeader(item) ? HEADER : BRANCH;
        }
        if (item instanceof NativeAd) {
            return AD;
        }
        return EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Separator, ad and empty rows all share item_separator, whose root onBindViewHolder casts
        // to a TextView.
        int layout = viewType == RANK ? R.layout.item_rank
                : viewType == HEADER || viewType == BRANCH ? R.layout.item_header : R.layout.item_separator;
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(activity).inflate(layout, parent, false)) { };
        // Only rank and branch rows take taps; header, separator, ad and empty rows ignore them.
        if (viewType == RANK || viewType == BRANCH) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time, and NO_POSITION during an update is ignored.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        View v = holder.itemView;
        if (item instanceof RankItem) {
            RankItem rank = (RankItem) item;
            setImage(v, rank.getRanksImage());
            ((TextView) v.findViewById(R.id.item_title)).setText(highlight(rank.getRanksTitle()));
            ((TextView) v.findViewById(R.id.item_description)).setText(rank.getRanksDescription());
            ((TextView) v.findViewById(R.id.item_group)).setText(rank.getRanksGroup());
        } else if (item instanceof RankHeader) {
            setImage(v, ((RankHeader) item).getLogo());
            ((TextView) v.findViewById(R.id.item_title)).setText(((RankHeader) item).getTitle());
        } else if (item instanceof SeparatorItem) {
            ((TextView) v).setText(((SeparatorItem) item).getTitle());
        } else if (item instanceof NativeAd) {
            ((TextView) v).setText(((NativeAd) item).getHeadline());
        } else {
            ((TextView) v).setText(emptyText());
        }
    }

    private void setImage(View row, String name) {
        // A null name or an unknown drawable gives 0, which clears any image left over from a
        // reused row.
        int id = name == null ? 0 : activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
        ((ImageView) row.findViewById(R.id.item_image)).setImageResource(id);
    }

    /** The title with every occurrence of the search text (any case) in bold and colour. */
    private CharSequence highlight(String title) {
        if (title == null || searchText.isEmpty()) {
            return title;
        }
        SpannableString span = new SpannableString(title);
        int n = searchText.length();
        // Every start index is tried, so overlapping matches are all marked: "aaa" in "aaaa" marks
        // both 0 to 3 and 1 to 4.
        for (int i = 0; i + n <= title.length(); i++) {
            // The comparison ignores case character by character, so the search text "gen" marks
            // both "General" and "GEN".
            if (title.regionMatches(true, i, searchText, 0, n)) {
                span.setSpan(new StyleSpan(Typeface.BOLD), i, i + n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(Color.RED), i, i + n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
