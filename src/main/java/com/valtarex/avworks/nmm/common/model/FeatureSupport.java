package com.valtarex.avworks.nmm.common.model;

import com.valtarex.avworks.nmm.common.BadFieldValueException;

/**
 * A feature of the appliance whose values are read from and written to the
 * appliance as fields.
 */
public interface FeatureSupport
{
   /**
    * Apply pending changes of the fields to the set request.
    *
    * @param    set request
    * @return   success
    */
   public boolean applyValues(ApplianceRequest sr) throws BadFieldValueException, Exception;

   /**
    * Gets resource name to use as a label for field.
    *
    * @param    field field ID
    * @return   resource name, null for an unknown field
    */
   public String getFieldResourceKey(Object field);
}
