// Stand-in for BottomNavigationViewEx (com.ittianyu:bottomnavigationviewex), not the original
// library: a material BottomNavigationView with the four style calls this app makes, done through
// BottomNavigationView's own label visibility mode, item translation and its items' label views.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationViewEx extends BottomNavigationView {

    /** Label mode used while the text is visible. */
    private int shownLabelMode;
    private boolean textVisible = true;

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        int mode = getLabelVisibilityMode();
        shownLabelMode = mode == LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED
                ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO : mode;
    }

    /** Shifting: only the selected item shows its label and items move aside when selected. */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        shownLabelMode = enable
                ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED;
        applyLabelMode();
        return this;
    }

    /**
     * The selected label is drawn larger by default; without the animation every label of an
     * item keeps the smaller size.
     */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        // Passing true changes nothing in this stub, so label sizes evened out by an earlier false
        // call stay that way, unlike the library, where enableAnimation(true) brings the animation
        // back.
        if (!enable) {
            for (List<TextView> labels : itemLabels()) {
                float size = Float.MAX_VALUE;
                for (TextView label : labels) size = Math.min(size, label.getTextSize());
                for (TextView label : labels) label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
        return this;
    }

    public BottomNavigationViewEx setTextVisibility(boolean visible) {
        textVisible = visible;
        applyLabelMode();
        return this;
    }

    /** Size in sp for both the selected and the unselected label of every item. */
    public BottomNavigationViewEx setTextSize(float sp) {
        for (List<TextView> labels : itemLabels()) {
            for (TextView label : labels) label.setTextSize(sp);
        }
        return this;
    }

    private void applyLabelMode() {
        setLabelVisibilityMode(textVisible ? shownLabelMode : LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
    }

    /** The label TextViews of each item view, item by item. */
    private List<List<TextView>> itemLabels() {
        List<List<TextView>> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof BottomNavigationMenuView)) continue;
            ViewGroup menuView = (ViewGroup) child;
            for (int j = 0; j < menuView.getChildCount(); j++) {
                List<TextView> labels = new ArrayList<>();
                collectLabels(menuView.getChildAt(j), labels);
                items.add(labels);
            }
        }
        return items;
    }

    private static void collectLabels(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectLabels(group.getChildAt(i), out);
        }
    }
}
