/*
 * Enumerates course identifiers as a type key and a name; both constants share the type
 * "course_type" and differ only in their name, which getType and getName return.
 */
package app.analytics;

public enum CourseType {
    COURSE_TYPE_DATA_MANAGE("course_type", "DATA_MANAGE"),
    COURSE_TYPE_TRIP_PRO("course_type", "TRIP_PRO"),
    ;

    /** コース識別タイプ */
    private final String type;

    /** コース識別名 */
    private final String name;

    private CourseType(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public final String getType() {
        return type;
    }

    public final String getName() {
        return name;
    }

}
