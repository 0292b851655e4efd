package unnamed;

import com.telmera.ar2.R;

/** Attribute sets read with obtainStyledAttributes (AppCompat's and ConstraintLayout's R.styleable). */
public final class StyleableAttrs {
    /** AppCompat AlertDialog: layout, buttonIconDimen, buttonPanelSideLayout, listItemLayout, listLayout, multiChoiceItemLayout, showTitle, singleChoiceItemLayout. */
    public static final int[] ALERT_DIALOG = R.styleable.AlertDialog;
    /** ConstraintLayout CustomAttribute: attributeName, customBoolean ... customStringValue, methodName. */
    public static final int[] CUSTOM_ATTRIBUTE = R.styleable.CustomAttribute;
    /** ConstraintLayout PropertySet: visibility, alpha, layout_constraintTag, motionProgress, visibilityMode. */
    public static final int[] VIEW_ATTRS = R.styleable.PropertySet;
}
