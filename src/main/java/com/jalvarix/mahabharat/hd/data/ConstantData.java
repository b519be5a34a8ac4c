/*
 * Holds app-wide constants in static fields, reached through one INSTANCE because the constructor
 * is private. Only the interval can change, and since its getter and setter work on a static
 * field, every caller shares one value.
 */
package com.jalvarix.mahabharat.hd.data;

public final class ConstantData {

   public static final ConstantData INSTANCE = new ConstantData();

   public static final String PLAYER = "exo-player";

   public static final String FULLSCREEN_AD_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
   public static final String SUPPORT_EMAIL = "support@mail.example";

   /**
    * Starts at 180000, and a set through INSTANCE changes it for every reader.
    */
   private static int FULLSCREEN_AD_INTERVAL = 180000;

   private ConstantData() {
   }

   public final int getFULLSCREEN_AD_INTERVAL() {
      return FULLSCREEN_AD_INTERVAL;
   }

   public final void setFULLSCREEN_AD_INTERVAL(final int FULLSCREEN_AD_INTERVAL) {
      ConstantData.FULLSCREEN_AD_INTERVAL = FULLSCREEN_AD_INTERVAL;
   }
}
