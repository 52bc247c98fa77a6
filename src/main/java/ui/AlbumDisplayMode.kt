package ui

/**
 * What a tap on an album photo does: nothing special, choose the thumbnail, mark for deletion, or download.
 */
enum class AlbumDisplayMode {
    NORMAL,
    THUMBNAIL,
    DELETE,
    DOWNLOAD,
}
