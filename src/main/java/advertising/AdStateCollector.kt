/*
 * Mirrors each premium-access value into the manager, then has the manager update its load job.
 */
package advertising

import httpcall.collectFlow

class AdStateCollector(
    private val manager: NativeAdManagerNew
) {

    suspend fun run() {
        manager.premiumAccessUseCase.execute().collectFlow {
            manager.premiumAccessGranted = it
            manager.updateLoadJob()
        }
    }
}
