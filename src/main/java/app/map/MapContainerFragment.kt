/*
 * Wraps a map fragment so that, once the host activity exists, it builds one MapContext and the
 * two helpers that take it, then calls init on the context. Later lifecycle and configuration
 * callbacks are forwarded to that context, so until the first onActivityCreated all three
 * properties are null and those forwards do nothing.
 */
package app.map

import android.content.res.Configuration
import android.os.Bundle
import animator.MapFragment
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.helper.MapFragmentHelper
import com.sysazo.travel.map.helper.MapSettingsHelper

class MapContainerFragment : MapFragment() {

    companion object {
        fun create(): MapContainerFragment {
            return MapContainerFragment()
        }
    }

    var mapContext: MapContext? = null
        private set

    var mapFragmentHelper: MapFragmentHelper? = null
        private set

    var mapSettingsHelper: MapSettingsHelper? = null
        private set

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // この関数が呼ばれたら必ず設定元のActivityは生成されている
        if (mapContext == null) {
            // With no activity the early return leaves every property null, and the null check
            // above stops a second call from rebuilding them.
            mapContext = MapContext(activity ?: return)
            mapFragmentHelper = MapFragmentHelper(mapContext ?: return)
            mapSettingsHelper = MapSettingsHelper(mapContext ?: return)
            mapContext?.init()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mapContext?.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        // The context is told before the base destroy runs, the reverse of the other callbacks,
        // which call super first.
        mapContext?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mapContext?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapContext?.onResume()
    }

    override fun onStart() {
        super.onStart()
        mapContext?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapContext?.onStop()
    }
}
