package app.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's activities (LocalizedActivity builds on it); features that need an
 * activity to show themselves in take this type.
 */
abstract class HostActivity : AppCompatActivity()
