// Stands in for AndroidX RecyclerView.Recycler (a list's recycler, RecyclerView.recycler). The stand-in
// list keeps no scrap or view pool.
package androidx.recyclerview.widget;

public final class Recycler {
}
