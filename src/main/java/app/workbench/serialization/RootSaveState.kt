/*
 * Top-level serializable snapshot pairing a state id with saved workbenches.
 */
package app.workbench.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed SerialName keeps the encoded type name the same even if this class moves package.
 */
@Serializable
@SerialName("com.dranovel.docscanner.platform.workbench.serialization.RootSaveState")
data class RootSaveState(
    val stateId: String,
    val workbenches: List<WorkbenchSaveState>,
)
