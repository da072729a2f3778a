package com.valtarex.avworks.nmm.common.model;

import java.io.IOException;

/**
 * Interface for LDAP features.
 */
public interface LdapSupport extends AuthSupport
{
   /** Field names of the LDAP values in the appliance. */
   public static final String ENABLED = "ldapEnabled";
   public static final String PRIORITY = "ldapPriority";
   public static final String PRIMARY_SERVER = "ldapPrimaryServer";
   public static final String SECONDARY_SERVER = "ldapSecondaryServer";
   public static final String PRIMARY_PORT = "ldapPrimaryPort";
   public static final String SECONDARY_PORT = "ldapSecondaryPort";
   /** server types: 1 LDAP, 2 LDAPS */
   public static final String PRIMARY_TYPE = "ldapPrimaryType";
   public static final String SECONDARY_TYPE = "ldapSecondaryType";
   public static final String AUTH_ONLY = "ldapAuthOnly";
   public static final String SCHEMA_EXTENSION = "ldapSchemaExtension";
   public static final String SEARCH_DN = "ldapSearchDn";
   public static final String SEARCH_PASSWORD = "ldapSearchPassword";
   public static final String SEARCH_BASE = "ldapSearchBase";
   public static final String UID_MASK = "ldapUidMask";
   /** query modes: 1 basic, 2 attribute, 3 group */
   public static final String SWITCH_MODE = "ldapSwitchMode";
   public static final String SERVER_MODE = "ldapServerMode";
   public static final String GROUP_CONTAINER = "ldapGroupContainer";
   public static final String GROUP_MASK = "ldapGroupMask";
   public static final String TARGET_MASK = "ldapTargetMask";
   public static final String ACCESS_CONTROL = "ldapAccessControl";

   /**
    * Is LDAP used for authentication only.
    * 
    * @return  is for authentication only
    */
   public boolean isLdapForAuthOnly(boolean refresh) throws IOException, Exception;

   /**
    * Returns the appliance default LDAP port used for insecure connections.
    * 
    * @return  port number
    */
   public int getDefaultLdapPort();   

   /**
    * Returns the appliance default LDAP port used for secure connections.
    * 
    * @return  port number
    */
   public int getDefaultLdapsPort();   

   /**
    * Returns the appliance max LDAP field length.
    * 
    * @return  length
    */
   public int getMaxFieldLength();   
   
   /**
    * Is the LDAP for authentication only feature enabled to show user-customized UI labels?
    * 
    * @return  enabled
    */
   public boolean isLdapForAuthOnlyBrandingEnabled();

   /**
    * Is the LDAP schema extension feature enabled to show user-customized UI labels?
    * 
    * @return  enabled
    */
   public boolean isSchemaExtensionBrandingEnabled();
}
