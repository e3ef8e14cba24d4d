package de.braveto.bpng.client.configmanager.api.model;

/**
 * Interface provides the AICommon and
 * default values.
 * 
 */
public interface AICommon extends NodeItem{
	/**
	 * @return Gets first index
	 */
	 public int getFirstIndex();
	 
	 /**
	  * @return Gets last index
	  */
	 public int getLastIndex();
	
	 /**
	  * @return Gets sampling interval
	  */
	 public int getSamplingInterval();
	   
	 /**
	  * @param packageId Sets this object's Package ID
	  */
	 public void setPackageId(int packageId);
	 
	  /**
	   * @param samplingInterval
	   *            Sets sampling interval
	   */
	 public void setSamplingInterval(int samplingInterval);
	  
	 /**
      * @return Gets this object's Package ID
      */
     @Override
     public int getPackageId();
}
