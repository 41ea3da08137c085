/*
 * Builds a fragment's view from whatever form the subclass registered. The form's layout is
 * inflated, then the form is bound to it. After that, init and listener wiring run, but only when
 * the form implements those interfaces. A subclass must register its form through one of the
 * setters before the fragment creates its view, or the inflate step has no form to read.
 */
package com.teltatro.gracegift.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltatro.gracegift.ui2.Bindable;
import com.teltatro.gracegift.ui2.Initializable;
import com.teltatro.gracegift.ui2.ListenerAttachable;
import com.teltatro.gracegift.util.TaggedLogger;

/**
 * A fragment whose view comes from its registered form: the form's layout is inflated, then bound,
 * initialised and wired as far as the form's ui2 interfaces go.
 */
public abstract class BaseFormFragment extends Fragment {

    /**
     * Tagged with the runtime subclass, because getClass() is resolved on the instance.
     */
    public TaggedLogger logger = TaggedLogger.forClass(getClass());

    private Bindable form;

    /**
     * All three setters end here, so the last one called wins.
     */
    protected void setBindable(Bindable form) {
        this.form = form;
    }

    protected void registerForm(Bindable form) {
        setBindable(form);
    }

    protected void setListenerAttachable(ListenerAttachable form) {
        setBindable(form);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(form.getLayoutId(), container, false);
        form.bind(view);
        // ListenerAttachable extends Initializable, so a form that takes listeners is always
        // initialised first, and both steps see the views that bind just filled in.
        if (form instanceof Initializable) {
            ((Initializable) form).init();
        }
        if (form instanceof ListenerAttachable) {
            ((ListenerAttachable) form).attachListeners();
        }
        return view;
    }
}
