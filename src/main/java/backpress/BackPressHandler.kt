package backpress

/**
 * A screen that handles back itself; MainActivity asks the visible fragment first. Returns true
 * when the press was consumed.
 */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
