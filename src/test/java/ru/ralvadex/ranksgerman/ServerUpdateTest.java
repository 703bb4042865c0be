/*
 * Checks that the drawer's Update item starts sign-in and that, once the sign-in result comes
 * back, ranks from a JSON file named by the firestore.documents system property are merged into
 * the German Army list. The test sets the property before MainActivity starts. It also idles the
 * main looper, so the summary toast and the new rows exist before they are checked.
 */
package ru.ralvadex.ranksgerman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import c.c.a.a.SignInActivity;
import ru.ralvadex.ranksgerman.Fragments.RanksListFragment;

/** Job 9: drawer Update, sign-in first, then the server's ranks (Firestore stand-in) show in the army list. */
@RunWith(RobolectricTestRunner.class)
public class ServerUpdateTest {

    @After
    public void clear() {
        // System properties outlive a test in the same JVM, so clearing this one keeps later tests
        // from reading this temporary file.
        System.clearProperty("firestore.documents");
    }

    @Test
    public void updateAfterSignInShowsNewAndChangedArmyRanks() throws Exception {
        File store = File.createTempFile("firestore", ".json");
        // There are two documents: STAMP 27, titled Field Marshal with every field set, and STAMP
        // 8, with only a title. Going by the checks below, Field Marshal takes the place of the
        // Field usher row and Sergeant is a new row.
        Files.writeString(store.toPath(), "{\"ranks\": ["
                + "{\"Language\": \"en\", \"STAMP\": 27, \"RanksTitle\": \"Field Marshal\", \"RanksDescription\":"
                + " \"Generalfeldmarschall\", \"RanksImage\": \"ger_arm26\", \"RanksType\": 1, \"RanksStructure\":"
                + " \"Generals\", \"RanksGorup\": \"OF-10\", \"RanksContent\": \"\"},"
                + "{\"Language\": \"en\", \"STAMP\": 8, \"RanksTitle\": \"Sergeant\"}]}");
        System.setProperty("firestore.documents", store.getPath());
        MainActivity a = MainStartTest.start();

        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_update, 0);
        ShadowActivity.IntentForResult signIn = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(17171, signIn.requestCode);
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, signIn.intent).setup().get();
        // Robolectric does not pass results between activities by itself, so the sign-in screen's
        // result is handed to MainActivity here.
        shadowOf(a).receiveResult(signIn.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("Ranks updated: 1, added: 1", ShadowToast.getTextOfLatestToast());

        ListsTest.tap(ListsTest.mainTab(a), "German Army");
        List<Object> rows = ListsTest.rows((RanksListFragment) ListsTest.current(a));
        // Ad rows are dropped so that the index step below counts only rank and separator rows.
        List<String> texts = rows.stream().map(Object::toString).filter(t -> !t.equals("Ad")).toList();
        assertEquals("Sergeant", texts.get(texts.indexOf("Staff subofficer") + 2));   // after the next separator
        assertFalse(texts.contains("Field usher"));
        assertEquals(List.of("General", "Field Marshal"), texts.subList(texts.size() - 2, texts.size()));
    }
}
