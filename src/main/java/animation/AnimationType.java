/*
 * Kinds of animation; adding one cancels running ones of its kind, except DEFAULT.
 */
package animation;

public enum AnimationType {
	DEFAULT,
	MAP_LOCATION,
	MAP_ZOOM,
	MAP_DIRECTION,
	MAP_TILT,
	MAP_POLAR,
	NORMAL_USERLOCATION,
	NORMAL_CENTER_OFFSET,
	NORMAL_MAX_TILT,
	USER_USERLOCATION
}
