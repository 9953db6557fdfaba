/*
 * Holds fixed tables of int resource ids, built once in the static initializer when the class is
 * first used and exposed as public static final arrays. The class is abstract and declares no
 * instance members, so it serves only as a holder for these tables. Within every array the values
 * run in strictly ascending order with no repeats, while the same id can appear in several arrays
 * at different positions.
 */
package app.attrs;

public abstract class StyleableIds {
    /**
     * Final only fixes the reference: the elements stay writable, and since every reader gets this
     * same instance, a write to any element is seen by all of them.
     */
    public static final int[] commonAttrs;
    public static final int[] dividerAttrs;
    public static final int[] gravityAttrs;
    public static final int[] badgeAttrs;
    public static final int[] seekBarAttrs;
    public static final int[] checkAttrs;
    public static final int[] rangeAttrs;
    public static final int[] stateAttrs;
    public static final int[] toolbarAttrs;
    public static final int[] themeAttrs;
    public static final int[] chipAttrs;
    public static final int[] fontAttrs;
    public static final int[] bottomNavAttrs;
    public static final int[] progressAttrs;
    public static final int[] switchAttrs;
    public static final int[] textAppearanceAttrs;
    public static final int[] viewAttrs;
    public static final int[] spinnerAttrs;
    public static final int[] tabAttrs;
    public static final int[] navAttrs;
    public static final int[] menuAttrs;
    public static final int[] cardAttrs;
    public static final int[] buttonAttrs;
    public static final int[] imageAttrs;
    public static final int[] expandAttrs;
    public static final int[] pickerAttrs;
    public static final int[] drawerAttrs;

    static {   int[] common = {
            2130903119, 2130903126, 2130903127, 2130903401,
            2130903402, 2130903403, 2130903404, 2130903405,
            2130903406, 2130903452, 2130903480, 2130903481,
            2130903518, 2130903687, 2130903695, 2130903703,
            2130903704, 2130903711, 2130903734, 2130903763,
            2130903908, 2130904064, 2130904125, 2130904145,
            2130904146, 2130904317, 2130904322, 2130904483,
            2130904498
        };
        // Building each table in a local and then assigning it has the same effect as the inline
        // new int[] form used from chipAttrs on; Java requires each final field to be assigned
        // exactly once in this block.
        commonAttrs = common;

        int[] divider = {
            16842931
        };
        // dividerAttrs and gravityAttrs hold one id each, so 0 is their only valid index.
        dividerAttrs = divider;

        int[] gravity = {
            16843071
        };
        gravityAttrs = gravity;

        int[] badge = {
            2130903119, 2130903126, 2130903291, 2130903687,
            2130904322, 2130904498
        };
        // badgeAttrs shares 2130903119, 2130903126, 2130903687, 2130904322 and 2130904498 with
        // commonAttrs but adds 2130903291, so it is not a subset of it.
        badgeAttrs = badge;

        int[] seekBar = {
            16842994, 2130903201, 2130903204, 2130903886,
            2130903897, 2130904060, 2130904249, 2130904257
        };
        // seekBarAttrs opens with 16842994, the same id that drawerAttrs holds at index 1, so the
        // two tables place it at different indices.
        seekBarAttrs = seekBar;

        int[] check = {
            16843033, 2130904281, 2130904480, 2130904481
        };
        // rangeAttrs' first id, 16843074, also sits at index 2 of cardAttrs.
        checkAttrs = check;

        int[] range = {
            16843074, 2130904473, 2130904474, 2130904475
        };
        rangeAttrs = range;

        int[] state = {
            16842804, 16843117, 16843118, 16843119,
            16843120, 16843666, 16843667
        };
        // stateAttrs and toolbarAttrs both start with 16842804 at index 0.
        stateAttrs = state;

        int[] toolbar = {
            16842804, 2130903112, 2130903113, 2130903114,
            2130903115, 2130903116, 2130903496, 2130903497,
            2130903498, 2130903499, 2130903501, 2130903502,
            2130903503, 2130903504, 2130903522, 2130903602,
            2130903650, 2130903661, 2130903795, 2130903877,
            2130904372, 2130904443
        };
        // toolbarAttrs holds 22 ids, so its valid indices run from 0 to 21.
        toolbarAttrs = toolbar;

        int[] theme = {   16842839,    16842926,    2130903042,    2130903043,    2130903044,
            2130903045,    2130903046,    2130903047,    2130903048,    2130903049,
            2130903050,    2130903051,    2130903052,    2130903053,    2130903054,
            2130903056,    2130903057,    2130903058,    2130903059,    2130903060,
            2130903061,    2130903062,    2130903063,    2130903064,    2130903065,
            2130903066,    2130903067,    2130903068,    2130903069,    2130903070,
            2130903071,    2130903072,    2130903073,    2130903074,    2130903080,
            2130903085,    2130903086,    2130903087,    2130903088,    2130903110,
            2130903173,    2130903193,    2130903194,    2130903195,    2130903196,
            2130903197,    2130903207,    2130903208,    2130903237,    2130903248,
            2130903308,    2130903309,    2130903310,    2130903314,    2130903315,
            2130903316,    2130903317,    2130903343,    2130903345,    2130903367,
            2130903418,    2130903471,    2130903476,    2130903477,    2130903483,
            2130903488,    2130903509,    2130903510,    2130903514,    2130903515,
            2130903517,    2130903703,    2130903726,    2130903880,    2130903881,
            2130903882,    2130903883,    2130903898,    2130903899,    2130903900,
            2130903901,    2130903902,    2130903903,    2130903904,    2130903905,
            2130903906,    2130904100,    2130904101,    2130904102,    2130904124,
            2130904126,    2130904153,    2130904155,    2130904156,    2130904157,
            2130904196,    2130904205,    2130904207,    2130904208,    2130904269,
            2130904270,    2130904335,    2130904407,    2130904409,    2130904410,
            2130904411,    2130904413,    2130904414,    2130904415,    2130904416,
            2130904431,    2130904432,    2130904503,    2130904504,    2130904506,
            2130904507,    2130904558,    2130904581,    2130904582,    2130904583,
            2130904584,    2130904585,    2130904586,    2130904587,    2130904588,
            2130904589,    2130904590
        };
        // themeAttrs is the longest table; its second id, 16842926, is also the first id of
        // spinnerAttrs.
        themeAttrs = theme;

        chipAttrs = new int [] {
            2130903092
        };

        fontAttrs = new int [] {
            16843016, 2130903234, 2130903235, 2130903236
        };

        bottomNavAttrs = new int [] {
            16843015, 2130903198, 2130903209, 2130903210
        };

        // progressAttrs and imageAttrs both hold 16842927 at index 0.
        progressAttrs = new int [] {
            16842927, 16842948, 16843046, 16843047,
            16843048, 2130903481, 2130903486, 2130903990,
            2130904241
        };

        // switchAttrs holds just two adjacent ids, 16843436 and 16843437.
        switchAttrs = new int [] {
            16843436, 16843437
        };

        // The first five ids here also occur in viewAttrs, each at a higher index there, while the
        // last one, 16843232, does not occur in viewAttrs at all.
        textAppearanceAttrs = new int [] {
            16842766, 16842960, 16843156, 16843230,
            16843231, 16843232
        };

        viewAttrs = new int [] {   16842754,    16842766,    16842960,    16843014,    16843156,
            16843230,    16843231,    16843233,    16843234,    16843235,
            16843236,    16843237,    16843375,    2130903055,    2130903075,
            2130903077,    2130903094,    2130903400,    2130903719,    2130903720,
            2130904072,    2130904238,    2130904509
        };

        spinnerAttrs = new int [] {   16842926,    16843052,    16843053,    16843054,
            16843055,    16843056,    16843057,    2130904141,
            2130904310
        };

        // tabAttrs and menuAttrs share 16843126, at index 0 here and index 1 in menuAttrs.
        tabAttrs = new int [] {
            16843126, 16843465, 2130904089
        };

        navAttrs = new int [] {
            2130904091, 2130904098
        };

        // 2130904125, the last id here, also appears in commonAttrs and imageAttrs.
        menuAttrs = new int [] {
            16842930, 16843126, 16843131, 16843362,
            2130904125
        };

        cardAttrs = new int [] {
            16843044, 16843045, 16843074, 2130904247,
            2130904275, 2130904331, 2130904332, 2130904336,
            2130904465, 2130904466, 2130904467, 2130904515,
            2130904537, 2130904538
        };

        // buttonAttrs ends with 2130903650, 2130903661, 2130904372 and 2130904443, all of which
        // also appear in toolbarAttrs, though not as a contiguous run there.
        buttonAttrs = new int [] {
            16842901, 16842902, 16842903, 16842904,
            16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165,
            2130903650, 2130903661, 2130904372, 2130904443
        };

        // The run 2130903401 to 2130903406 in imageAttrs also appears in commonAttrs.
        imageAttrs = new int [] {
            16842927, 16843072, 2130903199, 2130903292,
            2130903293, 2130903401, 2130903402, 2130903403,
            2130903404, 2130903405, 2130903406, 2130903908,
            2130903910, 2130903980, 2130903991, 2130904061,
            2130904062, 2130904125, 2130904317, 2130904320,
            2130904321, 2130904483, 2130904487, 2130904488,
            2130904489, 2130904490, 2130904491, 2130904492,
            2130904495, 2130904496
        };

        expandAttrs = new int [] {
            16842752, 16842970, 2130904093, 2130904096,
            2130904453
        };

        pickerAttrs = new int [] {
            16842964, 2130903128, 2130903129
        };

        drawerAttrs = new int [] {
            16842960, 16842994, 16842995
        };
    }
}
