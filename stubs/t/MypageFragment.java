// Invented library name for LruCache: hands on to android.util.LruCache.
package t;

public class MypageFragment<K, V> extends android.util.LruCache<K, V> {

    public MypageFragment(int maxSize) {
        super(maxSize);
    }
}
