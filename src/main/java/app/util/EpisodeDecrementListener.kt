/*
 * Click handler that lowers a shared episode counter by one, never below 1. It then rewrites the
 * episode label and fills the series EditText from format, season first and episode second.
 */
package app.util

import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.util.Locale

class EpisodeDecrementListener (private val episodeCounts: IntArray,
                                private val episodeText: TextView,
                                private val serieText: EditText,
                                private val format: String,
                                private val seasonCounts: IntArray) : View.OnClickListener{

    override fun onClick(view: View) {
        // The arrays are shared with DialogHelper's increment handlers.
        if (episodeCounts[0] == 1) return
        episodeCounts[0]--
        episodeText.text = "Episodio ${episodeCounts[0]}"
        val message = String.format(
            Locale.getDefault(),
                format, seasonCounts[0], episodeCounts[0])
        serieText.setText(message)
    }

}
