/*
 * Click handler that lowers a shared season counter by one, never below 1. It then rewrites the
 * season label and fills the series EditText from format, season first and episode second.
 */
package app.util

import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.util.Locale

class SeasonDecrementListener (private val seasonCounts: IntArray,
                               private val seasonText: TextView,
                               private val serieText: EditText,
                               private val format: String,
                               private val episodeCounts: IntArray) : View.OnClickListener{
    override fun onClick(view: View) {
        // The arrays are shared with DialogHelper's increment handlers.
        if (seasonCounts[0] == 1) return
        seasonCounts[0]--
        seasonText.text = "Temporada ${seasonCounts[0]}"
        val message = String.format(
            Locale.getDefault(),
                format, seasonCounts[0], episodeCounts[0])
        serieText.setText(message)
    }

}
