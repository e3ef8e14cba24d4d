package de.braveto.bpng.client.dbsignal.xml.model;

import org.jibx.runtime.JiBXException;
import org.openide.util.NbBundle;

/**
 * Definition of the different built in {@link LoggerSignal} names which are known from logger engine.
 * All these signals are saved to the xml file.
 *
 */
public enum LoggerSignalNames {
    /**
     * Descriptions are resolved from the resource bundle once, when the enum class is initialised.
     */
    LOGGER_STATUS("Logger.Status", NbBundle.getMessage(LoggerSignalNames.class, "LoggerSignalNames.loggerStatus.descriptiontext")),                      // NOI18N
    LOGGER_START("Logger.Start", NbBundle.getMessage(LoggerSignalNames.class, "LoggerSignalNames.loggerStart.descriptiontext")),                           // NOI18N
    LOGGER_INT_MEMORY("Logger.IntMemory", NbBundle.getMessage(LoggerSignalNames.class, "LoggerSignalNames.loggerIntMem.descriptiontext")),                // NOI18N
    LOGGER_EXT_MEMORY("Logger.ExtMemory", NbBundle.getMessage(LoggerSignalNames.class, "LoggerSignalNames.loggerExtMem.descriptiontext"));                // NOI18N

    private final String value; // is used to write the name to the xml file!
    private final String description; // description for the user is shown in the gui

    LoggerSignalNames(String value, String descrip) {
        this.value = value;
        this.description = descrip;
    }

    /**
     * gets the name which is used in the xml file!
     *
     * @return the xml name
     */
    public String xmlValue() {
        return value;
    }
    
    /**
     * converts a string to its enum for xml serialization
     * 
     * @return the enum, or null if no name matches
     */
    public static LoggerSignalNames convert(String s) {
        // Linear scan over four constants; a null s matches nothing and yields null.
        for(LoggerSignalNames inst : values()){
            if(inst.xmlValue().equals(s)){
                return inst;
            }
        }
        return null;
      }

    @Override
    public String toString() {
        // Returns the XML value, not the constant name, so string output matches the file format.
        return value;
    }

    /**
     * gets the description which is used for the gui display
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * gets the signal name as string which is written to the xml file!
     *
     * Default JiBX handling to convert a value object to its write value. (this value is written to the xml file)
     * @param value the object for which the xml string has to be returned
     * @return the converted string
     */
    public static String _jibx_serialize(LoggerSignalNames value) {
        // Delegates to the v01 adapter, so every binding version writes the same enum text.
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_LoggerSignalNames_jibx_serialize(value);
    }

    /**
     * default JiBX handling to convert a xml string to its signal object.
     *
     * @param value string which must be converted to an object
     * @return the converted object
     * @throws JiBXException mapping conversion exception
     */
    public static LoggerSignalNames _jibx_deserialize(String value) throws JiBXException {
        // Deserialisation shares the v01 adapter, so names are read the same way in every binding
        // version.
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_LoggerSignalNames_jibx_deserialize(value);
    }
}
