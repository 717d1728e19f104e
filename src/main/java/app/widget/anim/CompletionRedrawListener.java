package app.widget.anim;

import app.animation.BaseAnimation;

/** Shows the layer only while its animation value is exactly 1, redrawing when that changes. */
public final class CompletionRedrawListener implements BaseAnimation.UpdateListener {
    public final AnimatedLayer host;
    public CompletionRedrawListener(AnimatedLayer host) {
        this.host = host;
    }

    @Override
    public final void onUpdate() {
        AnimatedLayer layer = this.host;
        boolean visible;
        // Exact float comparison, so 0.99f still counts as hidden. The layer appears only at the
        // end value.
        if (layer.visibilityAnimation.getValue() == 1.0f) {
            visible = true;
        } else {
            visible = false;
        }
        // Invalidate only on a change, not on every animation frame.
        if (visible != layer.visible) {
            layer.visible = visible;
            layer.drawable.invalidateSelf();
        }
    }
}
