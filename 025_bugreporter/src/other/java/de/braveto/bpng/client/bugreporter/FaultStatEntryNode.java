/*
 * Wraps one fault statistic entry as a NetBeans node whose property sheet shows three read-only
 * values: whether the fault is active, when it last occurred as a local date string, and its fault
 * code name. The constructor stores the entry and builds the property objects. The platform later
 * calls createSheet, which groups them into one set. Each getter reads the entry on every call, so
 * displayed values follow the entry's current state.
 */
package de.braveto.bpng.client.bugreporter;

import de.braveto.bpng.client.app.util.TmTimeFormat;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;

public class FaultStatEntryNode extends AbstractNode
{
	/**
	 * Backs all three properties and is set only in the constructor.
	 */
	private FaultInstanceDB.FaultStatisticEntry faultStatisticEntry;
	private Sheet sheet = null;
	
	private PropertySupport activeProp;
	private PropertySupport dateTimeStringProp;
	private PropertySupport faultCodeNameProp;
	
	FaultStatEntryNode (FaultInstanceDB.FaultStatisticEntry bean, Children children)
			throws IntrospectionException 
	{
		super(children);
		this.faultStatisticEntry = bean;
		setDisplayName("Summary");
		this.setShortDescription(bean.toString());
		// createSheet puts these property fields into the sheet, so they are built here, before
		// any sheet is requested.
		createProps();
	}

	public FaultInstanceDB.FaultStatisticEntry getStatEntry()
	{
		return faultStatisticEntry;
	}
	
	private void createProps ()
	{
		activeProp = 
				new PropertySupport.ReadOnly<Boolean>
				("active", Boolean.class, "active", "b") 
				{
					@Override
					public Boolean getValue () 
							throws IllegalAccessException, InvocationTargetException 
					{
						return faultStatisticEntry.isFaultActive();
					}
					
					public boolean canWrite() 
					{
						return false;
					} 
				};

		dateTimeStringProp = 
				new PropertySupport.ReadOnly<String>
				("dateTimeString", String.class, "dateTimeString", 
						"timeLastOccurredUTC") 
				{
					@Override
					public String getValue () 
							throws IllegalAccessException, InvocationTargetException 
					{
						long timeLastOccurredUTC =
								faultStatisticEntry.getTimeLastOccurredUTC();
						
						// The stored UTC time is converted to a local date string on each read,
						// not cached.
						String timeS = TmTimeFormat.uint64ToLocalDateString(timeLastOccurredUTC);
						return timeS;
					}
					
					public boolean canWrite() 
					{
						return false;
					} 
				};
				
				// Tells the property sheet to hide the custom-editor button for this string value.
				dateTimeStringProp.setValue("suppressCustomEditor", Boolean.TRUE);

				faultCodeNameProp = 
						new PropertySupport.ReadOnly<String>
						("faultCodeName", String.class, "faultCodeName", "b") 
						{
							@Override
							public String getValue () 
									throws IllegalAccessException, InvocationTargetException 
							{
								return faultStatisticEntry.getFaultCodeName();
							}
						};
				faultCodeNameProp.setValue("suppressCustomEditor", Boolean.TRUE);
		
	}
	@Override
	protected Sheet createSheet ()
	{
		// Builds a new default sheet on each call and keeps it in the sheet field.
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
