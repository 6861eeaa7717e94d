/*
 * One class implements several unrelated callback interfaces. `kind` selects what `apply` does.
 * The preference listener maps a theme label to the AppCompat night mode. `apply` either forwards
 * to `N` when `kind` is 3, or runs a query against an SQLite database. `create` delegates to
 * `FirebaseInstallationsRegistrar.a`, and the companion holds small static helpers.
 */
package app.transport

import android.database.sqlite.SQLiteDatabase
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import app.components.ComponentContainer
import app.components.ComponentFactory
import app.functions.Transformer
import app.mapping.CursorMapper
import app.persistence.SQLiteEventStore
import app.theme.ThemeMode
import com.applovin.impl.tl
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import java.io.Serializable

internal class TransportCallbacks(val kind: Int) :
    ComponentFactory<Any?>,
    Transformer<Any?, Any?>,
    Preference.OnPreferenceChangeListener,
    SQLiteEventStore.Function<Any?, Any?> {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // `newValue` must be a String, otherwise the cast throws ClassCastException; the `when`
        // covers every `ThemeMode` value.
        AppCompatDelegate.setDefaultNightMode(
            when (ThemeMode.fromLabel(newValue as String)) {
                ThemeMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            }
        )
        // Returning true tells the preference framework to persist the new value.
        return true
    }

    /**
     * Only `kind` 3 takes the first branch; every other `kind` value casts `obj` to
     * SQLiteDatabase.
     */
    override fun apply(obj: Any?): Any? = when (kind) {
        3 -> com.applovin.impl.sdk.ad.b_2.N(obj as tl)
        else -> {
            val sqLiteDatabase = obj as SQLiteDatabase
            // `distinct` makes a transport context that is joined to many events appear only once.
            // The rows are mapped by `CursorMapper(3)` and the result is cast to a List.
            SQLiteEventStore.tryWithCursor(
                sqLiteDatabase.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                ),
                CursorMapper(3)
            ) as List<*>
        }
    }

    override fun create(container: ComponentContainer): Any? =
        FirebaseInstallationsRegistrar.a(container)

    companion object {
        @JvmStatic
        fun <T> test(item: T, predicate: (T) -> Boolean): Boolean = predicate(item)

        @JvmStatic
        fun hashStep(value: Float, hash: Int, multiplier: Int): Int =
            (value.toBits() + hash) * multiplier

        @JvmStatic
        fun concat(first: String, second: String): String =
            StringBuilder(first).append(second).toString()
    }
}
