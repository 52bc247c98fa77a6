/*
 * Holds the name and phone number typed for a flight inquiry and keeps one validity flag up to
 * date as either field changes. It passes both values to the repository when an inquiry is
 * created. Each field's callback checks its own new value against the other field's current value.
 * The flag is true only when the name is non-empty and the normalized phone number has at least
 * the configured minimum number of characters.
 */
package com.sysazo.travel.ui.reservation.add.flight;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

import com.sysazo.travel.R;

import app.headers.Resource;

import app.repository.FlightCompanyApi;

public class FlightInquiryViewModel extends ViewModel {

    private final FlightCompanyApi repository;
    //---- Properties ----//
    public final MutableLiveData<String> name = new MutableLiveData<>();
    public final MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    public final MediatorLiveData<Boolean> isValid = new MediatorLiveData<>();
    /**
     * Minimum length of the normalized phone number, read once from an integer resource in the
     * constructor.
     */
    private final int phoneNumberMinLength;

    //---- Methods ----//
    public FlightInquiryViewModel(final Context context, FlightCompanyApi repository) {
        this.repository = repository;
        phoneNumberMinLength = context.getResources().getInteger(R.integer.phone_number_min_jpn);

        // postValue is asynchronous, so both fields read as null until the main thread delivers
        // the empty strings.
        name.postValue("");
        phoneNumber.postValue("");

        // Registering both fields as sources means that a change to either one sets the flag
        // again.
        isValid.addSource(name, this::updateValidityFromName);
        isValid.addSource(phoneNumber, this::updateValidityFromPhone);
    }

    private void updateValidityFromName(String name) {
        // The phone number is normalized first, so separators do not count toward the minimum. For
        // example, "03-1234" becomes "031234", which has six characters and fails any minimum
        // above six.
        boolean isValid = !TextUtils.isEmpty(name)
                && !name.isEmpty()
                && !TextUtils.isEmpty(PhoneNumberUtils.normalizeNumber(phoneNumber.getValue()))
                && PhoneNumberUtils.normalizeNumber(phoneNumber.getValue()).length() >= phoneNumberMinLength;

        this.isValid.postValue(isValid);
    }

    private void updateValidityFromPhone(final String phoneNumber) {
        boolean isValid = !TextUtils.isEmpty(PhoneNumberUtils.normalizeNumber(phoneNumber))
                && PhoneNumberUtils.normalizeNumber(phoneNumber).length() >= phoneNumberMinLength
                && !TextUtils.isEmpty(name.getValue())
                && !name.getValue().isEmpty();
        this.isValid.postValue(isValid);
    }

    /**
     * Does not read isValid; it forwards whatever values the two fields hold at the moment of the
     * call.
     */
    public LiveData<Resource<?>> createInquiry() {
        return repository.observeFlightTickets(name.getValue(), phoneNumber.getValue());
    }
}
