/*
 * Shows the stored settings and writes each change straight back to Preferences. resetSettings
 * writes the default values, and the getters return 0 or false until a key has been written.
 * onCreate sets each switch from its stored value before it attaches the listeners, so those first
 * setChecked calls do not write anything. The cache size and its clearing both use walk, and
 * showValues is called again after each change so the numbers on screen match what is stored.
 */
package com.ds.playweb.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Formatter;

import androidx.appcompat.app.AppCompatActivity;

import com.ds.playweb.R;

import java.io.File;

import app.colorpicker.ColorPickerView;
import app.config.AppConstants;
import app.prefs.Preferences;
import app.ui.binding.SettingsActivityBinding;

/**
 * Settings: poster columns of the Movies and Series tabs, cache, contact and privacy pages, the
 * colours of the sources dialog, the plug-in check, notifications and the app version.
 */
public class SettingsActivity extends AppCompatActivity {
    /** No code reads these two colours or the notification switch yet; they are only stored. */
    public static final String SOURCE_BACKGROUND_COLOR = "SOURCE_BACKGROUND_COLOR";
    public static final String SOURCE_TEXT_COLOR = "SOURCE_TEXT_COLOR";
    public static final String NOTIFICATIONS = "NOTIFICATIONS";
    /** SourcesActivity skips the plug-in check while this is true. */
    public static final String SKIP_PLUG_CHECK = "5sa92fdf";
    private SettingsActivityBinding binding;
    private Preferences prefs;

    /**
     * Defaults: 3 poster columns, a black source background with white text, the plug-in check on
     * (skip flag false) and notifications on.
     */
    public static void resetSettings(Context context) {
        Preferences prefs = new Preferences(context);
        prefs.putInt("SIZE_POSTERS", 3);
        prefs.putInt(SOURCE_BACKGROUND_COLOR, Color.BLACK);
        prefs.putInt(SOURCE_TEXT_COLOR, Color.WHITE);
        prefs.put(SKIP_PLUG_CHECK, false);
        prefs.put(NOTIFICATIONS, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // prefs must be set before showValues, which reads from it.
        prefs = new Preferences(this);
        showValues();
        // The switch shows whether the check is on, which is the opposite of the stored skip flag.
        // Its listener below stores the opposite back.
        binding.switchButtonCheckPlug.setChecked(!prefs.getBoolean(SKIP_PLUG_CHECK));
        binding.switchButtonNotification.setChecked(prefs.getBoolean(NOTIFICATIONS));
        binding.textViewVersion.setText(getString(R.string.settings_version, getVersion()));

        binding.aSeSizePostersAdd.setOnClickListener(v -> changePosters(1));
        binding.aSeSizePostersDecrease.setOnClickListener(v -> changePosters(-1));
        binding.linearLayoutCleaCache.setOnClickListener(v -> {
            // Deletes the cache contents, then showValues works out the size again, which reads 0
            // B once every file has been removed.
            walk(getCacheDir(), true);
            showValues();
        });
        // The contact URL comes from the stored string under this key. An absent key gives an
        // empty URL.
        binding.linearLayoutContactUs.setOnClickListener(v -> openWeb(prefs.getString("65632tDL"), getString(R.string.settings_contact)));
        binding.linearLayoutPolicyPrivacy.setOnClickListener(v -> openWeb(AppConstants.getPrivacyUrl(this), getString(R.string.settings_privacy)));
        binding.relativeLayoutDialogSourceBackgroundColorPicker.setOnClickListener(v -> pickColor(SOURCE_BACKGROUND_COLOR));
        binding.relativeLayoutDialogSourceTextColorPicker.setOnClickListener(v -> pickColor(SOURCE_TEXT_COLOR));
        binding.switchButtonCheckPlug.setOnCheckedChangeListener((button, checked) -> prefs.put(SKIP_PLUG_CHECK, !checked));
        binding.switchButtonNotification.setOnCheckedChangeListener((button, checked) -> prefs.put(NOTIFICATIONS, checked));
    }

    private void showValues() {
        // SIZE_POSTERS reads 0 until resetSettings or a change has stored it.
        binding.aSeSizePosters.setText(String.valueOf(prefs.getInt("SIZE_POSTERS")));
        // formatShortFileSize turns the byte count into a short label, for example about 1.5 kB
        // for 1536 bytes.
        binding.textViewCacheValue.setText(Formatter.formatShortFileSize(this, walk(getCacheDir(), false)));
    }

    /** Portrait grids of 2 to 5 columns. */
    private void changePosters(int step) {
        // Example: at 5, adding 1 gives 6, which is clamped to 5. An unset 0 minus 1 gives -1,
        // which is clamped to 2.
        prefs.putInt("SIZE_POSTERS", Math.max(2, Math.min(5, prefs.getInt("SIZE_POSTERS") + step)));
        showValues();
    }

    /** The colour is stored when the finger lifts, and the dialog closes. */
    private void pickColor(String key) {
        ColorPickerView picker = new ColorPickerView(this);
        // show returns the dialog, so the listener can close it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(picker).show();
        picker.addListener((color, fromUser, shouldPropagate) -> {
            if (fromUser && shouldPropagate) {
                prefs.putInt(key, color);
                dialog.dismiss();
            }
        });
    }

    private void openWeb(String url, String title) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra(WebActivity.URL_KEY, url);
        intent.putExtra(WebActivity.TITLE_KEY, title);
        startActivity(intent);
    }

    private String getVersion() {
        try {
            // Any failure, for example NameNotFoundException, gives an empty version string.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Bytes of the files under dir; with delete, the files are removed as well. */
    private static long walk(File dir, boolean delete) {
        long size = 0;
        // listFiles returns null when dir is not a directory or cannot be read, and that counts as
        // 0 bytes.
        File[] files = dir.listFiles();
        if (files != null) for (File file : files) {
            size += file.isDirectory() ? walk(file, delete) : file.length();
            // The recursive call deletes a directory's children before the directory itself,
            // because File.delete removes only empty directories. A file that fails to delete is
            // still counted in the size.
            if (delete) file.delete();
        }
        return size;
    }
}
