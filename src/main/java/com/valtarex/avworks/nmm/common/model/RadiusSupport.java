package com.valtarex.avworks.nmm.common.model;

/**
 * Interface for Radius features.
 */
public interface RadiusSupport extends AuthSupport
{
   /** Field names of the RADIUS values in the appliance. */
   public static final String ENABLED = "radiusEnabled";
   public static final String PRIORITY = "radiusPriority";
   public static final String PRIMARY_SERVER = "radiusPrimaryServer";
   public static final String SECONDARY_SERVER = "radiusSecondaryServer";
   public static final String PRIMARY_SECRET = "radiusPrimarySecret";
   public static final String SECONDARY_SECRET = "radiusSecondarySecret";
   public static final String PRIMARY_ACCESS_RIGHTS = "radiusPrimaryAccessRights";
   public static final String SECONDARY_ACCESS_RIGHTS = "radiusSecondaryAccessRights";
   public static final String PRIMARY_PORT = "radiusPrimaryPort";
   public static final String SECONDARY_PORT = "radiusSecondaryPort";
   public static final String PRIMARY_TIMEOUT = "radiusPrimaryTimeout";
   public static final String SECONDARY_TIMEOUT = "radiusSecondaryTimeout";
   public static final String PRIMARY_RETRIES = "radiusPrimaryRetries";
   public static final String SECONDARY_RETRIES = "radiusSecondaryRetries";
}
