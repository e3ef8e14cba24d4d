/*
 * Presents one fault table entry as a NetBeans node that explorer views and property sheets can
 * show. The constructor stores the entry, takes the display name and tooltip from it, and builds
 * three read-only properties once. createSheet later puts those properties into one properties
 * set. Each property reads the entry again on every getValue call, so the sheet shows the entry's
 * current values rather than a copy taken when the node was built.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.util.TmTimeFormat;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;

public class FaultTblEntryNode extends AbstractNode {

    /**
     * Entry behind every property and the display name; it is set once in the constructor and
     * never replaced.
     */
    private final FaultInstanceDB.FaultTblEntry faultTblEntry;
    private Sheet sheet = null;
    private PropertySupport activeProp;
    private PropertySupport dateTimeStringProp;
    private PropertySupport faultCodeNameProp;

    FaultTblEntryNode(FaultInstanceDB.FaultTblEntry bean, Children children)
            throws IntrospectionException {
        super(children);
        faultTblEntry = bean;
        setDisplayName(bean.getFaultCodeName());
        setShortDescription(bean.toString());
        // Builds the property objects here so the fields are filled before the platform asks for
        // the sheet; createSheet only reuses them and creates no properties of its own.
        createProps();
    }

    public FaultInstanceDB.FaultTblEntry getFaultTblEntry() {

        return faultTblEntry;
    }

    private void createProps() {

        // Shows whether the fault is active, read live from the entry each time the sheet asks.
        activeProp = new PropertySupport.ReadOnly<Boolean>("active",
                                                           Boolean.class, "active","b") {
            @Override
            public Boolean getValue() throws IllegalAccessException,
                    InvocationTargetException {
                return faultTblEntry.isFaultActive();
            }
        };

        dateTimeStringProp =
                new PropertySupport.ReadOnly<String>("dateTimeString",
                                                     String.class,
                                                     "dateTimeString",
                                                     "timeStampUTC") { // NOI18N
                    @Override
                    public String getValue() throws IllegalAccessException,
                            InvocationTargetException {

                        // The stored UTC timestamp is formatted by TmTimeFormat into a local date
                        // string on every read, so the display follows the entry's current
                        // timestamp.
                        long timeStampUTC = faultTblEntry.getTimeStampUTC();
                        String timeS =
                            TmTimeFormat.uint64ToLocalDateString(timeStampUTC);
                        return timeS;
                    }

                    @Override
                    public boolean canWrite() {
                        return false;
                    }
                };
        // The suppressCustomEditor hint stops the property sheet from offering the custom editor
        // button for this value.
        dateTimeStringProp.setValue("suppressCustomEditor",
                                    Boolean.TRUE); // NOI18N

        faultCodeNameProp =
                new PropertySupport.ReadOnly<String>("faultCodeName",
                                                     String.class,
                                                     "faultCodeName",
                                                     "b") { // NOI18N
                    @Override
                    public String getValue() throws IllegalAccessException,
                            InvocationTargetException {
                        return faultTblEntry.getFaultCodeName();
                    }
                };
        faultCodeNameProp.setValue("suppressCustomEditor",
                                   Boolean.TRUE); // NOI18N
    }

    @Override
    protected Sheet createSheet() {

        // Builds a new default sheet on each call and keeps only the latest one in the field; the
        // same three property objects are placed in every sheet built.
        sheet = Sheet.createDefault();
        Sheet.Set set = Sheet.createPropertiesSet();
        set.setName("Fault info");
        set.setDisplayName("Fault info display");

        set.put(activeProp);
        set.put(dateTimeStringProp);
        set.put(faultCodeNameProp);

        sheet.put(set);
        return sheet;
    }

}
