package ui.specialfeature

import com.sysazo.travel.ui.BaseFragment

/**
 * Base of the special feature screen.
 */
abstract class BaseSpecialFeatureFragment : BaseFragment()
