// Invented library name for Groupie's GroupAdapter (own stand-in); the type argument is only carried.
package hl;

import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieViewHolder;

public class d_2<T> extends GroupAdapter<GroupieViewHolder> {
}
