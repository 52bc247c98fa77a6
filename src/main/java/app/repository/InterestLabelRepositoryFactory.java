/*
 * Static factory for InterestLabelRepositoryImpl. It sits in the same package because that class's
 * constructor is package-private.
 */
package app.repository;

import android.content.Context;

import app.api.InterestLabelApi;

public final class InterestLabelRepositoryFactory implements providers.ViewModelKeyProvider {
    public static InterestLabelRepositoryImpl create(Context context, InterestLabelApi interestLabelApi) {
        return new InterestLabelRepositoryImpl(context, interestLabelApi);
    }
}
