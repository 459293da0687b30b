package com.solrolin.epbdtm.engine;

import com.solrolin.epbglb.EpbGlobalSetting;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Connections to the client database (URL from the settings). The first connection applies
 * schema.sql and seed.sql when the database is empty.
 */
public class Engine {

    /**
     * One connection shared by the whole client, kept open; callers do not close it.
     */
    public static synchronized Connection getSharedConnection() throws SQLException {
        if (sharedConnection == null || sharedConnection.isClosed()) {
            sharedConnection = getAdHocConnection();
        }
        return sharedConnection;
    }

    /**
     * A new connection for one piece of work; the caller closes it.
     */
    public static Connection getAdHocConnection() throws SQLException {
        final Connection connection = DriverManager.getConnection(EpbGlobalSetting.getProperty("epb.db.url"),
                EpbGlobalSetting.getProperty("epb.db.user"), EpbGlobalSetting.getProperty("epb.db.password"));
        initialize(connection);
        return connection;
    }

    /**
     * Closes the shared connection, so the next call opens the database named by the settings again.
     */
    public static synchronized void reset() {
        try {
            if (sharedConnection != null) {
                sharedConnection.close();
            }
        } catch (SQLException ex) {
            LOG.error("error closing shared connection", ex);
        }
        sharedConnection = null;
        initializedUrl = null;
    }

    private static synchronized void initialize(Connection connection) throws SQLException {
        final String url = EpbGlobalSetting.getProperty("epb.db.url");
        if (url.equals(initializedUrl)) {
            return;
        }
        try (ResultSet tables = connection.getMetaData().getTables(null, null, "EP_VERSION", null)) {
            if (!tables.next()) {
                try (Statement statement = connection.createStatement()) {
                    statement.execute("RUNSCRIPT FROM 'classpath:/schema.sql' CHARSET 'UTF-8'");
                    statement.execute("RUNSCRIPT FROM 'classpath:/seed.sql' CHARSET 'UTF-8'");
                }
                LOG.info("database created: " + url);
            }
        }
        initializedUrl = url;
    }

    private static final Log LOG = LogFactory.getLog(Engine.class);
    private static Connection sharedConnection;
    private static String initializedUrl;
}
