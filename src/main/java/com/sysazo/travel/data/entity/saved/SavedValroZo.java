/*
 * Flattened, storable copy of a ValroZo. setUp copies in the id, title, image, area names and
 * associated plan ids, and converts the favorite registration time to epoch seconds. getValroZo
 * rebuilds a ValroZo that carries only the id, title, image and areas. equals and hashCode cover
 * all six fields.
 */
package com.sysazo.travel.data.entity.saved;

import com.sysazo.travel.data.server.contents.PlanArea;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

public class SavedValroZo {
    /**
     * Non-null by default, because equals and hashCode call methods on id without a null check;
     * setUp overwrites it with whatever getId returns.
     */
    public String id = "";
    public String title;
    public String titleImage;
    public List<String> areaList = new ArrayList<>();
    public List<String> associatedPlanIds = new ArrayList<>();
    /**
     * Holds epoch seconds, and stays at Long.MAX_VALUE until setUp runs.
     */
    public long favoriteRegisterTime = Long.MAX_VALUE;

    public SavedValroZo() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        SavedValroZo that = (SavedValroZo) obj;

        if (favoriteRegisterTime != that.favoriteRegisterTime) return false;
        if (!id.equals(that.id)) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (titleImage != null ? !titleImage.equals(that.titleImage) : that.titleImage != null)
            return false;
        if (!areaList.equals(that.areaList)) return false;
        return associatedPlanIds.equals(that.associatedPlanIds);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (titleImage != null ? titleImage.hashCode() : 0);
        result = 31 * result + areaList.hashCode();
        result = 31 * result + associatedPlanIds.hashCode();
        // Folds the 64-bit value into 32 bits by XOR-ing its high half into its low half, as
        // Long.hashCode does, so a value of 1 hashes to 1.
        result = 31 * result + (int) (favoriteRegisterTime ^ (favoriteRegisterTime >>> 32));
        return result;
    }

    /**
     * Appends to areaList and associatedPlanIds rather than replacing them, so a second call on
     * the same instance accumulates duplicate entries. Null areas and null associated info are
     * skipped.
     */
    public void setUp(ValroZo valroZo) {
        id = valroZo.getId();
        title = valroZo.getTitle();
        titleImage = valroZo.getTitleImage();
        if (valroZo.getAreas() != null)
            for (PlanArea area : valroZo.getAreas()) {
                areaList.add(area.getName());
            }
        if (valroZo.getAssociatedInfo() != null && valroZo.getAssociatedInfo().getPlanIds() != null)
            associatedPlanIds.addAll(valroZo.getAssociatedInfo().getPlanIds());
        // A present time must be an ISO-8601 offset date-time string, or parse throws. When it is
        // absent, the current instant in Asia/Tokyo is used instead. toEpochSecond ignores the
        // zone, so only the instant matters.
        OffsetDateTime offsetDateTime = valroZo.getFavoriteRegisterTime() != null ? OffsetDateTime.parse(valroZo.getFavoriteRegisterTime()) : OffsetDateTime.now(ZoneId.of("Asia/Tokyo"));
        favoriteRegisterTime = offsetDateTime.toEpochSecond();
    }

    /**
     * Each area name becomes a new PlanArea holding only that name. associatedPlanIds and
     * favoriteRegisterTime are not written back.
     */
    public ValroZo getValroZo() {
        ValroZo valroZo = new ValroZo();
        valroZo.setId(id);
        valroZo.setTitle(title);
        valroZo.setTitleImage(titleImage);
        List<PlanArea> areas = new ArrayList<>();
        for (String area : areaList) {
            PlanArea planArea = new PlanArea();
            planArea.setName(area);
            areas.add(planArea);
        }
        valroZo.setAreas(areas);
        return valroZo;
    }
}
