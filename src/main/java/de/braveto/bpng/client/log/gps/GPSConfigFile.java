/*
 * Reads and writes the GPS settings file, which holds a single active flag. initReading resets the
 * current property, parses the XSD, takes the flag's default from the schema into a default config
 * and creates the property. SAX parsing then fills that property: startElement clears the text
 * buffer, characters fills it, and endElement stores it when the tag is active.
 * createOutputDocument later writes the same property back as one active element under the root,
 * and setPackageId keeps the property's package id in step with the file.
 */
package de.braveto.bpng.client.log.gps;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;
import de.braveto.bpng.client.log.gps.schema.GPSSchemaFile;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GPSConfigFile extends ConfigFileBase {

    
    private static final Logger LOG = Logger.getLogger("config.loggeneral.GPSConfigFile");
    private static final String DEFAULT_GPS_DOCUMENT_TAG = "tmng:GPSConfiguration"; //NOI18N
    public static final String TAG_ACTIVE                    = "active";            //NOI18N
    
    /**
     * Text gathered since the last start tag; it is cleared in startElement so each element's
     * value starts empty.
     */
    private StringBuilder currentTagValue                    = new StringBuilder();
    /**
     * The one property this file holds; null until initReading or an active tag creates it.
     */
    private GPSProperties currentGPSProp;
    private GPSDefaultConfig gpsDefaultConfig                = null;
    
    private final GPSSchemaFile schemaFile;
    private final ConfigVariant configVariant;
    
    public GPSConfigFile(ConfigVariant configVariant) {
        super(ConfigFileType.CFT_GPS);
        schemaFile = new GPSSchemaFile(configVariant);
        this.configVariant = configVariant;
    }
    
    /**
     * Called at the start of initReading, so a reused instance builds a fresh property instead of
     * keeping the one from an earlier read.
     */
    public void resetParam() {
        currentGPSProp   = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Makes sure a property exists before endElement stores the value; does nothing if
        // initReading already made one.
        if (qName.equals(TAG_ACTIVE)){
           createGPSProperty();
        }
       currentTagValue = new StringBuilder();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        currentTagValue.append(ch, start, length);   
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        try {
            if (qName.equals(TAG_ACTIVE) && (currentGPSProp != null)) {
               // parseBoolean gives true only for the text true in any letter case; any other
               // text, including text with surrounding whitespace, gives false.
               currentGPSProp.setActive(Boolean.parseBoolean(currentTagValue.toString()));
            }
        } catch (NumberFormatException ex) {
            LOG.log(Level.WARNING, "NumberFormatException: {0}={1}", new Object[]{qName, currentTagValue});
        } catch (NullPointerException ex) {
            LOG.log(Level.WARNING, "NullPointerException: {0}={1}", new Object[]{qName, currentTagValue});
        }
    }

      /**
    * creates the xml output document containing the GPS configuration
    *
    * @param configVersion config version
    * @param configPackage target config package
    */
   @Override
   protected Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage configPackage) throws DOMException, ParserConfigurationException {
      Document doc = createDocument();
      Element e = createDOMTree(DEFAULT_GPS_DOCUMENT_TAG, doc, configPackage);
      
      // The root gets the fixed licenseFeature attribute gps, and its single child holds the flag,
      // for example an active element whose text is false.
      e.setAttribute("tmng:licenseFeature", "gps");
      
      Element propertyElement = convertPropertyToXmlElement(currentGPSProp, doc, schemaFile);
      e.appendChild(propertyElement);
      return doc;
   }
    
    /**
    * converts GPSProperty to xml element
    * @param property gps property object
    * @param doc document
    * @param writingConfigSchema configSchema File object
    * @return xml element
    */
   private Element convertPropertyToXmlElement(GPSProperties property, Document doc, GPSSchemaFile writingConfigSchema) {

       // Writing needs the active element in the parsed schema; without it an
       // IllegalStateException stops the output.
       if (writingConfigSchema.isActiveActive()) {
           String rootGPSElementText = TAG_ACTIVE;
           Element rootGPSElement = (Element) doc.createElement(rootGPSElementText);
           Text activeElementText = doc.createTextNode(Boolean.toString(currentGPSProp.isActive()));
           rootGPSElement.appendChild(activeElementText);
           return rootGPSElement;
       }else {
         throw new IllegalStateException(String.format("Invalid schema file"));
      }
   }
   
    public void initReading(ConfigPackage configPackage, ConfigReaderInfo readerInfo)
        throws IOException {
            
        LOG.log(Level.INFO, "readConfigFile(), ConfigVersion:{0}, SrcPath:{1}", 
            new Object[]{
                configPackage.getConfigVersion(),
                this.getConfigFileXMLName(configPackage)
            });
        resetParam();

        // The schema must be parsed here, before the defaults are read from it below.
        schemaFile.parse(
            configPackage.getXSDFileAsStream(configType),
            configPackage.getConfigVersion(),
            configPackage.getXSDName(configType),
            configPackage.getGlobalSchemas());

        
        gpsDefaultConfig = new GPSDefaultConfig();
        
        // Copies the schema's default for active only when the schema defines that element;
        // otherwise the default config stays as constructed.
        readGPSDefaultConfigFromSchema(gpsDefaultConfig, schemaFile);       

        // Runs after resetParam, so this always creates a new property from the fresh default
        // config.
        createGPSProperty();
        LOG.log(Level.INFO, "readConfigFile(), OK");      
    }
    
    /**
     * Reads the active state of GPS configuration
     * @return GPSProperties gps configuration object
     */
    public GPSProperties getGPSProperties() {
        return  currentGPSProp;
    }
    
    private void createGPSProperty() {
        if(currentGPSProp == null)
            this.currentGPSProp = new GPSProperties(gpsDefaultConfig); 
    }
    
    /**
     * Read GPS default configuration from schema file to a gps default object 
     * @param gpsDefaultConfig gps default configuration
     * @param configSchema gps schema file
     */
    private void readGPSDefaultConfigFromSchema(GPSDefaultConfig gpsDefaultConfig, GPSSchemaFile configSchema) {
        if (configSchema.isActiveActive()) {
            gpsDefaultConfig.setActive(configSchema.getActiveDefaultValue());
        }
    }

    @Override
    public void setPackageId(int packageId) {
        // The property gets the id read back from the base class; if no property exists yet, only
        // the file stores the id.
        super.setPackageId(packageId);
        if (currentGPSProp != null) {
            currentGPSProp.setPackageId(getPackageId());
        }
    }
    
    @Override
    public GPSSchemaFile getSchemaFile() {
        return this.schemaFile;
    }

   @Override
   public void setConfigVariant(ConfigVariant configVariant) {
   }

   @Override
   public ConfigVariant getConfigVariant() {
      return this.configVariant;
   }
   
   @Override
   public String getSchemaLocation() {
      // Always the base class default; setSchemaLocation below ignores its argument.
      return getDefaultSchemaLocation();
   }

   @Override
   public void setSchemaLocation(String schemaLocation) {
      // nothing
   }
}
