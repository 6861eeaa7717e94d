/*
 * Maps stored theme labels to modes; unknown labels fall back to Default.
 */
package app.theme

enum class ThemeMode(val label: String) {
    Default("default"),
    Light("light"),
    Dark("dark");

    companion object {

        fun fromLabel(value: String): ThemeMode =
            ThemeMode.values().firstOrNull { it.label == value } ?: Default
    }
}
