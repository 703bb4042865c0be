/*
 * Adds to ListAdapter a single header row at position 0, recognised by identity so that every
 * other RankHeader row shows as a branch.
 */
package f.a.c.j;

import android.app.Activity;

import f.a.c.p.RankHeader;

/** A branch's list: the header (title, logo) on top, then separators, ranks and ad rows. */
public class RanksAdapter extends ListAdapter {
    private RankHeader header;

    public RanksAdapter(Activity activity) {
        super(activity);
    }

    /** Puts the header row on top; null adds none. */
    public void addHeaderItem(RankHeader header) {
        this.header = header;
        if (header != null) {
            itemsAdd(0, header);
        }
    }

    @Override
    boolean isHeader(Object item) {
        // Compared by reference, so an equal but distinct RankHeader still counts as a branch.
        return item == header;
    }
}
