/*
 * Holds cascading settings: a mode saying whether cascading is off or the unit acts as master or
 * slave. For each bus kind (CAN, serial, LIN, MOST, camera, Ethernet and FlexRay) it has a start
 * channel number with a getter and setter. It also reports the package ID.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface Cascading {

    String PROP_CASCADING = "cascading";
    /**
     * These strings only lower-case the first letter of the accessor name, as cANChannelStart for
     * getCANChannelStart, so listeners must match them exactly.
     */
    String PROP_CANCHANNELSTART = "cANChannelStart";
    String PROP_LINCHANNELSTART = "lINChannelStart";
    String PROP_SERIALCHANNELSTART = "serialChannelStart";
    String PROP_MOSTCHANNELSTART = "mOSTChannelStart";
    String PROP_CAMERACHANNELSTART = "cameraChannelStart";
    String PROP_ETHERNETCHANNELSTART = "ethernetChannelStart";
    String PROP_FLEXRAYCHANNELSTART = "flexRayChannelStart";

    enum CascadingMode {
        CASCADING_OFF,
        CASCADING_MASTER,
        CASCADING_SLAVE;
    }

    CascadingMode getCascading();

    void setCascading(CascadingMode casc);

    int getCANChannelStart();

    void setCANChannelStart(int c);

    int getSerialChannelStart();

    void setSerialChannelStart(int c);

    int getLINChannelStart();

    void setLINChannelStart(int c);

    int getMOSTChannelStart();

    void setMOSTChannelStart(int c);

    int getCameraChannelStart();

    void setCameraChannelStart(int c);

    int getEthernetChannelStart();

    void setEthernetChannelStart(int c);

    int getFlexRayChannelStart();

    void setFlexRayChannelStart(int c);

    int getPackageId();
}
