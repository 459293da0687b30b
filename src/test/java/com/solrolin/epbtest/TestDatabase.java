package com.solrolin.epbtest;

import com.solrolin.epbdtm.engine.Engine;

import java.sql.Connection;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Points the client at a new in-memory database, created from schema.sql and seed.sql.
 */
public class TestDatabase {

    public static void fresh() {
        Engine.reset();
        System.setProperty("epb.db.url", "jdbc:h2:mem:epbtest" + COUNTER.incrementAndGet()
                + ";DB_CLOSE_DELAY=-1;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH");
    }

    /**
     * Runs statements on the test database, e.g. to set a setting a test needs.
     */
    public static void execute(String... sqls) throws Exception {
        final Connection connection = Engine.getSharedConnection();
        try (Statement statement = connection.createStatement()) {
            for (String sql : sqls) {
                statement.execute(sql);
            }
        }
    }

    private static final AtomicInteger COUNTER = new AtomicInteger();
}
