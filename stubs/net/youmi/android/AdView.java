package net.youmi.android;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner, which no registry serves: a plain bar in the given colours,
 * its background at the given alpha, that shows the word "Ad" and fetches nothing.
 */
public class AdView extends TextView {
	public AdView(Context context, int bgColor, int textColor, int alpha) {
		super(context);
		setText("Ad");
		setTextColor(textColor);
		setBackgroundColor(Color.argb(alpha, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
	}
}
