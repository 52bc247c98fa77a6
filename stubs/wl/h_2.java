// Stand-in for the analytics SDK's logging switch (not served): a turns its logging off.
package wl;

public final class h_2 {
    private static volatile boolean enabled;

    private h_2() {
    }

    public static void a() {
        enabled = false;
    }
}
