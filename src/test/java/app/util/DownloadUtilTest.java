/*
 * Drives DownloadUtil against a RepoServer that serves target/repo on a free port, downloading
 * into the path of MediaDatabase's database file. The listener records each callback as a string
 * in events. Tests compare those strings: start, progress percentages, success, or the HTTP or
 * connection error text. forgetInstance drops the database singleton before each test so the
 * downloaded file is opened again. waitForEnd keeps draining the main looper after the first
 * finishing callback, so a second one would still show up in events.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.data.MediaDatabase;
import app.data.MediaDatabaseTest;
import app.github.ApiUrls;
import stubs.repo.RepoServer;

/** The catalogue download from the stand-in repository server, and its HTTP errors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadUtilTest {
    private HttpServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        MediaDatabaseTest.forgetInstance();
        server = RepoServer.start(new File("target/repo"), 0, RepoServer.TOKEN);
        ApiUrls.RAW_BASE = "http://127.0.0.1:" + server.getAddress().getPort() + "/raw/";
        // The server expects this token; one test swaps it to get a 401.
        ApiUrls.accessToken = RepoServer.TOKEN;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private final DownloadUtil.DownloadListener listener = new DownloadUtil.DownloadListener() {
        public void onProgress(long recived, long fileSize, int percent) { events.add("progress " + percent); }
        // ends counts finishing callbacks, both success and error, for waitForEnd.
        public void onSuccess(File downloadFile) { events.add("success"); ends++; }
        public void onError(String error) { events.add(error); ends++; }
        public void onStart() { events.add("start"); }
    };
    private int ends;

    private File download(boolean githubapi, String path) throws Exception {
        // The download overwrites the very file MediaDatabase opens, so getAllGenres afterwards
        // reads the downloaded catalogue.
        String local = MediaDatabase.getInstance(context).getDatabaseName();
        DownloadUtil.download(context, githubapi, ApiUrls.RAW_BASE + "playweb/catalogue/main/" + path, local, listener);
        waitForEnd();
        return new File(local);
    }

    /** Runs the posted work until onSuccess or onError, then a little longer for a second callback. */
    private void waitForEnd() throws Exception {
        int before = ends;
        // Up to 500 rounds of 20 ms. Once ends has grown, ten more rounds (about 200 ms) run
        // before returning.
        for (int i = 0, after = 0; i < 500 && after < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (ends > before) after++;
        }
    }

    @Test
    public void catalogueIsDownloadedWithTheTokenAndOpens() throws Exception {
        // githubapi true sends the access token, which the server requires for this file.
        File file = download(true, "db/catalogue.db");
        assertEquals("start", events.get(0));
        assertTrue(events.contains("progress 100"));
        assertEquals("success", events.get(events.size() - 1));
        assertTrue(file.length() > 0);
        // The downloaded catalogue is expected to hold four genres once opened.
        assertEquals(4, MediaDatabase.getInstance(context).getAllGenres().size());
    }

    @Test
    public void httpErrorsReachTheListener() throws Exception {
        // A missing path gets a 404. Events then holds only start and that message, and no file is
        // left at the target.
        File file = download(false, "db/missing.db");
        assertEquals("Server returned HTTP 404 Not Found", events.get(1));
        assertEquals(2, events.size());
        assertTrue(!file.exists());
        events.clear();
        // A token the server does not accept turns the same request into a 401.
        ApiUrls.accessToken = "wrong";
        download(true, "db/catalogue.db");
        assertEquals("Server returned HTTP 401 Unauthorized", events.get(1));
    }

    @Test
    public void aFailedRunReportsOnlyItsError() throws Exception {
        String local = new File(context.getCacheDir(), "config.json").getPath();
        // DownloadTask is run directly twice: first against a missing file, which gets a 404, then
        // against port 1, which refuses the connection.
        new DownloadUtil.DownloadTask(false, local, listener).execute(ApiUrls.RAW_BASE + "playweb/catalogue/main/config/missing.json");
        waitForEnd();
        new DownloadUtil.DownloadTask(false, local, listener).execute("http://127.0.0.1:1/config.json");
        waitForEnd();
        ApiUrls.RAW_BASE = "http://127.0.0.1:1/raw/";
        download(false, "db/catalogue.db");
        // Each run adds exactly one start and one error and no success, so a failed run never
        // reports a result from an earlier run.
        assertEquals(List.of("start", "Server returned HTTP 404 Not Found", "start", "Connection refused", "start", "Connection refused"), events);
    }
}
