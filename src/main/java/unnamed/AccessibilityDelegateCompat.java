/*
 * Wraps a framework View.AccessibilityDelegate and forwards each event and node-info callback to
 * it unchanged, so callers work with this one type instead of the framework class. The node-info
 * call unwraps AccessibilityNodeInfoWrapper first, and the node-provider call wraps any provider
 * the helper returns. performAccessibilityAction tries three handlers in order, stopping at the
 * first that reports success: action entries stored in the view's tag, then the framework delegate
 * through AccessibilityDelegateHelper, then a click on a stored ClickableSpan. Each instance also
 * builds an AccessibilityDelegateBridge pointing back at itself.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import com.telmera.ar2.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
    /**
     * One shared delegate instance, so every object built with the no-argument constructor
     * forwards to the same framework delegate.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();

    public final View.AccessibilityDelegate delegate;
    public final AccessibilityDelegateBridge bridge;

    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
        // The bridge receives this object while the constructor is still running, and both final
        // fields are set once here.
        this.bridge = new AccessibilityDelegateBridge(this);
    }

    public void sendAccessibilityEvent(View host, int eventType) {
        this.delegate.sendAccessibilityEvent(host, eventType);
    }

    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        this.delegate.sendAccessibilityEventUnchecked(host, event);
    }

    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return this.delegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.delegate.onPopulateAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.delegate.onInitializeAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoWrapper info) {
        // Only the framework node held in the wrapper's info field reaches the delegate.
        this.delegate.onInitializeAccessibilityNodeInfo(host, info.info);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return this.delegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    public FragmentManagerHolder getAccessibilityNodeProvider(View host) {
        // When the helper finds no provider, the method returns null instead of an empty holder.
        AccessibilityNodeProvider provider = AccessibilityDelegateHelper.getAccessibilityNodeProvider(this.delegate, host);
        if (provider != null) {
            return new FragmentManagerHolder(0, provider);
        }
        return null;
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // First try the actions stored in the view's tag; only the first one with a matching id counts
        List<AccessibilityActionEntry> actionList =
                (List<AccessibilityActionEntry>) host.getTag(R.id.tag_accessibility_actions);
        // Stays false when there is no tag list, no entry with this id, or a matching entry with a
        // null command.
        boolean handled = false;
        if (actionList == null) {
            // A view with no action tag becomes an empty list, so the loop runs zero times and
            // control goes straight to the framework fallback.
            actionList = Collections.emptyList();
        }
        for (int i = 0; i < actionList.size(); i++) {
            AccessibilityActionEntry actionEntry = actionList.get(i);

            if (actionEntry.getId() == action) {
                ViewActionCommand command = actionEntry.command;
                if (command != null) {
                    Class<?> commandArgumentClass = actionEntry.argumentClass;

                    if (commandArgumentClass != null) {
                        // The argument object can never be used here, so the attempt always ends in the log
                        try {
                            if (commandArgumentClass.getDeclaredConstructor().newInstance() == null) {
                                throw null;
                            }
                            throw new ClassCastException();
                        } catch (Exception e) {
                            Log.e("A11yActionCompat", "Failed to execute command with argument class " +
                                    "ViewCommandArgument: " + commandArgumentClass.getName(), e);
                        }
                    }

                    // The command still runs with only the host after the argument attempt. Its
                    // boolean decides whether the later fallbacks are tried.
                    handled = command.perform(host);
                }
                // The search ends at the first matching id even when that entry has no command.
                // Later entries with the same id are never reached.
                break;
            }
        }
        if (!handled) {
            // Try framework action.
            handled = AccessibilityDelegateHelper.performAccessibilityAction(delegate, host, action, args);
        }
        // The span fallback runs only for the clickable-span action id and only when args is
        // non-null. Any other unhandled action returns false.
        if (!handled && action == R.id.accessibility_action_clickable_span && args != null) {
            // Clicks on a clickable span of the view's text
            handled = performClickableSpanAction(host, args);
        }
        return handled;
    }

    /**
     * Clicks a span only when three things hold: the bundle's id maps to a stored weak reference,
     * that reference still holds a span, and the span is among those in the host's current node
     * text.
     */
    private boolean performClickableSpanAction(View host, Bundle args) {
        boolean result = false;
        // A missing key gives -1. That finds nothing unless a span was stored under -1, so the
        // method returns false.
        final int spanId = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);

        // Obtain a reference to the SparseArray of ClickableSpans for this View
        SparseArray<WeakReference<ClickableSpan>> spans = (SparseArray<WeakReference<ClickableSpan>>) host.getTag(R.id.tag_accessibility_clickable_spans);

        // Ensure that we have a list of ClickableSpans and that the desired one can be found
        if (spans != null) {
            WeakReference<ClickableSpan> reference = spans.get(spanId);
            if (reference != null) {
                ClickableSpan span = reference.get();
                if (span != null) {
                    // When the text is not Spanned, sourceSpans is null and the loop below never
                    // runs, so nothing is clicked.
                    CharSequence text = host.createAccessibilityNodeInfo().getText();
                    ClickableSpan[] sourceSpans = (text instanceof Spanned) ?
                            ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class)
                            : null;
                    // Now loop through all the ClickableSpans in this View to find the one the user
                    // wants to click
                    for (int ii = 0; sourceSpans != null && ii < sourceSpans.length; ii++) {
                        // If this is the desired span, perform the click
                        if (span.equals(sourceSpans[ii])) {
                            span.onClick(host);
                            result = true;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }
}
