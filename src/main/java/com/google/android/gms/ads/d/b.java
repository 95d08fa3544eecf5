/*
 * A ViewGroup that shows at most its first child, centered, and passes listener, size and unit-id
 * get and set calls to an arn delegate made in each constructor. When the child at index 0 is
 * missing or GONE, onMeasure takes its size from getAdSize() instead of from a child. Children
 * past index 0 are never measured or laid out.
 */
package com.google.android.gms.ads.d;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.arn;
import com.google.android.gms.internal.bfo;
import com.google.android.gms.internal.jn;

@bfo
public final class b extends ViewGroup {
    /**
     * This is the only field, and every getter and setter below goes through it.
     */
    private final arn delegate;

    public b(Context context) {
        super(context);
        this.delegate = new arn(this);
    }

    public b(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Both constructors that take an AttributeSet pass it and false to arn; the one-argument
        // constructor passes only the view.
        this.delegate = new arn(this, attributeSet, false);
    }

    public b(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.delegate = new arn(this, attributeSet, false);
    }

    public final AdListener getAdListener() {
        return this.delegate.b();
    }

    public final AdSize getAdSize() {
        return this.delegate.c();
    }

    public final String getAdUnitId() {
        return this.delegate.e();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The first child is centered in this view's own size, using right - left because child
        // positions are relative to this view. Integer division rounds down: a 321-px-wide view
        // with a 300-px child gives childLeft = 21 / 2 = 10. A child bigger than the view gets a
        // negative offset and sticks out equally on both sides.
        View childAt = getChildAt(0);
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            int childLeft = ((right - left) - measuredWidth) / 2;
            int childTop = ((bottom - top) - measuredHeight) / 2;
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View childAt = getChildAt(0);
        int width;
        // With no visible child, the size comes from getAdSize(). A NullPointerException there is
        // caught and handed to jn.b, which leaves width and height at 0.
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            AdSize adSize;
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                jn.b("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.b(context);
                height = adSize.a(context);
            } else {
                width = 0;
            }
        } else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        }
        int maxWidth = Math.max(width, getSuggestedMinimumWidth());
        int maxHeight = Math.max(height, getSuggestedMinimumHeight());
        // resolveSize applies the parent's spec: a wanted width of 320 becomes 300 under AT_MOST
        // 300, and 400 under EXACTLY 400.
        setMeasuredDimension(View.resolveSize(maxWidth, widthMeasureSpec), View.resolveSize(maxHeight, heightMeasureSpec));
    }

    public final void setAdListener(AdListener listener) {
        this.delegate.a(listener);
    }

    public final void setAdSize(AdSize adSize) {
        // The delegate takes an array, so the single size is wrapped in a one-element array.
        this.delegate.a(new AdSize[]{adSize});
    }

    public final void setAdUnitId(String adUnitId) {
        this.delegate.a(adUnitId);
    }
}
