/*
 * Draws page dots for a ViewPager. setViewPager stores the pager and adds a listener that redraws
 * on each page selection, and onDraw reads the adapter's count and the current item afresh on
 * every redraw. Nothing is drawn until a pager is set, and the circle size scales with screen
 * density.
 */
package ns.com.babysleepsounds.Library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import ns.com.babysleepsounds.R;

/**
 * One circle for each page of the pager's adapter, in a centred row; the current page's circle is
 * filled, the others are outlined.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The radius is 4dp in pixels, so at density 2 it is 8 px.
        radius = 4 * density;
        pagePaint.setStyle(Paint.Style.STROKE);
        pagePaint.setStrokeWidth(density);
        pagePaint.setColor(ContextCompat.getColor(context, R.color.text));
        currentPagePaint.setColor(ContextCompat.getColor(context, R.color.selected));
    }

    @Override
    public void setViewPager(ViewPager view) {
        viewPager = view;
        view.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null)
            return;

        // The pager must have an adapter by the time this draws after binding.
        int count = viewPager.getAdapter().getCount();
        int current = viewPager.getCurrentItem();
        // Centres are three radii apart, which leaves a gap of one radius between neighbouring
        // circles.
        float spacing = 3 * radius;
        // This is the first centre, chosen so the row is centred. With 5 pages and r = 8, the
        // spacing is 24; in a 200 px view that gives (200 - 96) / 2 = 52, so centres run from 52
        // to 148 around 100.
        float left = (getWidth() - spacing * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, getHeight() / 2f, radius, i == current ? currentPagePaint : pagePaint);
        }
    }
}
