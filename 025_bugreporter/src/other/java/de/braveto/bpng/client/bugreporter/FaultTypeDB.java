/*
 * Reads fault type definitions and localized fault descriptions from an SQLite database file
 * through JDBC. A caller opens a file path first; every query then uses the one shared connection.
 * Each query method returns an empty result (nothing added, null, false or an empty string) while
 * no connection is held. SQL errors go to the ErrorHandler instead of being thrown, except in
 * getFaultType, which drops them. FaultDescriptionEntry holds one row of the descriptions table,
 * and close releases the connection so isOpen reports false again.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.util.ErrorHandler;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class FaultTypeDB {

    /**
     * The one connection used by every query; null means no database is open.
     */
    private Connection connection = null;

    /**
     * Plain holder for one row of the descriptions table. The query methods here never select the
     * id column, so id stays 0 in the entries they build.
     */
    public static class FaultDescriptionEntry {

        private int id;
        private int id_fault_type;
        private int id_language;
        private String name;
        private String short_description;
        private String description;
        private String comment;
        private String remedy;

        public void setComment(String comment) {

            this.comment = comment;
        }

        public void setDescription(String description) {

            this.description = description;
        }

        public void setId(int id) {

            this.id = id;
        }

        public void setId_fault_type(int id_fault_type) {

            this.id_fault_type = id_fault_type;
        }

        public void setId_language(int id_language) {

            this.id_language = id_language;
        }

        public void setName(String name) {

            this.name = name;
        }

        public void setRemedy(String remedy) {

            this.remedy = remedy;
        }

        public String getComment() {

            return comment;
        }

        public String getDescription() {

            return description;
        }

        public int getId() {

            return id;
        }

        public int getId_fault_type() {
            return id_fault_type;
        }

        public int getId_language() {
            return id_language;
        }

        public String getName() {
            return name;
        }

        public String getRemedy() {
            return remedy;
        }

        public String getShort_description() {
            return short_description;
        }

        public void setShort_description(String short_description) {

            this.short_description = short_description;
        }
    }

    public boolean open(String path) {
        try {
            // An empty path returns false at once and leaves any connection that is already open
            // untouched.
            if ((path != null) && (path.isEmpty())) {
                return false;
            }
            String url = "jdbc:sqlite:" + path; // NOI18N
            // An earlier connection is closed before the new one replaces it, so calling open
            // twice switches to the new file instead of keeping both files open.
            if (connection != null) {
                connection.close();
            }
            // DriverManager picks the driver from the URL prefix; for example, the path faults.db
            // gives the URL jdbc:sqlite:faults.db.
            connection = DriverManager.getConnection(url);
            return true;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handle("FaultInstanceDB open() failed",
                                             ex);
            return false;
        }
    }

    public boolean isOpen() {
        if (connection == null) {
            return false;
        }
        return true;
    }

    public void close() {
        if (connection == null) {
            return;
        }
        try {
            connection.close();
            // The field is cleared only after close succeeds; if close throws, the field keeps the
            // connection and isOpen still returns true.
            connection = null;
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handle("FaultInstanceDB close() failed",
                                             ex);
        }
    }

    /**
     * Appends one entry per row to the caller's list without clearing it first, so calling this
     * twice adds every row twice. If an error occurs partway, the rows already read stay in the
     * list.
     */
    public void getFaultDescriptionEntries(ArrayList<FaultDescriptionEntry> entries)
    {
        try {
            if (connection == null) {
                return;
            }
            String query = "SELECT id_fault_type,id_language," + "name,short_description," + "description,comment,remedy" + " FROM descriptions"; // NOI18N
            PreparedStatement ps = connection.prepareStatement(query);

            try (ResultSet rs = ps.executeQuery()) 
            {
                while (rs.next()) 
                {
                    FaultDescriptionEntry entry = new FaultDescriptionEntry();
                    entry.id_fault_type = rs.getInt("id_fault_type");
                    entry.id_language = rs.getInt("id_language");
                    entry.name = rs.getString("name");
                    entry.short_description =
                            rs.getString("short_description"); // NOI18N
                    entry.description = rs.getString("description"); // NOI18N
                    entry.comment = rs.getString("comment"); // NOI18N
                    entry.remedy = rs.getString("remedy"); // NOI18N
                    entries.add(entry);
                }
            }
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handle("FaultInstanceDB getFaultStatisticEntries() failed",
                                             ex);
            return;
        }
    }

    public FaultDescriptionEntry getFaultDescriptionEntryForFaultId(int faultId,
                                                                    int languageId) {
        FaultDescriptionEntry entry = null;
        try {
            if (connection == null) {
                return null;
            }
            // The ids are joined into the SQL text as quoted literals; for faultId 12 and
            // languageId 1 the condition reads id_fault_type='12' AND id_language='1'.
            String query = "SELECT id_fault_type,id_language," + "name,short_description," + "description,comment,remedy" + " FROM descriptions WHERE id_fault_type='" + faultId + "' AND id_language='" + languageId + "'"; // NOI18N
            PreparedStatement ps = connection.prepareStatement(query);

            try (ResultSet rs = ps.executeQuery()) 
            {
                // get first entry
                if (!rs.next()) {
                    // A missing row gives null, the same result as having no open connection, so a
                    // caller cannot tell the two cases apart.
                    return null;
                }
                entry = new FaultDescriptionEntry();
                entry.id_fault_type = rs.getInt("id_fault_type");
                entry.id_language = rs.getInt("id_language");
                entry.name = rs.getString("name");
                entry.short_description =
                        rs.getString("short_description"); // NOI18N
                entry.description = rs.getString("description"); // NOI18N
                entry.comment = rs.getString("comment"); // NOI18N
                entry.remedy = rs.getString("remedy"); // NOI18N
                // Only the first row is returned. The error is reported once for each extra row,
                // so three matching rows give two reports.
                while (rs.next()) 
                {
                    // Gibt es mehr als einen Eintrag pro id_fault_type und
                    // Language
                    ErrorHandler.getDefault().handle("getFaultDescriptionEntryForFaultId found more than 1 entry");
                }
            }
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handle("FaultInstanceDB getFaultStatisticEntries() failed",
                                             ex);
        }
        return entry;
    }

    /**
     * Returns true only when the first row matching the code has a type that starts with
     * "Internal". The check is case-sensitive, so "InternalError" gives true but "internal" gives
     * false. No connection, no matching row, a null type or an SQL error all give false.
     */
    boolean isInternalFault(int faultCode) {

        try {
            if (connection == null) {
                return false;
            }
            String query = "SELECT type FROM fault_type_definition WHERE code='" + faultCode + "'"; // NOI18N
            PreparedStatement ps = connection.prepareStatement(query);

            try (ResultSet rs = ps.executeQuery()) 
            {
                if (rs.next()) 
                {
                    String type = rs.getString("type");
                    if (type != null && type.startsWith("Internal")) {
                        return true;
                    }
                }
            }
        } catch (SQLException ex) {
            ErrorHandler.getDefault().handle("FaultInstanceDB getFaultStatisticEntries() failed",
                                             ex);
        }
        return false;
    }

    /**
     * Returns the type of the first row matching the code, or an empty string when there is no
     * connection, no matching row or an SQL error. A NULL value in the column comes back as null.
     */
    String getFaultType(int faultCode) {
        String type = "";
        try {
            if (connection == null) {
                return "";
            }
            String query = "SELECT type FROM fault_type_definition WHERE code='" + faultCode + "'"; // NOI18N
            PreparedStatement ps = connection.prepareStatement(query);

            try (ResultSet rs = ps.executeQuery()) 
            {
                if (rs.next()) 
                {
                    type = rs.getString("type");
                }
            }
        } catch (SQLException ex) {
        }
        return type;
    }
}
