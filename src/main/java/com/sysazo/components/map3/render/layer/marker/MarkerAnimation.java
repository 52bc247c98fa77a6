package com.sysazo.components.map3.render.layer.marker;

import animation.AnimationConfig;

/**
 * マーカーのアニメーションインターフェース
 */
public interface MarkerAnimation {

    /**
     * アニメーションのパラメータを取得
     *
     * @return パラメータ
     */
    AnimationConfig getParams();
}
