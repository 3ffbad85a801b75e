package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Page-loading events of a JLWebView, handed on from its WebViewClient and WebChromeClient.
 * Each page overrides the events it reacts to; an HTTP error response reaches
 * onReceivedHttpError, which by default hands it on under its other name shouldInterceptRequest.
 */
public interface WebLoadingListener {
    default void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    default void onPageFinished(WebView view, String url) {
    }

    default void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    default void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        shouldInterceptRequest(view, request, errorResponse);
    }

    default void shouldInterceptRequest(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    default void onProgressChanged(WebView view, int newProgress) {
    }
}
