/*
 * Node view that reports whether it is enabled and attached.
 */
package key

import node.BaseNode

interface KeyInputScope : BaseNode {
    val isEnabled: Boolean
    val isAttached: Boolean
}
