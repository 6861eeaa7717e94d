/*
 * ErrorCallback whose onError throws NullPointerException via throw null for every error passed
 * in.
 */
package direct;

import callback.ErrorCallback;
import callback.ErrorEvent;

public final class NullCallback implements ErrorCallback {

   public static final NullCallback INSTANCE = new NullCallback();

   @Override
   public final void onError(ErrorEvent error) {
      throw null;
   }
}
