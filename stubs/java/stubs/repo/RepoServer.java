/*
 * start binds an HttpServer to loopback and routes every request to handle, which dispatches on
 * the path segments and answers through json or send; any exception thrown there becomes a 500
 * whose body is the exception text.
 */
package stubs.repo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * Stand-in for the GitHub repository the app reads its catalogue and configuration from and writes
 * its reports into (api.github.com contents API and raw.githubusercontent.com). A small HTTP
 * server on loopback that serves one folder as the repository, whatever owner/repo/branch the URL
 * names:
 * - GET  /raw/{user}/{repo}/{branch}/{path}: the file's bytes;
 * - GET  /api/repos/{user}/{repo}/contents/{path}: JSON with name, path, sha (git blob SHA-1),
 *   size, download_url, encoding and base64 content; 404 when missing;
 * - PUT  /api/repos/{user}/{repo}/contents/{path} with JSON {message, content (base64), sha}:
 *   creates the file (no sha) or updates it (sha of the current file), else 409/422.
 * Writes need "Authorization: token TOKEN"; a wrong token gets 401 on every request.
 * Run: java -cp target/classes:GSON_JAR stubs.repo.RepoServer [folder] [port] [token]
 * (defaults target/repo, 8765, stand-in-token; port 0 picks a free one).
 */
public class RepoServer {
    public static final String TOKEN = "stand-in-token";

    public static HttpServer start(File root, int port, String token) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex, root, token);
            } catch (Exception e) {
                send(ex, 500, e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex, File root, String token) throws Exception {
        String[] parts = ex.getRequestURI().getPath().split("/", 0);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        boolean authorized = auth != null && auth.equals("token " + token);
        if (auth != null && !auth.trim().equals("token") && !authorized) {
            json(ex, 401, "{\"message\":\"Bad credentials\"}");
        } else if (parts.length > 5 && parts[1].equals("raw")) {
            File f = new File(root, join(parts, 5));
            if (f.isFile()) send(ex, 200, Files.readAllBytes(f.toPath()));
            else send(ex, 404, "404: Not Found".getBytes(StandardCharsets.UTF_8));
        } else if (parts.length > 6 && parts[1].equals("api") && parts[2].equals("repos") && parts[5].equals("contents")) {
            String path = join(parts, 6);
            File f = new File(root, path);
            if (ex.getRequestMethod().equals("PUT")) {
                JsonObject body = new Gson().fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                String sha = body.has("sha") && !body.get("sha").isJsonNull() ? body.get("sha").getAsString() : null;
                if (!authorized) {
                    json(ex, 401, "{\"message\":\"Requires authentication\"}");
                } else if (!body.has("message") || !body.has("content")) {
                    json(ex, 422, "{\"message\":\"Invalid request.\"}");
                } else if (f.isFile() ? !sha(Files.readAllBytes(f.toPath())).equals(sha) : sha != null) {
                    json(ex, 409, "{\"message\":\"" + path + " does not match " + sha + "\"}");
                } else {
                    boolean created = !f.isFile();
                    f.getParentFile().mkdirs();
                    Files.write(f.toPath(), Base64.getMimeDecoder().decode(body.get("content").getAsString()));
                    JsonObject out = new JsonObject();
                    out.add("content", describe(ex, parts, path, f, false));
                    // The content object here lacks GitHub's html_url, git_url and _links fields,
                    // and this commit object carries only the message, whereas GitHub also returns
                    // the new commit's sha, author and more.
                    JsonObject commit = new JsonObject();
                    commit.addProperty("message", body.get("message").getAsString());
                    out.add("commit", commit);
                    json(ex, created ? 201 : 200, out.toString());
                }
            } else if (f.isFile()) {
                json(ex, 200, describe(ex, parts, path, f, true).toString());
            } else {
                json(ex, 404, "{\"message\":\"Not Found\"}");
            }
        } else {
            send(ex, 404, "404: Not Found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject describe(HttpExchange ex, String[] parts, String path, File f, boolean withContent) throws Exception {
        byte[] data = Files.readAllBytes(f.toPath());
        JsonObject o = new JsonObject();
        o.addProperty("type", "file");
        o.addProperty("name", f.getName());
        o.addProperty("path", path);
        o.addProperty("sha", sha(data));
        o.addProperty("size", data.length);
        // The query string, including any ref parameter, is never read, so this link always names
        // branch main, unlike GitHub, whose download_url follows the requested ref.
        o.addProperty("download_url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/raw/" + parts[3] + "/" + parts[4] + "/main/" + path);
        if (withContent) {
            o.addProperty("encoding", "base64");
            o.addProperty("content", Base64.getMimeEncoder().encodeToString(data));
        }
        return o;
    }

    /** The git blob id GitHub reports as a file's sha. */
    static String sha(byte[] data) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(("blob " + data.length + "\0").getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md.digest(data)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static String join(String[] parts, int from) {
        return String.join("/", java.util.Arrays.copyOfRange(parts, from, parts.length)).replace("..", "");
    }

    private static void json(HttpExchange ex, int code, String body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, code, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            body = new byte[0];
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        HttpServer s = start(new File(args.length > 0 ? args[0] : "target/repo"), args.length > 1 ? Integer.parseInt(args[1]) : 8765, args.length > 2 ? args[2] : TOKEN);
        System.out.println("RepoServer on http://127.0.0.1:" + s.getAddress().getPort() + "/");
    }
}
