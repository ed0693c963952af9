/*
 * Feeds the agreement ViewPager exactly two pages taken from the activity's prebuilt
 * primaryContainer and secondaryContainer instead of inflating new views. A page is added to the
 * pager container when instantiated and removed when destroyed, and each page's view doubles as
 * its key object.
 */
package com.zenreno.smart.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public final class AgreementDataSetHolder extends PagerAdapter {
    public final AgreementActivity activity;

    public AgreementDataSetHolder(AgreementActivity activity) {
        super();
        this.activity = activity;
    }

    /** Two pages: the EULA (primary) and the privacy policy (secondary). */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Any position other than 0 maps to the secondary container.
        View page = position == 0 ? activity.primaryContainer : activity.secondaryContainer;
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the view itself as the
        // key.
        return view == object;
    }
}
