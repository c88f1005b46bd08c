/*
 * Holds integer arrays of attribute ids and int positions into those arrays as public static
 * fields, all filled in by one static initializer when the class is first initialized. Each array
 * lists the ids of one attribute set. Each index constant gives a position inside the array whose
 * name it repeats, so array[index] yields one id of that set. No method reads or combines them: a
 * caller picks an array and uses only the index constants that carry that array's name. Every
 * field is final, so its reference is fixed once the initializer runs, while the array contents
 * are shared by every reader.
 */
package app.resources;

/**
 * Styleable attribute id sets and the positions of single attributes within them.
 * Each array is named after its first and last attribute id in hex; an index
 * constant carries the name of the array it points into and the position it holds.
 */
public final class ResourceIds {
    /**
     * Like every field below, this is declared final without an initializer, so Java requires the
     * static block to assign it exactly once before class initialization completes. Because the
     * value is not in the declaration, the field is not a compile-time constant: it cannot be a
     * switch case label, and other classes read it from this class at run time instead of having
     * the number copied into their own code. Here 17 selects the eighteenth id of
     * ATTRS_01010034_7F04044F, which is 2130968777.
     */
    public static final int ATTRS_01010034_7F04044F_INDEX_17;
    /**
     * ATTRS_01010220 holds only the id 16843296, so position 0 is its only valid position. Any
     * larger index throws ArrayIndexOutOfBoundsException when the array is read.
     */
    public static final int ATTRS_01010220_INDEX_0;
    /**
     * Index constants for one array are spread through the field list rather than grouped, and
     * their order here has no effect. What matters is that the array part of the name matches the
     * array the constant is used with. Position 6 of the twelve-entry ATTRS_010101E5_7F0403EC
     * holds 2130969464.
     */
    public static final int ATTRS_010101E5_7F0403EC_INDEX_6;
    /**
     * The id 16842964 sits at position 0 of ATTRS_010100D4_7F040397, ATTRS_010100D4_7F0403EC and
     * ATTRS_010100D4_7F0403E9 alike, but their later entries differ. An index constant is
     * therefore only meaningful against its own array: position 15 here reads 2130969143 from the
     * 23-entry ATTRS_010100D4_7F040397.
     */
    public static final int ATTRS_010100D4_7F040397_INDEX_15;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_4;
    /**
     * ATTRS_0101000E_7F0403F7 has 65 entries, so valid positions run from 0 to 64. Position 58
     * reads 2130969554. Position 64 reads 2130969591, which is 0x7F0403F7, the last id named in
     * the array.
     */
    public static final int ATTRS_0101000E_7F0403F7_INDEX_58;
    public static final int ATTRS_01010034_7F04044F_INDEX_18;
    public static final int ATTRS_010101E5_7F0403EC_INDEX_10;
    public static final int ATTRS_010100D4_7F040397_INDEX_16;
    /**
     * All three ids of ATTRS_01010002_0101014F lie in the lower range near 16.8 million, so both
     * parts of the name begin with 0101. Position 0 reads 16842754, which is 0x01010002.
     */
    public static final int ATTRS_01010002_0101014F_INDEX_0;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_5;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_59;
    public static final int ATTRS_01010034_7F04044F_INDEX_19;
    /**
     * ATTRS_7F04006D_7F04006E and the one-entry ATTRS_7F04006D are separate arrays that both begin
     * with 2130968685. This constant and ATTRS_7F04006D_INDEX_0 are therefore separate constants,
     * even though both equal 0 and both reach the same id.
     */
    public static final int ATTRS_7F04006D_7F04006E_INDEX_0;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_0;
    public static final int ATTRS_010101E5_7F0403EC_INDEX_11;
    public static final int ATTRS_010100D4_7F040397_INDEX_17;
    public static final int ATTRS_01010002_0101014F_INDEX_1;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_6;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_60;
    public static final int ATTRS_7F04005A_7F04049D_INDEX_0;
    public static final int ATTRS_01010034_7F04044F_INDEX_20;
    public static final int ATTRS_7F04006D_7F04006E_INDEX_1;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_1;
    public static final int ATTRS_010100D4_7F040397_INDEX_18;
    public static final int ATTRS_01010002_0101014F_INDEX_2;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_7;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_61;
    public static final int ATTRS_7F04005A_7F04049D_INDEX_1;
    public static final int ATTRS_01010034_7F04044F_INDEX_21;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_2;
    /**
     * ATTRS_7F04009D_7F040498 and its _COPY twin hold the same two ids in the same order but are
     * distinct array objects. Code indexing the plain array uses this constant, and code indexing
     * the copy uses the _COPY_ constants.
     */
    public static final int ATTRS_7F04009D_7F040498_INDEX_0;
    public static final int ATTRS_010100D4_7F040397_INDEX_19;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_8;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_62;
    public static final int ATTRS_7F04005A_7F04049D_INDEX_2;
    public static final int ATTRS_01010034_7F04044F_INDEX_22;
    public static final int ATTRS_0101000E_7F040497_INDEX_0;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_3;
    public static final int ATTRS_7F04009D_7F040498_INDEX_1;
    public static final int ATTRS_010100D4_7F040397_INDEX_20;
    public static final int ATTRS_7F040401_7F04041B_INDEX_0;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_9;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_63;
    public static final int ATTRS_7F04005A_7F04049D_INDEX_3;
    public static final int ATTRS_01010034_7F04044F_INDEX_23;
    public static final int ATTRS_0101000E_7F040497_INDEX_1;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_4;
    public static final int ATTRS_7F040401_7F04041B_INDEX_1;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_10;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_64;
    public static final int ATTRS_7F04005A_7F04049D_INDEX_4;
    public static final int ATTRS_01010034_7F04044F_INDEX_24;
    public static final int ATTRS_0101000E_7F040497_INDEX_2;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_5;
    /**
     * This points into ATTRS_7F04009D_7F040498_COPY. Since that array's contents equal the plain
     * one's, position 0 reads 2130968733 in both, but the constant follows the naming rule and
     * belongs to the copy.
     */
    public static final int ATTRS_7F04009D_7F040498_COPY_INDEX_0;
    public static final int ATTRS_7F040401_7F04041B_INDEX_2;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_11;
    public static final int ATTRS_7F04005A_7F04049D_INDEX_5;
    public static final int ATTRS_01010034_7F04044F_INDEX_25;
    public static final int ATTRS_0101000E_7F040497_INDEX_3;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_6;
    public static final int ATTRS_7F04009D_7F040498_COPY_INDEX_1;
    public static final int ATTRS_7F040401_7F04041B_INDEX_3;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_12;
    public static final int ATTRS_01010034_7F04019D_INDEX_0;
    public static final int ATTRS_7F04005A_7F04049D_INDEX_6;
    public static final int ATTRS_01010034_7F04044F_INDEX_26;
    public static final int ATTRS_0101000E_7F040497_INDEX_4;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_7;
    public static final int ATTRS_7F040401_7F04041B_INDEX_4;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_13;
    public static final int ATTRS_01010034_7F04019D_INDEX_1;
    public static final int ATTRS_01010034_7F04044F_INDEX_27;
    public static final int ATTRS_0101000E_7F040497_INDEX_5;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_8;
    /**
     * ATTRS_7F040394_7F040397 is {2130969492, 2130969495}. The same pair closes
     * ATTRS_0101011F_7F040397 at positions 16 and 17 and ATTRS_010100D4_7F040397 at positions 21
     * and 22. The same attribute therefore has a different position in each set, and this
     * constant's 0 applies only to the two-entry array.
     */
    public static final int ATTRS_7F040394_7F040397_INDEX_0;
    public static final int ATTRS_7F040401_7F04041B_INDEX_5;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_14;
    public static final int ATTRS_01010034_7F04019D_INDEX_2;
    public static final int ATTRS_01010034_7F04044F_INDEX_28;
    public static final int ATTRS_0101000E_7F040497_INDEX_6;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_9;
    public static final int ATTRS_7F040394_7F040397_INDEX_1;
    public static final int ATTRS_7F040401_7F04041B_INDEX_6;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_15;
    public static final int ATTRS_01010034_7F04044F_INDEX_29;
    public static final int ATTRS_0101000E_7F040497_INDEX_7;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_10;
    /**
     * ATTRS_7F0402CE holds just 2130969294. That id also appears at position 1 of
     * ATTRS_7F0400E2_7F040392, so reading it from the single-entry array needs position 0, this
     * constant.
     */
    public static final int ATTRS_7F0402CE_INDEX_0;
    public static final int ATTRS_7F040401_7F04041B_INDEX_7;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_16;
    public static final int ATTRS_01010034_7F04044F_INDEX_30;
    public static final int ATTRS_0101000E_7F040497_INDEX_8;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_11;
    /**
     * ATTRS_010104B6_7F0402A1 and ATTRS_01010034_7F0402A1 differ only in their first id (16843958
     * versus 16842804) and share entries 1 and 2. Their index constants hold the same numbers 0 to
     * 2, but each is named for its own array.
     */
    public static final int ATTRS_010104B6_7F0402A1_INDEX_0;
    public static final int ATTRS_7F040401_7F04041B_INDEX_8;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_17;
    public static final int ATTRS_0101011F_7F040397_INDEX_0;
    public static final int ATTRS_01010034_7F04044F_INDEX_31;
    public static final int ATTRS_0101000E_7F040497_INDEX_9;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_12;
    public static final int ATTRS_010104B6_7F0402A1_INDEX_1;
    public static final int ATTRS_7F040401_7F04041B_INDEX_9;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_18;
    public static final int ATTRS_0101011F_7F040397_INDEX_1;
    public static final int ATTRS_01010034_7F04044F_INDEX_32;
    public static final int ATTRS_0101000E_7F040497_INDEX_10;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_13;
    public static final int ATTRS_010104B6_7F0402A1_INDEX_2;
    public static final int ATTRS_7F040401_7F04041B_INDEX_10;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_19;
    public static final int ATTRS_0101011F_7F040397_INDEX_2;
    public static final int ATTRS_01010034_7F04044F_INDEX_33;
    public static final int ATTRS_0101000E_7F040497_INDEX_11;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_14;
    public static final int ATTRS_7F040401_7F04041B_INDEX_11;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_20;
    public static final int ATTRS_0101011F_7F040397_INDEX_3;
    public static final int ATTRS_01010034_7F04044F_INDEX_34;
    public static final int ATTRS_0101000E_7F040497_INDEX_12;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_15;
    public static final int ATTRS_01010034_7F0402A1_INDEX_0;
    public static final int ATTRS_7F040225_INDEX_0;
    public static final int ATTRS_7F040401_7F04041B_INDEX_12;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_21;
    public static final int ATTRS_0101011F_7F040397_INDEX_4;
    public static final int ATTRS_01010034_7F04044F_INDEX_35;
    /**
     * ATTRS_0101000E_7F040497 has 17 entries. Position 15 reads 2130969507. Position 16 reads
     * 2130969751, which is 0x7F040497, the largest id in that set and the one its name ends with.
     */
    public static final int ATTRS_0101000E_7F040497_INDEX_15;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_16;
    public static final int ATTRS_01010034_7F0402A1_INDEX_1;
    public static final int ATTRS_7F040401_7F04041B_INDEX_13;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_22;
    public static final int ATTRS_0101011F_7F040397_INDEX_5;
    public static final int ATTRS_01010034_7F04044F_INDEX_36;
    public static final int ATTRS_0101000E_7F040497_INDEX_16;
    /**
     * Within the 21-entry ATTRS_010100D4_7F0403EC, position 19 reads 2130969579 and position 20
     * reads 2130969580. The latter is 0x7F0403EC, matching the name's second part.
     */
    public static final int ATTRS_010100D4_7F0403EC_INDEX_19;
    public static final int ATTRS_01010034_7F0402A1_INDEX_2;
    public static final int ATTRS_7F040074_INDEX_0;
    public static final int ATTRS_7F040401_7F04041B_INDEX_14;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_23;
    public static final int ATTRS_0101011F_7F040397_INDEX_6;
    public static final int ATTRS_01010034_7F04044F_INDEX_37;
    public static final int ATTRS_010100D4_7F0403EC_INDEX_20;
    public static final int ATTRS_7F040401_7F04041B_INDEX_15;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_24;
    public static final int ATTRS_0101011F_7F040397_INDEX_7;
    public static final int ATTRS_01010034_7F04044F_INDEX_39;
    /**
     * The single-entry ATTRS_7F04006D holds 2130968685, so 0 is its only usable position. Using
     * ATTRS_7F04006D_7F04006E_INDEX_1 on it would run past its end.
     */
    public static final int ATTRS_7F04006D_INDEX_0;
    public static final int ATTRS_7F040401_7F04041B_INDEX_16;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_25;
    public static final int ATTRS_0101011F_7F040397_INDEX_8;
    public static final int ATTRS_01010034_7F04044F_INDEX_40;
    public static final int ATTRS_7F0400B9_7F0403B9_INDEX_0;
    public static final int ATTRS_7F040312_7F04046A_INDEX_0;
    public static final int ATTRS_7F04013A_7F040144_INDEX_0;
    public static final int ATTRS_7F040401_7F04041B_INDEX_17;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_26;
    public static final int ATTRS_0101011F_7F040397_INDEX_9;
    public static final int ATTRS_01010034_7F04044F_INDEX_41;
    public static final int ATTRS_7F04023A_7F0402A2_INDEX_0;
    public static final int ATTRS_7F0400B9_7F0403B9_INDEX_1;
    public static final int ATTRS_7F040312_7F04046A_INDEX_1;
    public static final int ATTRS_7F04013A_7F040144_INDEX_1;
    public static final int ATTRS_7F040401_7F04041B_INDEX_18;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_27;
    public static final int ATTRS_0101011F_7F040397_INDEX_10;
    public static final int ATTRS_7F04023A_7F0402A2_INDEX_1;
    public static final int ATTRS_7F0400B9_7F0403B9_INDEX_2;
    public static final int ATTRS_7F040312_7F04046A_INDEX_2;
    public static final int ATTRS_7F04013A_7F040144_INDEX_2;
    public static final int ATTRS_7F040401_7F04041B_INDEX_19;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_28;
    public static final int ATTRS_0101011F_7F040397_INDEX_11;
    /**
     * ATTRS_7F0400BA_7F0403B9 and ATTRS_7F0400B9_7F0403B9 end with the same two ids, 2130969489
     * and 2130969529, but at different positions. In the seven-entry BA array they sit at
     * positions 4 and 6, while in the three-entry B9 array they sit at positions 1 and 2. Mixing
     * the two families of constants would read the wrong entry or overrun the shorter array.
     */
    public static final int ATTRS_7F0400BA_7F0403B9_INDEX_0;
    public static final int ATTRS_7F04013A_7F040144_INDEX_3;
    public static final int ATTRS_7F040401_7F04041B_INDEX_20;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_29;
    public static final int ATTRS_0101011F_7F040397_INDEX_12;
    public static final int ATTRS_7F0400BA_7F0403B9_INDEX_1;
    /**
     * ATTRS_0101020D_7F0404BA has ten entries, positions 0 to 9. Position 1 reads 2130968927.
     * Position 9 reads 2130969786, which is 0x7F0404BA and still below Integer.MAX_VALUE
     * (2147483647), so it fits a signed int without turning negative.
     */
    public static final int ATTRS_0101020D_7F0404BA_INDEX_1;
    public static final int ATTRS_7F04013A_7F040144_INDEX_4;
    public static final int ATTRS_7F040401_7F04041B_INDEX_21;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_30;
    public static final int ATTRS_0101011F_7F040397_INDEX_13;
    public static final int ATTRS_7F0400BA_7F0403B9_INDEX_2;
    public static final int ATTRS_0101020D_7F0404BA_INDEX_2;
    public static final int ATTRS_7F04013A_7F040144_INDEX_5;
    public static final int ATTRS_7F040401_7F04041B_INDEX_22;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_31;
    public static final int ATTRS_0101011F_7F040397_INDEX_14;
    public static final int ATTRS_7F0400BA_7F0403B9_INDEX_3;
    public static final int ATTRS_01010109_7F0401E8_INDEX_0;
    public static final int ATTRS_0101020D_7F0404BA_INDEX_3;
    public static final int ATTRS_7F04013A_7F040144_INDEX_6;
    /**
     * Positions cannot be derived by subtracting ids. ATTRS_7F040401_7F04041B starts at 2130969601
     * and rises by one up to 2130969623, then continues with 2130969625. Position 23 therefore
     * reads 2130969625, not 2130969601 + 23 = 2130969624.
     */
    public static final int ATTRS_7F040401_7F04041B_INDEX_23;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_32;
    public static final int ATTRS_0101011F_7F040397_INDEX_15;
    public static final int ATTRS_7F0400BA_7F0403B9_INDEX_4;
    public static final int ATTRS_01010109_7F0401E8_INDEX_1;
    public static final int ATTRS_0101020D_7F0404BA_INDEX_4;
    public static final int ATTRS_7F04013A_7F040144_INDEX_7;
    public static final int ATTRS_7F040401_7F04041B_INDEX_24;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_33;
    public static final int ATTRS_0101011F_7F040397_INDEX_16;
    public static final int ATTRS_7F0400BA_7F0403B9_INDEX_5;
    public static final int ATTRS_01010109_7F0401E8_INDEX_2;
    public static final int ATTRS_0101020D_7F0404BA_INDEX_6;
    public static final int ATTRS_7F04013A_7F040144_INDEX_8;
    public static final int ATTRS_7F040401_7F04041B_INDEX_25;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_34;
    public static final int ATTRS_7F0400BA_7F0403B9_INDEX_6;
    public static final int ATTRS_0101020D_7F0404BA_INDEX_7;
    public static final int ATTRS_7F04013A_7F040144_INDEX_9;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_35;
    public static final int ATTRS_0101020D_7F0404BA_INDEX_8;
    /**
     * ATTRS_01010095_7F04044A mixes twelve ids near 16.8 million with four near 2.13 billion. In
     * sets that mix the two ranges, the lower ids come first here, so position 0 reads 16842901.
     */
    public static final int ATTRS_01010095_7F04044A_INDEX_0;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_36;
    /**
     * ATTRS_0101013F_7F040132 and the one-entry ATTRS_0101013F both begin with 16843071. Position
     * 3 is valid only in the thirteen-entry set, where it reads 2130968737.
     */
    public static final int ATTRS_0101013F_7F040132_INDEX_3;
    public static final int ATTRS_0101020D_7F0404BA_INDEX_9;
    public static final int ATTRS_01010095_7F04044A_INDEX_1;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_37;
    public static final int ATTRS_7F0400E1_7F0400E4_INDEX_0;
    public static final int ATTRS_01010095_7F04044A_INDEX_2;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_38;
    /**
     * This reads the id the name starts with: ATTRS_01010034_7F04044F[0] is 16842804, and
     * 0x01010034 is 16777216 + 65536 + 52 = 16842804.
     */
    public static final int ATTRS_01010034_7F04044F_INDEX_0;
    public static final int ATTRS_7F0400E1_7F0400E4_INDEX_1;
    public static final int ATTRS_010101B7_7F040240_INDEX_0;
    public static final int ATTRS_01010095_7F04044A_INDEX_3;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_39;
    public static final int ATTRS_01010034_7F04044F_INDEX_1;
    public static final int ATTRS_010101B7_7F040240_INDEX_1;
    public static final int ATTRS_0101011F_7F0402D5_INDEX_0;
    public static final int ATTRS_01010095_7F04044A_INDEX_4;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_40;
    /**
     * ATTRS_010100D4_7F0403E9 has eight entries, positions 0 to 7. Position 0 reads 16842964
     * (0x010100D4), and position 7 reads 2130969577 (0x7F0403E9).
     */
    public static final int ATTRS_010100D4_7F0403E9_INDEX_0;
    public static final int ATTRS_01010034_7F04044F_INDEX_2;
    public static final int ATTRS_7F0400E2_7F040392_INDEX_0;
    public static final int ATTRS_010101B7_7F040240_INDEX_2;
    public static final int ATTRS_010100D4_7F040397_INDEX_0;
    public static final int ATTRS_0101011F_7F0402D5_INDEX_1;
    public static final int ATTRS_01010095_7F04044A_INDEX_5;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_41;
    public static final int ATTRS_010100D4_7F0403E9_INDEX_1;
    public static final int ATTRS_01010034_7F04044F_INDEX_3;
    public static final int ATTRS_7F0400E2_7F040392_INDEX_1;
    public static final int ATTRS_010101B7_7F040240_INDEX_3;
    public static final int ATTRS_010100D4_7F040397_INDEX_1;
    public static final int ATTRS_0101011F_7F0402D5_INDEX_2;
    public static final int ATTRS_01010095_7F04044A_INDEX_6;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_42;
    public static final int ATTRS_010100D4_7F0403E9_INDEX_2;
    public static final int ATTRS_01010034_7F04044F_INDEX_4;
    public static final int ATTRS_7F0400E2_7F040392_INDEX_2;
    public static final int ATTRS_010101B7_7F040240_INDEX_4;
    public static final int ATTRS_010100D4_7F040397_INDEX_2;
    public static final int ATTRS_0101011F_7F0402D5_INDEX_3;
    public static final int ATTRS_01010095_7F04044A_INDEX_7;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_43;
    public static final int ATTRS_010100D4_7F0403E9_INDEX_3;
    public static final int ATTRS_01010034_7F04044F_INDEX_5;
    public static final int ATTRS_010101B7_7F040240_INDEX_5;
    public static final int ATTRS_010100D4_7F040397_INDEX_3;
    public static final int ATTRS_0101011F_7F0402D5_INDEX_4;
    public static final int ATTRS_01010095_7F04044A_INDEX_8;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_44;
    public static final int ATTRS_010100D4_7F0403E9_INDEX_4;
    public static final int ATTRS_01010034_7F04044F_INDEX_6;
    public static final int ATTRS_010101B7_7F040240_INDEX_6;
    public static final int ATTRS_010100D4_7F040397_INDEX_4;
    public static final int ATTRS_0101011F_7F0402D5_INDEX_5;
    public static final int ATTRS_01010095_7F04044A_INDEX_9;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_45;
    public static final int ATTRS_010100D4_7F0403E9_INDEX_5;
    public static final int ATTRS_01010034_7F04044F_INDEX_7;
    public static final int ATTRS_010101B7_7F040240_INDEX_7;
    public static final int ATTRS_010100D4_7F040397_INDEX_5;
    public static final int ATTRS_0101011F_7F0402D5_INDEX_6;
    public static final int ATTRS_01010095_7F04044A_INDEX_10;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_46;
    public static final int ATTRS_010100D4_7F0403E9_INDEX_6;
    public static final int ATTRS_01010034_7F04044F_INDEX_8;
    public static final int ATTRS_010101B7_7F040240_INDEX_8;
    public static final int ATTRS_010100D4_7F040397_INDEX_6;
    public static final int ATTRS_0101011F_7F0402D5_INDEX_7;
    public static final int ATTRS_01010095_7F04044A_INDEX_12;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_47;
    public static final int ATTRS_010100D4_7F0403E9_INDEX_7;
    public static final int ATTRS_01010034_7F04044F_INDEX_9;
    public static final int ATTRS_010101B7_7F040240_INDEX_9;
    public static final int ATTRS_010100D4_7F040397_INDEX_7;
    /**
     * Position 14 of ATTRS_01010095_7F04044A reads 2130969633. The array's last position, 15,
     * holds 2130969674, which is 0x7F04044A.
     */
    public static final int ATTRS_01010095_7F04044A_INDEX_14;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_48;
    public static final int ATTRS_01010034_7F04044F_INDEX_10;
    public static final int ATTRS_010100D4_7F040397_INDEX_8;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_49;
    public static final int ATTRS_01010034_7F04044F_INDEX_11;
    public static final int ATTRS_7F04005B_7F04005E_INDEX_0;
    public static final int ATTRS_010101E5_7F0403EC_INDEX_0;
    public static final int ATTRS_010100D4_7F040397_INDEX_9;
    /**
     * ATTRS_7F040448 holds only 2130969672, so this 0 is its one valid position.
     */
    public static final int ATTRS_7F040448_INDEX_0;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_50;
    public static final int ATTRS_7F04029A_7F04029B_INDEX_0;
    public static final int ATTRS_01010034_7F04044F_INDEX_12;
    public static final int ATTRS_7F04005B_7F04005E_INDEX_1;
    public static final int ATTRS_010101E5_7F0403EC_INDEX_1;
    public static final int ATTRS_010100D4_7F040397_INDEX_10;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_51;
    public static final int ATTRS_7F04029A_7F04029B_INDEX_1;
    public static final int ATTRS_01010034_7F04044F_INDEX_13;
    public static final int ATTRS_7F04005B_7F04005E_INDEX_2;
    public static final int ATTRS_010101E5_7F0403EC_INDEX_2;
    public static final int ATTRS_010100D4_7F040397_INDEX_11;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_0;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_52;
    public static final int ATTRS_01010034_7F04044F_INDEX_14;
    public static final int ATTRS_7F04005B_7F04005E_INDEX_3;
    public static final int ATTRS_010101E5_7F0403EC_INDEX_3;
    public static final int ATTRS_010100D4_7F040397_INDEX_12;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_1;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_53;
    public static final int ATTRS_01010034_7F04044F_INDEX_15;
    public static final int ATTRS_010101E5_7F0403EC_INDEX_4;
    public static final int ATTRS_010100D4_7F040397_INDEX_13;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_2;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_54;
    public static final int ATTRS_01010034_7F04044F_INDEX_16;
    public static final int ATTRS_010101E5_7F0403EC_INDEX_5;
    public static final int ATTRS_010100D4_7F040397_INDEX_14;
    /**
     * ATTRS_7F040498 holds only 2130969752. That id is also the second entry of both
     * ATTRS_7F04009D_7F040498 arrays, where it is reached with index 1 instead.
     */
    public static final int ATTRS_7F040498_INDEX_0;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_3;
    public static final int ATTRS_0101000E_7F0403F7_INDEX_57;
    /**
     * The arrays below have no initializer either and are assigned in the static block.
     * ATTRS_7F040059_7F040475_SIZE_29 and ATTRS_7F040059_7F040475_SIZE_6 begin and end with the
     * same two ids, so the count of entries appended to the name is what tells them apart.
     */
    public static final int[] ATTRS_7F040059_7F040475_SIZE_29;
    /**
     * The name of a single-entry array carries just its one id: ATTRS_010100B3 is {16842931}, and
     * 0x010100B3 is 16842752 + 179.
     */
    public static final int[] ATTRS_010100B3;
    public static final int[] ATTRS_0101013F;
    /**
     * NO_ATTRS is created with length 0. No index constant names it, and any index into it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] NO_ATTRS;
    public static final int[] ATTRS_7F040059_7F040475_SIZE_6;
    public static final int[] ATTRS_7F0401A9_7F040224;
    public static final int[] ATTRS_010100F2_7F0403B7;
    public static final int[] ATTRS_0101011C_0101030D;
    public static final int[] ATTRS_010100D0_01010199;
    public static final int[] ATTRS_01010199_0101044B;
    public static final int[] ATTRS_010100D4_7F0403E9;
    public static final int[] ATTRS_7F0403DF_7F0403E3;
    public static final int[] ATTRS_7F04029A_7F04029B;
    public static final int[] ATTRS_01010119_7F040468;
    public static final int[] ATTRS_01010142_7F040464;
    public static final int[] ATTRS_01010034_01010393;
    public static final int[] ATTRS_01010034_7F04044A;
    public static final int[] ATTRS_01010057_7F0404B6;
    public static final int[] ATTRS_7F04005A_7F04049D;
    public static final int[] ATTRS_01010139_7F040487;
    public static final int[] ATTRS_7F040062_7F04032B;
    public static final int[] ATTRS_7F04022C;
    public static final int[] ATTRS_0101011F_7F040397;
    public static final int[] ATTRS_7F04003C;
    public static final int[] ATTRS_0101013F_7F040132;
    /**
     * This 42-entry set has index constants for positions 0 to 37 and 39 to 41. The highest,
     * ATTRS_01010034_7F04044F_INDEX_41, reads its last id, 2130969679, which is 0x7F04044F.
     */
    public static final int[] ATTRS_01010034_7F04044F;
    public static final int[] ATTRS_7F0400BA_7F0403B9;
    public static final int[] ATTRS_7F040220_7F040223;
    public static final int[] ATTRS_7F0400E1_7F0400E4;
    public static final int[] ATTRS_7F0400E2_7F040392;
    public static final int[] ATTRS_7F0400F0_7F040476;
    public static final int[] ATTRS_7F040254_7F040255;
    public static final int[] ATTRS_010101A5_7F040246;
    public static final int[] ATTRS_01010107_7F04009E;
    /**
     * ATTRS_010100C4_7F0404A3, ATTRS_010100C4_7F04029D, ATTRS_010100C4_7F04048E and
     * ATTRS_010100C4_7F0402EA all begin with 16842948. Only the last part of the name, the largest
     * id, separates them.
     */
    public static final int[] ATTRS_010100C4_7F0404A3;
    public static final int[] ATTRS_010100C4_7F04029D;
    public static final int[] ATTRS_7F040124_7F040343;
    public static final int[] ATTRS_010100C4_7F04048E;
    public static final int[] ATTRS_7F040245_7F0403E8;
    public static final int[] ATTRS_010100B3_7F040292;
    public static final int[] ATTRS_7F04004E_7F0402E3;
    public static final int[] ATTRS_7F04004C_7F040456;
    public static final int[] ATTRS_7F0400EF_7F0403B5;
    public static final int[] ATTRS_7F04006D_7F04006E;
    public static final int[] ATTRS_0101000E_7F040497;
    public static final int[] ATTRS_7F04006D;
    public static final int[] ATTRS_7F04023A_7F0402A2;
    public static final int[] ATTRS_7F0401DD_7F0401E3;
    public static final int[] ATTRS_01010532_7F040493;
    public static final int[] ATTRS_01010109_7F0401E8;
    public static final int[] ATTRS_0101019D_01010513;
    public static final int[] ATTRS_010101A5_01010514;
    public static final int[] ATTRS_7F040040_7F0404A5;
    public static final int[] ATTRS_7F040328_7F04032E;
    public static final int[] ATTRS_0101031F_7F04048E;
    public static final int[] ATTRS_0101031F_7F0404AC;
    public static final int[] ATTRS_7F04014E_7F04048C;
    public static final int[] ATTRS_0101031F_7F0404AB;
    public static final int[] ATTRS_7F0401E9_7F0404A2;
    public static final int[] ATTRS_010100C4_7F0402EA;
    public static final int[] ATTRS_010100AF_7F0403A1;
    public static final int[] ATTRS_010100B3_01010181;
    public static final int[] ATTRS_7F04021D_7F040221;
    public static final int[] ATTRS_010102AC_010102AD;
    public static final int[] ATTRS_7F04005B_7F04005E;
    public static final int[] ATTRS_7F0402B7_7F0402BB;
    public static final int[] ATTRS_01010220;
    public static final int[] ATTRS_010100D4_7F0403EC;
    public static final int[] ATTRS_7F0400B9_7F0403B9;
    public static final int[] ATTRS_0101020D_7F0404BA;
    public static final int[] ATTRS_010101B7_7F040240;
    public static final int[] ATTRS_010101E5_7F0403EC;
    /**
     * ATTRS_7F04009D_7F040498 and ATTRS_7F04009D_7F040498_COPY would share a name under the
     * first-and-last-id rule, so the second carries a _COPY suffix. Both get their own new int[]
     * in the static block, so writing an element of one does not change the other.
     */
    public static final int[] ATTRS_7F04009D_7F040498;
    public static final int[] ATTRS_7F04009D_7F040498_COPY;
    public static final int[] ATTRS_7F040394_7F040397;
    public static final int[] ATTRS_010104B6_7F0402A1;
    public static final int[] ATTRS_01010034_7F0402A1;
    public static final int[] ATTRS_7F0400E3_7F040244;
    public static final int[] ATTRS_7F040312_7F04046A;
    public static final int[] ATTRS_0101000E_010101E0;
    public static final int[] ATTRS_01010002_7F04047C;
    public static final int[] ATTRS_010100AE_7F0403ED;
    public static final int[] ATTRS_7F0402EB_7F0402F0;
    public static final int[] ATTRS_7F040042_7F04048C;
    public static final int[] ATTRS_7F04031D_7F040320;
    public static final int[] ATTRS_7F040049_7F0403A4;
    public static final int[] ATTRS_7F040163_7F04024E;
    public static final int[] ATTRS_7F04041E_7F040420;
    public static final int[] ATTRS_7F040062_7F0402E1;
    public static final int[] ATTRS_7F0401F1_7F0402E2;
    public static final int[] ATTRS_010100D4_7F040397;
    public static final int[] ATTRS_7F0400E0_7F04041C;
    public static final int[] ATTRS_7F04004F_7F04047F;
    public static final int[] ATTRS_01010176_7F040325;
    public static final int[] ATTRS_7F0403D6;
    public static final int[] ATTRS_010100DC_7F0404A3;
    public static final int[] ATTRS_7F0402CE;
    public static final int[] ATTRS_7F0402E8_7F04049B;
    public static final int[] ATTRS_7F040327_7F04032D;
    public static final int[] ATTRS_010100C4_7F0403CE;
    public static final int[] ATTRS_7F040225;
    public static final int[] ATTRS_7F040074;
    public static final int[] ATTRS_010100DA_7F0404A4;
    public static final int[] ATTRS_7F04013A_7F040144;
    public static final int[] ATTRS_7F04012C_7F0403EC;
    public static final int[] ATTRS_0101000E_7F040486;
    public static final int[] ATTRS_7F0403BC_7F0403BE;
    public static final int[] ATTRS_0101011F_7F0402D5;
    public static final int[] ATTRS_010100B2_7F04034F;
    public static final int[] ATTRS_010100D0_7F040123;
    /**
     * ATTRS_0101011C_0101030D_COPY is built with the same six ids as ATTRS_0101011C_0101030D but
     * as a separate array object, the same pattern as the 7F04009D pair.
     */
    public static final int[] ATTRS_0101011C_0101030D_COPY;
    public static final int[] ATTRS_01010199;
    public static final int[] ATTRS_7F040166;
    public static final int[] ATTRS_01010124_7F040489;
    public static final int[] ATTRS_7F040498;
    public static final int[] ATTRS_01010002_0101014F;
    public static final int[] ATTRS_7F040401_7F04041B;
    public static final int[] ATTRS_01010095_7F04044A;
    public static final int[] ATTRS_7F040448;
    /**
     * ATTRS_0101000E_7F0403F7 has the most index constants of any array here: positions 0 to 54
     * and 57 to 64, spread through the field list above.
     */
    public static final int[] ATTRS_0101000E_7F0403F7;
    public static final int[] ATTRS_01010034_7F04019D;
    public static final int[] ATTRS_010100AF_7F040474;
    public static final int[] ATTRS_01010034_7F040062;
    public static final int[] ATTRS_01010320_7F04048A;
    public static final int[] ATTRS_010100D0_7F04048D;
    public static final int[] ATTRS_7F040123_7F040373;
    public static final int[] ATTRS_01010000_7F040454;
    public static final int[] ATTRS_010100D4_7F040063;
    public static final int[] ATTRS_010100C4;
    public static final int[] ATTRS_010100D0_010100F3;

    static {
        // The statements below assign blank finals in sequence. None of them reads another field
        // of this class, so reordering them changes nothing, as long as every field still receives
        // exactly one assignment. A missing or repeated assignment is a compile error.
        ATTRS_01010034_7F04044F_INDEX_17 = 17;
        ATTRS_01010220_INDEX_0 = 0;
        ATTRS_010101E5_7F0403EC_INDEX_6 = 6;
        ATTRS_010100D4_7F040397_INDEX_15 = 15;
        ATTRS_0101000E_7F0403F7_INDEX_4 = 4;
        ATTRS_0101000E_7F0403F7_INDEX_58 = 58;
        ATTRS_01010034_7F04044F_INDEX_18 = 18;
        ATTRS_010101E5_7F0403EC_INDEX_10 = 10;
        ATTRS_010100D4_7F040397_INDEX_16 = 16;
        ATTRS_01010002_0101014F_INDEX_0 = 0;
        ATTRS_0101000E_7F0403F7_INDEX_5 = 5;
        ATTRS_0101000E_7F0403F7_INDEX_59 = 59;
        ATTRS_01010034_7F04044F_INDEX_19 = 19;
        ATTRS_7F04006D_7F04006E_INDEX_0 = 0;
        ATTRS_010100D4_7F0403EC_INDEX_0 = 0;
        ATTRS_010101E5_7F0403EC_INDEX_11 = 11;
        ATTRS_010100D4_7F040397_INDEX_17 = 17;
        ATTRS_01010002_0101014F_INDEX_1 = 1;
        ATTRS_0101000E_7F0403F7_INDEX_6 = 6;
        ATTRS_0101000E_7F0403F7_INDEX_60 = 60;
        ATTRS_7F04005A_7F04049D_INDEX_0 = 0;
        ATTRS_01010034_7F04044F_INDEX_20 = 20;
        ATTRS_7F04006D_7F04006E_INDEX_1 = 1;
        ATTRS_010100D4_7F0403EC_INDEX_1 = 1;
        ATTRS_010100D4_7F040397_INDEX_18 = 18;
        ATTRS_01010002_0101014F_INDEX_2 = 2;
        ATTRS_0101000E_7F0403F7_INDEX_7 = 7;
        ATTRS_0101000E_7F0403F7_INDEX_61 = 61;
        ATTRS_7F04005A_7F04049D_INDEX_1 = 1;
        ATTRS_01010034_7F04044F_INDEX_21 = 21;
        ATTRS_010100D4_7F0403EC_INDEX_2 = 2;
        ATTRS_7F04009D_7F040498_INDEX_0 = 0;
        ATTRS_010100D4_7F040397_INDEX_19 = 19;
        ATTRS_0101000E_7F0403F7_INDEX_8 = 8;
        ATTRS_0101000E_7F0403F7_INDEX_62 = 62;
        ATTRS_7F04005A_7F04049D_INDEX_2 = 2;
        ATTRS_01010034_7F04044F_INDEX_22 = 22;
        ATTRS_0101000E_7F040497_INDEX_0 = 0;
        ATTRS_010100D4_7F0403EC_INDEX_3 = 3;
        ATTRS_7F04009D_7F040498_INDEX_1 = 1;
        ATTRS_010100D4_7F040397_INDEX_20 = 20;
        ATTRS_7F040401_7F04041B_INDEX_0 = 0;
        ATTRS_0101000E_7F0403F7_INDEX_9 = 9;
        ATTRS_0101000E_7F0403F7_INDEX_63 = 63;
        ATTRS_7F04005A_7F04049D_INDEX_3 = 3;
        ATTRS_01010034_7F04044F_INDEX_23 = 23;
        ATTRS_0101000E_7F040497_INDEX_1 = 1;
        ATTRS_010100D4_7F0403EC_INDEX_4 = 4;
        ATTRS_7F040401_7F04041B_INDEX_1 = 1;
        ATTRS_0101000E_7F0403F7_INDEX_10 = 10;
        ATTRS_0101000E_7F0403F7_INDEX_64 = 64;
        ATTRS_7F04005A_7F04049D_INDEX_4 = 4;
        ATTRS_01010034_7F04044F_INDEX_24 = 24;
        ATTRS_0101000E_7F040497_INDEX_2 = 2;
        ATTRS_010100D4_7F0403EC_INDEX_5 = 5;
        ATTRS_7F04009D_7F040498_COPY_INDEX_0 = 0;
        ATTRS_7F040401_7F04041B_INDEX_2 = 2;
        ATTRS_0101000E_7F0403F7_INDEX_11 = 11;
        ATTRS_7F04005A_7F04049D_INDEX_5 = 5;
        ATTRS_01010034_7F04044F_INDEX_25 = 25;
        ATTRS_0101000E_7F040497_INDEX_3 = 3;
        ATTRS_010100D4_7F0403EC_INDEX_6 = 6;
        ATTRS_7F04009D_7F040498_COPY_INDEX_1 = 1;
        ATTRS_7F040401_7F04041B_INDEX_3 = 3;
        ATTRS_0101000E_7F0403F7_INDEX_12 = 12;
        ATTRS_01010034_7F04019D_INDEX_0 = 0;
        ATTRS_7F04005A_7F04049D_INDEX_6 = 6;
        ATTRS_01010034_7F04044F_INDEX_26 = 26;
        ATTRS_0101000E_7F040497_INDEX_4 = 4;
        ATTRS_010100D4_7F0403EC_INDEX_7 = 7;
        ATTRS_7F040401_7F04041B_INDEX_4 = 4;
        ATTRS_0101000E_7F0403F7_INDEX_13 = 13;
        ATTRS_01010034_7F04019D_INDEX_1 = 1;
        ATTRS_01010034_7F04044F_INDEX_27 = 27;
        ATTRS_0101000E_7F040497_INDEX_5 = 5;
        ATTRS_010100D4_7F0403EC_INDEX_8 = 8;
        ATTRS_7F040394_7F040397_INDEX_0 = 0;
        ATTRS_7F040401_7F04041B_INDEX_5 = 5;
        ATTRS_0101000E_7F0403F7_INDEX_14 = 14;
        ATTRS_01010034_7F04019D_INDEX_2 = 2;
        ATTRS_01010034_7F04044F_INDEX_28 = 28;
        ATTRS_0101000E_7F040497_INDEX_6 = 6;
        ATTRS_010100D4_7F0403EC_INDEX_9 = 9;
        ATTRS_7F040394_7F040397_INDEX_1 = 1;
        ATTRS_7F040401_7F04041B_INDEX_6 = 6;
        ATTRS_0101000E_7F0403F7_INDEX_15 = 15;
        ATTRS_01010034_7F04044F_INDEX_29 = 29;
        ATTRS_0101000E_7F040497_INDEX_7 = 7;
        ATTRS_010100D4_7F0403EC_INDEX_10 = 10;
        ATTRS_7F0402CE_INDEX_0 = 0;
        ATTRS_7F040401_7F04041B_INDEX_7 = 7;
        ATTRS_0101000E_7F0403F7_INDEX_16 = 16;
        ATTRS_01010034_7F04044F_INDEX_30 = 30;
        ATTRS_0101000E_7F040497_INDEX_8 = 8;
        ATTRS_010100D4_7F0403EC_INDEX_11 = 11;
        ATTRS_010104B6_7F0402A1_INDEX_0 = 0;
        ATTRS_7F040401_7F04041B_INDEX_8 = 8;
        ATTRS_0101000E_7F0403F7_INDEX_17 = 17;
        ATTRS_0101011F_7F040397_INDEX_0 = 0;
        ATTRS_01010034_7F04044F_INDEX_31 = 31;
        ATTRS_0101000E_7F040497_INDEX_9 = 9;
        ATTRS_010100D4_7F0403EC_INDEX_12 = 12;
        ATTRS_010104B6_7F0402A1_INDEX_1 = 1;
        ATTRS_7F040401_7F04041B_INDEX_9 = 9;
        ATTRS_0101000E_7F0403F7_INDEX_18 = 18;
        ATTRS_0101011F_7F040397_INDEX_1 = 1;
        ATTRS_01010034_7F04044F_INDEX_32 = 32;
        ATTRS_0101000E_7F040497_INDEX_10 = 10;
        ATTRS_010100D4_7F0403EC_INDEX_13 = 13;
        ATTRS_010104B6_7F0402A1_INDEX_2 = 2;
        ATTRS_7F040401_7F04041B_INDEX_10 = 10;
        ATTRS_0101000E_7F0403F7_INDEX_19 = 19;
        ATTRS_0101011F_7F040397_INDEX_2 = 2;
        ATTRS_01010034_7F04044F_INDEX_33 = 33;
        ATTRS_0101000E_7F040497_INDEX_11 = 11;
        ATTRS_010100D4_7F0403EC_INDEX_14 = 14;
        ATTRS_7F040401_7F04041B_INDEX_11 = 11;
        ATTRS_0101000E_7F0403F7_INDEX_20 = 20;
        ATTRS_0101011F_7F040397_INDEX_3 = 3;
        ATTRS_01010034_7F04044F_INDEX_34 = 34;
        ATTRS_0101000E_7F040497_INDEX_12 = 12;
        ATTRS_010100D4_7F0403EC_INDEX_15 = 15;
        ATTRS_01010034_7F0402A1_INDEX_0 = 0;
        ATTRS_7F040225_INDEX_0 = 0;
        ATTRS_7F040401_7F04041B_INDEX_12 = 12;
        ATTRS_0101000E_7F0403F7_INDEX_21 = 21;
        ATTRS_0101011F_7F040397_INDEX_4 = 4;
        ATTRS_01010034_7F04044F_INDEX_35 = 35;
        ATTRS_0101000E_7F040497_INDEX_15 = 15;
        ATTRS_010100D4_7F0403EC_INDEX_16 = 16;
        ATTRS_01010034_7F0402A1_INDEX_1 = 1;
        ATTRS_7F040401_7F04041B_INDEX_13 = 13;
        ATTRS_0101000E_7F0403F7_INDEX_22 = 22;
        ATTRS_0101011F_7F040397_INDEX_5 = 5;
        ATTRS_01010034_7F04044F_INDEX_36 = 36;
        ATTRS_0101000E_7F040497_INDEX_16 = 16;
        ATTRS_010100D4_7F0403EC_INDEX_19 = 19;
        ATTRS_01010034_7F0402A1_INDEX_2 = 2;
        ATTRS_7F040074_INDEX_0 = 0;
        ATTRS_7F040401_7F04041B_INDEX_14 = 14;
        ATTRS_0101000E_7F0403F7_INDEX_23 = 23;
        ATTRS_0101011F_7F040397_INDEX_6 = 6;
        ATTRS_01010034_7F04044F_INDEX_37 = 37;
        ATTRS_010100D4_7F0403EC_INDEX_20 = 20;
        ATTRS_7F040401_7F04041B_INDEX_15 = 15;
        ATTRS_0101000E_7F0403F7_INDEX_24 = 24;
        ATTRS_0101011F_7F040397_INDEX_7 = 7;
        ATTRS_01010034_7F04044F_INDEX_39 = 39;
        ATTRS_7F04006D_INDEX_0 = 0;
        ATTRS_7F040401_7F04041B_INDEX_16 = 16;
        ATTRS_0101000E_7F0403F7_INDEX_25 = 25;
        ATTRS_0101011F_7F040397_INDEX_8 = 8;
        ATTRS_01010034_7F04044F_INDEX_40 = 40;
        ATTRS_7F0400B9_7F0403B9_INDEX_0 = 0;
        ATTRS_7F040312_7F04046A_INDEX_0 = 0;
        ATTRS_7F04013A_7F040144_INDEX_0 = 0;
        ATTRS_7F040401_7F04041B_INDEX_17 = 17;
        ATTRS_0101000E_7F0403F7_INDEX_26 = 26;
        ATTRS_0101011F_7F040397_INDEX_9 = 9;
        ATTRS_01010034_7F04044F_INDEX_41 = 41;
        ATTRS_7F04023A_7F0402A2_INDEX_0 = 0;
        ATTRS_7F0400B9_7F0403B9_INDEX_1 = 1;
        ATTRS_7F040312_7F04046A_INDEX_1 = 1;
        ATTRS_7F04013A_7F040144_INDEX_1 = 1;
        ATTRS_7F040401_7F04041B_INDEX_18 = 18;
        ATTRS_0101000E_7F0403F7_INDEX_27 = 27;
        ATTRS_0101011F_7F040397_INDEX_10 = 10;
        ATTRS_7F04023A_7F0402A2_INDEX_1 = 1;
        ATTRS_7F0400B9_7F0403B9_INDEX_2 = 2;
        ATTRS_7F040312_7F04046A_INDEX_2 = 2;
        ATTRS_7F04013A_7F040144_INDEX_2 = 2;
        ATTRS_7F040401_7F04041B_INDEX_19 = 19;
        ATTRS_0101000E_7F0403F7_INDEX_28 = 28;
        ATTRS_0101011F_7F040397_INDEX_11 = 11;
        ATTRS_7F0400BA_7F0403B9_INDEX_0 = 0;
        ATTRS_7F04013A_7F040144_INDEX_3 = 3;
        ATTRS_7F040401_7F04041B_INDEX_20 = 20;
        ATTRS_0101000E_7F0403F7_INDEX_29 = 29;
        ATTRS_0101011F_7F040397_INDEX_12 = 12;
        ATTRS_7F0400BA_7F0403B9_INDEX_1 = 1;
        ATTRS_0101020D_7F0404BA_INDEX_1 = 1;
        ATTRS_7F04013A_7F040144_INDEX_4 = 4;
        ATTRS_7F040401_7F04041B_INDEX_21 = 21;
        ATTRS_0101000E_7F0403F7_INDEX_30 = 30;
        ATTRS_0101011F_7F040397_INDEX_13 = 13;
        ATTRS_7F0400BA_7F0403B9_INDEX_2 = 2;
        ATTRS_0101020D_7F0404BA_INDEX_2 = 2;
        ATTRS_7F04013A_7F040144_INDEX_5 = 5;
        ATTRS_7F040401_7F04041B_INDEX_22 = 22;
        ATTRS_0101000E_7F0403F7_INDEX_31 = 31;
        ATTRS_0101011F_7F040397_INDEX_14 = 14;
        ATTRS_7F0400BA_7F0403B9_INDEX_3 = 3;
        ATTRS_01010109_7F0401E8_INDEX_0 = 0;
        ATTRS_0101020D_7F0404BA_INDEX_3 = 3;
        ATTRS_7F04013A_7F040144_INDEX_6 = 6;
        ATTRS_7F040401_7F04041B_INDEX_23 = 23;
        ATTRS_0101000E_7F0403F7_INDEX_32 = 32;
        ATTRS_0101011F_7F040397_INDEX_15 = 15;
        ATTRS_7F0400BA_7F0403B9_INDEX_4 = 4;
        ATTRS_01010109_7F0401E8_INDEX_1 = 1;
        ATTRS_0101020D_7F0404BA_INDEX_4 = 4;
        ATTRS_7F04013A_7F040144_INDEX_7 = 7;
        ATTRS_7F040401_7F04041B_INDEX_24 = 24;
        ATTRS_0101000E_7F0403F7_INDEX_33 = 33;
        ATTRS_0101011F_7F040397_INDEX_16 = 16;
        ATTRS_7F0400BA_7F0403B9_INDEX_5 = 5;
        ATTRS_01010109_7F0401E8_INDEX_2 = 2;
        ATTRS_0101020D_7F0404BA_INDEX_6 = 6;
        ATTRS_7F04013A_7F040144_INDEX_8 = 8;
        ATTRS_7F040401_7F04041B_INDEX_25 = 25;
        ATTRS_0101000E_7F0403F7_INDEX_34 = 34;
        ATTRS_7F0400BA_7F0403B9_INDEX_6 = 6;
        ATTRS_0101020D_7F0404BA_INDEX_7 = 7;
        ATTRS_7F04013A_7F040144_INDEX_9 = 9;
        ATTRS_0101000E_7F0403F7_INDEX_35 = 35;
        ATTRS_0101020D_7F0404BA_INDEX_8 = 8;
        ATTRS_01010095_7F04044A_INDEX_0 = 0;
        ATTRS_0101000E_7F0403F7_INDEX_36 = 36;
        ATTRS_0101013F_7F040132_INDEX_3 = 3;
        ATTRS_0101020D_7F0404BA_INDEX_9 = 9;
        ATTRS_01010095_7F04044A_INDEX_1 = 1;
        ATTRS_0101000E_7F0403F7_INDEX_37 = 37;
        ATTRS_7F0400E1_7F0400E4_INDEX_0 = 0;
        ATTRS_01010095_7F04044A_INDEX_2 = 2;
        ATTRS_0101000E_7F0403F7_INDEX_38 = 38;
        ATTRS_01010034_7F04044F_INDEX_0 = 0;
        ATTRS_7F0400E1_7F0400E4_INDEX_1 = 1;
        ATTRS_010101B7_7F040240_INDEX_0 = 0;
        ATTRS_01010095_7F04044A_INDEX_3 = 3;
        ATTRS_0101000E_7F0403F7_INDEX_39 = 39;
        ATTRS_01010034_7F04044F_INDEX_1 = 1;
        ATTRS_010101B7_7F040240_INDEX_1 = 1;
        ATTRS_0101011F_7F0402D5_INDEX_0 = 0;
        ATTRS_01010095_7F04044A_INDEX_4 = 4;
        ATTRS_0101000E_7F0403F7_INDEX_40 = 40;
        ATTRS_010100D4_7F0403E9_INDEX_0 = 0;
        ATTRS_01010034_7F04044F_INDEX_2 = 2;
        ATTRS_7F0400E2_7F040392_INDEX_0 = 0;
        ATTRS_010101B7_7F040240_INDEX_2 = 2;
        ATTRS_010100D4_7F040397_INDEX_0 = 0;
        ATTRS_0101011F_7F0402D5_INDEX_1 = 1;
        ATTRS_01010095_7F04044A_INDEX_5 = 5;
        ATTRS_0101000E_7F0403F7_INDEX_41 = 41;
        ATTRS_010100D4_7F0403E9_INDEX_1 = 1;
        ATTRS_01010034_7F04044F_INDEX_3 = 3;
        ATTRS_7F0400E2_7F040392_INDEX_1 = 1;
        ATTRS_010101B7_7F040240_INDEX_3 = 3;
        ATTRS_010100D4_7F040397_INDEX_1 = 1;
        ATTRS_0101011F_7F0402D5_INDEX_2 = 2;
        ATTRS_01010095_7F04044A_INDEX_6 = 6;
        ATTRS_0101000E_7F0403F7_INDEX_42 = 42;
        ATTRS_010100D4_7F0403E9_INDEX_2 = 2;
        ATTRS_01010034_7F04044F_INDEX_4 = 4;
        ATTRS_7F0400E2_7F040392_INDEX_2 = 2;
        ATTRS_010101B7_7F040240_INDEX_4 = 4;
        ATTRS_010100D4_7F040397_INDEX_2 = 2;
        ATTRS_0101011F_7F0402D5_INDEX_3 = 3;
        ATTRS_01010095_7F04044A_INDEX_7 = 7;
        ATTRS_0101000E_7F0403F7_INDEX_43 = 43;
        ATTRS_010100D4_7F0403E9_INDEX_3 = 3;
        ATTRS_01010034_7F04044F_INDEX_5 = 5;
        ATTRS_010101B7_7F040240_INDEX_5 = 5;
        ATTRS_010100D4_7F040397_INDEX_3 = 3;
        ATTRS_0101011F_7F0402D5_INDEX_4 = 4;
        ATTRS_01010095_7F04044A_INDEX_8 = 8;
        ATTRS_0101000E_7F0403F7_INDEX_44 = 44;
        ATTRS_010100D4_7F0403E9_INDEX_4 = 4;
        ATTRS_01010034_7F04044F_INDEX_6 = 6;
        ATTRS_010101B7_7F040240_INDEX_6 = 6;
        ATTRS_010100D4_7F040397_INDEX_4 = 4;
        ATTRS_0101011F_7F0402D5_INDEX_5 = 5;
        ATTRS_01010095_7F04044A_INDEX_9 = 9;
        ATTRS_0101000E_7F0403F7_INDEX_45 = 45;
        ATTRS_010100D4_7F0403E9_INDEX_5 = 5;
        ATTRS_01010034_7F04044F_INDEX_7 = 7;
        ATTRS_010101B7_7F040240_INDEX_7 = 7;
        ATTRS_010100D4_7F040397_INDEX_5 = 5;
        ATTRS_0101011F_7F0402D5_INDEX_6 = 6;
        ATTRS_01010095_7F04044A_INDEX_10 = 10;
        ATTRS_0101000E_7F0403F7_INDEX_46 = 46;
        ATTRS_010100D4_7F0403E9_INDEX_6 = 6;
        ATTRS_01010034_7F04044F_INDEX_8 = 8;
        ATTRS_010101B7_7F040240_INDEX_8 = 8;
        ATTRS_010100D4_7F040397_INDEX_6 = 6;
        ATTRS_0101011F_7F0402D5_INDEX_7 = 7;
        ATTRS_01010095_7F04044A_INDEX_12 = 12;
        ATTRS_0101000E_7F0403F7_INDEX_47 = 47;
        ATTRS_010100D4_7F0403E9_INDEX_7 = 7;
        ATTRS_01010034_7F04044F_INDEX_9 = 9;
        ATTRS_010101B7_7F040240_INDEX_9 = 9;
        ATTRS_010100D4_7F040397_INDEX_7 = 7;
        ATTRS_01010095_7F04044A_INDEX_14 = 14;
        ATTRS_0101000E_7F0403F7_INDEX_48 = 48;
        ATTRS_01010034_7F04044F_INDEX_10 = 10;
        ATTRS_010100D4_7F040397_INDEX_8 = 8;
        ATTRS_0101000E_7F0403F7_INDEX_49 = 49;
        ATTRS_01010034_7F04044F_INDEX_11 = 11;
        ATTRS_7F04005B_7F04005E_INDEX_0 = 0;
        ATTRS_010101E5_7F0403EC_INDEX_0 = 0;
        ATTRS_010100D4_7F040397_INDEX_9 = 9;
        ATTRS_7F040448_INDEX_0 = 0;
        ATTRS_0101000E_7F0403F7_INDEX_50 = 50;
        ATTRS_7F04029A_7F04029B_INDEX_0 = 0;
        ATTRS_01010034_7F04044F_INDEX_12 = 12;
        ATTRS_7F04005B_7F04005E_INDEX_1 = 1;
        ATTRS_010101E5_7F0403EC_INDEX_1 = 1;
        ATTRS_010100D4_7F040397_INDEX_10 = 10;
        ATTRS_0101000E_7F0403F7_INDEX_51 = 51;
        ATTRS_7F04029A_7F04029B_INDEX_1 = 1;
        ATTRS_01010034_7F04044F_INDEX_13 = 13;
        ATTRS_7F04005B_7F04005E_INDEX_2 = 2;
        ATTRS_010101E5_7F0403EC_INDEX_2 = 2;
        ATTRS_010100D4_7F040397_INDEX_11 = 11;
        ATTRS_0101000E_7F0403F7_INDEX_0 = 0;
        ATTRS_0101000E_7F0403F7_INDEX_52 = 52;
        ATTRS_01010034_7F04044F_INDEX_14 = 14;
        ATTRS_7F04005B_7F04005E_INDEX_3 = 3;
        ATTRS_010101E5_7F0403EC_INDEX_3 = 3;
        ATTRS_010100D4_7F040397_INDEX_12 = 12;
        ATTRS_0101000E_7F0403F7_INDEX_1 = 1;
        ATTRS_0101000E_7F0403F7_INDEX_53 = 53;
        ATTRS_01010034_7F04044F_INDEX_15 = 15;
        ATTRS_010101E5_7F0403EC_INDEX_4 = 4;
        ATTRS_010100D4_7F040397_INDEX_13 = 13;
        ATTRS_0101000E_7F0403F7_INDEX_2 = 2;
        ATTRS_0101000E_7F0403F7_INDEX_54 = 54;
        ATTRS_01010034_7F04044F_INDEX_16 = 16;
        ATTRS_010101E5_7F0403EC_INDEX_5 = 5;
        ATTRS_010100D4_7F040397_INDEX_14 = 14;
        ATTRS_7F040498_INDEX_0 = 0;
        ATTRS_0101000E_7F0403F7_INDEX_3 = 3;
        ATTRS_0101000E_7F0403F7_INDEX_57 = 57;
        // The 29 ids fill four source lines: 8 + 8 + 8 + 5. The first, 2130968665, is 0x7F000000
        // (2130706432) plus 0x040059 (262233). The last, 2130969717, is 0x7F040475. These are the
        // two ids in the array's name.
        ATTRS_7F040059_7F040475_SIZE_29 = new int[]{2130968665, 2130968672, 2130968673, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874,
                2130968875, 2130968917, 2130968943, 2130968944, 2130968977, 2130969074, 2130969081, 2130969089,
                2130969090, 2130969095, 2130969118, 2130969137, 2130969268, 2130969363, 2130969423, 2130969437,
                2130969438, 2130969583, 2130969587, 2130969705, 2130969717};
        ATTRS_010100B3 = new int[]{16842931};
        ATTRS_0101013F = new int[]{16843071};
        // new int[0] makes a length-zero array. A loop over it runs no iterations, and any indexed
        // read throws.
        NO_ATTRS = new int[0];
        // This shares its first id (2130968665) and last id (2130969717) with the 29-entry set
        // above but keeps only six ids. One of them, 2130968812, does not occur in the larger set,
        // so the smaller set is not a plain prefix or subset of the larger.
        ATTRS_7F040059_7F040475_SIZE_6 = new int[]{2130968665, 2130968672, 2130968812, 2130969074, 2130969587, 2130969717};
        ATTRS_7F0401A9_7F040224 = new int[]{2130969001, 2130969124};
        ATTRS_010100F2_7F0403B7 = new int[]{16842994, 2130968727, 2130968728, 2130969256, 2130969257, 2130969358, 2130969512, 2130969527};
        ATTRS_0101011C_0101030D = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        ATTRS_010100D0_01010199 = new int[]{16842960, 16843161};
        ATTRS_01010199_0101044B = new int[]{16843161, 16843849, 16843850, 16843851};
        // Three lower-range ids (16842964, 16843919, 16844096) come before five higher ones. This
        // gives the eight positions covered by ATTRS_010100D4_7F0403E9_INDEX_0 through _INDEX_7.
        ATTRS_010100D4_7F0403E9 = new int[]{16842964, 16843919, 16844096, 2130968977, 2130969002, 2130969246, 2130969247, 2130969577};
        ATTRS_7F0403DF_7F0403E3 = new int[]{2130969567, 2130969568, 2130969570, 2130969571};
        ATTRS_7F04029A_7F04029B = new int[]{2130969242, 2130969243};
        ATTRS_01010119_7F040468 = new int[]{16843033, 2130969549, 2130969703, 2130969704};
        ATTRS_01010142_7F040464 = new int[]{16843074, 2130969698, 2130969699, 2130969700};
        ATTRS_01010034_01010393 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        ATTRS_01010034_7F04044A = new int[]{16842804, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130968958, 2130968959,
                2130968960, 2130968961, 2130968963, 2130968964, 2130968965, 2130968966, 2130968980, 2130969028,
                2130969052, 2130969061, 2130969162, 2130969249, 2130969633, 2130969674};
        // This is the longest set in the class, running from 16842839 (0x01010057) to 2130969782
        // (0x7F0404B6). Its ids rise with small gaps, such as 2130968601 followed by 2130968603.
        // No index constant names this array.
        ATTRS_01010057_7F0404B6 = new int[]{16842839, 16842926, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594,
                2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968603,
                2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611,
                2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619,
                2130968620, 2130968621, 2130968626, 2130968630, 2130968631, 2130968632, 2130968633, 2130968656,
                2130968700, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968730, 2130968731,
                2130968758, 2130968769, 2130968820, 2130968825, 2130968827, 2130968829, 2130968830, 2130968831,
                2130968832, 2130968849, 2130968850, 2130968857, 2130968885, 2130968940, 2130968941, 2130968942,
                2130968948, 2130968950, 2130968969, 2130968971, 2130968974, 2130968975, 2130968976, 2130969089,
                2130969108, 2130969252, 2130969253, 2130969254, 2130969255, 2130969258, 2130969259, 2130969260,
                2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969391, 2130969392,
                2130969393, 2130969422, 2130969424, 2130969446, 2130969448, 2130969449, 2130969450, 2130969482,
                2130969486, 2130969487, 2130969488, 2130969537, 2130969538, 2130969599, 2130969645, 2130969647,
                2130969648, 2130969649, 2130969652, 2130969653, 2130969654, 2130969656, 2130969668, 2130969669,
                2130969719, 2130969720, 2130969721, 2130969722, 2130969758, 2130969773, 2130969774, 2130969775,
                2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782};
        // The seven ids of ATTRS_7F04005A_7F04049D line up with the constants
        // ATTRS_7F04005A_7F04049D_INDEX_0 to _INDEX_6. Position 6 reads 2130969757, which is
        // 0x7F04049D.
        ATTRS_7F04005A_7F04049D = new int[]{2130968666, 2130968676, 2130968678, 2130969093, 2130969303, 2130969370, 2130969757};
        ATTRS_01010139_7F040487 = new int[]{16843065, 2130969079, 2130969119, 2130969319, 2130969498, 2130969501, 2130969730, 2130969733,
                2130969735};
        ATTRS_7F040062_7F04032B = new int[]{2130968674, 2130968977, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969082,
                2130969384, 2130969386, 2130969387};
        ATTRS_7F04022C = new int[]{2130969132};
        // The eighteen ids here begin with two lower-range ids, 16843039 and 16843840. Index
        // constants 0 to 16 for this array are declared above, and position 16 reads 2130969492.
        ATTRS_0101011F_7F040397 = new int[]{16843039, 16843840, 2130968674, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691,
                2130968693, 2130968694, 2130968695, 2130969067, 2130969384, 2130969386, 2130969387, 2130969390,
                2130969492, 2130969495};
        ATTRS_7F04003C = new int[]{2130968636};
        ATTRS_0101013F_7F040132 = new int[]{16843071, 16843072, 2130968736, 2130968737, 2130968738, 2130968740, 2130968741, 2130968742,
                2130968876, 2130968877, 2130968879, 2130968880, 2130968882};
        // The 42 ids start with seven lower-range ids at positions 0 to 6. Position 7 is the first
        // higher-range id, 2130968763. The array statement spans several source lines but is a
        // single assignment.
        ATTRS_01010034_7F04044F = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968763, 2130968764,
                2130968767, 2130968768, 2130968770, 2130968771, 2130968772, 2130968774, 2130968775, 2130968776,
                2130968777, 2130968778, 2130968779, 2130968780, 2130968785, 2130968786, 2130968787, 2130968789,
                2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968990,
                2130969080, 2130969096, 2130969100, 2130969464, 2130969492, 2130969495, 2130969507, 2130969670,
                2130969679};
        // The seven entries here match ATTRS_7F0400BA_7F0403B9_INDEX_0 through _INDEX_6. The last,
        // 2130969529, also ends the three-entry ATTRS_7F0400B9_7F0403B9 assigned further down.
        ATTRS_7F0400BA_7F0403B9 = new int[]{2130968762, 2130968781, 2130968782, 2130968783, 2130969489, 2130969528, 2130969529};
        ATTRS_7F040220_7F040223 = new int[]{2130969120, 2130969122, 2130969123};
        ATTRS_7F0400E1_7F0400E4 = new int[]{2130968801, 2130968804};
        ATTRS_7F0400E2_7F040392 = new int[]{2130968802, 2130969294, 2130969490};
        ATTRS_7F0400F0_7F040476 = new int[]{2130968816, 2130968817, 2130968883, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008,
                2130969009, 2130969010, 2130969013, 2130969063, 2130969308, 2130969472, 2130969474, 2130969578,
                2130969705, 2130969707, 2130969708, 2130969718};
        ATTRS_7F040254_7F040255 = new int[]{2130969172, 2130969173};
        ATTRS_010101A5_7F040246 = new int[]{16843173, 16843551, 16844359, 2130968638, 2130969158};
        ATTRS_01010107_7F04009E = new int[]{16843015, 2130968725, 2130968733, 2130968734};
        // Within this set the ids ascend from 16842948 (0x010100C4) to 2130969763 (0x7F0404A3).
        // This is why the two ids in its name are also its smallest and largest.
        ATTRS_010100C4_7F0404A3 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968642, 2130968643,
                2130968682, 2130968683, 2130968684, 2130968754, 2130968865, 2130968866, 2130968957, 2130969032,
                2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040,
                2130969041, 2130969042, 2130969043, 2130969044, 2130969046, 2130969047, 2130969048, 2130969049,
                2130969050, 2130969070, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
                2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
                2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195,
                2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203,
                2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211,
                2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219,
                2130969221, 2130969222, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
                2130969232, 2130969235, 2130969245, 2130969352, 2130969353, 2130969399, 2130969406, 2130969415,
                2130969439, 2130969440, 2130969441, 2130969738, 2130969740, 2130969742, 2130969763};
        ATTRS_010100C4_7F04029D = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968682, 2130968683, 2130968684,
                2130968754, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968862, 2130968865,
                2130968866, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038,
                2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969046, 2130969047,
                2130969048, 2130969049, 2130969050, 2130969070, 2130969165, 2130969174, 2130969175, 2130969176,
                2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184,
                2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
                2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
                2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208,
                2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
                2130969217, 2130969218, 2130969219, 2130969221, 2130969222, 2130969226, 2130969227, 2130969228,
                2130969229, 2130969230, 2130969231, 2130969232, 2130969235, 2130969240, 2130969245};
        ATTRS_7F040124_7F040343 = new int[]{2130968868, 2130969411};
        ATTRS_010100C4_7F04048E = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968642, 2130968643, 2130968682, 2130968683, 2130968684, 2130968754, 2130968861, 2130968865,
                2130968866, 2130968938, 2130968957, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036,
                2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044,
                2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969070, 2130969174, 2130969175,
                2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
                2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191,
                2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
                2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208,
                2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969216, 2130969217,
                2130969218, 2130969219, 2130969221, 2130969222, 2130969226, 2130969227, 2130969228, 2130969229,
                2130969230, 2130969231, 2130969232, 2130969235, 2130969245, 2130969352, 2130969353, 2130969399,
                2130969406, 2130969415, 2130969441, 2130969740, 2130969742};
        ATTRS_7F040245_7F0403E8 = new int[]{2130969157, 2130969576};
        ATTRS_010100B3_7F040292 = new int[]{16842931, 2130969169, 2130969170, 2130969171, 2130969220, 2130969233, 2130969234};
        ATTRS_7F04004E_7F0402E3 = new int[]{2130968654, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968918,
                2130968919, 2130968920, 2130969315};
        ATTRS_7F04004C_7F040456 = new int[]{2130968652, 2130968653, 2130968679, 2130968819, 2130968962, 2130969066, 2130969536, 2130969686};
        ATTRS_7F0400EF_7F0403B5 = new int[]{2130968815, 2130968977, 2130969011, 2130969080, 2130969507, 2130969525};
        // ATTRS_7F04006D_7F04006E holds two consecutive ids, 2130968685 and 2130968686, reached
        // with ATTRS_7F04006D_7F04006E_INDEX_0 and _INDEX_1.
        ATTRS_7F04006D_7F04006E = new int[]{2130968685, 2130968686};
        ATTRS_0101000E_7F040497 = new int[]{16842766, 2130968674, 2130968675, 2130968699, 2130968977, 2130968990, 2130969019, 2130969020,
                2130969080, 2130969094, 2130969306, 2130969429, 2130969464, 2130969492, 2130969495, 2130969507,
                2130969751};
        // The one-entry ATTRS_7F04006D repeats the first id of the pair above in a new array of
        // its own.
        ATTRS_7F04006D = new int[]{2130968685};
        ATTRS_7F04023A_7F0402A2 = new int[]{2130969146, 2130969250};
        ATTRS_7F0401DD_7F0401E3 = new int[]{2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059};
        ATTRS_01010532_7F040493 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969051, 2130969060, 2130969061, 2130969062,
                2130969747};
        // This set has three entries, positions 0 to 2: 16843017, 16843264 and 2130969064. The
        // last is 0x7F0401E8.
        ATTRS_01010109_7F0401E8 = new int[]{16843017, 16843264, 2130969064};
        ATTRS_0101019D_01010513 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        ATTRS_010101A5_01010514 = new int[]{16843173, 16844052};
        ATTRS_7F040040_7F0404A5 = new int[]{2130968640, 2130968696, 2130968717, 2130968884, 2130968907, 2130969109, 2130969110, 2130969111,
                2130969112, 2130969382, 2130969466, 2130969467, 2130969469, 2130969765};
        ATTRS_7F040328_7F04032E = new int[]{2130969384, 2130969386, 2130969387, 2130969390};
        ATTRS_0101031F_7F04048E = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130968910, 2130969065, 2130969352, 2130969354, 2130969738, 2130969740,
                2130969742};
        ATTRS_0101031F_7F0404AC = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968910, 2130969065, 2130969352, 2130969354, 2130969740, 2130969742, 2130969768,
                2130969769, 2130969770, 2130969771, 2130969772};
        ATTRS_7F04014E_7F04048C = new int[]{2130968910, 2130968957, 2130969065, 2130969155, 2130969354, 2130969399, 2130969401, 2130969402,
                2130969403, 2130969404, 2130969530, 2130969740};
        ATTRS_0101031F_7F0404AB = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968910, 2130969065, 2130969352, 2130969354, 2130969740, 2130969742, 2130969767,
                2130969768, 2130969769, 2130969770, 2130969771};
        ATTRS_7F0401E9_7F0404A2 = new int[]{2130969065, 2130969354, 2130969355, 2130969356, 2130969372, 2130969374, 2130969375, 2130969744,
                2130969745, 2130969746, 2130969760, 2130969761, 2130969762};
        ATTRS_010100C4_7F0402EA = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968682, 2130968683, 2130968684, 2130968754, 2130968865, 2130968866, 2130969070, 2130969174,
                2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182,
                2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190,
                2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
                2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206,
                2130969207, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215,
                2130969216, 2130969217, 2130969218, 2130969219, 2130969221, 2130969222, 2130969226, 2130969227,
                2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969235, 2130969245, 2130969304,
                2130969310, 2130969318, 2130969322};
        ATTRS_010100AF_7F0403A1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968944, 2130968949, 2130969312, 2130969505};
        ATTRS_010100B3_01010181 = new int[]{16842931, 16842996, 16842997, 16843137};
        ATTRS_7F04021D_7F040221 = new int[]{2130969117, 2130969121};
        ATTRS_010102AC_010102AD = new int[]{16843436, 16843437};
        ATTRS_7F04005B_7F04005E = new int[]{2130968667, 2130968668, 2130968669, 2130968670};
        ATTRS_7F0402B7_7F0402BB = new int[]{2130969271, 2130969272, 2130969273, 2130969274, 2130969275};
        // 16843296 is 16842752 + 0x220 (544), which matches the name ATTRS_01010220.
        ATTRS_01010220 = new int[]{16843296};
        // ATTRS_010100D4_7F0403EC has 21 entries, positions 0 to 20. Its four entries 16843191 to
        // 16843194, at positions 1 to 4, also open ATTRS_010101B7_7F040240 at positions 0 to 3.
        ATTRS_010100D4_7F0403EC = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968674, 2130968675, 2130968895,
                2130968977, 2130969095, 2130969097, 2130969098, 2130969099, 2130969101, 2130969102, 2130969464,
                2130969492, 2130969495, 2130969579, 2130969580};
        ATTRS_7F0400B9_7F0403B9 = new int[]{2130968761, 2130969489, 2130969529};
        // This array starts with one lower-range id, 16843277, followed by nine higher ones. Index
        // 1, the first constant declared for it, reads 2130968927.
        ATTRS_0101020D_7F0404BA = new int[]{16843277, 2130968927, 2130968928, 2130968929, 2130968930, 2130969368, 2130969447, 2130969784,
                2130969785, 2130969786};
        ATTRS_010101B7_7F040240 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969130, 2130969139, 2130969140, 2130969147,
                2130969148, 2130969152};
        ATTRS_010101E5_7F0403EC = new int[]{16843237, 2130968739, 2130968763, 2130968765, 2130968766, 2130968767, 2130969464, 2130969492,
                2130969495, 2130969569, 2130969579, 2130969580};
        // The same two values are written into two separately allocated arrays, on this line and
        // the next.
        ATTRS_7F04009D_7F040498 = new int[]{2130968733, 2130969752};
        ATTRS_7F04009D_7F040498_COPY = new int[]{2130968733, 2130969752};
        ATTRS_7F040394_7F040397 = new int[]{2130969492, 2130969495};
        // ATTRS_010104B6_7F0402A1 and ATTRS_01010034_7F0402A1 share entries 1 and 2 (16844159 and
        // 2130969249) and differ at position 0 only.
        ATTRS_010104B6_7F0402A1 = new int[]{16843958, 16844159, 2130969249};
        ATTRS_01010034_7F0402A1 = new int[]{16842804, 16844159, 2130969249};
        ATTRS_7F0400E3_7F040244 = new int[]{2130968803, 2130969156};
        ATTRS_7F040312_7F04046A = new int[]{2130969362, 2130969584, 2130969706};
        ATTRS_0101000E_010101E0 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        ATTRS_01010002_7F04047C = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968602, 2130968622, 2130968624, 2130968639, 2130968869,
                2130969101, 2130969102, 2130969371, 2130969499, 2130969724};
        ATTRS_010100AE_7F0403ED = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969428, 2130969581};
        ATTRS_7F0402EB_7F0402F0 = new int[]{2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328};
        ATTRS_7F040042_7F04048C = new int[]{2130968642, 2130968643, 2130968957, 2130969351, 2130969353, 2130969399, 2130969439, 2130969440,
                2130969441, 2130969740};
        ATTRS_7F04031D_7F040320 = new int[]{2130969373, 2130969376};
        ATTRS_7F040049_7F0403A4 = new int[]{2130968649, 2130968909, 2130969165, 2130969329, 2130969352, 2130969508};
        ATTRS_7F040163_7F04024E = new int[]{2130968931, 2130969166};
        ATTRS_7F04041E_7F040420 = new int[]{2130969630, 2130969631, 2130969632};
        ATTRS_7F040062_7F0402E1 = new int[]{2130968674, 2130968977, 2130969129, 2130969134, 2130969135, 2130969138, 2130969150, 2130969151,
                2130969152, 2130969161, 2130969313};
        ATTRS_7F0401F1_7F0402E2 = new int[]{2130969073, 2130969314};
        // Position 0 reads 16842964 and position 20 reads 2130969313. Positions 21 and 22 hold
        // 2130969492 and 2130969495, the last being 0x7F040397.
        ATTRS_010100D4_7F040397 = new int[]{16842964, 16842973, 16843039, 2130968977, 2130969073, 2130969129, 2130969131, 2130969133,
                2130969134, 2130969135, 2130969136, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
                2130969144, 2130969145, 2130969149, 2130969152, 2130969313, 2130969492, 2130969495};
        ATTRS_7F0400E0_7F04041C = new int[]{2130968800, 2130969628};
        ATTRS_7F04004F_7F04047F = new int[]{2130968655, 2130968952, 2130968953, 2130968954, 2130969248, 2130969300, 2130969309, 2130969357,
                2130969366, 2130969378, 2130969465, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548,
                2130969725, 2130969726, 2130969727};
        ATTRS_01010176_7F040325 = new int[]{16843126, 16843465, 2130969381};
        ATTRS_7F0403D6 = new int[]{2130969558};
        ATTRS_010100DC_7F0404A3 = new int[]{16842972, 16843551, 2130969208, 2130969352, 2130969763};
        ATTRS_7F0402CE = new int[]{2130969294};
        ATTRS_7F0402E8_7F04049B = new int[]{2130969320, 2130969755};
        ATTRS_7F040327_7F04032D = new int[]{2130969383, 2130969389};
        ATTRS_010100C4_7F0403CE = new int[]{16842948, 16842987, 16842993, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025,
                2130969167, 2130969463, 2130969535, 2130969550};
        ATTRS_7F040225 = new int[]{2130969125};
        ATTRS_7F040074 = new int[]{2130968692};
        ATTRS_010100DA_7F0404A4 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968805, 2130968860, 2130968933, 2130969068,
                2130969103, 2130969164, 2130969442, 2130969443, 2130969480, 2130969481, 2130969582, 2130969593,
                2130969764};
        ATTRS_7F04013A_7F040144 = new int[]{2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968896, 2130968897, 2130968898,
                2130968899, 2130968900};
        ATTRS_7F04012C_7F0403EC = new int[]{2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130969492,
                2130969495, 2130969579, 2130969580};
        ATTRS_0101000E_7F040486 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969071, 2130969072, 2130969159, 2130969160,
                2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969695, 2130969696, 2130969697,
                2130969701, 2130969730, 2130969731, 2130969732, 2130969734};
        ATTRS_7F0403BC_7F0403BE = new int[]{2130969532, 2130969533, 2130969534};
        ATTRS_0101011F_7F0402D5 = new int[]{16843039, 2130968623, 2130968644, 2130968671, 2130968674, 2130968675, 2130968977, 2130969301};
        ATTRS_010100B2_7F04034F = new int[]{16842930, 16843126, 16843131, 16843362, 2130969423};
        ATTRS_010100D0_7F040123 = new int[]{16842960, 2130968867};
        // The six ids match ATTRS_0101011C_0101030D entry for entry. The _COPY array is still a
        // separate object allocated here.
        ATTRS_0101011C_0101030D_COPY = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        ATTRS_01010199 = new int[]{16843161};
        ATTRS_7F040166 = new int[]{2130968934};
        ATTRS_01010124_7F040489 = new int[]{16843044, 16843045, 16843074, 2130969510, 2130969543, 2130969597, 2130969598, 2130969600,
                2130969692, 2130969693, 2130969694, 2130969729, 2130969736, 2130969737};
        ATTRS_7F040498 = new int[]{2130969752};
        ATTRS_01010002_0101014F = new int[]{16842754, 16842994, 16843087};
        // There are 26 entries, positions 0 to 25. The run 2130969601 to 2130969623 has one gap
        // before 2130969625, which is why from position 23 on the position is one less than the
        // id's offset from the first id.
        ATTRS_7F040401_7F04041B = new int[]{2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608,
                2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616,
                2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969625,
                2130969626, 2130969627};
        // Sixteen ids: twelve lower-range ids at positions 0 to 11, then four higher ones at 12 to
        // 15. The declared constants include positions 12 and 14, which read 2130969052 and
        // 2130969633.
        ATTRS_01010095_7F04044A = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969052, 2130969061, 2130969633, 2130969674};
        ATTRS_7F040448 = new int[]{2130969672};
        // Sixty-five ids written eight to a line after the first. Five lower-range ids come first
        // (positions 0 to 4), so position 5 is the first higher-range id, 2130968705.
        ATTRS_0101000E_7F0403F7 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968705, 2130968706, 2130968707, 2130968708,
                2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968901,
                2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968982, 2130968983, 2130968984,
                2130968985, 2130968986, 2130968987, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996,
                2130968997, 2130968998, 2130969003, 2130969075, 2130969076, 2130969077, 2130969078, 2130969085,
                2130969086, 2130969087, 2130969088, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398,
                2130969408, 2130969409, 2130969410, 2130969425, 2130969426, 2130969427, 2130969492, 2130969495,
                2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969589, 2130969590, 2130969591};
        // Three entries, read through ATTRS_01010034_7F04019D_INDEX_0 to _INDEX_2: 16842804,
        // 2130968988 and 2130968989.
        ATTRS_01010034_7F04019D = new int[]{16842804, 2130968988, 2130968989};
        ATTRS_010100AF_7F040474 = new int[]{16842927, 16843072, 2130968726, 2130968813, 2130968814, 2130968870, 2130968871, 2130968872,
                2130968873, 2130968874, 2130968875, 2130969268, 2130969269, 2130969302, 2130969313, 2130969360,
                2130969361, 2130969423, 2130969583, 2130969585, 2130969586, 2130969705, 2130969709, 2130969710,
                2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716};
        ATTRS_01010034_7F040062 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968674};
        ATTRS_01010320_7F04048A = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130969738};
        ATTRS_010100D0_7F04048D = new int[]{16842960, 2130968663, 2130968863, 2130968864, 2130968973, 2130969166, 2130969349, 2130969399,
                2130969551, 2130969739, 2130969741};
        ATTRS_7F040123_7F040373 = new int[]{2130968867, 2130969456, 2130969457, 2130969458, 2130969459};
        ATTRS_01010000_7F040454 = new int[]{16842752, 16842970, 2130969385, 2130969388, 2130969684};
        ATTRS_010100D4_7F040063 = new int[]{16842964, 2130968674, 2130968675};
        // The single id 16842948 is 0x010100C4, the same id that opens the four longer
        // ATTRS_010100C4_ arrays. Here it sits in an array of its own, at position 0.
        ATTRS_010100C4 = new int[]{16842948};
        // This is the last assignment in the static block. Once it completes, every field of the
        // class has been given its one value.
        ATTRS_010100D0_010100F3 = new int[]{16842960, 16842994, 16842995};
    }
}
