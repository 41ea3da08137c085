/*
 * Supplies the layout resource that BaseFormFragment inflates before binding.
 */
package com.teltatro.gracegift.ui2;

/**
 * Root of the ui2 chain; each interface below adds one method.
 */
public interface Inflatable {
    int getLayoutId();
}
