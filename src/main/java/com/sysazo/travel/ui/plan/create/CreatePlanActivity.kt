/*
 * Builds launch intents for a plan-creation screen and, on creation, picks the plan-creation
 * fragment to show from the extras the intent carries. Each companion builder writes its own set
 * of keys, and onCreate reads every key back. The first source it finds present decides which
 * fragment fills the container. Callers launch through start, so the outcome is returned to the
 * calling activity under a fixed request code.
 */
package com.sysazo.travel.ui.plan.create

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import com.sysazo.travel.ui.BaseActivity
import com.sysazo.travel.ui.plan.create.PlanCreateFragmentFactory

class CreatePlanActivity : BaseActivity() {

    companion object {

        /**
         * Request code used by start; the launching activity matches on it in onActivityResult to
         * recognise this screen's result.
         */
        private const val REQUEST_CREATE_PLAN = 100

        private const val BUNDLE_KEY_ADD_SPOT = "bundle_key_add_spot"
        private const val BUNDLE_KEY_ADD_SPOT_MEMO = "bundle_key_add_spot_memo"

        private const val BUNDLE_KEY_ADD_MODEL_PLAN = "bundle_key_add_model_plan"

        private const val BUNDLE_KEY_COLLECTION_ID = "bundle_key_collection_id"
        private const val BUNDLE_KEY_COLLECTION_AREA_LIST = "bundle_key_collection_area_list"
        private const val BUNDLE_KEY_COLLECTION_MEMO = "bundle_key_collection_memo"
        private const val BUNDLE_KEY_COLLECTION_TITLE = "bundle_key_collection_title"

        fun newIntent(context: Context): Intent {
            return Intent(context, CreatePlanActivity::class.java)
        }

        fun newSpotIntent(context: Context, spot: SpotData): Intent {
            val intent = Intent(context, CreatePlanActivity::class.java)
            intent.putExtra(BUNDLE_KEY_ADD_SPOT, spot)
            // The memo travels as its own string extra and is reassigned onto the spot in
            // onCreate, so these two keys must stay paired.
            intent.putExtra(BUNDLE_KEY_ADD_SPOT_MEMO, spot.memo)
            return intent
        }

        fun newValroZoIntent(context: Context, modePlan: ValroZo): Intent {
            val intent = Intent(context, CreatePlanActivity::class.java)
            intent.putExtra(BUNDLE_KEY_ADD_MODEL_PLAN, modePlan)
            return intent
        }

        fun newCollectionIntent(
            context: Context,
            collectionId: String,
            areaList: List<AddressArea>,
            collectionMemo: String,
            collectionTitle: String,
        ): Intent {
            val intent = Intent(context, CreatePlanActivity::class.java)
            intent.putExtra(BUNDLE_KEY_COLLECTION_ID, collectionId)
            // The list is copied into an ArrayList, the type onCreate reads back with
            // getParcelableArrayListExtra.
            intent.putExtra(BUNDLE_KEY_COLLECTION_AREA_LIST, ArrayList(areaList))
            intent.putExtra(BUNDLE_KEY_COLLECTION_MEMO, collectionMemo)
            intent.putExtra(BUNDLE_KEY_COLLECTION_TITLE, collectionTitle)
            return intent
        }

        fun start(activity: FragmentActivity, newIntent: Intent) {
            // Launches for a result rather than with startActivity, so the caller is notified when
            // this screen finishes.
            activity.startActivityForResult(newIntent, REQUEST_CREATE_PLAN)
        }
    }

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_to_schedule)

        // Read as a plain Parcelable and then safe-cast; a missing extra or one of another type
        // gives null, which skips the spot branch.
        val spotData = intent.getParcelableExtra<Parcelable>(BUNDLE_KEY_ADD_SPOT) as? SpotData
        // Overwrites the spot's memo with the separate extra; if that extra is absent, the memo
        // becomes null.
        spotData?.memo = intent.getStringExtra(BUNDLE_KEY_ADD_SPOT_MEMO)

        val valroZoData = intent.getParcelableExtra<Parcelable>(BUNDLE_KEY_ADD_MODEL_PLAN) as? ValroZo
        val collectionId = intent.getStringExtra(BUNDLE_KEY_COLLECTION_ID)
        val collectionAreaList = intent
            .getParcelableArrayListExtra<AddressArea>(BUNDLE_KEY_COLLECTION_AREA_LIST)
            ?.toList()
        // A missing memo or title falls back to an empty string, so only the id and the area list
        // decide whether the collection branch runs.
        val collectionMemo = intent.getStringExtra(BUNDLE_KEY_COLLECTION_MEMO).orEmpty()
        val collectionTitle = intent.getStringExtra(BUNDLE_KEY_COLLECTION_TITLE).orEmpty()

        // A model plan takes precedence over a spot, which takes precedence over a collection
        val createPlanFragment = when {
            valroZoData != null -> {
                PlanCreateFragmentFactory.newInstanceForPlan(valroZoData)
            }
            spotData != null -> {
                PlanCreateFragmentFactory.newInstanceForSpot(spotData)
            }
            // Both values are required; an id without an area list, or the reverse, falls through
            // to the blank form.
            collectionId != null && collectionAreaList != null -> {
                CreatePlanFragment.newInstance(collectionId, collectionAreaList, collectionMemo, collectionTitle)
            }
            else -> {
                // Used when the intent carries none of the extras, as with newIntent.
                CreatePlanFragment.create()
            }
        }

        // On a fresh start the container is filled with the fragment chosen above; after a
        // recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            // replace, rather than add, swaps out any fragment already sitting in main_container.
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, createPlanFragment)
                .commit()
        }
    }

}
