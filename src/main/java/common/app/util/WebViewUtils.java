/*
 * Returns the given WebView's settings, for callers to configure.
 */
package common.app.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtils {

    public static WebSettings getWebSettings(WebView webView) {
        return webView.getSettings();
    }
}
