package app.repository;

import com.sysazo.travel.data.entity.saved.SavedValroZo;
import com.sysazo.travel.data.query.valrozo.ValroZoSearchQuery;
import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;

import java.util.List;

import zl.h_2;
import zl.s_2;

/**
 * Every member returns s_2 or h_2 except isSaved, which gives a plain boolean and can be read
 * without subscribing.
 */
public interface ValroZoApi {

    /**
     * 指定されたIDの模範プランを取得します。
     * @param planId 模範プランのID。
     * @return 模範プランのデータを含むSingle。
     */
    s_2<ValroZo> fetchValroZo(String planId);

    /**
     * 模範プランを検索します。
     * @param query 検索条件。
     * @return 検索結果の模範プランリストを含むSingle。
     */
    s_2<List<ValroZo>> searchModelPlans(ValroZoSearchQuery query);

    /**
     * 模範プランを保存します。
     * @param planId 模範プランのID。
     * @param valroZo 保存する模範プラン。
     * @return サーバーからの共通レスポンスを含むSingle。
     */
    s_2<CommonResponse> savePlan(String planId, ValroZo valroZo);

    /**
     * Takes only spot IDs for the plan rather than a whole ValroZo as savePlan does.
     */
    s_2<CommonResponse> updatePlanSpots(String planId, List<String> spotIds);

    /**
     * 指定されたプランを保存リストから削除します。
     * @param planId 削除する模範プランのID。
     * @param userTripId ユーザーのトリップID。
     * @return サーバーからの共通レスポンスを含むSingle。
     */
    s_2<CommonResponse> deletePlan(String planId, String userTripId);

    /**
     * 指定されたプランが保存済みかどうかを確認します (同期的)。
     * @param planId 模範プランのID。
     * @return 保存済みの場合はtrue, そうでない場合はfalse。
     */
    boolean isSaved(String planId);

    /**
     * 保存した模範プランのリストを取得します。
     * @return 保存情報付きの模範プランリストを含むSingle。
     */
    s_2<List<SavedValroZo>> fetchSavedPlans();

    /**
     * ユーザーが保存した模範プランの変更を監視します。
     * @return 模範プランリストの変更通知ストリーム。
     */
    h_2<List<SavedValroZo>> observeSavedPlans();
}
