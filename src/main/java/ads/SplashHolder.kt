/*
 * Wraps an untyped handler that both setters cast to MBSplashHandler before attaching a load or
 * show listener.
 */
package ads

import com.mbridge.msdk.out.MBSplashHandler
import splash.SplashAdListener

class SplashHolder {
  /**
   * While this is null, both setters do nothing; a value of another type makes them throw
   * ClassCastException.
   */
  var handler: Any? = null
    
    fun setLoadListener(listener: SplashAdListener) {
        (handler as MBSplashHandler?)?.setSplashLoadListener(listener)
    }

    fun setShowListener(listener: SplashAdListener) {
        (handler as MBSplashHandler?)?.setSplashShowListener(listener)
    }
}
