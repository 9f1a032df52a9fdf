/*
 * Downloads a URL to a local file on an AsyncTask and reports each stage to a DownloadListener.
 * Both download() and DownloadTask follow the same path: delete any existing target file, open an
 * HttpURLConnection with an optional token Authorization header, and on HTTP 200 copy the body in
 * 4096-byte chunks while publishing progress. Error text is posted to the listener through a
 * main-looper Handler and also returned from doInBackground, and onPostExecute reports success
 * only when that return value is null. download() also clears the media database first, and
 * getFileSize makes a blocking HEAD request for the Content-Length.
 */
package app.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import app.data.MediaDatabase;
import app.github.ApiUrls;

public class DownloadUtil {

    /**
     * The target file is deleted on the caller's thread before the task is built, so an existing
     * file is gone even if the download later fails. downloadListener may be null, and every
     * callback checks for that.
     */
    public static void download(Context context,boolean githubapi,String _url, String local_path, final DownloadListener downloadListener) {

        File local_file = new File(local_path);
        if (local_file.exists()) local_file.delete();

        // Progress is published as a Long triple of bytes received, total size and percent.
        AsyncTask<Void, Long, String> mTask = new AsyncTask<Void, Long, String>() {


            @Override
            protected void onProgressUpdate(Long... values) {
                super.onProgressUpdate(values);
                if (downloadListener != null) {
                    // values[2] is narrowed to int here; for example, 2048 of 8192 bytes arrives
                    // as (2048, 8192, 25).
                    downloadListener.onProgress(values[0], values[1], values[2].intValue());
                }
            }

            @Override
            protected String doInBackground(Void... voids) {
                String status = null;
                String url_str = _url;

                try {
                    try {
                        // Deletes the app's media database before every download, and any
                        // exception from that step is swallowed so the download still goes ahead.
                        MediaDatabase.getInstance(context).deleteDatabase(context);
                    } catch (Exception ex){
                    }

                    HttpURLConnection urlConnection;
                    InputStream input = null;
                    OutputStream output = null;
                    try {
                        URL url = new URL(url_str);

                        urlConnection = (HttpURLConnection) url.openConnection();
                        // Only when githubapi is set is the access token URL-encoded and sent as
                        // "token " followed by that value.
                        if (githubapi)  urlConnection.setRequestProperty("Authorization", "token " + URLEncoder.encode(ApiUrls.accessToken, "UTF-8"));
                        urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                        urlConnection.connect();

                        int responseCode = urlConnection.getResponseCode();
                        // Any status other than 200, including 204 or 206, ends the run here. The
                        // error is posted, and the returned text stops onPostExecute from calling
                        // onSuccess.
                        if (responseCode != HttpURLConnection.HTTP_OK) {
                            status = "Server returned HTTP " + responseCode + " " + urlConnection.getResponseMessage();
                            // The Handler moves the listener call to the main thread. The lambda
                            // reads the code and message from the connection again instead of
                            // reusing status, and falls back to the IOException message if that
                            // read fails.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                if (downloadListener != null) {
                                    try {
                                        downloadListener.onError("Server returned HTTP " + urlConnection.getResponseCode() + " " + urlConnection.getResponseMessage());
                                    } catch (IOException e) {
                                        downloadListener.onError(e.getMessage());
                                    }
                                }
                            });
                            return status;
                        } else {
                            // getContentLength gives -1 when the length is unknown or above
                            // Integer.MAX_VALUE, so in those cases no progress is published.
                            int file_size = urlConnection.getContentLength();


                            input = urlConnection.getInputStream();
                            output = new FileOutputStream(local_file);

                            byte[] data = new byte[4096];
                            long total = 0;
                            int count;
                            // Each pass writes only count bytes, so a short final read doesn't
                            // copy leftover bytes from the previous chunk.
                            while ((count = input.read(data)) != -1) {
                                // Cancellation is checked between reads. Unlike the other error
                                // paths, this onError call runs on the worker thread and not
                                // through the Handler, and a cancelled AsyncTask skips
                                // onPostExecute, so onSuccess is not reported.
                                if (isCancelled()) {
                                    input.close();
                                    if (downloadListener != null) {
                                        downloadListener.onError("isCancelled()");
                                    }
                                    return null;
                                }
                                total += count;
                                if (file_size > 0) {
                                    // Multiplying before dividing keeps the percent from
                                    // truncating to zero: 3000 of 12000 bytes gives 300000 / 12000
                                    // = 25, while 3000 / 12000 * 100 would give 0.
                                    publishProgress(total, (long) file_size, 100 * total / file_size);
                                }
                                output.write(data, 0, count);
                            }
                        }
                    } catch (Exception xe) {
                        // Exceptions from connecting or copying are posted to onError as their
                        // message, like the HTTP error path.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (downloadListener != null) downloadListener.onError(xe.getMessage());
                        });
                        // The non-null toString result makes onPostExecute skip onSuccess.
                        return xe.toString();
                    } finally {
                        try {
                            // This finally block runs on every exit from the inner try, including
                            // the early returns above, and closes whichever streams were opened.
                            if (output != null) output.close();
                            if (input != null) input.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }

                    // Reached only after the copy finishes, and returning null lets onPostExecute
                    // report success.
                    urlConnection.disconnect();
                    return null;
                } catch (Exception xe) {
                    xe.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (downloadListener != null) {
                            downloadListener.onError(xe.getMessage());
                            xe.printStackTrace();
                        }
                    });
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A run that returned error text has already posted onError, so only a run
                // without one reports success.
                if (downloadListener != null && s == null) downloadListener.onSuccess(local_file);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs before doInBackground, so onStart precedes any progress or
                // result callback.
                if (downloadListener != null) downloadListener.onStart();
            }
        };

        // On current Android, plain execute() runs AsyncTasks one at a time on a shared serial
        // executor, so several downloads queue behind each other.
        mTask.execute();
    }

    /**
     * Blocks until the HEAD response arrives, so it has to run off the main thread, since Android
     * rejects network calls made there. It returns the Content-Length, or -1 if the length is
     * unknown, and any IOException is rethrown wrapped in a RuntimeException.
     */
    public static int getFileSize(boolean githubapi, String url) {
        URL u;
        URLConnection connection = null;
        try {
            u = new URL(url);
            connection = u.openConnection();
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).setRequestMethod("HEAD");
                if (githubapi)
                    connection.setRequestProperty("Authorization", "token " + URLEncoder.encode(ApiUrls.accessToken, "UTF-8"));
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }

            // getInputStream sends the request, and for error statuses such as 404 it throws,
            // which ends up as the wrapped RuntimeException.
            connection.getInputStream();
            return connection.getContentLength();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // Disconnects whether the request returned normally or threw.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }



    /**
     * Callbacks for one download: onStart comes first, then onProgress calls, then the outcome.
     * onProgress is called only when the server sent a positive Content-Length, with percent in
     * the range 0 to 100.
     */
    public interface DownloadListener {
        void onProgress(long recived, long fileSize, int percent);

        void onSuccess(File downloadFile);

        void onError(String error);

        void onStart();
    }

    /**
     * Class form of download() that takes the URL as its first execute() argument. It leaves the
     * media database alone, and on cancellation it also disconnects the connection.
     */
    public static class DownloadTask extends AsyncTask<String, Long, String> {
        private final DownloadListener listener;
        private final File file;
        private final boolean useAuth;

        /**
         * Any existing file at filePath is deleted at construction time, before execute() is
         * called.
         */
        public DownloadTask(boolean useAuth,String filePath, DownloadListener listener) {
            this.useAuth = useAuth;
            this.listener = listener;
            this.file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }

        /**
         * Runs on the main thread through the Handler and reads the status from the connection
         * again. If that read throws, the IOException message is reported instead.
         */
        private void reportHttpError(HttpURLConnection urlConnection) {
            if (listener != null) {
                try {
                    listener.onError("Server returned HTTP " + urlConnection.getResponseCode() + " " + urlConnection.getResponseMessage());
                } catch (IOException e) {
                    listener.onError(e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        /**
         * Logs the stack trace only when a listener is present.
         */
        private void reportError(Exception ex) {
            if (listener != null) {
                listener.onError(ex.getMessage());
                ex.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            String status = null;
            // execute() must receive the URL as its first argument, and any further arguments are
            // ignored.
            String url_str = strings[0];

            try {
                HttpURLConnection urlConnection;
                InputStream input = null;
                OutputStream output = null;
                try {
                    URL url = new URL(url_str);

                    urlConnection = (HttpURLConnection) url.openConnection();

                    if (useAuth)
                        urlConnection.setRequestProperty("Authorization", "token " + URLEncoder.encode(ApiUrls.accessToken, "UTF-8"));

                    urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                    urlConnection.connect();

                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        status = "Server returned HTTP " + responseCode + " " + urlConnection.getResponseMessage();
                        new Handler(Looper.getMainLooper()).post(() -> reportHttpError(urlConnection));
                        return status;
                    } else {
                        int file_size = urlConnection.getContentLength();


                        input = urlConnection.getInputStream();
                        output = new FileOutputStream(file);

                        byte[] data = new byte[4096];
                        long total = 0;
                        int count;
                        while ((count = input.read(data)) != -1) {
                            // On cancellation the streams are closed here and the connection is
                            // disconnected. The finally block below then tries to close the
                            // streams a second time.
                            if (isCancelled()) {
                                try {
                                    output.close();
                                    input.close();
                                } catch (IOException ioe) {
                                    ioe.printStackTrace();
                                }
                                urlConnection.disconnect();
                                if (listener != null) {
                                    listener.onError("isCancelled()");
                                }
                                return null;
                            }
                            total += count;
                            if (file_size > 0) {
                                publishProgress(total, (long) file_size, 100 * total / file_size);
                            }
                            output.write(data, 0, count);
                        }
                    }
                } catch (Exception ex) {
                    new Handler(Looper.getMainLooper()).post(() -> reportError(ex));
                    // Returning the exception text makes onPostExecute skip onSuccess.
                    return ex.toString();
                } finally {
                    try {
                        if (output != null) output.close();
                        if (input != null) input.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }

                urlConnection.disconnect();
                return null;
            } catch (Exception ex) {
                ex.printStackTrace();
                new Handler(Looper.getMainLooper()).post(() -> reportError(ex));
                // As in download(), this path posts onError but returns null, so onSuccess also
                // follows.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (listener != null && s == null) {
                listener.onSuccess(file);
            }
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            super.onProgressUpdate(values);
            if (listener != null) {
                listener.onProgress(values[0], values[1], values[2].intValue());
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onStart();
            }
        }
    }

}
