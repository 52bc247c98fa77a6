/*
 * Dialog that asks whether to open the device's location settings. onCreateDialog builds a
 * cancelable AlertDialog with a fixed title and message. OK starts the system location-source
 * settings screen through the hosting activity, and Cancel only closes the dialog.
 */
package com.sysazo.travel.map.dialog.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class GpsInvalidityDialogFragment extends AbstractMapDialogFragment {

    /**
     * Takes no arguments; every instance builds the same dialog.
     */
    public static GpsInvalidityDialogFragment newInstance() {
        return new GpsInvalidityDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("GPS")
                .setMessage("GPS\u304c\u7121\u52b9\u5316\u3055\u308c\u3066\u3044\u307e\u3059\u3002\n\u8a2d\u5b9a\u3092\u5909\u66f4\u3057\u307e\u3059\u304b\uff1f")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    getActivity().startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // 処理なし
                })
                .setCancelable(true)
                .create();
    }
}
