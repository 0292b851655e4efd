/*
 * Maps each Proxy.Type ordinal to a switch case number: DIRECT to 1, HTTP to 2 and any other type
 * to 0.
 */
package unnamed;

import java.net.Proxy;

public abstract class ProxyTypeSwitchMap {
    public static final int[] PROXY_TYPE_CASES;

    static {
        int[] caseIndexes = new int[Proxy.Type.values().length];
        caseIndexes[Proxy.Type.DIRECT.ordinal()] = 1;
        caseIndexes[Proxy.Type.HTTP.ordinal()] = 2;
        PROXY_TYPE_CASES = caseIndexes;
    }
}
