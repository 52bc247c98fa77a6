/*
 * Follows the same pattern for genres. It tracks toggled genre labels in a private list and emits
 * a payload-free Event2 on genreEvents after every toggle and on dismissal.
 */
package com.sysazo.travel.ui.explore.dalrorel.filter.genre

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import disposables.b_2
import app.common.Event2
import app.repository.EventSender
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel
import dalrorel.filter.genre.DalroRelFilterGenreCallback

class DalroRelFilterGenreDialogViewModel(
    private val eventLogRepository: EventSender
) : ViewModel(), DalroRelFilterGenreCallback {

    private val disposables = b_2()

    private val genreEventSource = MutableLiveData<Event2<Unit>>()
    val genreEvents: LiveData<Event2<Unit>>
        get() = genreEventSource

    private val selectedGenres: MutableList<DalroRelFilterLabel> = ArrayList()

    /**
     * Adds the genre if it is absent, otherwise removes all entries equal to it, so [G] followed
     * by G becomes []. Because of the contains check, this path never adds a duplicate.
     */
    override fun onLabelSelected(genre: DalroRelFilterLabel) {
        if (!selectedGenres.contains(genre)) {
            selectedGenres.add(genre)
        } else {
            selectedGenres.removeAll { it == genre }
        }
        genreEventSource.value = Event2(Unit)
    }

    /**
     * Dismissal clears the selection instead of keeping it, and still notifies observers.
     */
    override fun onDialogDismissed() {
        clearSelection()
    }

    private fun clearSelection() {
        selectedGenres.clear()
        genreEventSource.value = Event2(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }
}
