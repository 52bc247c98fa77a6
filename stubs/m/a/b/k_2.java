// Stand-in for a marker interface of an unidentified library that the permission requesters implement; the code calls no member of it.
package m.a.b;

public interface k_2 {
}
