// Invented library name for Groupie's Group (own stand-in com.xwray.groupie.Group); the readable ItemBase names are the same thing.
package hl;

public interface h_2 extends com.xwray.groupie.Group, grouplist.ItemBase, adapter.ItemBase {
}
