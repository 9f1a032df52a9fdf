/*
 * Builds a WebView in code to fill the whole screen, turns on JavaScript for the page, and loads
 * the URL from the "url" extra.
 */
package com.ds.playweb.ui.activities;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows an "embed" source: the page at the "url" extra. */
public class EmbedActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
