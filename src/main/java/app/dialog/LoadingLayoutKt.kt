@file:JvmName("LoadingLayoutKt")

package app.dialog

import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingState

/**
 * LoadingLayout に ViewModel を設定する
 */
fun LoadingLayout.bindViewModel(viewModel: LoadingState?) {
    // This sets the view model on the binding that LoadingLayout exposes.
    binding.setPresenter(viewModel)
}

/**
 * LoadingLayout に ViewModel を設定する
 */
fun LoadingLayout.setController(controller: LoadingState) = bindViewModel(controller)
