package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Base of the animation listeners: a framework animator's start, end and cancel reach onStart,
 * onEnd and onCancel. Subclasses name the end onEnd or onFinish, so onEnd passes on to onFinish.
 */
public abstract class AnimatorCallbackBase extends AnimatorListenerAdapter {

    public static void requireNonNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        onStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onCancel();
    }

    public void onStart() {
    }

    public void onEnd() {
        onFinish();
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    /** A corner treatment's outline (Material's CornerTreatment.getCornerPath): none by default. */
    public void getCornerPath(PathRecorder path, float interpolation, float size) {
    }
}
