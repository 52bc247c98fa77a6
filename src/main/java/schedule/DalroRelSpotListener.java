/*
 * Callback interface for click, add and remove events on DalroRelRecommendSpot items; only the
 * click also receives the item's position.
 */
package schedule;

import androidx.annotation.NonNull;

import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot;

public interface DalroRelSpotListener {
    void onSpotClicked(@NonNull DalroRelRecommendSpot item, int position);

    void onSpotAdded(@NonNull DalroRelRecommendSpot item);

    void onSpotRemoved(@NonNull DalroRelRecommendSpot item);
}
