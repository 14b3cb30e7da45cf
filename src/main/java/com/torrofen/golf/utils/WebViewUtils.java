/*
 * Turns on zoom support for the WebView and loads an HTML string as UTF-8 text/html.
 */
package com.torrofen.golf.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 *
 * 显示html
 */

public class WebViewUtils {
    public static void  loadHtml(String html, WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        // The null base URL and null history URL mean the HTML is loaded with no page origin of
        // its own.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8",null);
    }

}
