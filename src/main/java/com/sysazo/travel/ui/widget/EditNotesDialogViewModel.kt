package com.sysazo.travel.ui.widget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The text of the notes dialog, written back by its edit field, and the maximum length
 * ([position]) the field and its counter use.
 */
class EditNotesDialogViewModel : ViewModel() {
    val notes = MutableLiveData<String>()
    var position = 0
}
