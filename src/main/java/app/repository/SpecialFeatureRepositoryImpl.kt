/*
 * Fetches the special-feature list from its API and returns only the response's items.
 */
package app.repository

import app.api.SpecialFeatureApi
import com.sysazo.travel.data.server.contents.SpecialFeature
import vm.a_2
import zl.s_2

class SpecialFeatureRepositoryImpl(
    private val specialFeatureApi: SpecialFeatureApi
) : app.repository.SpecialFeatureApi {

    override fun fetchSpecialFeatures(): s_2<List<SpecialFeature>> {
        return specialFeatureApi.listSpecialFeatures().t(a_2.c()).j {
            s_2.k(it.items)
        }
    }
}
