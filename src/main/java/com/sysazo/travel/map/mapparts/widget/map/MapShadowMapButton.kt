/*
 * An image button that gives itself a circular background, elevation and equal padding on all four
 * sides when it is created, and shows an on or off state through a tinted shade icon.
 */
package com.sysazo.travel.map.mapparts.widget.map

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.sysazo.travel.R

class MapShadowMapButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs) {
	init {
		setBackgroundResource(R.drawable.circle_shirayuki)
		elevation = resources.getDimension(R.dimen.elevation_contents)
		val padding = resources.getDimensionPixelSize(R.dimen.body_margin_narrow)
		setPadding(padding, padding, padding, padding)
	}

	fun setButtonState(isOn: Boolean) {
		setImageResource(R.drawable.shade)
		// Each call sets the image again and replaces the tint: primary when on, black40 when off.
		ContextCompat.getColor(context, if (isOn) R.color.primary else R.color.black40).let {
			setColorFilter(it)
		}
	}
}
