/*
 * Shows a toolbar-only screen. It turns off the bottom navigation in onCreate, inflates its
 * binding in onCreateView, then titles the toolbar in onViewCreated, which depends on that order
 * because it reads the binding assigned earlier.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.plan.move.ScheduleMoveFragmentBase
import com.sysazo.travel.R
import app.databinding.CongestionDegreeBinding as FragmentCongestionDegreeBinding
import app.common.autoCleared

class CongestionDegreeFragment : ScheduleMoveFragmentBase() {

    var binding by autoCleared<FragmentCongestionDegreeBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setShowsBottomNav(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it; container only supplies layout parameters.
        binding = FragmentCongestionDegreeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar(binding.toolbar, getString(R.string.congestion_title))
    }

    companion object {

        fun newInstance() = CongestionDegreeFragment()
    }
}
