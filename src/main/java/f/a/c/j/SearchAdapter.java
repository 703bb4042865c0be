/*
 * Builds a search result list in which each run of ranks of one type is introduced by a separator,
 * tracking the last type seen. itemsRemoveAll resets that tracking, so a new search starts with a
 * separator again. When the list is empty and an empty type is set, a single message row is shown.
 */
package f.a.c.j;

import android.app.Activity;

import f.a.c.p.RankItem;
import f.a.c.p.SeparatorItem;

import java.util.Map;

import ru.ralvadex.ranksgerman.R;

/** Ranks grouped by branch with a separator row per branch; one empty row when there is nothing. */
public class SearchAdapter extends ListAdapter {
    private int emptyType = -1;
    private int lastType = -1;

    public SearchAdapter(Activity activity) {
        super(activity);
    }

    /** 1: nothing typed yet; 0: searched, nothing found. */
    public void setIsEmptyType(int emptyType) {
        this.emptyType = emptyType;
        notifyDataSetChanged();
    }

    /** Adds the item, after a separator with the branch title (types: type -> title) when the branch changes. */
    public void addItemFromSeparatorByType(Object item, Object types) {
        if (item instanceof RankItem && types instanceof Map) {
            int type = ((RankItem) item).getRanksType();
            // A separator is added only when the type differs from the previous rank's, so ranks
            // must arrive grouped: the types 1, 1, 2, 1 give three separators.
            if (type != lastType) {
                lastType = type;
                Object title = ((Map<?, ?>) types).get(type);
                itemsAdd(new SeparatorItem(title == null ? "" : title.toString()));
            }
        }
        itemsAdd(item);
    }

    @Override
    public void itemsRemoveAll() {
        lastType = -1;
        super.itemsRemoveAll();
    }

    @Override
    public int getItemCount() {
        // With no items and emptyType 0 or 1 the count is 1, and getItem(0) returns null, so that
        // row is EMPTY; the default of -1 shows nothing.
        return items.isEmpty() && emptyType >= 0 ? 1 : items.size();
    }

    @Override
    String emptyText() {
        return activity.getString(emptyType == 1 ? R.string.search_type_text : R.string.search_nothing_found);
    }
}
