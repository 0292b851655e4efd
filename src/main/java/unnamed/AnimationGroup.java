package unnamed;

import android.view.ViewPropertyAnimator;

import java.util.ArrayList;

/**
 * Animations run together (appcompat's ViewPropertyAnimatorCompatSet), the callback told of the
 * group's start and end, and whether the group is running.
 */
public final class AnimationGroup {
    public final ArrayList<ViewPropertyAnimator> animators = new ArrayList<>();
    public AnimationCallback callback;
    public boolean running;
}
