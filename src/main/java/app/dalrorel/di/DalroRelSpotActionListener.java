package app.dalrorel.di;

import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot;

/**
 * The listener for actions on recommended spots.
 */
public interface DalroRelSpotActionListener {

    /**
     * Called when an item in a spot list is clicked.
     */
    void onSpotClicked(DalroRelRecommendSpot spot);

    /**
     * Called when an item in a spot list is clicked.
     *
     * @param spot The clicked spot.
     * @param position The position of the clicked spot.
     */
    void onSpotPositionClicked(DalroRelRecommendSpot spot, int position);

    /**
     * Called when an item in a spot list is long pressed.
     *
     * @param spot The clicked spot.
     */
    void onSpotLongPressed(DalroRelRecommendSpot spot);
}
