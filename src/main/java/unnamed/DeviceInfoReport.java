/*
 * Formats a one-line, comma-separated device report that starts with the current local time, the
 * device model and partnerId, followed by two fixed text fields and the three parts, each cut to
 * at most 20 characters.
 */
package unnamed;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DeviceInfoReport {
    public String partnerId;
    /**
     * Each of these three parts is shortened in toString only when it is not blank and has 20 or
     * more characters.
     */
    public String firstPart;
    public String secondPart;
    public String thirdPart;

    @Override
    public final String toString() {
        var calendar = Calendar.getInstance();
        // Local time to the millisecond as 17 digits with no separators, so two reports compare in
        // time order as plain text.
        var dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        var timestamp = dateFormat.format(calendar.getTime());

        // Field order is fixed: timestamp, model, partnerId, the two literals, then the three
        // parts. A 25-character part keeps its first 20 characters, and an 8-character part is
        // written whole. String concatenation writes a null partnerId as the text null.
        var fullInfo = new StringBuffer(timestamp)
                .append("," + Build.MODEL)
                .append("," + partnerId)
                .append(",APPSecuritySDK-ALIPAYSDK")
                .append(",3.4.0.201910161639")
                .append(PaymentRequestUtil.isBlank(firstPart) || firstPart.length() < 20 ? "," + firstPart : "," + firstPart.substring(0, 20))
                .append(PaymentRequestUtil.isBlank(secondPart) || secondPart.length() < 20 ? "," + secondPart : "," + secondPart.substring(0, 20))
                .append(PaymentRequestUtil.isBlank(thirdPart) || thirdPart.length() < 20 ? "," + thirdPart : "," + thirdPart.substring(0, 20));

        return fullInfo.toString();
    }
}
