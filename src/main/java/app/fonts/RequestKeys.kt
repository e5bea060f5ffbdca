/*
 * Builds a map of default values with every key set to 1. Each call returns a new mutable HashMap,
 * so changes to one never affect another.
 */
package app.fonts

object RequestKeys {
    fun getRequestDefaults(): HashMap<String, Any> {
        val cloudRequest: HashMap<String, Any> = HashMap()
        cloudRequest["CAU_NOI_HAY_REQUEST_LIST_APP_MENU_LEFT"] = 1
        cloudRequest["CAU_NOI_HAY_REQUEST_CHECK_UPDATE_APP"] = 1
        cloudRequest["CAU_NOI_HAY_REQUEST_MORE_APP_SUGGEST"] = 1
        cloudRequest["CAU_NOI_HAY_REQUEST_MORE_APP_FULL"] = 1
        cloudRequest["CAU_NOI_HAY_REQUEST_LIST_STICKER"] = 1
        cloudRequest["CAU_NOI_HAY_REQUEST_NAVIGATE_AD"] = 1
        return cloudRequest
    }
}
