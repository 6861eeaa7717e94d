/*
 * Picks and creates the security handler named by an entry of the given trailer. The constructor
 * reads the name through getFilterName, looks it up in the shared registry's name-to-class map
 * and, when a class is found, builds it through its no-argument constructor. An unknown or absent
 * name leaves handler null. getHandler turns that null into an IOException, so callers learn that
 * a filter is unsupported only when they ask for its handler.
 */
package pdf.security;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public final class SecurityHandlerLoader {
   public final ra.c_2 trailer;
   public final SecurityHandler handler;

   public SecurityHandlerLoader(ra.c_2 trailer) {
      this.trailer = trailer;
      SecurityHandlerRegistry registry = SecurityHandlerRegistry.instance;
      String filterName = this.getFilterName();
      Class handlerClass = (Class) registry.handlers.get(filterName);
      SecurityHandler handler = null;
      if (handlerClass != null) {
         try {
            // Every reflection failure is rethrown as an unchecked RuntimeException, so a
            // registered class that cannot be built makes the constructor fail instead of leaving
            // handler null.
            handler = (SecurityHandler) handlerClass.getDeclaredConstructor().newInstance();
         } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
         } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
         } catch (InstantiationException e) {
            throw new RuntimeException(e);
         } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
         }
      }

      this.handler = handler;
   }

   public final String getFilterName() {
      ra.g_2 filterKey = ra.g_2.C;
      // The name can come from either of two value kinds. Any other result, including null, gives
      // a null name, which later makes getHandler throw.
      ra.b_2 filter = this.trailer.d(filterKey);
      String name;
      if (filter instanceof ra.g_2) {
         name = ((ra.g_2) filter).c;
      } else if (filter instanceof ra.p_2) {
         name = ((ra.p_2) filter).d();
      } else {
         name = null;
      }

      return name;
   }

   public final SecurityHandler getHandler() throws IOException {
      SecurityHandler handler = this.handler;
      if (handler == null) {
         // The message repeats the lookup, so an absent name shows up as "null".
         throw new IOException("No security handler for filter " + this.getFilterName());
      } else {
         return handler;
      }
   }
}
