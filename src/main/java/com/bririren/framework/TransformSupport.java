package com.bririren.framework;

/**
 * Adds a display value to each row after it is read (the name of an id, the description of a code),
 * shown as an extra read-only column.
 */
public interface TransformSupport {

    String getTransformedFieldName();

    Object transform(Object bean);
}
