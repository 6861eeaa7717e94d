package common

/**
 * Injected into MainActivity, which calls none of its members yet.
 */
class MainRouter
