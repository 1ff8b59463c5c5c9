package com.game.JewelsStar2.Data;

/**
 * Digit sprite tables for the numbers on screen, in placeholder sprite ids (800 and up) that no
 * other sprite uses. Each table is indexed by the digit.
 */
public class CCNumActTBL {
	/** Info bar digits 0-9; index 10 is the separator drawn between world and level. */
	public static final int[] digits = { 800, 801, 802, 803, 804, 805, 806, 807, 808, 809, 810 };
	/** Level banner digits. */
	public static final int[] digitSprites = { 811, 812, 813, 814, 815, 816, 817, 818, 819, 820 };
	/** Pass window score lines. */
	public static final int[] smallDigits = { 821, 822, 823, 824, 825, 826, 827, 828, 829, 830 };
	/** Pass window total. */
	public static final int[] largeDigits = { 831, 832, 833, 834, 835, 836, 837, 838, 839, 840 };
	/** Combo bonus. */
	public static final int[] scoreSprites = { 841, 842, 843, 844, 845, 846, 847, 848, 849, 850 };
	/** Debug numbers: hex digits 0-F, and the minus sign at 16. */
	public static final int[] numActs = { 851, 852, 853, 854, 855, 856, 857, 858, 859, 860, 861, 862, 863, 864, 865, 866, 867 };
	/** Rising score numbers, one set of ten digits per jewel colour (1 to 7). */
	public static final int[][] numFrames = {
		{ 870, 871, 872, 873, 874, 875, 876, 877, 878, 879 },
		{ 880, 881, 882, 883, 884, 885, 886, 887, 888, 889 },
		{ 890, 891, 892, 893, 894, 895, 896, 897, 898, 899 },
		{ 900, 901, 902, 903, 904, 905, 906, 907, 908, 909 },
		{ 910, 911, 912, 913, 914, 915, 916, 917, 918, 919 },
		{ 920, 921, 922, 923, 924, 925, 926, 927, 928, 929 },
		{ 930, 931, 932, 933, 934, 935, 936, 937, 938, 939 }
	};
}
