/*
 * Registers a fake font provider under a fake package signed with a three-byte certificate, then
 * sends a FontRequest for it through FontLoader both synchronously and asynchronously. The
 * provider answers every query with one row whose result code is 1, so no typeface comes back. The
 * sync call returns null after handing that code to its callback. The async call without a
 * callback returns null and must not fail once the main looper runs.
 */
package app.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import androidx.core.provider.FontRequest;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FontLoaderTest {

    /**
     * The same bytes sign the installed package and form the request's only certificate set, so
     * the certificate check matches and the provider is queried.
     */
    private static final byte[] CERT = {1, 2, 3};

    /** A font provider answering every query with one font it does not have (result code 1). */
    public static class FontsProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "result_code"});
            cursor.addRow(new Object[] {1, 1});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void fontRequestIsAnsweredByTheRegisteredProvider() {
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo info = new ProviderInfo();
        info.authority = "test.fonts";
        info.packageName = "test.fonts.app";
        info.name = FontsProvider.class.getName();
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "test.fonts.app";
        pkg.providers = new ProviderInfo[] {info};
        pkg.signatures = new Signature[] {new Signature(CERT)};
        // The installed package gives the package manager both the provider entry and the
        // signatures the request is compared with.
        shadowOf(context.getPackageManager()).installPackage(pkg);
        // The provider is created from the same ProviderInfo, so queries for the test.fonts
        // authority reach it.
        Robolectric.buildContentProvider(FontsProvider.class).create(info);
        FontRequest request = new FontRequest("test.fonts", "test.fonts.app", "name=Roboto",
                Collections.singletonList(Collections.singletonList(CERT)));
        // The slot starts at -9 so the assertion below proves the callback really ran and stored
        // 1.
        int[] code = {-9};

        assertNull(FontLoader.getFontSync(context, request, result -> code[0] = result.resultCode, 0, 5000));
        assertEquals(1, code[0]);
        // an async request without a callback
        assertNull(FontLoader.getFontAsync(context, request, 0, Runnable::run, null));
        // Idling the main looper runs whatever the async path posted there, so a failure caused by
        // the null callback shows up inside this test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
