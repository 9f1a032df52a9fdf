/*
 * Retrofit interface over a repository's contents endpoints and raw files. GitHubClient builds one
 * Retrofit instance for a base URL and token and forwards each call to it. Every method returns a
 * Call that runs only when executed or enqueued, with the body parsed by Gson into a JsonElement.
 */
package app.github

import app.util.Base64Utils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The repository's contents API (read with sha, create/update) and its raw files (branch main). */
interface GitHubApi {
    /**
     * path is marked encoded, so a nested path such as a/b.json keeps its slashes instead of being
     * escaped.
     */
    @GET("repos/{user}/{repo}/contents/{path}")
    fun getContents(@Path("user") user: String, @Path("repo") repo: String,
                    @Path(value = "path", encoded = true) path: String): Call<JsonElement?>

    /**
     * Resolved against the client's base URL, always on the main branch.
     */
    @GET("{user}/{repo}/main/{path}")
    fun getRaw(@Path("user") user: String, @Path("repo") repo: String,
               @Path(value = "path", encoded = true) path: String): Call<JsonElement?>

    @PUT("repos/{user}/{repo}/contents/{path}")
    fun putContents(@Path("user") user: String, @Path("repo") repo: String,
                    @Path(value = "path", encoded = true) path: String, @Body body: JsonObject): Call<JsonElement?>

    /** A client of baseUrl sending "Authorization: token <token>". */
    class GitHubClient(baseUrl: String, token: String) {
        // Retrofit rejects a base URL that does not end with a slash.
        private val api = Retrofit.Builder().baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addInterceptor {
                // The interceptor adds the token header to every request this client sends, raw
                // reads included.
                it.proceed(it.request().newBuilder().header("Authorization", "token $token").build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(GitHubApi::class.java)

        fun getContents(user: String, repo: String, path: String) = api.getContents(user, repo, path)

        fun getRaw(user: String, repo: String, path: String) = api.getRaw(user, repo, path)

        /** Writes content (sent Base64) to path: a new file when sha is null, else an update of it. */
        fun updateContents(user: String, repo: String, path: String, message: String, content: String, sha: String?): Call<JsonElement?> {
            val body = JsonObject()
            body.addProperty("message", message)
            // Encoded here, so callers pass the file's plain text.
            body.addProperty("content", Base64Utils.encodeBase64NoWrap(content))
            body.addProperty("sha", sha)
            return api.putContents(user, repo, path, body)
        }
    }
}
