// Stands in for AndroidX RecyclerView.ItemAnimator under its obfuscated name `d` (the type of
// RecyclerView.K). The stand-in list does not animate its rows, so nothing more is needed.
package androidx.recyclerview.widget;

public abstract class d {
}
