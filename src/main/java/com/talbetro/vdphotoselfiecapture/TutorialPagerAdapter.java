/*
 * Builds the pages of a tutorial pager, one inflated view per TutorialStep, and styles each page's
 * navigation buttons from the configuration. The caller must set tutorialItems, context, config
 * and both listeners before the pager asks for pages: getCount reads the list size, and
 * instantiateItem reads everything else. Each created view is itself the page key. instantiateItem
 * adds and returns it, isViewFromObject compares against it, and destroyItem removes it from the
 * container.
 */
package com.talbetro.vdphotoselfiecapture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenratro.config.IllegalColorValueException;
import com.zenratro.config.PropertyNameNotFoundException;

import androidx.viewpager.widget.PagerAdapter;

import config.properties.AbstractConfiguration;

import logging.Logger2;

import text.StringResolver;

import tutorial.TutorialStep;

import java.util.List;

public final class TutorialPagerAdapter extends PagerAdapter
{

    /**
     * Must be non-null before the pager first calls getCount. Its size sets the page count, and
     * its last index is the page that hides the next button.
     */
    public List<TutorialStep> tutorialItems;

    /**
     * Every page's next button shares this listener; the adapter does not change pages itself.
     */
    public View.OnClickListener nextClickListener;

    public View.OnClickListener previousClickListener;

    public Context context;

    public AbstractConfiguration config;

    @androidx.annotation.NonNull
    @Override
    public final Object instantiateItem(@androidx.annotation.NonNull ViewGroup container, int position)
    {
        AbstractConfiguration config = this.config;
        Context mContext = this.context;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The view is inflated with attachToRoot false because it is added to the container
        // explicitly at the end of this method.
        View view = layoutInflater.inflate(R.layout.tutorial_item, container, false);

        // These defaults stay for every value after a failing key: null text, and color 0, which
        // is fully transparent.
        String buttonNextText = null;
        String buttonPreviousText = null;
        int titleColor = 0;
        int descriptionColor = 0;
        int nextButtonColor = 0;
        int previousButtonColor = 0;

        try
        {
            // The configuration is read again for each page, so each newly created page sees its
            // current values.
            buttonNextText = config.getString("selfietutorialstepbuttonnexttext");
            buttonPreviousText = config.getString("selfietutorialstepbuttonprevioustext");
            titleColor = config.getColor("selfietutorialsteptitlecolor");
            descriptionColor = config.getColor("selfietutorialdescriptioncolor");
            nextButtonColor = config.getColor("selfietutorialstepbuttonnexttextcolor");
            previousButtonColor = config.getColor("selfietutorialstepbuttonprevioustextcolor");
        }
        catch (IllegalColorValueException | PropertyNameNotFoundException e)
        {
            Logger2.logError("b", e);
        }

        //ImageView
        ImageView imageView = view.findViewById(R.id.imagetutorial);

        //TextViews
        TextView titleTextView = view.findViewById(R.id.tutorialtitle);
        TextView descriptionTextView = view.findViewById(R.id.tutorialsteps);

        //Button
        Button buttonNext = view.findViewById(R.id.nextButton);
        Button buttonPrevious = view.findViewById(R.id.previousButton);

        buttonNext.setOnClickListener(this.nextClickListener);
        buttonPrevious.setOnClickListener(this.previousClickListener);

        List<TutorialStep> tutorialItems = this.tutorialItems;
        // position must be within 0 to size-1 of tutorialItems, otherwise get throws.
        TutorialStep step = tutorialItems.get(position);
        imageView.setImageResource(step.imageResId);
        titleTextView.setText(StringResolver.resolve(step.titleKey));
        descriptionTextView.setText(StringResolver.resolve(step.descriptionKey));

        titleTextView.setTextColor(titleColor);
        descriptionTextView.setTextColor(descriptionColor);
        buttonNext.setText(StringResolver.resolve(buttonNextText));
        buttonNext.setTextColor(nextButtonColor);

        Context ctx = this.context;
        Resources rsrc = ctx.getResources();
        Drawable nextArrow = rsrc.getDrawable(R.drawable.vd_photo_nextbuttonarrow2);
        PorterDuff.Mode blendMode = PorterDuff.Mode.MULTIPLY;
        // MULTIPLY tints the arrow with the same color as the button text. If the color lookup
        // failed, color 0 multiplies the arrow's alpha to zero, which makes it invisible.
        nextArrow.setColorFilter(nextButtonColor, blendMode);
        // The next arrow sits to the right of its text; the previous arrow is placed on the left
        // below.
        buttonNext.setCompoundDrawablesWithIntrinsicBounds(null, null, nextArrow, null);
        buttonPrevious.setText(StringResolver.resolve(buttonPreviousText));
        buttonPrevious.setTextColor(previousButtonColor);
        Drawable previousArrow = rsrc.getDrawable(R.drawable.vd_photo_previousbuttonarrow2);
        previousArrow.setColorFilter(previousButtonColor, blendMode);
        buttonPrevious.setCompoundDrawablesWithIntrinsicBounds(previousArrow, null, null, null);

        // Example with 3 items: page 0 shows only next, page 1 shows both, page 2 shows only
        // previous. With a single item, the position 0 check wins, so next stays visible and
        // previous is gone.
        if (position == 0)
        {
            buttonNext.setVisibility(Button.VISIBLE);
            buttonPrevious.setVisibility(Button.GONE);
        }
        else if (position == (this.tutorialItems.size() - 1))
        {
            buttonNext.setVisibility(Button.GONE);
            buttonPrevious.setVisibility(Button.VISIBLE);
        }
        else
        {
            buttonNext.setVisibility(Button.VISIBLE);
            buttonPrevious.setVisibility(Button.VISIBLE);
        }

        // Adds the page to the container; the returned view is the key the pager later passes to
        // isViewFromObject and destroyItem.
        container.addView(view, 0);
        return view;
    }

    @Override
    public final void destroyItem(@androidx.annotation.NonNull ViewGroup container, int position, @androidx.annotation.NonNull Object object)
    {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public final boolean isViewFromObject(@androidx.annotation.NonNull View view, @androidx.annotation.NonNull Object object)
    {
        // The key is the page view, so a match means the same view instance.
        return view.equals(object);
    }

    @Override
    public final int getCount()
    {
        return this.tutorialItems.size();
    }

}
