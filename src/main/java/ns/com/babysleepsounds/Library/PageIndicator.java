package ns.com.babysleepsounds.Library;

import android.support.v4.view.ViewPager;

/**
 * A view that shows which page of a ViewPager is current.
 */
public interface PageIndicator {

    /**
     * Binds the indicator to the pager; from then on it follows the pager's page changes.
     */
    void setViewPager(ViewPager view);
}
