/*
 * A sorted map over a binary search tree of TreeNode objects whose nodes are colored red or black.
 * Lookups walk down from root using the stored comparator. put and remove build a new map from the
 * node returned by the root and request BLACK as the new root's color. TreeBuilder builds a map in
 * bulk from a key list: it sorts the list, then links a left spine of nodes, each carrying a
 * perfect all-black right subtree.
 */
package app.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImmutableTreeMap<K,V> extends SortedMapBase<K,V> {
    /**
     * Never null in the code shown: an empty map holds EmptyNode, and the walks stop on isEmpty()
     * rather than on null.
     */
    private TreeNode<K,V> root;
    private Comparator<K> comparator;

    private ImmutableTreeMap(TreeNode<K,V> root, Comparator<K> comparator) {
        this.root = root;
        this.comparator = comparator;
    }

    @Override
    public Iterator<Map.Entry<K, V>> reverseIterator() {
        return new TreeIterator<>(this.root, null, this.comparator, true);
    }

    /**
     * Build a new Tree-map from a {@link List} of keys, as well as a {@link Map} of the corresponding values and a {@link SortedMapBase.KeyMapping.KeyMapper}.
     * @param sortedKeyList {@link List} of keys to map to values; it is sorted in place with the comparator.
     * @param valueMap {@link Map} holding the values.
     * @param keyMapper {@link SortedMapBase.KeyMapping.KeyMapper} to map keys to the keys of valueMap.
     * @param comparator {@link Comparator} for the keys.
     * @return {@link ImmutableTreeMap} with the given data.
     */
    public static <A, B, C> ImmutableTreeMap<A, C> fromSortedList(List<A> sortedKeyList, Map<B, C> valueMap, SortedMapBase.KeyMapping.KeyMapper<A, B> keyMapper, Comparator<A> comparator){
        return TreeBuilder.build(sortedKeyList, valueMap, keyMapper, comparator);
    }

    public static <A, B> ImmutableTreeMap<A, B> fromMap(Map<A, B> map, Comparator<A> comparator){
        // The key set is copied into a new list, so the in-place sort inside build does not touch
        // map. The identity mapper makes each key look up its own entry in map.
        return TreeBuilder.build(new ArrayList<>(map.keySet()), map, SortedMapBase.KeyMapping.identity(), comparator);
    }

    /**
     * A binary descent that returns null, not the empty node, once it reaches an empty node.
     * containsKey and get rely on that null.
     */
    private TreeNode<K,V> findNode(K key) {
        TreeNode<K,V> cur = this.root;
        while (!cur.isEmpty()) {
            int cmp = this.comparator.compare(key, cur.getKey());
            if (cmp < 0) {
                cur = cur.left();
            } else if (cmp == 0) {
                return cur;
            } else {
                cur = cur.right();
            }
        }
        return null;
    }

    @Override
    public boolean containsKey(K key) {
        return findNode(key) != null;
    }

    @Override
    public V get(K key) {
        TreeNode<K,V> node = findNode(key);
        // null here covers both an absent key and a key stored with a null value; containsKey
        // tells the two apart.
        if (node == null) return null;
        return node.getValue();
    }

    @Override
    public Comparator<K> comparator() {
        return this.comparator;
    }

    @Override
    public K firstKey() {
        return this.root.min().getKey();
    }

    @Override
    public K lastKey() {
        return this.root.max().getKey();
    }

    /**
     * Returns the predecessor of a key that must be present. Example with root 20 and children 10
     * and 30: lowerKey(30) turns right at 20, so last becomes 20; it then matches 30, finds no
     * left child, and returns 20. lowerKey(10) matches with last still null and returns null.
     */
    @Override
    public K lowerKey(K key) {
        TreeNode<K,V> cur = this.root;
        // The latest ancestor where the walk turned right, which is the greatest key seen so far
        // that is below key.
        TreeNode<K,V> last = null;
        while (!cur.isEmpty()) {
            int cmp = this.comparator.compare(key, cur.getKey());
            if (cmp == 0) {
                // With a left subtree, the predecessor is that subtree's rightmost node.
                if (!cur.left().isEmpty()) {
                    cur = cur.left();
                    while (!cur.right().isEmpty()) {
                        cur = cur.right();
                    }
                    return cur.getKey();
                }
                // No left subtree and no right turn means key is the smallest key.
                if (last == null) return null;
                return last.getKey();
            } else if (cmp < 0) {
                cur = cur.left();
            } else {
                last = cur;
                cur = cur.right();
            }
        }
        // Reaching an empty node means key is absent; unlike get, this method throws instead of
        // returning null.
        throw new IllegalArgumentException("Couldn't find predecessor key of non-present key: " + key);
    }

    @Override
    public boolean isEmpty() {
        return this.root.isEmpty();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new TreeIterator<>(this.root, null, this.comparator, false);
    }

    @Override
    public void visit(TreeNode.NodeVisitor<K, V> visitor) {
        this.root.visit(visitor);
    }

    @Override
    public SortedMapBase<K,V> put(K key, V value) {
        // The new root is wrapped in a new map instance; this instance's root field is never
        // reassigned.
        TreeNode<K,V> n = this.root.insert(key, value, this.comparator);
        n = n.copy(null, null, TreeNode.NodeColor.BLACK, null, null);
        return new ImmutableTreeMap<>(n, this.comparator);
    }

    @Override
    public SortedMapBase<K,V> remove(K key) {
        // An absent key returns this same instance, so root.remove is only called with a key that
        // is present.
        if (!containsKey(key)) {
            return this;
        }

        TreeNode<K,V> n = this.root.remove(key, this.comparator);
        n = n.copy(null, null, TreeNode.NodeColor.BLACK, null, null);
        return new ImmutableTreeMap<>(n, this.comparator);
    }

    @Override
    public int size() {
        return this.root.size();
    }

    /**
     * Builds the tree as a left spine of nodes. Each spine node holds one key and a perfect right
     * subtree made from the keys just after it, so keys get smaller going down the spine.
     */
    private static class TreeBuilder<A, B, C> {
        private BaseNode<A, C> root;
        private BaseNode<A, C> tail;
        private final List<A> keys;
        private final Map<B, C> valueMap;
        private final SortedMapBase.KeyMapping.KeyMapper<A, B> keyMapper;

        private TreeBuilder(List<A> keys, Map<B, C> valueMap, SortedMapBase.KeyMapping.KeyMapper<A, B> keyMapper){
            this.keys = keys;
            this.valueMap = valueMap;
            this.keyMapper = keyMapper;
        }

        /**
         * Example with 4 keys: level 1 is black and gives key[2] a right child key[3]; level 0 is
         * red and gives black key[1], then red key[0] below it.
         */
        public static <A, B, C> ImmutableTreeMap<A, C> build(List<A> sortedKeyList, Map<B, C> valueMap, SortedMapBase.KeyMapping.KeyMapper<A, B> keyMapper, Comparator<A> comparator){
            TreeBuilder<A, B, C> builder = new TreeBuilder<>(sortedKeyList, valueMap, keyMapper);
            Collections.sort(sortedKeyList, comparator);
            Iterator<LevelInfo> levels = new LevelIterable(sortedKeyList.size()).iterator();
            // index counts down from the end of the sorted list. Black levels use count keys and
            // red levels use 2*count, which together add up to the list size, so index ends at 0.
            int index = sortedKeyList.size();
            while (levels.hasNext()){
                LevelInfo level = levels.next();
                index -= level.count;
                if (level.black){
                    builder.appendNode(TreeNode.NodeColor.BLACK, level.count, index);
                    continue;
                }else{
                    // For a red level the black node is linked first and the red node goes below
                    // it; each takes count keys.
                    builder.appendNode(TreeNode.NodeColor.BLACK, level.count, index);
                    index -= level.count;
                    builder.appendNode(TreeNode.NodeColor.RED, level.count, index);
                    continue;
                }
            }
            // An empty list gives no levels, so root stays null and the map gets EmptyNode.
            return new ImmutableTreeMap<>(
                    builder.root == null ? EmptyNode.instance() : builder.root,
                    comparator
            );
        }

        /**
         * Links one node after the current tail through setLeft. Its right child is a perfect
         * subtree built from the count - 1 keys after keyIndex.
         */
        private void appendNode(TreeNode.NodeColor color, int count, int keyIndex) {
            TreeNode<A, C> right = buildSubtree(keyIndex + 1, count - 1);
            A key = keys.get(keyIndex);
            BaseNode<A, C> next;
            if (color == TreeNode.NodeColor.RED){
                next = new RedNode<>(key, this.valueOf(key), null, right);
            }else{
                next = new BlackNode<>(key, this.valueOf(key), null, right);
            }
            // The first appended node becomes root; tail always points at the lowest spine node,
            // which receives the next left child.
            if (root == null){
                root = next;
            }else{
                tail.setLeft(next);
            }
            tail = next;
        }

        private C valueOf(A key){
            // The list key is first mapped to valueMap's key type, and the value is then looked up
            // under that mapped key.
            return valueMap.get(keyMapper.map(key));
        }

        /**
         * count must be 0 or of the form 2^k - 1 for both halves to be equal. Example: start 5,
         * count 3 gives root key[6], left key[5] and right key[7].
         */
        private TreeNode<A, C> buildSubtree(int start, int count){
            if (count == 0){
                return EmptyNode.instance();
            }
            if (count == 1){
                A key = keys.get(start);
                return new BlackNode<>(key, this.valueOf(key), null, null);
            }
            int leftLength = count / 2;
            int rootPos = start + leftLength;
            TreeNode<A, C> left = buildSubtree(start, leftLength);
            // For an odd count, count - 1 - leftLength equals leftLength, so the right half can
            // reuse it.
            TreeNode<A, C> right = buildSubtree(rootPos + 1, leftLength);
            A key = keys.get(rootPos);
            return new BlackNode<>(key, this.valueOf(key), left, right);
        }

        /**
         * count is 2^pos for the level. black false means the level contributes a black node and a
         * red node.
         */
        static class LevelInfo{
            public boolean black;
            public int count;
        }

        // Walks the bits of nodeCount + 1 from the highest level down; a set bit marks a level that gets a red node after its black one.
        static class LevelIterable implements Iterable<LevelInfo> {
            private final int depth;
            private long mask;

            /**
             * Example: 4 nodes gives nodeCount 5 (binary 101), depth 2 and mask 1. Level 1 is
             * black and level 0 is red.
             */
            public LevelIterable(int nodeCount){
                nodeCount += 1;
                this.depth = (int) Math.floor(Math.log(nodeCount) / Math.log(2));
                // The mask keeps only the bits below the highest set bit of nodeCount.
                this.mask = ((nodeCount & ((((long)Math.pow(2, this.depth)) - 1L))));
            }

            @Override
            public Iterator<LevelInfo> iterator() {
                return new Iterator<LevelInfo>() {
                    private int pos = depth - 1;

                    @Override
                    public boolean hasNext() {
                        return pos >= 0;
                    }

                    @Override
                    public LevelInfo next() {
                        // Bits are read from pos = depth - 1 down to 0, so levels come out largest
                        // count first, matching the top-down order of the spine.
                        long bit = mask & (1 << pos);
                        LevelInfo info = new LevelInfo();
                        info.black = (bit == 0);
                        info.count = (int) Math.pow(2, pos);
                        --pos;
                        return info;
                    }

                    @Override
                    public void remove() {
                        // We can't remove elements.
                    }

                };
            }
        }
    }
}
