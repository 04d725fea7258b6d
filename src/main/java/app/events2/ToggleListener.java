/*
 * EventListener whose onToggle receives the new enabled state.
 */
package app.events2;

public interface ToggleListener extends EventListener {
    void onToggle(boolean enabled);
}
