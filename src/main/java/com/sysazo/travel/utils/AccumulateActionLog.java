package com.sysazo.travel.utils;

import analytics.EventType;
import analytics.Screen1Name;
import analytics.Screen2Name;
import analytics.TargetType;

import app.util.ItemBase;

/**
 * The movement tracking setting was changed from the my page mission. The new value is reported
 * through getUrl (the log's setting field) as "1" for on and "0" for off.
 */
public final class AccumulateActionLog extends ItemBase {

	private final boolean enabled;

	public AccumulateActionLog(boolean enabled) {
		super(Screen1Name.SCREEN1_MY_PAGE_TAB, Screen2Name.SCREEN2_MISSION, TargetType.TARGET_TRACKING_LOCATION,
				EventType.EVENT_SETTING, null, null, null, null, null, null, null, null,
				null, null, null, null, null, null, null, 524272, null);
		this.enabled = enabled;
	}

	@Override
	public String getUrl() {
		return enabled ? "1" : "0";
	}
}
