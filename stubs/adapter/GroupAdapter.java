// Readable library name for Groupie's GroupAdapter (own stand-in); the type argument is only carried.
package adapter;

import com.xwray.groupie.GroupieViewHolder;

public class GroupAdapter<T> extends com.xwray.groupie.GroupAdapter<GroupieViewHolder> {
}
