package app.gallery.model

/**
 * One gallery entry, an album or an image: the album's name and folder path and the path of the
 * image shown for it.
 */
class Event(val name: String?, val albumPath: String?, val imagePath: String?)
