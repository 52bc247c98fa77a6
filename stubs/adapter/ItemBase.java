// Readable library name for Groupie's Group (own stand-in com.xwray.groupie.Group).
package adapter;

public interface ItemBase extends com.xwray.groupie.Group {
}
