/*
 * Holds the state behind an alert dialog: layout resource ids read from the theme, the title,
 * message and icon, three button slots, and a list adapter. The constructor wires a MessageHandler
 * that refers to the dialog only weakly, reads the AlertDialog styled attributes, and turns off
 * the window title. setButton fills one button slot with its text and a Message obtained from that
 * handler. Two static helpers support building the content: canTextInput searches a view tree for
 * a text editor, and inflateCustomView picks and inflates one of two candidate views.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

import com.telmera.ar2.R;

import java.lang.ref.WeakReference;

public final class AlertDialogController {
    public final Context context;
    public final AlertDialogHost dialog;
    public final Window window;
    public final int layout;
    public final int listLayout;
    public final int multiChoiceItemLayout;
    public final int listItemLayout;
    public final int singleChoiceItemLayout;
    public final boolean showTitle;

    public TextView titleView;
    public TextView messageView;
    public Drawable icon;
    public ImageView iconView;
    public AlertController.RecycleListView listView;

    public View customView;
    public View customViewHolder;
    public NestedScrollView scrollView;
    public CharSequence title;
    public String message;

    public Button positiveButton;
    public CharSequence positiveButtonText;
    public Message positiveMessage;
    public Button negativeButton;
    public CharSequence negativeButtonText;
    public Message negativeMessage;
    public Button neutralButton;
    public CharSequence neutralButtonText;
    public Message neutralMessage;

    /**
     * Starts at -1, before any position is chosen.
     */
    public int checkedItem = -1;
    public ListAdapter adapter;
    public final MessageHandler handler;
    public boolean forceInverseBackground = false;

    public final AlertButtonHandler buttonHandler = new AlertButtonHandler(1, this);

    public AlertDialogController(Context context, AlertDialogHost dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        handler = new MessageHandler();
        // The handler holds the dialog only through a WeakReference, so queued messages do not
        // keep the dialog strongly reachable.
        handler.host = new WeakReference<>(dialog);

        // Attributes come from the alertDialogStyle theme attribute, with no AttributeSet and no
        // default style resource.
        TypedArray attributes = context.obtainStyledAttributes(null, StyleableAttrs.ALERT_DIALOG, R.attr.alertDialogStyle, 0);

        // With 0 or true when an attribute is absent; buttonPanelSideLayout and buttonIconDimen
        // are read but their values are discarded.
        layout = attributes.getResourceId(R.styleable.AlertDialog_android_layout, 0);
        attributes.getResourceId(R.styleable.AlertDialog_buttonPanelSideLayout, 0);
        listLayout = attributes.getResourceId(R.styleable.AlertDialog_listLayout, 0);
        multiChoiceItemLayout = attributes.getResourceId(R.styleable.AlertDialog_multiChoiceItemLayout, 0);
        singleChoiceItemLayout = attributes.getResourceId(R.styleable.AlertDialog_singleChoiceItemLayout, 0);
        listItemLayout = attributes.getResourceId(R.styleable.AlertDialog_listItemLayout, 0);
        showTitle = attributes.getBoolean(R.styleable.AlertDialog_showTitle, true);
        attributes.getDimensionPixelSize(R.styleable.AlertDialog_buttonIconDimen, 0);

        // Recycling must come after the last read, since the TypedArray cannot be used once
        // recycled.
        attributes.recycle();

        // A window feature must be requested before the content is set. This uses the dialog's own
        // window, not the window argument.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Depth-first search that returns true at the first view reporting a text editor, checking
     * children from last to first. For example, a group holding a TextView and then an EditText
     * finds the EditText on the first child it checks.
     */
    public static boolean canTextInput(View v) {
        if (v.onCheckIsTextEditor()) {
            return true;
        }

        if (!(v instanceof ViewGroup)) {
            return false;
        }

        ViewGroup vg = (ViewGroup) v;
        int i = vg.getChildCount();
        while (i > 0) {
            i--;
            View child = vg.getChildAt(i);
            if (canTextInput(child)) {
                return true;
            }
        }

        return false;
    }

    public static ViewGroup inflateCustomView(View forContent, View customContent) {
        if (forContent == null) {
            // With no forContent, customContent is returned, inflated first if it is a ViewStub.
            // Two nulls give null, and a non-ViewGroup result throws ClassCastException.
            return (ViewGroup) ((customContent instanceof ViewStub) ? ((ViewStub) customContent).inflate() : customContent);
        }
        if (customContent != null) {
            // customContent is detached from its parent so it is no longer attached there, and
            // forContent is used instead.
            final ViewParent parent = customContent.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(customContent);
            }
        }

        return (ViewGroup) ((forContent instanceof ViewStub) ? ((ViewStub) forContent).inflate() : forContent);
    }

    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        // Without a listener the message stays null, which clears any earlier message for that
        // button.
        Message msg = null;
        if (listener != null) {
            // The message's what field holds the button constant and its obj holds the listener.
            msg = handler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveButtonText = text;
                positiveMessage = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeButtonText = text;
                negativeMessage = msg;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                neutralButtonText = text;
                neutralMessage = msg;
                break;
            // Any value other than the three button constants goes to ThrowHelper, and no field is
            // changed.
            default:
                ThrowHelper.throwIllegalArgumentMessage("Button does not exist");
                break;
        }
    }
}
