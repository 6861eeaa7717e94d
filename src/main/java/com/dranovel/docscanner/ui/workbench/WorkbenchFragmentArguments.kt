package com.dranovel.docscanner.ui.workbench

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import kotlinx.parcelize.Parcelize

/**
 * Only the workbench screen's arguments (the fields of WorkbenchFragment.kt's Arguments), so the
 * camera and the picker can navigate to it while WorkbenchFragment.kt is not yet in the build.
 * The fuller WorkbenchFragment.kt replaces this file when it comes in.
 */
class WorkbenchFragment : Fragment() {
    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
        val workbenchId: String,
        val fromGallery: Boolean,
        val initialActiveItemId: Long?
    ) : Parcelable
}
