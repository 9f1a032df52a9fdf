package app.github;

/**
 * Where the app reaches its GitHub repository. These are settings: by default they point at the
 * stand-in repository server on loopback (stubs/java/stubs/repo/RepoServer.java, port 8765);
 * -Dplayweb.repo=http://host:port/ or assigning the fields points them elsewhere.
 */
public class ApiUrls {
    public static String SERVER = System.getProperty("playweb.repo", "http://127.0.0.1:8765/");
    /** Contents API: repos/{user}/{repo}/contents/{path}. */
    public static String API_BASE = SERVER + "api/";
    /** Raw files: {user}/{repo}/{branch}/{path}. */
    public static String RAW_BASE = SERVER + "raw/";
    /** Sent as "Authorization: token ..." by DownloadUtil when asked to. */
    public static String accessToken = System.getProperty("playweb.token", "");

    public static String contentsUrl(String user, String repo, String path) {
        return API_BASE + "repos/" + user + "/" + repo + "/contents/" + path;
    }
}
