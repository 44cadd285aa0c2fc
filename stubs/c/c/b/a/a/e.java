/*
 * Stand-in for the ad service's request (shrunk names: e, built from its builder e.a_2); the
 * stand-in sends nothing, so a request carries no data.
 */
package c.c.b.a.a;

public class e {
    public e(a_2 builder) {
    }

    public static class a_2 {
    }
}
