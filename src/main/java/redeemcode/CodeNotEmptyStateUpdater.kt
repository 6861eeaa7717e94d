/*
 * Builds a reducer that copies the state with the given code-not-empty flag.
 */
package redeemcode

internal class CodeNotEmptyStateUpdater(
    private val isCodeNotEmpty: Boolean
) : (RedeemCodeState) -> RedeemCodeState {
    override fun invoke(state: RedeemCodeState): RedeemCodeState {
        return state.copy(isCodeNotEmpty = isCodeNotEmpty)
    }
}
