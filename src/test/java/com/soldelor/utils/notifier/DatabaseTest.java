/*
 * Shared database base for the test classes. The static DataSource and NotifierFactory are built
 * once and then reused by every subclass, while schema.sql is run again before each test class.
 * execute and rows open a new connection on every call.
 */
package com.soldelor.utils.notifier;

import com.soldelor.utils.notifier.example.NotifierExample;

import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import javax.sql.DataSource;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.jdbc.ScriptRunner;
import org.junit.jupiter.api.BeforeAll;

/**
 * One DataSource and one NotifierFactory for all tests.
 * Loads schema.sql and reads rows back as "column|column|..." strings.
 */
abstract class DatabaseTest {

    static DataSource dataSource;
    static NotifierFactory factory;

    @BeforeAll
    static void loadSchema() throws Exception {
        // The null check keeps later test classes on the same factory, so they share its notifier
        // instances.
        if (dataSource == null) {
            dataSource = NotifierExample.dataSource();
            factory = new NotifierFactory(dataSource);
        }
        try (Connection connection = dataSource.getConnection(); Reader schema = Resources.getResourceAsReader("schema.sql")) {
            ScriptRunner runner = new ScriptRunner(connection);
            // A null log writer keeps the script's statements out of the test output.
            runner.setLogWriter(null);
            runner.runScript(schema);
        }
    }

    static void execute(String sql, Object... params) throws Exception {
        try (Connection connection = dataSource.getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                // JDBC parameters are 1-based, so params[0] binds to the first '?'.
                statement.setObject(i + 1, params[i]);
            }
            statement.executeUpdate();
        }
    }

    static List<String> rows(String sql) throws Exception {
        List<String> rows = new ArrayList<>();
        try (Connection connection = dataSource.getConnection(); ResultSet resultSet = connection.createStatement().executeQuery(sql)) {
            while (resultSet.next()) {
                StringJoiner row = new StringJoiner("|");
                for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
                    // String.valueOf turns SQL NULL into the text "null", which is how the tests'
                    // expected rows spell an empty column. Rows keep whatever order the query's
                    // own ORDER BY gives.
                    row.add(String.valueOf(resultSet.getObject(i)));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }
}
