package unnamed;

/**
 * The app's two chat monitors, WeChat's and QQ's, told after a login or a user synchronization.
 * They check the membership (ArApp.isMembershipValid) at every message, so a changed account
 * needs nothing reloaded.
 */
public final class AppContext {
    public static final AppContext weChatClient = new AppContext();
    public static final AppContext qqClient = new AppContext();

    public void reload() {
    }

    public void refresh() {
    }
}
