/*
 * Exercises DialogHelper's alert dialog and report-list dialog on a Robolectric activity. A local
 * RepoServer runs on a free port and stores its files in a temporary folder. setUp points ApiUrls
 * at that server and caches the report target, Base64-encoded twice, under the report-repo key.
 * Each test opens a dialog, clicks its views, waits for the toast that ends an upload, and reads
 * the stored report back with Gson. The report count and date preferences are set directly to
 * drive the daily limit.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.ds.playweb.R;
import com.ds.playweb.ui.activities.WebActivity;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.cache.CacheStore;
import app.config.AppConstants;
import app.github.ApiUrls;
import app.github.ReportRecord;
import app.prefs.Preferences;
import stubs.repo.RepoServer;

/** DialogHelper's alert dialog, and its report dialog writing into the stand-in repository server. */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    /**
     * Each test gets a fresh, empty folder, so a report file exists only if that test wrote it.
     */
    @Rule public TemporaryFolder repo = new TemporaryFolder();
    private HttpServer server;
    private Activity activity;
    private Preferences prefs;
    /**
     * Holds the messages passed to onOptionSelected or onAccept, in order; the tests compare the
     * whole list.
     */
    private final List<String> selected = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and the line below reads the actual port back
        // from the server's address.
        server = RepoServer.start(repo.getRoot(), 0, RepoServer.TOKEN);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // ApiUrls holds static bases, so they are set again before every test to send the helper's
        // requests to this test's server.
        ApiUrls.API_BASE = base + "api/";
        ApiUrls.RAW_BASE = base + "raw/";
        String target = "{\"user\":\"playweb\",\"repo\":\"catalogue\",\"tiktok\":\"" + RepoServer.TOKEN + "\"}";
        // A test replaces this cached target with one whose token the server rejects.
        CacheStore.save(AppConstants.REPORT_REPO_CACHE_KEY, base64(base64(target)));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = new Preferences(activity);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String base64(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
    }

    /** Opens the dialog and taps option `option`; returns the dialog. */
    private Dialog open(boolean isSerie, boolean autoAccept, int option) {
        // 42 is the content id; it becomes both the report file's name and the record's id.
        DialogHelper.showListDialog(activity, "Reportar", 42, isSerie, autoAccept, new DialogHelper.DialogListener() {
            public void onInputSubmitted(Dialog dlg, String msg) { }
            public void onAccept(Dialog dlg) { }
            public void onDecline(Dialog dlg) { }
            public void onOptionSelected(Dialog dlg, String msg) { selected.add(msg); }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.dL_ListView);
        // getView builds the row for the given position, and clicking it stands in for the user's
        // tap on that option.
        list.getAdapter().getView(option, null, list).performClick();
        return dialog;
    }

    private void send(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.dL_Option5_Report)).setText(text);
        // Clicking accept submits whatever the text field holds at that moment.
        dialog.findViewById(R.id.dL_accept).performClick();
    }

    /** Waits for the upload thread's closing toast. */
    private void waitForToast() throws Exception {
        // Up to 250 rounds of 20 ms, about 5 seconds, draining the main looper so the toast posted
        // by the upload thread can appear. The loop stops at the first toast.
        for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private ReportRecord stored(String folder) throws Exception {
        // A report lands at flix/Content/<folder>/42 under the repository root. A missing file
        // returns null, so tests can assert that nothing was written.
        File f = new File(repo.getRoot(), "flix/Content/" + folder + "/42");
        return f.isFile() ? new Gson().fromJson(new String(Files.readAllBytes(f.toPath())), ReportRecord.class) : null;
    }

    @Test
    public void alertDialogAnswersItsButtonsAndOpensTheTermsPage() {
        DialogHelper.DialogData data = new DialogHelper.DialogData("Aviso", "", "Mensaje", "Salir", "Regresar", true, true);
        // Setting an extra label makes the cD_extra button part of the dialog, so the test can
        // check that clicking it does not reach onAccept.
        data.setExtraLabel("Más");
        DialogHelper.showAlertDialog(activity, data, new DialogHelper.DialogListener() {
            public void onInputSubmitted(Dialog dlg, String msg) { }
            public void onAccept(Dialog dlg) { selected.add("accept"); }
            public void onDecline(Dialog dlg) { }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cD_accept).performClick();
        dialog.findViewById(R.id.cD_extra).performClick();
        // Only the accept click is recorded; the extra button's click added nothing.
        assertEquals(List.of("accept"), selected);

        // The terms link starts WebActivity. Building that activity from the captured intent shows
        // it loads the terms URL and sets the terms title on its action bar.
        dialog.findViewById(R.id.cD_TermsCond_Link).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(AppConstants.getTermsUrl(activity), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.terms_and_conditions), web.getSupportActionBar().getTitle());
    }

    @Test
    public void firstReportCreatesTheFileAndTheNextIsAppended() throws Exception {
        // Option 0 with autoAccept uploads without any typed text. The record has type movie
        // because isSerie is false.
        Dialog dialog = open(false, true, 0);
        waitForToast();
        assertEquals("Reporte enviado correctamente", ShadowToast.getTextOfLatestToast());
        // After a successful upload the dialog is no longer showing.
        assertFalse(dialog.isShowing());
        ReportRecord record = stored("movies");
        assertEquals(42, record.getId());
        assertEquals("movie", record.getType());

        ShadowToast.reset();
        // Option 4 takes free text. Its report is appended to the same file, so the list holds the
        // first report's text, then the typed one, and the count reaches 2.
        send(open(false, true, 4), "El audio no coincide con el video");
        waitForToast();
        assertEquals(List.of("No se reproduce", "El audio no coincide con el video"), stored("movies").getReport());
        assertEquals(2, prefs.getInt(AppConstants.REPORT_COUNT_PREF));
    }

    @Test
    public void shortTextIsRefusedAndSeriesReportGoesToTheListener() throws Exception {
        // With isSerie true and autoAccept false, submitted text goes to onOptionSelected instead
        // of being uploaded.
        Dialog dialog = open(true, false, 1);
        // "corto" is refused as too short: the helper shows error_short_value, and the listener
        // receives nothing.
        send(dialog, "corto");
        assertEquals(activity.getString(R.string.error_short_value), ShadowToast.getTextOfLatestToast());
        assertEquals(0, selected.size());

        // Two season increments and one decrement leave season 2; after one episode decrement the
        // episode reads 1, as the suffix of the message shows.
        dialog.findViewById(R.id.dL_ButtonAddSeason).performClick();
        dialog.findViewById(R.id.dL_ButtonAddSeason).performClick();
        dialog.findViewById(R.id.dL_ButtonDissSeason).performClick();
        dialog.findViewById(R.id.dL_ButtonDissEpisode).performClick();
        send(dialog, "No tiene audio");
        assertEquals(List.of("No tiene audio de la Temporada 2 > Episodio 1"), selected);
    }

    @Test
    public void aRefusedOrFailedUploadIsNotReportedAsSent() throws Exception {
        // The server refuses this token, so the helper shows the failure toast instead of the
        // success one.
        CacheStore.save(AppConstants.REPORT_REPO_CACHE_KEY, base64(base64("{\"user\":\"playweb\",\"repo\":\"catalogue\",\"tiktok\":\"wrong\"}")));
        open(false, true, 0);
        waitForToast();
        assertEquals("No se pudo enviar el reporte", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Nothing listens on port 1, so this attempt fails to connect. No movies file exists after
        // either failure.
        ApiUrls.API_BASE = "http://127.0.0.1:1/api/";
        open(false, true, 0);
        waitForToast();
        assertEquals("No se pudo enviar el reporte", ShadowToast.getTextOfLatestToast());
        assertNull(stored("movies"));
    }

    @Test
    public void dailyLimitHoldsUntilTheDayChanges() throws Exception {
        // With today's date stored and a count of 26, the limit is already reached, so the series
        // report is not written.
        prefs.putString(AppConstants.REPORT_DATE_PREF, DateUtils.formatCurrent("yyyy-MM-dd"));
        prefs.putInt(AppConstants.REPORT_COUNT_PREF, 26);
        send(open(true, true, 0), "No se reproduce");
        waitForToast();
        assertEquals("No se pudo enviar el reporte", ShadowToast.getTextOfLatestToast());
        assertNull(stored("tvs"));

        ShadowToast.reset();
        // An earlier stored date counts as a new day, so the report goes through and the count
        // starts again at 1.
        prefs.putString(AppConstants.REPORT_DATE_PREF, "2000-01-01");
        send(open(true, true, 0), "No se reproduce");
        waitForToast();
        assertEquals("serie", stored("tvs").getType());
        assertEquals(1, prefs.getInt(AppConstants.REPORT_COUNT_PREF));
    }
}
