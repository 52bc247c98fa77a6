/*
 * Hosts the login page as a child fragment inside a FrameLayout that carries the container id. On
 * first creation, a LoginTopFragment is placed there, told to navigate in the activity's main
 * container and to hide the action bar.
 */
package tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sysazo.travel.R
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.login.LoginTopFragment

/**
 * 初回起動時のトップ画面: 利用規約への同意とログイン / ゲスト開始 (LoginTopFragment) を表示する
 */
class TopFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = R.id.top_page_contents }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a saved state the child fragment manager restores the login page itself, so adding
        // it again would replace the restored one and lose its state.
        if (savedInstanceState == null) {
            // The login page navigates in the activity's container, which replaces this page.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.top_page_contents,
                    LoginTopFragment.newInstance(R.id.main_activity_contents, showsActionbar = false)
                )
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): TopFragment {
            return TopFragment()
        }
    }
}
