/*
 * Runnable that carries its own arguments and branches on kind: kind 0 evaluates a script string
 * in a WebView, and any other kind runs the payload Runnable only if the owner executor's guard
 * allows the task token.
 */
package app.tracking;

import android.webkit.WebView;

import scheduling.GuardedExecutor;
import scheduling.TaskToken;

public final class DispatchTask implements Runnable {
    public final Object owner;
    public final Object target;
    public final Object payload;
    public final int kind;

    public DispatchTask(Object owner, Object target, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                OmidBridge.evaluateScript((WebView) target, (String) payload);
                break;
            default:
                // When the guard refuses the token, the payload is dropped without running.
                if (((GuardedExecutor) owner).guard.allows((TaskToken) target)) {
                    ((Runnable) payload).run();
                    break;
                }
                break;
        }
    }
}
