/*
 * VersionedParcel backend over an Android Parcel. Writes wrap each field in a header of two ints,
 * size then id: m writes a size placeholder, and closeField later backpatches it. Reads with h
 * walk these headers from position toward endOffset to find a field id. Booleans, ints, byte
 * arrays, text, strings and Parcelables read and write straight on the parcel. The nested parcel
 * from a shares the same Parcel and method caches.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import collection.ArrayBackedMap;

import java.lang.reflect.Method;

import text.StringBuilders;

public final class ParcelVersionedParcel extends VersionedParcel {
   /**
    * Exclusive end of the region h may scan.
    */
   public final int endOffset;
   /**
    * Id of the field being written, -1 until the first m, so closeField does nothing before then.
    */
   public int fieldOutput = -1;
   /**
    * Id from the last header h read, -1 before any header.
    */
   public int currentField = -1;
   public final String indent;
   public final Parcel parcel;
   /**
    * Offset of the next header h reads, starting at startOffset.
    */
   public int position;
   /**
    * Maps a field id to its header offset for backpatching; a repeated id overwrites the earlier
    * offset.
    */
   public final SparseIntArray positions = new SparseIntArray();
   public final int startOffset;

   public ParcelVersionedParcel(Parcel parcel) {
      // Covers the parcel from its current position to its data size, with an empty indent and
      // fresh caches.
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayBackedMap<String, Method>(), new ArrayBackedMap<String, Method>(), new ArrayBackedMap<String, Class>());
   }

   public ParcelVersionedParcel(Parcel parcel, int startOffset, int endOffset, String indent, ArrayBackedMap<String, Method> readMethods, ArrayBackedMap<String, Method> writeMethods, ArrayBackedMap<String, Class> classes) {
      super(readMethods, writeMethods, classes);
      this.parcel = parcel;
      this.startOffset = startOffset;
      this.endOffset = endOffset;
      this.position = startOffset;
      this.indent = indent;
   }

   // Sub-parcel starts at the current data position and ends where the current field ends.
   @Override
   public ParcelVersionedParcel a() {
      Parcel parcel1 = this.parcel;
      int dataPosition = this.parcel.dataPosition();
      // If h has read no header, position still equals startOffset, so the child gets this
      // parcel's end. Otherwise it gets position, which h moved to the current field's end.
      int end = this.position;
      if (end == this.startOffset) {
         end = this.endOffset;
      }

      // The indent grows by two spaces per nesting level, and the three method and class caches
      // are shared.
      return new ParcelVersionedParcel(parcel1, dataPosition, end, StringBuilders.concat(new StringBuilder(), this.indent, "  "), this.a, this.b, this.c);
   }

   // Goes back to the open field's header and writes the field's size into it.
   public void closeField() {
      int i = this.fieldOutput;
      // Example: with the header at 100 and data now at 140, it writes 40 at 100 and restores 140.
      // The size counts the 8-byte header itself, which is what h adds to position.
      if (i >= 0) {
         int i1 = this.positions.get(i);
         int dataPosition = this.parcel.dataPosition();
         this.parcel.setDataPosition(i1);
         this.parcel.writeInt(dataPosition - i1);
         this.parcel.setDataPosition(dataPosition);
      }
   }

   @Override
   public boolean e() {
      boolean equals;
      // Any nonzero int reads as true, matching n writing 1 or 0.
      if (this.parcel.readInt() != 0) {
         equals = true;
      } else {
         equals = false;
      }

      return equals;
   }

   @Override
   public byte[] f() {
      int i = this.parcel.readInt();
      byte[] bytes;
      // A negative length, written as -1 by o for null, reads back as null.
      if (i < 0) {
         bytes = null;
         return bytes;
      }

      bytes = new byte[i];
      this.parcel.readByteArray(bytes);
      return bytes;
   }

   @Override
   public CharSequence g() {
      return (CharSequence)TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
   }

   // Skips field by field (size, id) until the wanted id is found or passed.
   @Override
   public boolean h(int i) {
      while(this.position < this.endOffset) {
         int field = this.currentField;
         if (field == i) {
            return true;
         }

         // Ids compare as decimal strings, so when looking for 9 after reaching 10, "10" sorts
         // before "9" and scanning goes on.
         if (String.valueOf(field).compareTo(String.valueOf(i)) > 0) {
            break;
         }

         // A header at 200 with size 12 moves position to 212. The parcel is left just past the
         // header, so the field's value reads next.
         this.parcel.setDataPosition(this.position);
         int size = this.parcel.readInt();
         this.currentField = this.parcel.readInt();
         this.position = size + this.position;
      }

      boolean found;
      // When the loop ends at endOffset, the result depends on the last header read.
      if (this.currentField == i) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public int i() {
      return this.parcel.readInt();
   }

   @Override
   public <T extends Parcelable> T j() {
      // Parcelables are loaded with this class's class loader.
      return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
   }

   @Override
   public String k() {
      return this.parcel.readString();
   }

   // Writes a placeholder size followed by the field id.
   @Override
   public void m(int i) {
      // Opening a field closes the one before it. The last field opened keeps its placeholder 0
      // until closeField runs again.
      this.closeField();
      this.fieldOutput = i;
      // The header offset is recorded before the placeholder size and the id are written there.
      this.positions.put(i, this.parcel.dataPosition());
      this.q(0);
      this.q(i);
   }

   @Override
   public void n(boolean flag) {
      this.parcel.writeInt(flag ? 1 : 0);
   }

   @Override
   public void o(byte[] aByte) {
      // null is stored as length -1, which f reads back as null.
      if (aByte != null) {
         this.parcel.writeInt(aByte.length);
         this.parcel.writeByteArray(aByte);
      } else {
         this.parcel.writeInt(-1);
      }
   }

   @Override
   public void p(CharSequence charSequence) {
      TextUtils.writeToParcel(charSequence, this.parcel, 0);
   }

   @Override
   public void q(int i) {
      this.parcel.writeInt(i);
   }

   @Override
   public void r(Parcelable parcelable) {
      this.parcel.writeParcelable(parcelable, 0);
   }

   @Override
   public void s(String string) {
      this.parcel.writeString(string);
   }
}
