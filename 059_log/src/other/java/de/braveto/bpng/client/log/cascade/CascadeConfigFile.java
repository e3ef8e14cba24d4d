package de.braveto.bpng.client.log.cascade;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.model.Cascading;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;
import de.braveto.bpng.client.log.cascade.schema.CANChannelStartElement;
import de.braveto.bpng.client.log.cascade.schema.CameraChannelStartElement;
import de.braveto.bpng.client.log.cascade.schema.CascadeSchemaFile;
import de.braveto.bpng.client.log.cascade.schema.CascadingModeElement;
import de.braveto.bpng.client.log.cascade.schema.EthernetChannelStartElement;
import de.braveto.bpng.client.log.cascade.schema.FlexRayChannelStartElement;
import de.braveto.bpng.client.log.cascade.schema.LINChannelStartElement;
import de.braveto.bpng.client.log.cascade.schema.MOSTChannelStartElement;
import de.braveto.bpng.client.log.cascade.schema.SerialChannelStartElement;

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

/**
 * This class represents the central storage of the cascading config file. During the ParseProcess all new informations (stored in the specific
 * xml tags) are stored in its Java object.
 */
public class CascadeConfigFile extends ConfigFileBase<CascadeSchemaFile>{
	
	/**
	 *  Logger which logs all events for the cascading config file.
	 */
	private static final Logger log = Logger.getLogger("config.logcascade.CascadeConfigFile");
	
	/**
	 * Root element name written into every generated cascading document.
	 */
	private static final String DEFAULT_CASCADE_DOCUMENT_TAG = "tmng:CascadeConfiguration";
	
	/*
	 * tag names for cascading.conf
	 */
	
	/**
	 * XML tag for parameter cascading
	 */
	public static final String TAG_CASCADING = "cascading";

	/**
	 * XML tag for parameter CANChannelStart
	 */
	public static final String TAG_CAN_CHANNEL = "CANChannelStart";

	/**
	 * XML tag for parameter serialChannelStart
	 */
	public static final String TAG_SERIAL_CHANNEL = "serialChannelStart";

	/**
	 * XML tag for parameter LINChannelStart
	 */
	public static final String TAG_LIN_CHANNEL = "LINChannelStart";

	/**
	 * XML tag for parameter MOSTChannelStart
	 */
	public static final String TAG_MOST_CHANNEL = "MOSTChannelStart";

	/**
	 * XML tag for parameter cameraChannelStart
	 */
	public static final String TAG_CAMERA_CHANNEL = "cameraChannelStart";

	/**
	 * XML tag for parameter ethernetChannelStart
	 */
	public static final String TAG_ETHERNET_CHANNEL = "ethernetChannelStart";

	/**
	 * XML tag for parameter FlexRayChannelStart
	 */
	public static final String TAG_FLEXRAY_CHANNEL = "FlexRayChannelStart";
	//=========================================================================
	
	//variable
	/**
	 *  Holds the current value in a xml-tag while parsing
	 */
	private StringBuilder currentTagValue;
	/**
	 *  Contains the current parameter set of the cascading-parameters while parsing
	 */
	private CascadeProperties currentCascadeProp;
	/**
	 * Contains the default cascading settings as taken from the .xsd file
	 */
	private CascadeDefaultConfig defaultCascadingConfig = null;

	
	
	/**
	 * Contains schema informations from loaded cascading xsd file.
	 */
	private final CascadeSchemaFile schemaFile;

	 //methods 
	/*****************************************************
	 *  Constructor    
	 ****************************************************/


	public CascadeConfigFile() {
		// Fixes the file type used for the XSD and XML name lookups in initReading.
		super(ConfigFileType.CFT_CASCADE);

		currentTagValue  = new StringBuilder();

		schemaFile = new CascadeSchemaFile();		 
	}
	
	 /*****************************************************
	  * Functions used by SAXHandler when parsing the config file
	  ****************************************************/
	@SuppressWarnings("hiding")
	@Override
	public void resetParam(){
		// Drops the parsed properties; createCascadeProperty will then build a new object from the
		// current defaults.
		currentCascadeProp = null;			
	}
	
	
	//Read characters from xml file
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
	  // read characters from file and store in temporary variable
		currentTagValue.append(ch, start, length);  //for all fields
	}
	
	/**
	 * The cascading tag is matched case-insensitively here but case-sensitively in endElement, so
	 * only the exact spelling sets the mode.
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Creates properties only if none exist, so after initReading this keeps the
		// default-filled object instead of replacing it.
		if(qName.equalsIgnoreCase(TAG_CASCADING)) {
			//allocate memory for current channel
			createCascadeProperty();
		}
		
		//reset currentTagValue
		currentTagValue = new StringBuilder();
	}


	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// -- Parse cascading parameter 		
		if(qName.equals(TAG_CASCADING)) {
			// read cascading mode
			if(currentTagValue.toString().equals("off"))
				currentCascadeProp.setCascading(Cascading.CascadingMode.CASCADING_OFF);
			else if(currentTagValue.toString().equals("master"))
				currentCascadeProp.setCascading(Cascading.CascadingMode.CASCADING_MASTER);
			else if(currentTagValue.toString().equals("slave"))
				currentCascadeProp.setCascading(Cascading.CascadingMode.CASCADING_SLAVE);
		}
		else if(qName.equals(TAG_CAN_CHANNEL))
		{
			// A blank or non-numeric value throws NumberFormatException and aborts parsing; the
			// same applies to every channel tag below.
			int value = Integer.parseInt(currentTagValue.toString());
			currentCascadeProp.setCANChannelStart(value);
		}
		else if(qName.equals(TAG_SERIAL_CHANNEL))
		{
			int value = Integer.parseInt(currentTagValue.toString());
			currentCascadeProp.setSerialChannelStart(value);
		}
		else if(qName.equals(TAG_LIN_CHANNEL))
		{
			int value = Integer.parseInt(currentTagValue.toString());
			currentCascadeProp.setLINChannelStart(value);
		}
		else if(qName.equals(TAG_MOST_CHANNEL))
		{
			int value = Integer.parseInt(currentTagValue.toString());
			currentCascadeProp.setMOSTChannelStart(value);
		}
		else if(qName.equals(TAG_CAMERA_CHANNEL))
		{
			int value = Integer.parseInt(currentTagValue.toString());
			currentCascadeProp.setCameraChannelStart(value);
		}
		else if(qName.equals(TAG_ETHERNET_CHANNEL))
		{
			int value = Integer.parseInt(currentTagValue.toString());
			currentCascadeProp.setEthernetChannelStart(value);
		}
		else if(qName.equals(TAG_FLEXRAY_CHANNEL))
		{
			int value = Integer.parseInt(currentTagValue.toString());
			currentCascadeProp.setFlexRayChannelStart(value);
		}
	}
	

	/**
	 * Only tags the schema marks active are written, in fixed order: mode first, then CAN, serial,
	 * LIN, MOST, camera, Ethernet, FlexRay.
	 */
	@Override
	protected Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage configPackage) throws DOMException, ParserConfigurationException {
		//create document
		Document doc = createDocument();
		// Create dom tree
		Element rootElement = createDOMTree(DEFAULT_CASCADE_DOCUMENT_TAG, doc, configPackage);

		// for active cascading tag
		if(schemaFile.isFeatureActive(TAG_CASCADING)){
			// add cascading tag to root
			Element cascadElement = doc.createElement(TAG_CASCADING);
			// Requires initReading to have run; otherwise the properties are null and writing
			// fails.
			Text cascadText = doc.createTextNode(currentCascadeProp.getCascadingAsString());
			cascadElement.appendChild(cascadText);
			rootElement.appendChild(cascadElement);
		}
		// for active cascading CAN channel tag
		if(schemaFile.isFeatureActive(TAG_CAN_CHANNEL)){
			// add CAN channel tag to root
			Element canChannelElement = doc.createElement(TAG_CAN_CHANNEL);
			Text canChannelText = doc.createTextNode(Integer.toString(currentCascadeProp.getCANChannelStart()));
			canChannelElement.appendChild(canChannelText);
			rootElement.appendChild(canChannelElement);
		}
		// for active cascading Serial channel tag
		if(schemaFile.isFeatureActive(TAG_SERIAL_CHANNEL)){
			// add serial channel tag to root
			Element serialChannelElement = doc.createElement(TAG_SERIAL_CHANNEL);
			Text ChannelText = doc.createTextNode(Integer.toString(currentCascadeProp.getSerialChannelStart()));
			serialChannelElement.appendChild(ChannelText);
			rootElement.appendChild(serialChannelElement);
		}
		// for active cascading LIN channel tag
		if(schemaFile.isFeatureActive(TAG_LIN_CHANNEL)){
			// add LIN channel tag to root
			Element linChannelElement = doc.createElement(TAG_LIN_CHANNEL);
			Text linChannelText = doc.createTextNode(Integer.toString(currentCascadeProp.getLINChannelStart()));
			linChannelElement.appendChild(linChannelText);
			rootElement.appendChild(linChannelElement);
		}
		// for active cascading MOST channel tag
		if(schemaFile.isFeatureActive(TAG_MOST_CHANNEL)){
			// add MOST channel tag to root
			Element mostChannelElement = doc.createElement(TAG_MOST_CHANNEL);
			Text mostChannelText = doc.createTextNode(Integer.toString(currentCascadeProp.getMOSTChannelStart()));
			mostChannelElement.appendChild(mostChannelText);
			rootElement.appendChild(mostChannelElement);
		}
		// for active cascading Camera channel tag
		if(schemaFile.isFeatureActive(TAG_CAMERA_CHANNEL)){
			// add Camera channel tag to root
			Element cameraChannelElement = doc.createElement(TAG_CAMERA_CHANNEL);
			Text cameraChannelText = doc.createTextNode(Integer.toString(currentCascadeProp.getCameraChannelStart()));
			cameraChannelElement.appendChild(cameraChannelText);
			rootElement.appendChild(cameraChannelElement);
		}
		// for active cascading Ethernet channel tag
		if(schemaFile.isFeatureActive(TAG_ETHERNET_CHANNEL)){
			// add Ethernet channel tag to root
			Element ethernetChannelElement = doc.createElement(TAG_ETHERNET_CHANNEL);
			Text ethernetChannelText = doc.createTextNode(Integer.toString(currentCascadeProp.getEthernetChannelStart()));
			ethernetChannelElement.appendChild(ethernetChannelText);
			rootElement.appendChild(ethernetChannelElement);
		}
		// for active cascading FlexRay channel tag
		if(schemaFile.isFeatureActive(TAG_FLEXRAY_CHANNEL)){
			// add FlexRay channel tag to root
			Element flexRayChannelElement = doc.createElement(TAG_FLEXRAY_CHANNEL);
			Text flexRayChannelText = doc.createTextNode(Integer.toString(currentCascadeProp.getFlexRayChannelStart()));
			flexRayChannelElement.appendChild(flexRayChannelText);
			rootElement.appendChild(flexRayChannelElement);
		}
		
		//return the xml document		
		return doc;
	}	
	
	
	/*****************************************************
	 * Main Function
	 ****************************************************/
	public void initReading(ConfigPackage configPackage, ConfigReaderInfo readerInfo) throws IOException{
		// Logs the version and the XML source path before anything is read.
		log.log(Level.INFO, "readConfigFile(), ConfigVersion:{0}, SrcPath:{1}", new Object[]{configPackage.getConfigVersion().toString(), getConfigFileXMLName(configPackage)});
		  
		//reset param
		this.resetParam();
		
		//parse schema file
		schemaFile.parse(configPackage.getXSDFileAsStream(configType) , configPackage.getConfigVersion().toString(), configPackage.getXMLName(configType), configPackage.getGlobalSchemas());
		//create default config from the schema
		defaultCascadingConfig = new CascadeDefaultConfig();
		// Defaults must exist before createCascadeProperty so the new properties start from schema
		// values, not empty fields.
		readCascadeDefaultConfigFromSchema(defaultCascadingConfig , schemaFile);
		
		//allocate memory for config and set default values
		createCascadeProperty();
	
		//log
		log.log(Level.INFO, "readConfigFile(), OK");  	  
	}
	 
	//getter handlers for cascading conf
	public CascadeProperties getCascade() {
		// May be null before initReading or after resetParam.
		return currentCascadeProp;
	}
	
	
	/*****************************************************
	 * config reading helper functions
	 ****************************************************/	
	@Override
	public void setPackageId(int packageId){
		// Keeps the properties' own package id in step with the file; before any properties exist
		// only the base class is updated.
		super.setPackageId(packageId);
		if(currentCascadeProp != null)
			currentCascadeProp.setPackageId(packageId);
	}
	
	
	
	
	/*****************************************************
	 * Helper functions for printing and reading values
	 ****************************************************/	
	 
	 /**
	  * Create one CascadingProperty obj.
	  */
	 private void createCascadeProperty(){
		// Guard makes repeated calls harmless: at most one properties object lives between resets.
		if(currentCascadeProp == null){
			currentCascadeProp = new CascadeProperties(defaultCascadingConfig);
		}
	 }
	 
	/**
	 * Each tag is copied only if the schema has an element of the expected class; missing or
	 * differently typed elements leave that default untouched, and a null range keeps the previous
	 * range.
	 */
	private void readCascadeDefaultConfigFromSchema(CascadeDefaultConfig cascadeDefaultConfig, CascadeSchemaFile configSchema)
	{

		// One variable reused for every lookup below.
		SchemaElementInterface elementInterface;
		elementInterface = configSchema.getElementByName(TAG_CAN_CHANNEL);
		// The instanceof check already excludes null, so the explicit null test adds nothing to
		// the result.
		if( elementInterface != null && elementInterface instanceof CANChannelStartElement){
			cascadeDefaultConfig.setCANChannelStart(((CANChannelStartElement) elementInterface).getDefaultValue());
			TMPair<Integer ,Integer > range = ((CANChannelStartElement) elementInterface).getRange();
			if(range != null)
				cascadeDefaultConfig.setCANChannelRange(range);
		}
		elementInterface = configSchema.getElementByName(TAG_CAMERA_CHANNEL);
		if( elementInterface != null && elementInterface instanceof CameraChannelStartElement){
			cascadeDefaultConfig.setCameraChannelStart(((CameraChannelStartElement) elementInterface).getDefaultValue());
			TMPair<Integer ,Integer > range = ((CameraChannelStartElement) elementInterface).getRange();
			if(range != null)
				cascadeDefaultConfig.setCameraChannelRange(range);
		}
		// The cascading mode has a default but no range.
		elementInterface = configSchema.getElementByName(TAG_CASCADING);
		if( elementInterface != null && elementInterface instanceof CascadingModeElement){
			cascadeDefaultConfig.setCascadingMode(((CascadingModeElement) elementInterface).getDefaultValue());
		}
		elementInterface = configSchema.getElementByName(TAG_ETHERNET_CHANNEL);
		if( elementInterface != null && elementInterface instanceof EthernetChannelStartElement){
			cascadeDefaultConfig.setEthernetChannelStart(((EthernetChannelStartElement) elementInterface).getDefaultValue());
			TMPair<Integer ,Integer > range = ((EthernetChannelStartElement) elementInterface).getRange();
			if(range != null)
				cascadeDefaultConfig.setEthernetChannelRange(range);
		}
		elementInterface = configSchema.getElementByName(TAG_FLEXRAY_CHANNEL);
		if( elementInterface != null && elementInterface instanceof FlexRayChannelStartElement){
			cascadeDefaultConfig.setFlexRayChannelStart(((FlexRayChannelStartElement) elementInterface).getDefaultValue());
			TMPair<Integer ,Integer > range = ((FlexRayChannelStartElement) elementInterface).getRange();
			if(range != null)
				cascadeDefaultConfig.setFlexRayChannelRange(range);
		}
		elementInterface = configSchema.getElementByName(TAG_LIN_CHANNEL);
		if( elementInterface != null && elementInterface instanceof LINChannelStartElement){
			cascadeDefaultConfig.setLINChannelStart(((LINChannelStartElement) elementInterface).getDefaultValue());
			TMPair<Integer ,Integer > range = ((LINChannelStartElement) elementInterface).getRange();
			if(range != null)
				cascadeDefaultConfig.setLINChannelRange(range);
		}
		elementInterface = configSchema.getElementByName(TAG_MOST_CHANNEL);
		if( elementInterface != null && elementInterface instanceof MOSTChannelStartElement){
			cascadeDefaultConfig.setMOSTChannelStart(((MOSTChannelStartElement) elementInterface).getDefaultValue());
			TMPair<Integer ,Integer > range = ((MOSTChannelStartElement) elementInterface).getRange();
			if(range != null)
				cascadeDefaultConfig.setMOSTChannelRange(range);
		}
		elementInterface = configSchema.getElementByName(TAG_SERIAL_CHANNEL);
		if( elementInterface != null && elementInterface instanceof SerialChannelStartElement){
			cascadeDefaultConfig.setSerialChannelStart(((SerialChannelStartElement) elementInterface).getDefaultValue());
			TMPair<Integer ,Integer > range = ((SerialChannelStartElement) elementInterface).getRange();
			if(range != null)
				cascadeDefaultConfig.setSerialChannelRange(range);
		}
	}
    
    /*****************************************************
     * Getter methods
     ****************************************************/
    @Override
    public CascadeSchemaFile getSchemaFile(){return schemaFile; }
}
