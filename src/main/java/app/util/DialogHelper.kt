/*
 * Builds and shows custom dialogs anchored to the bottom of an Activity, plus small resource
 * helpers. showAlertDialog fills a layout from a DialogData: title, message, up to three buttons,
 * optional terms and privacy links, and an optional text input. Every user action goes to the
 * nullable DialogListener. showListDialog lists report options from ReportOptionsAdapter, adds
 * season and episode counters for series, and validates the written report. It then either passes
 * the report to the listener or, with autoAccept, uploads it to a GitHub repository on a
 * background thread under a per-day limit. The season and episode counters live in one-element
 * arrays shared by the click lambdas and the decrement listener classes.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.cache.CacheStore
import com.ds.playweb.R
import com.ds.playweb.ui.activities.WebActivity
import com.google.gson.Gson
import app.toast.ToastUtils
import app.prefs.Preferences
import app.github.ApiUrls
import app.github.FileSha
import app.github.GitHubApi
import app.github.RepoTarget
import app.github.ReportRecord
import app.config.AppConstants
import app.adapter.ReportOptionsAdapter
import java.io.IOException
import java.util.Locale
import app.util.Base64Utils.decodeBase64NoWrap

object DialogHelper {
    /**
     * Text and flags for showAlertDialog. An empty subtitle or an empty button label leaves the
     * layout's default for that view. cancelable controls both back-press and touch-outside
     * dismissal. termsVisible shows the terms and privacy links.
     */
    class DialogData(val title: String, val subtitle: String, val message: String,
                     val accept_label: String, val decline_label: String, var cancelable: Boolean, var termsVisible: Boolean) {
        /**
         * When true, the message text is hidden and an EditText is shown instead. Its text is
         * reported through onInputSubmitted.
         */
        var editMode: Boolean = false
        /**
         * A non-empty value shows a third button, which reports onOptionSelected with an empty
         * string.
         */
        var extraLabel: String = ""
    }

    /**
     * onOptionSelected has an empty default body, so implementers may skip it. showAlertDialog
     * passes "" as the option, while showListDialog passes the report text.
     */
    interface DialogListener {
        fun onInputSubmitted(dlg: Dialog, msg: String)
        fun onAccept(dlg: Dialog)
        fun onDecline(dlg: Dialog)
        fun onOptionSelected(dialog: Dialog, option: String){}
    }

    /**
     * None of the buttons dismisses the dialog itself, so the listener must call dismiss. With a
     * null listener the buttons do nothing.
     */
    @JvmStatic
    fun showAlertDialog(activity: Activity, data: DialogData, listener: DialogListener?) {
        val dialog = Dialog(activity, R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(data.cancelable)
        dialog.setCanceledOnTouchOutside(data.cancelable)
        // The transparent window background lets only the layout's own background show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window = dialog.window
        val wlp = window!!.attributes
        // This sizes the host activity's window, not the dialog's window, to match parent in both
        // directions.
        activity.window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT)
        wlp.gravity = Gravity.BOTTOM
        // Clears FLAG_DIM_BEHIND so the screen behind the dialog is not darkened.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.setContentView(R.layout.dialog_ds_alert)
        // These views are cast to AppCompatButton, so the layout must declare that type or the
        // cast throws.
        val buttonAccept: Button = dialog.findViewById<View>(R.id.cD_accept) as AppCompatButton
        val buttonDecline: Button = dialog.findViewById<View>(R.id.cD_decline) as AppCompatButton
        val buttonExtra: Button = dialog.findViewById<View>(R.id.cD_extra) as AppCompatButton
        val textMessage: TextView = dialog.findViewById(R.id.cD_Message)
        val textTitle: TextView = dialog.findViewById(R.id.cD_Title)
        val textSubtitle: TextView = dialog.findViewById(R.id.cD_Subtitle)
        val textInput: EditText = dialog.findViewById(R.id.cD_MessageEdit)
        if(data.subtitle.length > 0) {
            textSubtitle.visibility = View.VISIBLE
            textSubtitle.text = data.subtitle
        }
        if(data.decline_label.length > 0) {
            buttonDecline.text = data.decline_label
        }
        if(data.accept_label.length > 0) {
            buttonAccept.text = data.accept_label
        }
        if(data.extraLabel.length > 0) {
            buttonExtra.text = data.extraLabel
            buttonExtra.visibility = View.VISIBLE
            // Reserves space below the message so the extra button does not cover it.
            textMessage.setBottomMargin(150f)
        }
        textTitle.text = data.title
        textMessage.text = data.message
        if(data.termsVisible) {
            val textTerms : LinearLayout = dialog.findViewById(R.id.cD_TermsCond)
            textTerms.visibility = View.VISIBLE
            textMessage.setBottomMargin(150f)
            // Scrolling lets a long message stay readable once the terms block takes space at the
            // bottom.
            textMessage.movementMethod = ScrollingMovementMethod()
            val strTerms = SpannableString(activity.resources.getString(R.string.terms_and_conditions))
            strTerms.setSpan(UnderlineSpan(), 0, strTerms.length, 0)
            val strPrivacy = SpannableString(activity.resources.getString(R.string.policy_privacy))
            val textView: TextView = dialog.findViewById(R.id.cD_TermsCond_Link)
            val textViewPrivacy: TextView = dialog.findViewById(R.id.cD_Privacy_Link)
            textView.text = strTerms
            // Opens WebActivity with a URL and a title extra. The dialog stays open underneath.
            textView.setOnClickListener { view ->
                run {
                    val i = Intent(activity, WebActivity::class.java)
                    i.putExtra(WebActivity.URL_KEY, AppConstants.getTermsUrl(activity))
                    i.putExtra(WebActivity.TITLE_KEY, activity.resources.getString(R.string.terms_and_conditions))
                    activity.startActivity(i)
                }
            }
            strPrivacy.setSpan(UnderlineSpan(), 0, strPrivacy.length, 0)
            textViewPrivacy.text = strPrivacy
            textViewPrivacy.setOnClickListener { view ->
                run {
                    val i = Intent(activity, WebActivity::class.java)
                    i.putExtra(WebActivity.URL_KEY, AppConstants.getPrivacyUrl(activity))
                    i.putExtra(WebActivity.TITLE_KEY, activity.resources.getString(R.string.policy_privacy))
                    activity.startActivity(i)
                }
            }
        }
        if(data.editMode){
            textMessage.visibility = View.GONE
            textInput.visibility = View.VISIBLE
            // Fires on every edit once the text is longer than 3 characters. Typing "hello" calls
            // onInputSubmitted twice, at "hell" and at "hello".
            textInput.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                }
                override fun onTextChanged(charSequence: CharSequence, i1: Int, i2: Int, i3: Int) {
                    val messageIn = textInput.text.toString()
                    if(messageIn.length > 3){
                        listener?.onInputSubmitted(dialog, messageIn)
                    }
                }
                override fun afterTextChanged(editable: Editable) {}
            })
            // Returning false leaves the editor action to its default handling after the send
            // check.
            textInput.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    val messageIn = textInput.text.toString()
                    if(messageIn.length > 3){
                        listener?.onInputSubmitted(dialog, messageIn)
                    }
                }
                false
            }
        }
        buttonAccept.setOnClickListener {
            listener?.onAccept(dialog)
        }
        buttonDecline.setOnClickListener {
            listener?.onDecline(dialog)
        }
        buttonExtra.setOnClickListener {
            listener?.onOptionSelected(dialog, "")
        }
        // If the activity is destroyed, the listeners are attached but show() is skipped, so
        // nothing appears.
        if (activity.isDestroyed) {
            return
        }
        dialog.show()
    }

    /**
     * For movies, option index 4 opens the write-in area. Any other option either clicks accept
     * (autoAccept) or goes straight to the listener. For series, every option opens the write-in
     * area together with the season and episode counters.
     */
    @JvmStatic
    fun showListDialog(activity: Activity, title: String, idReport: Int, isSerie: Boolean, autoAccept: Boolean, listener: DialogListener?){
        val dialog = Dialog(activity, R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window = dialog.window
        val wlp = window!!.attributes
        activity.window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT)
        wlp.gravity = Gravity.BOTTOM
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.setContentView(R.layout.dialog_list)
        val textTitle: TextView = dialog.findViewById(R.id.dL_Title)
        textTitle.text = title
        val linearWriterReport: LinearLayout = dialog.findViewById(R.id.dL_WriterReportLinear)
        val listView = dialog.findViewById<ListView>(R.id.dL_ListView)
        val option5 = dialog.findViewById<EditText>(R.id.dL_Option5_Report)
        val textInput: EditText = dialog.findViewById(R.id.dL_Option5_ReportSerie)
        // Single-element arrays let the lambdas and
        // SeasonDecrementListener/EpisodeDecrementListener mutate the same counters. Both counters
        // start at 1.
        val nSeason = intArrayOf(1)
        val nEpisode = intArrayOf(1)
        val options = ReportOptionsAdapter(activity)
        options.setListener(object: ReportOptionsAdapter.OptionListener{
            override fun onOptionSelected(idx: Int, msg: String) {
                // Choosing the option whose text equals options[4][1] clears the field for free
                // text. Any other option pre-fills the field with its own text.
                if(msg == ReportOptionsAdapter.options[4][1]) option5.setText("")
                else option5.setText(msg)
                if(!isSerie){
                    if(idx == 4){
                        linearWriterReport.visibility = View.VISIBLE
                        listView.visibility = View.GONE
                    } else {
                        if(autoAccept) {
                            // performClick runs the accept handler below, which validates option5.
                            // An option text shorter than 10 characters therefore ends in the
                            // short-value error toast instead of a send.
                            dialog.findViewById<Button>(R.id.dL_accept).performClick()
                        } else {
                            listener?.onOptionSelected(dialog, msg)
                        }
                    }
                } else {
                    listView.visibility = View.GONE
                    linearWriterReport.visibility = View.VISIBLE
                    textInput.visibility = View.VISIBLE

                    // setOnClickListener replaces any earlier handler, so picking another option
                    // does not stack counter listeners.
                    dialog.findViewById<View>(R.id.dL_LayoutIsSerie).visibility = View.VISIBLE
                    val textNEpisode: TextView = dialog.findViewById<TextView>(R.id.dL_nEpisodeTxT)
                    val textNSerie: TextView = dialog.findViewById(R.id.dL_nSerieTxT)
                    dialog.findViewById<View>(R.id.dL_ButtonAddSeason).setOnClickListener {
                        run {
                            // There is no upper bound. From season 1, episode 3, one press writes
                            // "de la Temporada 2 > Episodio 3" into textInput. textInput changes
                            // only after a counter button is pressed.
                            nSeason[0]++
                            textNSerie.text = "Temporada ${nSeason[0]}"
                            val message = String.format(
                                Locale.getDefault(),
                                "de la Temporada %d > Episodio %d", nSeason[0], nEpisode[0]
                            )
                            textInput.setText(message)
                        }
                    }
                    // Decrementing stops at 1.
                    dialog.findViewById<View>(R.id.dL_ButtonDissSeason).setOnClickListener(SeasonDecrementListener(
                        nSeason, textNSerie, textInput, "de la Temporada %d > Episodio %d", nEpisode
                    ))

                    dialog.findViewById<View>(R.id.dL_ButtonAddEpisode).setOnClickListener {
                        run {
                            nEpisode[0]++
                            textNEpisode.text = "Episodio ${nEpisode[0]}"
                            val message = String.format(
                                Locale.getDefault(),
                                "de la Temporada %d > Episodio %d", nSeason[0], nEpisode[0]
                            )
                            textInput.setText(message)
                        }
                    }
                    dialog.findViewById<View>(R.id.dL_ButtonDissEpisode).setOnClickListener(
                        EpisodeDecrementListener(nEpisode,textNEpisode,
                            textInput, "de la Temporada %d > Episodio %d", nSeason)
                    )
                }
            }
        })
        listView.adapter = options

        // The close button dismisses unless the activity is already destroyed.
        dialog.findViewById<ImageButton>(R.id.dL_closeDialog).setOnClickListener {
            if (activity.isDestroyed) {
                return@setOnClickListener
            }
            dialog.dismiss()
        }

        // Decline returns to the option list without dismissing the dialog and without clearing
        // option5.
        dialog.findViewById<Button>(R.id.dL_decline).setOnClickListener {
            listView.visibility = View.VISIBLE
            linearWriterReport.visibility = View.GONE
        }
        // Checks run in order. An empty field shows an error toast whose text is options[4][1].
        // Fewer than 10 characters shows error_short_value; for example, "no carga" (8 characters)
        // fails. Text that starts with options[4][1] is treated like empty. Anything else is
        // accepted.
        dialog.findViewById<Button>(R.id.dL_accept).setOnClickListener {
            val message = if(option5.text.toString().isEmpty()){
                ReportOptionsAdapter.options[4][1]
            } else if(option5.text.toString().length < 10){
                activity.resources.getString(R.string.error_short_value)
            } else if(option5.text.toString().startsWith(ReportOptionsAdapter.options[4][1])){
                ReportOptionsAdapter.options[4][1]
            } else {
                val msg = if(!isSerie)
                    option5.text.toString()
                else
                    option5.text.toString()+" "+textInput.text
                // The list and the input are hidden and a progress view is shown. The network
                // calls run with execute() on a plain Thread, off the UI thread.
                if(autoAccept){
                    listView.visibility = View.GONE
                    linearWriterReport.visibility = View.GONE
                    dialog.findViewById<View>(R.id.dL_ProgressSend).visibility = View.VISIBLE
                    Thread {
                        var sent = false
                        try {
                            val prefs = Preferences(activity)
                            // The daily report counter restarts when the stored date is not today
                            if (prefs.contains(AppConstants.REPORT_DATE_PREF)
                                && prefs.getString(AppConstants.REPORT_DATE_PREF) != DateUtils.formatCurrent(
                                    "yyyy-MM-dd"
                                )
                            ) {
                                prefs.putInt(AppConstants.REPORT_COUNT_PREF, 0)
                            }
                            // Allows counts 0 through 25, so 26 reports per day. The date and the
                            // incremented count are saved before any upload, so a failed send
                            // still uses up one of them. Once the limit is reached, sent stays
                            // false and the error toast appears.
                            val nReport = prefs.getInt(AppConstants.REPORT_COUNT_PREF)
                            if (nReport < 26) {
                                prefs.putString(
                                    AppConstants.REPORT_DATE_PREF,
                                    DateUtils.formatCurrent("yyyy-MM-dd")
                                )
                                prefs.putInt(AppConstants.REPORT_COUNT_PREF, nReport + 1)
                                // Without this cache entry nothing is uploaded and sent stays
                                // false.
                                if (CacheStore.exists(AppConstants.REPORT_REPO_CACHE_KEY)) {
                                    // The cached string passes through decodeBase64NoWrap twice
                                    // and is then parsed as RepoTarget JSON. That supplies user,
                                    // repo and tiktok for the requests.
                                    val model = Gson().fromJson(
                                        decodeBase64NoWrap(decodeBase64NoWrap(CacheStore.read(
                                            AppConstants.REPORT_REPO_CACHE_KEY) as String)),
                                        RepoTarget::class.java
                                    )
                                    val isMovie = !isSerie
                                    // With idReport 123 for a movie, the file path is
                                    // "flix/Content/movies/123".
                                    val path =
                                        "flix/" + (if (isMovie) "Content/movies/" else "Content/tvs/")
                                    val name =
                                        idReport
                                    val report = arrayListOf<String>()
                                    report.add(msg)
                                    // This new record, holding only the current message, is
                                    // uploaded only when no file exists yet.
                                    val bodyReport =
                                        ReportRecord(name, if (isMovie) "movie" else "serie", report)
                                    val content =
                                        Gson().toJson(bodyReport)
                                    val getUrl = ApiUrls.contentsUrl(model.user,model.repo, path + name)
                                    RetrofitLogger.logPair("UPLOAD_TASK-getShaInfo","URL_REPO_API_FILE INIIAL",getUrl)
                                    // Fetches the file's contents metadata to learn its sha.
                                    val raw =
                                        GitHubApi.GitHubClient(ApiUrls.API_BASE, model.tiktok)
                                            .getContents(model.user, model.repo, path + name)
                                            .execute()
                                    RetrofitLogger.logResponse("UPLOAD_TASK-getShaInfo",raw)
                                    // A null body becomes the string "null", which Gson parses to
                                    // null. That sends the flow to the create branch.
                                    val jRaw = Gson().fromJson(
                                        raw.body().toString(),
                                        FileSha::class.java
                                    )
                                    val dateFormat = DateUtils.currentDateTime()
                                    // An existing report file is appended to; otherwise it is created
                                    if (jRaw != null) {
                                        // The GitHub contents API needs the current blob sha to
                                        // overwrite an existing file.
                                        val sha = jRaw.sha
                                        RetrofitLogger.logValue("UPLOAD_TASK","GET-SHA -> $sha")
                                        try{
                                            // Downloads the raw file, parses it as ReportRecord,
                                            // appends the message to its list and writes it back
                                            // with the sha.
                                            GitHubApi.GitHubClient(
                                                ApiUrls.RAW_BASE,
                                                model.tiktok
                                            )
                                                .getRaw(
                                                    model.user,
                                                    model.repo,
                                                    path + name
                                                )
                                                .execute()
                                                .let {
                                                    RetrofitLogger.logResponse("UPLOAD_TASK",it)
                                                    // If the raw fetch fails, nothing is written and
                                                    // sent stays false.
                                                    if (it.isSuccessful()) {
                                                        val br = Gson().fromJson(
                                                            it.body(),
                                                            ReportRecord::class.java
                                                        )
                                                        br.report.add(msg)
                                                        val getCntUpdated =
                                                            Gson().toJson(br)
                                                        val uploading =
                                                            GitHubApi.GitHubClient(
                                                                ApiUrls.API_BASE,
                                                                model.tiktok
                                                            )
                                                                .updateContents(
                                                                    model.user,
                                                                    model.repo,
                                                                    path + name,
                                                                    "Update > Report $dateFormat",
                                                                    getCntUpdated,
                                                                        sha
                                                                ).execute()
                                                        RetrofitLogger.logResponse("UPLOAD_TASK-UpdateReport",uploading)
                                                        sent = uploading.isSuccessful()
                                                    }
                                                }
                                        } catch (e: IOException) {
                                            RetrofitLogger.logValue("UPLOAD_TASK","onFailure ${e.message}")
                                        }
                                    } else {
                                        // A null sha creates the file with the single-report
                                        // content built above.
                                        val uploading =
                                            GitHubApi.GitHubClient(ApiUrls.API_BASE, model.tiktok)
                                                .updateContents(
                                                    model.user,
                                                    model.repo,
                                                    path + name,
                                                    "Initial > Report $dateFormat",
                                                    content,
                                                    null
                                                ).execute()
                                        RetrofitLogger.logResponse("UPLOAD_TASK-getUploadFirst",uploading)
                                        sent = uploading.isSuccessful()
                                    }
                                }
                            }
                        }catch (_: IOException){ }
                        // Toasts and dismiss must run on the UI thread because this block runs on
                        // the worker thread.
                        activity.runOnUiThread {
                            if (sent) ToastUtils.success(activity, "Reporte enviado correctamente", Toast.LENGTH_LONG).show()
                            else ToastUtils.error(activity, "No se pudo enviar el reporte", Toast.LENGTH_LONG).show()
                            if (!activity.isDestroyed) {
                                dialog.dismiss()
                            }
                        }
                    }.start()
                } else {
                    // Without autoAccept the validated text goes to the listener, and the dialog
                    // stays open for it to dismiss.
                    listener?.onOptionSelected(dialog, msg)
                }
                // Returning here skips the validation error toast below.
                return@setOnClickListener
            }
            // Reached only when one of the three validation branches produced an error message.
            ToastUtils.error(
                activity,
                message,
                Toast.LENGTH_LONG
            ).show()
        }
        // As in showAlertDialog, show() is skipped for a destroyed activity.
        if (activity.isDestroyed) {
            return
        }
        dialog.show()
    }

    /**
     * The cast throws if the ImageView holds no drawable or a drawable that is not a
     * BitmapDrawable.
     */
    @JvmStatic
    fun getBitmap(imageView: ImageView): Bitmap {
        val bitmapDrawable = imageView.drawable as BitmapDrawable
        return bitmapDrawable.bitmap
    }

    /**
     * Resolves a color resource id to its color value through ContextCompat.
     */
    @JvmStatic
    fun getColor(context: Context ,color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    /**
     * Returns ContextCompat's drawable for the resource id, which may be null.
     */
    @JvmStatic
    fun getDrawable(context: Context, idResource: Int): Drawable? {
        return ContextCompat.getDrawable(context, idResource)
    }
}
