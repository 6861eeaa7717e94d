package app.features

import android.widget.Toast
import androidx.fragment.app.Fragment
import app.util4.ResourceId

/**
 * Shows a domain error's message as a short toast. Fragment.showDomainError in AppUtilsKt does the
 * same, but that file stays out of the build (it copies okhttp and coroutine internals).
 */
fun Fragment.showDomainErrorFromFragment(domainError: ResourceId) {
    Toast.makeText(requireContext(), domainError.resId, Toast.LENGTH_SHORT).show()
}
