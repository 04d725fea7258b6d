/*
 * Static one-line forwarders to platform APIs: blend-mode color filters, RenderNode creation and
 * properties, WindowInsets.Builder, ViewPager2 styleable attribute saving, and SSL session
 * tickets. No method checks the platform version before touching these classes.
 */
package androidx.camera.camera2.internal.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.viewpager2.widget.ViewPager2;

import javax.net.ssl.SSLSocket;

public final class GraphicsCompat {

    public static BlendModeColorFilter createBlendModeFilter(int color, BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

    public static RenderNode createRenderNode() {
        // Each call creates a new node; the string is only the node's label.
        return new RenderNode("Compose");
    }

    public static void disableClipToBounds(RenderNode renderNode) {
        // Clipping is turned off, so drawing outside the node's bounds is not cut.
        renderNode.setClipToBounds(false);
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void saveStyleableData(
        ViewPager2 pager,
        Context context,
        int[] attrs,
        AttributeSet attrSet,
        TypedArray a
    )   {
        // The two trailing zeros are passed as the default style attribute and default style
        // resource.
        pager.saveAttributeDataForStyleable(context, attrs, attrSet, a, 0, 0);
    }

    public static void applyRotationX(RenderNode renderNode, float rotationX) {
        renderNode.setRotationX(rotationX);
    }

    public static void enableSessionTickets(SSLSocket sslSocket) {
        // Always passes true; this class offers no way to turn session tickets off.
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }

    public static void applyPivotX(RenderNode renderNode, float pivotX) {
        renderNode.setPivotX(pivotX);
    }
}
