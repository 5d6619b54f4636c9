// Stand-in for the Odeeo audio ads SDK (not the real SDK): where an icon or a banner ad sits.
package io.odeeo.sdk;

public interface AdPosition {
    enum IconPosition implements AdPosition {
        Centered, BottomLeft, BottomRight, BottomCenter, TopLeft, TopRight, TopCenter, CenterLeft, CenterRight
    }

    enum BannerPosition implements AdPosition {
        TopCenter, BottomCenter
    }
}
