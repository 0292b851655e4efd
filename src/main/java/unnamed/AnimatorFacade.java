package unnamed;

import android.view.View;

/** ViewCompat's animation entry point. */
public final class AnimatorFacade {
    /** ViewCompat.performReceiveContent: gives the payload to the view, returns what it left. */
    public static android.view.ContentInfo receiveContent(View view, android.view.ContentInfo payload) {
        return view.performReceiveContent(payload);
    }

    public static ViewPropertyAnimatorBuilder animate(View view) {
        return new ViewPropertyAnimatorBuilder(view);
    }
}
