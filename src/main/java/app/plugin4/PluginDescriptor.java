/*
 * A plugin supplies a non-null name, a non-null list of supported descriptor classes, and a start
 * hook.
 */
package app.plugin4;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PluginDescriptor {
    @NotNull
    String getName();

    @NotNull
    List<Class<? extends PluginDescriptor>> getSupportedTypes();

    void start();
}
