/*
 * Registers a callback on the fragment's manager in its constructor. The callback is
 * non-recursive, so it only hears about fragments held directly by that manager. When this
 * fragment's view is destroyed, it clears value and unregisters itself, so a holder covers only
 * one view lifetime. Construction throws IllegalStateException if the fragment has no
 * FragmentManager yet.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment のライフサイクルに従って値を返す Holder クラス
 *
 * 対象の Fragment のライフサイクルコールバックを受けるまで {@link #getValue} でコンストラクタに渡したインスタンスを返す。
 * 受けたあとは null を返す
 */
public class FragmentLifecycleHolder<T> {

    private T value;

    public FragmentLifecycleHolder(final Fragment fragment, T value) {
        final FragmentManager manager = fragment.getFragmentManager();
        if (manager == null) {
            throw new IllegalStateException("FragmentManager is null");
        }
        manager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                // 対象の Fragment の場合のみ値を破棄し、コールバックの登録を解除する
                if (f == fragment) {
                    // Dropping the reference lets the value be collected once the view is gone;
                    // getValue returns null from then on.
                    FragmentLifecycleHolder.this.value = null;
                    // Unregistering here means the callback fires for this fragment at most once.
                    manager.unregisterFragmentLifecycleCallbacks(this);
                }
            }
        }, false);
        this.value = value;
    }

    public T getValue() {
        return value;
    }

}
