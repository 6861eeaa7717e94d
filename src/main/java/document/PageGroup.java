/*
 * Holds a page group's info, page list, metadata and title, each assigned once by the constructor.
 * A nested Builder has public mutable fields for the same four values.
 */
package document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageGroup {

   public final GroupInfo info;
   public final List<PageItem> pages;
   public final GroupMeta meta;
   public final String title;
   public static final int NONE = 0;

   static {
      Collections.unmodifiableList(new ArrayList<>());
   }

   public PageGroup(GroupInfo info, List<PageItem> pages, GroupMeta meta, String title) {
      this.info = info;
      this.pages = pages;
      this.meta = meta;
      this.title = title;
   }

   public static final class Builder {

      public GroupInfo info;
      public ArrayList pages;
      public GroupMeta meta;
      public String title;
   }
}
