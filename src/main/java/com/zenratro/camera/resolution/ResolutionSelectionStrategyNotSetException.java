package com.zenratro.camera.resolution;

import com.zenratro.camera.parameter.ParametersBuilderException;

/**
 * Exception thrown when a missing resolution selection strategy is detected
 */
public class ResolutionSelectionStrategyNotSetException extends ParametersBuilderException {

    /**
     * Takes no arguments; the message is fixed, so every instance reads the same.
     */
    public ResolutionSelectionStrategyNotSetException() {
        super("No resolution selection strategy not set");
    }
}
