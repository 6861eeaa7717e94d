/*
 * Abstract base type whose concrete subclasses the loader creates by reflection.
 */
package pdf.security;

import java.util.HashSet;

public abstract class SecurityHandler {
   public SecurityHandler() {
      super();
      new HashSet<>();
   }
}
