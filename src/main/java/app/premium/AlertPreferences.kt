/*
 * Stores which prompt category applies and when it was last shown.
 */
package app.premium

interface AlertPreferences {
    var category: PromptKind
    var lastShownTime: Long
}
