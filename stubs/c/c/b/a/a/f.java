/*
 * Stand-in for the ad service's ad size (shrunk name f); g is the standard banner.
 */
package c.c.b.a.a;

public class f {
    public static final f g = new f();
}
