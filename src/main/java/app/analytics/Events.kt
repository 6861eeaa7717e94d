/*
 * Holds the process-wide analytics logger and one EventGroup object per screen or feature, each
 * fixing the prefix of its event names. Callers build an event through a group, for example
 * Events.HomeEvents.click("x").send(). The builder reads logger only at send time, so events sent
 * before a logger is assigned are dropped without notice.
 */
package app.analytics

object Events {
    /**
     * Stays null until assigned; while it is null, every EventBuilder.send does nothing.
     */
    var logger: AnalyticsLogger? = null

    object CheckInEvents : EventGroup("CheckIn")

    object HomeEvents : EventGroup("Home") {
        /**
         * Gives "Home_houseBanner_click" with an item parameter; apply returns the builder unsent,
         * so the caller must still call send.
         */
        fun homeBannerEvent(item: String): EventBuilder {
            return click("houseBanner").apply {
                addParam("item", item)
            }
        }
    }

    object PurchasingEvents : EventGroup("Purchasing")

    object SearchEvents : EventGroup("Search")

    object DocumentEvents : EventGroup("Document")

    object DocumentsEvents : EventGroup("Documents")

    object FolderEvents : EventGroup("Folder")

    object WorkbenchEvents : EventGroup("Workbench")

    object DocumentEditEvents : EventGroup("DocumentEdit")

    object OcrEvents : EventGroup("Ocr")

    object ImageEditorEvents : EventGroup("ImageEditor")

    object SignEditorEvents : EventGroup("SignEditor")

    object DocumentMenuEvents : EventGroup("DocumentMenu")

    object DocumentEditMenuEvents : EventGroup("DocumentEditMenu")

    object ImagePickerEvents : EventGroup("ImagePicker")


    object AddPagesEvents : EventGroup("AddPages")

    object ImageCropEvents : EventGroup("ImageCrop")

    object CommonEvents : EventGroup("Common")

    object CameraEvents : EventGroup("Camera")

    object ShareEvents : EventGroup("Share")


    object ResultEvents : EventGroup("Result")


    object SignPadEvents : EventGroup("SignPad") {
        /**
         * Gives "SignPad_color_click" carrying the colour as a parameter; the caller must still
         * call send.
         */
        fun colorEvent(color: String): EventBuilder {
            return click("color").apply {
                addParam("color", color)
            }
        }
    }

    object ReviewRequestEvents : EventGroup("ReviewRequest")

    object ReviewStep2Events : EventGroup("ReviewStep2")

    object MainEvents : EventGroup("Main")

    object ExitDialogEvents : EventGroup("ExitDialog")

    object AdvertisingEvents : EventGroup("Advertising")

    object RedeemCodeEvents : EventGroup("RedeemCode")

    /**
     * The prefix is "More", not the object name, so these events start with "More_".
     */
    object MoreScreen : EventGroup("More")
}
