package map.request;

import com.sysazo.components.common.internal.net.volley.GenericWebRequest;

/**
 * MapApp基底リクエストクラス.
 *
 */
public abstract class BaseMapRequest<T> extends GenericWebRequest<T> implements MapRequest {

}
