package com.solrolin.app.demo2.ui;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbApplication;

import java.awt.Container;
import java.util.Map;

import javax.swing.JInternalFrame;

/**
 * An EpbApplication for the shell's tests, opened by app code DEMO2: keeps the home and parameters
 * it is given.
 */
public class DEMO2 extends JInternalFrame implements EpbApplication {

    public ApplicationHomeVariable home;
    public Map<String, Object> parameters;

    @Override
    public String getAppCode() {
        return "DEMO2";
    }

    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        home = applicationHomeVariable;
    }

    @Override
    public void setParameters(Map<String, Object> parameterMap) {
        parameters = parameterMap;
    }

    @Override
    public Container getApplicationView() {
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        return null;
    }
}
