/*
 * Reports screen views to Firebase Analytics, naming each screen by the simple class name of its
 * fragment or dialog. The active fragment is kept apart from a stack of open dialogs. After each
 * change, the top dialog is reported if one is open, otherwise the active fragment. trackScreen
 * remembers the last reported name, so the same screen is not reported twice in a row unless
 * forced.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AppLog
import java.util.Stack

@SuppressLint("LogNotTimber")
class ScreenTracker(context: Context) {
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    // Open dialogs cover the active fragment, so the top of the stack is the visible screen
    val screenStack = Stack<String>()
    /**
     * The last fragment set; it is reported only while no dialog is on the stack.
     */
    private var activeScreen: String? = null
    /**
     * The last name actually reported, compared against to skip repeats.
     */
    var currentScreen: String? = null
        private set

    fun setActiveFragment(fragment: Fragment) {
        val screenName = fragment.javaClass.simpleName
        AppLog.debug("setActiveFragment: $screenName")
        activeScreen = screenName
        if (screenStack.isNotEmpty()) {
            // Setting a fragment behind an open dialog reports the dialog again, which the repeat
            // check then skips.
            trackScreen(screenStack.peek(), false)
        } else {
            activeScreen?.let {
                trackScreen(it, force = false)
            }
        }
    }

    fun pushDialogFragment(dialogFragment: DialogFragment) {
        val screenName = dialogFragment.javaClass.simpleName
        AppLog.debug("pushDialogFragment: $screenName")
        screenStack.push(screenName)
        // Always true right after the push, so the new dialog is what gets reported.
        if (screenStack.isNotEmpty()) {
            trackScreen(screenStack.peek(), false)
        } else {
            activeScreen?.let {
                trackScreen(it, force = false)
            }
        }
    }

    fun popDialogFragment(dialogFragment: DialogFragment) {
        val screenName = dialogFragment.javaClass.simpleName
        AppLog.debug("popDialogFragment: $screenName")
        // A wrong name is still popped, so the stack shrinks by one either way; an empty stack
        // only logs the warning.
        if (screenStack.isEmpty() || screenStack.pop() != screenName) {
            AppLog.logger.warn("popDialogFragment: something went wrong")
        }
        if (screenStack.isNotEmpty()) {
            trackScreen(screenStack.peek(), false)
        } else {
            activeScreen?.let {
                trackScreen(it, force = false)
            }
        }
    }

    // Repeated reports of the same screen are skipped unless forced
    fun trackScreen(screenName: String, force: Boolean) {
        if (!force && screenName == currentScreen) {
            return
        }
        this.currentScreen = screenName
        AppLog.debug("trackScreen: $screenName")

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
        // Both screen name and screen class carry the simple class name.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}
