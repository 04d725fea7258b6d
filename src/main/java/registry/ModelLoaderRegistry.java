package registry;

import androidx.annotation.NonNull;

import app.resource.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps {@link ModelLoaderEntry}s in buckets named by a {@link String} key, in the order the keys
 * were first requested.
 */
public final class ModelLoaderRegistry
{

    public final ArrayList<String> keys = new ArrayList<>();
    public final HashMap<String, List<ModelLoaderEntry<?, ?>>>
            loadersByKey =
            new HashMap<>();

    /**
     * Returns the {@link List} of {@link ModelLoaderEntry}s for the given key, creating it if needed.
     */
    @NonNull
    public final synchronized List<ModelLoaderEntry<?, ?>> getLoaders(@NonNull String key)
    {
        // The linear contains check keeps keys unique and in first-request order.
        if (!keys.contains(key))
        {
            keys.add(key);
        }
        // The bucket is created on first request. The returned list is the stored one, so callers
        // add entries directly to it.
        List<ModelLoaderEntry<?, ?>> loaders = loadersByKey.get(key);
        if (loaders == null)
        {
            loaders = new ArrayList<>();
            loadersByKey.put(key, loaders);
        }

        return loaders;
    }

    /**
     * Returns the distinct data classes of the entries that accept the given model class and whose
     * data class is assignable to the given data class.
     */
    @NonNull
    public final synchronized ArrayList getDataClasses(
            @NonNull Class modelClass, @NonNull Class dataClass)
    {
        ArrayList result = new ArrayList<>();
        // Keys are walked in first-request order, so earlier buckets contribute data classes
        // first.
        for (String key : keys)
        {
            // Skips keys that have no bucket.
            List<ModelLoaderEntry<?, ?>> loaders = loadersByKey.get(key);
            if (loaders == null)
            {
                continue;
            }
            for (ModelLoaderEntry<?, ?> entry : loaders)
            {
                // The entry must accept a supertype of modelClass, and its data class must fit
                // dataClass. Example: an entry for Object accepts a String model.
                if (entry.modelClass.isAssignableFrom(modelClass)
                        && dataClass.isAssignableFrom(entry.dataClass))
                {
                    // Duplicates are dropped, keeping the first occurrence; contains scans the
                    // list.
                    if (!result.contains(entry.dataClass))
                    {
                        result.add(entry.dataClass);
                    }
                }
            }
        }

        return result;
    }

    public static final class ModelLoaderEntry<Model, Data>
    {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final ResourceDecoder<Model, Data> factory;

        public ModelLoaderEntry(
                @NonNull Class<Model> modelClass,
                @NonNull Class<Data> dataClass,
                ResourceDecoder<Model, Data> factory)
        {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

    }

}
