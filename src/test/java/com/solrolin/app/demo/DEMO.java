package com.solrolin.app.demo;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.View;

/**
 * An application for the shell's tests, opened by app code DEMO: an empty view.
 */
public class DEMO extends AbstractApplication {

    private final View view = new View() {
        @Override
        public void cleanup() {
        }
    };

    @Override
    public ApplicationHome getApplicationHome() {
        return null;
    }

    @Override
    public View getApplicationView() {
        return view;
    }

    @Override
    public int close(int closeCondition) {
        return 0;
    }
}
