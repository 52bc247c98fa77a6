/*
 * Holds the congestion-line painters and stroke styles built for one zoom and display setting,
 * split into a VICS group and a probe group, along with offsets and a road-class list. Callers
 * pick painters or styles by data source, road grade and congestion level. Lookups return null for
 * data sources other than VICS and PROBE and for levels the group has no entry for. dispose
 * destroys every painter with a GraphicContext and empties the lists, while unload only calls
 * onUnload on each painter and keeps the lists. Neither dispose nor unload touches the style
 * lists.
 */
package com.sysazo.components.map3.render.manager.trafficinfo.tool;

import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import app.layer.StrokeStyle;

import java.util.List;

import callout.TrafficTypes.CongestionLevel;
import callout.TrafficTypes.DataSource;
import callout.TrafficTypes.RoadClass;
import callout.TrafficTypes.RoadGrade;

import app.render.gl.GraphicContext;

public class NTTrafficCongestionPainterHolder {

    /**
     * One data source's painter and style lists, covering four congestion levels for each of
     * ordinary and express roads. Fields stay null until the setters run, and the fine-level
     * entries may remain null.
     */
    static class NTTrafficCongestionPainterGroup {

        /**
         * Painter lists for super congestion, congestion, jam and fine, ordinary roads here and
         * express roads below. setOrdinaryPainter and setExpressPainter fill them.
         */
        private List<INTNvGLStrokePainter> mSuperCongestionOrdinaryPainter;
        private List<INTNvGLStrokePainter> mCongestionOrdinaryPainter;
        private List<INTNvGLStrokePainter> mJamOrdinaryPainter;
        private List<INTNvGLStrokePainter> mFineOrdinaryPainter;

        private List<INTNvGLStrokePainter> mSuperCongestionExpressPainter;
        private List<INTNvGLStrokePainter> mCongestionExpressPainter;
        private List<INTNvGLStrokePainter> mJamExpressPainter;
        private List<INTNvGLStrokePainter> mFineExpressPainter;

        /**
         * Style lists parallel to the painter lists. The fine ones have their own setters, so they
         * can stay null while the other three are set.
         */
        private List<StrokeStyle> mSuperCongestionOrdinaryStyleList;
        private List<StrokeStyle> mCongestionOrdinaryStyleList;
        private List<StrokeStyle> mJamOrdinaryStyleList;
        private List<StrokeStyle> mFineOrdinaryStyleList;

        private List<StrokeStyle> mSuperCongestionExpressStyleList;
        private List<StrokeStyle> mCongestionExpressStyleList;
        private List<StrokeStyle> mJamExpressStyleList;
        private List<StrokeStyle> mFineExpressStyleList;

        /**
         * Painterリストを破棄する.
         *
         * @param painters Painterリスト
         */
        private void destoryPainterList(
                GraphicContext graphicContext, List<INTNvGLStrokePainter> painters) {
            // Null and empty lists are skipped. After each painter is destroyed the list is
            // cleared, so a second call on the same list does nothing, and getPainter then returns
            // that empty list rather than null.
            if (painters != null && !painters.isEmpty()) {
                for (INTNvGLStrokePainter painter : painters) {
                    painter.destroy(graphicContext);
                }
                painters.clear();
            }
        }

        /**
         * アンロード.
         *
         * @param painters Painterリスト
         */
        private void unloadPainter(List<INTNvGLStrokePainter> painters) {
            // Unlike destoryPainterList, this leaves the list intact, so getPainter still returns
            // the same painters afterwards.
            if (painters != null && !painters.isEmpty()) {
                for (INTNvGLStrokePainter painter : painters) {
                    painter.onUnload();
                }
            }
        }

        /**
         * 渋滞線描画用のリソースを削除する.
         */
        void destroy(GraphicContext graphicContext) {
            // Only painter lists are destroyed; the style lists keep their entries.
            destoryPainterList(graphicContext, mSuperCongestionOrdinaryPainter);
            destoryPainterList(graphicContext, mCongestionOrdinaryPainter);
            destoryPainterList(graphicContext, mJamOrdinaryPainter);
            destoryPainterList(graphicContext, mFineOrdinaryPainter);

            destoryPainterList(graphicContext, mSuperCongestionExpressPainter);
            destoryPainterList(graphicContext, mCongestionExpressPainter);
            destoryPainterList(graphicContext, mJamExpressPainter);
            destoryPainterList(graphicContext, mFineExpressPainter);
        }

        /**
         * Painterを取得する.
         *
         * @param roadGrade 道路種別
         * @param congestionLevel 渋滞度合いレベル
         * @return Painterリスト
         */
        List<INTNvGLStrokePainter> getPainter(
                RoadGrade roadGrade, CongestionLevel congestionLevel) {
            // Any road grade other than ORDINARY, including null, falls into the express branch. A
            // congestion level that matches none of the four, or is null, returns null, as does a
            // fine entry that was never set.
            if (roadGrade == RoadGrade.ORDINARY) {
                // 一般道
                if (congestionLevel == CongestionLevel.SUPER_CONGESTION) {
                    return mSuperCongestionOrdinaryPainter;
                } else if (congestionLevel == CongestionLevel.CONGESTION) {
                    return mCongestionOrdinaryPainter;
                } else if (congestionLevel == CongestionLevel.JAM) {
                    return mJamOrdinaryPainter;
                } else if (congestionLevel == CongestionLevel.FINE) {
                    return mFineOrdinaryPainter;
                }
            } else {
                // 高速道
                if (congestionLevel == CongestionLevel.SUPER_CONGESTION) {
                    return mSuperCongestionExpressPainter;
                } else if (congestionLevel == CongestionLevel.CONGESTION) {
                    return mCongestionExpressPainter;
                } else if (congestionLevel == CongestionLevel.JAM) {
                    return mJamExpressPainter;
                } else if (congestionLevel == CongestionLevel.FINE) {
                    return mFineExpressPainter;
                }
            }
            return null;
        }

        /**
         * スタイル情報を取得する.
         *
         * @param roadGrade 道路種別
         * @param congestionLevel 渋滞度合いレベル
         * @return スタイルリスト
         */
        List<StrokeStyle> getStyleList(
                RoadGrade roadGrade, CongestionLevel congestionLevel) {
            // Same mapping as getPainter, applied to the style lists.
            if (roadGrade == RoadGrade.ORDINARY) {
                // 一般道
                if (congestionLevel == CongestionLevel.SUPER_CONGESTION) {
                    return mSuperCongestionOrdinaryStyleList;
                } else if (congestionLevel == CongestionLevel.CONGESTION) {
                    return mCongestionOrdinaryStyleList;
                } else if (congestionLevel == CongestionLevel.JAM) {
                    return mJamOrdinaryStyleList;
                } else if (congestionLevel == CongestionLevel.FINE) {
                    return mFineOrdinaryStyleList;
                }
            } else {
                // 高速道
                if (congestionLevel == CongestionLevel.SUPER_CONGESTION) {
                    return mSuperCongestionExpressStyleList;
                } else if (congestionLevel == CongestionLevel.CONGESTION) {
                    return mCongestionExpressStyleList;
                } else if (congestionLevel == CongestionLevel.JAM) {
                    return mJamExpressStyleList;
                } else if (congestionLevel == CongestionLevel.FINE) {
                    return mFineExpressStyleList;
                }
            }
            return null;
        }

        /**
         * 渋滞線Painterをセットする(高速道線用).
         *
         * @param superCongestionExpressPainter 超渋滞線Painter
         * @param congestionExpressPainter 渋滞線Painter
         * @param jamExpressPainter 混雑線Painter
         * @param fineExpressPainter 微渋滞線Painter
         */
        void setExpressPainter(List<INTNvGLStrokePainter> superCongestionExpressPainter,
                                      List<INTNvGLStrokePainter> congestionExpressPainter,
                                      List<INTNvGLStrokePainter> jamExpressPainter,
                                      List<INTNvGLStrokePainter> fineExpressPainter) {
            // The lists are stored by reference, so later changes made through the caller's
            // references show up here.
            mSuperCongestionExpressPainter = superCongestionExpressPainter;
            mCongestionExpressPainter = congestionExpressPainter;
            mJamExpressPainter = jamExpressPainter;
            mFineExpressPainter = fineExpressPainter;
        }

        /**
         * 渋滞線用のスタイルリストをセットする(高速道路線用).
         *
         * @param superCongestionExpressStyleList 超渋滞線スタイルリスト
         * @param congestionExpressStyleList 渋滞線スタイルリスト
         * @param jamExpressStyleList 混雑線スタイルリスト
         */
        void setExpressStyleList(List<StrokeStyle> superCongestionExpressStyleList,
                                        List<StrokeStyle> congestionExpressStyleList,
                                        List<StrokeStyle> jamExpressStyleList) {
            // The fine express style list is set separately through setFineExpressStyleList.
            mSuperCongestionExpressStyleList = superCongestionExpressStyleList;
            mCongestionExpressStyleList = congestionExpressStyleList;
            mJamExpressStyleList = jamExpressStyleList;
        }

        /**
         * 微渋滞線用のスタイルリストをセットする(高速道路線用).
         *
         * @param fineExpressStyleList 微渋滞線スタイルリスト
         */
        void setFineExpressStyleList(List<StrokeStyle> fineExpressStyleList) {
            mFineExpressStyleList = fineExpressStyleList;
        }

        /**
         * 微渋滞線用のスタイルリストをセットする.
         *
         * @param fineOrdinaryStyleList 微渋滞線スタイルリスト
         */
        void setFineOrdinaryStyleList(List<StrokeStyle> fineOrdinaryStyleList) {
            mFineOrdinaryStyleList = fineOrdinaryStyleList;
        }

        /**
         * 渋滞線Painterをセットする.
         *
         * @param superCongestionOrdinaryPainter 超渋滞線Painter
         * @param congestionOrdinaryPainter 渋滞線Painter
         * @param jamOrdinaryPainter 混雑線Painter
         * @param fineOrdinaryPainter 微渋滞線Painter
         */
        void setOrdinaryPainter(List<INTNvGLStrokePainter> superCongestionOrdinaryPainter,
                                       List<INTNvGLStrokePainter> congestionOrdinaryPainter,
                                       List<INTNvGLStrokePainter> jamOrdinaryPainter,
                                       List<INTNvGLStrokePainter> fineOrdinaryPainter) {
            mSuperCongestionOrdinaryPainter = superCongestionOrdinaryPainter;
            mCongestionOrdinaryPainter = congestionOrdinaryPainter;
            mJamOrdinaryPainter = jamOrdinaryPainter;
            mFineOrdinaryPainter = fineOrdinaryPainter;
        }

        /**
         * 渋滞線用のスタイルリストをセットする.
         *
         * @param superCongestionOrdinaryStyleList 超渋滞線スタイルリスト
         * @param congestionOrdinaryStyleList 渋滞線スタイルリスト
         * @param jamOrdinaryStyleList 混雑線スタイルリスト
         */
        void setOrdinaryStyleList(List<StrokeStyle> superCongestionOrdinaryStyleList,
                                         List<StrokeStyle> congestionOrdinaryStyleList,
                                         List<StrokeStyle> jamOrdinaryStyleList) {
            mSuperCongestionOrdinaryStyleList = superCongestionOrdinaryStyleList;
            mCongestionOrdinaryStyleList = congestionOrdinaryStyleList;
            mJamOrdinaryStyleList = jamOrdinaryStyleList;
        }

        /**
         * Calls onUnload on the painters in all eight lists, skipping null or empty ones; nothing
         * is cleared or destroyed.
         */
        void unload() {
            unloadPainter(mSuperCongestionOrdinaryPainter);
            unloadPainter(mCongestionOrdinaryPainter);
            unloadPainter(mJamOrdinaryPainter);
            unloadPainter(mFineOrdinaryPainter);

            unloadPainter(mSuperCongestionExpressPainter);
            unloadPainter(mCongestionExpressPainter);
            unloadPainter(mJamExpressPainter);
            unloadPainter(mFineExpressPainter);
        }
    }

    /**
     * getPainterList and getStyleList choose these for DataSource.VICS and DataSource.PROBE. Both
     * stay null when the no-argument constructor is used.
     */
    private NTTrafficCongestionPainterGroup mVicsPainterGroup;
    private NTTrafficCongestionPainterGroup mProbePainterGroup;

    /**
     * Offsets per road grade and their change to the next zoom level; all are zero until setOffset
     * is called.
     */
    private float mOrdinaryOffset;
    private float mOrdinaryVariation;
    private float mExpressOffset;
    private float mExpressVariation;

    /**
     * Road classes taken from the display spec; null until setShowDetailRoadTypeList runs.
     */
    private List<RoadClass> mShowDetailRoadTypeList;

    /**
     * コンストラクタ.
     */
    public NTTrafficCongestionPainterHolder() {
    }

    /**
     * コンストラクタ.
     *
     * @param vics VICSグループ
     * @param probe プローブグループ
     */
    NTTrafficCongestionPainterHolder(NTTrafficCongestionPainterGroup vics,
                                            NTTrafficCongestionPainterGroup probe) {
        mVicsPainterGroup = vics;
        mProbePainterGroup = probe;
    }

    /**
     * 渋滞線Painterホルダーを作成する.
     * @param vics VICSグループ
     * @param probe プローブグループ
     *
     * @return 渋滞線Painterホルダー
     */
    static NTTrafficCongestionPainterHolder createPainterHolder(
            NTTrafficCongestionPainterGroup vics, NTTrafficCongestionPainterGroup probe) {
        // Factory the creator uses; it only calls the two-argument constructor.
        return new NTTrafficCongestionPainterHolder(vics, probe);
    }

    /**
     * 渋滞線描画用のリソースを削除する.
     */
    public void dispose(GraphicContext graphicContext) {
        // Null groups are skipped, so dispose on a holder made with the no-argument constructor
        // does nothing.
        if (mVicsPainterGroup != null) {
            mVicsPainterGroup.destroy(graphicContext);
        }
        if (mProbePainterGroup != null) {
            mProbePainterGroup.destroy(graphicContext);
        }
    }

    /**
     * 渋滞線を描画する道路種別を取得する.
     *
     * @return 詳細道路リスト
     */
    public List<RoadClass> getDetailRoadTypeList() {
        return mShowDetailRoadTypeList;
    }

    /**
     * 高速道線のオフセットを取得する.
     *
     * @return オフセット値
     */
    public float getExpressOffset() {
        return mExpressOffset;
    }

    /**
     * 高速道線の次のズームレベルとのオフセット差分を取得する.
     *
     * @return オフセット差分
     */
    public float getExpressVariation() {
        return mExpressVariation;
    }

    /**
     * 一般道線のオフセットを取得する.
     *
     * @return オフセット値
     */
    public float getOrdinaryOffset() {
        return mOrdinaryOffset;
    }

    /**
     * 一般道線の次のズームレベルとのオフセット差分を取得する.
     *
     * @return オフセット差分
     */
    public float getOrdinaryVariation() {
        return mOrdinaryVariation;
    }

    /**
     * データソースから渋滞線Painterを取得する.
     *
     * @param dataSource データソース
     * @param roadGrade 道路種別
     * @param congestionLevel 渋滞度合
     * @return 渋滞線Painter
     */
    public List<INTNvGLStrokePainter> getPainterList(
            DataSource dataSource, RoadGrade roadGrade, CongestionLevel congestionLevel) {
        NTTrafficCongestionPainterGroup group;
        // A data source other than VICS and PROBE, including null, gives null before any group is
        // consulted.
        if (dataSource == DataSource.VICS) {
            group = mVicsPainterGroup;
        } else if (dataSource == DataSource.PROBE) {
            group = mProbePainterGroup;
        } else {
            return null;
        }
        return group.getPainter(roadGrade, congestionLevel);
    }

    /**
     * データソースから渋滞線スタイルリストを取得する.
     *
     * @param dataSource データソース
     * @param roadGrade 道路種別
     * @param congestionLevel 渋滞度合
     * @return 渋滞線スタイルリスト
     */
    public List<StrokeStyle> getStyleList(
            DataSource dataSource, RoadGrade roadGrade, CongestionLevel congestionLevel) {
        NTTrafficCongestionPainterGroup group;
        // Same data-source selection as getPainterList, applied to the style lists.
        if (dataSource == DataSource.VICS) {
            group = mVicsPainterGroup;
        } else if (dataSource == DataSource.PROBE) {
            group = mProbePainterGroup;
        } else {
            return null;
        }
        return group.getStyleList(roadGrade, congestionLevel);
    }

    /**
     * オフセットを設定する.
     * @param ordinaryOffset 一般道オフセット値
     * @param ordinaryVariation 一般道の次のズームレベルとのオフセット差分
     * @param expressOffset 高速オフセット値
     * @param expressVariation 高速の次のズームレベルとのオフセット差分
     */
    public void setOffset(float ordinaryOffset, float ordinaryVariation,
                          float expressOffset, float expressVariation) {
        // Values are stored as given. The creator passes density-scaled numbers, so an
        // ordinaryVariation of 2 means the ordinary offset grows by 2 at the next zoom level.
        mOrdinaryOffset = ordinaryOffset;
        mOrdinaryVariation = ordinaryVariation;
        mExpressOffset = expressOffset;
        mExpressVariation = expressVariation;
    }

    /**
     * 渋滞線を描画する道路種別をセットする.
     *
     * @param list 詳細道路リスト
     */
    public void setShowDetailRoadTypeList(List<RoadClass> list) {
        mShowDetailRoadTypeList = list;
    }

    /**
     * Same null handling as dispose, but the painters are not destroyed and stay in their lists.
     */
    public void unload() {
        if (mVicsPainterGroup != null) {
            mVicsPainterGroup.unload();
        }
        if (mProbePainterGroup != null) {
            mProbePainterGroup.unload();
        }
    }

}
