package com.dranovel.docscanner.ui.workbench

/**
 * The workbench's tool panels. WorkbenchFragment.toolStateId maps them to the MotionLayout states
 * by ordinal, so the order of the entries is part of that mapping.
 */
enum class WorkbenchTool {
    Filter,
    Adjustment,
    Crop,
}
