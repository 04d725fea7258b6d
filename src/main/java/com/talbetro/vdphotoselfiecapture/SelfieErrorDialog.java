/*
 * Shows a dialog of error text, built from the configuration when the dialog is created. The
 * constructor only stores the image flag and the configuration. onCreate inflates
 * alert_alive_selfie_error, copies the configured strings and accent color into the public fields,
 * then fills the views in one of two branches. Every string passes through StringResolver before
 * it is shown. The caller must set buttonClickListener before the dialog is first shown, because
 * onCreate reads it once and attaches it to the button.
 */
package com.talbetro.vdphotoselfiecapture;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenratro.config.IllegalColorValueException;
import com.zenratro.config.PropertyNameNotFoundException;

import config.properties.AbstractConfiguration;

import text.StringResolver;

import logging.Logger2;

public final class SelfieErrorDialog extends Dialog
{

    public String errorTitle;

    public String buttonText;

    public String description;

    public String step1Text;

    public String step2Text;

    public String step3Text;

    /**
     * Accent color for the title, the title line and the button. It stays 0, which as an ARGB
     * value is fully transparent, if its key or any earlier key is missing.
     */
    public int titleColor;

    public final AbstractConfiguration config;

    public final boolean showImages;

    /**
     * Only the branch without images shows this text, and it goes in the description view.
     */
    public String timeoutMessage;

    /**
     * onCreate reads this once, so a value assigned after the dialog is created is not applied to
     * its button. A null value leaves the button with no listener.
     */
    public android.view.View.OnClickListener buttonClickListener = null;

    public SelfieErrorDialog(@NonNull Context context, Boolean showImages, AbstractConfiguration config)
    {
        super(context);
        // The Boolean argument is unboxed into the final field, so passing null throws
        // NullPointerException here.
        this.showImages = showImages;
        this.config = config;
        // With cancelable off, neither the back key nor a touch outside dismisses the dialog.
        this.setCancelable(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, or they find no views.
        this.setContentView(R.layout.alert_alive_selfie_error);
        AbstractConfiguration config = this.config;

        // The reads run in order and stop at the first missing key or bad color. For example, if
        // step1 is missing, then step2, step3, titleColor and timeoutMessage are skipped and keep
        // their earlier values.
        try
        {
            this.errorTitle = config.getString("selfiengaserroralerttitle");
            this.buttonText = config.getString("selfiengaserroralertbuttontext");
            this.description = config.getString("selfiengaserroralertdescription");
            this.step1Text = config.getString("selfiengaserroralertstep1");
            this.step2Text = config.getString("selfiengaserroralertstep2");
            this.step3Text = config.getString("selfiengaserroralertstep3");
            this.titleColor = config.getColor("selfiengaserroralerttitlecolor");
            timeoutMessage = config.getString("smiletimeoutmessage");
        }
        catch (PropertyNameNotFoundException | IllegalColorValueException e)
        {
            // The failure is only logged, and onCreate goes on to fill the views with whatever was
            // read.
            Logger2.logError("ContentValues", e);
        }

        // With images the dialog lists the three steps; otherwise it only shows the timeout message
        if (this.showImages)
        {
            TextView titleView = this.findViewById(R.id.alert_error_title);
            titleView.setText(StringResolver.resolve(this.errorTitle));
            titleView.setTextColor(this.titleColor);
            View titleLine = this.findViewById(R.id.alert_error_title_line);
            titleLine.setBackgroundColor(this.titleColor);
            Button button = this.findViewById(R.id.alert_error_button);
            button.setText(StringResolver.resolve(this.buttonText));
            button.setTextColor(this.titleColor);
            // Only this branch tints the button background with the accent color; the other branch
            // colors only the button text.
            button.getBackground().setTint(this.titleColor);
            button.setOnClickListener(this.buttonClickListener);
            TextView descriptionView = this.findViewById(R.id.alert_error_description);
            descriptionView.setText(StringResolver.resolve(this.description));
            TextView step1View = this.findViewById(R.id.alert_error_step1);
            TextView step2View = this.findViewById(R.id.alert_error_step2);
            TextView step3View = this.findViewById(R.id.alert_error_step3);
            step1View.setText(StringResolver.resolve(this.step1Text));
            step2View.setText(StringResolver.resolve(this.step2Text));
            step3View.setText(StringResolver.resolve(this.step3Text));
            step1View.setVisibility(View.VISIBLE);
            step2View.setVisibility(View.VISIBLE);
            step3View.setVisibility(View.VISIBLE);
            ImageView step1Image = this.findViewById(R.id.alert_error_step1_image);
            ImageView step2Image = this.findViewById(R.id.alert_error_step2_image);
            ImageView step3Image = this.findViewById(R.id.alert_error_step3_image);
            step1Image.setVisibility(View.VISIBLE);
            step2Image.setVisibility(View.VISIBLE);
            step3Image.setVisibility(View.VISIBLE);
            // The three step images come from fixed drawables, one per step, not from the
            // configuration.
            Context context = this.getContext();
            Resources resources = context.getResources();
            Drawable drawable = resources.getDrawable(R.drawable.vd_photo_error1);
            step1Image.setImageDrawable(drawable);
            drawable = resources.getDrawable(R.drawable.vd_photo_error2);
            step2Image.setImageDrawable(drawable);
            drawable = resources.getDrawable(R.drawable.vd_photo_error3);
            step3Image.setImageDrawable(drawable);
            // Color 0 is fully transparent, so the window's default background is replaced and
            // only the layout itself is drawn.
            ColorDrawable background = new ColorDrawable(0);
            this.getWindow().setBackgroundDrawable(background);
        }
        else
        {
            TextView titleView = this.findViewById(R.id.alert_error_title);
            titleView.setText(StringResolver.resolve(this.errorTitle));
            titleView.setTextColor(this.titleColor);
            View titleLine = this.findViewById(R.id.alert_error_title_line);
            titleLine.setBackgroundColor(this.titleColor);
            Button button = this.findViewById(R.id.alert_error_button);
            button.setText(StringResolver.resolve(this.buttonText));
            button.setTextColor(this.titleColor);
            button.setOnClickListener(this.buttonClickListener);
            TextView descriptionView = this.findViewById(R.id.alert_error_description);
            // The timeout message takes the description's place. The step views and images keep
            // whatever visibility the layout gives them.
            descriptionView.setText(StringResolver.resolve(this.timeoutMessage));
        }
    }

}
