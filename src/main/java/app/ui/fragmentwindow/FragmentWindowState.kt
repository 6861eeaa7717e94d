/*
 * Either one fixed SystemBarsConfig or a stateFlow the controller collects, applying each emitted
 * config.
 */
package app.ui.fragmentwindow

import Xb.f0_2

sealed class FragmentWindowState {
    data class Value(
        val value: SystemBarsConfig,
    ) : FragmentWindowState()

    data class Flow(
        val stateFlow: f0_2<SystemBarsConfig?>,
    ) : FragmentWindowState()
}
