/*
 * Part of the small working replacement for the FinestWebView library (not served): the in-app
 * browser that FinestWebView.Builder.show(url) opens. Its views are built in code, so it brings no
 * resources of its own: a Toolbar with a close icon, a thin progress bar and a WebView.
 */
package com.thefinestartist.finestwebview;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class FinestWebViewActivity extends AppCompatActivity {

    Toolbar toolbar;
    ProgressBar progressBar;
    WebView webView;
    private boolean updateTitleFromHtml;
    private boolean backPressToClose;
    private int[] animations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        updateTitleFromHtml = extras.getBoolean(FinestWebView.EXTRA_UPDATE_TITLE, false);
        backPressToClose = extras.getBoolean(FinestWebView.EXTRA_BACK_PRESS_TO_CLOSE, false);
        animations = extras.getIntArray(FinestWebView.EXTRA_ANIMATIONS);
        int titleColor = extras.getInt(FinestWebView.EXTRA_TITLE_COLOR, Color.BLACK);
        int iconColor = extras.getInt(FinestWebView.EXTRA_ICON_DEFAULT_COLOR, titleColor);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        toolbar = new Toolbar(this);
        toolbar.setBackgroundColor(extras.getInt(FinestWebView.EXTRA_TOOLBAR_COLOR, Color.WHITE));
        toolbar.setTitleTextColor(titleColor);
        String title = extras.getString(FinestWebView.EXTRA_TITLE_DEFAULT);
        toolbar.setTitle(title != null ? title : "");
        Drawable close = DrawableCompat.wrap(getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel).mutate());
        DrawableCompat.setTintList(close, new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_enabled}, {}},
                new int[]{extras.getInt(FinestWebView.EXTRA_ICON_PRESSED_COLOR, iconColor),
                        extras.getInt(FinestWebView.EXTRA_ICON_DISABLED_COLOR, iconColor), iconColor}));
        toolbar.setNavigationIcon(close);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setIndeterminate(false);
        progressBar.setProgressDrawable(new ClipDrawable(new ColorDrawable(
                extras.getInt(FinestWebView.EXTRA_PROGRESS_COLOR, Color.BLUE)), Gravity.START, ClipDrawable.HORIZONTAL));
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                extras.getInt(FinestWebView.EXTRA_PROGRESS_HEIGHT, 4)));

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this browser rather than handing off to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (updateTitleFromHtml && pageTitle != null && !pageTitle.isEmpty()) {
                    toolbar.setTitle(pageTitle);
                }
            }
        });
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        setContentView(root);
        String url = extras.getString(FinestWebView.EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (!backPressToClose && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (animations != null) {
            overridePendingTransition(animations[2], animations[3]);
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
