/*
 * Builds analytics event names by joining a group prefix, an item name and an action suffix with
 * underscores; for example, prefix "Home" with click("menu") gives "Home_menu_click". Each factory
 * returns a fresh EventBuilder that collects optional string parameters and, on send, hands the
 * name and parameters to the logger held by Events. Nothing is sent until send is called.
 */
package app.analytics

abstract class EventGroup(private val prefix: String) {
    fun click(name: String): EventBuilder {
        return EventBuilder("${prefix}_${name}_click")
    }

    fun on(name: String): EventBuilder {
        return EventBuilder("${prefix}_${name}_on")
    }

    fun view(name: String): EventBuilder {
        return EventBuilder("${prefix}_${name}_view")
    }

    fun start(name: String): EventBuilder {
        return EventBuilder("${prefix}_${name}_start")
    }

    fun done(name: String): EventBuilder {
        return EventBuilder("${prefix}_${name}_done")
    }

    fun fail(name: String): EventBuilder {
        return EventBuilder("${prefix}_${name}_fail")
    }

    fun event(name: String): EventBuilder {
        return EventBuilder("${prefix}_${name}")
    }

    /**
     * The Boolean is written as true or false, so withFlag("dark", true) under prefix "Home" gives
     * "Home_dark_true".
     */
    fun withFlag(name: String, flag: Boolean): EventBuilder {
        return EventBuilder("${prefix}_${name}_${flag}")
    }

    fun itemLongClick(): EventBuilder {
        return EventBuilder("${prefix}_item_longClick")
    }

    inner class EventBuilder(private val eventName: String) {
        /**
         * Stays null when no parameter was added, so the logger then receives a null map and logs
         * no parameters.
         */
        private var params: MutableMap<String, String>? = null

        // Null values are skipped; the map is created on first use. Returns the builder, so calls chain.
        fun addParam(key: String, value: String?): EventBuilder = apply {
            if (value != null) {
                (this.params ?: mutableMapOf<String, String>().also { this.params = it })[key] = value
            }
        }

        // Does nothing until a logger has been installed
        fun send() {
            Events.logger?.logEvent(eventName, params)
        }
    }
}
