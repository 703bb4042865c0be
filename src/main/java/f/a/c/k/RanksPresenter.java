/*
 * Turns queries on the local MAIN and RANKS tables into lists for a BaseFragment. Every getXFromDB
 * method runs its SQL on the caller's thread through query, builds RankHeader, RankItem or
 * SeparatorItem objects, and ends with one call to view.setData(list, extra), where extra is a
 * branch header, a type-to-title map or null. getItemsFromServer is the only asynchronous path:
 * Firestore calls back with the documents, toValues turns them into rows, dbHelper.upsertRanks
 * writes them, and view.setData() asks the view to query again. Errors on that path go to fail,
 * which also ends the progress shown at its start.
 */
package f.a.c.k;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import f.a.c.m.RanksDatabaseHelper;
import f.a.c.n.BaseFragment;
import f.a.c.p.RankHeader;
import f.a.c.p.RankItem;
import f.a.c.p.SeparatorItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads branches and ranks from RanksDatabaseHelper (synchronously, values as SQL parameters) and hands
 * each result to the fragment's setData; getItemsFromServer merges the server's ranks into RANKS.
 */
public class RanksPresenter {
    /** Firestore collection holding one document per rank; its fields are named like the RANKS columns. */
    public static final String COLLECTION = "ranks";
    /**
     * Only these string fields are copied from a document, and only when it has them; RanksType
     * and STAMP are read as numbers, and Language comes from the request, not the document.
     */
    private static final String[] TEXT_FIELDS = {"RanksTitle", "RanksDescription", "RanksImage", "RanksStructure",
            "RanksGorup", "RanksContent"};
    /**
     * The column order must match the indices used in ranks: 0-2 and 4-7 are text, 3 is the int
     * type and 8 the long stamp, in RankItem's constructor order.
     */
    private static final String RANK_COLUMNS = "RanksTitle, RanksDescription, RanksImage, RanksType, RanksStructure,"
            + " Language, RanksGorup, RanksContent, STAMP";
    /**
     * Every caller appends its own WHERE clause; header and branchTitles read column 0 as title, 1
     * as logo and 2 as type.
     */
    private static final String MAIN_COLUMNS = "SELECT Title, Logo, Type FROM MAIN WHERE ";

    private final BaseFragment view;
    private final RanksDatabaseHelper dbHelper;

    public RanksPresenter(Activity activity, BaseFragment view) {
        this.view = view;
        // The helper gets the application context, so it keeps no reference to the activity.
        this.dbHelper = new RanksDatabaseHelper(activity.getApplicationContext());
    }

    /** The branches (MAIN rows) of one key in one language, by type. */
    public void getMainItemsFromDB(int key, String lang) {
        ArrayList<Object> list = new ArrayList<>();
        try (Cursor c = query(MAIN_COLUMNS + "Key = ? AND Language = ? ORDER BY Type", key, lang)) {
            while (c.moveToNext()) {
                list.add(header(c));
            }
        }
        view.setData(list, null);
    }

    /** The ranks of one branch in their order, with a separator before each new structure; the branch as header. */
    public void getItemsFromDB(int type, String lang) {
        ArrayList<Object> list = new ArrayList<>();
        // structure starts as null and text never returns null, so the first rank always opens a
        // separator, even one with an empty structure. After that a separator appears only where
        // the structure differs from the previous row; e.g. structures A, A, B give |A, A, A, |B,
        // B.
        String structure = null;
        for (Object o : ranks("RanksType = ? AND Language = ? ORDER BY _id", type, lang)) {
            RankItem item = (RankItem) o;
            if (!item.getRanksStructure().equals(structure)) {
                list.add(new SeparatorItem(structure = item.getRanksStructure()));
            }
            list.add(item);
        }
        RankHeader branch = null;
        // The header is the first MAIN row of this type by _id; with no such row branch stays
        // null, and the view gets the list, possibly empty, with a null header.
        try (Cursor c = query(MAIN_COLUMNS + "Type = ? AND Language = ? ORDER BY _id LIMIT 1", type, lang)) {
            if (c.moveToFirst()) {
                branch = header(c);
            }
        }
        view.setData(list, branch);
    }

    /** The ranks of one NATO group (RanksGorup) from every branch, by branch. */
    public void getGroupItemsFromDB(String group, String lang) {
        // RanksGorup is compared with =, so a code matches only itself; the second argument maps
        // every branch type of the language to its title.
        view.setData(ranks("RanksGorup = ? AND Language = ? ORDER BY RanksType, _id", group, lang), branchTitles(lang));
    }

    /** The ranks whose title or description contains text (LIKE, wildcards in text taken literally). */
    public void getSearchItemsFromDB(String text, int key, String lang) {
        // The backslash is escaped first so the backslashes added for % and _ are not doubled;
        // e.g. 50%_x becomes %50\%\_x%, which matches those characters literally anywhere in the
        // text.
        String like = "%" + text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
        // SQLite's LIKE ignores case for ASCII letters; the sub-select keeps only ranks whose type
        // belongs to a branch of the given key, so a key with no branches gives an empty list.
        view.setData(ranks("Language = ? AND (RanksTitle LIKE ? ESCAPE '\\' OR RanksDescription LIKE ? ESCAPE '\\')"
                + " AND RanksType IN (SELECT Type FROM MAIN WHERE Key = ? AND Language = ?) ORDER BY RanksType, _id",
                lang, like, like, key, lang), branchTitles(lang));
    }

    /** Reads the rank documents of lang from Firestore, merges them into RANKS and reloads the view. */
    public void getItemsFromServer(String lang) {
        // Progress is hidden by fail, or after success by the view when it handles the reload.
        view.showProgress(true);
        // The language filter runs on the server; the listeners run later on the main thread,
        // after this method has returned.
        FirebaseFirestore.getInstance().collection(COLLECTION).whereEqualTo("Language", lang).get()
                .addOnSuccessListener(snapshot -> {
                    List<ContentValues> rows = new ArrayList<>();
                    for (DocumentSnapshot doc : snapshot.getDocuments()) {
                        ContentValues values = toValues(doc, lang);
                        if (values != null) {
                            rows.add(values);
                        }
                    }
                    // When no document yields a row nothing is written, RANKS keeps its rows and
                    // no reload is asked for.
                    if (rows.isEmpty()) {
                        fail("No ranks on the server for \"" + lang + "\"");
                        return;
                    }
                    // The returned count is the rows that were new, and the rest are reported as
                    // updated; e.g. two usable rows, one of them new, give "updated: 1, added: 1".
                    int added = dbHelper.upsertRanks(rows);
                    view.setData();
                    view.showMessage("Ranks updated: " + (rows.size() - added) + ", added: " + added);
                })
                .addOnFailureListener(e -> fail("Update failed: " + e.getMessage()));
    }

    private void fail(String message) {
        // fail must end the progress itself, because no reload follows on this path.
        view.showProgress(false);
        view.showMessage(message);
    }

    /** The fields a document has, as RANKS values; null for a document without a STAMP. */
    private static ContentValues toValues(DocumentSnapshot doc, String lang) {
        Long stamp = doc.getLong("STAMP");
        if (stamp == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("STAMP", stamp);
        // Language is always the requested one, whatever the document holds.
        values.put("Language", lang);
        // RanksType, like the text fields, is put only when the document has it, so an absent
        // field puts nothing in the values for that column.
        Long type = doc.getLong("RanksType");
        if (type != null) {
            values.put("RanksType", type.intValue());
        }
        for (String field : TEXT_FIELDS) {
            if (doc.getString(field) != null) {
                values.put(field, doc.getString(field));
            }
        }
        return values;
    }

    private Cursor query(String sql, Object... values) {
        // Every value is bound as a string through String.valueOf and never spliced into the SQL;
        // an int becomes its decimal text and a null value becomes the text "null".
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return dbHelper.getReadableDatabase().rawQuery(sql, args);
    }

    private ArrayList<Object> ranks(String where, Object... values) {
        ArrayList<Object> list = new ArrayList<>();
        try (Cursor c = query("SELECT " + RANK_COLUMNS + " FROM RANKS WHERE " + where, values)) {
            while (c.moveToNext()) {
                // The indices follow RANK_COLUMNS; text turns SQL NULL into "", so a RankItem
                // built here never holds a null string.
                list.add(new RankItem(text(c, 0), text(c, 1), text(c, 2), c.getInt(3), text(c, 4), text(c, 5),
                        text(c, 6), text(c, 7), c.getLong(8)));
            }
        }
        return list;
    }

    /** Branch type -> branch title in lang. */
    private Map<Integer, String> branchTitles(String lang) {
        // Entries are inserted in ORDER BY Type order; if two rows share a type, the later row's
        // title replaces the earlier one.
        Map<Integer, String> titles = new LinkedHashMap<>();
        try (Cursor c = query(MAIN_COLUMNS + "Language = ? ORDER BY Type", lang)) {
            while (c.moveToNext()) {
                titles.put(c.getInt(2), c.getString(0));
            }
        }
        return titles;
    }

    private static RankHeader header(Cursor c) {
        return new RankHeader(text(c, 0), text(c, 1), c.getInt(2));
    }

    private static String text(Cursor c, int i) {
        return c.isNull(i) ? "" : c.getString(i);
    }
}
