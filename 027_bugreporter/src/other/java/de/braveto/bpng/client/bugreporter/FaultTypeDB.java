/*
 * Loads fault type definitions, which map a code to a type name, and localized fault descriptions
 * from an SQLite database into two lists. addTableEntry sorts rows into those lists by table name
 * and ignores any other table. Every lookup is a linear scan that returns the first match in load
 * order. Descriptions are matched by fault type id and language id, and codes are mapped to their
 * type string or to whether that type counts as internal. A missing match yields null, "" or false
 * respectively.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.sqlite.SQLiteDB;
import de.braveto.bpng.client.sqlite.SQLiteTable;

import java.util.ArrayList;
import java.util.List;

public class FaultTypeDB extends SQLiteDB {

    /**
     * These names must match the table names exactly for rows to be kept.
     */
    private static final String FAULT_TYPE_DEF_TABLE_NAME = "fault_type_definition";
    private static final String DESCRIPTION_TABLE_NAME = "descriptions";
    private final List<FaultDescriptionEntry> faultDescriptionEntries;
    private final List<FaultTypeDefinition> faultTypeDefinitions;

    public FaultTypeDB() {
        this.faultDescriptionEntries = new ArrayList<>();
        this.faultTypeDefinitions = new ArrayList<>();
    }

    protected void addTableEntry(SQLiteTable table, SQLiteTable.Entry entry) {
        switch (table.getName()) {
            case FAULT_TYPE_DEF_TABLE_NAME:
                faultTypeDefinitions.add(new FaultTypeDefinition(entry));
                break;
            case DESCRIPTION_TABLE_NAME:
                faultDescriptionEntries.add(new FaultDescriptionEntry(entry));
                break;
            default:
                break;
        }
    }

    
    public class FaultTypeDefinition {
        private int code;
        private String type;

        private FaultTypeDefinition(SQLiteTable.Entry entry){
            this.code = entry.getInt("code");
            this.type = entry.getString("type");
        }

        public int getCode() {
            return code;
        }

        public String getType() {
            return type;
        }
        
        /**
         * Case-sensitive prefix test; a null type never counts as internal.
         */
        public boolean isInternal(){
            return (type != null && type.startsWith("Internal"));
        }
    }
    
    public class FaultDescriptionEntry {

        private int id;
        private int id_fault_type;
        private int id_language;
        private String name;
        private String short_description;
        private String description;
        private String comment;
        private String remedy;

        private FaultDescriptionEntry(SQLiteTable.Entry entry) {
            this.id_fault_type = entry.getInt("id_fault_type");
            this.id_language = entry.getInt("id_language");
            this.name = entry.getString("name");
            this.short_description = entry.getString("short_description");
            this.description = entry.getString("description");
            this.comment = entry.getString("comment");
            this.remedy = entry.getString("remedy");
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

        /**
         * Changes the stored entry itself, so later lookups that return this same object see the
         * new text.
         */
        public void setShort_description(String short_description) {
            this.short_description = short_description;
        }
    }

    /**
     * Both ids must match; when several rows match, the first loaded wins, and null is returned
     * when none does.
     */
    public FaultDescriptionEntry getFaultDescriptionEntryForFaultId(int faultId, int languageId) {
        for (FaultDescriptionEntry e : faultDescriptionEntries) {
            if (e.getId_fault_type() == faultId && e.getId_language() == languageId) {
                return e;
            }
        }
        return null;
    }

    /**
     * Codes with no definition count as not internal, and for duplicate codes the first definition
     * decides.
     */
    boolean isInternalFault(int faultCode) {
       for(FaultTypeDefinition def : faultTypeDefinitions){
           if(def.getCode() == faultCode){
               return def.isInternal();
           }
       }
       return false;
    }

    /**
     * An unknown code gives "", the same value FaultStatisticEntry holds before setFaultType is
     * called.
     */
    String getFaultType(int faultCode) {
        for(FaultTypeDefinition def : faultTypeDefinitions){
           if(def.getCode() == faultCode){
               return def.getType();
           }
       }
       return "";
    }
}
