/*
 * Immutable holder pairing annotation data with anchor, pixel offset, size, margin, alpha and
 * region; the private constructor means instances come only from Builder.build. getScaledSize
 * divides the pixel size by a 22 px base, and getMargin gives the margin in pixels. equals is not
 * overridden, so list operations on these match by identity.
 */
package annotation;

import android.graphics.Point;
import android.graphics.PointF;

import com.sysazo.components.map3.options.access.loader.common.value.annotation.parse.INTMapAnnotationData;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;

public class ScaledAnnotation implements AnnotationHolder{
	private final PointF anchor;
	private final Point pixelOffset;
	private final float size;
	private final float margin;
	private final float alpha;
	private final NTMapRegion region;
	private final INTMapAnnotationData annotationData;
	static private float BASE_SIZE = 22f;//基準となるアノテーションサイズpx

	/**
	 * Copies the builder's current values, so reusing the builder after build does not change
	 * instances already built.
	 */
	private ScaledAnnotation(Builder builder) {
		this.anchor = builder.anchor;
		this.pixelOffset = builder.pixelOffset;
		this.size = builder.size;
		this.margin = builder.margin;
		this.alpha = builder.alpha;
		this.region = builder.region;
		this.annotationData = builder.annotationData;
	}

	@Override
	public INTMapAnnotationData getAnnotationData() {
		return annotationData;
	}

	/**
	 * Example: a size of 11 px gives 11 / 22 = 0.5; an unset size gives 0, because Builder fields
	 * default to 0.
	 */
	public float getScaledSize() {
		return size / BASE_SIZE;
	}

	public float getMargin() {
		return margin;
	}


	public Point getPixelOffset() {
		return pixelOffset;
	}

	public NTMapRegion getRegion() {
		return region;
	}

	public float getAlpha() {
		return alpha;
	}

	public float getSize() {
		return size;
	}

	public static class Builder {
		private PointF anchor;
		private Point pixelOffset;
		/**
		 * Public as well as settable, so either route works; only the values present when build
		 * runs are copied.
		 */
		public float size;// px
		public float margin;// px
		private float alpha;
		private NTMapRegion region;
		private INTMapAnnotationData annotationData;

		public ScaledAnnotation build() {
			return new ScaledAnnotation(this);
		}

		public Builder setMargin(float margin) {
			this.margin = margin;
			return this;
		}

		public Builder setAnnotationData(INTMapAnnotationData annotationData) {
			this.annotationData = annotationData;
			return this;
		}

		public Builder setPixelOffset(Point offset) {
			this.pixelOffset = offset;
			return this;
		}

		public Builder setAnchor(PointF anchor) {
			this.anchor = anchor;
			return this;
		}

		public Builder setRegion(NTMapRegion region) {
			this.region = region;
			return this;
		}

		public Builder setAlpha(float alpha) {
			this.alpha = alpha;
			return this;
		}

		public Builder setSize(float size) {
			this.size = size;
			return this;
		}


	}
}
