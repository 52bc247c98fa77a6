// Invented library name for Firebase Dynamic Links' DynamicLink (a() getUri) and its Builder (c_2) and parameter classes (b_2 Android, d_2 Google Analytics, e_2 iOS, f_2 iTunes Connect; a_3 each Builder).
package na;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    private final Uri uri;

    a_2(Uri uri) {
        this.uri = uri;
    }

    public Uri a() {
        return uri;
    }

    /** DynamicLink.Builder: h setLink, d setDomainUriPrefix, c/e/f/g the parameters, i setLongLink, a buildDynamicLink, b buildShortDynamicLink. */
    public static class c_2 {
        private final Map<String, String> params = new LinkedHashMap<>();
        private String domain;
        private Uri longLink;

        public c_2 h(Uri link) {
            params.put("link", link.toString());
            return this;
        }

        public c_2 d(String domainUriPrefix) {
            domain = domainUriPrefix;
            return this;
        }

        public c_2 c(b_2 android) {
            params.putAll(android.params);
            return this;
        }

        public c_2 e(d_2 analytics) {
            params.putAll(analytics.params);
            return this;
        }

        public c_2 f(e_2 ios) {
            params.putAll(ios.params);
            return this;
        }

        public c_2 g(f_2 itunes) {
            params.putAll(itunes.params);
            return this;
        }

        public c_2 i(Uri link) {
            longLink = link;
            return this;
        }

        public a_2 a() {
            if (domain == null) {
                throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix().");
            }
            Uri prefix = Uri.parse(domain.contains("://") ? domain : "https://" + domain);
            Uri.Builder builder = prefix.buildUpon();
            if (prefix.getPath() == null || prefix.getPath().isEmpty()) {
                builder.path("/");
            }
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
            return new a_2(builder.build());
        }

        /** No link-shortening server is reachable: the "short" link is the long link itself. */
        public Task<na.d_2> b() {
            try {
                // The Task returned here is already complete when b() returns, unlike the real
                // call, which finishes later after a network request.
                return Tasks.forResult(new na.d_2(longLink != null ? longLink : a().a()));
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
        }
    }

    public static class b_2 {
        final Map<String, String> params = new LinkedHashMap<>();

        public static class a_3 {
            private final b_2 built = new b_2();

            public a_3(String packageName) {
                built.params.put("apn", packageName);
            }

            public a_3 b(int minimumVersion) {
                built.params.put("amv", Integer.toString(minimumVersion));
                return this;
            }

            public b_2 a() {
                return built;
            }
        }
    }

    public static class d_2 {
        final Map<String, String> params = new LinkedHashMap<>();

        public static class a_3 {
            private final d_2 built = new d_2();

            public a_3 d(String source) {
                built.params.put("utm_source", source);
                return this;
            }

            public a_3 c(String medium) {
                built.params.put("utm_medium", medium);
                return this;
            }

            public a_3 b(String campaign) {
                built.params.put("utm_campaign", campaign);
                return this;
            }

            public d_2 a() {
                return built;
            }
        }
    }

    public static class e_2 {
        final Map<String, String> params = new LinkedHashMap<>();

        public static class a_3 {
            private final e_2 built = new e_2();

            public a_3(String bundleId) {
                built.params.put("ibi", bundleId);
            }

            public a_3 b(String appStoreId) {
                built.params.put("isi", appStoreId);
                return this;
            }

            public a_3 c(String customScheme) {
                built.params.put("ius", customScheme);
                return this;
            }

            public a_3 d(String minimumVersion) {
                built.params.put("imv", minimumVersion);
                return this;
            }

            public e_2 a() {
                return built;
            }
        }
    }

    public static class f_2 {
        final Map<String, String> params = new LinkedHashMap<>();

        public static class a_3 {
            private final f_2 built = new f_2();

            public a_3 c(String providerToken) {
                built.params.put("pt", providerToken);
                return this;
            }

            public a_3 b(String campaignToken) {
                built.params.put("ct", campaignToken);
                return this;
            }

            public f_2 a() {
                return built;
            }
        }
    }
}
