/*
 * Stand-in for the EPB server's entity push (EPBRemoteFunctionCall.customPushEntities): merges
 * each entity into its table by REC_KEY (update when the row exists, else insert; a missing REC_KEY
 * takes the next REC_KEY_SEQ value), leaving out the skipped "TABLE.COLUMN" fields, all in one
 * transaction. A @JoinColumn field is stored as the REC_KEY of the entity it holds, so a row pushed
 * after its master (e.g. SysTransQueueData after SysTransQueueMas) gets the master's new key.
 */
package com.solrolin.epbstub.ws;

import com.bririren.persistence.EntityBeanMapper;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbstub.EpbApServer;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.JoinColumn;

import org.json.JSONObject;

public class CustomPushEntitiesHandler implements EpbApServer.Handler {

    @Override
    public JSONObject handle(JSONObject request) throws Exception {
        final List<?> entities;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(request.getString("entities"))))) {
            entities = (List<?>) in.readObject();
        }
        final List<Object> skipping = request.getJSONArray("skippingFieldNames").toList();
        try (Connection connection = Engine.getAdHocConnection()) {
            connection.setAutoCommit(false);
            try {
                for (Object entity : entities) {
                    merge(connection, entity, skipping);
                }
                connection.commit();
            } catch (Exception ex) {
                connection.rollback();
                return EpbApServer.reply("ERROR", ex.getMessage());
            }
        }
        return EpbApServer.reply("OK", entities.size() + " entities merged");
    }

    private static void merge(Connection connection, Object entity, List<Object> skipping) throws Exception {
        final String table = EntityBeanMapper.getTableName(entity.getClass());
        final Field recKeyField = EntityBeanMapper.getColumnFields(entity.getClass()).get("recKey");
        if (recKeyField.get(entity) == null) {
            recKeyField.set(entity, EntityBeanMapper.convert(EntityBeanMapper.nextRecKey(connection), recKeyField.getType()));
        }
        final List<String> columns = new ArrayList<String>();
        final List<Object> values = new ArrayList<Object>();
        for (Field field : EntityBeanMapper.getColumnFields(entity.getClass()).values()) {
            final String column = field.getAnnotation(Column.class).name();
            if (!column.equals("REC_KEY") && !skipping.contains(table + "." + column)) {
                columns.add(column);
                values.add(field.get(entity));
            }
        }
        for (Field field : entity.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(JoinColumn.class)) {
                field.setAccessible(true);
                final Object joined = field.get(entity);
                columns.add(field.getAnnotation(JoinColumn.class).name());
                values.add(joined == null ? null : EntityBeanMapper.getColumnFields(joined.getClass()).get("recKey").get(joined));
            }
        }
        values.add(recKeyField.get(entity));
        final String sql;
        if (count(connection, table, recKeyField.get(entity)) > 0) {
            sql = "UPDATE " + table + " SET " + String.join(" = ?, ", columns) + (columns.isEmpty() ? "REC_KEY = REC_KEY" : " = ?") + " WHERE REC_KEY = ?";
        } else {
            columns.add("REC_KEY");
            sql = "INSERT INTO " + table + " (" + String.join(", ", columns) + ") VALUES (" + "?, ".repeat(columns.size() - 1) + "?)";
        }
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            EntityBeanMapper.setParameters(statement, values.toArray());
            statement.executeUpdate();
        }
    }

    private static int count(Connection connection, String table, Object recKey) throws Exception {
        try (PreparedStatement statement = connection.prepareStatement("SELECT COUNT(*) FROM " + table + " WHERE REC_KEY = ?")) {
            statement.setObject(1, recKey);
            try (ResultSet resultSet = statement.executeQuery()) {
                resultSet.next();
                return resultSet.getInt(1);
            }
        }
    }
}
