/*
 * Stand-in for the support library's LinearLayoutManager: the list stand-in lays its rows out
 * vertically, so nothing of it is kept.
 */
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
    }
}
