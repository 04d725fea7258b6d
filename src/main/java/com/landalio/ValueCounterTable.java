/*
 * Keeps two per-slot integer count arrays over 21 slots and splits the slots into two JSON lists
 * by comparing those counts with a threshold. The class never increments the counters itself:
 * callers get the live arrays from getFirstCounts and getSecondCounts and write into them, then
 * partitionSlots reads both arrays in SLOT_ORDER. Each slot is reported either as its index or as
 * a string name built by slotName. The seed fields are static, so every instance shares them, and
 * several methods rewrite them while they run.
 */
package com.landalio;

import org.json.JSONArray;

public class ValueCounterTable {
    public static final int SLOT_0 = 0;
    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;
    public static final int SLOT_3 = 3;
    public static final int SLOT_4 = 4;
    public static final int SLOT_5 = 5;
    public static final int SLOT_6 = 6;
    public static final int SLOT_7 = 7;
    public static final int SLOT_8 = 8;
    public static final int SLOT_9 = 9;
    public static final int SLOT_10 = 10;
    public static final int SLOT_11 = 11;
    public static final int SLOT_12 = 12;
    public static final int SLOT_13 = 13;
    public static final int SLOT_14 = 14;
    public static final int SLOT_15 = 15;
    public static final int SLOT_16 = 16;
    public static final int SLOT_17 = 17;
    public static final int SLOT_18 = 18;
    public static final int SLOT_19 = 19;
    public static final int SLOT_20 = 20;
    /**
     * Static seeds compared through the relation (seedA + seedC) * seedC % seedB in the static
     * block and in several methods, each of which overwrites seedC and one other seed when its
     * check fails.
     */
    public static int seedA = 1;
    public static int seedB = 2;
    public static int seedC = 3;

    public static int seedD = 0;

    static {
        // Seed consistency check; reseeds on mismatch.
        if (!((seedA + seedC) * seedC % seedB == seedD)) {
            // Not reached with the initial seeds: (1 + 3) * 3 % 2 = 12 % 2 = 0, which equals seedD
            // = 0.
            seedC = getSeedA();
            seedD = getSeedA();
        }
    }

    /**
     * Lists 0 through 20 in ascending order, so partitionSlots visits each slot exactly once and
     * its output lists follow index order.
     */
    private static final int[] SLOT_ORDER = {
            SLOT_0,
            SLOT_1,
            SLOT_2,
            SLOT_3,
            SLOT_4,
            SLOT_5,
            SLOT_6,
            SLOT_7,
            SLOT_8,
            SLOT_9,
            SLOT_10,
            SLOT_11,
            SLOT_12,
            SLOT_13,
            SLOT_14,
            SLOT_15,
            SLOT_16,
            SLOT_17,
            SLOT_18,
            SLOT_19,
            SLOT_20,
    };

    /**
     * One counter per slot index, 0 to 20; partitionSlots tests secondCounts for the lossless list
     * and firstCounts for the lossy list.
     */
    private int[] firstCounts  = new int[21];
    private int[] secondCounts = new int[21];

    public ValueCounterTable() {
        // Every counter starts at zero, so a fresh table puts no slot in either list unless
        // minLossless is zero or negative (for example, with 0, 0 >= 0 sends every slot to the
        // lossless list).
        for (int i = 0; i < firstCounts.length; i++) {
            firstCounts[i] = 0;
        }
        for (int i = 0; i < secondCounts.length; i++) {
            secondCounts[i] = 0;
        }
    }

    /**
     * Builds a slot's name by passing two or three computed characters to StringDecoder; an index
     * outside 0 to 20 yields null, which partitionSlots never requests because SLOT_ORDER holds
     * only 0 to 20.
     */
    private String slotName(int index) {
        switch (index) {
            case SLOT_0: {
                // Each character is a key method's result XORed with a constant, and the (char)
                // cast keeps only the low 16 bits of that result.
                return StringDecoder.decodePair("",
                        (char) (ConstantsB.offsetKey() ^ 0xaf8af799),
                        (char) (ConstantsA.baseKey() ^ 0x16e0a828));
            }
            case SLOT_1: {
                return StringDecoder.decodeTriple("",
                        (char) (KeyTableA.tableKey() ^ 0xbba67d33),
                        (char) (KeyTableB.rowKey() ^ 0x9b2a1323),
                        (char) (KeyTableA.tableKey() ^ 0xbba67d8c));
            }
            case SLOT_2: {
                return StringDecoder.decodePair("",
                        (char) (ConstantsB.offsetKey() ^ 0xaf8af758),
                        (char) (KeyTableB.rowKey() ^ 0x9b2a1360));
            }
            case SLOT_3: {
                return StringDecoder.decodeTriple("",
                        (char) (ConstantsB.offsetKey() ^ 0xaf8af7d7),
                        (char) (ConstantsA.baseKey() ^ 0x16e0a8b8),
                        (char) (ConstantsB.offsetKey() ^ 0xaf8af7f6));
            }

            case SLOT_4: {
                return StringDecoder.decodeTriple("",
                        (char) (ConstantsA.baseKey() ^ 0x16e0a8b9),
                        (char) (ConstantsB.offsetKey() ^ 0xaf8af755),
                        (char) (ConstantsA.baseKey() ^ 0x16e0a82c));
            }
            case SLOT_5: {
                return StringDecoder.decodeTriple("",
                        (char) (KeyTableA.tableKey() ^ 0xbba67d11),
                        (char) (KeyTableB.rowKey() ^ 0x9b2a136b),
                        (char) (KeyTableA.tableKey() ^ 0xbba67d88));
            }
            case SLOT_6: {
                return StringDecoder.decodePair("",
                        (char) (ConstantsA.baseKey() ^ 0x16e0a84f),
                        (char) (KeyTableA.tableKey() ^ 0xbba67d8b));
            }
            case SLOT_7: {
                return StringDecoder.decodePair("",
                        (char) (ConstantsB.offsetKey() ^ 0xaf8af7f4),
                        (char) (KeyTableB.rowKey() ^ 0x9b2a136a));
            }
            case SLOT_8: {
                return StringDecoder.decodePair("",
                        (char) (KeyTableB.rowKey() ^ 0x9b2a13fa),
                        (char) (ConstantsB.offsetKey() ^ 0xaf8af7f7));
            }
            case SLOT_9: {
                return StringDecoder.decodeTriple("",
                        (char) (ConstantsA.baseKey() ^ 0x16e0a85a),
                        (char) (KeyTableA.tableKey() ^ 0xbba67d01),
                        (char) (KeyTableA.tableKey() ^ 0xbba67d8f));
            }
            case SLOT_10: {
                return StringDecoder.decodePair("",
                        (char) (KeyTableB.rowKey() ^ 0x9b2a13b3),
                        (char) (KeyTableB.rowKey() ^ 0x9b2a136a));
            }
            case SLOT_11: {
                return StringDecoder.decodePair("",
                        (char) (ConstantsB.offsetKey() ^ 0xaf8af72f),
                        (char) (KeyTableA.tableKey() ^ 0xbba67d81));
            }
            case SLOT_12: {
                return StringDecoder.decodeTriple("",
                        (char) (ConstantsA.baseKey() ^ 0x16e0a8c4),
                        (char) (KeyTableB.rowKey() ^ 0x9b2a1333),
                        (char) (KeyTableA.tableKey() ^ 0xbba67d8b));
            }
            case SLOT_13: {
                return StringDecoder.decodePair("",
                        (char) (KeyTableA.tableKey() ^ 0xbba67d79),
                        (char) (KeyTableB.rowKey() ^ 0x9b2a1369));
            }
            case SLOT_14: {
                return StringDecoder.decodePair("",
                        (char) (KeyTableB.rowKey() ^ 0x9b2a136e),
                        (char) (ConstantsB.offsetKey() ^ 0xaf8af7f2));
            }
            case SLOT_15: {
                return StringDecoder.decodePair("",
                        (char) (ConstantsA.baseKey() ^ 0x16e0a815),
                        (char) (KeyTableB.rowKey() ^ 0x9b2a1368));
            }
            case SLOT_16: {
                return StringDecoder.decodePair("",
                        (char) (KeyTableB.rowKey() ^ 0x9b2a1303),
                        (char) (ConstantsA.baseKey() ^ 0x16e0a82b));
            }
            case SLOT_17: {
                return StringDecoder.decodePair("",
                        (char) (ConstantsA.baseKey() ^ 0x16e0a83f),
                        (char) (ConstantsB.offsetKey() ^ 0xaf8af7fb));
            }
            case SLOT_18: {

                String partA = "";
                char firstKey   = (char) (KeyTableB.rowKey() ^ 0x9b2a1335);
                // The returned name comes from firstKey and secondKey only, so this seed rewrite
                // does not change what SLOT_18 returns.
                if (!((seedA + seedC) * seedC % seedB == 0)) {
                    seedC = 64;
                    seedD = getSeedA();
                }
                char secondKey  = (char) (KeyTableA.tableKey() ^ 0xbba67d80);

                return StringDecoder.decodePair(partA, firstKey, secondKey);
            }
            case SLOT_19: {
                return StringDecoder.decodePair("",
                        (char) (ConstantsA.baseKey() ^ 0x16e0a849),
                        (char) (KeyTableB.rowKey() ^ 0x9b2a1369));
            }
            case SLOT_20: {
                return StringDecoder.decodePair("",
                        (char) (ConstantsA.baseKey() ^ 0x16e0a84d),
                        (char) (ConstantsA.baseKey() ^ 0x16e0a82b));
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Fixed replacement value that the seed checks write into seedA, seedC or seedD.
     */
    public static int getSeedA() {
        return 81;
    }

    /**
     * Used only by getSecondCounts, in place of seedA in its seed check.
     */
    public static int getSeedB() {
        return 1;
    }

    /**
     * Returns the table's own array, not a copy, so writes through it change what partitionSlots
     * reads.
     */
    public int[] getFirstCounts() {
        // With the initial seeds, (1 + 3) * 3 % 2 = 0, so the seeds are left alone.
        if (!((seedA + seedC) * seedC % seedB == 0)) {
            seedC = 28;
            seedA = getSeedA();
        }
        return firstCounts;
    }

    /**
     * Like getFirstCounts, returns the live array that partitionSlots tests first for each slot.
     */
    public int[] getSecondCounts() {
        if (!((getSeedB() + seedC) * seedC % seedB == seedD)) {
            seedC = 19;
            seedD = getSeedA();
        }
        return secondCounts;
    }

    /**
     * Returns [lossless, lossy]. For each slot, secondCounts >= minLossless puts it only in
     * lossless; otherwise firstCounts >= minLossless puts it only in lossy; otherwise first plus
     * second >= minLossless puts it in both; otherwise it goes in neither. partitionByIndex picks
     * integer slots or slotName strings. Example with minLossless 5, first 3, second 4: 4 < 5,
     * then 3 < 5, then 7 >= 5, so the slot goes into both lists.
     */
    public JSONArray partitionSlots(int minLossless, boolean partitionByIndex) {

        JSONArray lossyPartition    = new JSONArray();
        JSONArray losslessPartition = new JSONArray();
        for (int slot : SLOT_ORDER) {
            // Tested before firstCounts, so a slot that qualifies here skips the lossy test even
            // if its firstCounts is also high.
            int eventCount = secondCounts[slot];
            if (partitionByIndex) {
                if (eventCount >= minLossless) {
                    losslessPartition.put(slot);
                    // With the initial seeds, (1 + 81) * 81 % 2 = 6642 % 2 = 0, so the seeds are
                    // not rewritten.
                    if (!((seedA + getSeedA()) * getSeedA() % seedB == 0 )){
                        seedC = 32;
                        seedD = 73;
                    }
                    continue;
                }
            } else {
                if (eventCount >= minLossless) {
                    losslessPartition.put(slotName(slot));
                    continue;
                }
            }

            // Reusing eventCount lets the next fallback step add secondCounts on top of
            // firstCounts.
            eventCount = firstCounts[slot];
            if (partitionByIndex) {
                if (eventCount >= minLossless) {
                    lossyPartition.put(slot);
                    continue;
                }
            } else {
                if (eventCount >= minLossless) {
                    lossyPartition.put(slotName(slot));
                    continue;
                }
            }

            // Reached only when neither count alone meets minLossless; the two counts are added in
            // int arithmetic, which wraps if their sum passes Integer.MAX_VALUE.
            eventCount += secondCounts[slot];
            if (eventCount < minLossless) {
                continue;
            }
            // The same slot is added to both lists, so lossless and lossy entries can overlap only
            // through this combined-count path.
            if (partitionByIndex) {
                lossyPartition.put(slot);
                losslessPartition.put(slot);
                continue;
            }
            lossyPartition.put(slotName(slot));
            losslessPartition.put(slotName(slot));

        }
        // Order matters to callers: element 0 is the lossless list and element 1 is the lossy
        // list.
        JSONArray result = new JSONArray();
        result.put(losslessPartition);
        result.put(lossyPartition);

        return result;
    }
}
