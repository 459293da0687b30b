package com.solrolin.epbdtm.view;

/**
 * Turns a value of an EpbTableModel column into what the table shows for it.
 */
public interface RenderingConvertor {

    Object convert(String columnName, Object value);
}
