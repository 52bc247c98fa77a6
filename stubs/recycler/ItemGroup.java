// Readable library name for Groupie's Section (own stand-in); a hidden group shows none of its items.
package recycler;

import com.xwray.groupie.Section;

public class ItemGroup extends Section {

    private boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyParent();
    }

    @Override
    public int getItemCount() {
        return visible ? super.getItemCount() : 0;
    }
}
