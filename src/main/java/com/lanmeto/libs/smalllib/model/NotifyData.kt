/*
 * Notification title and content, with a lazily formatted display version.
 */
package com.lanmeto.libs.smalllib.model

import com.lanmeto.libs.smalllib.utils.Utils

class NotifyData(
    val title: String,
    val content: String
) {
    /**
     * Cached after first read; only content with <br> or <br/> goes through Utils formatting.
     */
    val displayContent: String by lazy {
        if (content.contains("<br>") || content.contains("<br/>")) {
            Utils.getFormatedString(content)
        } else {
            content
        }
    }
}
