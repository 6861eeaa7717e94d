/*
 * Mutable static holder for a Settings reference and four limits, each starting at 10.
 */
package settings2;

import config.Settings;

public final class DefaultLimits {

   public static Settings settings;
   public static int maxPages = 10;
   public static int maxItems = 10;
   public static int maxTries = 10;
   public static int maxDepth = 10;
}
