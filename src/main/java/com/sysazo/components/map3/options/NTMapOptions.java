/*
 * Holds the settings a map view starts from: camera values, touch behaviour, palette and datum,
 * scale placement, layer flags, allowed geographic ranges and weather resources. The constructor
 * fills the defaults, mostly from constants, and takes the datum from the access object's
 * getDefaultDatum. Setters overwrite one field each without validation, and getters return the
 * stored value. Only getCenterLocation and getLocationRangeList compute a fallback when nothing
 * usable was set. Arrays, lists, points and maps are stored and returned by reference, so a caller
 * that changes one after passing it in also changes these options.
 */
package com.sysazo.components.map3.options;

import android.graphics.PointF;
import android.graphics.Typeface;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTLocationUtil;
import com.sysazo.components.map3.options.access.NTMapAccess;

import app.map.overlay.DatumStatus;
import app.map.overlay.GeoBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callout.TrafficTypes;

import map.sky.SkySizes;

public class NTMapOptions {
    /** 未定義のID. */
    public static final int UNDEFINE_ID = -1;
    /** デフォルトのフレームレート. */
    public static final int DEFAULT_FRAME_RATE = 60;

    /** デフォルトの地図表示ズーム値. */
    private static final float DEFAULT_ZOOM_INDEX = 15f;
    /** デフォルトの地図表示傾き値. */
    private static final float DEFAULT_TILT = 0f;
    /** デフォルトの最大チルト値. */
    private static final float DEFAULT_MAX_TILT = 45f;
    /** デフォルトの地図表示角度値. */
    private static final float DEFAULT_DIRECTION = 0f;
    /** デフォルトの地図表示中心位置 (WGS84). */
    private static final NTGeoLocation TOKYO_DATUM_WGS84 = new NTGeoLocation(35.681283, 139.766092);
    /** デフォルトの測地範囲 (左下). */
    private static final NTGeoLocation MIN_LOCATION_RANGE = new NTGeoLocation(20.0, 122.0);
    /** デフォルトの測地範囲 (右上). */
    private static final NTGeoLocation MAX_LOCATION_RANGE = new NTGeoLocation(46.0, 154.0);

    /**
     * Starts as a one-element array holding 1f; because setAdjustableDashIntervals ignores null,
     * this field cannot become null through the setter, and getAdjustableDashIntervals hands out
     * this same array.
     */
    private float[] mAdjustableDashIntervals = new float[]{1f};

    private boolean mIsMediaOverlay;
    /**
     * Assigned only in the constructor and never replaced; it supplies the default datum there and
     * is returned unchanged by getAccess.
     */
    private NTMapAccess mAccess;
    private int mFrameRate;
    /**
     * Stays null until setCenterLocation is called; while it is null, getCenterLocation derives a
     * default from TOKYO_DATUM_WGS84 and the current datum instead.
     */
    private NTGeoLocation mCenterLocation;
    private int mBlankTileResId;
    private TrafficTypes.MapMode mPaletteType;
    /**
     * Replaced as a whole by setBaseDatum or setDatumSettings; getCenterLocation and getBaseDatum
     * read its datum, so it must be non-null whenever they run.
     */
    private DatumStatus mDatumSettings;
    private float mPaletteResolutionScale;
    private boolean mIsScaleVisible;
    private TrafficTypes.DayNightMode mDayNightMode;
    private TrafficTypes.StepMode mPaletteRefreshStyle;
    /**
     * An empty or null list means no range was set; in that case getLocationRangeList answers with
     * the single default bounds built from MIN_LOCATION_RANGE and MAX_LOCATION_RANGE.
     */
    private List<GeoBounds> mLocationRangeList;
    private TrafficTypes.Alignment mScaleGravity;
    private PointF mScaleOffset;
    private boolean mIsClearScrollOffset;
    private boolean mIsClearCache;
    /**
     * The constructor leaves the indoor, building and road flags unset, so all three start false
     * by Java default until their setters are called.
     */
    private boolean mIsIndoorVisible;
    private boolean mIsBuildingVisible;
    private boolean mIsRoadVisible;
    private boolean mIsBackGroundDraw;
    private TrafficTypes.TextureType mMapViewType;
    private int mMapLayoutId;
    /**
     * Integer ratios, both 0 by default, written together only by setCenterOffsetRatio, which
     * applies no range check.
     */
    private int mCenterOffsetRatioX;
    private int mCenterOffsetRatioY;
    private TrafficTypes.MapTheme mMapDrawPriority;
    private boolean mIsMapLocalMode;
    private boolean mIsAnnotationLocalMode;
    private TrafficTypes.FollowMode mTrackingMode;
    private float mZoomIndex;
    private float mDirection;
    private float mTilt;
    private float mMaxTilt;
    private boolean mEnableWorldwideMap;
    private boolean mTouchEnable;
    private boolean mTouchDirectionEnabled;
    private boolean mTouchTiltEnable;
    private boolean mMultiTouchScrollEnabled;
    private boolean mMultiTouchFlingEnabled;
    private boolean mLongPressScrollEnabled;
    /**
     * Read and written through getDoubleTapCenterPoint and setDoubleTapCenterPoint; defaults to
     * TOUCH_FOCUS.
     */
    private TrafficTypes.ExtendedFocusMode mDoubleTaCenterPoint;
    private TrafficTypes.CameraFocusMode mMultiTouchCenterPoint;
    /**
     * Null unless setExternalCharTypeface is called; the constructor gives it no default.
     */
    private Typeface mExternalCharTypeface;
    private SkySizes mSkyCondition;
    /**
     * Null until setSnowCoverResources is called, because the constructor creates no default map;
     * callers must handle a null result from getSnowCoverResources.
     */
    private Map<TrafficTypes.CoverThickness, Integer> mSnowCoverResources;
    private boolean mRainfallIsDetail;
    /**
     * Null until setCustomPalette is called; getCustomPaletteName returns it unchanged.
     */
    private String mPaletteName;

    /**
     * Null until setZoomTable is called; it is only ever set together with a base zoom.
     */
    private float[] mZoomTable;

    /**
     * access must be non-null, because its getDefaultDatum is called here to build the initial
     * DatumStatus, whose flag starts false. Every field given a default below can later be
     * overwritten by its setter.
     */
    public NTMapOptions(NTMapAccess access) {
        mAccess = access;
        // フレームレート設定
        mFrameRate = DEFAULT_FRAME_RATE;
        // 地図種別設定
        mMapViewType = TrafficTypes.TextureType.SURFACE;
        // 測地系設定
        mDatumSettings = new DatumStatus(mAccess.getDefaultDatum(), false);
        // 地図合成レイアウト設定
        mMapLayoutId = UNDEFINE_ID;
        // Starts empty rather than holding the default bounds, so getLocationRangeList builds a
        // new default list on each call until a range is set.
        mLocationRangeList = new ArrayList<GeoBounds>();
        mIsMediaOverlay = false;
        // 透過ブランクタイルの設定
        mBlankTileResId = UNDEFINE_ID;
        // 道路・地物優先度描画設定
        mMapDrawPriority = TrafficTypes.MapTheme.DEFAULT;
        // 地図ローカルモード設定
        mIsMapLocalMode = false;
        // アノテーションローカルモード設定
        mIsAnnotationLocalMode = false;
        // 追従モード設定
        mTrackingMode = TrafficTypes.FollowMode.NONE;
        // パレット解像度設定
        mPaletteResolutionScale = 1.0f;
        // パレットタイプ設定
        mPaletteType = TrafficTypes.MapMode.NORMAL;
        // パレット種別設定
        mDayNightMode = TrafficTypes.DayNightMode.DAY;
        // パレットステップ設定
        mPaletteRefreshStyle = TrafficTypes.StepMode.ALL_CLEAR;
        // 地図グローバル化対応設定
        mEnableWorldwideMap = false;
        // スクロールオフセットのクリア設定
        mIsClearScrollOffset = false;
        // 背景部分描画
        mIsBackGroundDraw = false;
        // キャッシュクリア設定
        mIsClearCache = false;
        // 中心オフセット比率設定
        mCenterOffsetRatioX = 0;
        mCenterOffsetRatioY = 0;
        // スケール設定
        mIsScaleVisible = true;
        mScaleGravity = TrafficTypes.Alignment.BOTTOM_RIGHT;
        // A new PointF is (0, 0), so by default the scale sits at its gravity corner with no extra
        // offset.
        mScaleOffset = new PointF();
        // 地図表示設定
        mZoomIndex = DEFAULT_ZOOM_INDEX;
        mDirection = DEFAULT_DIRECTION;
        mTilt = DEFAULT_TILT;
        // Tilt starts at 0 and the maximum tilt at 45; setTilt and setMaxTilt store values as
        // given and never compare the two.
        mMaxTilt = DEFAULT_MAX_TILT;
        // タッチ設定
        mTouchEnable = true;
        mTouchDirectionEnabled = true;
        mTouchTiltEnable = true;
        mMultiTouchScrollEnabled = true;
        mMultiTouchFlingEnabled = true;
        // Long-press scrolling is the one touch gesture disabled by default; every other touch
        // flag starts true.
        mLongPressScrollEnabled = false;
        mDoubleTaCenterPoint = TrafficTypes.ExtendedFocusMode.TOUCH_FOCUS;
        mMultiTouchCenterPoint = TrafficTypes.CameraFocusMode.TOUCH_FOCUS;
        // 天気設定
        mSkyCondition = new SkySizes();
    }

    public NTMapAccess getAccess() {
        return mAccess;
    }

    public float[] getAdjustableDashIntervals() {
        return mAdjustableDashIntervals;
    }

    /**
     * ローカルアノテーションモードを取得する
     */
    public boolean getAnnotationLocalMode() {
        return mIsAnnotationLocalMode;
    }

    /**
     * 使用測地系を返す
     */
    @Deprecated
    public NTDatum getBaseDatum() {
        // Returns only the datum from mDatumSettings; the flag also held in that DatumStatus is
        // reachable only through getDatumSettings.
        return mDatumSettings.getDatum();
    }

    /**
     * ブランクタイルリソースIDを返す.
     */
    public int getBlankTileResId() {
        return mBlankTileResId;
    }

    /**
     * マップ中心位置を返す.
     */
    public NTGeoLocation getCenterLocation() {
        // An explicitly set center wins whatever the datum is, so it is returned as given with no
        // datum conversion.
        if (mCenterLocation != null) {
            return mCenterLocation;
        }
        // For the TOKYO datum, the WGS84 default is converted through
        // NTLocationUtil.changedLocationTokyo on every call, so the fallback center matches the
        // active datum.
        if (mDatumSettings.getDatum() == NTDatum.TOKYO) {
            return NTLocationUtil.changedLocationTokyo(TOKYO_DATUM_WGS84);
        }
        // Any datum other than TOKYO gets the WGS84 constant itself, the same static instance
        // shared by every NTMapOptions.
        return TOKYO_DATUM_WGS84;
    }

    /**
     * カスタムパレット取得.
     */
    public String getCustomPaletteName() {
        return mPaletteName;
    }

    public DatumStatus getDatumSettings() {
        return mDatumSettings;
    }

    /**
     * パレットDayNightタイプ設定取得.
     */
    public TrafficTypes.DayNightMode getDayNightMode() {
        return mDayNightMode;
    }

    /**
     * 地図の角度を返す.
     */
    public float getDirection() {
        return mDirection;
    }

    /**
     * ダブルタップ時の画面中心取得.
     */
    public TrafficTypes.ExtendedFocusMode getDoubleTapCenterPoint() {
        return mDoubleTaCenterPoint;
    }

    /**
     * 外部依存の文字フォント取得.
     */
    public Typeface getExternalCharTypeface() {
        return mExternalCharTypeface;
    }

    /**
     * 描画のフレームレートを返す.
     * <p>
     * 初期値を返す際は, {@link NTMapOptions#DEFAULT_FRAME_RATE}を返す.
     * </p>
     */
    public int getFrameRate() {
        return mFrameRate;
    }

    /**
     * 地図の表示可能経緯度範囲を返す.
     * <p>
     * 未設定の場合は, デフォルトの経緯度範囲を返す.
     * </p>
     */
    public List<GeoBounds> getLocationRangeList() {
        // Null and empty are both treated as unset. For example, after setLocationRangeList(new
        // ArrayList()) this returns one bounds from (20.0, 122.0) to (46.0, 154.0). Otherwise the
        // stored list itself is returned.
        if (mLocationRangeList != null && mLocationRangeList.size() != 0) {
            return mLocationRangeList;
        }
        // The default list is built anew on each call, so a caller that adds to the returned list
        // does not change later results.
        List<GeoBounds> list = new ArrayList<GeoBounds>();
        list.add(new GeoBounds(MIN_LOCATION_RANGE, MAX_LOCATION_RANGE));
        return list;
    }

    /**
     * 地物と道路の表示優先度取得.
     */
    public TrafficTypes.MapTheme getMapDrawPriority() {
        return mMapDrawPriority;
    }

    /**
     * 地図合成レイアウトIDを返す.
     */
    public int getMapLayoutId() {
        return mMapLayoutId;
    }

    /**
     * ローカルマップモードを取得する
     */
    public boolean getMapLocalMode() {
        return mIsMapLocalMode;
    }

    /**
     * 地図種別を返す.
     */
    public TrafficTypes.TextureType getMapViewType() {
        return mMapViewType;
    }

    /**
     * 最大チルト値を返す.
     */
    public float getMaxTilt() {
        return mMaxTilt;
    }

    /**
     * マルチタッチの動作時の中心位置取得.
     */
    public TrafficTypes.CameraFocusMode getMultiTouchCenterPoint() {
        return mMultiTouchCenterPoint;
    }

    public int getOffsetRatioX() {
        return mCenterOffsetRatioX;
    }

    public int getOffsetRatioY() {
        return mCenterOffsetRatioY;
    }

    /**
     * パレットのステップ設定を返す.
     */
    public TrafficTypes.StepMode getPaletteRefreshStyle() {
        return mPaletteRefreshStyle;
    }

    public float getPaletteResolutionScale() {
        return mPaletteResolutionScale;
    }

    /**
     * パレットタイプ設定取得.
     */
    public TrafficTypes.MapMode getPaletteType() {
        return mPaletteType;
    }

    /**
     * スケールの表示位置を返す.
     */
    public TrafficTypes.Alignment getScaleGravity() {
        return mScaleGravity;
    }

    /**
     * スケールの表示オフセットを返す.
     */
    public PointF getScaleOffset() {
        return mScaleOffset;
    }

    /**
     * 天候設定を返す.
     */
    public SkySizes getSkyCondition() {
        return mSkyCondition;
    }

    /**
     * 積雪量別のリソースを返す.
     */
    public Map<TrafficTypes.CoverThickness, Integer> getSnowCoverResources() {
        return mSnowCoverResources;
    }

    /**
     * 地図の傾きを返す.
     */
    public float getTilt() {
        return mTilt;
    }

    /**
     * 追従モードを取得する
     */
    public TrafficTypes.FollowMode getTrackingMode() {
        return mTrackingMode;
    }

    public float getZoomIndex() {
        return mZoomIndex;
    }

    public float[] getZoomTable() {
        return mZoomTable;
    }

    public boolean isBackGroundDraw() {
        return mIsBackGroundDraw;
    }

    public boolean isBuildingVisible() {
        return mIsBuildingVisible;
    }

    public boolean isClearCache() {
        return mIsClearCache;
    }

    /**
     * スクロールオフセットのクリアフラグ取得.
     */
    public boolean isClearScrollOffset() {
        return mIsClearScrollOffset;
    }

    public boolean isEnableWorldwideMap() {
        return mEnableWorldwideMap;
    }

    public boolean isIndoorVisible() {
        return mIsIndoorVisible;
    }

    /**
     * ロングタッチスクロールの有効/無効を返す.
     */
    public boolean isLongPressScrollEnabled() {
        return mLongPressScrollEnabled;
    }

    public boolean isMediaOverlay() {
        return mIsMediaOverlay;
    }

    /**
     * マルチタッチフリックの有効/無効を返す.
     */
    public boolean isMultiTouchFlingEnabled() {
        return mMultiTouchFlingEnabled;
    }

    /**
     * マルチタッチスクロールの有効/無効を返す.
     */
    public boolean isMultiTouchScrollEnabled() {
        return mMultiTouchScrollEnabled;
    }

    public boolean isRoadVisible() {
        return mIsRoadVisible;
    }

    public boolean isScaleVisible() {
        return mIsScaleVisible;
    }

    public boolean isTouchDirectionEnabled() {
        return mTouchDirectionEnabled;
    }

    /**
     * タッチの有効/無効を返す.
     */
    public boolean isTouchEnabled() {
        return mTouchEnable;
    }

    public boolean isTouchTiltEnabled() {
        return mTouchTiltEnable;
    }

    public boolean rainfallIsDetail() {
        return mRainfallIsDetail;
    }

    /**
     * 破線の間隔を設定する.
     * <p>
     * nullの場合は変更しない.
     * </p>
     */
    public void setAdjustableDashIntervals(float[] adjustableDashIntervals) {
        // A null argument keeps the previous intervals; arrays of any length, including empty, are
        // stored as given.
        if (adjustableDashIntervals == null) {
            return;
        }
        mAdjustableDashIntervals = adjustableDashIntervals;
    }

    /**
     * ローカルアノテーションモードを設定する
     */
    public void setAnnotationLocalMode(boolean isLocal) {
        mIsAnnotationLocalMode = isLocal;
    }

    /**
     * 使用測地系を設定する.
     * @param baseDatum 使用測地系
     */
    @Deprecated
    public void setBaseDatum(NTDatum baseDatum) {
        // Wraps the datum in a new DatumStatus whose flag is always false, so any flag set earlier
        // through setDatumSettings is discarded.
        mDatumSettings = new DatumStatus(baseDatum, false);
    }

    /**
     * 透過ブランクタイルリソースIDを設定する.
     * @param resId 画像リソース
     */
    public void setBlankTileResId(int resId) {
        // No check is made against UNDEFINE_ID; -1 is the constructor's marker for no blank tile.
        mBlankTileResId = resId;
    }

    /**
     * 建物を表示させるかを設定する.
     * @param visible 表示させるか
     */
    public void setBuildingVisible(boolean visible) {
        mIsBuildingVisible = visible;
    }

    /**
     * マップ中心位置を設定する.
     * @param centerLocation マップ中心位置
     */
    public void setCenterLocation(NTGeoLocation centerLocation) {
        // Passing null restores the computed default in getCenterLocation.
        mCenterLocation = centerLocation;
    }

    /**
     * 地図の表示中心位置を画面中心からの割合で設定する.
     * @param x xの割合
     * @param y yの割合
     */
    public void setCenterOffsetRatio(int x, int y) {
        // Both ratios are stored as given without bounds; the constructor's value for each is 0.
        mCenterOffsetRatioX = x;
        mCenterOffsetRatioY = y;
    }

    /**
     * カスタムパレットを設定する.
     * @param paletteName パレット名
     */
    public void setCustomPalette(String paletteName) {
        mPaletteName = paletteName;
    }

    /**
     * 測地系設定を変更する.
     */
    public void setDatumSettings(DatumStatus datumSettings) {
        // Stored by reference, and its datum decides whether getCenterLocation converts its
        // fallback to the TOKYO datum.
        mDatumSettings = datumSettings;
    }

    /**
     * 地図の角度を設定する.
     */
    public void setDirection(float direction) {
        mDirection = direction;
    }

    /**
     * ダブルタップ時の画面中心を指定する.
     * @param type タッチの原点設定
     */
    public void setDoubleTapCenterPoint(TrafficTypes.ExtendedFocusMode type) {
        mDoubleTaCenterPoint = type;
    }

    /**
     * グローバル化を有効にする.
     * @param enable 有効にするか
     */
    public void setEnableWorldwideMap(boolean enable) {
        mEnableWorldwideMap = enable;
    }

    /**
     * 外部依存の文字フォントを設定する.
     */
    public void setExternalCharTypeface(Typeface typeFace) {
        mExternalCharTypeface = typeFace;
    }

    /**
     * 描画のフレームレートを設定する.
     * @param frameRate フレームレート
     */
    public void setFrameRate(int frameRate) {
        // Stored without validation, so zero or negative rates are kept as given; the constructor
        // uses DEFAULT_FRAME_RATE.
        mFrameRate = frameRate;
    }

    /**
     * 屋内地図を表示させるかを設定する.
     * @param visible 表示させるか
     */
    public void setIndoorVisible(boolean visible) {
        mIsIndoorVisible = visible;
    }

    /**
     * 背景部分描画の有効化設定
     */
    public void setIsBackGroundDraw(boolean isBackGroundDraw) {
        mIsBackGroundDraw = isBackGroundDraw;
    }

    /**
     * キャッシュクリアの有無を設定する.
     */
    public void setIsClearCache(boolean clear) {
        mIsClearCache = clear;
    }

    /**
     * スクロールオフセットのクリアフラグ設定.
     */
    public void setIsClearScrollOffset(boolean isClearScrollOffset) {
        mIsClearScrollOffset = isClearScrollOffset;
    }

    /**
     * 地図の表示可能経緯度範囲を設定する.
     * @param range 経緯度範囲
     */
    public void setLocationRange(GeoBounds range) {
        // Needed because setLocationRangeList can store null; a new list is created so clear and
        // add below cannot throw.
        if (mLocationRangeList == null) {
            mLocationRangeList = new ArrayList<GeoBounds>();
        }
        // Clearing replaces every earlier bounds with the single range given. If the current list
        // came from setLocationRangeList, the caller's list object is emptied as well.
        mLocationRangeList.clear();
        mLocationRangeList.add(range);
    }

    public void setLocationRangeList(List<GeoBounds> rangeList) {
        // Stored by reference with no copy; null or empty is accepted and makes
        // getLocationRangeList fall back to the default bounds.
        mLocationRangeList = rangeList;
    }

    /**
     * ロングタッチスクロールの有効化/無効化を設定.
     * <p>
     * 初期値は無効.
     * </p>
     * @param isEnabled 無効化の場合 false
     */
    public void setLongPressScrollEnabled(boolean isEnabled) {
        mLongPressScrollEnabled = isEnabled;
    }

    /**
     * 地図合成レイアウトIDを設定する.
     * @param layoutId 地図合成レイアウトID
     */
    public void setMapLayoutId(int layoutId) {
        mMapLayoutId = layoutId;
    }

    /**
     * 地図のローカルモードを設定する.
     */
    public void setMapLocalMode(boolean mode) {
        mIsMapLocalMode = mode;
    }

    /**
     * 地図種別を設定する.
     * @param texType 地図種別
     */
    public void setMapViewType(TrafficTypes.TextureType texType) {
        mMapViewType = texType;
    }

    /**
     * 最大チルト値を設定する.
     */
    public void setMaxTilt(float tilt) {
        // Stored without clamping; the current tilt is not adjusted when the maximum changes.
        mMaxTilt = tilt;
    }

    /**
     * メディアオーバレイ機能の有効化を設定する.
     * @param enable 有効化するか
     */
    public void setMediaOverlay(boolean enable) {
        mIsMediaOverlay = enable;
    }

    /**
     * マルチタッチの動作時の中心位置設定.
     * @param type タッチの原点設定
     */
    public void setMultiTouchCenterPoint(TrafficTypes.CameraFocusMode type) {
        mMultiTouchCenterPoint = type;
    }

    /**
     * マルチタッチフリックの有効化/無効化を設定.
     * @param isEnabled 無効化の場合 false
     */
    public void setMultiTouchFlingEnabled(boolean isEnabled) {
        mMultiTouchFlingEnabled = isEnabled;
    }

    /**
     * マルチタッチスクロールの有効化/無効化を設定.
     * @param isEnabled 無効化の場合 false
     */
    public void setMultiTouchScrollEnabled(boolean isEnabled) {
        mMultiTouchScrollEnabled = isEnabled;
    }

    /**
     * パレットのステップ設定を行う.
     * @param setp パレットのステップを指定する
     */
    public void setPaletteRefreshStyle(TrafficTypes.StepMode setp) {
        mPaletteRefreshStyle = setp;
    }

    /**
     * パレットの解像度設定を行う.
     */
    public void setPaletteResolutionScale(float scale) {
        mPaletteResolutionScale = scale;
    }

    /**
     * パレットタイプ設定する.
     */
    public void setPaletteTypeMode(TrafficTypes.MapMode mapMode, TrafficTypes.DayNightMode dayNightMode) {
        // Palette type and day/night mode can be set only together here; the constructor's values
        // are NORMAL and DAY.
        mPaletteType = mapMode;
        mDayNightMode = dayNightMode;
    }

    /**
     * 降水量の詳細表示を行うか設定する
     */
    public void setRainfallIsDetail(boolean enable) {
        mRainfallIsDetail = enable;
    }

    public void setRoadVisible(boolean visible) {
        mIsRoadVisible = visible;
    }

    /**
     * スケールの表示位置を設定する.
     * <p>
     * デフォルトでは{@link TrafficTypes.Alignment#BOTTOM_RIGHT}.
     * </p>
     */
    public void setScaleGravity(TrafficTypes.Alignment alignment) {
        mScaleGravity = alignment;
    }

    /**
     * スケールのOffsetを設定する.
     * @param offset オフセットxyの値
     */
    public void setScaleOffset(PointF offset) {
        // The point object is stored by reference, so later changes the caller makes to it move
        // the scale offset; null is accepted.
        mScaleOffset = offset;
    }

    /**
     * スケールの表示/非表示を設定する.
     */
    public void setScaleVisible(boolean isVisible) {
        mIsScaleVisible = isVisible;
    }

    /**
     * 天候設定を行う.
     * @param sky 天候設定
     */
    public void setSkyCondition(SkySizes sky) {
        // Replaces the SkySizes created by the constructor; null is stored as given.
        mSkyCondition = sky;
    }

    /**
     * 積雪量別のリソースを設定する.
     */
    public void setSnowCoverResources(Map<TrafficTypes.CoverThickness, Integer> snowCoverResources) {
        mSnowCoverResources = snowCoverResources;
    }

    /**
     * 地図の傾きを設定する.
     */
    public void setTilt(float tilt) {
        mTilt = tilt;
    }

    /**
     * タッチ操作の方向操作の有効化/無効化を設定.
     */
    public void setTouchDirectionEnabled(boolean isEnabled) {
        mTouchDirectionEnabled = isEnabled;
    }

    /**
     * タッチ操作の有効/無効を設定.
     */
    public void setTouchEnabled(boolean enable) {
        mTouchEnable = enable;
    }

    /**
     * タッチ操作の傾き操作有効化/無効化を設定.
     */
    public void setTouchTiltEnabled(boolean isEnabled) {
        mTouchTiltEnable = isEnabled;
    }

    /**
     * 追従モードを設定する.
     * @param mode 追従カメラモード
     */
    public void setTrackingMode(TrafficTypes.FollowMode mode) {
        mTrackingMode = mode;
    }

    /**
     * 地図のズームレベルを設定する.
     */
    public void setZoomIndex(float zoom) {
        // Changes only the zoom; any table set by setZoomTable stays in place.
        mZoomIndex = zoom;
    }

    /**
     * Sets the table and the base zoom in one step, overwriting any zoom set earlier. For example,
     * setZoomTable(table, 12f) makes getZoomIndex return 12 until setZoomIndex or another
     * setZoomTable call changes it.
     */
    public void setZoomTable(float[] zoomTable, float baseZoom) {
        mZoomTable = zoomTable;
        mZoomIndex = baseZoom;
    }
}
