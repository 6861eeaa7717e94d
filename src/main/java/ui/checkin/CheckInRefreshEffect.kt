/*
 * Resets the view model's refreshToken state to Async.Uninitialized.
 */
package ui.checkin

class CheckInRefreshEffect(private val viewModel: CheckInViewModel) {
    suspend fun refresh() {
        viewModel.setState {
            copy(refreshToken = Async.Uninitialized)
        }
    }
}
