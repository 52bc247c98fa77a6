/*
 * Map marker for around-search spots, with either a spot callout or an error callout. Each
 * constructor anchors the pin at its bottom, installs a tap listener that rebuilds the callout
 * only while it is hidden, and then shows the callout at once. The spot callout shows the spot
 * name and a search button; tapping the button removes the marker and passes WGS latitude,
 * longitude, spot name and category to the listener. The error callout shows text of up to two
 * lines and no button. searchAccessory records the button that was attached, so showing the
 * callout again adds no second button.
 */
package com.sysazo.travel.map.marker.widget

import android.graphics.PointF
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.common.location.NTLocationUtil
import com.sysazo.travel.R
import com.sysazo.travel.databinding.CalloutLayoutBinding
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.OnClickMapCalloutListener
import com.sysazo.travel.map.marker.MapMarkerType
import mapsdk.core.map.render.options.MarkerOptions
import mapsdk.core.map.render.overlay.marker.widget.NTMarker
import mapsdk.core.map.render.overlay.marker.widget.NTMarkerAccessory

/**
 * 周辺スポット吹き出しを持つマーカ
 */
class AroundSearchCallOutMarker : MapMarker {

    /** 登録済みの検索ボタンのアクセサリー */
    private var searchAccessory: NTMarkerAccessory? = null

    /**
     * 周辺スポットの吹き出しを表示するマーカ
     * @param mapContext    マップコンテキスト
     * @param location      アイコンを表示させたい緯度経度情報
     * @param spotName      アイコンに表示するスポット名
     * @param categoryName  リスナに渡すカテゴリ名称
     * @param listener      吹き出しに設定されたイベントを通知するリスナ
     * @param iconId        マーカのアイコン。nullの場合はpin_centerを使う
     */
    constructor(
        mapContext: MapContext,
        location: NTGeoLocation,
        spotName: String,
        categoryName: String?,
        listener: OnClickMapCalloutListener,
        @DrawableRes iconId: Int? = null
    ) : super(mapContext, MapMarkerType.AROUND_SEARCH_SPOT, location, iconId ?: R.drawable.pin_center) {
        // アンカー座標を設定
        gravity = MarkerOptions.Gravity.BOTTOM

        // クリック時のイベントリスナを設定
        this.onMarkerClickListener = object : NTMarker.MarkerEventListener {
            // A tap rebuilds and shows the spot callout only when it is closed; while it is open
            // the tap does nothing here.
            override fun onMarkerClick(ntMarker: NTMarker) {
                if (!isShowCallout) {
                    showCallOut(mapContext, this@AroundSearchCallOutMarker, spotName, location, listener, categoryName)
                }
            }

            // Drag events are not used; the empty bodies only satisfy the listener interface.
            override fun onMarkerDragStart(ntMarker: NTMarker) {
            }

            override fun onMarkerDrag(ntMarker: NTMarker, x: Float, y: Float) {
            }

            override fun onMarkerDragEnd(ntMarker: NTMarker) {
            }

            override fun onMarkerDragCancel(ntMarker: NTMarker) {
            }
        }

        // 吹き出しを表示
        showCallOut(mapContext, this, spotName, location, listener, categoryName)
    }

    /**
     * エラーをユーザに伝えるためのエラー吹き出しを持ったマーカ
     * @param mapContext    マップコンテキスト
     * @param location      アイコンを表示させたい緯度経度情報
     * @param errorTitle      表示するエラー文
     */
    constructor(
        mapContext: MapContext,
        location: NTGeoLocation,
        errorTitle: String
    ) : super(mapContext, MapMarkerType.AROUND_SEARCH_SPOT, location, R.drawable.pin_center) {
        // アンカー座標を設定
        gravity = MarkerOptions.Gravity.BOTTOM

        // クリック時のイベントリスナを設定
        this.onMarkerClickListener = object : NTMarker.MarkerEventListener {
            override fun onMarkerClick(ntMarker: NTMarker) {
                // Same rule as the spot variant, but the error callout is rebuilt, so its text and
                // line limit are reapplied each time.
                if (!isShowCallout) {
                    showAroundSearchErrorCallOut(mapContext, this@AroundSearchCallOutMarker, errorTitle)
                }
            }

            override fun onMarkerDragStart(ntMarker: NTMarker) {
            }

            override fun onMarkerDrag(ntMarker: NTMarker, x: Float, y: Float) {
            }

            override fun onMarkerDragEnd(ntMarker: NTMarker) {
            }

            override fun onMarkerDragCancel(ntMarker: NTMarker) {
            }
        }

        // 吹き出しを表示
        showAroundSearchErrorCallOut(mapContext, this, errorTitle)
    }

    /**
     * エラーをユーザに伝えるためのエラー吹き出しを持ったマーカのコールアウトを表示させます。
     * @param mapContext    マップコンテキスト
     * @param marker        吹き出しを表示させたいマーカ
     * @param errorTitle    吹き出しに表示させるエラー文
     */
    private fun showAroundSearchErrorCallOut(mapContext: MapContext, marker: MapMarker, errorTitle: String) {
        // 吹き出しのレイアウトをinflate
        val binding = CalloutLayoutBinding.inflate(LayoutInflater.from(mapContext), null, false)
        // 文字をセット
        binding.calloutText.text = errorTitle
        // 行数を2行
        binding.calloutText.maxLines = ERROR_MESSAGE_MAX_LINES
        // 吹き出しをセット
        marker.callout = binding.root
        // 吹き出しを表示位置の指定
        marker.calloutPosition = MarkerOptions.CalloutPosition.ABOVE
        // 吹き出しを表示
        marker.showCallout()
    }

    /**
     * 吹き出しを表示
     * @param mapContext マップコンテキスト
     * @param marker マーカ
     * @param spotName このピンの位置にあるスポットの名前。吹き出しに表示される
     * @param spotLocation このピンの位置にあるスポットの位置情報。WGSに変換してリスナに渡される
     * @param listener 吹き出しに設定されたイベントを通知するリスナ
     * @param categoryName リスナに渡すカテゴリ名称
     */
    private fun showCallOut(
        mapContext: MapContext,
        marker: MapMarker,
        spotName: String,
        spotLocation: NTGeoLocation,
        listener: OnClickMapCalloutListener,
        categoryName: String? = null
    ) {
        // リスナに渡す座標をWGSに変換
        val changedLocation = NTLocationUtil.changedLocationWGS(spotLocation) ?: return
        // Reached only when WGS conversion succeeded; if it returned null, neither the callout nor
        // the search button is shown, and the marker keeps only its icon.
        val binding = CalloutLayoutBinding.inflate(LayoutInflater.from(mapContext), null, false)

        // 受け取った情報を吹き出しに表示させる
        binding.calloutText.text = spotName

        // 検索ボタンのアクセサリーを生成
        val accessory = NTMarkerAccessory().apply {
            // アイコンセット
            setIconResources(
                R.drawable.btn_search, R.drawable.btn_search,
                R.drawable.btn_search, R.drawable.btn_search
            )
            // アクセサリー（ボタン）がクリックされた場合のイベントリスナを設定
            setOnClickListener {
                // マーカを削除
                mapContext.markerManager?.removeMarker(marker)
                // リスナに渡す
                listener.onClickSearchAroundButton(
                    changedLocation.getLatitude(), changedLocation.getLongitude(), spotName, categoryName
                )
            }
            // アクセサリー（ボタン）の位置を指定
            setGravity(MarkerOptions.Gravity.BOTTOM)
            // アクセサリー（ボタン）のオフセット値を指定
            setOffset(
                PointF(
                0f,
                -mapContext.resources.getDimensionPixelSize(R.dimen.body_margin_littlenormal).toFloat()
                )
            )
        }
        // アクセサリーとして登録（未登録の場合のみ）
        if (searchAccessory == null) {
            // Only the first call stores and attaches its accessory. Later calls, made from the
            // tap listener after the callout closed, build a new accessory and discard it. The
            // attached button keeps its first click closure, which holds the same marker,
            // location, name and category, because the constructor always passes the same values.
            searchAccessory = accessory
            marker.addAccessory(accessory)
        }

        // 吹き出しをセット
        marker.callout = binding.root
        // 吹き出しを表示位置の指定
        marker.calloutPosition = MarkerOptions.CalloutPosition.ABOVE
        // 吹き出しを表示
        marker.showCallout()
    }

    /**
     * Holds the line limit used only by the error callout.
     */
    companion object {
        /** エラー文の最大行数 */
        private const val ERROR_MESSAGE_MAX_LINES = 2
    }
}
