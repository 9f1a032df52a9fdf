package app.github

/** A title's report file: its id, "movie" or "serie", and the reports sent. */
class ReportRecord(var id: Int, var type: String, var report: ArrayList<String>)
