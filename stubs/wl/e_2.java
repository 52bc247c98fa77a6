// Stand-in for the analytics SDK's client (not served): c_2 is its default failure handler, which does nothing more.
package wl;

public class e_2 {

    public static class c_2 {
    }
}
