/*
 * Converts between plan codes and membership tiers, with flags that group the free account and
 * non-member together as non-paid.
 */
package com.sysazo.travel.constants

/**
 * 会員区分
 */
enum class MembershipPlan(val planCode: String) {
    NON_MEMBER(""),
    FREE_ACCOUNT("DATA_MANAGE"),
    PRO("TRIP_PRO");

    val isPro: Boolean get() = this == PRO
    val isFreeAccount: Boolean get() = this == FREE_ACCOUNT
    val isNonPaid: Boolean get() = this == NON_MEMBER || this == FREE_ACCOUNT
    val isNonMember: Boolean get() = this == NON_MEMBER

    fun toParameterValue(): String = planCode

    companion object {
        fun fromPlanCode(planCode: String?): MembershipPlan {
            // Null or unknown codes fall back to NON_MEMBER, so this lookup never returns null.
            return values().firstOrNull { it.planCode == planCode } ?: NON_MEMBER
        }
    }
}
