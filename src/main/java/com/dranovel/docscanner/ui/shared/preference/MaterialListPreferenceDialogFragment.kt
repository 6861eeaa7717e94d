/*
 * Shows any plain ListPreference as a Material single-choice alert dialog. onCreate copies the
 * title, message, negative button text, entries, values and current index from the preference,
 * found through the target fragment by key, or restores them from the saved bundle after
 * recreation. onSaveInstanceState writes them back so that the dialog can be rebuilt without the
 * preference. onCreateDialog builds the dialog from these fields, and choice clicks go to a
 * ChoiceClickListener that is given this fragment.
 */
package com.dranovel.docscanner.ui.shared.preference

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.preference.DialogPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dialogs.ButtonClickListener
import prefs.ChoiceClickListener

class MaterialListPreferenceDialogFragment : DialogFragment() {

    lateinit var key: String
    private var title: CharSequence? = null
    private var negativeText: CharSequence? = null
    private var message: CharSequence? = null
    /**
     * Position of the current value; -1 when the value matches no entry.
     */
    private var index = 0
    private lateinit var entries: Array<CharSequence>
    lateinit var entryValues: Array<CharSequence>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // MaterialPreferenceFragment sets this argument; the !! throws if it is absent.
        key = requireArguments().getString(ARG_KEY)!!

        if (savedInstanceState == null) {
            // These hard casts throw if the target is not a preference host or if the key does not
            // name a ListPreference.
            val preference = (targetFragment as DialogPreference.TargetFragment)
                .findPreference<Preference>(key)!! as ListPreference
            title = preference.dialogTitle
            negativeText = preference.negativeButtonText
            message = preference.dialogMessage
            entries = preference.entries
            entryValues = preference.entryValues

            index = preference.findIndexOfValue(preference.value)
        } else {
            title =
                savedInstanceState.getCharSequence(SAVED_DIALOG_TITLE)
            negativeText =
                savedInstanceState.getCharSequence(SAVED_NEGATIVE_TEXT)
            message = savedInstanceState.getCharSequence(SAVED_DIALOG_MESSAGE)
            // The -1 default leaves no item checked when the key is absent.
            index = savedInstanceState.getInt(SAVED_INDEX, -1)
            // Falling back to empty arrays keeps both lateinit fields set, so onCreateDialog can
            // run.
            entries =
                savedInstanceState.getCharSequenceArray(SAVED_ENTRIES)
                    ?: arrayOf()
            entryValues =
                savedInstanceState.getCharSequenceArray(SAVED_ENTRY_VALUES)
                    ?: arrayOf()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(negativeText, ButtonClickListener())
            .setSingleChoiceItems(entries, index, ChoiceClickListener(this))
        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(SAVED_DIALOG_TITLE, title)
        outState.putCharSequence(SAVED_NEGATIVE_TEXT, negativeText)
        outState.putCharSequence(SAVED_DIALOG_MESSAGE, message)
        outState.putInt(SAVED_INDEX, index)
        outState.putCharSequenceArray(SAVED_ENTRIES, entries)
        outState.putCharSequenceArray(SAVED_ENTRY_VALUES, entryValues)
    }

    companion object {
        private const val ARG_KEY = "key"

        private const val SAVED_DIALOG_TITLE =
            "MaterialListPreferenceDialogFragment.dialogTitle"
        private const val SAVED_NEGATIVE_TEXT =
            "MaterialListPreferenceDialogFragment.negativeText"
        private const val SAVED_DIALOG_MESSAGE =
            "MaterialListPreferenceDialogFragment.dialogMessage"
        private const val SAVED_INDEX = "MaterialListPreferenceDialogFragment.index"
        private const val SAVED_ENTRIES = "MaterialListPreferenceDialogFragment.entries"
        private const val SAVED_ENTRY_VALUES = "MaterialListPreferenceDialogFragment.entryValues"
    }
}
