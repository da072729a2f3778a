package com.valtarex.avworks.nmm.common.model;

import java.io.IOException;

/**
 * Interface for LDAP features.
 */
public interface LdapSupport extends AuthSupport
{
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
