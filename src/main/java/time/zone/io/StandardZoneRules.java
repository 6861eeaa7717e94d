/*
 * Answers offset questions for one time zone from two sorted histories, standard offsets and
 * actual offsets, each holding one more offset than it has transitions, plus yearly rules for
 * instants after the last recorded actual transition. The constructor precomputes the local
 * date-times that bound each actual transition. findOffsetInfo binary-searches those bounds to map
 * a local date-time to one offset, or to a transition when it falls in a gap or overlap, and
 * getTransition, getValidOffsets and isValidOffset all build on that result. getOffset works on
 * instants instead, searching the epoch-second history directly. findTransitionArray turns the
 * yearly rules into one year's transitions and shares them through a concurrent per-year cache.
 */
package time.zone.io;

import chrono.IsoChronology;
import chrono.LocalDateTime;

import datetime.DayOfWeek;
import datetime.Instant;
import datetime.LocalDate;
import datetime.Month;
import datetime.OffsetDateTime;
import datetime.ZoneOffset;

import support.Helpers;

import temporal.ChronoField;
import temporal.DayOfWeekAdjuster;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class StandardZoneRules extends ZoneRules implements Serializable {
    /** Epoch seconds at which the standard offset changes, sorted. */
    public final long[] standardTransitions;
    /** Standard offsets, one more than the standard transitions. */
    public final ZoneOffset[] standardOffsets;
    /** Epoch seconds at which the actual offset changes, sorted. */
    public final long[] savingsTransitions;
    /** Actual offsets, one more than the savings transitions. */
    public final ZoneOffset[] savingsOffsets;
    /** Rules for the years after the last savings transition. */
    public final TransitionRule[] lastRules;
    /** Transitions per year computed from the last rules. */
    public final ConcurrentHashMap<Integer, TransitionInfo[]> transitionCache = new ConcurrentHashMap<>();

    /** Local date-times of the savings transitions, two per transition. */
    public final OffsetDateTime[] savingsLocalTransitions;

    /**
     * The arrays are stored as given, not copied. Each savings transition adds two local entries,
     * the earlier one first. Example: a jump from +01:00 to +02:00 at local 02:00 (in +01:00) adds
     * 02:00 then 03:00, bounding the gap. A fall back from +02:00 to +01:00 at local 03:00 (in
     * +02:00) adds 02:00 then 03:00, bounding the overlap.
     */
    public StandardZoneRules(long[] standardTransitions, ZoneOffset[] standardOffsets, long[] savingsTransitions, ZoneOffset[] savingsOffsets, TransitionRule[] lastRules) {
        this.standardTransitions = standardTransitions;
        this.standardOffsets = standardOffsets;
        this.savingsTransitions = savingsTransitions;
        this.savingsOffsets = savingsOffsets;
        this.lastRules = lastRules;
        ArrayList<OffsetDateTime> localTransitionList = new ArrayList<>();
        for (int index = 0; index < savingsTransitions.length; index++) {
            ZoneOffset zoneOffsetBefore = savingsOffsets[index];
            ZoneOffset zoneOffsetAfter = savingsOffsets[index + 1];
            OffsetDateTime dateTimeBefore = OffsetDateTime.ofEpochSecond(savingsTransitions[index], 0, zoneOffsetBefore);
            if (zoneOffsetAfter.totalSeconds > zoneOffsetBefore.totalSeconds) {
                localTransitionList.add(dateTimeBefore);
                localTransitionList.add(dateTimeBefore.plusSeconds(zoneOffsetAfter.totalSeconds - zoneOffsetBefore.totalSeconds));
            } else {
                localTransitionList.add(dateTimeBefore.plusSeconds(zoneOffsetAfter.totalSeconds - zoneOffsetBefore.totalSeconds));
                localTransitionList.add(dateTimeBefore);
            }
        }
        this.savingsLocalTransitions = localTransitionList.toArray(new OffsetDateTime[localTransitionList.size()]);
    }

    @Override
    public ZoneOffset getOffset(Instant instant) {
        long epochSecond = instant.epochSecond;
        // The yearly rules decide past the last recorded transition, or when none is recorded. The
        // year comes from the instant shifted by the final actual offset, and floorDiv keeps the
        // day correct for negative seconds.
        if (this.lastRules.length > 0 && (this.savingsTransitions.length == 0 || epochSecond > this.savingsTransitions[this.savingsTransitions.length - 1])) {
            long epochDay = Helpers.floorDiv(this.savingsOffsets[this.savingsOffsets.length - 1].totalSeconds + epochSecond, 86400L);
            TransitionInfo[] transitions = findTransitionArray(LocalDate.ofEpochDay(epochDay).year);
            TransitionInfo transitionInfo = null;
            for (int i = 0; i < transitions.length; i++) {
                transitionInfo = transitions[i];
                LocalDateTime dateTimeBefore = transitionInfo.transition;
                ZoneOffset offset = transitionInfo.offsetBefore;
                // Returns the offset before the year's first transition that is still later than
                // the instant. Past all of them, the loop leaves the year's last transition, and
                // its offset after applies. lastRules being non-empty guarantees the array has at
                // least one entry.
                if (epochSecond < dateTimeBefore.toEpochSecond(offset)) {
                    return offset;
                }
            }
            return transitionInfo.offsetAfter;
        }
        // An exact hit at index i, or a miss whose insertion point is i+1, both end at
        // savingsOffsets[i+1], so a transition's own instant already uses the new offset. Example
        // with transitions {100, 200}: 150 searches to -2, becomes 0, then 1; 50 searches to -1,
        // becomes -1, then 0, the initial offset.
        int index = Arrays.binarySearch(this.savingsTransitions, epochSecond);
        if (index < 0) {
            index = -index - 2;
        }
        index++;
        return this.savingsOffsets[index];
    }

    @Override
    public TransitionInfo getTransition(OffsetDateTime localDateTime) {
        // Null means the local date-time has exactly one valid offset; a TransitionInfo means it
        // lies in a gap or an overlap.
        Object info = findOffsetInfo(localDateTime);
        if (info instanceof TransitionInfo) {
            return (TransitionInfo) info;
        }
        return null;
    }

    @Override
    public List<ZoneOffset> getValidOffsets(OffsetDateTime localDateTime) {
        Object info = findOffsetInfo(localDateTime);
        if (info instanceof TransitionInfo) {
            TransitionInfo transitionInfo = (TransitionInfo) info;
            // A gap (offset rising) has no valid offsets; an overlap yields both, with the offset
            // before listed first.
            if (transitionInfo.offsetAfter.totalSeconds > transitionInfo.offsetBefore.totalSeconds) {
                return Collections.emptyList();
            }
            ZoneOffset[] zoneOffsets = new ZoneOffset[2];
            zoneOffsets[0] = transitionInfo.offsetBefore;
            zoneOffsets[1] = transitionInfo.offsetAfter;
            return Arrays.asList(zoneOffsets);
        }
        return Collections.singletonList((ZoneOffset) info);
    }

    @Override
    public boolean isDaylightSavings(Instant instant) {
        // Uses the same search as getOffset's history lookup, but over the standard transitions.
        // The instant counts as daylight saving whenever its actual offset differs from the
        // standard offset then in force.
        int index = Arrays.binarySearch(this.standardTransitions, instant.epochSecond);
        if (index < 0) {
            index = -index - 2;
        }
        index++;
        return !this.standardOffsets[index].equals(getOffset(instant));
    }

    @Override
    public boolean isFixedOffset() {
        // The rules are fixed only with no actual transitions, no yearly rules, and matching
        // initial standard and actual offsets.
        return this.savingsTransitions.length == 0 && this.lastRules.length == 0 && this.savingsOffsets[0].equals(this.standardOffsets[0]);
    }

    @Override
    public boolean isValidOffset(OffsetDateTime localDateTime, ZoneOffset offset) {
        // True only if the offset is among the valid ones, so every offset is invalid inside a
        // gap.
        return getValidOffsets(localDateTime).contains(offset);
    }

    /** Computes the transitions of the given year from the last rules, caching years before 2100. */
    public final TransitionInfo[] findTransitionArray(int year) {
        Integer yearObj = year;
        // A cached array is handed out as is and shared, so callers must not modify it.
        TransitionInfo[] transitionInfoArr = transitionCache.get(yearObj);
        if (transitionInfoArr != null) {
            return transitionInfoArr;
        }
        TransitionInfo[] transitionInfoArr2 = new TransitionInfo[lastRules.length];
        for (int index = 0; index < lastRules.length; index++) {
            TransitionRule rule = lastRules[index];
            DayOfWeek dayOfWeek = rule.dayOfWeek;
            Month month = rule.month;
            byte dayOfMonthIndicator = rule.dayOfMonthIndicator;
            LocalDate localDate;
            if (dayOfMonthIndicator < 0) {
                IsoChronology isoChronology = IsoChronology.INSTANCE;
                long longYear = year;
                isoChronology.getClass();
                // A negative indicator counts back from the month's end, with -1 giving the last
                // day. For example, March gives 31 + 1 - 1 = 31, and February in a leap year
                // counts from 29 days.
                int dayOfMonth = month.length(IsoChronology.isLeapYear(longYear)) + 1 + dayOfMonthIndicator;
                LocalDate min = LocalDate.MIN;
                ChronoField.YEAR.checkValidValue(longYear);
                ChronoField.DAY_OF_MONTH.checkValidValue(dayOfMonth);
                localDate = LocalDate.of(year, month, dayOfMonth);
                if (dayOfWeek != null) {
                    // When a weekday is set, the counted-back date is moved by the adjuster in
                    // mode 1; forward-counted dates use mode 0 below.
                    localDate = localDate.with(new DayOfWeekAdjuster(1, dayOfWeek));
                }
            } else {
                LocalDate min = LocalDate.MIN;
                ChronoField.YEAR.checkValidValue(year);
                Helpers.requireNonNull(month, "month");
                ChronoField.DAY_OF_MONTH.checkValidValue(dayOfMonthIndicator);
                localDate = LocalDate.of(year, month, dayOfMonthIndicator);
                if (dayOfWeek != null) {
                    localDate = localDate.with(new DayOfWeekAdjuster(0, dayOfWeek));
                }
            }
            // adjustDays is added to the date before the rule's time is attached, so the
            // transition can land on a later day than the computed date.
            OffsetDateTime odt = OffsetDateTime.of(localDate.plusDays(rule.adjustDays), rule.time);
            ZoneOffset offsetBefore = rule.offsetBefore;
            // Ordinal 0 adds offsetBefore minus UTC's total seconds, ordinal 2 adds offsetBefore
            // minus the rule's standard offset, and any other ordinal keeps the time unchanged.
            // Example: with offsetBefore +02:00, standard +01:00 and ordinal 2, 02:00 becomes
            // 03:00.
            switch (rule.timeDefinition.ordinal()) {
                case 0:
                    odt = odt.plusSeconds(offsetBefore.totalSeconds - ZoneOffset.UTC.totalSeconds);
                    break;
                case 2:
                    odt = odt.plusSeconds(offsetBefore.totalSeconds - rule.standardOffset.totalSeconds);
                    break;
            }
            transitionInfoArr2[index] = new TransitionInfo(odt, offsetBefore, rule.offsetAfter);
        }
        // Only years before 2100 are cached, which bounds the cache's size; later years are
        // recomputed on each call. Concurrent callers may each build an array, putIfAbsent keeps
        // the first, and each caller returns its own equal copy.
        if (year < 2100) {
            transitionCache.putIfAbsent(yearObj, transitionInfoArr2);
        }
        return transitionInfoArr2;
    }

    /**
     * Returns the single valid offset for the local date-time, or the transition
     * when it falls into a gap or an overlap.
     */
    public final Object findOffsetInfo(OffsetDateTime localDateTime) {
        OffsetDateTime[] localTransitions = this.savingsLocalTransitions;
        search: {
            // The yearly rules handle local date-times after the last precomputed local
            // transition, or any date-time when there is none; otherwise the binary search below
            // applies.
            if (this.lastRules.length > 0) {
                if (localTransitions.length != 0) {
                    OffsetDateTime lastLocal = localTransitions[localTransitions.length - 1];
                    if (lastLocal instanceof OffsetDateTime) {
                        if (localDateTime.compareTo(lastLocal) <= 0) {
                            break search;
                        }
                    } else {
                        long epochDay = localDateTime.date.toEpochDay();
                        long lastEpochDay = lastLocal.date.toEpochDay();
                        if (epochDay <= lastEpochDay && (epochDay != lastEpochDay || localDateTime.time.toNanoOfDay() <= lastLocal.time.toNanoOfDay())) {
                            break search;
                        }
                    }
                }
                TransitionInfo[] infos = findTransitionArray(localDateTime.date.year);
                Object info = null;
                for (TransitionInfo transition : infos) {
                    info = transition;
                    OffsetDateTime dt = transition.transition;
                    ZoneOffset offsetAfter = transition.offsetAfter;
                    ZoneOffset offsetBefore = transition.offsetBefore;
                    // Each transition classifies the date-time as before it (offsetBefore), inside
                    // its gap or overlap (the transition itself), or after it (offsetAfter).
                    // Example for a gap from +01:00 to +02:00 at 02:00: 01:30 gives +01:00, 02:30
                    // gives the transition, and 03:00 gives +02:00.
                    boolean gap = offsetAfter.totalSeconds > offsetBefore.totalSeconds;
                    if (gap) {
                        if (localDateTime.isBefore(dt)) {
                            info = offsetBefore;
                        } else if (!localDateTime.isBefore(dt.plusSeconds(offsetAfter.totalSeconds - offsetBefore.totalSeconds))) {
                            info = offsetAfter;
                        }
                    } else if (localDateTime.isBefore(dt)) {
                        if (localDateTime.isBefore(dt.plusSeconds(offsetAfter.totalSeconds - offsetBefore.totalSeconds))) {
                            info = offsetBefore;
                        }
                    } else {
                        info = offsetAfter;
                    }
                    // The loop stops once the date-time is known to lie before or within this
                    // transition. An offsetAfter result lets the year's next transition refine it,
                    // and the last result stands when the loop ends.
                    if (info instanceof TransitionInfo || info.equals(offsetBefore)) {
                        break;
                    }
                }
                return info;
            }
        }
        // Pairs of entries bracket each transition, so after the adjustment below an odd index
        // means past the end of a pair and an even index means inside one. A result of -1 means
        // before every entry, where the initial offset applies.
        int index = Arrays.binarySearch(localTransitions, localDateTime);
        if (index == -1) {
            return this.savingsOffsets[0];
        }
        if (index < 0) {
            index = -index - 2;
        } else if (index < localTransitions.length - 1 && localTransitions[index].equals(localTransitions[index + 1])) {
            index++;
        }
        // Example: the pair for transition 1 sits at indices 2 and 3. A hit on 3, or a miss after
        // it, returns savingsOffsets[2], while a date-time from entry 2 up to entry 3 yields a
        // TransitionInfo from savingsOffsets[1] to savingsOffsets[2].
        if ((index & 1) != 0) {
            return this.savingsOffsets[(index / 2) + 1];
        }
        OffsetDateTime trans = localTransitions[index];
        OffsetDateTime nextTrans = localTransitions[index + 1];
        ZoneOffset pre = this.savingsOffsets[index / 2];
        ZoneOffset post = this.savingsOffsets[(index / 2) + 1];
        // A gap is reported at its earlier bound and an overlap at its later one, which is the
        // transition's local time in the offset before.
        if (post.totalSeconds > pre.totalSeconds) {
            return new TransitionInfo(trans, pre, post);
        }
        return new TransitionInfo(nextTrans, pre, post);
    }

    /**
     * Serialization writes the type-1 proxy form in place of this object's fields.
     */
    private Object writeReplace() {
        return new ZoneRulesSerialForm((byte) 1, this);
    }

    @Override
    public int hashCode() {
        // Only the five source arrays take part; the local transitions and the cache are derived
        // from them.
        return Arrays.hashCode(this.standardTransitions) ^ Arrays.hashCode(this.standardOffsets) ^ Arrays.hashCode(this.savingsTransitions) ^ Arrays.hashCode(this.savingsOffsets) ^ Arrays.hashCode(this.lastRules);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof StandardZoneRules) {
            StandardZoneRules standardZoneRules = (StandardZoneRules) other;
            return Arrays.equals(this.standardTransitions, standardZoneRules.standardTransitions) && Arrays.equals(this.standardOffsets, standardZoneRules.standardOffsets) && Arrays.equals(this.savingsTransitions, standardZoneRules.savingsTransitions) && Arrays.equals(this.savingsOffsets, standardZoneRules.savingsOffsets) && Arrays.equals(this.lastRules, standardZoneRules.lastRules);
        }
        // A fixed-offset instance also equals a FixedRule with the same offset. The lookup at
        // Instant.MIN returns savingsOffsets[0], because there are no transitions to search.
        if (other instanceof ZoneRules.FixedRule) {
            if (isFixedOffset()) {
                return getOffset(Instant.MIN).equals(((ZoneRules.FixedRule) other).offset);
            }
            return false;
        }
        return false;
    }

    @Override
    public String toString() {
        // Reports the latest standard offset, the last entry of standardOffsets.
        return "StandardZoneRules[currentStandardOffset=" + this.standardOffsets[this.standardOffsets.length - 1] + "]";
    }
}
