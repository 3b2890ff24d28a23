/*
 * Every screen here reads its one input from the EXTRA_TEXT extra that RouteUtil sets. The empty
 * subclasses differ only in class, and Web extends BaseActivity directly instead of reusing the
 * text view.
 */
package com.hn.dinggou.module.route;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.hn.dinggou.base.BaseActivity;

/**
 * The screens RouteUtil opens. Each shows its name and what it was opened with; the web page loads
 * its address in a WebView.
 */
public class RouteActivity extends BaseActivity {
    /**
     * Intent extra key shared with RouteUtil.start.
     */
    public static final String EXTRA_TEXT = "text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // A missing extra is null, which string concatenation writes as the word null, as when
        // FollowOrderCenter is opened.
        textView.setText(getTitle() + "\n" + getIntent().getStringExtra(EXTRA_TEXT));
        setContentView(textView);
    }

    public static class Market extends RouteActivity {
    }

    public static class MainSns extends RouteActivity {
    }

    public static class FollowOrderCenter extends RouteActivity {
    }

    public static class FollowOrderUser extends RouteActivity {
    }

    public static class Web extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            WebView webView = new WebView(this);
            setContentView(webView);
            // The extra set by toWebViewActivity is the address loaded here.
            webView.loadUrl(getIntent().getStringExtra(EXTRA_TEXT));
        }
    }
}
