package com.sysazo.travel.ui.widget

/**
 * The [LoadingState] of a screen, under the name its view model uses.
 */
class LoadingStateHolder(
    initialStatus: LoadingLayout.LoadingState = LoadingLayout.LoadingState.Hidden,
) : LoadingState(initialStatus)
