package com.bririren.framework;

/**
 * Marks rows the view shows highlighted.
 */
public interface IndicationSwitch {

    boolean isIndicated(Object bean);
}
