/*
 * Contract for reading app settings from remote configuration: genre codes, the latest news
 * version, opening dialog lists, dialog parameters, a notification timing pattern, GDPR country
 * codes, a survey and a message item.
 */
package com.sysazo.travel.data.config;

import com.sysazo.travel.constants.MembershipPlan;
import com.sysazo.travel.data.config.entity.GenreCode;
import com.sysazo.travel.data.config.entity.OpeningDialogItem;
import com.sysazo.travel.data.config.entity.ElsaNexDialogParam;
import com.sysazo.travel.data.config.entity.Survey;
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelMessageItem;

import java.util.List;

public interface RemoteConfigDataSource {

    void initialize();

    GenreCode getGenreCode();

    long getLatestNewsVersion();

    List<OpeningDialogItem> getOpeningDialogItemList();

    List<OpeningDialogItem> getTtOpeningDialogItemList();

    ElsaNexDialogParam getElsaNexDialogParam();

    String getNotificationTimingPattern();

    List<String> getGdprCountryCodeList();

    /**
     * Takes a MembershipPlan, so the survey returned can differ from plan to plan.
     */
    Survey getSurveyInformation(MembershipPlan membership);

    DalroRelMessageItem getTtMessageItem();
}
