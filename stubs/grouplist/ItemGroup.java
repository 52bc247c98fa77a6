// Readable library name for Groupie's Section (own stand-in com.xwray.groupie.Section).
package grouplist;

import com.xwray.groupie.Section;

public class ItemGroup extends Section implements ItemBase {
}
