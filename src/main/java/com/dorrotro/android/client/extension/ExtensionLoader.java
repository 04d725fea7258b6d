/*
 * Builds, once per process, the ordered list of extension processors: the five built-in ones and
 * then any classes named in the customExtensions config entry. getInstance keeps a single loader
 * bound to the first Context it receives. loadExtensions fills the list on its first call and
 * returns the same list on every later call, so config changes after that point are not picked up.
 */
package com.dorrotro.android.client.extension;

import android.content.Context;

import com.google.gson.JsonElement;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class ExtensionLoader
{
    private static ExtensionLoader instance = null;

    private final Context context;
    private ArrayList processors;

    private ExtensionLoader(Context context)
    {
        this.context = context;
    }

    /**
     * Only the first caller's Context is stored; the context argument of every later call is
     * ignored.
     */
    public static synchronized ExtensionLoader getInstance(Context context)
    {
         if (instance == null)
            instance = new ExtensionLoader(context);

        return instance;
    }

    public List<IExtensionProcessor> loadExtensions()
    {

        // The null check makes construction lazy and one-time, so all callers share the same
        // processor instances and their per-run state.
        if (processors == null)
        {
            processors = new ArrayList();

            // This processor is created without a nonce generator, and PlayIntegrity.start returns
            // at once in that case, so this instance never becomes pending and never adds its
            // extension.
            PlayIntegrity playProcessor = new PlayIntegrity(context, null);
            processors.add(playProcessor);

            processors.add(new LocationTracker(context));

            JailBreakRiskSignal checkRoot = new JailBreakRiskSignal(context);
            processors.add(checkRoot);

            processors.add(new WifiNameExtProc(context));

            processors.add(new MetricsExtProc(context));


            // Get classnames from config file
            JsonElement customProcessors = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.customExtensions);
            // The entry is read as a JSON array of fully qualified class names. Each class must
            // implement IExtensionProcessor and have a public constructor taking a single Context.
            if (customProcessors != null)
            {
                for (JsonElement j: customProcessors.getAsJsonArray())
                {
                    String className = j.getAsString();

                    try
                    {
                        // asSubclass throws ClassCastException for a class that does not implement
                        // the interface; that is a RuntimeException, so the second catch logs it.
                        Class<? extends IExtensionProcessor> theUserClass = Class.forName(className).asSubclass(IExtensionProcessor.class);

                        IExtensionProcessor processor = theUserClass.getConstructor(new Class[]{Context.class}).newInstance(context);

                        processors.add(processor);
                    }
                    catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException | IllegalAccessException | InstantiationException e)
                    {
                        Logger.e("ExtensionLoader", "Unable to load extension class :" + className, e);
                    }
                    catch (RuntimeException e)
                    {
                        Logger.e("ExtensionLoader", "RuntimeException while loading extension class :" + className, e);
                    }
                }
            }
        }

        return processors;
    }
}
