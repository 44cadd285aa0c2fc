/*
 * Stand-in for the ad service's listener (shrunk name c_2): i() is called when a shown ad is closed.
 */
package c.c.b.a.a;

public abstract class c_2 {
    public abstract void i();
}
