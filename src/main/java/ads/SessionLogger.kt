/*
 * Holds an untyped client, and logSession passes one session through it under the event name
 * FIREBASE_APPQUALITY_SESSION with a json tag.
 */
package ads

import U0.g_2
import sessions.AddScannedImageContinuation
import sessions.LoadAdContinuation

class SessionLogger(
) {
    /**
     * Must be set before logSession runs, because a null value makes the cast there throw.
     */
    var client: Any? = null

	fun logSession(session: AddScannedImageContinuation) {
		((client as O5.b_2<*>).get() as i4.g_2).a("FIREBASE_APPQUALITY_SESSION",
			i4.b_2("json"),
			LoadAdContinuation(this)
		).b(i4.a_2(
			session,
			i4.d_2.DEFAULT
		), g_2())
	}
}
