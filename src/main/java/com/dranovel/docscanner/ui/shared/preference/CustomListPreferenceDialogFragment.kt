/*
 * Shows a CustomListPreference as a full-width dialog whose rows carry an entry, an optional
 * description and a selected mark, all built by an Epoxy controller. onCreate copies the title,
 * entries, values, descriptions and current index from the preference, found through the target
 * fragment by key, or restores them from the saved bundle after recreation. onSaveInstanceState
 * writes the same fields back. Tapping a row runs the preference's change listener, stores the
 * value if it is accepted, and dismisses. The action button dismisses without changing anything.
 */
package com.dranovel.docscanner.ui.shared.preference

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.preference.DialogPreference
import androidx.preference.Preference
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranovel.docscanner.databinding.FragmentCustomListPreferenceDialogBinding
import com.dranovel.docscanner.ui.shared.BaseAppDialogFragment
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import views.ScrollViewHelper

class CustomListPreferenceDialogFragment :
    BaseAppDialogFragment<FragmentCustomListPreferenceDialogBinding>(
        FragmentCustomListPreferenceDialogBinding::inflate,
        false
    ) {
    private lateinit var key: String
    private var title: CharSequence? = null
    /**
     * Position of the current value in entries; -1 when the value matches no entry, in which case
     * no row shows as selected.
     */
    private var index = 0
    private lateinit var entries: Array<CharSequence>
    private lateinit var entryValues: Array<CharSequence>
    private var entryDescriptions: Array<CharSequence>? = null

    /**
     * Created lazily on first use in onViewCreated, which comes after onCreate has filled the
     * lateinit fields its model builder reads.
     */
    private val controller by lazy {
        MavericksEpoxyController {
            entries.forEachIndexed { position, entry ->
                customListPreferenceOption {
                    // The position serves as the model id, so ids are unique and stay stable while
                    // the entries stay the same.
                    id(position)
                    selected(position == index)
                    text(entry)
                    // getOrNull gives no description when the descriptions array is missing or
                    // shorter than entries.
                    description(entryDescriptions?.getOrNull(position)?.toString())
                    onClick { _ ->
                        // Apply the chosen value to the preference, then close
                        val value = entryValues[position].toString()
                        // The preference is looked up again at click time because no reference to
                        // it is kept, and after recreation the fields come from the bundle; if no
                        // matching preference is found, nothing is stored but the dialog still
                        // closes.
                        val preference = (targetFragment as? DialogPreference.TargetFragment)
                            ?.findPreference<Preference>(key) as? CustomListPreference
                        // A listener that returns false vetoes the new value, and the dialog
                        // closes anyway.
                        if (preference != null && preference.callChangeListener(value)) {
                            preference.value = value
                        }
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // MaterialPreferenceFragment sets this argument; the !! throws if it is missing.
        key = requireArguments().getString(ARG_KEY)!!

        // On first creation the preference is the source of the fields; after recreation the
        // bundle is, so the target fragment is not queried then.
        if (savedInstanceState == null) {
            // These hard casts throw if the target is not a preference host or if the key names a
            // preference of a different type.
            val preference = (targetFragment as DialogPreference.TargetFragment)
                .findPreference<Preference>(key)!! as CustomListPreference
            title = preference.dialogTitle
            entries = preference.entries
            entryValues = preference.entryValues
            entryDescriptions = preference.entryDescriptions

            index = preference.findIndexOfValue(preference.value)
        } else {
            title = savedInstanceState.getCharSequence(SAVED_DIALOG_TITLE)
            // The -1 default leaves no row selected when the key is absent.
            index = savedInstanceState.getInt(SAVED_INDEX, -1)
            // Falling back to an empty array keeps the lateinit field set, which gives an empty
            // list.
            entries =
                savedInstanceState.getCharSequenceArray(SAVED_ENTRIES)
                    ?: arrayOf()
            entryValues =
                savedInstanceState.getCharSequenceArray(SAVED_ENTRY_VALUES)
                    ?: arrayOf()
            entryDescriptions =
                savedInstanceState.getCharSequenceArray(SAVED_ENTRY_DESCRIPTIONS)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(SAVED_DIALOG_TITLE, title)
        outState.putInt(SAVED_INDEX, index)
        outState.putCharSequenceArray(SAVED_ENTRIES, entries)
        outState.putCharSequenceArray(SAVED_ENTRY_VALUES, entryValues)
        outState.putCharSequenceArray(SAVED_ENTRY_DESCRIPTIONS, entryDescriptions)
    }

    override fun onStart() {
        super.onStart()
        // Returns early when there is no dialog; otherwise the window spans the screen width and
        // its height follows the content.
        val dialog = dialog ?: return
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null title shows as empty text.
        binding!!.summaryText.text = title ?: ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ScrollViewHelper.configure(binding!!.scrollView)
        }

        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerList.layoutManager = layoutManager
        binding!!.recyclerList.setControllerAndBuildModels(controller)

        // Closes without touching the preference; allowing state loss means a tap after the state
        // has been saved does not throw.
        binding!!.actionButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val ARG_KEY = "key"

        private const val SAVED_DIALOG_TITLE = "CustomListPreferenceDialogFragment.dialogTitle"
        private const val SAVED_INDEX = "CustomListPreferenceDialogFragment.index"
        private const val SAVED_ENTRIES = "CustomListPreferenceDialogFragment.entries"
        private const val SAVED_ENTRY_VALUES = "CustomListPreferenceDialogFragment.entryValues"
        private const val SAVED_ENTRY_DESCRIPTIONS =
            "CustomListPreferenceDialogFragment.entryDescriptions"
    }
}
