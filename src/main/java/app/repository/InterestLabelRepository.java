/*
 * Contract for fetching interest labels by area code and user flag, and for building area-title
 * and unspecified-label text.
 */
package app.repository;

import com.sysazo.travel.data.server.contents.InterestLabel;

import java.util.List;

import zl.s_2;

public interface InterestLabelRepository {
    s_2<List<InterestLabel>> fetchInterestLabels(String areaCode, boolean isUser);

    String getAreaTitle(String str);

    String getUnspecifiedLabel();
}
