package unnamed;

/**
 * The payment SDK's keys: the gateway's RSA public key (Base64 X.509) that session keys are
 * encrypted with. The gateway sends it in its replies (DeviceInfoUtil.savePublicKey keeps it).
 */
public final class SdkKeys {
    public static String publicKey = "";
}
