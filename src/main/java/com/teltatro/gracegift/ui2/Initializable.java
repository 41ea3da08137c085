package com.teltatro.gracegift.ui2;

/**
 * Adds init(); implementers must also provide bind and getLayoutId.
 */
public interface Initializable extends Bindable {
    void init();
}
