/*
 * Wraps annotation data with a bitmap and the drawing values (anchor, pixel offset, size, alpha,
 * margin, region) gathered by the nested Builder, whose build passes itself to the constructor.
 * Size is kept in pixels and also given as a ratio to a fixed base size. Equality and hashing look
 * only at the wrapped data's appearance and code, so two instances with different bitmaps or sizes
 * can be equal. recycle frees the bitmap once and nulls the field, after which getBitmap returns
 * null.
 */
package annotation;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;

import com.sysazo.components.map3.options.access.loader.common.value.annotation.parse.INTMapAnnotationData;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;

/**
 * 本来のアノテーションデータにScaleを足したもの
 */
public class BitmapAnnotation implements AnnotationHolder
{
	/**
	 * Not final so that recycle can drop the reference after freeing the bitmap.
	 */
	private Bitmap bitmap;
	private final PointF anchor;//アンカーポイントの設置位置
	private final Point pixelOffset;
	private final float size;//サイズpx
	private final float alpha;
	private final float margin;
	private NTMapRegion region;
	private final INTMapAnnotationData annotationData;
	static private float BASE_SIZE = 30f;//基準となるアノテーションサイズpx

	public BitmapAnnotation(Builder builder)
	{
		this.bitmap = builder.bitmap;
		this.anchor = builder.anchor;
		this.pixelOffset = builder.pixelOffset;
		this.size = builder.size;
		this.alpha = builder.alpha;
		this.margin = builder.margin;
		this.region = builder.region;
		this.annotationData = builder.annotationData;
	}

	@Override
	public INTMapAnnotationData getAnnotationData()
	{
		return annotationData;
	}

	/**
	 * Guarded so that repeated calls, or a bitmap already recycled elsewhere, do nothing; the
	 * field is nulled only when this call did the recycling.
	 */
	public void recycle()
	{
		if (bitmap != null && !bitmap.isRecycled())
		{
			bitmap.recycle();
			bitmap = null;
		}
	}

	public Bitmap getBitmap()
	{return bitmap;}

	/**
	 * Example: a size of 45 px gives 45 / 30 = 1.5; a builder that never set a size yields 0.
	 */
	public float getScaledSize()
	{return size / BASE_SIZE;}

	public float getAlpha(){
		return alpha;
	}

	/**
	 * Requires non-null annotation data on both sides. The appearance check treats null as equal
	 * only to null, and the codes are compared with !=.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) return false;
		if(!(o instanceof BitmapAnnotation)) return false;
		BitmapAnnotation other = (BitmapAnnotation)o;
		INTMapAnnotationData anotherAnnotationData = other.getAnnotationData();
		if(annotationData.getAppearance() == null && anotherAnnotationData.getAppearance() != null) {
			return false;
		}
		if(annotationData.getAppearance() != null && !annotationData.getAppearance().equals(anotherAnnotationData.getAppearance())) {
			return false;
		}
		if(annotationData.getNtjCode() != anotherAnnotationData.getNtjCode()) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Built from the same two values that equals compares, so equal instances hash alike.
		int result = annotationData.getAppearance() != null ? annotationData.getAppearance().hashCode() : 0;
		result = 31 * result + (int) annotationData.getNtjCode();
		return result;
	}

	public Point getPixelOffset() {
		return pixelOffset;
	}

	public NTMapRegion getRegion() {
		return region;
	}

	public float getMargin() {
		return margin;
	}

	public float getSize()
	{return size;}



	public static class Builder
	{
		private Bitmap bitmap;
		private PointF anchor;
		private Point pixelOffset;
		private float size;// px
		private float alpha;
		private float margin;// px
		private NTMapRegion region;
		private INTMapAnnotationData annotationData;


		/**
		 * Margin defaults to 0. The other numeric fields also default to 0, and references stay
		 * null until set.
		 */
		public Builder() {
			margin = 0;
		}

		public Builder setBitmap(Bitmap bitmap)
		{
			this.bitmap = bitmap; return this;
		}

		public BitmapAnnotation build()
		{
			return new BitmapAnnotation(this);
		}

		public Builder setAlpha(float alpha)
		{
			this.alpha = alpha; return this;
		}

		public Builder setPixelOffset(Point offset) {
			this.pixelOffset = offset;
			return this;
		}

		public Builder setAnnotationData(INTMapAnnotationData annotationData) {
			this.annotationData = annotationData; return this;
		}

		public Builder setAnchor(PointF anchor) {
			this.anchor = anchor; return this;
		}

		public Builder setRegion(NTMapRegion region) {
			this.region = region; return this;
		}

		public Builder setMargin(float margin) {
			this.margin = margin; return this;
		}

		public Builder setSize(float size)
		{
			this.size = size; return this;
		}


	}
}
