/*
 * Turns an entity bean into one UploadData per mapped column that holds a value, each tagged with
 * the bean's table name and the column's annotated name. Values are read by reflection over the
 * mapper's column fields, in the order that map gives them.
 */
package com.solrolin.epbwsc.util;

import com.bririren.ap.UploadData;
import com.bririren.persistence.EntityBeanMapper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;

/**
 * An entity bean as the upload data of its row: one per column that holds a value (dates as
 * yyyy-MM-dd HH:mm:ss.SSS).
 */
public class UploadDataFormatter {

    public static List<UploadData> format(Object bean) throws IllegalAccessException {
        final String tableName = EntityBeanMapper.getTableName(bean.getClass());
        final List<UploadData> uploadDataList = new ArrayList<UploadData>();
        for (Field field : EntityBeanMapper.getColumnFields(bean.getClass()).values()) {
            final Object value = field.get(bean);
            // Null fields are skipped, so a bean with no values yields an empty list rather than
            // entries with empty text.
            if (value != null) {
                // A new SimpleDateFormat is built per date, so no formatter is shared. A Date at
                // 9:05:03.007 gives "... 09:05:03.007"; anything else uses toString.
                uploadDataList.add(new UploadData(tableName, field.getAnnotation(Column.class).name(),
                        value instanceof Date ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format((Date) value) : value.toString()));
            }
        }
        return uploadDataList;
    }
}
