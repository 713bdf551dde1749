/*
 * Touches are fed to a ScaleGestureDetector once enable has been called. The detector scales the
 * view itself rather than the image inside it. While a pinch is in progress the event is consumed,
 * so it does not also count as a click.
 */
package sybeto.huozhu.plugin_invoice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that, once enabled, zooms with two fingers (between its own size and four times
 * that); a tap still clicks it.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private ScaleGestureDetector scaleDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The current X scale is multiplied by this step's factor and clamped to the range
                // 1 to MAX_SCALE. For example, 3.5 times 1.5 gives 5.25, which is clamped to 4.
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before enable is called the detector is null and every touch goes straight to ImageView.
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
            if (scaleDetector.isInProgress()) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
