package prefs

import android.content.DialogInterface
import androidx.preference.DialogPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.dranovel.docscanner.ui.shared.preference.MaterialListPreferenceDialogFragment

/**
 * A tap on a choice of MaterialListPreferenceDialogFragment: applies the value to the list
 * preference (when its change listener accepts it), then closes.
 */
class ChoiceClickListener(private val fragment: MaterialListPreferenceDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val value = fragment.entryValues[which].toString()
        val preference = (fragment.targetFragment as? DialogPreference.TargetFragment)
            ?.findPreference<Preference>(fragment.key) as? ListPreference
        if (preference != null && preference.callChangeListener(value)) {
            preference.value = value
        }
        dialog.dismiss()
    }
}
