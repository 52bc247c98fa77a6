/*
 * Contract for types that expose the annotation data they wrap.
 */
package annotation;

import com.sysazo.components.map3.options.access.loader.common.value.annotation.parse.INTMapAnnotationData;

public interface AnnotationHolder
{
	INTMapAnnotationData getAnnotationData();
}
