// Stand-in for an HTTP client library's cookie store (not served): the JDK's in-memory CookieManager.
package core;

import java.net.CookieManager;
import java.net.CookiePolicy;

public class CookieJar extends CookieManager {

    public CookieJar() {
        super(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
}
