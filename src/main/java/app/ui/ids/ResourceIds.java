/*
 * Holds a fixed table of int constants and int arrays that other code reads by name; nothing here
 * runs except the class initialization that builds the arrays. Each scalar constant has the value
 * of the number after INDEX in its name, and that value is a valid position in the array carrying
 * the same number: STYLEABLE_73_INDEX_3 is 3, and STYLEABLE_73[3] is 2130968787. The scalars are
 * compile-time constants copied into the code that uses them. The arrays are built once, on first
 * use of the class, and every reader then shares those same array objects.
 */
package app.ui.ids;

/**
 * The class is final and declares only static members, so no subclass can add entries and an
 * instance would carry no state of its own; all reads go through the class name. The arrays are
 * assigned in source order during class initialization, which starts on the first read of any
 * array field. Reading one of the int constants alone does not start initialization, because a
 * static final int set from a literal is a compile-time constant that the compiler substitutes at
 * the point of use.
 */
public final class ResourceIds {
    /**
     * The value equals the number after INDEX, so it is 11 for STYLEABLE_26. STYLEABLE_26 holds 42
     * elements, and its first row supplies positions 0 to 8, so position 11 is the third value of
     * the second row, 2130968792. The compiler copies this literal into each class that reads it,
     * so changing the number here without recompiling those classes leaves them still using 11.
     */
    public static final int STYLEABLE_26_INDEX_11 = 11;
    /**
     * STYLEABLE_73 has 12 elements, ordered 16843237, 2130968764, 2130968785, 2130968787 and so
     * on, so index 3 selects 2130968787. The constants for one array are scattered among those of
     * other arrays rather than grouped together; to find every name for an array, search for its
     * prefix. The order of these lines has no effect on any value.
     */
    public static final int STYLEABLE_73_INDEX_3 = 3;
    /**
     * STYLEABLE_120 has 26 elements in rows of 8, 8, 8 and 2, and a constant exists for every
     * position from 0 to 25: 0 to 3 near the end of the scalar block and 4 to 25 here. Index 4
     * selects 2130969885, the fifth value of the first row.
     */
    public static final int STYLEABLE_120_INDEX_4 = 4;
    /**
     * STYLEABLE_123 has 65 elements: 9 in its first row and 8 in each of the seven rows after it.
     * Index 13 therefore selects 2130968734, the fifth value of the second row. The highest
     * constant in this family is 64, which selects the last element, 2130969866, so index and
     * length agree at the top end.
     */
    public static final int STYLEABLE_123_INDEX_13 = 13;
    /**
     * STYLEABLE_124 has three elements: 16842804, 2130969051 and 2130969052. This constant selects
     * 2130969051, and together with STYLEABLE_124_INDEX_0 and STYLEABLE_124_INDEX_2 it covers
     * every position of that array.
     */
    public static final int STYLEABLE_124_INDEX_1 = 1;
    public static final int STYLEABLE_26_INDEX_12 = 12;
    public static final int STYLEABLE_73_INDEX_4 = 4;
    public static final int STYLEABLE_120_INDEX_5 = 5;
    public static final int STYLEABLE_123_INDEX_14 = 14;
    public static final int STYLEABLE_124_INDEX_2 = 2;
    public static final int STYLEABLE_26_INDEX_13 = 13;
    public static final int STYLEABLE_73_INDEX_5 = 5;
    /**
     * STYLEABLE_105 holds the single value 2130968712, so 0 is its only valid index; any larger
     * index throws ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_105_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_6 = 6;
    public static final int STYLEABLE_123_INDEX_15 = 15;
    public static final int STYLEABLE_26_INDEX_14 = 14;
    /**
     * STYLEABLE_68 holds the single value 16843296. The same number also sits at position 2 of
     * STYLEABLE_106, so one value can appear at different positions in different arrays. A
     * constant names a position in the array its prefix gives, not a value.
     */
    public static final int STYLEABLE_68_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_6 = 6;
    public static final int STYLEABLE_120_INDEX_7 = 7;
    public static final int STYLEABLE_123_INDEX_16 = 16;
    /**
     * STYLEABLE_19 has 12 elements, and constants 0 to 11 cover every position; index 0 selects
     * 2130968684. Many constants in this block share a value, for example every INDEX_0 is 0. If
     * two of them were used as case labels in one switch, the compiler would reject the duplicate
     * labels, and at run time nothing records which array an index was meant for.
     */
    public static final int STYLEABLE_19_INDEX_0 = 0;
    public static final int STYLEABLE_26_INDEX_15 = 15;
    /**
     * STYLEABLE_73 index 10 selects 2130969849, the second-to-last of its 12 values. Index 11
     * selects the last, 2130969850.
     */
    public static final int STYLEABLE_73_INDEX_10 = 10;
    public static final int STYLEABLE_120_INDEX_8 = 8;
    public static final int STYLEABLE_123_INDEX_17 = 17;
    public static final int STYLEABLE_19_INDEX_1 = 1;
    public static final int STYLEABLE_26_INDEX_16 = 16;
    /**
     * STYLEABLE_69 has 21 elements: 9 in the first row, 8 in the second and 4 in the third. Index
     * 0 selects 16842964, the smallest value in that array.
     */
    public static final int STYLEABLE_69_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_11 = 11;
    /**
     * STYLEABLE_107 has 10 elements, and constants 0 to 9 cover every position. The values are not
     * evenly spaced: index 4 gives 2130968935 but index 5 gives 2130968937. A position therefore
     * cannot be computed from a value by subtracting the first element; count through the array
     * instead.
     */
    public static final int STYLEABLE_107_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_9 = 9;
    public static final int STYLEABLE_123_INDEX_18 = 18;
    public static final int STYLEABLE_19_INDEX_2 = 2;
    public static final int STYLEABLE_26_INDEX_17 = 17;
    public static final int STYLEABLE_69_INDEX_1 = 1;
    public static final int STYLEABLE_107_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_10 = 10;
    public static final int STYLEABLE_123_INDEX_19 = 19;
    public static final int STYLEABLE_19_INDEX_3 = 3;
    public static final int STYLEABLE_26_INDEX_18 = 18;
    public static final int STYLEABLE_69_INDEX_2 = 2;
    /**
     * STYLEABLE_74 and STYLEABLE_76 list the same two values, 2130968751 and 2130970071, so
     * STYLEABLE_74_INDEX_0 and STYLEABLE_76_INDEX_0 both read 2130968751. They are still two
     * separate array objects, so a write through one is not seen through the other.
     */
    public static final int STYLEABLE_74_INDEX_0 = 0;
    public static final int STYLEABLE_107_INDEX_2 = 2;
    public static final int STYLEABLE_120_INDEX_11 = 11;
    public static final int STYLEABLE_123_INDEX_20 = 20;
    public static final int STYLEABLE_19_INDEX_4 = 4;
    public static final int STYLEABLE_26_INDEX_19 = 19;
    public static final int STYLEABLE_69_INDEX_3 = 3;
    public static final int STYLEABLE_74_INDEX_1 = 1;
    public static final int STYLEABLE_107_INDEX_3 = 3;
    public static final int STYLEABLE_120_INDEX_12 = 12;
    public static final int STYLEABLE_123_INDEX_21 = 21;
    public static final int STYLEABLE_19_INDEX_5 = 5;
    public static final int STYLEABLE_26_INDEX_20 = 20;
    /**
     * STYLEABLE_45 holds 2130968705 and 2130968706, so index 0 selects 2130968705. STYLEABLE_47
     * holds only 2130968705, the same value as STYLEABLE_45[0].
     */
    public static final int STYLEABLE_45_INDEX_0 = 0;
    public static final int STYLEABLE_69_INDEX_4 = 4;
    public static final int STYLEABLE_107_INDEX_4 = 4;
    public static final int STYLEABLE_120_INDEX_13 = 13;
    public static final int STYLEABLE_123_INDEX_22 = 22;
    public static final int STYLEABLE_19_INDEX_6 = 6;
    public static final int STYLEABLE_26_INDEX_21 = 21;
    public static final int STYLEABLE_45_INDEX_1 = 1;
    public static final int STYLEABLE_69_INDEX_5 = 5;
    public static final int STYLEABLE_107_INDEX_5 = 5;
    public static final int STYLEABLE_120_INDEX_14 = 14;
    public static final int STYLEABLE_123_INDEX_23 = 23;
    public static final int STYLEABLE_19_INDEX_7 = 7;
    public static final int STYLEABLE_26_INDEX_22 = 22;
    public static final int STYLEABLE_69_INDEX_6 = 6;
    public static final int STYLEABLE_76_INDEX_0 = 0;
    public static final int STYLEABLE_107_INDEX_6 = 6;
    public static final int STYLEABLE_120_INDEX_15 = 15;
    public static final int STYLEABLE_123_INDEX_24 = 24;
    public static final int STYLEABLE_19_INDEX_8 = 8;
    public static final int STYLEABLE_26_INDEX_23 = 23;
    /**
     * STYLEABLE_46 has 37 elements, and this family names positions 0 to 7 here and higher
     * positions further on. Index 0 selects 16842766. Positions 6 to 27 hold the consecutive
     * values 2130969088 to 2130969109.
     */
    public static final int STYLEABLE_46_INDEX_0 = 0;
    public static final int STYLEABLE_69_INDEX_7 = 7;
    public static final int STYLEABLE_76_INDEX_1 = 1;
    public static final int STYLEABLE_107_INDEX_7 = 7;
    public static final int STYLEABLE_120_INDEX_16 = 16;
    public static final int STYLEABLE_123_INDEX_25 = 25;
    public static final int STYLEABLE_19_INDEX_9 = 9;
    public static final int STYLEABLE_26_INDEX_24 = 24;
    public static final int STYLEABLE_46_INDEX_1 = 1;
    public static final int STYLEABLE_69_INDEX_8 = 8;
    public static final int STYLEABLE_107_INDEX_8 = 8;
    public static final int STYLEABLE_120_INDEX_17 = 17;
    public static final int STYLEABLE_123_INDEX_26 = 26;
    public static final int STYLEABLE_19_INDEX_10 = 10;
    public static final int STYLEABLE_26_INDEX_25 = 25;
    public static final int STYLEABLE_46_INDEX_2 = 2;
    public static final int STYLEABLE_69_INDEX_9 = 9;
    public static final int STYLEABLE_77_INDEX_0 = 0;
    public static final int STYLEABLE_107_INDEX_9 = 9;
    public static final int STYLEABLE_120_INDEX_18 = 18;
    public static final int STYLEABLE_123_INDEX_27 = 27;
    public static final int STYLEABLE_19_INDEX_11 = 11;
    public static final int STYLEABLE_26_INDEX_26 = 26;
    public static final int STYLEABLE_46_INDEX_3 = 3;
    public static final int STYLEABLE_69_INDEX_10 = 10;
    public static final int STYLEABLE_77_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_19 = 19;
    public static final int STYLEABLE_123_INDEX_28 = 28;
    public static final int STYLEABLE_26_INDEX_27 = 27;
    public static final int STYLEABLE_46_INDEX_4 = 4;
    public static final int STYLEABLE_69_INDEX_11 = 11;
    /**
     * STYLEABLE_108 has 11 elements, and index 0 selects 2130968919. Several of its values, such
     * as 2130968919, 2130968920 and 2130968922, also appear in STYLEABLE_25 at positions 8, 9 and
     * 10, so overlapping arrays hold shared values at different indices.
     */
    public static final int STYLEABLE_108_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_20 = 20;
    public static final int STYLEABLE_123_INDEX_29 = 29;
    public static final int STYLEABLE_26_INDEX_28 = 28;
    public static final int STYLEABLE_46_INDEX_5 = 5;
    public static final int STYLEABLE_69_INDEX_12 = 12;
    /**
     * STYLEABLE_78 has three elements: 16843958, 16844159 and 2130969380. Constants 0 to 2 cover
     * all of them. STYLEABLE_79 differs only in its first value, 16842804, so the two families
     * give the same result at indices 1 and 2.
     */
    public static final int STYLEABLE_78_INDEX_0 = 0;
    public static final int STYLEABLE_108_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_21 = 21;
    public static final int STYLEABLE_123_INDEX_30 = 30;
    public static final int STYLEABLE_26_INDEX_29 = 29;
    public static final int STYLEABLE_46_INDEX_6 = 6;
    public static final int STYLEABLE_69_INDEX_13 = 13;
    public static final int STYLEABLE_78_INDEX_1 = 1;
    public static final int STYLEABLE_108_INDEX_2 = 2;
    public static final int STYLEABLE_120_INDEX_22 = 22;
    public static final int STYLEABLE_123_INDEX_31 = 31;
    public static final int STYLEABLE_26_INDEX_30 = 30;
    public static final int STYLEABLE_46_INDEX_7 = 7;
    public static final int STYLEABLE_69_INDEX_14 = 14;
    public static final int STYLEABLE_78_INDEX_2 = 2;
    public static final int STYLEABLE_108_INDEX_3 = 3;
    public static final int STYLEABLE_120_INDEX_23 = 23;
    public static final int STYLEABLE_123_INDEX_32 = 32;
    /**
     * STYLEABLE_23 has 19 elements, and index 0 selects 16843039. Its highest named position is
     * 17, which selects 2130969762.
     */
    public static final int STYLEABLE_23_INDEX_0 = 0;
    public static final int STYLEABLE_26_INDEX_31 = 31;
    /**
     * STYLEABLE_46 index 28 selects 2130969198, the first value after the run that ends with
     * 2130969109 at position 27. Further up, index 35 selects 2130969779 and index 36 selects
     * 2130970070, the last of its 37 elements.
     */
    public static final int STYLEABLE_46_INDEX_28 = 28;
    public static final int STYLEABLE_69_INDEX_15 = 15;
    public static final int STYLEABLE_108_INDEX_4 = 4;
    public static final int STYLEABLE_120_INDEX_24 = 24;
    public static final int STYLEABLE_123_INDEX_33 = 33;
    public static final int STYLEABLE_23_INDEX_1 = 1;
    public static final int STYLEABLE_26_INDEX_32 = 32;
    public static final int STYLEABLE_46_INDEX_29 = 29;
    public static final int STYLEABLE_69_INDEX_16 = 16;
    public static final int STYLEABLE_79_INDEX_0 = 0;
    public static final int STYLEABLE_108_INDEX_5 = 5;
    public static final int STYLEABLE_120_INDEX_25 = 25;
    public static final int STYLEABLE_123_INDEX_34 = 34;
    public static final int STYLEABLE_23_INDEX_2 = 2;
    public static final int STYLEABLE_26_INDEX_33 = 33;
    public static final int STYLEABLE_46_INDEX_30 = 30;
    /**
     * STYLEABLE_69 index 19 selects 2130969849. Index 20 selects 2130969850, the last of its 21
     * values, so this family reaches the end of its array.
     */
    public static final int STYLEABLE_69_INDEX_19 = 19;
    public static final int STYLEABLE_79_INDEX_1 = 1;
    public static final int STYLEABLE_108_INDEX_6 = 6;
    public static final int STYLEABLE_123_INDEX_35 = 35;
    public static final int STYLEABLE_23_INDEX_3 = 3;
    public static final int STYLEABLE_26_INDEX_34 = 34;
    public static final int STYLEABLE_46_INDEX_31 = 31;
    public static final int STYLEABLE_69_INDEX_20 = 20;
    public static final int STYLEABLE_79_INDEX_2 = 2;
    public static final int STYLEABLE_108_INDEX_9 = 9;
    /**
     * STYLEABLE_121 has 16 elements: 9 in the first row and 7 in the second. Index 0 selects
     * 16842901. Index 14 selects 2130969919, the second-to-last value.
     */
    public static final int STYLEABLE_121_INDEX_0 = 0;
    public static final int STYLEABLE_123_INDEX_36 = 36;
    public static final int STYLEABLE_23_INDEX_4 = 4;
    public static final int STYLEABLE_26_INDEX_35 = 35;
    public static final int STYLEABLE_46_INDEX_32 = 32;
    public static final int STYLEABLE_108_INDEX_10 = 10;
    public static final int STYLEABLE_121_INDEX_1 = 1;
    public static final int STYLEABLE_123_INDEX_37 = 37;
    public static final int STYLEABLE_23_INDEX_5 = 5;
    public static final int STYLEABLE_26_INDEX_36 = 36;
    public static final int STYLEABLE_46_INDEX_35 = 35;
    /**
     * STYLEABLE_70 holds 2130968783, 2130969757 and 2130969801, and constants 0 to 2 cover all
     * three. The last two values also appear in STYLEABLE_27, at positions 4 and 6, so the same
     * value needs a different index in each array.
     */
    public static final int STYLEABLE_70_INDEX_0 = 0;
    public static final int STYLEABLE_121_INDEX_2 = 2;
    public static final int STYLEABLE_123_INDEX_38 = 38;
    public static final int STYLEABLE_23_INDEX_6 = 6;
    public static final int STYLEABLE_26_INDEX_37 = 37;
    public static final int STYLEABLE_46_INDEX_36 = 36;
    public static final int STYLEABLE_70_INDEX_1 = 1;
    /**
     * STYLEABLE_81 holds 2130969544, 2130969860 and 2130970012, and constants 0 to 2 cover every
     * position.
     */
    public static final int STYLEABLE_81_INDEX_0 = 0;
    public static final int STYLEABLE_121_INDEX_3 = 3;
    public static final int STYLEABLE_123_INDEX_39 = 39;
    public static final int STYLEABLE_23_INDEX_7 = 7;
    public static final int STYLEABLE_26_INDEX_39 = 39;
    public static final int STYLEABLE_70_INDEX_2 = 2;
    public static final int STYLEABLE_81_INDEX_1 = 1;
    public static final int STYLEABLE_121_INDEX_4 = 4;
    public static final int STYLEABLE_123_INDEX_40 = 40;
    public static final int STYLEABLE_23_INDEX_8 = 8;
    public static final int STYLEABLE_26_INDEX_40 = 40;
    /**
     * STYLEABLE_47 has one element, 2130968705, so 0 is its only valid index.
     */
    public static final int STYLEABLE_47_INDEX_0 = 0;
    public static final int STYLEABLE_81_INDEX_2 = 2;
    /**
     * STYLEABLE_111 has 8 elements, and constants 0 to 7 cover every position. Index 0 selects
     * 16843039 and index 6 selects 2130969037.
     */
    public static final int STYLEABLE_111_INDEX_0 = 0;
    public static final int STYLEABLE_121_INDEX_5 = 5;
    public static final int STYLEABLE_123_INDEX_41 = 41;
    public static final int STYLEABLE_23_INDEX_9 = 9;
    public static final int STYLEABLE_26_INDEX_41 = 41;
    /**
     * STYLEABLE_71 has 10 elements; position 0 is 16843277, so this index 1 selects 2130968964.
     */
    public static final int STYLEABLE_71_INDEX_1 = 1;
    public static final int STYLEABLE_111_INDEX_1 = 1;
    public static final int STYLEABLE_121_INDEX_6 = 6;
    public static final int STYLEABLE_123_INDEX_42 = 42;
    public static final int STYLEABLE_23_INDEX_10 = 10;
    /**
     * STYLEABLE_48 holds 2130969277 and 2130969381, and its two constants select them in that
     * order.
     */
    public static final int STYLEABLE_48_INDEX_0 = 0;
    public static final int STYLEABLE_71_INDEX_2 = 2;
    public static final int STYLEABLE_111_INDEX_2 = 2;
    public static final int STYLEABLE_121_INDEX_7 = 7;
    public static final int STYLEABLE_123_INDEX_43 = 43;
    public static final int STYLEABLE_23_INDEX_11 = 11;
    /**
     * STYLEABLE_27 has 7 elements, and constants 0 to 6 cover every position. Index 0 selects
     * 2130968784 and index 4 selects 2130969757.
     */
    public static final int STYLEABLE_27_INDEX_0 = 0;
    public static final int STYLEABLE_48_INDEX_1 = 1;
    public static final int STYLEABLE_71_INDEX_3 = 3;
    public static final int STYLEABLE_111_INDEX_3 = 3;
    public static final int STYLEABLE_121_INDEX_8 = 8;
    public static final int STYLEABLE_123_INDEX_44 = 44;
    public static final int STYLEABLE_23_INDEX_12 = 12;
    public static final int STYLEABLE_27_INDEX_1 = 1;
    public static final int STYLEABLE_71_INDEX_4 = 4;
    public static final int STYLEABLE_111_INDEX_4 = 4;
    public static final int STYLEABLE_121_INDEX_9 = 9;
    public static final int STYLEABLE_123_INDEX_45 = 45;
    public static final int STYLEABLE_23_INDEX_13 = 13;
    public static final int STYLEABLE_27_INDEX_2 = 2;
    public static final int STYLEABLE_71_INDEX_6 = 6;
    public static final int STYLEABLE_111_INDEX_5 = 5;
    public static final int STYLEABLE_121_INDEX_10 = 10;
    public static final int STYLEABLE_123_INDEX_46 = 46;
    public static final int STYLEABLE_23_INDEX_14 = 14;
    public static final int STYLEABLE_27_INDEX_3 = 3;
    public static final int STYLEABLE_71_INDEX_7 = 7;
    public static final int STYLEABLE_111_INDEX_6 = 6;
    public static final int STYLEABLE_121_INDEX_12 = 12;
    public static final int STYLEABLE_123_INDEX_47 = 47;
    public static final int STYLEABLE_23_INDEX_15 = 15;
    public static final int STYLEABLE_27_INDEX_4 = 4;
    /**
     * STYLEABLE_51 holds 16843017, 16843264 and 2130969166, and constants 0 to 2 cover every
     * position.
     */
    public static final int STYLEABLE_51_INDEX_0 = 0;
    public static final int STYLEABLE_71_INDEX_8 = 8;
    public static final int STYLEABLE_111_INDEX_7 = 7;
    public static final int STYLEABLE_121_INDEX_14 = 14;
    public static final int STYLEABLE_123_INDEX_48 = 48;
    public static final int STYLEABLE_23_INDEX_16 = 16;
    public static final int STYLEABLE_27_INDEX_5 = 5;
    public static final int STYLEABLE_51_INDEX_1 = 1;
    public static final int STYLEABLE_71_INDEX_9 = 9;
    public static final int STYLEABLE_123_INDEX_49 = 49;
    /**
     * STYLEABLE_11 has 8 elements, and constants 0 to 7 cover every position. Index 3 selects
     * 2130969037, a value that also appears in STYLEABLE_1, 21, 43, 44, 46, 69, 92, 94 and 111.
     */
    public static final int STYLEABLE_11_INDEX_0 = 0;
    public static final int STYLEABLE_23_INDEX_17 = 17;
    public static final int STYLEABLE_27_INDEX_6 = 6;
    public static final int STYLEABLE_51_INDEX_2 = 2;
    /**
     * STYLEABLE_122 has one element, 2130969971, so 0 is its only valid index.
     */
    public static final int STYLEABLE_122_INDEX_0 = 0;
    public static final int STYLEABLE_123_INDEX_50 = 50;
    public static final int STYLEABLE_11_INDEX_1 = 1;
    /**
     * STYLEABLE_72 has 10 elements, and constants 0 to 9 cover every position. Indices 0 to 3
     * select 16843191 to 16843194, and index 4 selects 2130969258.
     */
    public static final int STYLEABLE_72_INDEX_0 = 0;
    public static final int STYLEABLE_123_INDEX_51 = 51;
    public static final int STYLEABLE_11_INDEX_2 = 2;
    public static final int STYLEABLE_72_INDEX_1 = 1;
    /**
     * Index 0 of STYLEABLE_123 selects 16842766. Counting on, index 5 selects 2130968726, the
     * first value of the larger range in that array.
     */
    public static final int STYLEABLE_123_INDEX_0 = 0;
    public static final int STYLEABLE_123_INDEX_52 = 52;
    public static final int STYLEABLE_11_INDEX_3 = 3;
    /**
     * STYLEABLE_25 has 13 elements. Its first two values are 16843071 and 16843072, so index 3
     * selects the second of the larger values, 2130968762.
     */
    public static final int STYLEABLE_25_INDEX_3 = 3;
    /**
     * STYLEABLE_29 holds 2130968823 and 2130968826, and constants 0 and 1 select them.
     */
    public static final int STYLEABLE_29_INDEX_0 = 0;
    public static final int STYLEABLE_72_INDEX_2 = 2;
    public static final int STYLEABLE_123_INDEX_1 = 1;
    public static final int STYLEABLE_123_INDEX_53 = 53;
    public static final int STYLEABLE_11_INDEX_4 = 4;
    public static final int STYLEABLE_29_INDEX_1 = 1;
    public static final int STYLEABLE_72_INDEX_3 = 3;
    public static final int STYLEABLE_123_INDEX_2 = 2;
    public static final int STYLEABLE_123_INDEX_54 = 54;
    public static final int STYLEABLE_11_INDEX_5 = 5;
    /**
     * STYLEABLE_26 index 0 selects 16842804. That value is also the first element of STYLEABLE_16,
     * 17, 79, 124 and 126.
     */
    public static final int STYLEABLE_26_INDEX_0 = 0;
    public static final int STYLEABLE_72_INDEX_4 = 4;
    public static final int STYLEABLE_123_INDEX_3 = 3;
    public static final int STYLEABLE_123_INDEX_57 = 57;
    public static final int STYLEABLE_11_INDEX_6 = 6;
    public static final int STYLEABLE_26_INDEX_1 = 1;
    /**
     * STYLEABLE_30 holds 2130968824, 2130969436 and 2130969759, and constants 0 to 2 select them.
     * STYLEABLE_100's single value, 2130969436, equals STYLEABLE_30[1].
     */
    public static final int STYLEABLE_30_INDEX_0 = 0;
    public static final int STYLEABLE_72_INDEX_5 = 5;
    public static final int STYLEABLE_123_INDEX_4 = 4;
    public static final int STYLEABLE_123_INDEX_58 = 58;
    public static final int STYLEABLE_11_INDEX_7 = 7;
    public static final int STYLEABLE_26_INDEX_3 = 3;
    public static final int STYLEABLE_30_INDEX_1 = 1;
    public static final int STYLEABLE_72_INDEX_6 = 6;
    /**
     * STYLEABLE_119 holds 16842754, 16842994 and 16843087, and constants 0 to 2 cover every
     * position.
     */
    public static final int STYLEABLE_119_INDEX_0 = 0;
    public static final int STYLEABLE_123_INDEX_5 = 5;
    public static final int STYLEABLE_123_INDEX_59 = 59;
    public static final int STYLEABLE_26_INDEX_4 = 4;
    public static final int STYLEABLE_30_INDEX_2 = 2;
    public static final int STYLEABLE_72_INDEX_7 = 7;
    public static final int STYLEABLE_119_INDEX_1 = 1;
    public static final int STYLEABLE_123_INDEX_6 = 6;
    public static final int STYLEABLE_123_INDEX_60 = 60;
    public static final int STYLEABLE_26_INDEX_5 = 5;
    public static final int STYLEABLE_72_INDEX_8 = 8;
    public static final int STYLEABLE_119_INDEX_2 = 2;
    public static final int STYLEABLE_123_INDEX_7 = 7;
    public static final int STYLEABLE_123_INDEX_61 = 61;
    /**
     * STYLEABLE_13 holds 2130969370, 2130969371 and 2130969372, and constants 0 to 2 select them
     * in order.
     */
    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_26_INDEX_6 = 6;
    public static final int STYLEABLE_72_INDEX_9 = 9;
    public static final int STYLEABLE_123_INDEX_8 = 8;
    public static final int STYLEABLE_123_INDEX_62 = 62;
    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_26_INDEX_7 = 7;
    /**
     * STYLEABLE_100 has one element, 2130969436, so 0 is its only valid index.
     */
    public static final int STYLEABLE_100_INDEX_0 = 0;
    /**
     * Index 0 of STYLEABLE_120 selects 2130969879. With indices 1 to 3 just below and 4 to 25
     * earlier in the block, every position of that array has a name.
     */
    public static final int STYLEABLE_120_INDEX_0 = 0;
    public static final int STYLEABLE_123_INDEX_9 = 9;
    public static final int STYLEABLE_123_INDEX_63 = 63;
    public static final int STYLEABLE_13_INDEX_2 = 2;
    public static final int STYLEABLE_26_INDEX_8 = 8;
    /**
     * Index 0 of STYLEABLE_73 selects 16843237, the only value in that array below the 2130968764
     * that follows it.
     */
    public static final int STYLEABLE_73_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_1 = 1;
    public static final int STYLEABLE_123_INDEX_10 = 10;
    public static final int STYLEABLE_123_INDEX_64 = 64;
    public static final int STYLEABLE_26_INDEX_9 = 9;
    public static final int STYLEABLE_73_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_2 = 2;
    public static final int STYLEABLE_123_INDEX_11 = 11;
    public static final int STYLEABLE_26_INDEX_10 = 10;
    public static final int STYLEABLE_73_INDEX_2 = 2;
    public static final int STYLEABLE_120_INDEX_3 = 3;
    public static final int STYLEABLE_123_INDEX_12 = 12;
    /**
     * Index 0 of STYLEABLE_124 selects 16842804. This is the last scalar constant; the array
     * fields follow.
     */
    public static final int STYLEABLE_124_INDEX_0 = 0;
    /**
     * STYLEABLE_1 holds 29 values in ascending order, and no scalar constant here is named for it.
     * For every array field, final fixes only the reference: the elements can still be assigned,
     * and because all readers share this one object, a write from anywhere would be seen
     * everywhere. Treat the contents as read-only.
     */
    public static final int[] STYLEABLE_1 = new int[]{
            2130968683, 2130968691, 2130968692, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917,
            2130968918, 2130968959, 2130968994, 2130968995, 2130969037, 2130969192, 2130969199, 2130969209,
            2130969210, 2130969214, 2130969236, 2130969266, 2130969403, 2130969545, 2130969616, 2130969641,
            2130969642, 2130969859, 2130969863, 2130970011, 2130970025
    };
    /**
     * STYLEABLE_2 has one element, 16842931. The same value is the first element of STYLEABLE_40,
     * 63 and 94.
     */
    public static final int[] STYLEABLE_2 = new int[]{
            16842931
    };
    public static final int[] STYLEABLE_3 = new int[]{
            16843071
    };
    /**
     * STYLEABLE_4 is an empty array rather than null, so its length reads 0, a loop over it does
     * nothing, and any index throws ArrayIndexOutOfBoundsException. No scalar constant names a
     * position in it.
     */
    public static final int[] STYLEABLE_4 = new int[0];
    /**
     * STYLEABLE_5 has six values; its first two, 2130968683 and 2130968691, are also the first two
     * elements of STYLEABLE_1.
     */
    public static final int[] STYLEABLE_5 = new int[]{
            2130968683, 2130968691, 2130968834, 2130969192, 2130969863, 2130970025
    };
    public static final int[] STYLEABLE_6 = new int[]{
            2130969064, 2130969243
    };
    public static final int[] STYLEABLE_7 = new int[]{
            16842994, 2130968746, 2130968747, 2130969391, 2130969392, 2130969541, 2130969785, 2130969798
    };
    /**
     * STYLEABLE_8 holds the same six values in the same order as STYLEABLE_114, but the two are
     * separate objects. Comparing them with == gives false, while java.util.Arrays.equals gives
     * true.
     */
    public static final int[] STYLEABLE_8 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] STYLEABLE_9 = new int[]{
            16842960, 16843161
    };
    public static final int[] STYLEABLE_10 = new int[]{
            16843161, 16843849, 16843850, 16843851
    };
    /**
     * STYLEABLE_11 has 8 elements: three values below 16844097 followed by five values from
     * 2130969037 upward. The worked lookups at its scalar constants follow this order.
     */
    public static final int[] STYLEABLE_11 = new int[]{
            16842964, 16843919, 16844096, 2130969037, 2130969066, 2130969377, 2130969378, 2130969841
    };
    public static final int[] STYLEABLE_12 = new int[]{
            2130969835, 2130969836, 2130969838, 2130969839
    };
    public static final int[] STYLEABLE_13 = new int[]{
            2130969370, 2130969371, 2130969372
    };
    public static final int[] STYLEABLE_14 = new int[]{
            16843033, 2130969826, 2130970009, 2130970010
    };
    public static final int[] STYLEABLE_15 = new int[]{
            16843074, 2130970005, 2130970006, 2130970007
    };
    public static final int[] STYLEABLE_16 = new int[]{
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    public static final int[] STYLEABLE_17 = new int[]{
            16842804, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130969012, 2130969013,
            2130969014, 2130969015, 2130969017, 2130969018, 2130969019, 2130969020, 2130969120, 2130969153,
            2130969162, 2130969296, 2130969380, 2130969919, 2130969976
    };
    /**
     * STYLEABLE_18 holds 127 values in rows of eight, with seven values in the last row, and no
     * scalar constant names a position in it. Any code that indexes it has to count from its
     * start.
     */
    public static final int[] STYLEABLE_18 = new int[]{
            16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
            2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594,
            2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968611, 2130968612, 2130968619, 2130968623, 2130968624, 2130968625, 2130968626, 2130968674,
            2130968720, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968749, 2130968750,
            2130968782, 2130968791, 2130968849, 2130968851, 2130968854, 2130968857, 2130968858, 2130968859,
            2130968860, 2130968877, 2130968879, 2130968890, 2130968928, 2130968977, 2130968982, 2130968983,
            2130968997, 2130969002, 2130969024, 2130969025, 2130969029, 2130969031, 2130969033, 2130969209,
            2130969230, 2130969387, 2130969388, 2130969389, 2130969390, 2130969393, 2130969394, 2130969395,
            2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969582, 2130969583,
            2130969584, 2130969615, 2130969617, 2130969689, 2130969691, 2130969692, 2130969693, 2130969734,
            2130969742, 2130969745, 2130969746, 2130969809, 2130969810, 2130969875, 2130969942, 2130969944,
            2130969945, 2130969946, 2130969948, 2130969949, 2130969950, 2130969951, 2130969964, 2130969965,
            2130970027, 2130970028, 2130970030, 2130970031, 2130970081, 2130970099, 2130970100, 2130970101,
            2130970102, 2130970103, 2130970104, 2130970105, 2130970106, 2130970107, 2130970108
    };
    /**
     * STYLEABLE_19 has 12 elements, and each position 0 to 11 has its own scalar constant; index
     * 11 selects 2130970080.
     */
    public static final int[] STYLEABLE_19 = new int[]{
            2130968684, 2130968695, 2130968696, 2130968698, 2130968699, 2130968700, 2130969211, 2130969212,
            2130969448, 2130969553, 2130970079, 2130970080
    };
    public static final int[] STYLEABLE_20 = new int[]{
            16843065, 2130969197, 2130969237, 2130969500, 2130969770, 2130969772, 2130970039, 2130970042,
            2130970044
    };
    public static final int[] STYLEABLE_21 = new int[]{
            2130968693, 2130969037, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969200,
            2130969544, 2130969573, 2130969575, 2130969576
    };
    public static final int[] STYLEABLE_22 = new int[]{
            16843072, 2130969260
    };
    /**
     * STYLEABLE_23 has 19 elements. Positions 13 to 16 hold 2130969573, 2130969575, 2130969576 and
     * 2130969579, the whole content of STYLEABLE_55 in the same order.
     */
    public static final int[] STYLEABLE_23 = new int[]{
            16843039, 16843040, 16843840, 2130968693, 2130968707, 2130968708, 2130968709, 2130968710,
            2130968711, 2130968713, 2130968714, 2130968715, 2130969183, 2130969573, 2130969575, 2130969576,
            2130969579, 2130969762, 2130969765
    };
    public static final int[] STYLEABLE_24 = new int[]{
            2130968630
    };
    public static final int[] STYLEABLE_25 = new int[]{
            16843071, 16843072, 2130968761, 2130968762, 2130968763, 2130968765, 2130968766, 2130968767,
            2130968919, 2130968920, 2130968922, 2130968923, 2130968925
    };
    /**
     * STYLEABLE_26 has 42 elements. Its first row holds nine values and the later rows eight, with
     * one value in the last row, so a position cannot be read off from row and column with a fixed
     * width. Index 41 selects 2130969982, the last element.
     */
    public static final int[] STYLEABLE_26 = new int[]{
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968785, 2130968786,
            2130968789, 2130968790, 2130968792, 2130968793, 2130968794, 2130968796, 2130968797, 2130968798,
            2130968799, 2130968800, 2130968801, 2130968802, 2130968807, 2130968808, 2130968809, 2130968811,
            2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130969053,
            2130969198, 2130969216, 2130969221, 2130969714, 2130969762, 2130969765, 2130969779, 2130969966,
            2130969982
    };
    public static final int[] STYLEABLE_27 = new int[]{
            2130968784, 2130968803, 2130968804, 2130968805, 2130969757, 2130969799, 2130969801
    };
    public static final int[] STYLEABLE_28 = new int[]{
            2130969238, 2130969240, 2130969241
    };
    public static final int[] STYLEABLE_29 = new int[]{
            2130968823, 2130968826
    };
    public static final int[] STYLEABLE_30 = new int[]{
            2130968824, 2130969436, 2130969759
    };
    public static final int[] STYLEABLE_31 = new int[]{
            2130968840, 2130968841, 2130968842, 2130968926, 2130969068, 2130969069, 2130969070, 2130969071,
            2130969072, 2130969073, 2130969074, 2130969075, 2130969082, 2130969164, 2130969451, 2130969728,
            2130969730, 2130969842, 2130970011, 2130970013, 2130970015, 2130970022, 2130970026
    };
    public static final int[] STYLEABLE_32 = new int[]{
            2130969308, 2130969309
    };
    public static final int[] STYLEABLE_33 = new int[]{
            16843173, 16843551, 16844359, 2130968631, 2130969289
    };
    public static final int[] STYLEABLE_34 = new int[]{
            16843015, 2130968744, 2130968751, 2130968752
    };
    /**
     * STYLEABLE_35 is one of the long arrays here, with a run of consecutive values from
     * 2130969310 upward, and no scalar constant names a position in it.
     */
    public static final int[] STYLEABLE_35 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637,
            2130968702, 2130968703, 2130968704, 2130968779, 2130968907, 2130968908, 2130969010, 2130969132,
            2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
            2130969141, 2130969142, 2130969143, 2130969144, 2130969146, 2130969147, 2130969148, 2130969149,
            2130969150, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
            2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
            2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340,
            2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348,
            2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969357,
            2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
            2130969368, 2130969373, 2130969534, 2130969535, 2130969591, 2130969603, 2130969609, 2130969680,
            2130969681, 2130969682, 2130970047, 2130970049, 2130970051, 2130970086
    };
    public static final int[] STYLEABLE_36 = new int[]{
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968702, 2130968703, 2130968704,
            2130968779, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968904, 2130968907,
            2130968908, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138,
            2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969146, 2130969147,
            2130969148, 2130969149, 2130969150, 2130969302, 2130969310, 2130969311, 2130969312, 2130969313,
            2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321,
            2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
            2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345,
            2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
            2130969363, 2130969364, 2130969365, 2130969368, 2130969369, 2130969373
    };
    public static final int[] STYLEABLE_37 = new int[]{
            2130968911, 2130969608
    };
    public static final int[] STYLEABLE_38 = new int[]{
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968576, 2130968636, 2130968637, 2130968702, 2130968703, 2130968704, 2130968779, 2130968907,
            2130968908, 2130968976, 2130969010, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
            2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144,
            2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969310, 2130969311, 2130969312,
            2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969329,
            2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345,
            2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969352, 2130969353, 2130969354,
            2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363,
            2130969364, 2130969365, 2130969368, 2130969373, 2130969534, 2130969535, 2130969591, 2130969603,
            2130969609, 2130969682, 2130970049, 2130970051
    };
    public static final int[] STYLEABLE_39 = new int[]{
            2130969288, 2130969840
    };
    public static final int[] STYLEABLE_40 = new int[]{
            16842931, 2130969305, 2130969306, 2130969307, 2130969356, 2130969366, 2130969367
    };
    public static final int[] STYLEABLE_41 = new int[]{
            2130968672, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968960,
            2130968961, 2130968962, 2130969497
    };
    public static final int[] STYLEABLE_42 = new int[]{
            2130968666, 2130968667, 2130968701, 2130968848, 2130969016, 2130969182, 2130969808, 2130969991
    };
    public static final int[] STYLEABLE_43 = new int[]{
            2130969037
    };
    public static final int[] STYLEABLE_44 = new int[]{
            2130968839, 2130969037, 2130969076, 2130969198, 2130969779, 2130969795
    };
    public static final int[] STYLEABLE_45 = new int[]{
            2130968705, 2130968706
    };
    /**
     * STYLEABLE_46 has 37 elements in four rows of eight followed by a row of five. Its scalar
     * constants name positions 0 to 7 and 28 to 36.
     */
    public static final int[] STYLEABLE_46 = new int[]{
            16842766, 2130968693, 2130968694, 2130968719, 2130969037, 2130969053, 2130969088, 2130969089,
            2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097,
            2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105,
            2130969106, 2130969107, 2130969108, 2130969109, 2130969198, 2130969213, 2130969450, 2130969638,
            2130969714, 2130969762, 2130969765, 2130969779, 2130970070
    };
    public static final int[] STYLEABLE_47 = new int[]{
            2130968705
    };
    public static final int[] STYLEABLE_48 = new int[]{
            2130969277, 2130969381
    };
    public static final int[] STYLEABLE_49 = new int[]{
            2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160
    };
    public static final int[] STYLEABLE_50 = new int[]{
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969152, 2130969161, 2130969162, 2130969163,
            2130970057
    };
    public static final int[] STYLEABLE_51 = new int[]{
            16843017, 16843264, 2130969166
    };
    public static final int[] STYLEABLE_52 = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    public static final int[] STYLEABLE_53 = new int[]{
            16843173, 16844052
    };
    public static final int[] STYLEABLE_54 = new int[]{
            2130968633, 2130968716, 2130968737, 2130968927, 2130968950, 2130969231, 2130969232, 2130969233,
            2130969234, 2130969571, 2130969716, 2130969717, 2130969725, 2130970088
    };
    public static final int[] STYLEABLE_55 = new int[]{
            2130969573, 2130969575, 2130969576, 2130969579
    };
    public static final int[] STYLEABLE_56 = new int[]{
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968952, 2130969169, 2130969534, 2130969536, 2130970047, 2130970049,
            2130970051
    };
    public static final int[] STYLEABLE_57 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968952, 2130969169, 2130969534, 2130969536, 2130970049, 2130970051, 2130970090,
            2130970091, 2130970092, 2130970093, 2130970094
    };
    public static final int[] STYLEABLE_58 = new int[]{
            2130968952, 2130969010, 2130969169, 2130969286, 2130969536, 2130969591, 2130969595, 2130969596,
            2130969597, 2130969598, 2130969802, 2130970049
    };
    public static final int[] STYLEABLE_59 = new int[]{
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968952, 2130969169, 2130969534, 2130969536, 2130970049, 2130970051, 2130970089,
            2130970090, 2130970091, 2130970092, 2130970093
    };
    public static final int[] STYLEABLE_60 = new int[]{
            2130969169, 2130969536, 2130969537, 2130969538, 2130969555, 2130969557, 2130969558, 2130970054,
            2130970055, 2130970056, 2130970083, 2130970084, 2130970085
    };
    public static final int[] STYLEABLE_61 = new int[]{
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968702, 2130968703, 2130968704, 2130968779, 2130968907, 2130968908, 2130969310, 2130969311,
            2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
            2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
            2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
            2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
            2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352,
            2130969353, 2130969354, 2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969368, 2130969373, 2130969449, 2130969453,
            2130969499, 2130969503
    };
    public static final int[] STYLEABLE_62 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968995, 2130969000, 2130969454, 2130969773
    };
    public static final int[] STYLEABLE_63 = new int[]{
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] STYLEABLE_64 = new int[]{
            2130969235, 2130969239
    };
    public static final int[] STYLEABLE_65 = new int[]{
            16843436, 16843437
    };
    public static final int[] STYLEABLE_66 = new int[]{
            2130968686, 2130968687, 2130968688, 2130968689
    };
    public static final int[] STYLEABLE_67 = new int[]{
            2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413
    };
    public static final int[] STYLEABLE_68 = new int[]{
            16843296
    };
    /**
     * STYLEABLE_69 has 21 elements, and its scalar constants reach index 20, the last value,
     * 2130969850.
     */
    public static final int[] STYLEABLE_69 = new int[]{
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968693, 2130968694, 2130968936,
            2130969037, 2130969214, 2130969217, 2130969218, 2130969219, 2130969222, 2130969223, 2130969714,
            2130969762, 2130969765, 2130969849, 2130969850
    };
    public static final int[] STYLEABLE_70 = new int[]{
            2130968783, 2130969757, 2130969801
    };
    public static final int[] STYLEABLE_71 = new int[]{
            16843277, 2130968964, 2130968965, 2130968966, 2130968967, 2130969552, 2130969690, 2130970109,
            2130970110, 2130970111
    };
    public static final int[] STYLEABLE_72 = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130969258, 2130969270, 2130969271, 2130969278,
            2130969279, 2130969283
    };
    /**
     * STYLEABLE_73 has 12 elements; its scalar constants name positions 0 to 6, 10 and 11.
     */
    public static final int[] STYLEABLE_73 = new int[]{
            16843237, 2130968764, 2130968785, 2130968787, 2130968788, 2130968789, 2130969714, 2130969762,
            2130969765, 2130969837, 2130969849, 2130969850
    };
    public static final int[] STYLEABLE_74 = new int[]{
            2130968751, 2130970071
    };
    public static final int[] STYLEABLE_75 = new int[]{
            2130968996, 2130968998, 2130968999, 2130969001
    };
    /**
     * STYLEABLE_76 has the same two values as STYLEABLE_74, and each array has its own INDEX_0 and
     * INDEX_1 constants.
     */
    public static final int[] STYLEABLE_76 = new int[]{
            2130968751, 2130970071
    };
    public static final int[] STYLEABLE_77 = new int[]{
            2130969762, 2130969765
    };
    public static final int[] STYLEABLE_78 = new int[]{
            16843958, 16844159, 2130969380
    };
    public static final int[] STYLEABLE_79 = new int[]{
            16842804, 16844159, 2130969380
    };
    public static final int[] STYLEABLE_80 = new int[]{
            2130968825, 2130969287
    };
    public static final int[] STYLEABLE_81 = new int[]{
            2130969544, 2130969860, 2130970012
    };
    public static final int[] STYLEABLE_82 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    public static final int[] STYLEABLE_83 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968632, 2130968912,
            2130969222, 2130969223, 2130969554, 2130969771, 2130970033
    };
    public static final int[] STYLEABLE_84 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969633, 2130969853
    };
    public static final int[] STYLEABLE_85 = new int[]{
            2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510
    };
    public static final int[] STYLEABLE_86 = new int[]{
            2130968636, 2130968637, 2130969010, 2130969533, 2130969535, 2130969591, 2130969680, 2130969681,
            2130969682, 2130970049
    };
    public static final int[] STYLEABLE_87 = new int[]{
            2130969556, 2130969559
    };
    public static final int[] STYLEABLE_88 = new int[]{
            2130968664, 2130968951, 2130969302, 2130969511, 2130969534, 2130969780
    };
    public static final int[] STYLEABLE_89 = new int[]{
            2130968968, 2130969303
    };
    public static final int[] STYLEABLE_90 = new int[]{
            2130969916, 2130969917, 2130969918
    };
    public static final int[] STYLEABLE_91 = new int[]{
            16843093, 16843097, 16843173, 2130969407, 2130969762
    };
    public static final int[] STYLEABLE_92 = new int[]{
            2130968693, 2130969037, 2130969255, 2130969256, 2130969262, 2130969263, 2130969267, 2130969268,
            2130969269, 2130969281, 2130969282, 2130969283, 2130969292, 2130969455
    };
    public static final int[] STYLEABLE_93 = new int[]{
            2130969190, 2130969265, 2130969456
    };
    public static final int[] STYLEABLE_94 = new int[]{
            16842931, 16842964, 16842973, 16843039, 2130968722, 2130968998, 2130968999, 2130969022,
            2130969037, 2130969190, 2130969256, 2130969259, 2130969261, 2130969262, 2130969263, 2130969264,
            2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969280,
            2130969283, 2130969284, 2130969455, 2130969762, 2130969765, 2130969854, 2130969855, 2130969856,
            2130969857, 2130970034
    };
    public static final int[] STYLEABLE_95 = new int[]{
            2130968822, 2130969915
    };
    public static final int[] STYLEABLE_96 = new int[]{
            2130968673, 2130969007, 2130969008, 2130969009, 2130969379, 2130969445, 2130969452, 2130969539,
            2130969550, 2130969561, 2130969715, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823,
            2130970035, 2130970036, 2130970037
    };
    public static final int[] STYLEABLE_97 = new int[]{
            16843126, 16843465, 2130969570
    };
    public static final int[] STYLEABLE_98 = new int[]{
            2130969834
    };
    public static final int[] STYLEABLE_99 = new int[]{
            16842972, 16843551, 2130969344, 2130969534, 2130970086
    };
    public static final int[] STYLEABLE_100 = new int[]{
            2130969436
    };
    public static final int[] STYLEABLE_101 = new int[]{
            2130969501, 2130970078
    };
    public static final int[] STYLEABLE_102 = new int[]{
            2130969572, 2130969578
    };
    public static final int[] STYLEABLE_103 = new int[]{
            16842948, 16842987, 16842993, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114,
            2130969304, 2130969708, 2130969807, 2130969827
    };
    public static final int[] STYLEABLE_104 = new int[]{
            2130969250
    };
    public static final int[] STYLEABLE_105 = new int[]{
            2130968712
    };
    public static final int[] STYLEABLE_106 = new int[]{
            16842970, 16843039, 16843296, 16843364, 2130968827, 2130968903, 2130968969, 2130969184,
            2130969225, 2130969301, 2130969683, 2130969684, 2130969731, 2130969732, 2130969858, 2130969867,
            2130970087
    };
    /**
     * STYLEABLE_107 has 10 elements, 2130968931 to 2130968941 without 2130968936, which is why its
     * positions and values drift apart after index 4.
     */
    public static final int[] STYLEABLE_107 = new int[]{
            2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968937, 2130968938, 2130968939,
            2130968940, 2130968941
    };
    public static final int[] STYLEABLE_108 = new int[]{
            2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130969762,
            2130969765, 2130969849, 2130969850
    };
    public static final int[] STYLEABLE_109 = new int[]{
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969186, 2130969187, 2130969290, 2130969291,
            2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130970002, 2130970003, 2130970004,
            2130970008, 2130970039, 2130970040, 2130970041, 2130970043
    };
    public static final int[] STYLEABLE_110 = new int[]{
            2130969804, 2130969805, 2130969806
    };
    public static final int[] STYLEABLE_111 = new int[]{
            16843039, 2130968614, 2130968639, 2130968690, 2130968693, 2130968694, 2130969037, 2130969446
    };
    public static final int[] STYLEABLE_112 = new int[]{
            16842930, 16843126, 16843131, 16843362, 2130969616
    };
    public static final int[] STYLEABLE_113 = new int[]{
            16842960, 2130968909
    };
    public static final int[] STYLEABLE_114 = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] STYLEABLE_115 = new int[]{
            16843161
    };
    public static final int[] STYLEABLE_116 = new int[]{
            2130968970
    };
    public static final int[] STYLEABLE_117 = new int[]{
            16843044, 16843045, 16843074, 2130969784, 2130969818, 2130969871, 2130969872, 2130969876,
            2130969997, 2130969998, 2130969999, 2130970038, 2130970045, 2130970046
    };
    public static final int[] STYLEABLE_118 = new int[]{
            2130970071
    };
    public static final int[] STYLEABLE_119 = new int[]{
            16842754, 16842994, 16843087
    };
    /**
     * STYLEABLE_120 has 26 elements, and every position is named by a scalar constant; index 25
     * selects 2130969912.
     */
    public static final int[] STYLEABLE_120 = new int[]{
            2130969879, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888,
            2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896,
            2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969904, 2130969906,
            2130969907, 2130969912
    };
    /**
     * STYLEABLE_121 has 16 elements; its scalar constants name positions 0 to 10, 12 and 14.
     */
    public static final int[] STYLEABLE_121 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969153, 2130969162, 2130969919, 2130969976
    };
    public static final int[] STYLEABLE_122 = new int[]{
            2130969971
    };
    /**
     * STYLEABLE_123 has 65 elements, the most positions named by scalar constants of any array
     * here; index 64 selects the last value, 2130969866.
     */
    public static final int[] STYLEABLE_123 = new int[]{
            16842766, 16842906, 16843039, 16843071, 16843088, 2130968726, 2130968727, 2130968728, 2130968729,
            2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968944,
            2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130969044, 2130969046, 2130969047,
            2130969048, 2130969049, 2130969050, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061,
            2130969062, 2130969063, 2130969067, 2130969193, 2130969194, 2130969195, 2130969196, 2130969205,
            2130969206, 2130969207, 2130969208, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590,
            2130969605, 2130969606, 2130969607, 2130969630, 2130969631, 2130969632, 2130969762, 2130969765,
            2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969864, 2130969865, 2130969866
    };
    /**
     * STYLEABLE_124 has three elements, each named by a scalar constant.
     */
    public static final int[] STYLEABLE_124 = new int[]{
            16842804, 2130969051, 2130969052
    };
    public static final int[] STYLEABLE_125 = new int[]{
            16842927, 16843072, 2130968745, 2130968837, 2130968838, 2130968913, 2130968914, 2130968915,
            2130968916, 2130968917, 2130968918, 2130969403, 2130969404, 2130969447, 2130969455, 2130969542,
            2130969543, 2130969616, 2130969859, 2130969861, 2130969862, 2130970011, 2130970016, 2130970017,
            2130970018, 2130970019, 2130970020, 2130970021, 2130970023, 2130970024
    };
    public static final int[] STYLEABLE_126 = new int[]{
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968693
    };
    public static final int[] STYLEABLE_127 = new int[]{
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970047
    };
    public static final int[] STYLEABLE_128 = new int[]{
            16842960, 2130968680, 2130968905, 2130968906, 2130969027, 2130969303, 2130969531, 2130969591,
            2130969828, 2130970048, 2130970050
    };
    public static final int[] STYLEABLE_129 = new int[]{
            2130968909, 2130969703, 2130969704, 2130969705, 2130969706
    };
    public static final int[] STYLEABLE_130 = new int[]{
            16842752, 16842970, 2130969574, 2130969577, 2130969989
    };
    public static final int[] STYLEABLE_131 = new int[]{
            16842964, 2130968693, 2130968694
    };
    public static final int[] STYLEABLE_132 = new int[]{
            16842948
    };
    /**
     * STYLEABLE_133 holds 16842960, 16842994 and 16842995, and no scalar constant names a position
     * in it. This is the last array assigned during class initialization.
     */
    public static final int[] STYLEABLE_133 = new int[]{
            16842960, 16842994, 16842995
    };
}
