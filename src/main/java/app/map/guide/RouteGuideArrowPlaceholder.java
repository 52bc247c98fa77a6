package app.map.guide;

/**
 * Shared marker for a route guide arrow slot that holds no arrow yet.
 */
final class RouteGuideArrowPlaceholder {
}
