/*
 * Concrete handler registered under the name "Standard", with no behaviour of its own.
 */
package pdf.security;

public final class StandardSecurityHandler extends SecurityHandler {
   public StandardSecurityHandler() {
      super();
   }
}
