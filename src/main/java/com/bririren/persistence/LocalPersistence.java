/*
 * Runs entity queries on the connection that Engine shares and closes JDBC resources without
 * throwing. Each SQLException is logged and swallowed, so a failed query yields null and a failed
 * close is only logged.
 */
package com.bririren.persistence;

import com.solrolin.epbdtm.engine.Engine;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Queries on the client database. The shared connection stays open: closeConnection leaves it so.
 */
public class LocalPersistence {

    public static List<Object> getResultList(Class<?> entityClass, String sql, Object[] parameters) {
        try {
            return EntityBeanMapper.getResultList(getSharedConnection(), entityClass, sql, parameters);
        } catch (SQLException ex) {
            LOG.error("error querying " + entityClass.getSimpleName(), ex);
            // Null, not an empty list, marks a failed query, so callers must check for it before
            // iterating.
            return null;
        }
    }

    public static Connection getSharedConnection() throws SQLException {
        return Engine.getSharedConnection();
    }

    public static void closeResultSet(ResultSet resultSet) {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
        } catch (SQLException ex) {
            LOG.error("error closing result set", ex);
        }
    }

    public static void closeStatement(Statement statement) {
        try {
            if (statement != null) {
                statement.close();
            }
        } catch (SQLException ex) {
            LOG.error("error closing statement", ex);
        }
    }

    public static void closeConnection(Connection connection) {
        try {
            // This is an identity test against the shared connection, so passing that connection
            // here closes nothing. If fetching the shared connection fails, the catch below logs
            // it and nothing is closed.
            if (connection != null && connection != Engine.getSharedConnection()) {
                connection.close();
            }
        } catch (SQLException ex) {
            LOG.error("error closing connection", ex);
        }
    }

    private static final Log LOG = LogFactory.getLog(LocalPersistence.class);
}
