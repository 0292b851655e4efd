// Stands in for AndroidX RecyclerView.Recycler, which the first commit's code names (RecyclerView.b).
// The stand-in list keeps no scrap or view pool.
package androidx.recyclerview.widget;

public final class Recycler {
}
