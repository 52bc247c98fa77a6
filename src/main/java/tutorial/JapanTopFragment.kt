/*
 * Shows the tutorial inside this page. The view is a bare FrameLayout that carries the child
 * container id. On first creation, a TutorialContainerFragment is put in that container through
 * the child fragment manager.
 */
package tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sysazo.travel.R
import com.sysazo.travel.ui.BaseFragment

/**
 * 日本語環境のトップ画面: チュートリアルを表示し、最終ページで利用規約への同意とゲスト開始を行う
 */
class JapanTopFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = R.id.top_page_contents }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored state skips this, because the child fragment manager brings back the child it
        // already held; replacing it would start a fresh tutorial.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.top_page_contents, TutorialContainerFragment.create())
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): JapanTopFragment {
            return JapanTopFragment()
        }
    }
}
