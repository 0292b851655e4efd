/*
 * Stand-in for devlight's NavigationTabBar: a row of tabs (icon and title); pressing one selects
 * it and tells the listener.
 */
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import devlight.io.library.behavior.NavigationTabBarBehavior;

public class NavigationTabBar extends LinearLayout {
    /** The scroll behaviour, when the bar has one. */
    public NavigationTabBarBehavior behavior;
    /** The bar asked to hide, and with animation (used when the parent is a CoordinatorLayout). */
    public boolean needHide;
    public boolean animateHide;
    public int modelIndex = -1;
    public OnTabBarSelectedIndexListener listener;
    public List<Model> models;
    public final int selectedColor = 0xFF3F51B5;
    public final int color = 0xFF757575;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public interface OnTabBarSelectedIndexListener {
        void onEndTabSelected(Model model, int index);
    }

    public static class Model {
        public final String title;
        public final Drawable icon;

        public Model(Drawable icon, String title) {
            this.icon = icon;
            this.title = title;
        }
    }

    public void setModels(List<Model> models) {
        this.models = models;
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            TextView tab = new TextView(getContext());
            tab.setText(model.title);
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, model.icon, null, null);
            final int index = i;
            tab.setOnClickListener(v -> setModelIndex(index, true));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        this.listener = listener;
    }

    public float getBarHeight() {
        return getHeight();
    }

    /** Selects a tab; the listener hears of it. */
    public void setModelIndex(int index, boolean force) {
        if (index == modelIndex && !force)
            return;
        modelIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == index ? selectedColor : color);
            tab.setSelected(i == index);
        }
        // The listener hears only onEndTabSelected, and at once. The library's bar first calls
        // onStartTabSelected and calls onEndTabSelected only after its selection animation ends.
        if (listener != null)
            listener.onEndTabSelected(models.get(index), index);
    }
}
