/*
 * Callbacks for route search options: highway, ferry, expressway and sightseeing use, tunnel and
 * stair avoidance, walk and bicycle speeds, and a route option per transport type.
 */
package app.route.condition;

import com.sysazo.travel.constants.TransportationType;
import com.sysazo.travel.data.server.contents.route.BicycleSpeedType;
import com.sysazo.travel.data.server.contents.route.WalkSpeedType;

public interface MoveEditSettingsListener {
    void setUseHighway(boolean isUseHighway);

    void setUseFerry(boolean isUseFerry);

    void setWalkSpeed(WalkSpeedType walkSpeedType);

    void resetSpeedSettings();

    /**
     * The transport type goes with the flag, so one call sets the option for one type.
     */
    void setRouteOption(boolean routeOption, TransportationType transportationType);

    void setAvoidTunnel(boolean isAvoidTunnel);

    void setAvoidStairs(boolean isAvoidStairs);

    void setBicycleSpeed(BicycleSpeedType bicycleSpeedType);

    void setUseExpressway(boolean isUseExpressway);

    void setUseSightseeing(boolean isUseSightseeing);
}
