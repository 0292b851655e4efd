package unnamed;

import android.os.Bundle;

/**
 * Something whose state is kept in a Bundle when the activity saves its instance state.
 */
public interface StateSaver {
    Bundle saveState();
}
