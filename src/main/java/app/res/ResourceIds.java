/*
 * Provides fixed integer tables with no behaviour: a long set of int constants named INDEX_*, and
 * int arrays named ATTRS_* that a single static block fills when the class is initialized. Each
 * INDEX value is a zero-based position between 0 and 66. Each array is an ordered list of
 * identifiers, and a reader picks one by reading an array at such a position. No code here ties a
 * particular INDEX constant to a particular array, so the caller makes that pairing and must keep
 * the position below that array's length. Every field is public and static, so readers fetch them
 * directly; there are no methods.
 */
package app.res;

/**
 * Styleable attribute arrays and the indices into them.
 */
public final class ResourceIds
{
    /**
     * Each INDEX field is a static final int with a literal initializer, so it is a compile-time
     * constant that the compiler copies into every class that reads it. A changed value here
     * reaches a caller only when that caller is recompiled too. Reading an INDEX constant also
     * does not start initialization of this class, so it never runs the static block below.
     */
    public static final int INDEX_A0 = 0;
    public static final int INDEX_A1 = 2;
    public static final int INDEX_A3 = 3;
    /**
     * INDEX_A7 through INDEX_Z7 rise by exactly one, from 5 up to 30. If they select entries of
     * one array, a new entry placed ahead of position 5 in that array moves every one of them up
     * by one, and all of them have to be renumbered together.
     */
    public static final int INDEX_A7 = 5;
    /**
     * Used as a position, 59 requires an array with at least 60 entries. If the array is shorter,
     * the read throws ArrayIndexOutOfBoundsException instead of returning a default value, and
     * most arrays in this class are far shorter than that.
     */
    public static final int INDEX_A8 = 59;
    public static final int INDEX_B0 = 1;
    public static final int INDEX_B3 = 4;
    /**
     * Several constants share one value. INDEX_B5, INDEX_C1, INDEX_E, INDEX_E5 and INDEX_E6 are
     * all 0. The entry a read returns depends on the array as well as the number, so one constant
     * must not be replaced by another just because their values match.
     */
    public static final int INDEX_B5 = 0;
    public static final int INDEX_B7 = 6;
    public static final int INDEX_B8 = 60;
    public static final int INDEX_C0 = 2;
    public static final int INDEX_C1 = 0;
    public static final int INDEX_C3 = 6;
    public static final int INDEX_C7 = 7;
    public static final int INDEX_C8 = 61;
    public static final int INDEX_D0 = 3;
    public static final int INDEX_D1 = 1;
    public static final int INDEX_D3 = 7;
    public static final int INDEX_D7 = 8;
    public static final int INDEX_D8 = 62;
    /**
     * Declarations run in name order, with capitals before lower case and a bare letter before its
     * digit-suffixed forms, so INDEX_E comes before INDEX_E0. A constant's place in this list
     * reveals nothing about its value or about which array it is meant for.
     */
    public static final int INDEX_E = 0;
    public static final int INDEX_E0 = 4;
    public static final int INDEX_E3 = 8;
    public static final int INDEX_E5 = 0;
    public static final int INDEX_E6 = 0;
    public static final int INDEX_E7 = 9;
    public static final int INDEX_E8 = 63;
    public static final int INDEX_F = 1;
    public static final int INDEX_F0 = 5;
    public static final int INDEX_F1 = 0;
    public static final int INDEX_F3 = 9;
    public static final int INDEX_F4 = 0;
    public static final int INDEX_F5 = 1;
    public static final int INDEX_F6 = 1;
    public static final int INDEX_F7 = 10;
    public static final int INDEX_F8 = 64;
    public static final int INDEX_G = 2;
    public static final int INDEX_G0 = 6;
    public static final int INDEX_G1 = 1;
    public static final int INDEX_G4 = 1;
    public static final int INDEX_G5 = 2;
    public static final int INDEX_G6 = 2;
    public static final int INDEX_G7 = 11;
    public static final int INDEX_G8 = 65;
    public static final int INDEX_H = 3;
    public static final int INDEX_H0 = 7;
    public static final int INDEX_H1 = 2;
    public static final int INDEX_H3 = 0;
    public static final int INDEX_H4 = 2;
    public static final int INDEX_H5 = 3;
    public static final int INDEX_H6 = 3;
    public static final int INDEX_H7 = 12;
    /**
     * INDEX_A8 to INDEX_H8 run from 59 to 66 with no gap. Reading them all from one array
     * therefore needs at least 67 entries. 66 is the largest value of any INDEX constant, and none
     * is negative.
     */
    public static final int INDEX_H8 = 66;
    public static final int INDEX_I = 4;
    public static final int INDEX_I0 = 8;
    public static final int INDEX_I3 = 1;
    public static final int INDEX_I4 = 3;
    public static final int INDEX_I5 = 4;
    public static final int INDEX_I6 = 4;
    public static final int INDEX_I7 = 13;
    public static final int INDEX_J = 5;
    public static final int INDEX_J0 = 9;
    public static final int INDEX_J3 = 2;
    public static final int INDEX_J4 = 4;
    public static final int INDEX_J5 = 5;
    public static final int INDEX_J6 = 5;
    public static final int INDEX_J7 = 14;
    public static final int INDEX_J8 = 0;
    public static final int INDEX_K = 6;
    public static final int INDEX_K0 = 10;
    public static final int INDEX_K3 = 3;
    public static final int INDEX_K4 = 5;
    public static final int INDEX_K5 = 6;
    public static final int INDEX_K6 = 6;
    public static final int INDEX_K7 = 15;
    public static final int INDEX_K8 = 1;
    public static final int INDEX_L = 7;
    public static final int INDEX_L0 = 11;
    public static final int INDEX_L3 = 4;
    public static final int INDEX_L4 = 6;
    public static final int INDEX_L5 = 7;
    public static final int INDEX_L6 = 7;
    public static final int INDEX_L7 = 16;
    public static final int INDEX_L8 = 2;
    public static final int INDEX_M = 8;
    public static final int INDEX_M0 = 12;
    public static final int INDEX_M3 = 5;
    public static final int INDEX_M4 = 7;
    public static final int INDEX_M5 = 8;
    public static final int INDEX_M6 = 8;
    public static final int INDEX_M7 = 17;
    public static final int INDEX_N = 9;
    public static final int INDEX_N0 = 13;
    public static final int INDEX_N3 = 6;
    public static final int INDEX_N4 = 8;
    public static final int INDEX_N5 = 9;
    public static final int INDEX_N6 = 9;
    public static final int INDEX_N7 = 18;
    public static final int INDEX_O = 10;
    public static final int INDEX_O0 = 14;
    public static final int INDEX_O3 = 7;
    public static final int INDEX_O4 = 9;
    public static final int INDEX_O6 = 10;
    public static final int INDEX_O7 = 19;
    public static final int INDEX_O8 = 0;
    public static final int INDEX_P = 11;
    public static final int INDEX_P0 = 15;
    public static final int INDEX_P2 = 0;
    public static final int INDEX_P3 = 8;
    public static final int INDEX_P4 = 10;
    public static final int INDEX_P6 = 11;
    public static final int INDEX_P7 = 20;
    public static final int INDEX_P8 = 1;
    public static final int INDEX_Q0 = 16;
    public static final int INDEX_Q2 = 1;
    public static final int INDEX_Q3 = 9;
    public static final int INDEX_Q4 = 11;
    public static final int INDEX_Q5 = 0;
    public static final int INDEX_Q6 = 12;
    public static final int INDEX_Q7 = 21;
    public static final int INDEX_Q8 = 2;
    /**
     * INDEX_R begins at 1 and INDEX_R through INDEX_Y count up to 8. Position 0 is reached through
     * another constant or not through a named one at all, so iterating these constants does not
     * cover an array from its start.
     */
    public static final int INDEX_R = 1;
    public static final int INDEX_R0 = 17;
    public static final int INDEX_R4 = 12;
    /**
     * INDEX_Q5 is 0 but INDEX_R5 is 2, and the run then goes on to INDEX_Z5 at 10. Position 1 has
     * no constant of this group, so an array read through them has an entry at 1 that is never
     * chosen by name.
     */
    public static final int INDEX_R5 = 2;
    public static final int INDEX_R6 = 13;
    public static final int INDEX_R7 = 22;
    public static final int INDEX_R8 = 3;
    public static final int INDEX_S = 2;
    public static final int INDEX_S0 = 18;
    public static final int INDEX_S4 = 13;
    public static final int INDEX_S5 = 3;
    public static final int INDEX_S6 = 14;
    public static final int INDEX_S7 = 23;
    public static final int INDEX_S8 = 4;
    public static final int INDEX_T = 3;
    public static final int INDEX_T0 = 19;
    public static final int INDEX_T3 = 0;
    public static final int INDEX_T4 = 14;
    public static final int INDEX_T5 = 4;
    public static final int INDEX_T6 = 15;
    public static final int INDEX_T7 = 24;
    public static final int INDEX_T8 = 5;
    public static final int INDEX_U = 4;
    public static final int INDEX_U0 = 20;
    public static final int INDEX_U3 = 1;
    public static final int INDEX_U4 = 15;
    public static final int INDEX_U5 = 5;
    public static final int INDEX_U6 = 16;
    public static final int INDEX_U7 = 25;
    public static final int INDEX_U8 = 6;
    public static final int INDEX_V = 5;
    public static final int INDEX_V0 = 21;
    public static final int INDEX_V2 = 0;
    public static final int INDEX_V3 = 2;
    public static final int INDEX_V4 = 16;
    public static final int INDEX_V5 = 6;
    public static final int INDEX_V6 = 17;
    public static final int INDEX_V7 = 26;
    public static final int INDEX_V8 = 7;
    public static final int INDEX_W = 6;
    public static final int INDEX_W0 = 22;
    public static final int INDEX_W2 = 1;
    public static final int INDEX_W4 = 17;
    public static final int INDEX_W5 = 7;
    public static final int INDEX_W6 = 18;
    public static final int INDEX_W7 = 27;
    public static final int INDEX_X = 7;
    public static final int INDEX_X0 = 23;
    public static final int INDEX_X1 = 0;
    public static final int INDEX_X2 = 2;
    public static final int INDEX_X4 = 18;
    public static final int INDEX_X5 = 8;
    public static final int INDEX_X6 = 19;
    public static final int INDEX_X7 = 28;
    public static final int INDEX_Y = 8;
    public static final int INDEX_Y0 = 24;
    public static final int INDEX_Y1 = 1;
    public static final int INDEX_Y2 = 3;
    public static final int INDEX_Y3 = 0;
    public static final int INDEX_Y4 = 19;
    public static final int INDEX_Y5 = 9;
    public static final int INDEX_Y6 = 20;
    public static final int INDEX_Y7 = 29;
    public static final int INDEX_Z0 = 25;
    public static final int INDEX_Z3 = 1;
    public static final int INDEX_Z4 = 20;
    public static final int INDEX_Z5 = 10;
    public static final int INDEX_Z6 = 21;
    public static final int INDEX_Z7 = 30;
    /**
     * INDEX_a1 to INDEX_l1 take 26 through 37, right after INDEX_Z0 at 25. INDEX_m1 then jumps to
     * 39, which leaves 38 with no constant at all in this class.
     */
    public static final int INDEX_a1 = 26;
    public static final int INDEX_a2 = 0;
    public static final int INDEX_a3 = 0;
    public static final int INDEX_a5 = 21;
    public static final int INDEX_a6 = 11;
    public static final int INDEX_a7 = 22;
    public static final int INDEX_a8 = 31;
    public static final int INDEX_b1 = 27;
    public static final int INDEX_b2 = 1;
    public static final int INDEX_b3 = 1;
    public static final int INDEX_b4 = 0;
    public static final int INDEX_b5 = 22;
    public static final int INDEX_b6 = 12;
    public static final int INDEX_b7 = 23;
    public static final int INDEX_b8 = 32;
    /**
     * INDEX_c0 through INDEX_w0 take every value from 0 to 20 in name order. An array read through
     * all of them needs at least 21 entries.
     */
    public static final int INDEX_c0 = 0;
    public static final int INDEX_c1 = 28;
    public static final int INDEX_c2 = 2;
    public static final int INDEX_c3 = 2;
    public static final int INDEX_c4 = 1;
    public static final int INDEX_c5 = 23;
    public static final int INDEX_c6 = 13;
    public static final int INDEX_c7 = 24;
    public static final int INDEX_c8 = 33;
    public static final int INDEX_d0 = 1;
    public static final int INDEX_d1 = 29;
    public static final int INDEX_d2 = 3;
    public static final int INDEX_d3 = 3;
    public static final int INDEX_d5 = 24;
    public static final int INDEX_d6 = 14;
    public static final int INDEX_d7 = 25;
    public static final int INDEX_d8 = 34;
    public static final int INDEX_e0 = 2;
    public static final int INDEX_e1 = 30;
    public static final int INDEX_e2 = 4;
    public static final int INDEX_e3 = 4;
    public static final int INDEX_e4 = 0;
    public static final int INDEX_e5 = 25;
    public static final int INDEX_e6 = 15;
    public static final int INDEX_e8 = 35;
    public static final int INDEX_f0 = 3;
    public static final int INDEX_f1 = 31;
    public static final int INDEX_f2 = 5;
    public static final int INDEX_f3 = 5;
    public static final int INDEX_f4 = 1;
    public static final int INDEX_f5 = 26;
    public static final int INDEX_f6 = 16;
    public static final int INDEX_f7 = 0;
    public static final int INDEX_f8 = 36;
    public static final int INDEX_g0 = 4;
    public static final int INDEX_g1 = 32;
    public static final int INDEX_g2 = 6;
    public static final int INDEX_g3 = 6;
    public static final int INDEX_g4 = 2;
    public static final int INDEX_g5 = 27;
    public static final int INDEX_g6 = 17;
    public static final int INDEX_g7 = 1;
    public static final int INDEX_g8 = 37;
    public static final int INDEX_h0 = 5;
    public static final int INDEX_h1 = 33;
    public static final int INDEX_h2 = 7;
    public static final int INDEX_h3 = 7;
    /**
     * INDEX_g5 is 27 and INDEX_h5 is 30, so 28 and 29 are skipped in this run. Entries at those
     * positions can only be reached with a literal or another constant.
     */
    public static final int INDEX_h5 = 30;
    public static final int INDEX_h6 = 18;
    public static final int INDEX_h7 = 2;
    public static final int INDEX_h8 = 38;
    public static final int INDEX_i0 = 6;
    public static final int INDEX_i1 = 34;
    public static final int INDEX_i2 = 8;
    public static final int INDEX_i3 = 8;
    public static final int INDEX_i4 = 0;
    public static final int INDEX_i5 = 31;
    public static final int INDEX_i6 = 19;
    public static final int INDEX_i7 = 3;
    public static final int INDEX_i8 = 39;
    public static final int INDEX_j0 = 7;
    public static final int INDEX_j1 = 35;
    public static final int INDEX_j2 = 9;
    public static final int INDEX_j3 = 9;
    public static final int INDEX_j4 = 1;
    public static final int INDEX_j5 = 32;
    public static final int INDEX_j6 = 20;
    public static final int INDEX_j7 = 4;
    public static final int INDEX_j8 = 40;
    public static final int INDEX_k0 = 8;
    public static final int INDEX_k1 = 36;
    public static final int INDEX_k2 = 10;
    public static final int INDEX_k3 = 10;
    public static final int INDEX_k4 = 2;
    public static final int INDEX_k5 = 33;
    public static final int INDEX_k6 = 21;
    public static final int INDEX_k7 = 5;
    public static final int INDEX_k8 = 41;
    /**
     * INDEX_l through INDEX_s count 0 to 7, and INDEX_v restarts at 0 with INDEX_w and INDEX_x
     * following. The bare lower-case names therefore form two separate runs that overlap in value.
     */
    public static final int INDEX_l = 0;
    public static final int INDEX_l0 = 9;
    public static final int INDEX_l1 = 37;
    public static final int INDEX_l2 = 11;
    public static final int INDEX_l3 = 11;
    public static final int INDEX_l5 = 34;
    public static final int INDEX_l7 = 6;
    public static final int INDEX_l8 = 42;
    public static final int INDEX_m = 1;
    public static final int INDEX_m0 = 10;
    public static final int INDEX_m1 = 39;
    public static final int INDEX_m2 = 12;
    public static final int INDEX_m3 = 12;
    public static final int INDEX_m7 = 7;
    public static final int INDEX_m8 = 43;
    public static final int INDEX_n = 2;
    public static final int INDEX_n0 = 11;
    public static final int INDEX_n1 = 40;
    /**
     * INDEX_m2 is 12 and INDEX_n2 is 15, so 13 and 14 are skipped in the a2 to o2 run. INDEX_o2 at
     * 16 then means an array read through it needs at least 17 entries.
     */
    public static final int INDEX_n2 = 15;
    public static final int INDEX_n3 = 13;
    public static final int INDEX_n4 = 0;
    public static final int INDEX_n6 = 0;
    public static final int INDEX_n7 = 8;
    public static final int INDEX_n8 = 44;
    public static final int INDEX_o = 3;
    public static final int INDEX_o0 = 12;
    public static final int INDEX_o1 = 41;
    public static final int INDEX_o2 = 16;
    public static final int INDEX_o3 = 14;
    public static final int INDEX_o4 = 1;
    public static final int INDEX_o6 = 1;
    public static final int INDEX_o7 = 9;
    public static final int INDEX_o8 = 45;
    public static final int INDEX_p = 4;
    public static final int INDEX_p0 = 13;
    public static final int INDEX_p3 = 15;
    public static final int INDEX_p4 = 2;
    public static final int INDEX_p6 = 2;
    public static final int INDEX_p7 = 10;
    public static final int INDEX_p8 = 46;
    public static final int INDEX_q = 5;
    public static final int INDEX_q0 = 14;
    public static final int INDEX_q1 = 0;
    public static final int INDEX_q2 = 0;
    public static final int INDEX_q3 = 16;
    public static final int INDEX_q4 = 3;
    public static final int INDEX_q6 = 3;
    /**
     * INDEX_p7 is 10 and INDEX_q7 is 12, and INDEX_r7 is 14. Positions 11 and 13 are left without
     * constants in the f7 to r7 run.
     */
    public static final int INDEX_q7 = 12;
    public static final int INDEX_q8 = 47;
    public static final int INDEX_r = 6;
    public static final int INDEX_r0 = 15;
    public static final int INDEX_r1 = 1;
    /**
     * INDEX_q3 is 16 and INDEX_r3 is 19, so the a3 to s3 run skips 17 and 18. INDEX_s3 at 20
     * requires an array of at least 21 entries.
     */
    public static final int INDEX_r3 = 19;
    public static final int INDEX_r4 = 4;
    public static final int INDEX_r6 = 4;
    public static final int INDEX_r7 = 14;
    public static final int INDEX_r8 = 48;
    public static final int INDEX_s = 7;
    public static final int INDEX_s0 = 16;
    public static final int INDEX_s1 = 2;
    public static final int INDEX_s2 = 0;
    public static final int INDEX_s3 = 20;
    public static final int INDEX_s5 = 0;
    public static final int INDEX_s6 = 5;
    public static final int INDEX_s8 = 49;
    public static final int INDEX_t0 = 17;
    public static final int INDEX_t1 = 3;
    public static final int INDEX_t2 = 1;
    public static final int INDEX_t6 = 6;
    public static final int INDEX_t7 = 0;
    public static final int INDEX_t8 = 50;
    public static final int INDEX_u0 = 18;
    public static final int INDEX_u1 = 4;
    public static final int INDEX_u3 = 0;
    public static final int INDEX_u5 = 0;
    public static final int INDEX_u6 = 7;
    public static final int INDEX_u8 = 51;
    public static final int INDEX_v = 0;
    public static final int INDEX_v0 = 19;
    public static final int INDEX_v1 = 5;
    public static final int INDEX_v3 = 1;
    public static final int INDEX_v5 = 1;
    /**
     * INDEX_t7 and INDEX_v7 both hold 0, and INDEX_w7 to INDEX_z7 continue with 1 to 4. Reading
     * the same array through INDEX_t7 or INDEX_v7 returns the same element.
     */
    public static final int INDEX_v7 = 0;
    public static final int INDEX_v8 = 52;
    public static final int INDEX_w = 1;
    public static final int INDEX_w0 = 20;
    public static final int INDEX_w1 = 6;
    public static final int INDEX_w3 = 2;
    public static final int INDEX_w7 = 1;
    public static final int INDEX_w8 = 53;
    public static final int INDEX_x = 2;
    public static final int INDEX_x2 = 0;
    public static final int INDEX_x7 = 2;
    public static final int INDEX_x8 = 54;
    public static final int INDEX_y1 = 0;
    public static final int INDEX_y2 = 1;
    public static final int INDEX_y3 = 1;
    public static final int INDEX_y7 = 3;
    public static final int INDEX_y8 = 55;
    public static final int INDEX_z1 = 1;
    public static final int INDEX_z2 = 2;
    public static final int INDEX_z3 = 2;
    public static final int INDEX_z5 = 0;
    public static final int INDEX_z7 = 4;
    /**
     * INDEX_z8 ends the a8 to z8 run, which covers 31 through 56 without a gap. INDEX_A8 resumes
     * at 59, so 57 and 58 have no constants.
     */
    public static final int INDEX_z8 = 56;
    /**
     * These are blank finals. Java requires each one to be assigned exactly once, in a static
     * initializer of this class, so the static block below is the only place an ATTRS array can be
     * supplied or swapped.
     */
    public static final int[] ATTRS_a;
    /**
     * final fixes only which array the field refers to; the elements themselves stay writable.
     * Every reader shares this single instance, so a value written by one caller would be seen by
     * all of them, and the contents are to be treated as read-only.
     */
    public static final int[] ATTRS_b;
    public static final int[] ATTRS_c;
    public static final int[] ATTRS_d;
    public static final int[] ATTRS_e;
    public static final int[] ATTRS_f;
    public static final int[] ATTRS_g;
    public static final int[] ATTRS_h;
    public static final int[] ATTRS_i;
    public static final int[] ATTRS_j;
    public static final int[] ATTRS_k;
    public static final int[] ATTRS_t;
    public static final int[] ATTRS_u;
    public static final int[] ATTRS_y;
    public static final int[] ATTRS_z;
    public static final int[] ATTRS_A;
    public static final int[] ATTRS_B;
    public static final int[] ATTRS_C;
    public static final int[] ATTRS_D;
    public static final int[] ATTRS_Q;
    public static final int[] ATTRS_Z;
    public static final int[] ATTRS_a0;
    public static final int[] ATTRS_b0;
    public static final int[] ATTRS_x0;
    public static final int[] ATTRS_y0;
    public static final int[] ATTRS_z0;
    public static final int[] ATTRS_p1;
    public static final int[] ATTRS_x1;
    public static final int[] ATTRS_B1;
    public static final int[] ATTRS_E1;
    public static final int[] ATTRS_I1;
    public static final int[] ATTRS_J1;
    public static final int[] ATTRS_K1;
    public static final int[] ATTRS_L1;
    public static final int[] ATTRS_M1;
    public static final int[] ATTRS_N1;
    public static final int[] ATTRS_O1;
    public static final int[] ATTRS_P1;
    public static final int[] ATTRS_Q1;
    public static final int[] ATTRS_R1;
    public static final int[] ATTRS_S1;
    public static final int[] ATTRS_T1;
    public static final int[] ATTRS_U1;
    public static final int[] ATTRS_V1;
    public static final int[] ATTRS_W1;
    public static final int[] ATTRS_Z1;
    public static final int[] ATTRS_p2;
    public static final int[] ATTRS_r2;
    public static final int[] ATTRS_u2;
    public static final int[] ATTRS_v2;
    public static final int[] ATTRS_w2;
    public static final int[] ATTRS_A2;
    public static final int[] ATTRS_B2;
    public static final int[] ATTRS_C2;
    public static final int[] ATTRS_D2;
    public static final int[] ATTRS_E2;
    public static final int[] ATTRS_F2;
    public static final int[] ATTRS_G2;
    public static final int[] ATTRS_H2;
    public static final int[] ATTRS_I2;
    public static final int[] ATTRS_J2;
    public static final int[] ATTRS_K2;
    public static final int[] ATTRS_L2;
    public static final int[] ATTRS_M2;
    public static final int[] ATTRS_N2;
    public static final int[] ATTRS_O2;
    public static final int[] ATTRS_R2;
    public static final int[] ATTRS_S2;
    public static final int[] ATTRS_T2;
    public static final int[] ATTRS_U2;
    public static final int[] ATTRS_Z2;
    public static final int[] ATTRS_t3;
    public static final int[] ATTRS_x3;
    public static final int[] ATTRS_G3;
    public static final int[] ATTRS_R3;
    public static final int[] ATTRS_S3;
    public static final int[] ATTRS_W3;
    public static final int[] ATTRS_X3;
    public static final int[] ATTRS_a4;
    public static final int[] ATTRS_d4;
    public static final int[] ATTRS_h4;
    public static final int[] ATTRS_l4;
    public static final int[] ATTRS_m4;
    public static final int[] ATTRS_s4;
    public static final int[] ATTRS_t4;
    public static final int[] ATTRS_u4;
    public static final int[] ATTRS_v4;
    public static final int[] ATTRS_w4;
    public static final int[] ATTRS_x4;
    public static final int[] ATTRS_y4;
    public static final int[] ATTRS_z4;
    public static final int[] ATTRS_A4;
    public static final int[] ATTRS_B4;
    public static final int[] ATTRS_C4;
    public static final int[] ATTRS_D4;
    public static final int[] ATTRS_E4;
    public static final int[] ATTRS_m5;
    public static final int[] ATTRS_n5;
    public static final int[] ATTRS_o5;
    public static final int[] ATTRS_p5;
    public static final int[] ATTRS_q5;
    public static final int[] ATTRS_r5;
    public static final int[] ATTRS_t5;
    public static final int[] ATTRS_w5;
    public static final int[] ATTRS_x5;
    public static final int[] ATTRS_y5;
    public static final int[] ATTRS_A5;
    public static final int[] ATTRS_C5;
    public static final int[] ATTRS_D5;
    public static final int[] ATTRS_O5;
    public static final int[] ATTRS_P5;
    public static final int[] ATTRS_l6;
    public static final int[] ATTRS_m6;
    public static final int[] ATTRS_v6;
    public static final int[] ATTRS_w6;
    public static final int[] ATTRS_x6;
    public static final int[] ATTRS_y6;
    public static final int[] ATTRS_z6;
    public static final int[] ATTRS_A6;
    public static final int[] ATTRS_B6;
    public static final int[] ATTRS_C6;
    public static final int[] ATTRS_D6;
    public static final int[] ATTRS_e7;
    public static final int[] ATTRS_s7;
    public static final int[] ATTRS_u7;
    public static final int[] ATTRS_I8;
    public static final int[] ATTRS_M8;
    public static final int[] ATTRS_N8;
    public static final int[] ATTRS_W8;
    public static final int[] ATTRS_X8;
    public static final int[] ATTRS_Y8;
    public static final int[] ATTRS_Z8;
    public static final int[] ATTRS_a9;
    public static final int[] ATTRS_b9;
    public static final int[] ATTRS_c9;
    
    
    static {
        // The block runs once, when the class is first initialized, for example on the first read
        // of any ATTRS field. Java's initialization locking makes other threads wait until it
        // finishes, so no reader ever sees one of these fields as null. No assignment reads
        // another field, so the order of these statements does not matter. The values are
        // ascending here.
        ATTRS_a = new int[] { 2130968650, 2130968657, 2130968658, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130969003, 2130969022, 2130969023, 2130969057, 2130969167, 2130969174, 2130969182, 2130969183, 2130969187, 2130969206, 2130969228, 2130969372, 2130969536, 2130969588, 2130969595, 2130969596, 2130969747, 2130969751, 2130969879, 2130969892 };
        // A single-entry array, so 0 is the only position that can be read from it. Any larger
        // index throws. ATTRS_c, ATTRS_x0, ATTRS_U1, ATTRS_p2 and a few others below are also
        // single-entry.
        ATTRS_b = new int[] { 16842931 };
        ATTRS_c = new int[] { 16843071 };
        // An empty array has length 0, so every position, including 0, is out of range, and a loop
        // over it never runs its body. No INDEX constant can be used with it.
        ATTRS_d = new int[0];
        // ATTRS_e and ATTRS_a agree at positions 0 and 1 but differ from position 2 on, which
        // holds 2130968884 here and 2130968658 in ATTRS_a. An index that selects a value in one of
        // them does not carry over to the other.
        ATTRS_e = new int[] { 2130968650, 2130968657, 2130968884, 2130969167, 2130969751, 2130969892 };
        ATTRS_f = new int[] { 2130969081, 2130969212 };
        // Entries come from two numeric ranges: eight-digit values a little under 17 million and
        // ten-digit values a little over 2.13 billion. Here, as in the mixed arrays ATTRS_k and
        // ATTRS_t4, all the smaller values come first and the whole array is ascending.
        ATTRS_g = new int[] { 16842994, 2130968733, 2130968734, 2130969355, 2130969356, 2130969532, 2130969690, 2130969704 };
        // ATTRS_x6 further down holds exactly these six values in the same order. They are still
        // two separate array objects, so a reference comparison between them is false even though
        // every position returns the same value.
        ATTRS_h = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        // 16843161 is at position 1 here, at position 0 in ATTRS_j, and is the only entry of
        // ATTRS_y6. The position of a value is a property of each array, never of the value
        // itself.
        ATTRS_i = new int[] { 16842960, 16843161 };
        ATTRS_j = new int[] { 16843161, 16843849, 16843850, 16843851 };
        ATTRS_k = new int[] { 16842964, 16843919, 16844096, 2130969057, 2130969082, 2130969345, 2130969346, 2130969737 };
        // The values are not consecutive: 2130969733 is absent here and appears in ATTRS_R3
        // instead. Position 2 therefore holds 2130969734, so a position cannot be worked out from
        // a value by subtracting the first entry.
        ATTRS_t = new int[] { 2130969731, 2130969732, 2130969734, 2130969735 };
        ATTRS_u = new int[] { 2130969340, 2130969341, 2130969342 };
        ATTRS_y = new int[] { 16843033, 2130969722, 2130969877, 2130969878 };
        ATTRS_z = new int[] { 16843074, 2130969872, 2130969873, 2130969874 };
        ATTRS_A = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
        // ATTRS_B and ATTRS_e7 share their last four values, but 2130969146 sits at position 16
        // here and at position 12 in ATTRS_e7 because the two arrays have different heads. Each
        // array needs its own index for it.
        ATTRS_B = new int[] { 16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130969038, 2130969039, 2130969040, 2130969041, 2130969043, 2130969044, 2130969045, 2130969046, 2130969061, 2130969113, 2130969146, 2130969155, 2130969260, 2130969348, 2130969793, 2130969848 };
        // The run 2130968579 to 2130968591 fills positions 2 to 14, and then 2130968592 is
        // missing; it occurs in ATTRS_t4. As a result 2130968593 is at position 15, one lower than
        // counting on from the start of the run would suggest, and every later position shifts the
        // same way.
        ATTRS_C = new int[] { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968615, 2130968621, 2130968622, 2130968623, 2130968624, 2130968642, 2130968689, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968736, 2130968737, 2130968828, 2130968838, 2130968897, 2130968898, 2130968899, 2130968901, 2130968902, 2130968903, 2130968904, 2130968921, 2130968923, 2130968934, 2130968974, 2130969019, 2130969020, 2130969021, 2130969028, 2130969033, 2130969050, 2130969051, 2130969054, 2130969055, 2130969056, 2130969182, 2130969200, 2130969351, 2130969352, 2130969353, 2130969354, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969562, 2130969563, 2130969564, 2130969587, 2130969589, 2130969613, 2130969615, 2130969616, 2130969617, 2130969647, 2130969648, 2130969649, 2130969650, 2130969714, 2130969715, 2130969759, 2130969816, 2130969818, 2130969819, 2130969820, 2130969822, 2130969823, 2130969824, 2130969825, 2130969836, 2130969837, 2130969894, 2130969895, 2130969897, 2130969898, 2130969934, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957 };
        ATTRS_D = new int[] { 2130968651, 2130968661, 2130968662, 2130968664, 2130968665, 2130968666, 2130969184, 2130969185, 2130969420, 2130969542, 2130969932, 2130969933 };
        ATTRS_Q = new int[] { 16843065, 2130969172, 2130969207, 2130969448, 2130969680, 2130969682, 2130969907, 2130969910, 2130969912 };
        // The last three values of ATTRS_Z, 2130969555, 2130969557 and 2130969558, also appear in
        // ATTRS_b0, ATTRS_F2 and ATTRS_w5's neighbour ATTRS_D4 in part, each at a different
        // position.
        ATTRS_Z = new int[] { 2130968659, 2130969057, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969175, 2130969535, 2130969555, 2130969557, 2130969558 };
        ATTRS_a0 = new int[] { 16843072, 2130969221 };
        // Positions 13 to 19 of this 22-entry array hold the same seven values as ATTRS_F2 at
        // positions 0 to 6. For any of those values, the position here is its position in ATTRS_F2
        // plus 13.
        ATTRS_b0 = new int[] { 16843039, 16843040, 16843840, 2130968659, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968681, 2130968682, 2130968683, 2130969161, 2130969377, 2130969378, 2130969379, 2130969555, 2130969557, 2130969558, 2130969561, 2130969654, 2130969657 };
        ATTRS_x0 = new int[] { 2130968627 };
        // Positions 8 to 12 hold values that ATTRS_O5 also lists, but ATTRS_O5 includes 2130968967
        // and 2130968970, which are missing here. For example, 2130968968 is at position 10 here
        // and at position 3 in ATTRS_O5.
        ATTRS_y0 = new int[] { 16843071, 16843072, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968965, 2130968966, 2130968968, 2130968969, 2130968971 };
        // Near its end this array holds the pair 2130969654 and 2130969657, which is the entire
        // content of ATTRS_a4 and also appears in many other arrays such as ATTRS_b0, ATTRS_Z1 and
        // ATTRS_u7, at a different position in each.
        ATTRS_z0 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968831, 2130968832, 2130968836, 2130968837, 2130968839, 2130968840, 2130968841, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968854, 2130968855, 2130968856, 2130968858, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130969073, 2130969173, 2130969188, 2130969192, 2130969630, 2130969654, 2130969657, 2130969687, 2130969838, 2130969853 };
        // ATTRS_t3 repeats 2130969651 and 2130969706 from this array but has only three entries.
        // 2130969706 is at position 6 here and at position 2 there.
        ATTRS_p1 = new int[] { 2130968830, 2130968850, 2130968851, 2130968852, 2130969651, 2130969705, 2130969706 };
        ATTRS_x1 = new int[] { 2130969208, 2130969210, 2130969211 };
        ATTRS_B1 = new int[] { 2130968873, 2130968876 };
        ATTRS_E1 = new int[] { 2130968874, 2130969408, 2130969652 };
        ATTRS_I1 = new int[] { 2130968888, 2130968889, 2130968890, 2130968972, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969100, 2130969157, 2130969424, 2130969637, 2130969639, 2130969738, 2130969879, 2130969881, 2130969882, 2130969889, 2130969893 };
        ATTRS_J1 = new int[] { 2130969270, 2130969271 };
        ATTRS_K1 = new int[] { 16843173, 16843551, 16844359, 2130968628, 2130969256 };
        ATTRS_L1 = new int[] { 16843015, 2130968731, 2130968738, 2130968739 };
        // ATTRS_M1 and ATTRS_P1 agree at positions 0 to 12. ATTRS_P1 then inserts 16843189 and
        // 16843190, so 16843551 is at position 13 here but at 15 there, and the entries after it
        // are shifted by two in ATTRS_P1 up to the point where their contents diverge.
        ATTRS_M1 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968632, 2130968670, 2130968671, 2130968672, 2130968824, 2130968954, 2130968955, 2130969037, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969163, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969319, 2130969320, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969333, 2130969344, 2130969498, 2130969499, 2130969570, 2130969577, 2130969585, 2130969607, 2130969608, 2130969609, 2130969915, 2130969917, 2130969919, 2130969939 };
        // Compared with ATTRS_M1, this array inserts 16842965 to 16842969 after its first entry
        // and leaves out 16842960. As a result 16842972 is at position 6 here but at position 2 in
        // ATTRS_M1.
        ATTRS_N1 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968670, 2130968671, 2130968672, 2130968824, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968951, 2130968954, 2130968955, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969163, 2130969263, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969319, 2130969320, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969333, 2130969338, 2130969344 };
        ATTRS_O1 = new int[] { 2130968957, 2130969581 };
        ATTRS_P1 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968632, 2130968670, 2130968671, 2130968672, 2130968824, 2130968950, 2130968954, 2130968955, 2130969018, 2130969037, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969163, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969314, 2130969315, 2130969316, 2130969317, 2130969319, 2130969320, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969333, 2130969344, 2130969498, 2130969499, 2130969570, 2130969577, 2130969585, 2130969609, 2130969917, 2130969919 };
        ATTRS_Q1 = new int[] { 2130969255, 2130969736 };
        ATTRS_R1 = new int[] { 16842931, 2130969267, 2130969268, 2130969269, 2130969318, 2130969331, 2130969332 };
        ATTRS_S1 = new int[] { 2130968640, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969004, 2130969005, 2130969006, 2130969446 };
        ATTRS_T1 = new int[] { 2130968638, 2130968639, 2130968667, 2130968896, 2130969042, 2130969160, 2130969713, 2130969860 };
        ATTRS_U1 = new int[] { 2130969057 };
        ATTRS_V1 = new int[] { 2130968887, 2130969057, 2130969092, 2130969173, 2130969687, 2130969700 };
        ATTRS_W1 = new int[] { 2130968673, 2130968674 };
        ATTRS_Z1 = new int[] { 16842766, 2130968659, 2130968660, 2130968688, 2130969057, 2130969073, 2130969106, 2130969107, 2130969173, 2130969186, 2130969422, 2130969594, 2130969630, 2130969654, 2130969657, 2130969687, 2130969927 };
        // Its single value is also position 0 of ATTRS_W1, so index 0 selects the same value from
        // both arrays. Index 1 is valid only for ATTRS_W1.
        ATTRS_p2 = new int[] { 2130968673 };
        ATTRS_r2 = new int[] { 2130969242, 2130969349 };
        ATTRS_u2 = new int[] { 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153 };
        ATTRS_v2 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969145, 2130969154, 2130969155, 2130969156, 2130969924 };
        ATTRS_w2 = new int[] { 16843017, 16843264, 2130969158 };
        // ATTRS_B2 is this array without its middle entry. Index 1 therefore returns 16842960 here
        // but 16842961 from ATTRS_B2, and index 2, which is valid here, is out of range there.
        ATTRS_A2 = new int[] { 16842755, 16842960, 16842961 };
        ATTRS_B2 = new int[] { 16842755, 16842961 };
        ATTRS_C2 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        ATTRS_D2 = new int[] { 16843173, 16844052 };
        ATTRS_E2 = new int[] { 2130968630, 2130968684, 2130968706, 2130968973, 2130968994, 2130969201, 2130969202, 2130969203, 2130969204, 2130969553, 2130969632, 2130969633, 2130969634, 2130969941 };
        ATTRS_F2 = new int[] { 2130969377, 2130969378, 2130969379, 2130969555, 2130969557, 2130969558, 2130969561 };
        // ATTRS_G2, ATTRS_H2 and ATTRS_J2 begin with similar values but differ in length and in
        // order near their heads. ATTRS_G2 has 19 entries, and the other two have 21 each.
        ATTRS_G2 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968996, 2130969159, 2130969498, 2130969500, 2130969915, 2130969917, 2130969919 };
        // ATTRS_H2 and ATTRS_J2 match at positions 0 to 15, and both have 21 entries. After that,
        // ATTRS_J2 starts with 2130969942, so 2130969943 is at position 16 here and at position 17
        // in ATTRS_J2.
        ATTRS_H2 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968996, 2130969159, 2130969498, 2130969500, 2130969917, 2130969919, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947 };
        ATTRS_I2 = new int[] { 2130968996, 2130969037, 2130969159, 2130969253, 2130969500, 2130969570, 2130969572, 2130969573, 2130969574, 2130969575, 2130969707, 2130969917 };
        ATTRS_J2 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968996, 2130969159, 2130969498, 2130969500, 2130969917, 2130969919, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946 };
        ATTRS_K2 = new int[] { 2130969159, 2130969500, 2130969501, 2130969502, 2130969544, 2130969546, 2130969547, 2130969921, 2130969922, 2130969923, 2130969936, 2130969937, 2130969938 };
        // A long list whose head is the same as the first nine distinct values of ATTRS_M1 without
        // 16842960 and 16842972. Its positions therefore do not line up with ATTRS_M1 even where
        // the two hold the same values.
        ATTRS_L2 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968670, 2130968671, 2130968672, 2130968824, 2130968954, 2130968955, 2130969163, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969319, 2130969320, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969333, 2130969344, 2130969421, 2130969426, 2130969447, 2130969451 };
        ATTRS_M2 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969023, 2130969031, 2130969427, 2130969686 };
        ATTRS_N2 = new int[] { 16842931, 16842996, 16842997, 16843137 };
        ATTRS_O2 = new int[] { 2130969205, 2130969209 };
        ATTRS_R2 = new int[] { 16843436, 16843437 };
        ATTRS_S2 = new int[] { 2130968652, 2130968653, 2130968654, 2130968655 };
        ATTRS_T2 = new int[] { 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385 };
        ATTRS_U2 = new int[] { 16843296, 16843916, 2130969702, 2130969703 };
        // 16843191 to 16843194 are at positions 1 to 4 here and at positions 0 to 3 in ATTRS_G3.
        // The position of each of those values differs by one between the two arrays.
        ATTRS_Z2 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660, 2130968982, 2130969057, 2130969187, 2130969189, 2130969190, 2130969191, 2130969193, 2130969194, 2130969630, 2130969654, 2130969657, 2130969739, 2130969740 };
        ATTRS_t3 = new int[] { 2130968829, 2130969651, 2130969706 };
        ATTRS_x3 = new int[] { 16843277, 2130969007, 2130969008, 2130969009, 2130969010, 2130969541, 2130969614, 2130969958, 2130969959, 2130969960 };
        ATTRS_G3 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969219, 2130969234, 2130969235, 2130969243, 2130969244, 2130969248 };
        ATTRS_R3 = new int[] { 16843237, 2130968743, 2130968831, 2130968833, 2130968834, 2130968835, 2130968836, 2130969630, 2130969654, 2130969657, 2130969733, 2130969739, 2130969740 };
        // ATTRS_X3 is this array without 2130968823. 2130969928 is therefore at position 2 here,
        // at position 1 in ATTRS_X3, and at position 0 in ATTRS_B6.
        ATTRS_S3 = new int[] { 2130968738, 2130968823, 2130969928 };
        ATTRS_W3 = new int[] { 2130969024, 2130969029, 2130969030, 2130969032, 2130969261 };
        ATTRS_X3 = new int[] { 2130968738, 2130969928 };
        ATTRS_a4 = new int[] { 2130969654, 2130969657 };
        // ATTRS_d4 and ATTRS_h4 differ only at position 0. Indexes 1 and 2 return the same values
        // from both arrays, and index 0 does not.
        ATTRS_d4 = new int[] { 16843958, 16844159, 2130969348 };
        ATTRS_h4 = new int[] { 16842804, 16844159, 2130969348 };
        ATTRS_l4 = new int[] { 2130968875, 2130969254 };
        ATTRS_m4 = new int[] { 2130969373, 2130969375, 2130969535, 2130969748, 2130969880 };
        // 16843232 appears here but not in ATTRS_t4. That array continues from 16843231 to
        // 16843233, so the two arrays place their shared values at different positions.
        ATTRS_s4 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        ATTRS_t4 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968629, 2130968958, 2130969193, 2130969194, 2130969543, 2130969681, 2130969900 };
        ATTRS_u4 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969593, 2130969741 };
        ATTRS_v4 = new int[] { 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457 };
        ATTRS_w4 = new int[] { 2130968631, 2130968632, 2130969037, 2130969497, 2130969499, 2130969570, 2130969607, 2130969608, 2130969609, 2130969917 };
        ATTRS_x4 = new int[] { 2130969545, 2130969548 };
        ATTRS_y4 = new int[] { 2130968636, 2130968995, 2130969263, 2130969458, 2130969498, 2130969688 };
        ATTRS_z4 = new int[] { 2130969011, 2130969264 };
        ATTRS_A4 = new int[] { 2130969790, 2130969791, 2130969792 };
        ATTRS_B4 = new int[] { 16843093, 16843097, 16843173, 2130969376, 2130969654 };
        ATTRS_C4 = new int[] { 2130968659, 2130969057, 2130969217, 2130969218, 2130969224, 2130969225, 2130969229, 2130969230, 2130969231, 2130969246, 2130969247, 2130969248, 2130969259, 2130969444 };
        ATTRS_D4 = new int[] { 2130969166, 2130969227, 2130969445, 2130969555, 2130969561 };
        // One of the longer mixed arrays, with four small-range values at positions 0 to 3 and
        // ascending large-range values after them. Its last entry, 2130969901, is at position 34,
        // so an index here can be at most 34.
        ATTRS_E4 = new int[] { 16842931, 16842964, 16842973, 16843039, 2130968691, 2130969029, 2130969030, 2130969048, 2130969057, 2130969166, 2130969218, 2130969220, 2130969223, 2130969224, 2130969225, 2130969226, 2130969231, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969245, 2130969248, 2130969250, 2130969444, 2130969654, 2130969657, 2130969742, 2130969743, 2130969744, 2130969745, 2130969901 };
        ATTRS_m5 = new int[] { 2130968872, 2130969789 };
        ATTRS_n5 = new int[] { 2130968641, 2130969034, 2130969035, 2130969036, 2130969347, 2130969417, 2130969425, 2130969503, 2130969539, 2130969550, 2130969631, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969902, 2130969903, 2130969904 };
        ATTRS_o5 = new int[] { 16843126, 16843465, 2130969552 };
        ATTRS_p5 = new int[] { 2130969730 };
        ATTRS_q5 = new int[] { 16842972, 16843551, 2130969306, 2130969498, 2130969939 };
        ATTRS_r5 = new int[] { 2130969408 };
        ATTRS_t5 = new int[] { 2130969449, 2130969931 };
        ATTRS_w5 = new int[] { 2130969554, 2130969560 };
        ATTRS_x5 = new int[] { 16842948, 16842987, 16842993, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969265, 2130969629, 2130969712, 2130969723 };
        ATTRS_y5 = new int[] { 2130969213 };
        ATTRS_A5 = new int[] { 2130968680 };
        ATTRS_C5 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130968877, 2130968949, 2130969012, 2130969162, 2130969195, 2130969262, 2130969610, 2130969611, 2130969645, 2130969646, 2130969746, 2130969755, 2130969940 };
        ATTRS_D5 = new int[] { 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987 };
        // The first seven entries are a consecutive run, 2130968965 to 2130968971, so within that
        // run the position equals the value minus 2130968965. The next entry, 2130969654, breaks
        // the run and that rule no longer applies.
        ATTRS_O5 = new int[] { 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130969654, 2130969657, 2130969739, 2130969740 };
        ATTRS_P5 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969164, 2130969165, 2130969257, 2130969258, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969869, 2130969870, 2130969871, 2130969875, 2130969907, 2130969908, 2130969909, 2130969911 };
        ATTRS_l6 = new int[] { 2130969709, 2130969710, 2130969711 };
        ATTRS_m6 = new int[] { 16843039, 2130968613, 2130968633, 2130968656, 2130968659, 2130968660, 2130969057, 2130969418 };
        ATTRS_v6 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969588 };
        ATTRS_w6 = new int[] { 16842960, 2130968956 };
        // Same values, in the same order, as ATTRS_h.
        ATTRS_x6 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        ATTRS_y6 = new int[] { 16843161 };
        ATTRS_z6 = new int[] { 2130969013 };
        ATTRS_A6 = new int[] { 16843044, 16843045, 16843074, 2130969689, 2130969716, 2130969757, 2130969758, 2130969760, 2130969866, 2130969867, 2130969868, 2130969906, 2130969913, 2130969914 };
        ATTRS_B6 = new int[] { 2130969928 };
        ATTRS_C6 = new int[] { 16842754, 16842994, 16843087 };
        // The values climb by one from 2130969761 to 2130969782 at positions 0 to 21. Then
        // 2130969783 and 2130969785 are missing, so 2130969784 is at 22 and 2130969786 is at 23.
        ATTRS_D6 = new int[] { 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969784, 2130969786, 2130969787, 2130969788 };
        ATTRS_e7 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969146, 2130969155, 2130969793, 2130969848 };
        ATTRS_s7 = new int[] { 2130969843 };
        // The longest run of large-range values in the class. The shared pair 2130969654 and
        // 2130969657 sits inside it, not at the end, followed by nine more values, so positions
        // for that pair do not match those in ATTRS_z0 or ATTRS_O5.
        ATTRS_u7 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969083, 2130969168, 2130969169, 2130969170, 2130969171, 2130969178, 2130969179, 2130969180, 2130969181, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969578, 2130969579, 2130969580, 2130969590, 2130969591, 2130969592, 2130969654, 2130969657, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969752, 2130969753, 2130969754 };
        ATTRS_I8 = new int[] { 16842804, 2130969071, 2130969072 };
        // 2130968959 to 2130968964 are at positions 5 to 10 here and at positions 3 to 8 in
        // ATTRS_a. For each of those values, the position here is two more than in ATTRS_a.
        ATTRS_M8 = new int[] { 16842927, 16843072, 2130968732, 2130968885, 2130968886, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130969372, 2130969374, 2130969419, 2130969444, 2130969533, 2130969534, 2130969588, 2130969747, 2130969749, 2130969750, 2130969879, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969890, 2130969891 };
        ATTRS_N8 = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968659 };
        // For positions 0 to 10, this array holds the same values as ATTRS_G2 at one position
        // higher, because it lacks 16843551. Its last entry, 2130969915, matches ATTRS_G2 at
        // position 16, not 12.
        ATTRS_W8 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969915 };
        ATTRS_X8 = new int[] { 16842960, 2130968648, 2130968952, 2130968953, 2130969052, 2130969264, 2130969495, 2130969570, 2130969724, 2130969916, 2130969918 };
        ATTRS_Y8 = new int[] { 2130968956, 2130969623, 2130969624, 2130969625, 2130969626 };
        ATTRS_Z8 = new int[] { 16842752, 16842970, 2130969556, 2130969559, 2130969858 };
        ATTRS_a9 = new int[] { 16842964, 2130968659, 2130968660 };
        ATTRS_b9 = new int[] { 16842948 };
        // 16842994 is at position 1 here, at position 1 in ATTRS_C6 and at position 0 in ATTRS_g.
        // A shared value can land on the same position in two arrays by chance, but this class
        // never guarantees it.
        ATTRS_c9 = new int[] { 16842960, 16842994, 16842995 };
    }
}
