// Stands in for the maker's step pager com.caldabex.ctksteppager.CtkStepPager (not served here;
// written from its callers): a row of numbered step titles (the adapter's page titles) above a
// ViewPager; the current step's title is marked, and tapping a title selects its page.
package com.caldabex.ctksteppager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CtkStepPager extends LinearLayout {
    private final LinearLayout steps;
    private final ViewPager viewPager;
    private PagerAdapter adapter;

    public CtkStepPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        steps = new LinearLayout(context);
        addView(steps, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(context);
        // A FragmentPagerAdapter needs its container to have an id.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markStep(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        steps.removeAllViews();
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView step = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            step.setText((i + 1) + ". " + (title == null ? "" : title));
            step.setGravity(Gravity.CENTER);
            step.setPadding(padding, padding, padding, padding);
            int page = i;
            step.setOnClickListener(v -> selectPage(page));
            steps.addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        markStep(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        selectPage(item);
    }

    /** Shows the page and marks its step. */
    public void selectPage(int position) {
        viewPager.setCurrentItem(position);
        markStep(viewPager.getCurrentItem());
    }

    private void markStep(int position) {
        for (int i = 0; i < steps.getChildCount(); i++) {
            TextView step = (TextView) steps.getChildAt(i);
            step.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            step.setTextColor(i == position ? Color.BLACK : Color.GRAY);
        }
    }
}
