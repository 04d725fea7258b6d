package router;

import android.app.Activity;

/**
 * Route target: the activity that handles a route.
 */
public final class NativeContainer
{
    /**
     * Stays null after the no-argument constructor.
     */
    public Class<? extends Activity> activity;

    public int priority;

    public int flags;

    /** The transition of the web activity (app.di5.WebActivityConfigFactory's fades); 0 is none. */
    public int activityEnterAnimation;

    public int activityExitAnimation;

    public NativeContainer(Class<? extends Activity> activity)
    {
        this.activity = activity;
    }

    /**
     * Shows only the activity, leaving out priority and flags.
     */
    @Override
    public final String toString()
    {
        return "Route{" +
               "activity=" + activity +
               '}';
    }

    public NativeContainer()
    {
    }
}
