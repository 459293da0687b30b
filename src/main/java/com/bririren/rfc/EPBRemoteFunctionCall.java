package com.bririren.rfc;

import com.bririren.persistence.EntityBeanMapper;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Entities pulled from the EPB application server (EPB_URL): the server runs the query and returns
 * its rows, which are mapped to beans by their @Column names. Dates travel as epoch milliseconds.
 */
public class EPBRemoteFunctionCall {

    /**
     * The beans of the query run on the server with the parameters; null when the server cannot
     * be reached, refuses the query or its rows do not fit the class.
     */
    public static List<Object> pullEntities(String sql, Object[] parameters, Class<?> entityClass) {
        final JSONObject reply = EpbWebServiceConsumer.post("pullEntities", new JSONObject().put("sql", sql)
                .put("parameters", new JSONArray(parameters == null ? new Object[0] : parameters)));
        if (reply == null || !"OK".equals(reply.optString("msgID"))) {
            LOG.error("pullEntities failed: " + (reply == null ? "no reply" : reply.optString("msg")));
            return null;
        }
        final JSONArray rows = reply.getJSONArray("rows");
        final List<Object> beans = new ArrayList<Object>();
        try {
            for (int i = 0; i < rows.length(); i++) {
                final JSONObject row = rows.getJSONObject(i);
                final Object bean = entityClass.getDeclaredConstructor().newInstance();
                for (Field field : EntityBeanMapper.getColumnFields(entityClass).values()) {
                    Object value = row.opt(field.getAnnotation(Column.class).name().toUpperCase());
                    if (value == null || value == JSONObject.NULL) {
                        continue;
                    }
                    if (Date.class.isAssignableFrom(field.getType()) && value instanceof Number) {
                        value = new Timestamp(((Number) value).longValue());
                    }
                    field.set(bean, EntityBeanMapper.convert(value, field.getType()));
                }
                beans.add(bean);
            }
        } catch (Exception ex) {
            LOG.error("cannot map the pulled rows to " + entityClass.getName(), ex);
            return null;
        }
        return beans;
    }

    private static final Log LOG = LogFactory.getLog(EPBRemoteFunctionCall.class);
}
