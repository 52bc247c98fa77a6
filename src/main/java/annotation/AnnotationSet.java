/*
 * Mutable named container grouping icon annotations (markers) with scaled annotations; setters
 * store the given list references directly and getters return them, so no list is copied and unset
 * fields stay null.
 */
package annotation;

import java.util.List;

public class AnnotationSet {
    String name;
    List<IconAnnotation> markers;
    List<ScaledAnnotation> annotations;

    public String getName() {
        return name;
    }

    public List<ScaledAnnotation>getAnnotations() {
        return annotations;
    }

    public List<IconAnnotation>getMarkers() {
        return markers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAnnotations(List<ScaledAnnotation> annotations) {
        this.annotations =  annotations;
    }

    public void setMarkers(List<IconAnnotation> markers) {
        this.markers =  markers;
    }

}
