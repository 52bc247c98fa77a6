// Invented library name for Groupie's Section: L = setHideWhenEmpty, j = addAll, f = add.
package hl;

import com.xwray.groupie.Group;
import com.xwray.groupie.Section;

import java.util.Collection;

public class m_2 extends Section implements h_2 {

    public void L(boolean hideWhenEmpty) {
        setHideWhenEmpty(hideWhenEmpty);
    }

    public void j(Collection<? extends Group> groups) {
        addAll(groups);
    }

    public void f(Group group) {
        add(group);
    }
}
