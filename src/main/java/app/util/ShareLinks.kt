/*
 * Builds shareable links for a plan, a plan invite and a collection, and turns each into text for
 * a share message. Each private builder makes a web URL from a ContentsPage entry. It feeds that
 * URL to a builder chain together with the dynamic_link_domain string resource and fixed campaign,
 * app and store values, and wraps the request in an s_2 that emits the resulting Uri or the
 * failure. The public methods chain .t and .l on that s_2 to map the Uri into message text. The
 * plan texts add title and date lines only when those fields are present.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.headers.ContentsPage
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.server.contents.collection.Collection
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import zl.s_2

object ShareLinks {

    /**
     * 日程詳細への動的リンクを出す
     */
    private fun buildPlanDetailUri(context: Context, planId: String): s_2<Uri> {
        val builder = ContentsPage.WEB_PLAN_DETAIL.buildUrl()
        builder.appendQueryParameter("plan_id", planId)

        // On success the value of link.a() goes to emitter.onSuccess when it is non-null, and a
        // failed request goes to emitter.onError. The "share" and "travel_android_share_schedule"
        // values separate this link from the invite and collection links.
        return s_2.c<Uri> { emitter ->
            na.b_2.c().a()
                    .h(builder.build())
                    .d(context.getString(R.string.dynamic_link_domain))
                    .e(na.a_2.d_2.a_3()
                            .d("travel_app")
                            .c("share")
                            .b("travel_android_share_schedule")
                            .a())
                    .c(na.a_2.b_2.a_3("com.example.trips")
                            .b(56)
                            .a())
                    .f(na.a_2.e_2.a_3("com.example.trips")
                            .b("YOUR_APP_STORE_ID")
                            .c("exampletrips")
                            .d("7.1.0")
                            .a())
                    .g(na.a_2.f_2.a_3()
                            .c("YOUR_PROVIDER_TOKEN")
                            .b("travel_android_share_schedule")
                            .a())
                    .b()
                    .addOnSuccessListener { link -> link.a()?.let { emitter.onSuccess(it) } }
                    .addOnFailureListener { emitter.onError(it) }
        }
    }

    private fun buildCollectionUri(context: Context, collectionId: String): s_2<Uri> {
        // The page is kept in a variable because buildUrl is called twice: once for the collection
        // page, and once below for the bare site URL that becomes the ofl parameter.
        val contentsPage = ContentsPage.TRAVEL_APP_LP_SITE
        // For collectionId "abc" this yields the site base followed by
        // /collection?collection_id=abc.
        val builder = contentsPage.buildUrl().apply {
            appendEncodedPath("collection")
            appendQueryParameter("collection_id", collectionId)
        }

        // Long link with the landing site as fallback, shortened on subscription
        val dynamicLink = na.b_2.c()
                .a()
                .h(builder.build())
                .d(context.getString(R.string.dynamic_link_domain))
                .e(na.a_2.d_2.a_3().apply {
                    // These setters run inside apply, which returns the builder itself, so the
                    // trailing .a() still finishes it as in the other builders.
                    d("travel_app")
                    c("share")
                    b("travel_android_share_collection")
                }.a())
                .c(na.a_2.b_2.a_3("com.example.trips")
                        .b(62)
                        .a())
                .f(na.a_2.e_2.a_3("com.example.trips")
                        .b("YOUR_APP_STORE_ID")
                        .c("exampletrips")
                        .d("7.3.0")
                        .a())
                .g(na.a_2.f_2.a_3()
                        .c("YOUR_PROVIDER_TOKEN")
                        .b("travel_android_share_collection")
                        .a())
                .a()
                .a()
                .buildUpon()
                .appendQueryParameter("ofl",
                        contentsPage.buildUrl()
                                .build()
                                .toString())
                .let { builder ->
                    s_2.c<Uri> { emitter ->
                        na.b_2.c()
                                .a()
                                .i(builder.build())
                                .b()
                                .addOnSuccessListener { link -> link.a()?.let { emitter.onSuccess(it) } }
                                .addOnFailureListener { emitter.onError(it) }
                    }
                }

        // The returned s_2 wraps only the second request, which takes the finished long link with
        // ofl appended (passed through .i rather than .h) and emits the Uri from its result.
        return dynamicLink
    }

    /**
     * 招待への動的リンクを出す
     */
    private fun buildInviteUri(context: Context, planId: String): s_2<Uri> {
        val builder = ContentsPage.WEB_PLAN_DETAIL.buildUrl()
        builder.appendQueryParameter("plan_id", planId)
        // This flag is the only URL difference from buildPlanDetailUri; the campaign values below
        // also switch from "share" to "invite".
        builder.appendQueryParameter("is_invited", java.lang.Boolean.toString(true))
        return s_2.c<Uri> { emitter ->
            na.b_2.c()
                    .a()
                    .h(builder.build())
                    .d(context.getString(R.string.dynamic_link_domain))
                    .e(na.a_2.d_2.a_3()
                            .d("travel_app")
                            .c("invite")
                            .b("travel_android_invite_schedule")
                            .a())
                    .c(na.a_2.b_2.a_3("com.example.trips")
                            .b(126)
                            .a())
                    .f(na.a_2.e_2.a_3("com.example.trips")
                            .b("YOUR_APP_STORE_ID")
                            .c("exampletrips")
                            .d("8.0.0")
                            .a())
                    .g(na.a_2.f_2.a_3()
                            .c("YOUR_PROVIDER_TOKEN")
                            .b("travel_android_invite_schedule")
                            .a())
                    .b()
                    .addOnSuccessListener { link -> link.a()?.let { emitter.onSuccess(it) } }
                    .addOnFailureListener { emitter.onError(it) }
        }
    }

    /**
     * コレクションシェア
     */
    fun shareCollection(context: Context, collection: Collection): s_2<String> {
        // For a collection titled "Kyoto" the text is "Kyoto\n<uri>\n\nby Example Trips": title,
        // link, a blank line, then the signature.
        return buildCollectionUri(context, collection.collectionId)
                .t(vm.a_2.c())
                .l { uri ->
                    collection.title + "\n" +
                            uri.toString() + "\n" +
                            "\nby Example Trips"
                }
    }

    /**
     * 旅プランへの招待
     */
    fun inviteToPlan(context: Context, plan: PlanDetail): s_2<String> {
        // Uses the invite link; the text layout is identical to sharePlan.
        return buildInviteUri(context, plan.id)
                .t(vm.a_2.c())
                .l { uri ->
                    val builder = StringBuilder()
                    // isEmpty treats null and "" alike, so an untitled plan starts directly with
                    // the dates or the link.
                    if (!TextUtils.isEmpty(plan.title)) {
                        builder.append(plan.title).append("\n")
                    }

                    val from = plan.fromDate
                    val to = plan.toDate
                    // Dates are printed only when both ends are set; if either is missing, the
                    // whole line is dropped rather than printing half a range.
                    if (from != null && to != null) {

                        // SHORT localized style under the device's default locale, so the same
                        // plan prints in a different date format on devices with other locales.
                        val formatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                                .withLocale(Locale.getDefault())

                        builder.append(
                                formatter.format(from) +
                                        " - " +
                                        formatter.format(to))
                                .append("\n")
                    }

                    // With a title and both dates the result is "Trip\n<from> - <to>\n<uri>\n\nby
                    // Example Trips".
                    builder.append(uri.toString())
                            .append("\n\n")
                            .append("by Example Trips")
                            .toString()
                }
    }

    /**
     * 旅プランのシェア
     */
    fun sharePlan(context: Context, plan: PlanDetail): s_2<String> {
        // Same text-building steps as inviteToPlan, but the link comes from buildPlanDetailUri, so
        // it has no is_invited parameter and uses the "share" campaign values.
        return buildPlanDetailUri(context, plan.id)
                .t(vm.a_2.c())
                .l { uri ->

                    val builder = StringBuilder()
                    if (!TextUtils.isEmpty(plan.title)) {
                        builder.append(plan.title).append("\n")
                    }

                    val from = plan.fromDate
                    val to = plan.toDate
                    if (from != null && to != null) {

                        val formatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                                .withLocale(Locale.getDefault())

                        builder.append(
                                formatter.format(from) +
                                        " - " +
                                        formatter.format(to))
                                .append("\n")
                    }

                    builder.append(uri.toString())
                            .append("\n\n")
                            .append("by Example Trips")
                            .toString()
                }
    }
}
