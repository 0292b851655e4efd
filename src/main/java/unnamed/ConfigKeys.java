package unnamed;

/**
 * The payment SDK's fixed settings: the packages of the Alipay app.
 */
public final class ConfigKeys {
    public static final String[] ALIPAY_PACKAGES = {"com.eg.android.AlipayGphone", "com.eg.android.AlipayGphoneRC"};
}
