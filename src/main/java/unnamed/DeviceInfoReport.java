package unnamed;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DeviceInfoReport {
    public String partnerId;
    public String firstPart;
    public String secondPart;
    public String thirdPart;

    @Override
    public final String toString() {
        String third = thirdPart;
        String second = secondPart;
        String first = firstPart;

        // The timestamp uses the default time zone and locale, to the millisecond.
        var timeZone = Calendar.getInstance();
        var dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        var timeFormated = dateFormat.format(timeZone.getTime());

        var fullInfo = new StringBuffer(timeFormated)
                .append("," + Build.MODEL)
                .append("," + partnerId)
                .append(",APPSecuritySDK-ALIPAYSDK")
                .append(",3.4.0.201910161639")
                .append(PaymentRequestUtil.isBlank(first) || first.length() < 20 ? "," + first : "," + first.substring(0, 20))
                .append(PaymentRequestUtil.isBlank(second) || second.length() < 20 ? "," + second : "," + second.substring(0, 20))
                .append(PaymentRequestUtil.isBlank(third) || third.length() < 20 ? "," + third : "," + third.substring(0, 20));

        return fullInfo.toString();
    }
}
