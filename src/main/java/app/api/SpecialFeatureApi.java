/*
 * Declares a single GET with no parameters that lists special features in a list-style response
 * model.
 */
package app.api;

import com.sysazo.travel.data.server.contents.SpecialFeature;
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel;

import retrofit2.http.GET;

public interface SpecialFeatureApi {

    @GET("feature/list")
    zl.s_2<ListItemResponseModel<SpecialFeature>> listSpecialFeatures();

}
