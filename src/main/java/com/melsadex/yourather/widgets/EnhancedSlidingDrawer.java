/*
 * Extends the platform sliding drawer so that a child view named by the draggableHandle layout
 * attribute decides where drags may start. Each constructor reads that attribute's id,
 * onFinishInflate resolves it to a view, and onInterceptTouchEvent tests every touch against that
 * view's bounds before passing it to the base drawer.
 */
package com.melsadex.yourather.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SlidingDrawer;

import com.melsadex.yourather.R;

public class EnhancedSlidingDrawer extends SlidingDrawer {

	int mRealHandleId = 0;
	View mRealHandle = null;
	
	public EnhancedSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EnhancedSlidingDrawer);
		// Defaults to 0 when draggableHandle is not set.
		mRealHandleId = a.getResourceId(R.styleable.EnhancedSlidingDrawer_draggableHandle, 0);
		a.recycle();
	}

	public EnhancedSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EnhancedSlidingDrawer);
		mRealHandleId = a.getResourceId(R.styleable.EnhancedSlidingDrawer_draggableHandle, 0);
		a.recycle();
	}
	
	@Override
	protected void onFinishInflate() {
		// This lookup runs before the base inflation step, and it throws when the id is 0 or no
		// child matches, so the attribute is required.
		mRealHandle = findViewById(mRealHandleId);
		if (mRealHandle == null) {
			throw new IllegalArgumentException("The draggableHandle attribute is must refer to an existing child.");
		}
		
		super.onFinishInflate();
	}
	
	public void setRealHandle(View realHandle)
	{
		// This replaces the view resolved at inflation, and later touch checks use its bounds.
		mRealHandle = realHandle;
	}
	
	// Only intercept touches that fall within the real handle's horizontal span and its parent's vertical span.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		View v = mRealHandle;
		Rect r = new Rect();
		r.set(v.getLeft(), 
			  ((ViewGroup)v.getParent()).getTop(), 
			  v.getRight(), 
			  ((ViewGroup)v.getParent()).getBottom());
		float x = event.getX();
		float y = event.getY();
        
		
		boolean intercepted = false;
		if (r.contains((int)x, (int)y))
        {
        	// The base handle is made non-clickable and its pressed state is cleared around the
        	// base call, so the base drawer starts tracking without showing a press. Its return
        	// value is ignored.
        	super.getHandle().setClickable(false);
        	super.onInterceptTouchEvent(event);
        	super.getHandle().setPressed(false);
        	intercepted = true;
        }
        
		// This is false outside the rectangle, so child views receive that touch.
		return intercepted;
	}
}
