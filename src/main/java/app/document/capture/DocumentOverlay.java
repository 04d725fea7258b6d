/*
 * Controls the document-capture overlay: the guide rectangle, stencil image, light-spot marks,
 * arrows, tick and message text. applyConfig fills texts, colours and flags from configuration and
 * must run after the arrow and tick views are set. Stencil and drawing work is wrapped in
 * runnables such as PositionBitmapRunnable and DrawOverlayTask, the latter run through
 * runOnUiThread. The state index and the status text are guarded by the object's own lock. A
 * repeating timer on the workers' analysis handler broadcasts when no picture has been taken for
 * secondsWithoutPicture seconds.
 */
package app.document.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.talbetro.vddocumentcapture.R;
import com.talbetro.vddocumentcapture.document.DocumentFace;
import com.talbetro.vddocumentcapture.other.Arrow;
import com.talbetro.vddocumentcapture.other.DocumentRectangleOrFace;
import com.talbetro.vddocumentcapture.other.LightSpotsView;
import com.talbetro.vddocumentcapture.other.Rectangle;
import com.talbetro.vddocumentcapture.other.VDEnums;
import com.zenratro.config.IllegalColorValueException;
import com.zenratro.config.PropertyNameNotFoundException;
import com.zenratro.resource.AndroidResourcesUtil;
import com.zenratro.resource.database.IBlockingResourcesDatabase;

import app.sydevio.ui.SydeVioFragment;
import config.properties.AbstractConfiguration;
import entities.Document2;
import logging.Logger2;
import overlayview.DrawOverlayTask;
import text.StringResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class DocumentOverlay
{
    /**
     * Written under the object's lock by setStatusText.
     */
    public volatile CharSequence statusText;

    public CharSequence cachedText;

    public ImageView tickView;

    public DocumentRectangleOrFace rectangleView;

    public LightSpotsView lightSpots;

    public TextView messageView;

    public ImageView stencilView;

    public Arrow arrowUp;

    public Arrow arrowDown;

    public Arrow arrowLeft;

    public Arrow arrowRight;

    public boolean frontFacing;

    public boolean showArrows;

    /**
     * Interval of the no-photo timer, in seconds; TimeoutBroadcast also sends it as an extra.
     */
    public int secondsWithoutPicture;

    public OverlayHost host;

    public Rectangle rectangle;

    public boolean fixedRectangle;

    public boolean fixedTemplate;

    /**
     * Index passed to DrawOverlayTask; it is set and read under the object's lock.
     */
    public volatile AtomicInteger stateIndex;

    public int textBackgroundColor;

    public int infoTextColor;

    public CharSequence obverseNotFoundText;

    public CharSequence reverseNotFoundText;

    public CharSequence passportNotFoundText;

    public CharSequence veryFarText;

    public CharSequence veryCloseText;

    public boolean showUserHelp;

    /**
     * Five colours, arrowcolor1 through arrowcolor5 in order, shared by all four arrows.
     */
    public int[] arrowColors;

    public volatile int pendingState;

    /**
     * Removes all pending callbacks and messages from the analysis handler, including a scheduled
     * no-photo timeout; it does nothing if the handler is null.
     */
    public static void cancelPending(WorkerThreads workers)
    {
        final Handler handler = workers.analysisHandler;
        if (handler == null)
        {
            return;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Every key read here must exist and every colour must parse; otherwise the configuration
     * exceptions propagate and the fields after the failing key stay unset. arrowUp, arrowDown,
     * arrowLeft, arrowRight and tickView must already be assigned.
     */
    public final void applyConfig(FragmentActivity context, AbstractConfiguration conf) throws PropertyNameNotFoundException, IllegalColorValueException
    {
        conf.getString("alertstyle");
        this.detectedColorLevel1 = conf.getColor("documentdetectedoklevel1color");
        this.detectedColorLevel2 = conf.getColor("documentdetectedoklevel2color");
        this.detectedColorLevel3 = conf.getColor("documentdetectedoklevel3color");
        veryFarText = StringResolver.resolve(conf.getString("documentveryfar"));
        veryCloseText = StringResolver.resolve(conf.getString("documentveryclose"));
        this.infoTextColor = conf.getColor("informativetextcolor");
        this.fixedRectangle = conf.getBoolean("fixedrectangle");
        this.fixedTemplate = conf.getBoolean("fixedtemplate");
        //noinspection SpellCheckingInspection
        this.frontFacing = conf.getString("facing").equalsIgnoreCase("front");
        this.obverseNotFoundText = StringResolver.resolve(conf.getString("obversenotfoundtext"));
        this.passportNotFoundText = StringResolver.resolve(conf.getString("passportnotfoundtext"));
        this.reverseNotFoundText = StringResolver.resolve(conf.getString("reversenotfoundtext"));
        this.secondsWithoutPicture = conf.getInteger("secondsWithoutPicture");
        this.showArrows = conf.getBoolean("arrows");
        this.showUserHelp = conf.getBoolean("showUserHelp");
        this.textBackgroundColor = conf.getColor("textbackgroundcolor");
        this.tickColor = conf.getColor("tickcolor");
        this.tickCircleColor = conf.getColor("tickcirclecolor");
        conf.getString("userHelpDialogMessage");
        conf.getString("userHelpDialogNegativeButton");
        conf.getString("userHelpDialogPositiveButton");
        conf.getString("userHelpDialogTitle");
        final int[] arrowColors = new int[]{conf.getColor("arrowcolor1"), conf.getColor("arrowcolor2"), conf.getColor("arrowcolor3"), conf.getColor("arrowcolor4"), conf.getColor("arrowcolor5")};
        this.arrowColors = arrowColors;
        arrowUp.setPaths(arrowColors);
        arrowDown.setPaths(arrowColors);
        arrowLeft.setPaths(arrowColors);
        arrowRight.setPaths(arrowColors);

        Drawable tickCircle = ContextCompat.getDrawable(context, R.mipmap.vd_document_circle);
        Drawable tick = ContextCompat.getDrawable(context, R.mipmap.vd_document_tick);
        // LayerDrawable draws index 0 first, so the tick sits on top of the circle.
        Drawable[] layerDrawables = new Drawable[]{tickCircle, tick};
        // Both layers are tinted with SRC_IN, which keeps their shapes and replaces their colour;
        // a failure is logged and the layer is built anyway.
        try
        {
            //recoloring circle
            layerDrawables[0].setColorFilter(tickCircleColor, PorterDuff.Mode.SRC_IN);
            //recoloring tick
            layerDrawables[1].setColorFilter(tickColor, PorterDuff.Mode.SRC_IN);
        }
        catch (Exception e)
        {
            Logger2.warn("k", "Exception changing vd_document_tick colors: " + e);
        }
        LayerDrawable layerDrawable = new LayerDrawable(layerDrawables);
        tickView.setImageDrawable(layerDrawable);
    }

    /**
     * Colours filled by applyConfig along with the rest of the configuration.
     */
    public int detectedColorLevel1;

    public int detectedColorLevel2;

    public int detectedColorLevel3;

    public int tickColor;

    public int tickCircleColor;

    public final void drawOverlay(Activity activity, Rect rect, Point result)
    {
        // The smaller coordinate of result goes to DrawOverlayTask; for example, result (720,
        // 1280) gives 720.
        int min = Math.min(result.x, result.y);
        final DocumentRectangleOrFace view = this.rectangleView;
        int index;
        // Read under the same lock that setStateIndex holds.
        synchronized (this)
        {
            index = stateIndex.get();
        }
        activity.runOnUiThread(new DrawOverlayTask(view, activity, index, min, rect));
    }

    public final void loadStencil(String documentId, DocumentFace face, Rect overlayRect, IBlockingResourcesDatabase resources)
    {
        Document2 doc = null;
        byte[] data = null;
        // A null or empty id, an unknown document, or a face other than OBVERSE or REVERSE each
        // leave data null, which clears the stencil.
        if (documentId != null && !documentId.equalsIgnoreCase(""))
        {
            final IBlockingResourcesDatabase res = resources;
            doc = res.getDocumentById(documentId);
            if (doc != null && face == DocumentFace.OBVERSE)
            {
                data = res.getObverseStencilBytes(documentId);
            }
            else if (doc != null && face == DocumentFace.REVERSE)
            {
                data = res.getReverseStencilBytes(documentId);
            }
        }

        Bitmap result = null;
        if (data != null)
        {
            result = AndroidResourcesUtil.bytesToBitmap(data);
        }

        if (result != null)
        {
            int bitmapWidth = result.getWidth();
            int bitmapHeight = result.getHeight();
            int rectangleWidth = overlayRect.width();
            int rectangleHeight = overlayRect.height();
            final Matrix matrix = new Matrix();
            // Scales the stencil to fill overlayRect exactly and stretches it if the aspect ratios
            // differ; for example, 400x250 into 800x600 scales by 2.0 and 2.4.
            matrix.postScale(((float) rectangleWidth / bitmapWidth), (float) rectangleHeight / bitmapHeight);
            if (frontFacing)
            {
                // For the front camera, the negative x scale mirrors the stencil left to right.
                matrix.postScale(-1f, 1f);
            }
            final Bitmap scaledBitmap = Bitmap.createBitmap(result, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            com.google.android.play.core.appupdate.d_2.t(new PositionBitmapRunnable(this, scaledBitmap, overlayRect));
        }
        else
        {
            com.google.android.play.core.appupdate.d_2.t(new PositionBitmapRunnable(this, null, null));
        }
    }

    public final void updateLightSpots(List<Rect> ambientLights)
    {
        LightSpotsView target = this.lightSpots;
        // Only the largest rectangle by area is kept, and on ties the earliest wins; an empty list
        // is passed through unchanged.
        if (!ambientLights.isEmpty())
        {
            final List<Rect> result = new ArrayList<>();
            Rect firstRect = ambientLights.get(0);
            for (Rect rect : ambientLights)
            {
                if (rect.width() * rect.height() > firstRect.width() * firstRect.height())
                {
                    firstRect = rect;
                }
            }

            int previewSize = this.rectangleView.getWidth();
            int width = firstRect.width();
            // Narrow spots are widened to a square one tenth of the rectangle view's width,
            // clamped to the view. Example: with a width of 1000, a spot 40 wide centred at (300,
            // 400) becomes Rect(250, 350, 350, 450).
            if (width < previewSize / 10)
            {
                firstRect = new Rect(Math.max(0, firstRect.centerX() - previewSize / 20), Math.max(0, firstRect.centerY() - previewSize / 20), Math.min(firstRect.centerX() + previewSize / 20, previewSize), Math.min(firstRect.centerY() + previewSize / 20, this.rectangleView.getHeight()));
            }

            result.add(firstRect);
            ambientLights = result;
        }
        target.setRects(ambientLights);
    }

    /**
     * Arms a one-shot runnable on the analysis handler after secondsWithoutPicture seconds; a null
     * workers or handler skips it. Each firing sends TimeoutBroadcast with the reverse or obverse
     * type taken from the document state. It then re-arms itself unless showUserHelp is set, so
     * the broadcast repeats until the handler is cleared, for example by cancelPending.
     */
    public final void scheduleNoPhotoTimeout(final Activity activity, final AbstractConfiguration config, final WorkerThreads workers)
    {
        if (workers == null)
        {
            return;
        }
        final Handler handler = workers.analysisHandler;
        if (handler == null)
        {
            return;
        }
        handler.postDelayed(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        final DocumentOverlay overlay = DocumentOverlay.this;
                        VDEnums.VDCaptureType type = ((SydeVioFragment) overlay.host).getDocumentState().isReverse
                                ? VDEnums.VDCaptureType.VD_REVERSE_WITHOUT_FLASH
                                : VDEnums.VDCaptureType.VD_OBVERSE_WITHOUT_FLASH;

                        com.google.android.play.core.appupdate.d_2.t(new TimeoutBroadcast(overlay, type));

                        if (overlay.showUserHelp)
                        {
                            activity.getResources().getColor(R.color.vd_document_dialog_button);
                            return;
                        }
                        overlay.scheduleNoPhotoTimeout(activity, config, workers);
                    }
                },
                secondsWithoutPicture * 1000
        );
    }

    /** Marks the given items (rectangles on the preview) on the overlay; an empty list clears them. */
    public final void updateItems(List<Rect> items)
    {
        lightSpots.setRects(items);
    }

    /**
     * Synchronized so that it pairs with the locked read in drawOverlay.
     */
    public final synchronized void setStateIndex(int index)
    {
        stateIndex.set(index);
    }

    /**
     * The view is hidden first; a non-null text is then shown, while null empties the view and
     * leaves it invisible.
     */
    public final void setMessage(final CharSequence text)
    {
        messageView.setVisibility(View.INVISIBLE);
        if (text != null)
        {
            messageView.setText(text);
            messageView.setVisibility(View.VISIBLE);
        }
        else
        {
            messageView.setText("");
        }
    }

    /**
     * Takes the same lock as setStateIndex.
     */
    public final void setStatusText(CharSequence text)
    {
        synchronized (this)
        {
            statusText = text;
        }
    }

    public interface OverlayHost
    {
    }
}
