package app.dialog.manager;

import android.view.animation.LinearInterpolator;

public class ShakeInterpolator  extends LinearInterpolator {

    public float period = 0.4f;

    // Sine oscillation whose amplitude fades out as the input approaches 1.
    @Override
    public float getInterpolation(float input) {
        // With period 0.4 the result is 0 at both ends; input 0.5 gives 0.2 × sin(1.25π) ≈ -0.14.
        float amplitude = 0.4f;
        return (1 - input) * amplitude * (float) Math.sin((1 - input) * (1 - input) * Math.PI * 2 / period );
    }
}
