package com.bririren.ap;

import java.io.Serializable;

/**
 * One column value of a row sent to the EPB application server for insert: the table, the column
 * and the value as text.
 */
public class UploadData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tableName;
    private String colName;
    private String colValue;

    public UploadData(String tableName, String colName, String colValue) {
        this.tableName = tableName;
        this.colName = colName;
        this.colValue = colValue;
    }

    public String getTableName() {
        return tableName;
    }

    public String getColName() {
        return colName;
    }

    public String getColValue() {
        return colValue;
    }
}
