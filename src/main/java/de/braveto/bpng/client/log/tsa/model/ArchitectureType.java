/*
 * Maps processor architectures between their XML strings and enum constants, and checks whether a
 * module built for one architecture fits a product's processor. convert scans values() for a
 * matching xmlValue. toString returns that same string, and the _jibx methods hand both directions
 * to the binding adapter.
 */
package de.braveto.bpng.client.log.tsa.model;

import de.braveto.bpng.client.app.products.ProductProcessorArchitecture;
import de.braveto.bpng.client.log.tsa.JiBX_bindingMungeAdapter;

import org.jibx.runtime.JiBXException;

public enum ArchitectureType {
  ARM_V7_L("armv7l"), I586("i586"), NOARCH("noarch");
  private final String value;

  ArchitectureType(String value) {
    this.value = value;
  }

  public String xmlValue() {
    return value;
  }

  public static ArchitectureType convert(String value) {
    for (ArchitectureType inst : values()) {
      // The match is exact and case-sensitive: "armv7l" gives ARM_V7_L, but "ARMv7l" or null
      // matches nothing, and the loop falls through to return null.
      if (inst.xmlValue().equals(value))
        return inst;
    }
    return null;
  }

  public boolean fitsToProductProcessorArchitecture(ProductProcessorArchitecture targetArchitecture) {
    // NOARCH fits any target; for example, I586 against ARMV7L falls through every check to false.
    if (this.equals(ArchitectureType.NOARCH)) {
      return true;
    }
    if (this.equals(ArchitectureType.ARM_V7_L) && (targetArchitecture.equals(ProductProcessorArchitecture.ARMV7L))) {
      return true;
    }
    if (this.equals(ArchitectureType.I586) && (targetArchitecture.equals(ProductProcessorArchitecture.I586))) {
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    return this.xmlValue();
  }

  public static String _jibx_serialize(ArchitectureType arg1) {
    return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_tsa_model_ArchitectureType_jibx_serialize(arg1);
  }

  public static ArchitectureType _jibx_deserialize(String arg1) throws JiBXException {
    return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_tsa_model_ArchitectureType_jibx_deserialize(arg1);
  }
}
