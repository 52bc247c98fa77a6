/*
 * Hosts one schedule-editing screen whose fragment is chosen from the extras of its launching
 * intent. Callers build the intent with a companion factory, which stores a spot, a ValroZo or an
 * Event with an optional plan id and date, and start it with launchForResult. onCreate reads those
 * extras back and puts the matching fragment into main_container.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import com.sysazo.travel.ui.BaseActivity
import com.sysazo.travel.ui.plan.create.PlanCreateFragmentFactory
import java.io.Serializable
import java.time.LocalDate

class AddToScheduleActivity : BaseActivity() {

    companion object {
        private const val BUNDLE_KEY_ADD_SPOT = "bundle_key_add_spot"
        private const val BUNDLE_KEY_ADD_MODEL_PLAN = "bundle_key_add_model_plan"
        private const val BUNDLE_KEY_MOVE_EVENT = "bundle_key_move_event"
        private const val BUNDLE_KEY_PLAN_ID = "bundle_key_plan_id"
        private const val BUNDLE_KEY_PLAN_DATE = "bundle_key_plan_date"
        private const val BUNDLE_KEY_ADD_SPOT_MEMO = "bundle_key_add_spot_memo"

        /**
         * planId and planDate may be null, and which of them are set decides in onCreate whether
         * the spot opens plan creation, an insert-position choice or a direct add.
         */
        fun newAddSpotIntent(
            context: Context,
            spot: SpotData,
            planId: String? = null,
            planDate: LocalDate? = null
        ): Intent {
            return Intent(context, AddToScheduleActivity::class.java).apply {
                putExtra(BUNDLE_KEY_ADD_SPOT, spot)
                putExtra(BUNDLE_KEY_PLAN_ID, planId)
                putExtra(BUNDLE_KEY_PLAN_DATE, planDate)
                // The memo travels as its own string extra and is copied back onto the unparceled
                // spot in onCreate.
                putExtra(BUNDLE_KEY_ADD_SPOT_MEMO, spot.memo)
            }
        }

        fun newMoveEventIntent(context: Context, event: Event, planId: String, planDate: LocalDate): Intent {
            return Intent(context, AddToScheduleActivity::class.java).apply {
                putExtra(BUNDLE_KEY_MOVE_EVENT, event)
                putExtra(BUNDLE_KEY_PLAN_ID, planId)
                putExtra(BUNDLE_KEY_PLAN_DATE, planDate)
            }
        }

        /**
         * Because planId is always set here, onCreate sends this intent to ValroZoScheduleFactory.
         */
        fun newAddValroZoIntent(context: Context, modePlan: ValroZo, planId: String): Intent {
            return Intent(context, AddToScheduleActivity::class.java).apply {
                putExtra(BUNDLE_KEY_ADD_MODEL_PLAN, modePlan)
                putExtra(BUNDLE_KEY_PLAN_ID, planId)
            }
        }

        fun launchForResult(activity: FragmentActivity, newIntent: Intent) {
            // The result returns to the given activity's onActivityResult under request code 110.
            activity.startActivityForResult(newIntent, 110)
        }
    }

    @SuppressLint("CommitTransaction")
    @Suppress("USELESS_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_to_schedule)

        // A missing or differently typed extra becomes null instead of failing, and the when below
        // decides which combination is usable.
        val spot = intent.getParcelableExtra<Parcelable>(BUNDLE_KEY_ADD_SPOT) as? SpotData?
        spot?.memo = intent.getStringExtra(BUNDLE_KEY_ADD_SPOT_MEMO)
        val valroZo = intent.getParcelableExtra<Parcelable>(BUNDLE_KEY_ADD_MODEL_PLAN) as? ValroZo?
        val event = intent.getParcelableExtra<Parcelable>(BUNDLE_KEY_MOVE_EVENT) as? Event?
        val planId = intent.getStringExtra(BUNDLE_KEY_PLAN_ID)
        val planDate = intent.getSerializableExtra(BUNDLE_KEY_PLAN_DATE) as? LocalDate?

        val fragment = when {
            // Cases are checked top to bottom and the first match wins, so a ValroZo takes
            // precedence over a spot, and a spot over an event.
            valroZo != null && planId == null -> PlanCreateFragmentFactory.newInstanceForPlan(valroZo)
            valroZo != null && planId != null -> ValroZoScheduleFactory.newInstance(planId, valroZo)
            spot != null && planId == null -> PlanCreateFragmentFactory.newInstanceForSpot(spot)
            // This case must stay above the next one, which also matches a spot with a plan id.
            // With spot, planId and planDate set, the spot goes here, and without planDate it goes
            // to SpotScheduleFactory.
            spot != null && planDate != null && planId != null -> SelectInsertPositionFragment.newInstance(planId, planDate, spot)
            spot != null && planId != null -> SpotScheduleFactory.newInstance(planId, spot)
            // An event needs both plan id and date, which newMoveEventIntent always supplies. Any
            // other combination reaches the throw.
            event != null && planId != null && planDate != null -> EventScheduleFactory.newInstance(planId, planDate, event)
            else -> throw IllegalArgumentException("unknown exception")
        }

        supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, fragment)
                .commit()
    }
}
