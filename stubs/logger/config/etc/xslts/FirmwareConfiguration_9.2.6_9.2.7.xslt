<?xml version="1.0" encoding="UTF-8"?>
<!--
  Stand-in logger's default configuration package: XSLT upgrade of FirmwareConfiguration.xml from config
  version 9.2.6 to 9.2.7 (named <file base>_<from>_<to>.xslt, applied by XMLVersionTransformer).
  The two versions differ in nothing: it copies the file and sets XSDVersion to 9.2.7.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="XSDVersion">
    <XSDVersion>9.2.7</XSDVersion>
  </xsl:template>
</xsl:stylesheet>
