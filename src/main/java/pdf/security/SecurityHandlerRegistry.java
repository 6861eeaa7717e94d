/*
 * Holds the process-wide map from handler names to handler classes, filled once when the static
 * instance is built. Two names are registered, and each put is guarded so that a repeated name
 * throws IllegalStateException. The loader reads handlers directly and casts each class it creates
 * to SecurityHandler.
 */
package pdf.security;

import java.util.HashMap;

public final class SecurityHandlerRegistry {
   public static final SecurityHandlerRegistry instance = new SecurityHandlerRegistry();
   public final HashMap handlers = new HashMap();

   public SecurityHandlerRegistry() {
      super();
      // Maps policy classes to their handler classes
      HashMap policyHandlers = new HashMap();
      if (this.handlers.containsKey("Standard")) {
         throw new IllegalStateException("The security handler name is already registered");
      }
      // Keys are the strings the loader gets from the trailer. Each value needs a no-argument
      // constructor for reflective creation.
      this.handlers.put("Standard", StandardSecurityHandler.class);
      policyHandlers.put(NoOpCryptFilter.class, StandardSecurityHandler.class);
      if (this.handlers.containsKey("Adobe.PubSec")) {
         throw new IllegalStateException("The security handler name is already registered");
      }
      this.handlers.put("Adobe.PubSec", PubSecSecurityHandler.class);
      policyHandlers.put(AesV3Filter.class, PubSecSecurityHandler.class);
   }
}
