package com.sysazo.travel.constants

/**
 * How the user last logged in, as AccountRepositoryImpl records it at each login.
 */
enum class LoginProviderType {
    EMAIL, SOCIAL, SEAMLESS, ANONYMOUS;

    fun isEmail(): Boolean = this == EMAIL

    companion object {
        fun fromName(name: String?): LoginProviderType = values().firstOrNull { it.name == name } ?: ANONYMOUS
    }
}
