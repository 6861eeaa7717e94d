/*
 * Presents the default page sizes as a single-choice list and stores the chosen size in the scan
 * settings. An Epoxy controller builds one option per entry of PageSizes.defaultSizes and marks
 * the one equal to the stored setting. Tapping an option saves its size and closes the dialog.
 * After the list is bound, it scrolls so the stored size sits near the vertical middle.
 */
package com.dranovel.docscanner.ui.settings

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.ScanSettingsStore
import app.epoxy.doAfterModelBuild
import app.pagesize.PageSizes
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentCustomListPreferenceDialogBinding
import com.dranovel.docscanner.ui.shared.BaseAppDialogFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.shared.preference.customListPreferenceOption
import views.ScrollViewHelper
import org.koin.android.ext.android.inject

class DefaultPageSizePreferenceDialogFragment : BaseAppDialogFragment<FragmentCustomListPreferenceDialogBinding>(
    FragmentCustomListPreferenceDialogBinding::inflate,
    false,
) {
    private val scanSettingsStore: ScanSettingsStore by inject()

    /**
     * The selected flag is read from the store at model build time. No rebuild is needed, because
     * a click dismisses the dialog.
     */
    private val controller: MavericksEpoxyController by lazy {
        MavericksEpoxyController {
            PageSizes.defaultSizes.value.forEachIndexed { idx, entry ->
                customListPreferenceOption {
                    id(idx)
                    text(getString(entry.title))
                    description(null)
                    selected(scanSettingsStore.pageSizeSetting.get() == entry.size)
                    onClick { _ ->
                        scanSettingsStore.pageSizeSetting.saveValue(entry.size)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to full width while its height follows the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.summaryText.setText(R.string.defaultPageSize_title)

        if (Build.VERSION.SDK_INT >= 23) {
            ScrollViewHelper.configure(binding!!.scrollView)
        }

        binding!!.recyclerList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setControllerAndBuildModels(controller)
        }

        // Initial scroll position
        val initialValue = scanSettingsStore.pageSizeSetting.get()
        // indexOfFirst gives -1 when the stored size is not among the defaults, which skips the
        // scroll.
        val initialPosition = PageSizes.defaultSizes.value.indexOfFirst { it.size == initialValue }
        if (initialPosition >= 0) {
            with(binding!!.recyclerList) {
                val linearLayoutManager = layoutManager as LinearLayoutManager
                // Waits until models are built so the row exists. An offset of half the list
                // height puts the selected row's top at the middle, for example 300 px for a 600
                // px list.
                controller.doAfterModelBuild {
                    linearLayoutManager.scrollToPositionWithOffset(initialPosition, height / 2)
                }
            }
        }

        // Closes without saving, leaving the stored size unchanged.
        binding!!.actionButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
