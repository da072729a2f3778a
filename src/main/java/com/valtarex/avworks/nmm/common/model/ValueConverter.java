package com.valtarex.avworks.nmm.common.model;

/**
 * Converts a field value between the form the panel shows and the form the
 * appliance holds.
 */
public interface ValueConverter
{
   /**
    * Modify object value for transmission.
    *
    * @param  field name
    * @param  current value
    * @return  new value
    */
   public Object convertForSend(String field, Object obj) throws Exception;

   /**
    * Modify object value for panel format.
    *
    * @param  field name
    * @param  current value
    * @return  new value
    */
   public Object convertForReceive(String field, Object obj) throws Exception;
}
