package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Kept notifications grouped by the package of the app that posted them. */
public final class GroupMap extends LinkedHashMap<String, ArrayList<NotificationRecord>> {
}
