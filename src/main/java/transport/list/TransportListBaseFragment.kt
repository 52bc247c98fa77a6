package transport.list

import com.sysazo.travel.ui.BaseFragment

/**
 * Base of the transport link and node list screens.
 */
abstract class TransportListBaseFragment : BaseFragment()
