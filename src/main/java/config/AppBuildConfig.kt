package config

/**
 * Build switches. The AI scan engine's native part ships as a feature of this build.
 */
object AppBuildConfig {
    const val DynamicFeatureEnabled: Boolean = true
}
