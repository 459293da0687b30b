package com.bririren.rfc;

import com.bririren.persistence.EntityBeanMapper;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.persistence.Column;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Remote calls on the EPB application server (EPB_URL). Pulled entities come back as rows mapped
 * to beans by their @Column names (dates as epoch milliseconds); pushed entities and Jasper prints
 * travel as serialized Java objects, Base64 in the JSON request or reply.
 */
public class EPBRemoteFunctionCall {

    private static final Log LOG = LogFactory.getLog(EPBRemoteFunctionCall.class);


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

    /**
     * Has the server merge the entities into its database, leaving out the skipped columns
     * ("TABLE.COLUMN"). The reply's values (msgID, msg), or null when the server cannot be reached.
     */
    public static Properties customPushEntities(String charset, String appCode, String orgId, String locId, String userId,
            List<Object> entities, String[] skippingFieldNames) throws Exception {
        final JSONObject request = new JSONObject().put("charset", charset).put("appCode", appCode).put("orgId", orgId)
                .put("locId", locId).put("userId", userId).put("entities", serialize(new ArrayList<Object>(entities)))
                .put("skippingFieldNames", new JSONArray(Arrays.asList(skippingFieldNames)));
        final JSONObject reply = EpbWebServiceConsumer.post("customPushEntities", request);
        if (reply == null) {
            return null;
        }
        final Properties properties = new Properties();
        for (String key : reply.keySet()) {
            properties.setProperty(key, String.valueOf(reply.get(key)));
        }
        return properties;
    }

    public static boolean isResponsive(Properties properties) {
        return properties != null && properties.getProperty("msgID") != null;
    }

    public static boolean isPositiveResponse(Properties properties) {
        return "OK".equals(properties.getProperty("msgID"));
    }

    /**
     * The server fills the report for the documents and sends the print back.
     */
    public static JasperPrint pullJasperPrint(String charset, String appCode, String orgId, String locId, String userId,
            String reportName, String[] documentRecKeys) throws Exception {
        final JSONObject request = new JSONObject().put("charset", charset).put("appCode", appCode).put("orgId", orgId)
                .put("locId", locId).put("userId", userId).put("reportName", reportName)
                .put("documentRecKeys", new JSONArray(Arrays.asList(documentRecKeys)));
        final JSONObject reply = EpbWebServiceConsumer.post("pullJasperPrint", request);
        if (reply == null) {
            throw new Exception("Error talking to web service");
        }
        if (!"OK".equals(reply.optString("msgID"))) {
            throw new Exception(reply.optString("msg"));
        }
        LOG.info("pulled report " + reportName);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(reply.getString("jasperPrint"))))) {
            return (JasperPrint) in.readObject();
        }
    }

    private static String serialize(Object object) throws Exception {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
