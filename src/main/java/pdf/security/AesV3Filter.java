/*
 * Final subclass that hands the constant 13 to its superclass constructor.
 */
package pdf.security;

import java.util.ArrayList;

public final class AesV3Filter extends Aa.b_2 {
   public AesV3Filter() {
      super(13);
      new ArrayList<>();
   }
}
