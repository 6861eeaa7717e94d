package services

/**
 * Injected into MainActivity, which calls none of its members yet.
 */
class ActivityService
