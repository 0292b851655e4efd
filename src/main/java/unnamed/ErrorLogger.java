package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment SDK's error log for one call: each entry is "category,code,detail".
 */
public class ErrorLogger {
    public final List<String> errors = new ArrayList<>();
}
