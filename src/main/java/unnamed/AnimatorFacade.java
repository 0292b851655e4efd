package unnamed;

import android.view.View;

/** ViewCompat's animation entry point. */
public final class AnimatorFacade {
    public static ViewPropertyAnimatorBuilder animate(View view) {
        return new ViewPropertyAnimatorBuilder(view);
    }
}
