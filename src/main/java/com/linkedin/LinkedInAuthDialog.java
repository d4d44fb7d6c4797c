package com.linkedin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;

/**
 * The LinkedIn sign-in page in a dialog. When LinkedIn sends the browser on to the app's callback
 * address, the dialog hands that address to the OnVerifyListener (onLoadedURI) and closes; when
 * the user closes it first, the OnLoadCancelDialogLinkedInListioner hears of it.
 */
public class LinkedInAuthDialog extends Dialog {

    public LinkedInAuthDialog(Context context, String authorizationUrl, final OnVerifyListener onVerifyListener,
                              final OnLoadCancelDialogLinkedInListioner onCancelListener) {
        super(context);
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A prefix match, so the query, with the oauth_verifier, comes along in the URI
                // handed on. Returning true keeps the WebView from loading the app's own scheme.
                if (url.startsWith(APIContants.OAUTH_CALLBACK_URL)) {
                    if (onVerifyListener != null) {
                        onVerifyListener.onLoadedURI(Uri.parse(url));
                    }
                    // Dismissing, unlike cancelling, does not call the cancel listener, so a
                    // finished sign-in is not also reported as cancelled.
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        setContentView(webView);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Called without a null check, so onCancelListener must not be null when the user
                // can back out.
                onCancelListener.onCancel();
            }
        });
        webView.loadUrl(authorizationUrl);
    }

    public interface OnVerifyListener {
        void onVerify(String verifier, LinkedInRequestToken liToken);

        void onVerify(String verifier);

        void onLoadedURI(Uri uri);
    }

    public interface OnLoadCancelDialogLinkedInListioner {
        void onCancel();
    }
}
