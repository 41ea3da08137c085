/*
 * BaseFormFragment calls attachListeners last, after bind and init.
 */
package com.teltatro.gracegift.ui2;

/**
 * Adds attachListeners(), the last step in the chain Inflatable, Bindable, Initializable.
 */
public interface ListenerAttachable extends Initializable {
    void attachListeners();
}
