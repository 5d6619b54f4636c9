// Stand-in for the Odeeo audio ads SDK (not the real SDK): where an icon or a banner ad sits.
package io.odeeo.sdk;

public interface AdPosition {
    enum IconPosition implements AdPosition {
        BottomLeft, BottomRight
    }

    enum BannerPosition implements AdPosition {
        TopCenter, BottomCenter
    }
}
