package premium

/**
 * Injected into MainActivity, which calls none of its members yet (reviews are asked through
 * ReviewRequestFeature).
 */
class InAppReviewManager
