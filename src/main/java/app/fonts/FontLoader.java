/*
 * Loads typefaces from a font provider through FontsContractCompat and keeps successful ones in a
 * shared LRU cache of 16 entries, keyed by request identifier and style. getFontSync either
 * fetches on the calling thread or waits on a background executor, then reports the result to its
 * callback and returns the typeface. getFontAsync returns a cached typeface at once; otherwise it
 * returns null and delivers the result later. Concurrent async requests for one key share a single
 * fetch through pendingRequests, which is only touched under fontLock. Every fetch goes through
 * fetchTypeface, which also fills the cache.
 */
package app.fonts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

class FontLoader {
    private static final ExecutorService fetchExecutor = RequestExecutor.createExecutor("fonts-androidx", Process.THREAD_PRIORITY_BACKGROUND, 10000);

    /**
     * Maps a cache key to the replies waiting on its in-flight fetch. A key is present only while
     * that fetch runs, and reads and writes happen under fontLock.
     */
    static final SimpleArrayMap<String, ArrayList<Consumer<FontResult>>> pendingRequests = new SimpleArrayMap<>();
    static final Object fontLock = new Object();
    static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);

    /**
     * Style is part of the key, so identifier "f" with styles 0 and 1 gives separate entries "f-0"
     * and "f-1".
     */
    private static String createCacheKey(FontRequest request, int style) {
        return request.getIdentifier() + "-" + style;
    }

    @SuppressLint("WrongConstant")
    private static int getResultCode(FontsContractCompat.FontFamilyResult result) {
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            return result.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES ? FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES : FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
        } else {
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts != null && fonts.length != 0) {
                for (FontsContractCompat.FontInfo font : fonts) {
                    int codeResult = font.getResultCode();
                    if (codeResult != FontsContractCompat.Columns.RESULT_CODE_OK) {
                        return codeResult < 0 ? FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR : codeResult;
                    }
                }

                return FontRequestCallback.RESULT_OK;
            } else {
                return FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;
            }
        }
    }

    static Typeface getFontSync(
            final Context context, final FontRequest request,
            @NonNull final ResultCallback fontCallback, final int style, final int timeoutInMillis) {
        final String id = createCacheKey(request, style);
        Typeface cachedTypeface = typefaceCache.get(id);
        if (cachedTypeface != null) {
            fontCallback.onResult(new FontResult(cachedTypeface));
            return cachedTypeface;
        }

        // A timeout of -1 means no executor and no timeout: the fetch runs on the calling thread.
        if (timeoutInMillis == -1) {
            FontResult result = fetchTypeface(id, context, request, style);
            fontCallback.onResult(result);
            return result.typeface;
        }

        Callable<FontResult> fetcher = new Callable<FontResult>() {
            @Override
            public FontResult call() {
                return fetchTypeface(id, context, request, style);
            }
        };

        try {
            FontResult result = RequestExecutor.submit(fetchExecutor, fetcher, timeoutInMillis);
            fontCallback.onResult(result);
            return result.typeface;
        } catch (InterruptedException e) {
            fontCallback.onResult(new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR));
            return null;
        }
    }

    static Typeface getFontAsync(
            final Context context, final FontRequest request, final int style,
            Executor executor, @Nullable final ResultCallback callback) {
        final String id = createCacheKey(request, style);
        Typeface cachedTypeface = typefaceCache.get(id);
        if (cachedTypeface != null) {
            if (callback != null) callback.onResult(new FontResult(cachedTypeface));
            return cachedTypeface;
        }

        // Wraps the caller's callback so a null result is reported as a load error and a null
        // callback is tolerated.
        final Consumer<FontResult> reply = new Consumer<FontResult>() {
            public void accept(FontResult result) {
                if (result == null) {
                    result = new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
                }

                if (callback != null) callback.onResult(result);
            }
        };
        synchronized (fontLock) {
            ArrayList<Consumer<FontResult>> pendingReplies = pendingRequests.get(id);
            // A fetch for this key is already running, so this reply joins its list and no second
            // fetch starts.
            if (pendingReplies != null) {
                pendingReplies.add(reply);
                return null;
            }

            pendingReplies = new ArrayList<>();
            pendingReplies.add(reply);
            // The list is registered before the fetch starts, so later callers for this key join
            // it instead of fetching.
            pendingRequests.put(id, pendingReplies);
        }

        Callable<FontResult> fetcher = new Callable<FontResult>() {
            public FontResult call() {
                try {
                    return fetchTypeface(id, context, request, style);
                } catch (Throwable t) {
                    return new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
                }
            }
        };
        // A null executor falls back to the shared background executor.
        if (executor == null) {
            executor = fetchExecutor;
        }

        RequestExecutor.execute(executor, fetcher, new Consumer<FontResult>() {
            public void accept(FontResult result) {
                ArrayList<Consumer<FontResult>> replies;
                // The list is taken out under the lock and the replies run after the lock is
                // released, so a request arriving afterwards starts a fresh fetch or finds the
                // cache.
                synchronized (fontLock) {
                    replies = pendingRequests.get(id);
                    // Nothing to deliver if the key is no longer pending.
                    if (replies == null) {
                        return;
                    }

                    pendingRequests.remove(id);
                }

                for(int i = 0; i < replies.size(); ++i) {
                    Consumer<FontResult> pending = replies.get(i);
                    pending.accept(result);
                }

            }
        });
        return null;
    }

    /**
     * Checks the cache again because another fetch may have stored this key since the caller
     * looked. A missing provider, any non-OK result code and a null typeface each come back as
     * failures and are not cached, so the next request tries again.
     */
    static FontResult fetchTypeface(String cacheId, Context context, FontRequest request, int style) {
        Typeface cachedTypeface = typefaceCache.get(cacheId);
        if (cachedTypeface != null) {
            return new FontResult(cachedTypeface);
        } else {
            FontsContractCompat.FontFamilyResult result;
            try {
                result = FontsContractCompat.fetchFonts(context, null, request);
            } catch (PackageManager.NameNotFoundException error) {
                return new FontResult(FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
            }

            int resultCode = getResultCode(result);
            if (resultCode != FontRequestCallback.RESULT_OK) {
                return new FontResult(resultCode);
            } else {
                Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, result.getFonts(), style);
                if (typeface != null) {
                    typefaceCache.put(cacheId, typeface);
                    return new FontResult(typeface);
                } else {
                    return new FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
                }
            }
        }
    }

    /**
     * Holds either a typeface with RESULT_OK or a null typeface with a failure code; isSuccess
     * tests only the code.
     */
    static final class FontResult {
        final Typeface typeface;
        final int resultCode;

        @SuppressLint("WrongConstant")
        FontResult(@NonNull Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = FontRequestCallback.RESULT_OK;
        }

        FontResult(int resultCode) {
            this.typeface = null;
            this.resultCode = resultCode;
        }

        @SuppressLint("WrongConstant")
        boolean isSuccess() {
            return this.resultCode == FontRequestCallback.RESULT_OK;
        }
    }
}
