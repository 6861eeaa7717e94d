/*
 * Builds a JavaScript call to omidBridge.<methodName>(args) and runs it in a WebView, posting it
 * to the view's handler when the caller is on another thread.
 */
package app.foreground;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

public final class OmidBridge {
    public static final OmidBridge INSTANCE = new OmidBridge();

    public final void callOmidMethod(WebView webView, String methodName, Object... args) {
        // A null WebView turns the whole call into a no-op.
        if (webView == null) return;

        StringBuilder script = new StringBuilder(128);
        script.append("if(window.omidBridge!==undefined){");
        script.append("omidBridge.").append(methodName).append("(");

        if (args.length > 0) {
            for (Object arg : args) {
                if (arg == null) {
                    script.append("null");
                } else if (arg instanceof String) {
                    String strArg = (String) arg;
                    // A string that starts with { is inserted as raw text, and any other string is
                    // wrapped in double quotes; null writes null and other objects are appended
                    // through their string form.
                    if (!strArg.startsWith("{")) {
                        script.append('"').append(strArg).append('"');
                    } else {
                        script.append(strArg);
                    }
                } else {
                    script.append(arg);
                }
                // Example: setState with "backgrounded" and 5 builds
                // if(window.omidBridge!==undefined){omidBridge.setState("backgrounded",5)}.
                script.append(",");
            }
            // remove trailing comma
            script.setLength(script.length() - 1);
        }

        script.append(")}");

        String jsCode = script.toString();

        Handler handler = webView.getHandler();
        // Runs inline when the view has no handler or the caller is already on its looper;
        // otherwise a ScriptTask posts it.
        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            runScript(webView, jsCode);
        } else {
            handler.post(new ScriptTask(this, webView, jsCode));
        }
    }

    /**
     * Skips a null view and a null or empty script.
     */
    public static void runScript(WebView webView, String script) {
        if (webView != null && !TextUtils.isEmpty(script)) {
            try {
                // When evaluateJavascript throws IllegalStateException, the same script is loaded
                // as a javascript: URL instead.
                webView.evaluateJavascript(script, null);
            } catch (IllegalStateException ignored) {
                // Fallback
                webView.loadUrl("javascript: " + script);
            }
        }
    }
}
