/*
 * Wraps zone-rule objects for Java serialization. writeExternal emits a type byte and then a
 * compact binary layout chosen by it. readExternal reads that byte and rebuilds the object through
 * readSerialized, and readResolve hands back the rebuilt object in place of this wrapper. Epoch
 * seconds and offsets go through paired helpers that store common values in few bytes, or a marker
 * followed by the full value, so each reader must mirror its writer exactly.
 */
package time.zone.io;

import chrono.LocalDateTime;

import datetime.ZoneOffset;

import java.io.DataInput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.io.StreamCorruptedException;

/**
 * Serialized form of {@link StandardZoneRules}, {@link TransitionInfo} and
 * {@link TransitionRule}; the type byte selects which one is written.
 */
public final class ZoneRulesSerialForm implements Externalizable {
    public byte type;
    public Serializable payload;

    /**
     * Externalizable deserialization needs this public no-argument constructor; readExternal then
     * fills the fields.
     */
    public ZoneRulesSerialForm() {}

    public ZoneRulesSerialForm(byte type, Serializable payload) {
        this.type = type;
        this.payload = payload;
    }


    // -----------------------------------------------------------------------

    public static Serializable readSerialized(byte type, DataInput in) throws IOException, ClassNotFoundException {
        switch (type) {
            case 1:
                // Type 1 layout: the standard transition count, the transitions, count+1 offsets,
                // the same again for savings, then a one-byte rule count and the rules. Offset
                // counts are never stored; they are derived from the transition counts.
                int standardCount = in.readInt();
                long[] standardTransitions = new long[standardCount];
                for (int i = 0; i < standardCount; i++) {
                    standardTransitions[i] = readEpochSecond(in);
                }
                int standardOffsetCount = standardCount + 1;
                ZoneOffset[] standardOffsets = new ZoneOffset[standardOffsetCount];
                for (int i = 0; i < standardOffsetCount; i++) {
                    standardOffsets[i] = readOffset(in);
                }
                int savingsCount = in.readInt();
                long[] savingsTransitions = new long[savingsCount];
                for (int i = 0; i < savingsCount; i++) {
                    savingsTransitions[i] = readEpochSecond(in);
                }
                int savingsOffsetCount = savingsCount + 1;
                ZoneOffset[] savingsOffsets = new ZoneOffset[savingsOffsetCount];
                for (int i = 0; i < savingsOffsetCount; i++) {
                    savingsOffsets[i] = readOffset(in);
                }
                byte ruleCount = in.readByte();
                TransitionRule[] lastRules = new TransitionRule[ruleCount];
                for (int i = 0; i < ruleCount; i++) {
                    lastRules[i] = TransitionRule.read(in);
                }
                return new StandardZoneRules(standardTransitions, standardOffsets, savingsTransitions, savingsOffsets, lastRules);
            case 2:
                long epochSecond = readEpochSecond(in);
                ZoneOffset offsetBefore = readOffset(in);
                ZoneOffset offsetAfter = readOffset(in);
                // A transition whose offsets are equal is rejected as invalid input.
                if (offsetBefore.equals(offsetAfter)) {
                    throw new IllegalArgumentException("Offsets must not be equal");
                }
                return new TransitionInfo(epochSecond, offsetBefore, offsetAfter);
            case 3:
                return TransitionRule.read(in);
            default:
                throw new StreamCorruptedException("Unknown serialized type");
        }
    }

    /**
     * Reads an epoch second stored either as three bytes counting 15-minute steps,
     * or as the marker byte 255 followed by a long.
     */
    public static long readEpochSecond(DataInput in) throws IOException {
        // The mask reads the first byte as 0 to 255. Three-byte example: bytes 0, 0, 4 give 4 ×
        // 900 − 4575744000 = −4575740400.
        int first = in.readByte() & 255;
        if (first == 255) {
            return in.readLong();
        }
        return (((long) ((first << 16) + ((in.readByte() & 255) << 8) + (in.readByte() & 255))) * 900) - 4575744000L;
    }

    /**
     * Reads an offset stored as a count of 15-minute steps, or as the marker 127
     * followed by the total seconds.
     */
    public static ZoneOffset readOffset(DataInput in) throws IOException {
        // Example: the byte −20 gives −18000 seconds, that is −05:00; the value 127 is reserved as
        // the marker.
        byte offsetByte = in.readByte();
        if (offsetByte != Byte.MAX_VALUE) {
            return ZoneOffset.ofTotalSeconds(offsetByte * 900);
        }
        return ZoneOffset.ofTotalSeconds(in.readInt());
    }


    // -----------------------------------------------------------------------
    private Object readResolve() {
        // Deserialization yields the wrapped object rather than this wrapper.
        return payload;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte aByte = in.readByte();
        type = aByte;
        payload = readSerialized(aByte, in);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        byte serialType = type;
        Serializable value = payload;
        // The type byte goes first so that readExternal can choose the matching layout.
        out.writeByte(serialType);
        switch (serialType) {
            case 1:
                StandardZoneRules standardZoneRules = (StandardZoneRules) value;
                long[] standardTransitions = standardZoneRules.standardTransitions;
                out.writeInt(standardTransitions.length);
                for (long transition : standardTransitions) {
                    writeEpochSecond(transition, out);
                }
                // Offset arrays are written without a count; the reader derives it as the
                // transition count plus one.
                for (ZoneOffset offset : standardZoneRules.standardOffsets) {
                    writeOffset(offset, out);
                }
                long[] savingsTransitions = standardZoneRules.savingsTransitions;
                out.writeInt(savingsTransitions.length);
                for (long transition : savingsTransitions) {
                    writeEpochSecond(transition, out);
                }
                for (ZoneOffset offset : standardZoneRules.savingsOffsets) {
                    writeOffset(offset, out);
                }
                TransitionRule[] lastRules = standardZoneRules.lastRules;
                // The rule count is written as one byte and read back with readByte, which is
                // signed.
                out.writeByte(lastRules.length);
                for (TransitionRule transitionRule : lastRules) {
                    transitionRule.writeExternal(out);
                }
                break;
            case 2:
                TransitionInfo transitionInfo = (TransitionInfo) value;
                LocalDateTime localDateTime = transitionInfo.transition;
                ZoneOffset offset = transitionInfo.offsetBefore;
                // The transition is stored as its epoch second in the offset before;
                // readSerialized passes it back to the TransitionInfo constructor together with
                // both offsets.
                writeEpochSecond(localDateTime.toEpochSecond(offset), out);
                writeOffset(offset, out);
                writeOffset(transitionInfo.offsetAfter, out);
                break;
            case 3:
                ((TransitionRule) value).writeExternal(out);
                break;
            default:
                throw new InvalidClassException("Unknown serialized type");
        }
    }

    public static void writeEpochSecond(long epochSecond, ObjectOutput out) throws IOException {
        // The compact form needs a multiple of 900 inside these bounds. Within them the step count
        // stays below 16711680, so the first byte is at most 254 and never the 255 marker.
        // Example: epoch 0 gives 5084160 steps, written as the bytes 77, 148, 0.
        if (epochSecond >= -4575744000L && epochSecond < 10413792000L && epochSecond % 900 == 0) {
            int steps = (int) ((epochSecond + 4575744000L) / 900);
            out.writeByte((steps >>> 16) & 255);
            out.writeByte((steps >>> 8) & 255);
            out.writeByte(steps & 255);
            return;
        }
        out.writeByte(255);
        out.writeLong(epochSecond);
    }

    public static void writeOffset(ZoneOffset offset, ObjectOutput out) throws IOException {
        int totalSeconds = offset.totalSeconds;
        // An offset not divisible by 900 keeps the 127 marker and follows it with its total
        // seconds. Example: +05:30 is 19800 seconds and is written as the single byte 22, while
        // +05:45:30 needs the marker and an int.
        int offsetByte = Byte.MAX_VALUE;
        if (totalSeconds % 900 == 0) {
            offsetByte = totalSeconds / 900;
        }
        out.writeByte(offsetByte);
        if (offsetByte == Byte.MAX_VALUE) {
            out.writeInt(totalSeconds);
        }
    }
}
