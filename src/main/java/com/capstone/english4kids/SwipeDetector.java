package com.capstone.english4kids;

import android.view.MotionEvent;
import android.view.View;

/**
 * Watches the touches on one view. A horizontal move of at least MIN_DISTANCE pixels is reported
 * as a swipe in its direction; a touch that ends without one is reported as a click.
 */
public class SwipeDetector implements View.OnTouchListener {

	public enum SwipeTypeEnum {
		RIGHT_TO_LEFT, LEFT_TO_RIGHT, ON_CLICK
	}

	public interface onSwipeEvent {
		void SwipeEventDetected(View v, SwipeTypeEnum swipeType);
	}

	private static final int MIN_DISTANCE = 100;
	private float downX;
	private onSwipeEvent swipeEventListener;

	public SwipeDetector(View v) {
		v.setOnTouchListener(this);
	}

	public void setOnSwipeListener(onSwipeEvent listener) {
		swipeEventListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			return true;
		case MotionEvent.ACTION_UP:
			float deltaX = event.getX() - downX;
			if (deltaX <= -MIN_DISTANCE)
				swipeEventListener.SwipeEventDetected(v, SwipeTypeEnum.RIGHT_TO_LEFT);
			else if (deltaX >= MIN_DISTANCE)
				swipeEventListener.SwipeEventDetected(v, SwipeTypeEnum.LEFT_TO_RIGHT);
			else
				swipeEventListener.SwipeEventDetected(v, SwipeTypeEnum.ON_CLICK);
			return true;
		default:
			return false;
		}
	}
}
