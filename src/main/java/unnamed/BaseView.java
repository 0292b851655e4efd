package unnamed;

import android.content.Context;
import android.view.View;

/** A helper view of a constraint layout (ConstraintHelper): it draws nothing. */
public abstract class BaseView extends View {
    public BaseView(Context context) {
        super(context);
    }
}
