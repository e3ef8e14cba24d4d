/*
 * Holds the settings of one camera channel (IP addresses, password, container, TSL offset and
 * Ethernet interface) and exposes them through the CameraChannel interface. The setters for name,
 * port, active, TSL offset and Ethernet interface notify registered PropertyChangeListeners, while
 * the other setters change their fields without an event. The password is kept in plain form in
 * memory and is passed through the native client library only when read or written through the
 * encrypted accessors. Display text comes from a bundle pattern filled with the channel ID plus
 * the TSL offset. Target validation against other channels depends on the mode of the video server
 * supplied at construction.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.configmanager.api.model.CameraChannel;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Logger;

public class CameraProperties extends ConfigPropertiesBase implements CameraChannel {

  private static final Logger log = Logger.getLogger("config.logcamera.CameraProperties");

  /**
   * The bundle base name is the package path with slashes plus "/Bundle", e.g.
   * de/braveto/bpng/client/log/camera/Bundle, so the Bundle properties must sit in this package.
   */
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(CameraProperties.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
  private int channelID;
  private String name;
  private String targetIP;
  private String loggerIP;
  private String subnetMask;
  private boolean active;
  private String adminPass;
  private long containerID;
  private String videoChannel;
  /**
   * Starts as ETH1 until setEthernetInterface replaces it.
   */
  private EthernetInterface ethernetInterface = EthernetInterface.ETH1;
  /**
   * Queried on each shouldValidateTargetWith call, so the provider's current video server mode is
   * used rather than one fixed at construction.
   */
  private final VideoServerProvider videoServerProv;
  /**
   * Shared by the firing setters; PropertyChangeSupport sends no event when the old and new values
   * are equal and non-null.
   */
  private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
  private String adminPassConfirm;
  private int targetPort;

  CameraProperties(DefaultConfig defConfig, VideoServerProvider videoServerProv) {
    this.videoServerProv = videoServerProv;
    // The default offset of 1 puts getNodeIndex and the display number one above channelID, e.g.
    // channel 0 shows as 1.
    tslOffset = 1;
  }

  /**
   * Equality covers channel ID, name, target IP, active flag, password, container ID and TSL
   * offset; logger IP, subnet, port, video channel and interface are ignored. The argument's name,
   * target IP and password must be non-null, because equals is called on them.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    boolean isEqual = false;
    if (getClass() == obj.getClass()) {
      final CameraProperties cameraProp = (CameraProperties) obj;
      if ((cameraProp.channelID == channelID) && (cameraProp.name.equals(name)) && (cameraProp.targetIP.equals(targetIP))
              && (cameraProp.active == active) && (cameraProp.adminPass.equals(adminPass)) && (cameraProp.containerID == containerID)
              && (cameraProp.tslOffset == tslOffset)) {
        isEqual = true;
      }
    }
    return isEqual;
  }

  /**
   * Hashes a subset of the fields compared in equals, so two equal objects get the same hash.
   */
  @Override
  public int hashCode() {
    int hash = 7;
    hash = 13 * hash + channelID;
    hash = 13 * hash + (name != null ? name.hashCode() : 0);
    hash = 13 * hash + (targetIP != null ? targetIP.hashCode() : 0);
    hash = 13 * hash + (active ? 1 : 0);
    hash = 13 * hash + (adminPass != null ? adminPass.hashCode() : 0);
    hash = 13 * hash + tslOffset;
    return hash;
  }

  public boolean isSubnetKnown() {
    return true;
  }

  public int getPort() {
    return 554;
  }

  public boolean isLoggerPort() {
    return false;
  }

  public String getChannelTypeName() {
    return ("Camera");
  }

  @Override
  public String toString() {
    return createName();
  }

  @Override
  public int getChannelID() {
    return channelID;
  }

  public void setChannelID(int channelId) {
    channelID = channelId;
  }

  @Override
  public String getName() {
    return name;
  }

  public void setName(String name) {
    String oldValue = this.name;
    this.name = name;
    pcs.firePropertyChange("name", oldValue, this.name);
  }

  @Override
  public String getTargetIP() {
    return targetIP;
  }

  public void setPort(int port) {
    int oldValue = targetPort;
    targetPort = port;
    pcs.firePropertyChange("port", oldValue, targetPort);
  }

  @Override
  public void setTargetIP(String ip) {
    targetIP = ip;
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public void setActive(boolean active) {
    boolean oldvalue = this.active;
    this.active = active;
    pcs.firePropertyChange("active", oldvalue, this.active);
  }

  public String getAdminPass() {
    return adminPass;
  }

  public void setAdminPass(String adminPass) {
    this.adminPass = adminPass;
  }

  public String getAdminPassConfirm() {
    return adminPassConfirm;
  }

  public void setAdminPassConfirm(String adminPassConfirm) {
    this.adminPassConfirm = adminPassConfirm;
  }

  /**
   * A non-empty password goes through the native library's encryptData. An empty password is
   * returned unchanged, so isDefaultPassword stays true after a save and load round trip.
   * adminPass must not be null here.
   */
  public String getEncryptedAdminPass() {
    String encryptPass;
    if (!adminPass.isEmpty()) {
      encryptPass = BpngClientLibInterface.BpngClientLibrary.INSTANCE.encryptData(adminPass, (long) 0);
      return encryptPass;
    }
    return adminPass;
  }

  /**
   * The inverse of getEncryptedAdminPass: non-empty input is decrypted and empty input is kept as
   * is. The confirmation is set to the same value, so a freshly loaded password matches its
   * confirmation field.
   */
  public void setEncryptedAdminPass(String encryptedAdminPass) {
    if (!encryptedAdminPass.isEmpty()) {
      adminPass = BpngClientLibInterface.BpngClientLibrary.INSTANCE.decryptData(encryptedAdminPass, (long) 0);
    } else {
      adminPass = encryptedAdminPass;
    }
    adminPassConfirm = adminPass;
  }

  public long getContainerID() {
    return containerID;
  }

  public void setContainerID(long containerID) {
    this.containerID = containerID;
  }

  /**
   * An empty password counts as the default; a null password throws here.
   */
  public boolean isDefaultPassword() {
    return adminPass.isEmpty();
  }

  /** Splits the IP of the camera channel to four strings.
   *
   * @return The four blocks of the IP as an arraylist of strings.
   */
  public ArrayList<String> getIpAsArrayList() {
    final ArrayList<String> ipList = new ArrayList<String>();
    final StringTokenizer st = new StringTokenizer(targetIP, ".");
    while (st.hasMoreTokens()) {
      ipList.add(st.nextToken());
    }
    return ipList;
  }

  /** Returns the ip address of the iLogger.
   *
   * @return The ip address of the iLogger.
   */
  public String getLoggerIP() {
    return loggerIP;
  }

  /** Returns the subnet mask of the iLogger.
   *
   * @return The subnet mask of the iLogger.
   */
  public String getSubnetMask() {
    return subnetMask;
  }

  /** Sets the ip address of the iLogger.
   *
   * @param hostIp The ip address of the iLogger.
   */
  public void setLoggerIP(String hostIp) {
    loggerIP = hostIp;
  }

  /** Sets the subnet mask of the iLogger.
   *
   * @param hostSubnet The subnet mask of the iLogger.
   */
  public void setSubnetMask(String hostSubnet) {
    subnetMask = hostSubnet;
  }
  /**
   * Added to channelID for the node index and the display number.
   */
  private int tslOffset;

  @Override
  public int getTslOffset() {
    return tslOffset;
  }

  public void setTslOffset(int offset) {
    int oldValue = tslOffset;
    tslOffset = offset;
    pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
  }

  /** Returns the index and the tsl offset.
   *
   * @return The index and the tsl offest.
   */
  public int getNodeIndex() {
    return channelID + tslOffset;
  }

  /** Sets the video channel of the camera.
   *
   * @param videoChannel The video channel of the camera.
   */
  void setVideoChannel(String videoChannel) {
    this.videoChannel = videoChannel;
  }

  /** Returns the video channel of the camera.
   *
   * @return The video channel of the camera.
   */
  public String getVideoChannel() {
    return videoChannel;
  }

  public void setEthernetInterface(EthernetInterface device) {
    EthernetInterface oldvalue = this.ethernetInterface;
    this.ethernetInterface = device;
    pcs.firePropertyChange("ethernetInterface", oldvalue, this.ethernetInterface);
  }

  @Override
  public EthernetInterface getEthernetInterface() {
    return this.ethernetInterface;
  }

  public String getFullDisplayName() {
    // The pattern argument is channelID + tslOffset, e.g. channel 2 with offset 1 fills in 3.
    // MessageFormat formats the number for the locale, so 1000 may show with a grouping separator.
    return MessageFormat.format(BUNDLE.getString("Camera.displayName"), getChannelID() + tslOffset);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    pcs.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    pcs.removePropertyChangeListener(listener);
  }

  /**
   * Returns false only when the other channel is also a camera and the video server mode has a
   * single IP; a channel that is not a camera is always validated.
   */
  public boolean shouldValidateTargetWith(EthernetChannel toCompare) {
    return !(toCompare instanceof CameraProperties) || !videoServerProv.getVideoServer().getMode().hasSingleIP();
  }

  /**
   * The logger IP is validated exactly while the channel is active.
   */
  public boolean isLoggerIPValidationActive() {
    return active;
  }
  
  public String getProtocol() {
    return "Real Time Streaming Protocol";
  }

  public boolean isBusSpecChannel() {
    // Any container ID other than 0xFFFFFFFFL counts as bus-specific, including 0.
    return containerID != 0xFFFFFFFFL;
  }
  
  /**
   * For a Channel, appends the channel name in parentheses unless it equals the display text, e.g.
   * display text "X" with name "Gate" gives "X (Gate)", while name "X" gives just "X". Returns
   * null when this object is not a Channel.
   */
  private String createName() {
    if (this instanceof Channel) {
      final Channel channel = (Channel) this;
      final StringBuilder result = new StringBuilder();
      result.append(getFullDisplayName());
      if(!result.toString().equals(channel.getName())){
        result.append(" (").append(channel.getName()).append(")");
      }
      return result.toString();
    } else {
      return null;
    }
  }

  public boolean isVlanActive() {
    return false;//unsupported;
  }

  public int getVlanID() {
    return 1;
  }
}
