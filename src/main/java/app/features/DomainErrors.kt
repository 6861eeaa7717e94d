package app.features

import androidx.fragment.app.Fragment
import app.util4.ResourceId

/** The name the screens call; the toast is AppUtilsKt's Fragment.showDomainError. */
fun Fragment.showDomainErrorFromFragment(domainError: ResourceId) {
    showDomainError(domainError)
}
