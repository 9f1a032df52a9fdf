package app.github

/** The repository that receives the reports, and its token. */
class RepoTarget(var user: String, var repo: String, var tiktok: String)
