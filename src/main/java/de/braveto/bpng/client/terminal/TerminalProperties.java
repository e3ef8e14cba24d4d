/*
 * Holds all terminal groups as a lazily loaded singleton that JAXBIO saves as
 * TerminalProperties.xml in the NetBeans config root. On the first getDefault call the file is
 * read, and a missing file or a null load result yields an empty instance. Each group is then
 * brought in line with the active task factories, which adds missing task entries and drops those
 * without a factory. After that, each group's tasks are sorted by order index. writeToXml saves
 * the current state back to the same file.
 */
package de.braveto.bpng.client.terminal;

import de.braveto.bpng.client.app.util.JAXBIO;

import java.io.File;
import java.util.ArrayList;

import javax.xml.bind.annotation.XmlRootElement;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

@XmlRootElement
public class TerminalProperties implements Cloneable {

    private static TerminalProperties INSTANCE = null;

    /**
     * Only the first call reads from disk; later calls return the same instance, including any
     * unsaved changes made to it.
     */
    public static TerminalProperties getDefault() {
        if (INSTANCE == null) {
            INSTANCE = readFromXML();
        }
        return INSTANCE;
    }

    private ArrayList<TerminalGroupProperties> groups = new ArrayList<>();

    public ArrayList<TerminalGroupProperties> getGroupProperties() {
        return groups;
    }

    public void setGroupProperties(ArrayList<TerminalGroupProperties> properties) {
        groups = properties;
    }
    
    
    private static TerminalProperties readFromXML() {
        File xmlFile = getTerminalPropertiesXMLFile();
        TerminalProperties terminalProperties = null;
        if (xmlFile.exists()) {
            terminalProperties = (TerminalProperties) new JAXBIO().loadSettings(TerminalProperties.class, xmlFile);
        }
        if (terminalProperties == null) {
            terminalProperties = new TerminalProperties();
        }
        
        // Missing entries are added before sorting, so that the newly appended ones are also moved
        // into order-index position.
        terminalProperties.checkForUninitialisedProperties();
        terminalProperties.checkForObsoleteProperties();
        terminalProperties.sortTaskProperties();
        return terminalProperties;
    }

    public synchronized void writeToXml() {
        new JAXBIO().saveSettings(this, getTerminalPropertiesXMLFile());
    }

    /**
     * Places the file directly in the NetBeans config root directory.
     */
    private static File getTerminalPropertiesXMLFile() {
        FileObject rootF = FileUtil.getConfigRoot();
        File result = new File(FileUtil.toFile(rootF).getPath() + File.separator + "TerminalProperties.xml");
        return result;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the copy shares the groups list and its group
        // objects with this instance.
        return super.clone(); 
    }

    private void sortTaskProperties() {
        for (TerminalGroupProperties gp : groups) {
            gp.sortTaskProperties();
        }
    }

    /**
     * Check if all Task Factories have their properties mirrored in every
     * group and add the missing ones.
     */
    private void checkForUninitialisedProperties() {
        for(TerminalGroupProperties gp : groups)
            gp.checkForUninitialisedProperties();
    }
    
    /**
     * Removes TaskProperties if there is no TaskFactory anymore
     */
    private void checkForObsoleteProperties(){
        for(TerminalGroupProperties gp : groups)
            gp.checkForObsoleteProperties();
    }
    
}
