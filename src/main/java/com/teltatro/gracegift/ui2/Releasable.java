package com.teltatro.gracegift.ui2;

/**
 * Adds release(), the last step in the chain Inflatable, Bindable, Initializable.
 */
public interface Releasable extends Initializable {
    void release();
}
