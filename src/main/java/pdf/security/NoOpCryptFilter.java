/*
 * Final subclass with a protected constructor that passes 0 to its superclass.
 */
package pdf.security;

public final class NoOpCryptFilter extends Aa.b_2 {
   protected NoOpCryptFilter() {
      super(0);
   }
}
