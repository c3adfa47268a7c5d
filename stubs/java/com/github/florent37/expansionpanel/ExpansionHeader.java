// Stands in for ExpansionPanel's com.github.florent37.expansionpanel.ExpansionHeader (not served
// here): a click on the header toggles its ExpansionLayout and turns its indicator view.
// Reads the layout attributes app:expansion_layout (reference: the ExpansionLayout's id) and
// app:expansion_headerIndicator (reference: the indicator's id, optional), looked up in the
// header and then in its parents.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class ExpansionHeader extends FrameLayout {
    private int layoutId;
    private int indicatorId;

    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("expansion_layout".equals(attrs.getAttributeName(i))) {
                layoutId = attrs.getAttributeResourceValue(i, 0);
            } else if ("expansion_headerIndicator".equals(attrs.getAttributeName(i))) {
                indicatorId = attrs.getAttributeResourceValue(i, 0);
            }
        }
        setOnClickListener(v -> {
            ExpansionLayout layout = find(layoutId);
            if (layout == null) return;
            layout.toggle(true);
            View indicator = find(indicatorId);
            if (indicator != null) indicator.animate().rotation(layout.isExpanded() ? 180f : 0f);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ExpansionLayout layout = find(layoutId);
        View indicator = find(indicatorId);
        if (layout != null && indicator != null) indicator.setRotation(layout.isExpanded() ? 180f : 0f);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        if (id == 0) return null;
        View found = findViewById(id);
        for (ViewParent p = getParent(); found == null && p instanceof View; p = p.getParent()) {
            found = ((View) p).findViewById(id);
        }
        return (T) found;
    }
}
