/*
 * A full-screen Android dialog that asks about a download and then shows its progress. Callers
 * chain the setters before show(); onCreate runs once, inflates the layout, caches its views,
 * applies the colour style and then pushes the stored settings into the views, so values set after
 * show() are not applied. startDownload needs the views from onCreate: it hides the buttons,
 * shrinks the root and, two seconds later, starts a DownloadUtil.DownloadTask. The task's
 * callbacks update the message and progress bar and forward each event to the caller's listener.
 */
package com.ds.playweb.ui.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.format.Formatter;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ds.playweb.R;
import com.squareup.picasso.Picasso;

import app.ui.binding.DialogDsCustomyBinding;
import app.util.ColorUtils;
import app.util.DialogHelper;
import app.util.DownloadUtil;
import app.util.FileUtils;
import app.toast.ToastUtils;

import java.io.File;

public class DownloadDialog extends Dialog {
    /**
     * Created by startDownload; stays null until that method's delayed runnable runs.
     */
    private DownloadUtil.DownloadTask downloadTask;
    private TextView titleView;
    private TextView messageView;
    private TextView detailView;
    private ImageView topImage;
    private ImageView bottomImage;
    private NumberProgressBar progressBar;
    private Button primaryButton;
    private Button secondaryButton;
    private View secondaryContainer;
    private View backgroundView;
    private CardView cardView;
    private ViewGroup rootLayout;
    private PrimaryButtonListener primaryListener;
    private SecondaryButtonListener secondaryListener;
    /**
     * Read once in applyState, where it sets both back-key cancelling and cancelling on an outside
     * touch.
     */
    private boolean cancelableFlag;
    private String title;
    private Spannable spannedMessage;
    private String message;
    private String topImageUrl;
    private String bottomImageUrl;
    private String primaryButtonText;
    private boolean messageSpanned;
    private String detailText;
    private String secondaryButtonText;
    /**
     * Zero means no drawable; a non-empty topImageUrl takes precedence over this resource.
     */
    private int topImageRes;
    private boolean secondaryEnabled;
    private boolean messageColorSet;
    private boolean titleColorSet;

    /**
     * A colour resource id, not an ARGB value; it is resolved through DialogHelper or
     * ContextCompat at each use, and applyButtonStyle overwrites it in onCreate.
     */
    private int accentColor;

    private int messageColor;
    private int titleColor;
    private int detailColor;
    private int bottomImageRes;
    /**
     * Selects the button gradient and accent: 1 is green, 2 is yellow, 3 is red, and any other
     * value falls through to blue.
     */
    private int buttonStyle;
    private final Context context;

    /**
     * Uses style 0, which gives the blue gradient and the blue2 accent.
     */
    public DownloadDialog(Context context) {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        this.downloadTask = null;
        this.buttonStyle = 0;
        this.accentColor = 0;
        this.messageColorSet = false;
        this.titleColorSet = false;
        this.secondaryEnabled = false;
        this.topImageRes = 0;
        this.topImageUrl = "";
        this.bottomImageRes = 0;
        this.bottomImageUrl = "";
        this.detailText = "";
        this.detailColor = 0;
        this.messageSpanned = false;
        this.context = context;
        this.buttonStyle = 0;
    }

    public DownloadDialog(Context context, int buttonStyle) {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        this.downloadTask = null;
        this.buttonStyle = 0;
        this.accentColor = 0;
        this.messageColorSet = false;
        this.titleColorSet = false;
        this.secondaryEnabled = false;
        this.topImageRes = 0;
        this.topImageUrl = "";
        this.bottomImageRes = 0;
        this.bottomImageUrl = "";
        this.detailText = "";
        this.detailColor = 0;
        this.messageSpanned = false;
        this.context = context;
        this.buttonStyle = buttonStyle;
    }

    private DialogDsCustomyBinding binding;

    /**
     * Copies the values stored by the setters into the cached views; onCreate calls it after
     * applyButtonStyle, so accentColor already holds a resolved resource id here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void applyState() {
        setCancelable(cancelableFlag);
        setCanceledOnTouchOutside(cancelableFlag);

        // A URL wins over a resource id; if Picasso fails to load the top URL it shows ic_update,
        // while the bottom image has no error fallback.
        if (isPresent(topImage)) {
            if (!topImageUrl.isEmpty()) {
                Picasso.get()
                        .load(topImageUrl)
                        .fit()
                        .error(R.drawable.ic_update)
                        .into(topImage);
            } else if (topImageRes != 0) {
                topImage.setImageResource(topImageRes);
            }
        }
        if (isPresent(bottomImage)) {
            if (!bottomImageUrl.isEmpty()) {
                Picasso.get()
                        .load(bottomImageUrl)
                        .fit()
                        .into(bottomImage);
            } else if (bottomImageRes != 0) {
                bottomImage.setImageResource(bottomImageRes);
            }
        }
        if (isPresent(cardView)) {
            cardView.setCardBackgroundColor(DialogHelper.getColor(context, accentColor));
        }
        if (isPresent(backgroundView)) {
            backgroundView.setBackgroundColor(DialogHelper.getColor(context, accentColor));
        }

        // With a title colour set, the text is shown as-is even if it holds markup; only the
        // uncoloured path checks for HTML.
        if (titleColorSet && isPresent(titleView)) {
            titleView.setText(title);
            titleView.setTextColor(ContextCompat.getColor(context, titleColor));
        } else if (isHtml(title)) {
            setHtmlText(titleView, title);
        } else {
            titleView.setText(title);
        }
        // The detail view is made visible even when detailText is still empty.
        if (isPresent(detailView)) {
            detailView.setVisibility(View.VISIBLE);
            detailView.setText(detailText);
            if (detailColor != 0) {
                detailView.setTextColor(ContextCompat.getColor(context, detailColor));
            }
        }
        // Precedence is explicit colour, then a spanned message, then HTML detection, then plain
        // text.
        if (messageColorSet && isPresent(messageView)) {
            messageView.setText(message);
            messageView.setTextColor(ContextCompat.getColor(context, messageColor));
        } else if (messageSpanned) {
            messageView.setText(spannedMessage);
        } else if (isHtml(message)) {
            setHtmlText(messageView, message);
        } else {
            messageView.setText(message);
        }

        // Pad the shorter button label with spaces so both labels have a similar length
        if (secondaryButtonText != null && primaryButtonText.length() != secondaryButtonText.length()) {
            if (primaryButtonText.length() > secondaryButtonText.length()) {
                int diff = primaryButtonText.length() - secondaryButtonText.length();
                StringBuilder padding = new StringBuilder();

                padding.append(" ");
                for (int i = 0; i < diff; i++) {
                    padding.append(" ");
                }
                secondaryButtonText += padding;
            } else if (secondaryButtonText.length() > primaryButtonText.length()) {
                int diff = secondaryButtonText.length() - primaryButtonText.length();
                StringBuilder padding = new StringBuilder();

                padding.append(" ");
                for (int i = 0; i < diff; i++) {
                    padding.append(" ");
                }
                primaryButtonText += padding;
            }
        }
        if (isPresent(primaryButton)) {
            primaryButton.setText(primaryButtonText);

            // The touch handlers return false, so the click listener set in onCreate still
            // receives the tap.
            primaryButton.setOnFocusChangeListener((v, hasFocus) -> onPrimaryFocusChange(v, hasFocus));
            primaryButton.setOnTouchListener((v, motion) -> onPrimaryTouch(v, motion));
        }
        // Opens both the spacing container and the button before the label and handlers are
        // attached.
        if (secondaryEnabled) {
            showSecondaryButton();
        }
        if (isPresent(secondaryButton) && secondaryEnabled) {
            secondaryButton.setText(secondaryButtonText);
            secondaryButton.setOnFocusChangeListener((v, hasFocus) -> onSecondaryFocusChange(v, hasFocus));
            secondaryButton.setOnTouchListener((v, motion) -> onSecondaryTouch(v, motion));
        }
    }

    private void showSecondaryButton() {
        secondaryContainer.setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before applyState because it fills accentColor; the secondary background is styled
     * only if setSecondaryButton was called before show().
     */
    private void applyButtonStyle() {
        switch (buttonStyle) {
            case 3: {
                primaryButton.setBackground(DialogHelper.getDrawable(context, R.drawable.ds_button_red_grad));
                if (secondaryEnabled) {
                    secondaryButton.setBackground(DialogHelper.getDrawable(context, R.drawable.ds_button_red_grad));
                }
                accentColor = R.color.red;
                break;
            }
            case 2: {
                primaryButton.setBackground(DialogHelper.getDrawable(context, R.drawable.ds_button_yellow_grad));
                if (secondaryEnabled) {
                    secondaryButton.setBackground(DialogHelper.getDrawable(context, R.drawable.ds_button_yellow_grad));
                }
                accentColor = R.color.yellow;
                break;
            }
            case 1: {
                primaryButton.setBackground(DialogHelper.getDrawable(context, R.drawable.ds_button_green_grad));
                if (secondaryEnabled) {
                    secondaryButton.setBackground(DialogHelper.getDrawable(context, R.drawable.ds_button_green_grad));
                }
                accentColor = R.color.green_light;
                break;
            }
            default: {
                primaryButton.setBackground(DialogHelper.getDrawable(context, R.drawable.ds_button_blue_grad));
                if (secondaryEnabled) {
                    secondaryButton.setBackground(DialogHelper.getDrawable(context, R.drawable.ds_button_blue_grad));
                }
                accentColor = R.color.blue2;
                break;
            }
        }
    }

    /**
     * A substring test: any "<h" or "<p", such as "<p>Hola</p>" or "<hr>", counts as HTML.
     */
    private boolean isHtml(String in) {
        return in.contains("<h") || in.contains("<p");
    }

    /**
     * Uses FROM_HTML_MODE_LEGACY on API 24 and later and the one-argument form below that; it
     * returns the same view it was given.
     */
    private TextView setHtmlText(TextView textView, String in) {
        CharSequence text = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(in, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(in);

        textView.setText(text);

        return textView;
    }

    private boolean isPresent(View view) {
        return view != null;
    }

    /**
     * Returning false leaves every key to the dialog's default handling, so Back still follows the
     * cancelable flag.
     */
    private static boolean ignoreKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return false;
    }

    /**
     * A focused button tints the shared colour card with the accent scaled by 0.25 through
     * ColorUtils.scaleColor; losing focus restores the plain accent.
     */
    private void onPrimaryFocusChange(View view, boolean hasFocus) {
        cardView.setBackgroundColor(!hasFocus ? ContextCompat.getColor(context, accentColor) : ColorUtils.scaleColor(ContextCompat.getColor(context, accentColor), 0.25f));
    }

    /**
     * Only ACTION_DOWN applies the scaled colour; move, up and cancel all restore the accent.
     * Returning false does not consume the event.
     */
    private boolean onPrimaryTouch(View view, MotionEvent motion) {
        int color;
        if (motion.getActionMasked() == MotionEvent.ACTION_DOWN) {
            color = ColorUtils.scaleColor(ContextCompat.getColor(context, accentColor), 0.25f);
        } else {
            color = ContextCompat.getColor(context, accentColor);
        }
        cardView.setBackgroundColor(color);

        return false;
    }

    /**
     * The secondary button drives the same cardView as the primary one, so both buttons share one
     * highlight.
     */
    private void onSecondaryFocusChange(View view, boolean hasFocus) {
        cardView.setBackgroundColor(!hasFocus ? ContextCompat.getColor(context, accentColor) : ColorUtils.scaleColor(ContextCompat.getColor(context, accentColor), 0.25f));
    }

    private boolean onSecondaryTouch(View view, MotionEvent motion) {
        int color;
        if (motion.getActionMasked() == MotionEvent.ACTION_DOWN) {
            color = ColorUtils.scaleColor(ContextCompat.getColor(context, accentColor), 0.25f);
        } else {
            color = ContextCompat.getColor(context, accentColor);
        }
        cardView.setBackgroundColor(color);

        return false;
    }

    /**
     * The colour is a resource id; the value is only stored and reaches the view in applyState.
     */
    public DownloadDialog setMessage(String message, int color) {
        messageColorSet = true;
        this.message = message;
        messageColor = color;

        return this;
    }

    public DownloadDialog setTopImageUrl(String url) {
        topImageUrl = url;

        return this;
    }

    /**
     * Writes straight to the view, so it works only after onCreate has cached messageView; the
     * progress callback uses it.
     */
    public void setMessageText(String message) {
        messageView.setText(message);
    }

    /**
     * Also needs onCreate to have run, because progressBar is assigned there.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * The first part runs at once: it clears the text, hides the buttons and colour card, and
     * animates the root to 70% of its height. Example: 1000 px becomes 1000 - 300 = 700. For
     * MATCH_PARENT (-1), -1 * 30 / 100 is 0 in integer division, so the height stays -1.
     */
    public void startDownload(Context context, String nameApk, String url, DownloadUtil.DownloadListener listener) {
        messageView.setText("");
        titleView.setText("Descargando...");
        primaryButton.setVisibility(View.GONE);

        if (secondaryEnabled) {
            secondaryButton.setVisibility(View.GONE);
        }

        cardView.setVisibility(View.GONE);

        TransitionManager.beginDelayedTransition(rootLayout);

        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        params.height = (params.height - (params.height * 30 / 100));
        rootLayout.setLayoutParams(params);

        // Keeps the progress-bar tinting below from resolving a zero resource id.
        if (accentColor == 0) {
            accentColor = R.color.blue2;
        }
        // After a 2000 ms delay, so the shrink transition can play before the progress views
        // appear, the runnable prepares the file and starts the download.
        rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The isLand boolean resource hides the detail line in landscape to save vertical
                // space.
                if (context.getResources().getBoolean(R.bool.isLand)) {
                    detailView.setVisibility(View.GONE);
                }
                // Example: "app" becomes "app.apk", while "app.apk" is kept unchanged.
                String fileName = nameApk;
                if (!fileName.endsWith(".apk")) {
                    fileName = fileName + ".apk";
                }
                String rootDir = FileUtils.getExternalFilesPath(context) + "/";

                File file = new File(rootDir + fileName);

                // Removes any earlier file at the same path so the download starts from an empty
                // file.
                if (file.exists()) {
                    file.delete();
                }

                // Wraps the caller's listener: each event is forwarded first when a listener
                // exists, and then the dialog's own views are updated.
                downloadTask = new DownloadUtil.DownloadTask(false, rootDir + fileName, new DownloadUtil.DownloadListener() {
                    @Override
                    public void onProgress(long totalSize, long downloadedSize, int progress) {
                        if (listener != null) {
                            listener.onProgress(totalSize, downloadedSize, progress);
                        }
                        // The text shows the total size first and the downloaded size second,
                        // inside full-width parentheses.
                        String tamaño = String.format("（%1$s / %2$s）", Formatter.formatFileSize(context, totalSize), Formatter.formatFileSize(context, downloadedSize));
                        setMessageText(tamaño);
                        setProgress(progress);
                    }

                    @Override
                    public void onSuccess(File apkFile) {
                        if (listener != null) {
                            listener.onSuccess(apkFile);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (listener != null) {
                            listener.onError(errorMsg);
                        }
                        // The toast is shown whether or not a caller listener exists.
                        ToastUtils.makeText(context, "Error\n Reinicie la aplicación e Inténtalo nuevamente !", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }
                });

                downloadTask.execute(url);

                // The reached bar and the percentage text use the accent; the unreached bar uses
                // the accent scaled by 1.65.
                if (accentColor != 0) {
                    int color = DialogHelper.getColor(context, accentColor);
                    progressBar.setProgressTextColor(color);
                    progressBar.setProgress(0);
                    progressBar.setReachedBarColor(color);
                    progressBar.setUnreachedBarColor(ColorUtils.scaleColor(color, 1.65f));
                }

                cardView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }
        }, 2000L);
    }

    /**
     * A colour of 0 leaves the detail view's layout text colour untouched.
     */
    public DownloadDialog setDetail(String detail, int color) {
        detailText = detail;
        detailColor = color;

        return this;
    }

    /**
     * Setting a title through this method turns off the HTML rendering path in applyState.
     */
    public DownloadDialog setTitleText(String title, int color) {
        this.title = title;
        titleColorSet = true;
        titleColor = color;

        return this;
    }

    /**
     * Runs once on the first show. Window setup comes first (transparent background, full-screen
     * layout, centred), then the views are cached, then style and state are applied in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogDsCustomyBinding.inflate(getLayoutInflater());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wl.gravity = Gravity.CENTER;
        // Don't dim the content behind the dialog
        wl.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wl);
        setContentView(binding.getRoot());

        rootLayout = binding.dialogRoot;
        topImage = binding.dialogIcon;
        bottomImage = binding.dialogImage;
        titleView = binding.dialogTextMessage;
        detailView = binding.dialogSubtitle;
        messageView = binding.dialogDescription;
        primaryButton = binding.dialogBotton1;
        secondaryButton = binding.dialogBotton2;
        secondaryContainer = binding.dialogSpaceButtons;
        cardView = binding.dialogViewColor;
        backgroundView = binding.dialogViewColorText;
        progressBar = binding.dialogProgress;
        // Clicks go to the stored listeners; with no listener set, a click does nothing and does
        // not dismiss the dialog.
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (primaryListener != null) {
                    primaryListener.onClick(DownloadDialog.this);
                }
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secondaryListener != null) {
                    secondaryListener.onClick(DownloadDialog.this);
                }
            }
        });

        applyButtonStyle();
        applyState();

        primaryButton.setFocusable(true);
        secondaryButton.setFocusable(true);

        // Installed after the content is built; the handler leaves all key handling to the dialog.
        setOnKeyListener((dialog, keyCode, event) -> ignoreKey(dialog, keyCode, event));
    }

    public DownloadDialog setBottomImageUrl(String url) {
        bottomImageUrl = url;

        return this;
    }

    /**
     * The label is also used for length padding, so it must be set whenever a secondary button is
     * set.
     */
    public DownloadDialog setPrimaryButton(String text, PrimaryButtonListener listener) {
        primaryButtonText = text;
        primaryListener = listener;

        return this;
    }

    /**
     * The secondaryEnabled flag set here controls the secondary button's visibility, styling,
     * touch tinting and hiding in startDownload.
     */
    public DownloadDialog setSecondaryButton(String text, SecondaryButtonListener listener) {
        secondaryButtonText = text;
        secondaryListener = listener;
        secondaryEnabled = true;

        return this;
    }

    /**
     * Only stored; applyState applies the flag to both setCancelable and
     * setCanceledOnTouchOutside.
     */
    public DownloadDialog setDismissable(Boolean cancelable) {
        cancelableFlag = cancelable;

        return this;
    }

    /**
     * Handlers receive the dialog itself, so a click can call startDownload or dismiss it
     * directly.
     */
    public interface PrimaryButtonListener {
        void onClick(DownloadDialog downloadDialog);
    }

    public interface SecondaryButtonListener {
        void onClick(DownloadDialog downloadDialog);
    }
}
