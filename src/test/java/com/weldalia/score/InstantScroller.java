package com.weldalia.score;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Test shadow: the test clock stands still while the looper runs, so a scroll animation (the banner gallery, the
 * slide menu) would repost itself forever. Here each scroll jumps to its end in one step.
 */
@Implements(Scroller.class)
public class InstantScroller {

	@RealObject
	private Scroller scroller;

	@Implementation
	protected boolean computeScrollOffset() {
		if (scroller.isFinished()) {
			return false;
		}
		scroller.abortAnimation();
		return true;
	}
}
