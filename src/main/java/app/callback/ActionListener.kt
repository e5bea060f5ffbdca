/*
 * Callback contract for a bill image and date result, a cancel, or a dismissal.
 */
package app.callback

interface ActionListener {
    fun onResult(billImage: String, date: String)

    fun onCancel()

    fun onDismiss()
}
