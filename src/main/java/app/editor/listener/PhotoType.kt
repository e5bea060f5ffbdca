/*
 * Names the three photo modes: editor, collage and frame.
 */
package app.editor.listener

enum class PhotoType {
    PHOTO_EDITOR,
    PHOTO_COLLAGE,
    PHOTO_FRAME
}
