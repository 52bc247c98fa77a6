/*
 * Builds the flat row list for a settings screen and hands it to a RecyclerView's Groupie adapter.
 * bindSettings is the only public entry point: it appends each section through the private add*
 * helpers, always in the order account, app settings, optional cancel-premium, support, then a
 * version footer. Every row's click or switch callback forwards to one method of the
 * SettingsScreenView listener. No state is kept between calls; each call builds a new list from
 * its arguments.
 */
@file:JvmName("SettingsListBuilder")

package app.settings

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.headers.UrlFactory
import com.sysazo.travel.BuildConfig
import com.sysazo.travel.R
import com.sysazo.travel.constants.MembershipPlan
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import settings.item.SettingsBasicItem
import settings.item.SettingsButtonItem
import settings.item.SettingsFooterItem
import settings.item.SettingsSectionHeaderItem
import settings.item.SettingsSwitchItem

/**
 * Appends a section header, then at most one plan row chosen by memberPlan, then either three
 * login-state rows or a single login row.
 */
private fun addAccountItems(
    context: Context,
    list: MutableList<il.a_2<*>>,
    isLogin: Boolean,
    mailAddress: String?,
    myHome: String?,
    memberPlan: MembershipPlan,
    listener: SettingsScreenView
) {
    list.add(SettingsSectionHeaderItem(context.getString(R.string.settings_account_info)))
    // NON_MEMBER and FREE_ACCOUNT share a row with a button. PRO gets a plain row with a detail
    // line. Any other plan adds no plan row, so the section may hold only the header and the login
    // rows.
    when (memberPlan) {
        MembershipPlan.NON_MEMBER, MembershipPlan.FREE_ACCOUNT -> {
            list.add(SettingsButtonItem(
                title = context.getString(R.string.settings_current_plan),
                subtitle = context.getString(R.string.settings_current_plan_free),
                buttonTitle = context.getString(R.string.settings_current_plan_restart),
                onButtonClick = { listener.hideKeyboard() },
                onRowClick = {
                    listener.hideProgress()
                }
            ))
        }
        MembershipPlan.PRO -> {
            list.add(SettingsBasicItem(
                title = context.getString(R.string.settings_current_plan),
                subtitle = context.getString(R.string.settings_current_plan_premium),
                detail = context.getString(R.string.settings_current_plan_premium_monthly_update))
            )
        }
        else -> {
            // その他のプランでは何も表示しない
        }
    }
    // A logged-in user gets mail, home and logout rows in that order. A logged-out user gets only
    // the login row.
    if (isLogin) {
        // A null or empty mail address shows the register-mail title with no subtitle. Otherwise
        // the address itself becomes the subtitle.
        list.add(mailAddress.isNullOrEmpty().let { isEmptyMailAddress ->
            if (isEmptyMailAddress) {
                SettingsBasicItem(
                    title = context.getString(R.string.settings_menu_register_mail_address)
                ) { listener.navigateBack() }
            } else {
                SettingsBasicItem(
                    title = context.getString(R.string.cmn_mail_address),
                    subtitle = mailAddress
                ) { listener.showToolbar() }
            }
        })
        // The condition here is negated, unlike the mail row: a present home value is shown as the
        // subtitle, and a null or empty one falls back to a title-only row. Both branches call
        // clearSelection.
        list.add(myHome.isNullOrEmpty().let { isEmptyMyHome ->
            if (isEmptyMyHome.not()) {
                SettingsBasicItem(
                    title = context.getString(R.string.cmn_home),
                    subtitle = myHome
                ) { listener.clearSelection() }
            } else {
                SettingsBasicItem(
                    title = context.getString(R.string.home_edit_map_tool)
                ) { listener.clearSelection() }
            }
        })
        list.add(SettingsBasicItem(
            title = context.getString(R.string.cmn_logout)
        ) { listener.showErrorDialog() })
    } else {
        list.add(SettingsBasicItem(
            title = context.getString(R.string.cmn_login)
        ) { listener.showSnackbar() })
    }
}

private fun addAppSettingsItems(
    context: Context,
    list: MutableList<il.a_2<*>>,
    isTravelLogIsOn: Boolean,
    isLogin: Boolean,
    memberPlan: MembershipPlan,
    listener: SettingsScreenView
) {
    list.add(SettingsSectionHeaderItem(context.getString(R.string.settings_app)))
    list.add(SettingsBasicItem(
        title = context.getString(R.string.settings_notification)
    ) { listener.dismissDialog() })
    // The travel-log switch exists only for logged-in users. Its initial state comes from
    // isTravelLogIsOn, and each toggle passes the new checked value to setLoading.
    if (isLogin) {
        list.add(SettingsSwitchItem(
            title = context.getString(R.string.settings_location_accumulate_travel_log),
            onCheckedChange = {
                listener.setLoading(it)
            },
            checked = isTravelLogIsOn
        ))
    }
    // The premium flag is set for every plan except PRO, including NON_MEMBER and FREE_ACCOUNT.
    list.add(SettingsBasicItem(
        title = context.getString(R.string.settings_route_search_condition),
        premium = memberPlan != MembershipPlan.PRO
    ) { listener.hideToolbar() })
}

/**
 * Added by bindSettings only when courseType.isPro is true.
 */
private fun addCancelPremiumItems(
    context: Context,
    list: MutableList<il.a_2<*>>,
    listener: SettingsScreenView
) {
    list.add(SettingsSectionHeaderItem(context.getString(R.string.settings_cancel_premium)))
    list.add(SettingsBasicItem(
        title = context.getString(R.string.settings_cancel_here),
        subtitle = context.getString(R.string.settings_cancel_description)
    ) { listener.showEmptyState() })
}

/**
 * The header and the last row both use the general_info string.
 */
private fun addSupportItems(context: Context, list: MutableList<il.a_2<*>>, listener: SettingsScreenView) {
    list.add(SettingsSectionHeaderItem(
        title = context.getString(R.string.general_info)))
    list.add(SettingsBasicItem(
        title = context.getString(R.string.settings_menu_reservation_inquiry)
    ) { listener.setupToolbar() })
    list.add(SettingsBasicItem(
        title = context.getString(R.string.settings_menu_feedback)
    ) { listener.scrollToTop() })
    list.add(SettingsBasicItem(
        title = context.getString(R.string.settings_menu_rate_app),
        subtitle = context.getString(R.string.cmn_to_app_store)
    ) { listener.showNetworkError() })
    list.add(SettingsBasicItem(
        title = context.getString(R.string.help)
    ) { listener.showRetry() })
    list.add(SettingsBasicItem(
        title = context.getString(R.string.general_info)
    ) { listener.refresh() })
}

private fun addVersionItem(context: Context, list: MutableList<il.a_2<*>>) {
    list.add(SettingsFooterItem(
        text = buildVersionText(context))
    )
}

/**
 * Returns the plain formatted version unless any one of the three hosts equals its staging value.
 * In that case it also appends the server names.
 */
private fun buildVersionText(context: Context): String {
    val domain = UrlFactory.getContentsHostUrl()
    val travelWebUrl = UrlFactory.getTravelWebDomain()
    val travelWebSalesUrl = UrlFactory.getTravelDomain()
    // All three inequalities must hold for the plain branch. A single matching host is enough to
    // switch to the detailed text.
    return if (domain != "https://travelapp.staging.example/"
            && travelWebUrl != "stg.web.staging.example"
            && travelWebSalesUrl != "dev1.sales.staging.example") {
        context.getString(R.string.app_version_format, BuildConfig.VERSION_NAME)
    } else {
        // 接続先が検証環境の場合は、サーバー情報も表示する
        val server = domain.substring(8, domain.indexOf("."))
        // Splitting on a literal dot and taking the first piece keeps only the leftmost label, so
        // a host "a.b.c" yields "a".
        val serverWebUp = travelWebUrl.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.first()
        val serverWebSalesUp = travelWebSalesUrl.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.first()
        // trimIndent strips the common indentation, so the result is the version followed by three
        // labelled lines, which are then passed through the same format string as the plain case.
        val versionText = """
                ${BuildConfig.VERSION_NAME}
                Server: $server
                Web: $serverWebUp
                WebSales: $serverWebSalesUp
                """.trimIndent()
        context.getString(R.string.app_version_format, versionText)
    }
}

/**
 * Call again whenever login state, plan, mail, home or travel-log state changes, because the rows
 * capture these values when they are created.
 */
fun RecyclerView.bindSettings(
    isLogin: Boolean,
    mailAddress: String?,
    myHome: String?,
    isTravelLogIsOn: Boolean,
    listener: SettingsScreenView,
    courseType: MembershipPlan) {

    // The adapter is created only once. Later calls reuse it and pass it the new list.
    if (adapter == null) {
        adapter = GroupAdapter<GroupieViewHolder>()
    }
    // The list is rebuilt from scratch on every call, so rows from the previous state are not
    // kept.
    val list = arrayListOf<il.a_2<*>>()
    addAccountItems(context, list, isLogin, mailAddress, myHome, courseType, listener)
    addAppSettingsItems(context, list, isTravelLogIsOn, isLogin, courseType, listener)
    // This uses courseType.isPro rather than the PRO comparison used for the premium flag and the
    // plan row.
    if (courseType.isPro) {
        addCancelPremiumItems(context, list, listener)
    }
    addSupportItems(context, list, listener)
    // The version footer is always the last row.
    addVersionItem(context, list)

    (adapter as GroupAdapter<*>).c0(list)
}
