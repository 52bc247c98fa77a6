/*
 * Interface a screen implements so callers can load recommend and pickup lists, show a pickup, an
 * interested tag or an error item, and switch loading or refreshing indicators.
 */
package dalrorel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelRecommendPickup;
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedTag;

import analytics.SectionType;

import app.util.ItemBase;

public interface DalroRelView {
    void hideContent();

    void refresh();

    /**
     * Recommend and pickup lists are loaded by separate calls, and both need a non-null
     * sectionType.
     */
    void loadRecommendList(@Nullable String spotCode, @NonNull SectionType sectionType);

    void loadPickupList(@Nullable String spotCode, @NonNull SectionType sectionType);

    /**
     * Pickup may be null, unlike the tag and error arguments.
     */
    void showPickup(@Nullable DalroRelRecommendPickup pickup);

    void showInterestedTag(@NonNull DalroRelInterestedTag tag);

    /**
     * Errors arrive as a non-null ItemBase, not as an exception or message.
     */
    void showError(@NonNull ItemBase itemBase);

    void onRetry();

    /**
     * Loading and refreshing are set through separate flags.
     */
    void setLoading(boolean isLoading);

    void setRefreshing(boolean isRefreshing);
}
