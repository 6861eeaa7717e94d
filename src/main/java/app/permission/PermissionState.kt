package app.permission

/**
 * Domain model representing the current state of a permission.
 */
sealed class PermissionState {

    /**
     * Permission is granted and ready to use.
     */
    data class Granted(val permission: String) : PermissionState()

    /**
     * Permission is denied.
     */
    sealed class Denied : PermissionState() {

        /**
         * Permission denied, but a rationale explaining why it is needed can be shown.
         */
        data class ShouldShowRationale(val permission: String) : Denied()

        /**
         * Permission permanently denied.
         */
        data class Permanently(val permission: String) : Denied()
    }

    /**
     * Permission has to be requested.
     */
    data class RequestRequired(val permission: String) : PermissionState()
}
