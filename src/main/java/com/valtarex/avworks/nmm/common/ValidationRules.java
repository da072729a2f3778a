package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.util.ResourceManager;

import java.text.MessageFormat;

import javax.swing.text.JTextComponent;

public class ValidationRules {
   static ResourceManager messages = ResourceManager.getManager(decode(""));
   public static int NUL_CHAR = '\u0000';
   public static int BELL_CHAR = 7;
   public static int BACKSPACE_CHAR = 8;
   public static int TAB_CHAR = 9;
   public static int LINE_FEED_CHAR = 10;
   public static int VERTICAL_TAB_CHAR = 11;
   public static int FORM_FEED_CHAR = 12;
   public static int CARRIAGE_RETURN_CHAR = 13;
   public static int SPACE_CHAR = 32;
   public static int TILDE_CHAR = 126;

   public static void stringLength(JTextComponent component, String fieldName, int minLength, int maxLength) throws BadFieldValueException {
      int length = component.getText().trim().length();
      boolean debugMode = AmpController.debugMode;
      int value = length;
      int bound = minLength;
      outOfRange: {
         if(!debugMode) {
            if(value < bound) {
               break outOfRange;
            }

            value = length;
            bound = maxLength;
         }

         if(value <= bound) {
            return;
         }
      }

      String detail = (new StringBuffer()).append(decode("")).append(fieldName).append(decode("")).append(minLength).append(decode("")).append(maxLength).append(decode("")).toString();
      Object[] arguments = new Object[]{fieldName, String.valueOf(minLength), String.valueOf(maxLength)};
      String message = MessageFormat.format(messages.getString(decode("")), arguments);
      BadFieldValueException exception = new BadFieldValueException(component, detail, message);
      throw exception;
   }

   public static void isStringDisplayable(JTextComponent component, String fieldName) throws BadFieldValueException {
      boolean debugMode = AmpController.debugMode;
      byte[] bytes = component.getText().getBytes();
      int index = 0;

      while(index < bytes.length) {
         byte current = bytes[index];
         int limit = SPACE_CHAR;
         invalid: {
            if(!debugMode) {
               // control characters are only accepted if they are one of the allowed ones
               if(current < limit) {
                  current = bytes[index];
                  if(current != NUL_CHAR && current != BELL_CHAR && current != BACKSPACE_CHAR && current != TAB_CHAR
                        && current != LINE_FEED_CHAR && current != VERTICAL_TAB_CHAR && current != FORM_FEED_CHAR
                        && current != CARRIAGE_RETURN_CHAR) {
                     break invalid;
                  }
               }

               current = bytes[index];
               limit = TILDE_CHAR;
            }

            if(current <= limit) {
               ++index;
               if(debugMode) {
                  return;
               }
               continue;
            }
         }

         String detail = (new StringBuffer()).append(decode("")).append(fieldName).append(decode("")).append(index).append(decode("")).append(bytes[index]).toString();
         Object[] arguments = new Object[]{fieldName};
         String message = MessageFormat.format(messages.getString(decode("")), arguments);
         BadFieldValueException exception = new BadFieldValueException(component, index, detail, message);
         throw exception;
      }
   }

   public static void intRange(JTextComponent component, String fieldName, int min, int max) throws BadFieldValueException {
      String text = component.getText().trim();
      boolean debugMode = AmpController.debugMode;

      try {
         int parsed = Integer.parseInt(text);
         int value = parsed;
         int bound = min;
         outOfRange: {
            if(!debugMode) {
               if(value < bound) {
                  break outOfRange;
               }

               value = parsed;
               bound = max;
            }

            if(value <= bound) {
               return;
            }
         }

         String detail = (new StringBuffer()).append(decode("")).append(parsed).append(decode("")).append(min).append(decode("")).append(max).append("").toString();
         Object[] arguments = new Object[]{fieldName, String.valueOf(min), String.valueOf(max)};
         String message = MessageFormat.format(messages.getString(decode("")), arguments);
         BadFieldValueException exception = new BadFieldValueException(component, detail, message);
         throw exception;
      } catch (NumberFormatException numberFormatException) {
         String detail = (new StringBuffer()).append(decode("")).append(text).append(decode("")).toString();
         Object[] arguments = new Object[]{fieldName, String.valueOf(min), String.valueOf(max)};
         String message = MessageFormat.format(messages.getString(decode("")), arguments);
         BadFieldValueException exception = new BadFieldValueException(component, detail, message);
         throw exception;
      }
   }

   // XOR-decodes an obfuscated string literal
   private static String decode(String text) {
      char[] chars = text.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         chars[i] = (char)(chars[i] ^ ".uf\u0001\u001e".charAt(i % 5));
      }

      String result = new String(chars);
      return result;
   }
}
