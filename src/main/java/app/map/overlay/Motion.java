/*
 * Carries the start settings of one animation: origin location, start offset, speed, acceleration
 * and duration. It can be built directly or through Builder.
 */
package app.map.overlay;

import com.sysazo.components.common.location.NTGeoLocation;

/**
 * アニメーションセット
 */
public class Motion {

    private float speed;
    private float duration;
    private float acceleration;
    private float offset;

    private NTGeoLocation origin;


    /**
     * コンストラクタ
     * @param inputOrigin 開始地点
     * @param inputOffset 開始時間
     * @param inputSpeed 開始速度
     * @param inputAcceleration 加速度
     * @param inputDuration 所要時間
     */
    public Motion(NTGeoLocation inputOrigin, float inputOffset, float inputSpeed, float inputAcceleration, float inputDuration) {
        // Stores its own copy of the origin, so later changes to the caller's NTGeoLocation do not
        // reach this object; a null origin stays null.
        if (inputOrigin != null)
            origin = new NTGeoLocation(inputOrigin);
        offset = inputOffset;
        speed = inputSpeed;
        acceleration = inputAcceleration;
        duration = inputDuration;
    }


    public static Builder builder() {
        return new Builder();
    }


    public float getSpeed() {
        return speed;
    }


    public NTGeoLocation getOrigin() {
        return origin;
    }


    public float getDuration() {
        return duration;
    }


    public float getAcceleration() {
        return acceleration;
    }


    public float getOffset() {
        return offset;
    }


    public static final class Builder {

        /**
         * Unset Builder fields stay Float.MIN_VALUE, the smallest positive float, not zero or a
         * negative value; callers reading them must treat that value as unset.
         */
        private float speed = Float.MIN_VALUE;
        private NTGeoLocation origin = null;
        private float duration = Float.MIN_VALUE;
        private float acceleration = Float.MIN_VALUE;
        private float offset = Float.MIN_VALUE;


        public Motion build() {
            return new Motion(origin, offset, speed, acceleration, duration);
        }

        public Builder setSpeed(float speed) {
            this.speed = speed;
            return this;
        }


        public Builder setOrigin(NTGeoLocation origin) {
            // Copies the location here, and the Motion constructor copies it once more when build
            // runs.
            this.origin = new NTGeoLocation(origin);
            return this;
        }


        public Builder setDuration(float duration) {
            this.duration = duration;
            return this;
        }


        public Builder setAcceleration(float acceleration) {
            this.acceleration = acceleration;
            return this;
        }


        public Builder setOffset(float offset) {
            this.offset = offset;
            return this;
        }
    }


}
