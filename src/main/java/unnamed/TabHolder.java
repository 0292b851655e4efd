package unnamed;

/**
 * One tab of the NavigationTabBar as its badge animation sees it: how far the badge has grown in.
 */
public final class TabHolder {
    public float fraction;
}
