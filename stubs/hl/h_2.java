// Invented library name for Groupie's Group (own stand-in com.xwray.groupie.Group).
package hl;

public interface h_2 extends com.xwray.groupie.Group {
}
