/*
 * Backs an image-picking bottom sheet. start records the selection limit and mode, then loads
 * images into imageUrlsByPlan and imageUrls. updateSelection or selectSingleImage builds
 * selectedUris, and selectedCount mirrors its size. uploadImages sends up to the first three URIs
 * and reports the outcome through uploadResult. A failed load posts loadingEvent and shows a
 * Toast. Schedule saving comes from the injected ScheduleSaveContract, and each explicit override
 * forwards to that same delegate.
 */
package com.sysazo.travel.ui.util.imageSelect

import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection.ScheduleSaveContract
import app.common.Event2
import common.ImageLoader
import common.ImageRequest
import app.common.UiResult
import app.repository.ImageUploadApi
import app.util.Logger
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.plan.Schedule
import kotlinx.coroutines.launch
import java.net.UnknownHostException
import java.time.LocalDate

class ImageSelectBottomSheetDialogViewModel(
    private val uploadRepository: ImageUploadApi,
    private val optimizeAndSaveScheduleDelegate: ScheduleSaveContract
): ViewModel(), ScheduleSaveContract by optimizeAndSaveScheduleDelegate {

    private val disposables = b_2()
    /**
     * Only start writes this value, and isMultiSelect reads it.
     */
    private var multiSelect = false

    private val selectedCountState = MutableLiveData(0)
    val selectedCount: LiveData<Int> = selectedCountState

    private val uploadResultState = MutableLiveData<UiResult<List<String>>>()
    val uploadResult: LiveData<UiResult<List<String>>> = uploadResultState

    private val loadingEventState = MutableLiveData<Event2<Unit>>()
    val loadingEvent: LiveData<Event2<Unit>> = loadingEventState

    /**
     * On a successful load this gets the loader's map, and imageUrls then holds that map's keys in
     * iteration order.
     */
    val imageUrlsByPlan = MutableLiveData<Map<String, List<String>>>()
    var imageUrls: List<String>? = null

    /**
     * Defaults to 3 until start replaces it. uploadImages sends at most three URIs whatever this
     * value is.
     */
    var maxCount = 3
        private set

    val isMultiSelect: Boolean
        get() = multiSelect

    var selectedUris: List<Uri>? = null
        private set

    /**
     * Each call launches another load, so two calls run two loads that both write imageUrlsByPlan
     * and imageUrls.
     */
    fun start(maxCount: Int, multiSelect: Boolean, activity: FragmentActivity) {
        this.maxCount = maxCount
        this.multiSelect = multiSelect

        loadImage(activity)
    }

    private fun loadImage(activity: FragmentActivity) {
        viewModelScope.launch {
            try {
                val result = ImageLoader.load(ImageRequest(activity))

                imageUrlsByPlan.value = result
                imageUrls = result.keys.toList()
            } catch (e: Exception) {
                loadingEventState.value = Event2(Unit)
                Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Adds or removes one URI and republishes the count, without checking maxCount. Selecting the
     * same URL twice adds it twice, and a deselect removes only the first match, so two selects
     * and one deselect leave a count of 1.
     */
    fun updateSelection(isSelected: Boolean, imageUrl: String) {
        val uri = Uri.parse(imageUrl)

        // Works on a fresh copy so the earlier selectedUris list is not changed in place; a null
        // selection starts from an empty list.
        val currentList = (selectedUris ?: listOf()).toMutableList()

        if (isSelected) {
            currentList.add(uri)
        } else {
            currentList.remove(uri)
        }

        selectedUris = currentList
        selectedCountState.value = currentList.size
    }

    /**
     * Replaces any earlier selection with just this URI, so the count becomes 1.
     */
    fun selectSingleImage(imageUrl: String) {
        val list = listOf(Uri.parse(imageUrl))
        selectedUris = list
        selectedCountState.value = list.size
    }

    fun uploadImages() {
        // With a null or empty selection the method returns without posting any result.
        val uris = selectedUris ?: return
        val first = uris.firstOrNull() ?: return
        // Positions past the end give null, so a two-item selection sends first, second and null,
        // and items beyond the third are never sent.
        val second = uris.getOrNull(1)
        val third = uris.getOrNull(2)

        // A null return from the repository is reported as the size error, and no request is
        // subscribed.
        val uploadApi = uploadRepository.uploadImages(
            first,
            second,
            third
        ) ?: return uploadResultState.setValue(
            UiResult.Error(R.string.image_upload_size_error),
        )

        val disposable = uploadApi
            .m(a_2.a())
            .f { uploadResultState.setValue(UiResult.Idle) }
            .r(
                { result ->
                    // Only images accepted by the server are reported as uploaded
                    val images = result.items.filter { it.isOK() }.map { it.url }

                    // If any item is rejected, the inappropriate-image Error is posted first and
                    // then replaced by Success with only the accepted URLs. For three items with
                    // one rejected, Success holds two URLs.
                    if (result.items.any { item -> !item.isOK() }) {
                        uploadResultState.setValue(
                            UiResult.Error(R.string.image_upload_inappropriate_image_error),
                        )
                    }

                    uploadResultState.setValue(UiResult.Success(images))
                },
                { error ->
                    uploadResultState.setValue(
                        UiResult.Error(
                            if (error is UnknownHostException) {
                                R.string.cmn_no_connection_error_message
                            } else {
                                R.string.image_upload_file_type_error
                            },
                        ),
                    )
                    Logger.error(Logger.getTag(ImageSelectBottomSheetDialogViewModel::class.java), error.message)
                }
            )
        disposables.b(disposable)
    }

    /**
     * This and the overrides below pass their arguments unchanged to
     * optimizeAndSaveScheduleDelegate, the same object that the class-level delegation uses.
     */
    override fun getScheduleSaveState(): LiveData<UiResult<Unit>> {
        return optimizeAndSaveScheduleDelegate.getScheduleSaveState()
    }

    override fun optimizeAndSaveSchedule(
        planId: String,
        date: LocalDate,
        item: Schedule?,
        updateOrder: Boolean,
        showManualOrderMessage: Boolean
    ) {
        optimizeAndSaveScheduleDelegate.optimizeAndSaveSchedule(
            planId,
            date,
            item,
            updateOrder,
            showManualOrderMessage
        )
    }

    override fun saveScheduleList(
        planId: String,
        items: List<Schedule>?,
        showManualOrderMessage: Boolean
    ) {
        optimizeAndSaveScheduleDelegate.saveScheduleList(
            planId,
            items,
            showManualOrderMessage
        )
    }

    override fun getScheduleLoadState(): LiveData<UiResult<Unit>> =
        optimizeAndSaveScheduleDelegate.getScheduleLoadState()

    override fun getScheduleState(): LiveData<UiResult<Schedule>> =
        optimizeAndSaveScheduleDelegate.getScheduleState()

    override fun saveSchedule(
        planId: String,
        date: LocalDate,
        item: Schedule?,
        updateOrder: Boolean,
        showManualOrderMessage: Boolean
    ) {
        optimizeAndSaveScheduleDelegate.saveSchedule(
            planId,
            date,
            item,
            updateOrder,
            showManualOrderMessage
        )
    }

}
