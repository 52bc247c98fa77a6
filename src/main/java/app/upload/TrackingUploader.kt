/*
 * Posts a TrackingData payload via the UserActionType service, built fresh on each call with
 * 180-second timeouts, and returns the result wrapped as b_2.
 */
package app.upload

import android.content.Context
import jp.co.sysazo.accumulate.post.data.TrackingData
import zl.b_2

object TrackingUploader {

    fun uploadTrackingData(context: Context, postData: TrackingData): b_2 =
        b_2.j(
            RetrofitServiceFactory
                .createService(context, UserActionType::class.java, 180)
                .postTrackingData(postData)
                .t(vm.a_2.c()).g { }
        )
}
