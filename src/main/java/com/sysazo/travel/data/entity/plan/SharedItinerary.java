/*
 * Value object for a shared plan: its id, title, image and start and end dates, all public and
 * mutable. equals and hashCode cover all five fields, so two instances match only when every field
 * agrees. image and the dates may be null, but planId and title are dereferenced directly in both
 * methods.
 */
package com.sysazo.travel.data.entity.plan;

import java.time.LocalDate;

public class SharedItinerary {

    public String planId;

    public String title;

    public String image;

    public LocalDate startDate;

    public LocalDate endDate;

    public SharedItinerary(final String planId, final String title, final String image, final LocalDate startDate, final LocalDate endDate) {
        this.planId = planId;
        this.title = title;
        this.image = image;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final SharedItinerary that = (SharedItinerary) obj;

        // planId and title are compared without a null check, so both must be non-null before
        // equals or hashCode is called.
        if (!planId.equals(that.planId)) {
            return false;
        }
        if (!title.equals(that.title)) {
            return false;
        }
        if (image != null ? !image.equals(that.image) : that.image != null) {
            return false;
        }
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) {
            return false;
        }
        return endDate != null ? endDate.equals(that.endDate) : that.endDate == null;
    }

    @Override
    public int hashCode() {
        // Folds the same five fields that equals compares, multiplying by 31 at each step. A null
        // optional field contributes 0, which keeps the hash consistent with equality.
        int result = planId.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        return result;
    }
}
