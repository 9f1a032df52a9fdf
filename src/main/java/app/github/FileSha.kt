package app.github

/** The contents API's answer about a file: its blob sha. */
class FileSha(var sha: String?)
