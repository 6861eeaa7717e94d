/*
 * Two camera API choices, each carrying a lowercase string label.
 */
package scanner

enum class CameraApi(val label: String) {
    Camera1("camera1"), Camera2("camera2");

    companion object
}
