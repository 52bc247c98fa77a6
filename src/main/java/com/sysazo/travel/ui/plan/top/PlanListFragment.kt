/*
 * Shows the user's list of plans and turns the view model's states and one-shot events into
 * screens, dialogs, toasts and activity launches. Four result launchers are registered as fields:
 * two start activities (create plan, login) and two request media permissions, and both permission
 * callbacks open the image-select bottom sheet, whose first chosen path goes back to the view
 * model as a plan thumbnail. Most observers are attached in onCreate with the fragment as owner,
 * while the list, exit state and API errors are observed per view in onViewCreated. A local
 * broadcast of the login-complete step, registered in onCreate and removed in onDestroy, reloads
 * plan details. Dialog buttons come back through onDialogButtonClicked, keyed by AlertType
 * ordinal.
 */
package com.sysazo.travel.ui.plan.top

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.plan.PlanDetail
import app.databinding.PlanListBinding as FragmentPlanListBinding
import com.sysazo.travel.intent.service.LoadMyReservationService
import com.sysazo.travel.ui.billing.BillingPageType
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.plan.create.CreatePlanActivity
import com.sysazo.travel.ui.plan.member.MemberListFragment
import app.addeventmenu.PlanDetailFragment
import app.analytics.AnalyticsLogger
import app.common.Event2
import permission.PermissionChecker
import app.common.UiResult
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import app.imageselect.ImageSelectBottomSheetFragment
import app.push.ui.NotificationSettingsFragment
import app.receiver.injection.LoginLoadStep
import telraro.HiltPlanListFragment

/**
 * Implements the alert dialog and image upload listener interfaces so it can receive dialog button
 * results and selected image paths.
 */
class PlanListFragment : HiltPlanListFragment(), AlertDialogFragment.AlertDialogListener,
    ImageSelectBottomSheetFragment.ImageUploadListener {
    /**
     * Assigned in onCreateView; the save-error snackbar observer in onCreate also reads it, so
     * that path relies on a view existing when an error arrives.
     */
    var binding by autoCleared<FragmentPlanListBinding>()

    private val viewModel: PlanListViewModel by viewModels()

    /**
     * Launchers are registered as fields because the Activity Result API requires registration
     * before the fragment is created; each callback only forwards to a handler method.
     */
    private val createPlanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onCreatePlanResult(result) }

    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onLoginResult(result) }

    /**
     * Single-permission request used below UPSIDE_DOWN_CAKE; a grant opens the image picker and a
     * denial does nothing.
     */
    private val onMediaPermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onImagePickAllowed(it) }

    /**
     * Multi-permission request used from UPSIDE_DOWN_CAKE on; the granted map is handled by
     * onPermissionsResult.
     */
    private val onMediaPermissionsResult =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onPermissionsResult(it) }

    /**
     * Cancelling any dialog needs no action here.
     */
    override fun onDialogCancelled(requestCode: Int, data: Bundle?) {
    }

    override fun onDialogButtonClicked(requestCode: Int, resultCode: Int, data: Bundle?) {
        // Any result code other than RESULT_OK is ignored; the request code is the ordinal of the
        // AlertType passed to AlertDialogFragment.newInstance.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            AlertType.DELETE_PLAN.ordinal -> {
                // The bundle built in showDeleteDialog carries the plan id and its view-only flag;
                // the flag is passed on as withNotification.
                if (data == null) return
                if (data.containsKey("bundle_key_plan_id")) {
                    viewModel.deletePlan(
                        planId = data.getString("bundle_key_plan_id")!!,
                        withNotification = data.getBoolean("bundle_key_plan_is_view_only")
                    )
                }
            }

            AlertType.EXIT_PLAN.ordinal -> {
                // The exit dialog is created with a null bundle, so no data is read for this case.
                viewModel.exitPlan()
            }
        }
    }

    override fun onImagesSelected(uploadImageList: List<String>) {
        // Only the first path is used; an empty list leaves the thumbnail unchanged.
        uploadImageList.firstOrNull()?.let {
            viewModel.setThumbnailImage(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives as long as
        // the fragment rather than its view; the filter matches the action string equal to the
        // COMPLETE_LOGIN enum name.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(loginReceiver, IntentFilter(LoginLoadStep.COMPLETE_LOGIN.name))

        // Idle shows the saving dialog and both end states dismiss it by tag, so a save is
        // expected to post Idle first and then Success or Error.
        viewModel.savePlanStateLiveData.observe(this) { state ->
            when (state) {
                is UiResult.Idle -> {
                    showLoadingDialog(getString(R.string.cmn_saving))
                }

                is UiResult.Success -> {
                    dismissLoadingDialog()
                }

                is UiResult.Error -> {
                    dismissLoadingDialog()
                    // The snackbar is anchored to binding.root, so this needs the view to exist
                    // when the error arrives.
                    Snackbar.make(
                        binding.root,
                        state.messageId,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // After a delete succeeds the plan details are reloaded before the dialog is dismissed.
        viewModel.deleteState.observe(this) { state ->
            when (state) {
                is UiResult.Idle -> {
                    showLoadingDialog(getString(R.string.cmn_deleting))
                }

                is UiResult.Success -> {
                    viewModel.loadPlanDetails()
                    dismissLoadingDialog()
                }

                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Toast.makeText(
                        activity,
                        state.messageId,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // A successful header update calls reloadPlanData, the same reload used in onViewCreated
        // and after a login result.
        viewModel.planHeaderState.observe(this) { state ->
            when (state) {
                is UiResult.Idle -> {
                    showLoadingDialog(
                        getString(R.string.cmn_loading)
                    )
                }

                is UiResult.Success -> {
                    viewModel.reloadPlanData()
                    dismissLoadingDialog()
                }

                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Toast.makeText(
                        activity,
                        state.messageId,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Each Event2 handler returns early when content is null, so an event without content
        // triggers nothing.
        viewModel.itemClickEventLiveData.observe(this, ::onPlanDetailOpen)
        viewModel.createPlanEventLiveData.observe(this, ::onCreatePlanRequested)
        viewModel.loginRequiredEventLiveData.observe(this, ::onLoginRequested)

        // Opens the member list for the plan carried by the edit event.
        viewModel.planEditEventLiveData.observe(this) { event ->
            val planDetail = event.content ?: return@observe
            showMemberPanel(planDetail)
        }

        viewModel.albumSelectedEventLiveData.observe(this, ::onPlanImageSelected)
        viewModel.deletePlanEventLiveData.observe(this, ::onPlanDeleteRequested)

        // Only the presence of content matters; its value is not read before asking to confirm
        // leaving the plan.
        viewModel.selectPlanEventLiveData.observe(this) { event ->
            event.content ?: return@observe
            showExitDialog()
        }

        // true shows the generic loading dialog and false dismisses it.
        viewModel.loadingFlagLiveData.observe(this) { event ->
            val isVisible = event.content ?: return@observe
            if (isVisible) {
                showLoadingDialog(getString(R.string.cmn_loading))
            } else {
                dismissLoadingDialog()
            }
        }

        // Load failures use an alert with an OK button rather than a toast.
        viewModel.messageResourceEventLiveData.observe(this) {
            val resId = it.content ?: return@observe
            showLoadingError(messageId = resId)
        }

        // The refresh event starts the reservation service, the copy-plan event opens the
        // paid-feature intro page, and the notification event opens notification settings; none of
        // these read their payload.
        viewModel.refreshEventLiveData.observe(this, ::onReservationReloadRequested)
        viewModel.copyPlanEventLiveData.observe(this, ::onPaidFunctionRequired)
        viewModel.notificationEventLiveData.observe(this, ::onPlanPreviewRequested)

        // Logged once per fragment creation, not per view creation.
        AnalyticsLogger.logEvent(context, R.string.fa_event_show_plan_list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // view.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_plan_list,
            container,
            false
        )
        // Setting the view lifecycle owner lets bound LiveData expressions follow the view rather
        // than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(loginReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, not only the first.
        viewModel.reloadPlanData()

        // Each list event replaces the adapter with a new one, passing viewModel.membersByPlanId
        // as read at that moment and the view model itself.
        viewModel.planListLiveData.observe(viewLifecycleOwner) { event ->
            val planList = event.content ?: return@observe
            binding.recyclerView.adapter =
                PlanListAdapter(
                    planList, viewModel.membersByPlanId, viewModel
                )
        }

        // Observed with the view's owner, unlike the save, delete and header states observed in
        // onCreate.
        viewModel.exitPlanStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiResult.Idle -> {
                    showLoadingDialog(getString(R.string.cmn_loading))
                }

                is UiResult.Success -> {
                    dismissLoadingDialog()
                }

                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Toast.makeText(
                        activity,
                        state.messageId,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // API errors are shown as short toasts with the posted string resource.
        viewModel.apiErrorEventLiveData.observe(viewLifecycleOwner) { event ->
            val resId = event.content ?: return@observe
            Toast.makeText(
                activity,
                resId,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The filter admits only the COMPLETE_LOGIN action, so this is the one case handled.
     */
    private val loginReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                LoginLoadStep.COMPLETE_LOGIN.name -> {
                    viewModel.loadPlanDetails()
                }
            }
        }
    }

    /**
     * メンバーリスト表示.
     */
    private fun showMemberPanel(planDetail: PlanDetail) {
        val memberFragment = MemberListFragment.newInstance(
            planDetail
        )
        // The three panel methods replace main_container in the activity's manager under the same
        // tag and add to the back stack, so Back returns here; with no activity the transaction is
        // skipped.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, memberFragment, "fragment_tag_plan_detail")
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * プラン詳細表示.
     */
    private fun showPlanDetailPanel() {
        // Opens NotificationSettingsFragment, reached from the notification event.
        val fragment = NotificationSettingsFragment.create()
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(
                R.id.main_container,
                fragment,
                "fragment_tag_plan_detail"
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * 選択中プランの表示.
     */
    private fun showPlanDetailById(planId: String, isViewOnly: Boolean = false) {
        // null is passed as the second argument; isViewOnly defaults to false, as used after
        // creating a new plan.
        val fragment = PlanDetailFragment.newInstance(planId, null, isViewOnly)
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(
                R.id.main_container,
                fragment,
                "fragment_tag_plan_detail"
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * A denial is silent here; no toast or retry follows.
     */
    private fun onImagePickAllowed(isGranted: Boolean) {
        if (isGranted) {
            val bottomSheetFragment =
                ImageSelectBottomSheetFragment(1, true)
            bottomSheetFragment.show(
                childFragmentManager,
                "bottom_sheet_dialog_tag_image_select"
            )
        }
    }

    private fun onPermissionsResult(permissionMap: Map<String, Boolean>) {
        when {
            // Full image access is checked first; a grant of only READ_MEDIA_VISUAL_USER_SELECTED,
            // the partial-access permission, still opens the picker, and if neither is granted
            // nothing happens.
            permissionMap[Manifest.permission.READ_MEDIA_IMAGES] == true -> {
                val bottomSheetFragment =
                    ImageSelectBottomSheetFragment(1, true)
                bottomSheetFragment.show(
                    childFragmentManager,
                    "bottom_sheet_dialog_tag_image_select"
                )
            }

            permissionMap[Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED] == true -> {
                val bottomSheetFragment =
                    ImageSelectBottomSheetFragment(1, true)
                bottomSheetFragment.show(
                    childFragmentManager,
                    "bottom_sheet_dialog_tag_image_select"
                )
            }
        }
    }

    private fun showDeleteDialog(planDetail: PlanDetail?) {
        // A null plan shows no dialog.
        planDetail ?: return

        // These keys must match the ones read in onDialogButtonClicked.
        val bundle = Bundle().apply {
            putString("bundle_key_plan_id", planDetail.id)
            putBoolean("bundle_key_plan_is_view_only", planDetail.isViewOnly)
        }

        // The message is formatted with the plan title and the delete button is coloured holo red.
        AlertDialogFragment.newInstance(AlertType.DELETE_PLAN, false, bundle)
            .setMessage(getString(R.string.trip_delete_message, planDetail.title))
            .setNegativeButtonResId(R.string.cmn_cancel)
            .setPositiveButtonResId(R.string.cmn_delete)
            .setPositiveButtonColorResId(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.holo_red_light
                )
            )
            .show(childFragmentManager, "dialog_tag_delete_plan")
    }

    private fun showExitDialog() {
        AlertDialogFragment.newInstance(AlertType.EXIT_PLAN, true, null)
            .setMessage(getString(R.string.plan_exit_alert_message))
            .setNegativeButtonResId(R.string.cmn_cancel)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, "dialog_tag_confirm_exit")
    }

    /**
     * LOADING_FAILED has no case in onDialogButtonClicked, so OK only closes the dialog.
     */
    private fun showLoadingError(@StringRes messageId: Int) {
        AlertDialogFragment.newInstance(
            AlertType.LOADING_FAILED,
            true,
            null
        )
            .setMessageResId(messageId)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, "dialog_tag_error_back")
    }

    private fun requestImagePermission() {
        // From UPSIDE_DOWN_CAKE (API 34) the partial-access permission exists, so the newer path
        // requests both media permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            requestMediaPermissions()
        } else {
            requestLegacyStoragePermission()
        }
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    private fun requestMediaPermissions() {
        val mediaPermissions = arrayOf(
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            Manifest.permission.READ_MEDIA_IMAGES
        )

        // The returned permission name picks the branch: full image access opens the picker at
        // once, partial access requests both again, and any other value goes to the rationale
        // check.
        when (PermissionChecker.getMediaPermissionState(context ?: return)) {
            Manifest.permission.READ_MEDIA_IMAGES -> {
                val bottomSheetFragment =
                    ImageSelectBottomSheetFragment(1, true)
                bottomSheetFragment.show(
                    childFragmentManager,
                    "bottom_sheet_dialog_tag_image_select"
                )
            }

            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED -> {
                onMediaPermissionsResult.launch(mediaPermissions)
            }

            else -> {
                // The toast is shown only when every permission would show a rationale
                val shouldShowRationale = mediaPermissions.all { permission ->
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        activity ?: return,
                        permission
                    )
                }

                // A null activity inside the all check returns from this whole method, since all
                // is inline; with a rationale the user gets only a toast and no request is made.
                if (shouldShowRationale) {
                    Toast.makeText(
                        activity,
                        R.string.image_select_no_permission_message,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    onMediaPermissionsResult.launch(mediaPermissions)
                }
            }
        }
    }

    private fun requestLegacyStoragePermission() {
        // Without a context no permission work happens.
        val context = context ?: return

        when {
            PermissionChecker.hasMediaPermission(context) -> {
                val bottomSheetFragment =
                    ImageSelectBottomSheetFragment(1, true)
                bottomSheetFragment.show(
                    childFragmentManager,
                    "bottom_sheet_dialog_tag_image_select"
                )
            }

            else -> {
                // API 33 (TIRAMISU) gets READ_MEDIA_IMAGES, exactly API 28 (P) gets
                // WRITE_EXTERNAL_STORAGE, and other levels such as 26 or 30 get
                // READ_EXTERNAL_STORAGE.
                val permission = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        Manifest.permission.READ_MEDIA_IMAGES
                    }

                    Build.VERSION.SDK_INT == Build.VERSION_CODES.P -> {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }

                    else -> {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    }
                }

                // When a rationale should be shown, a toast replaces the request; otherwise the
                // result arrives in onImagePickAllowed.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity ?: return, permission
                    )
                ) {
                    Toast.makeText(
                        activity,
                        R.string.image_select_no_permission_message,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    onMediaPermissionResult.launch(permission)
                }
            }
        }
    }

    private fun showLoadingDialog(message: String) {
        // dismissLoadingDialog finds the dialog by this same tag.
        val loadingDialog = LoadingDialogFragment.newInstance(message)
        loadingDialog.show(childFragmentManager, "dialog_tag_loading")
    }

    private fun dismissLoadingDialog() {
        val fragment = childFragmentManager.findFragmentByTag("dialog_tag_loading")
        // The type check skips a missing fragment or one of another type under the tag.
        if (fragment is LoadingDialogFragment) {
            fragment.dismiss()
        }
    }

    /**
     * Only RESULT_OK with a plan id extra opens the new plan; a cancel or a missing id leaves the
     * list as it is.
     */
    private fun onCreatePlanResult(result: ActivityResult?) {
        result ?: return
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val data = result.data ?: return
                data.getStringExtra("bundle_key_plan_id")?.let {
                    showPlanDetailById(it)
                }
            }
        }
    }

    /**
     * A successful login reloads the plan data; any other result does nothing.
     */
    private fun onLoginResult(result: ActivityResult?) {
        result ?: return
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                viewModel.reloadPlanData()
            }
        }
    }

    private fun reloadReservations() {
        // The service is started only with a non-null context, while the retry analytics event is
        // logged either way.
        context?.let {
            it.startService(Intent(context, LoadMyReservationService::class.java))
        }
        AnalyticsLogger.logEvent(context, R.string.fa_event_tap_plan_list_retry)
    }

    companion object {
        /**
         * Takes no arguments and sets none.
         */
        fun newInstance(): PlanListFragment {
            return PlanListFragment()
        }
    }

    /**
     * Reached from the refresh event observed in onCreate.
     */
    private fun onReservationReloadRequested(event: Event2<Unit>) {
        event.content ?: return
        reloadReservations()
    }

    /**
     * Opens the intro page with BillingPageType.PLAN_CREATE when the copy-plan event fires.
     */
    private fun onPaidFunctionRequired(event: Event2<Unit>) {
        event.content ?: return
        context?.let {
            startActivity(
                PaidFunctionIntroActivity.createIntent(
                    context = it,
                    pageType = BillingPageType.PLAN_CREATE
                )
            )
        }
    }

    /**
     * The String payload is checked for null but not otherwise used.
     */
    private fun onPlanPreviewRequested(event: Event2<String>) {
        event.content ?: return
        showPlanDetailPanel()
    }

    /**
     * Opens the tapped plan, passing its view-only flag on to the detail screen.
     */
    private fun onPlanDetailOpen(event: Event2<PlanDetail>) {
        val content = event.content ?: return
        showPlanDetailById(content.id, content.isViewOnly)
    }

    private fun onCreatePlanRequested(event: Event2<Unit>) {
        event.content ?: return
        // At the plan limit the view model is notified instead of launching creation, and no
        // analytics event is logged.
        if (viewModel.isPlanLimitReached) {
            viewModel.onCreatePlanNotified()
        } else {
            createPlanLauncher.launch(CreatePlanActivity.newIntent(requireContext()))
            AnalyticsLogger.logEvent(
                context,
                R.string.fa_event_create_plan,
                R.string.fa_key_from_screen,
                getString(R.string.fa_value_from_screen_plan_list)
            )
        }
    }

    private fun onLoginRequested(event: Event2<Unit>) {
        event.content ?: return
        // The login result is handled by onLoginResult, which reloads on success.
        loginLauncher.launch(Intent(activity, LoginTopActivity::class.java))
    }

    private fun onPlanImageSelected(event: Event2<String>) {
        val planId = event.content ?: return
        // The plan id is stored in the view model before asking for permission, because the chosen
        // image returns later through onImagesSelected with only a path.
        viewModel.changeThumbnailPlanId = planId
        requestImagePermission()
    }

    private fun onPlanDeleteRequested(event: Event2<PlanDetail>) {
        // The plan is passed to showDeleteDialog, which builds the bundle read back on
        // confirmation.
        val planDetail = event.content ?: return
        showDeleteDialog(planDetail)
    }
}
