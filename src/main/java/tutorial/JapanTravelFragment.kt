/*
 * Shows a screen that promotes another app. onCreate logs a show event. After onCreateView
 * inflates the binding, onViewCreated attaches the two button listeners. One button opens the app
 * named by OtherApp.JAPAN_TRAVEL and logs a tap. The other replaces this screen with the tutorial
 * container in main_activity_contents, using a fade animation.
 */
package tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsLogger
import app.common.autoCleared
import app.util.NavigationLauncher
import com.sysazo.travel.R
import com.sysazo.travel.constants.OtherApp
import app.databinding.JapanTravelFragmentBinding as FragmentJapanTravelBinding
/**
 * Japan Travelアプリに誘導する画面
 */
class JapanTravelFragment : HiltJapanTravelFragment() {

    private var binding: FragmentJapanTravelBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logEvent(context, R.string.fa_event_show_japan_travel_appeal)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentJapanTravelBinding.inflate(inflater, container, false)
        // Using the view's lifecycle owner rather than the fragment's lets data-bound observers
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.startButton.setOnClickListener { onInstallClicked(it) }
        binding.endButton.setOnClickListener { onContentsClicked(it) }
    }

    private fun onInstallClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // With no context (fragment detached), the method returns before opening the app or
        // logging the tap.
        val ctx = context ?: return
        NavigationLauncher.openSysazoApp(ctx, OtherApp.JAPAN_TRAVEL)
        AnalyticsLogger.logEvent(context, R.string.fa_event_tap_japan_travel_install_button)
    }

    private fun onContentsClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // Each step is null-safe, so nothing happens when there is no activity; commit schedules
        // the replacement rather than running it at once.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(R.anim.contents_page_fade_in, R.anim.contents_page_fade_out)
            ?.replace(R.id.main_activity_contents, TutorialContainerFragment.create())
            ?.commit()
    }

    companion object {
        @JvmStatic
        fun create(): JapanTravelFragment {
            return JapanTravelFragment()
        }
    }
}
