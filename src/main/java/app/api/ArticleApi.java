/*
 * Declares article endpoints. Searches and single fetches go out as GET queries, while the
 * saved-article operations under my/article are form-encoded POSTs keyed by trip_id. Every call
 * returns an s_2 wrapper, and list results come as a ListItemResponseModel of Article,
 * SavedArticleId or Provider.
 */
package app.api;

import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel;
import com.sysazo.travel.data.server.contents.saved.SavedArticleId;
import com.sysazo.travel.data.server.mocha.ArticleResponse;
import com.sysazo.travel.data.server.mocha.Provider;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import zl.s_2;

public interface ArticleApi {

    /**
     * Paging is passed as limit and offset strings. Radius is a boxed Integer, so it can be null,
     * and Retrofit leaves a null query value out of the URL.
     */
    @GET("article/list")
    s_2<ListItemResponseModel<Article>> searchArticles(@Query("word")String word, @Query("interest_label")String interestLabel, @Query("label")String label,
                                                          @Query("area")String areaCode, @Query("coord")String latLon, @Query("provider")String provider,
                                                          @Query("limit")String limit, @Query("offset")String offset, @Query("radius")Integer radius);

    /**
     * Unlike searchArticles, limit here is an Integer rather than a String.
     */
    @GET("recommend/article/list")
    s_2<ListItemResponseModel<Article>> fetchRecommendedArticles(@Query("id")String articleId, @Query("limit")Integer limit);

    @GET("article/index")
    s_2<ArticleResponse> fetchArticle(@Query("id")String articleId);

    @FormUrlEncoded
    @POST("my/article/select")
    s_2<ListItemResponseModel<Article>> selectMyArticles(@Field("lang")String lang, @Field("trip_id")String tripId, @Field("plan_id")String planId,
                                                             @Field("limit")String limit, @Field("offset")String offset);

    @FormUrlEncoded
    @POST("my/article/delete")
    s_2<CommonResponse> deleteMyArticle(@Field("trip_id")String tripId, @Field("article_id")String articleId);

    /**
     * The items field takes a single caller-built string holding every id. request_type is passed
     * through unchanged.
     */
    @FormUrlEncoded
    @POST("my/article/insert")
    s_2<CommonResponse> insertMyArticles(@Field("trip_id")String tripId, @Field("request_type")String requestType, @Field("items")String articleIdJsonArray);

    /**
     * Returns saved ids only, for the same lang, trip_id and plan_id fields that selectMyArticles
     * takes.
     */
    @FormUrlEncoded
    @POST("my/article/ids")
    s_2<ListItemResponseModel<SavedArticleId>> fetchMyArticleIds(@Field("lang")String lang, @Field("trip_id")String tripId, @Field("plan_id")String planId);

    @GET("article/provider/list")
    s_2<ListItemResponseModel<Provider>> fetchArticleProviders();
}
