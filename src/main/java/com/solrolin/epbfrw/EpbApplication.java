package com.solrolin.epbfrw;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.awt.Container;
import java.util.Map;

/**
 * An application the shell opens by its app code as a container of its own (an internal frame or a
 * dialog), given parameters and a home, and read for outputs once closed.
 */
public interface EpbApplication {

    String getAppCode();

    void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable);

    void setParameters(Map<String, Object> parameterMap);

    Container getApplicationView();

    Map<String, Object> getOutputs();
}
