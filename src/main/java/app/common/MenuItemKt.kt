/*
 * Colors a menu item's title with a span and its icon with a tint list, both from one color
 * resource. The other functions are aliases or null-tolerant wrappers that forward to these two.
 */
package app.common

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat

/**
 * メニュー項目のタイトルを指定色にする
 */
fun MenuItem.setTitleColor(context: Context, @ColorRes colorRes: Int) {
    // A null title leaves the item unchanged.
    val text = title ?: return
    val colored = SpannableString(text)
    // The span covers the whole text, 0 to length, and the inclusive flags let it extend over text
    // added at either end.
    colored.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
        0,
        colored.length,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
    )
    title = colored
}

@JvmName("setItemTitleColor")
fun setTitleColor(item: MenuItem?, context: Context, @ColorRes colorRes: Int) {
    item?.setTitleColor(context, colorRes)
}

/**
 * メニュー項目のアイコンを指定色で着色する
 */
fun MenuItem.setIconTint(context: Context?, @ColorRes colorRes: Int) {
    // Without a context the color resource cannot be resolved, so the icon is left as it is.
    context ?: return
    MenuItemCompat.setIconTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
}

/**
 * メニュー項目のタイトルとアイコンを指定色にする
 */
fun MenuItem.tintMenuItem(context: Context?, @ColorRes colorRes: Int) {
    context ?: return
    setTitleColor(context, colorRes)
    setIconTint(context, colorRes)
}

fun MenuItem.tintItem(context: Context?, @ColorRes colorRes: Int) = tintMenuItem(context, colorRes)

fun MenuItem.setMenuItemTint(context: Context?, @ColorRes colorRes: Int) = tintMenuItem(context, colorRes)

@JvmName("setItemTint")
fun setMenuItemTint(item: MenuItem?, context: Context?, @ColorRes colorRes: Int) {
    item?.tintMenuItem(context, colorRes)
}
