// Invented library name for Glide's RequestManagerTreeNode.
package y3;

import com.bumptech.glide.manager.RequestManagerTreeNode;

public interface m_2 extends RequestManagerTreeNode {
}
