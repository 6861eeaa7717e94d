/*
 * Sends calls from native code into a page's JavaScript bridge object. callMethod turns a method
 * name and its arguments into a script that does nothing when window.omidBridge is undefined. The
 * script is evaluated on the WebView's handler thread, through a posted DispatchTask when called
 * from another thread.
 */
package app.tracking;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

public final class OmidBridge {
    public static final OmidBridge INSTANCE = new OmidBridge();

    public static void evaluateScript(WebView webView, String script) {
        // Null views and null or empty scripts are ignored.
        if (webView != null && !TextUtils.isEmpty(script)) {
            try {
                webView.evaluateJavascript(script, null);
            } catch (IllegalStateException unused) {
                webView.loadUrl("javascript: " + script);
            }
        }
    }

    public final void callMethod(WebView webView, String method, Object... args) {
        if (webView != null) {
            StringBuilder sb = new StringBuilder(128);
            sb.append("if(window.omidBridge!==undefined){omidBridge.");
            sb.append(method);
            sb.append("(");
            if (args.length > 0) {
                int length = args.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    Object arg = args[i];
                    // Arguments are formatted by type: null becomes the literal null, a string
                    // starting with '{' is inserted as-is, other strings are double-quoted, and
                    // anything else uses its toString. E.g. ("setState", "foregrounded", 3) gives
                    // if(window.omidBridge!==undefined){omidBridge.setState("foregrounded",3)}.
                    if (arg == null) {
                        sb.append("null");
                    } else if (arg instanceof String) {
                        String text = arg.toString();
                        if (!text.startsWith("{")) {
                            sb.append('\"');
                            sb.append(text);
                            sb.append('\"');
                        } else {
                            sb.append(text);
                        }
                    } else {
                        sb.append(arg);
                    }
                    sb.append(",");
                    i++;
                }
                // Drops the comma appended after the last argument.
                sb.setLength(sb.length() - 1);
            }
            sb.append(")}");
            String script = sb.toString();

            // Run on the WebView's own thread when called from elsewhere
            Handler handler = webView.getHandler();
            // With no handler, which getHandler reports for a view not attached to a window, the
            // script is evaluated at once on the current thread.
            if (handler != null && Looper.myLooper() != handler.getLooper()) {
                handler.post(new DispatchTask(this, webView, script, 0));
            } else {
                evaluateScript(webView, script);
            }
        }
    }
}
