/*
 * Shows a web page in a WebView under a toolbar, with the URL and title taken from the launching
 * intent's extras. A missing title falls back to the terms-and-conditions string and a missing URL
 * to Global.encodedServiceUrl. The toolbar's up arrow acts as back.
 */
package com.ds.playweb.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ds.playweb.R;
import com.ds.playweb.config.Global;

import java.util.Objects;

public class WebActivity extends AppCompatActivity {
    /**
     * Extra names that callers put in the launching intent. readIntentExtras reads both, and
     * either may be absent.
     */
    public static String URL_KEY = "dataUrl";
    public static String TITLE_KEY = "dataTitle";
    private String url = null;
    private String title = null;

    private void readIntentExtras() {
        url = getIntent().getStringExtra(URL_KEY);
        title = getIntent().getStringExtra(TITLE_KEY);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        readIntentExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (title==null) {
            title = getResources().getString(R.string.terms_and_conditions);
        }
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // requireNonNull throws if there is no action bar; the setSupportActionBar call just
        // before installs the toolbar as one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        WebView webView = (WebView) findViewById(R.id.web_view);
        if (url==null) {
            url = Global.encodedServiceUrl;
        }
        webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
