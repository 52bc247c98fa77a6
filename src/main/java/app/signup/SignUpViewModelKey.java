package app.signup;

import vl.d_2;

import providers.ViewModelKeyProvider;

// Provides the view model class name, checked for null.
public final class SignUpViewModelKey implements ViewModelKeyProvider {

    public static String getKey() {
        // The key is the same string SignUpViewModelName returns.
        return d_2.d(SignUpViewModelName.getViewModelClassName());
    }
}
