/*
 * Wraps annotation data with a bitmap plus an icon sprite, anchor, padding, visibility and enabled
 * flags and a region. Instances are built only through the nested Builder, because the constructor
 * is private. Width and height are read from the bitmap at build time and kept after recycle drops
 * the bitmap. The icon is the only field that can be replaced after construction, through setIcon.
 */
package annotation;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.sysazo.components.map3.options.access.loader.common.value.annotation.parse.INTMapAnnotationData;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;

import app.bitmap.TextureSprite2;

public class IconAnnotation implements AnnotationHolder {

	private TextureSprite2 icon;
	private Bitmap bitmap;
	private final int width;
	private final int height;
	private final PointF anchor;//アンカーポイントの設置位置
	private final int padding;
	private final boolean visible;
	private final boolean enabled;
	private final NTMapRegion region;
	private final INTMapAnnotationData annotationData;

	/**
	 * The builder's bitmap must be set before build, because its dimensions are read here; a null
	 * bitmap throws NullPointerException.
	 */
	private IconAnnotation(Builder builder) {
		this.icon = builder.icon;
		this.bitmap = builder.bitmap;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
		this.anchor = builder.anchor;
		this.padding = builder.padding;
		this.visible = builder.visible;
		this.enabled = builder.enabled;
		this.region = builder.region;
		this.annotationData = builder.annotationData;
	}


	@Override
	public INTMapAnnotationData getAnnotationData() {
		return annotationData;
	}

	/**
	 * Frees the bitmap at most once and nulls the field; getWidth2 and getHeight still return the
	 * sizes captured at build time.
	 */
	public void recycle() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getHeight() {
		return height;
	}

	public PointF getAnchor() {
		return anchor;
	}

	public int getPadding() {
		return padding;
	}


	public TextureSprite2 getIcon() {
		return icon;
	}


	/**
	 * Returns the bitmap width captured at construction.
	 */
	public int getWidth2() {
		return width;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setIcon(TextureSprite2 icon) {
		this.icon = icon;
	}

	/**
	 * Flags default to false and padding to 0, so an annotation built without setVisible(true)
	 * reports isVisible as false.
	 */
	public static class Builder {
		private TextureSprite2 icon;
		private Bitmap bitmap;
		private PointF anchor;
		private int padding;
		private boolean visible;
		private boolean enabled;
		private NTMapRegion region;
		private INTMapAnnotationData annotationData;


		public Builder setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
			return this;
		}

		public IconAnnotation build() {
			return new IconAnnotation(this);
		}

		public Builder setVisible(boolean visible) {
			this.visible = visible;
			return this;
		}

		public Builder setEnabled(boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		public Builder setAnchor(PointF anchor) {
			this.anchor = anchor;
			return this;
		}

		public Builder setPadding(int padding) {
			this.padding = padding; return this;
		}

		public Builder setRegion(NTMapRegion region) {
			this.region = region;
			return this;
		}

		public Builder setAnnotationData(INTMapAnnotationData annotationData) {
			this.annotationData = annotationData; return this;
		}
	}
}
