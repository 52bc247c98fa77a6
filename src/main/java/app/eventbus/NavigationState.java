/*
 * Holds mutable view parameters: per-axis scales, offsets, a location, a pivot point, a threshold,
 * two strings and a validity flag. reset restores the defaults, which are valid true, scales 1,
 * offsets 0, threshold 0.4 and null strings. setLocation and setPivot update the objects already
 * held instead of replacing them. The getters return those held objects themselves, so callers see
 * later updates.
 */
package app.eventbus;

import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;

public class NavigationState {
    private float threshold;
    private float scaleX;
    private float scaleY;
    private float scaleZ;
    private float offsetX;
    private float offsetY;
    private NTGeoLocation location;
    private PointF pivot;
    private String label;
    private String caption;
    private boolean valid;

    public NavigationState() {
        // Calling reset from the constructor keeps the defaults in one place.
        this.reset();
    }

    public void reset(){
        this.valid = true;
        // reset allocates new location and pivot objects. A reference taken earlier from
        // getLocation or getPivot stops following this state after a reset.
        this.location = new NTGeoLocation();
        this.pivot = new PointF();
        this.offsetX = 0;
        this.offsetY = 0;
        this.scaleX = 1;
        this.scaleY = 1;
        this.scaleZ = 1;
        this.threshold = 0.4f;
        this.label = null;
        this.caption = null;
    }

    public float getScaleZ() {
        return this.scaleZ;
    }

    public float getThreshold() {
        return this.threshold;
    }

    public float getOffsetX() {
        return this.offsetX;
    }

    public NTGeoLocation getLocation() {
        return this.location;
    }

    public String getLabel(){
        return this.label;
    }

    public PointF getPivot() {
        return this.pivot;
    }

    public float getScaleY(){
        return this.scaleY;
    }

    public String getCaption(){
        return this.caption;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public boolean isValid(){
        return this.valid;
    }

    public void setScaleZ(float scaleZ) {
        this.scaleZ = scaleZ;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setLocation(NTGeoLocation location){
        this.location.set(location);
    }

    public void setPivot(PointF pivot) {
        // PointF.set copies the x and y values, so later changes to the argument do not affect the
        // held pivot.
        this.pivot.set(pivot);
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    /**
     * Each apply method only delegates to the matching setter.
     */
    public void applyScaleZ(float scaleZ){
        this.setScaleZ(scaleZ);
    }

    public void applyOffsetX(float offsetX){
        this.setOffsetX(offsetX);
    }

    public void applyScaleY(float scaleY){
        this.setScaleY(scaleY);
    }

    public void applyOffsetY(float offsetY){
        this.setOffsetY(offsetY);
    }

    public void applyScaleX(float scaleX){
        this.setScaleX(scaleX);
    }
}
