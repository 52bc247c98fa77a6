/*
 * Keeps the spot and interest label repositories passed to its constructor, plus a MutableLiveData
 * for loading state. That LiveData is typed as Object, so observers must cast whatever value they
 * receive.
 */
package com.sysazo.travel.ui.filter;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.repository.InterestLabelRepository;
import app.repository.SpotRepository;

public class FilterViewModel extends ViewModel {
    private final InterestLabelRepository interestLabelRepository;
    private final MutableLiveData<Object> loadingState = new MutableLiveData<>();
    private final SpotRepository spotRepository;

    public FilterViewModel(SpotRepository spotRepository2, InterestLabelRepository interestLabelRepository2) {
        this.interestLabelRepository = interestLabelRepository2;
        this.spotRepository = spotRepository2;
    }
}
