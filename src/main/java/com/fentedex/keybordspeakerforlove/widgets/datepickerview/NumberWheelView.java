/*
 * A wheel picker whose items are consecutive Integers. setRange fills the inherited WheelView with
 * every value between two bounds, and createDefaultData supplies 1 to 10. The inherited setData is
 * refused outside the layout editor, so at run time the list can only come from a range.
 */
package com.fentedex.keybordspeakerforlove.widgets.datepickerview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class NumberWheelView extends WheelView {

	public NumberWheelView(Context context) {
		super(context);
	}

	public NumberWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumberWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public final ArrayList createDefaultData() {
		final ArrayList<Integer> result = new ArrayList<>();
		for (int i = 1; i <= 10; i++) {
			result.add(i);
		}
		return result;
	}

	/**
	 * Sets the range of number to show by this WheelView
	 * 
	 * @param min
	 *            range start (inclusive)
	 * @param max
	 *            range end (inclusive)
	 */
	public final void setRange(final int min, final int max) {
		// The bounds are ordered first, so setRange(5, 2) shows the same items as setRange(2, 5):
		// 2, 3, 4, 5.
		final int from = Math.min(min, max);
		final int to = Math.max(min, max);

		final ArrayList<Integer> numbers = new ArrayList<>((to - from) / 1);
		for (int i = from; i <= to; i++) {
			numbers.add(Integer.valueOf(i));
		}
		super.setData(numbers);
	}

	/** @deprecated Use setRange instead */
	@Override
	@Deprecated
	public void setData(List<?> data) {
		// In the layout editor the call is allowed, but it ignores the argument and shows the
		// defaults 1 to 10.
		if (!isInEditMode()) {
			throw new UnsupportedOperationException("Use setRange instead");
		}
		super.setData(createDefaultData());
	}
}
