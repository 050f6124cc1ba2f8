/* Stand-in for AndroidX Core's Pair: an immutable pair of two values
   (plain replacement, not the real library). */
package androidx.core.util;

public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

}
