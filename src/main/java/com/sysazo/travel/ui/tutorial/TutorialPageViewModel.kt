/*
 * Holds one tutorial page's type. Both setters assign the same lateinit field, so getPageType
 * throws if it runs before either of them.
 */
package com.sysazo.travel.ui.tutorial

import androidx.lifecycle.ViewModel
import com.sysazo.travel.constants.TutorialPage

class TutorialPageViewModel : ViewModel() {
    private lateinit var pageType: TutorialPage

    fun getPageType(): TutorialPage = pageType

    fun setPageType(pageType: TutorialPage) {
        assignPageType(pageType)
    }

    fun assignPageType(pageType: TutorialPage) {
        this.pageType = pageType
    }
}
