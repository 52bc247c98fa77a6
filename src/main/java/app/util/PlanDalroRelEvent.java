/*
 * Records a tap on a DALROREL recommendation in plan detail. The given id is reported through
 * getRank, and every other value is fixed by the super call.
 */
package app.util;

import analytics.EventType;
import analytics.Screen1Name;
import analytics.Screen2Name;
import analytics.TargetType;

public final class PlanDalroRelEvent extends ItemBase {

	private Integer id;

	public PlanDalroRelEvent(Integer id) {
		super(Screen1Name.SCREEN1_PLAN_TAB, Screen2Name.SCREEN2_PLAN_DETAIL, TargetType.TARGET_DALROREL_RECOMMEND,
				EventType.EVENT_TAP, null, null, null, null, null, null, null, null,
				null, null, null, null, null, null, null, 524272, null);
		this.id = id;
	}

	@Override
	public Integer getRank() {
		return id;
	}
}
