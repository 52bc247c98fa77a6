/*
 * Implements the interest-label contract. Label fetches go to InterestLabelApi and each response
 * is unwrapped to its items list. Title and placeholder text are formatted from string resources
 * through the held Context.
 */
package app.repository;

import android.content.Context;

import app.api.InterestLabelApi;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.InterestLabel;
import com.sysazo.travel.data.server.contents.response.InterestLabelResponse;

import java.util.List;

import zl.s_2;

public class InterestLabelRepositoryImpl implements InterestLabelRepository {
    private final InterestLabelApi api;
    private final Context context;

    InterestLabelRepositoryImpl(Context context, InterestLabelApi api) {
        this.context = context;
        this.api = api;
    }

    @Override
    public s_2<List<InterestLabel>> fetchInterestLabels(String areaCode, boolean isUser) {
        // The API result goes through t(vm.a_2.c()), then l applies extractLabels, so callers
        // receive only the label list, not the response wrapper.
        return api.fetchInterestLabels(areaCode, isUser)
                .t(vm.a_2.c())
                .l(InterestLabelRepositoryImpl::extractLabels);
    }

    private static List extractLabels(InterestLabelResponse response) throws Exception {
        return response.items;
    }

    @Override
    public String getAreaTitle(String str) {
        // A null area name yields an empty string instead of the formatted spot_list_all_area
        // text.
        if (str == null) {
            return "";
        }
        return context.getString(R.string.spot_list_all_area, str);
    }

    @Override
    public String getUnspecifiedLabel() {
        return context.getString(R.string.cmn_unspecified);
    }
}
