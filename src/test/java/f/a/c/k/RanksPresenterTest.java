/*
 * Checks, through a recording view, the lists that RanksPresenter builds from the rank database
 * and how it merges server documents. The tests expect that database to hold known ranks, such as
 * Ship's mate. Queries run synchronously, so their results are read straight after each call. A
 * server update needs the main looper idled before its listeners have run.
 */
package f.a.c.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;

import f.a.c.n.BaseFragment;
import f.a.c.p.RankItem;
import f.a.c.p.SeparatorItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Rules of RanksPresenter: query values, group equality, missing branches, merging server documents. */
@RunWith(RobolectricTestRunner.class)
public class RanksPresenterTest {

    /**
     * Replaces the UI with fields: the last result and its extra object, the number of reload
     * requests and the last message. callbacksClick stays null, so the inherited showProgress does
     * nothing.
     */
    public static class Recorder extends BaseFragment {
        ArrayList<Object> data;
        Object object;
        int reloads;
        String message;
        @Override public void setData(ArrayList<Object> d, Object o) { data = d; object = o; }
        @Override public void setData() { reloads++; }
        @Override public void showMessage(String m) { message = m; }
        @Override public void setupGridLayoutManager(int columns) { }
        @Override public void setConfiguration(Configuration c) { }
        @Override public void closeBanner() { }
        @Override public void insertAdsInItems(List<Object> items) { }
        @Override public void setGroupType(String groupType) { }
        @Override public void updateRanks() { }
        @Override public void searchItem(String text, String lang) { }
        @Override public void setLanguage(String lang) { }
    }

    private final Recorder view = new Recorder();
    /**
     * The activity is only created, not started; the presenter uses nothing of it but the
     * application context.
     */
    private final RanksPresenter presenter =
            new RanksPresenter(Robolectric.buildActivity(Activity.class).get(), view);

    /**
     * Separator titles get a leading | so the assertions can tell them from rank titles.
     */
    private List<String> titles() {
        List<String> out = new ArrayList<>();
        for (Object o : view.data)
            out.add(o instanceof RankItem ? ((RankItem) o).getRanksTitle() : "|" + ((SeparatorItem) o).getTitle());
        return out;
    }

    @After
    public void clear() {
        // Otherwise the document-file property would carry over into later tests.
        System.clearProperty("firestore.documents");
    }

    @Test
    public void searchTextIsAValueNotAPattern() {
        // The expected empty list shows that % is taken literally and not as match-all.
        presenter.getSearchItemsFromDB("%", 1, "en");
        assertEquals(List.of(), titles());
        // The apostrophe is bound as a parameter, so it needs no quoting.
        presenter.getSearchItemsFromDB("ship's", 1, "en");
        assertEquals(List.of("Ship's mate"), titles());
        presenter.getSearchItemsFromDB("STABSFELDWEBEL", 1, "en");   // description, any case
        assertEquals(List.of("Staff field usher", "Leading staff field usher", "Staff field usher",
                "Leading staff field usher"), titles());
        // The extra object maps branch type 3 to its title.
        assertEquals("German Air Force", ((Map<?, ?>) view.object).get(3));
        presenter.getSearchItemsFromDB("Major", 2, "en");             // no branch has key 2
        assertEquals(List.of(), titles());
    }

    @Test
    public void groupMatchesWholeCodeInOneLanguageByBranch() {
        presenter.getGroupItemsFromDB("OF-1", "en");
        assertEquals(List.of(), titles());
        // Three ranks from three branches, ordered by RanksType; the map holds every Russian
        // branch title.
        presenter.getGroupItemsFromDB("OF-9", "ru");
        assertEquals(List.of("Генерал", "Адмирал", "Генерал"), titles());
        assertEquals(3, ((Map<?, ?>) view.object).size());
    }

    @Test
    public void branchWithoutRowsGivesNoHeader() {
        // Type 4 has neither Russian ranks nor a Russian MAIN row, so the list is empty and the
        // header is null.
        presenter.getItemsFromDB(4, "ru");
        assertEquals(List.of(), titles());
        assertNull(view.object);
    }

    @Test
    public void serverDocumentsUpdateTheirLanguageOnlyAndAddNewOnes() throws Exception {
        // Of the four documents, the en one is filtered out by language and the one without STAMP
        // is dropped by toValues. Stamp 92 is counted as updated and stamp 104 as added, which
        // gives "updated: 1, added: 1".
        File store = File.createTempFile("firestore", ".json");
        Files.writeString(store.toPath(), "{\"ranks\": [{\"Language\": \"de\", \"STAMP\": 92, \"RanksTitle\": \"Oberfeldarzt (neu)\"},"
                + "{\"Language\": \"de\", \"STAMP\": 104, \"RanksTitle\": \"Flottenapotheker\", \"RanksType\": 4,"
                + " \"RanksStructure\": \"Apotheker\"}, {\"Language\": \"de\", \"RanksTitle\": \"ohne STAMP\"},"
                + "{\"Language\": \"en\", \"STAMP\": 93, \"RanksTitle\": \"not de\"}]}");
        System.setProperty("firestore.documents", store.getPath());
        presenter.getItemsFromServer("de");
        // Runs the queued success listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ranks updated: 1, added: 1", view.message);
        // The success listener sends exactly one reload request.
        assertEquals(1, view.reloads);

        presenter.getItemsFromDB(4, "de");
        List<String> de = titles();
        // The updated rank keeps its place in the _id order.
        assertEquals("Oberfeldarzt (neu)", de.get(3));
        // The new rank comes last, after a separator for its own structure.
        assertEquals(List.of("|Apotheker", "Flottenapotheker"), de.subList(de.size() - 2, de.size()));
        RankItem changed = (RankItem) view.data.get(3);
        assertEquals("ger_med2", changed.getRanksImage());                // fields absent from the document stay
        presenter.getItemsFromDB(4, "en");
        // English rows are untouched: the old titles are still there and the count stays 16.
        assertTrue(titles().containsAll(List.of("Oberfeldarzt", "Colonel doctor")));
        assertEquals(16, titles().size());
    }

    @Test
    public void emptyOrMissingStoreIsReportedAndChangesNothing() throws Exception {
        File store = File.createTempFile("firestore", ".json");
        System.setProperty("firestore.documents", store.getPath());
        // An empty file is reported through the failure listener.
        presenter.getItemsFromServer("en");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.message, view.message.startsWith("Update failed: Document store is empty"));
        System.setProperty("firestore.documents", store.getPath() + ".missing");
        // A missing file is reported through the failure listener too.
        presenter.getItemsFromServer("en");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.message, view.message.startsWith("Update failed: Document store not found"));
        Files.writeString(store.toPath(), "{\"ranks\": [{\"Language\": \"de\", \"STAMP\": 1, \"RanksTitle\": \"x\"}]}");
        System.setProperty("firestore.documents", store.getPath());
        // Only a German document exists, so the en request yields no rows and the presenter
        // reports that without reloading.
        presenter.getItemsFromServer("en");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No ranks on the server for \"en\"", view.message);
        assertEquals(0, view.reloads);
        // The English data is as it was before.
        presenter.getItemsFromDB(1, "en");
        assertEquals("Exempted man", ((RankItem) view.data.get(2)).getRanksTitle());
    }
}
