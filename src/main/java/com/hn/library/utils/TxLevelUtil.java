/*
 * Maps level strings to drawable resource ids and applies them to image views or to a custom text
 * view's compound drawables. A static initializer fills four ordered lists once, when the class is
 * first loaded. Every setter then follows the same path: turn the string into a 1-based level,
 * compare it with the size of its list, and use either that entry or a fixed fallback drawable.
 * The lists are shared, mutable static state that every method reads and none of the methods
 * writes.
 */
package com.hn.library.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.hn.library.view.text.TxSkinTextView;
import com.seldarel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so callers reach the class without creating an instance, and no state is
 * kept between calls apart from the four lists.
 */
public class TxLevelUtil {

    /**
     * Rich-level drawables, 100 entries filled below; position n-1 holds the image for level n, so
     * the add order must match the level numbering. The fields are public, non-final and mutable,
     * so any code that adds or removes entries changes the range the setters accept, because their
     * bound checks read size() at call time.
     */
    public static List<Integer> LEVELRICHDATA = new ArrayList<>();
    /**
     * Charm-level drawables, also 100 entries, read by both setCharmLevel overloads with the same
     * 1-based indexing.
     */
    public static List<Integer> LEVELCHARMDATA = new ArrayList<>();
    /**
     * Family-level drawables, 50 entries, read by both setFamilyLevel overloads; levels 51 and
     * above take the fallback branch.
     */
    public static List<Integer> LEVELFAMILYDATA = new ArrayList<>();
    /**
     * Larger family-level drawables, 50 entries in the same level order as LEVELFAMILYDATA, read
     * only by setFamilyBigLevel.
     */
    public static List<Integer> LEVELFAMILYDATABIG = new ArrayList<>();

    static {
        // 魅力

        LEVELCHARMDATA.add(R.drawable.img_1);
        // Each add appends, so position in this sequence is the level: img_1 above sits at index 0
        // for level 1, this entry at index 1 for level 2, and img_100 ends at index 99.
        LEVELCHARMDATA.add(R.drawable.img_2);
        LEVELCHARMDATA.add(R.drawable.img_3);
        LEVELCHARMDATA.add(R.drawable.img_4);
        LEVELCHARMDATA.add(R.drawable.img_5);
        LEVELCHARMDATA.add(R.drawable.img_6);
        LEVELCHARMDATA.add(R.drawable.img_7);
        LEVELCHARMDATA.add(R.drawable.img_8);
        LEVELCHARMDATA.add(R.drawable.img_9);
        LEVELCHARMDATA.add(R.drawable.img_10);

        LEVELCHARMDATA.add(R.drawable.img_11);
        LEVELCHARMDATA.add(R.drawable.img_12);
        LEVELCHARMDATA.add(R.drawable.img_13);
        LEVELCHARMDATA.add(R.drawable.img_14);
        LEVELCHARMDATA.add(R.drawable.img_15);
        LEVELCHARMDATA.add(R.drawable.img_16);
        LEVELCHARMDATA.add(R.drawable.img_17);
        LEVELCHARMDATA.add(R.drawable.img_18);
        LEVELCHARMDATA.add(R.drawable.img_19);
        LEVELCHARMDATA.add(R.drawable.img_20);

        LEVELCHARMDATA.add(R.drawable.img_21);
        LEVELCHARMDATA.add(R.drawable.img_22);
        LEVELCHARMDATA.add(R.drawable.img_23);
        LEVELCHARMDATA.add(R.drawable.img_24);
        LEVELCHARMDATA.add(R.drawable.img_25);
        LEVELCHARMDATA.add(R.drawable.img_26);
        LEVELCHARMDATA.add(R.drawable.img_27);
        LEVELCHARMDATA.add(R.drawable.img_28);
        LEVELCHARMDATA.add(R.drawable.img_29);
        LEVELCHARMDATA.add(R.drawable.img_30);

        LEVELCHARMDATA.add(R.drawable.img_31);
        LEVELCHARMDATA.add(R.drawable.img_32);
        LEVELCHARMDATA.add(R.drawable.img_33);
        LEVELCHARMDATA.add(R.drawable.img_34);
        LEVELCHARMDATA.add(R.drawable.img_35);
        LEVELCHARMDATA.add(R.drawable.img_36);
        LEVELCHARMDATA.add(R.drawable.img_37);
        LEVELCHARMDATA.add(R.drawable.img_38);
        LEVELCHARMDATA.add(R.drawable.img_39);
        LEVELCHARMDATA.add(R.drawable.img_40);

        LEVELCHARMDATA.add(R.drawable.img_41);
        LEVELCHARMDATA.add(R.drawable.img_42);
        LEVELCHARMDATA.add(R.drawable.img_43);
        LEVELCHARMDATA.add(R.drawable.img_44);
        LEVELCHARMDATA.add(R.drawable.img_45);
        LEVELCHARMDATA.add(R.drawable.img_46);
        LEVELCHARMDATA.add(R.drawable.img_47);
        LEVELCHARMDATA.add(R.drawable.img_48);
        LEVELCHARMDATA.add(R.drawable.img_49);
        LEVELCHARMDATA.add(R.drawable.img_50);

        LEVELCHARMDATA.add(R.drawable.img_51);
        LEVELCHARMDATA.add(R.drawable.img_52);
        LEVELCHARMDATA.add(R.drawable.img_53);
        LEVELCHARMDATA.add(R.drawable.img_54);
        LEVELCHARMDATA.add(R.drawable.img_55);
        LEVELCHARMDATA.add(R.drawable.img_56);
        LEVELCHARMDATA.add(R.drawable.img_57);
        LEVELCHARMDATA.add(R.drawable.img_58);
        LEVELCHARMDATA.add(R.drawable.img_59);
        LEVELCHARMDATA.add(R.drawable.img_60);

        LEVELCHARMDATA.add(R.drawable.img_61);
        LEVELCHARMDATA.add(R.drawable.img_62);
        LEVELCHARMDATA.add(R.drawable.img_63);
        LEVELCHARMDATA.add(R.drawable.img_64);
        LEVELCHARMDATA.add(R.drawable.img_65);
        LEVELCHARMDATA.add(R.drawable.img_66);
        LEVELCHARMDATA.add(R.drawable.img_67);
        LEVELCHARMDATA.add(R.drawable.img_68);
        LEVELCHARMDATA.add(R.drawable.img_69);
        LEVELCHARMDATA.add(R.drawable.img_70);

        LEVELCHARMDATA.add(R.drawable.img_71);
        LEVELCHARMDATA.add(R.drawable.img_72);
        LEVELCHARMDATA.add(R.drawable.img_73);
        LEVELCHARMDATA.add(R.drawable.img_74);
        LEVELCHARMDATA.add(R.drawable.img_75);
        LEVELCHARMDATA.add(R.drawable.img_76);
        LEVELCHARMDATA.add(R.drawable.img_77);
        LEVELCHARMDATA.add(R.drawable.img_78);
        LEVELCHARMDATA.add(R.drawable.img_79);
        LEVELCHARMDATA.add(R.drawable.img_80);

        LEVELCHARMDATA.add(R.drawable.img_81);
        LEVELCHARMDATA.add(R.drawable.img_82);
        LEVELCHARMDATA.add(R.drawable.img_83);
        LEVELCHARMDATA.add(R.drawable.img_84);
        LEVELCHARMDATA.add(R.drawable.img_85);
        LEVELCHARMDATA.add(R.drawable.img_86);
        LEVELCHARMDATA.add(R.drawable.img_87);
        LEVELCHARMDATA.add(R.drawable.img_88);
        LEVELCHARMDATA.add(R.drawable.img_89);
        LEVELCHARMDATA.add(R.drawable.img_90);

        LEVELCHARMDATA.add(R.drawable.img_91);
        LEVELCHARMDATA.add(R.drawable.img_92);
        LEVELCHARMDATA.add(R.drawable.img_93);
        LEVELCHARMDATA.add(R.drawable.img_94);
        LEVELCHARMDATA.add(R.drawable.img_95);
        LEVELCHARMDATA.add(R.drawable.img_96);
        LEVELCHARMDATA.add(R.drawable.img_97);
        LEVELCHARMDATA.add(R.drawable.img_98);
        LEVELCHARMDATA.add(R.drawable.img_99);
        LEVELCHARMDATA.add(R.drawable.img_100);

        // The rich list starts here; lv_1 through lv_100 land at indices 0 through 99, so the rich
        // setters accept levels 1 to 100 before falling back.
        LEVELRICHDATA.add(R.drawable.lv_1);
        LEVELRICHDATA.add(R.drawable.lv_2);
        LEVELRICHDATA.add(R.drawable.lv_3);
        LEVELRICHDATA.add(R.drawable.lv_4);
        LEVELRICHDATA.add(R.drawable.lv_5);
        LEVELRICHDATA.add(R.drawable.lv_6);
        LEVELRICHDATA.add(R.drawable.lv_7);
        LEVELRICHDATA.add(R.drawable.lv_8);
        LEVELRICHDATA.add(R.drawable.lv_9);
        LEVELRICHDATA.add(R.drawable.lv_10);

        LEVELRICHDATA.add(R.drawable.lv_11);
        LEVELRICHDATA.add(R.drawable.lv_12);
        LEVELRICHDATA.add(R.drawable.lv_13);
        LEVELRICHDATA.add(R.drawable.lv_14);
        LEVELRICHDATA.add(R.drawable.lv_15);
        LEVELRICHDATA.add(R.drawable.lv_16);
        LEVELRICHDATA.add(R.drawable.lv_17);
        LEVELRICHDATA.add(R.drawable.lv_18);
        LEVELRICHDATA.add(R.drawable.lv_19);
        LEVELRICHDATA.add(R.drawable.lv_20);

        LEVELRICHDATA.add(R.drawable.lv_21);
        LEVELRICHDATA.add(R.drawable.lv_22);
        LEVELRICHDATA.add(R.drawable.lv_23);
        LEVELRICHDATA.add(R.drawable.lv_24);
        LEVELRICHDATA.add(R.drawable.lv_25);
        LEVELRICHDATA.add(R.drawable.lv_26);
        LEVELRICHDATA.add(R.drawable.lv_27);
        LEVELRICHDATA.add(R.drawable.lv_28);
        LEVELRICHDATA.add(R.drawable.lv_29);
        LEVELRICHDATA.add(R.drawable.lv_30);

        LEVELRICHDATA.add(R.drawable.lv_31);
        LEVELRICHDATA.add(R.drawable.lv_32);
        LEVELRICHDATA.add(R.drawable.lv_33);
        LEVELRICHDATA.add(R.drawable.lv_34);
        LEVELRICHDATA.add(R.drawable.lv_35);
        LEVELRICHDATA.add(R.drawable.lv_36);
        LEVELRICHDATA.add(R.drawable.lv_37);
        LEVELRICHDATA.add(R.drawable.lv_38);
        LEVELRICHDATA.add(R.drawable.lv_39);
        LEVELRICHDATA.add(R.drawable.lv_40);

        LEVELRICHDATA.add(R.drawable.lv_41);
        LEVELRICHDATA.add(R.drawable.lv_42);
        LEVELRICHDATA.add(R.drawable.lv_43);
        LEVELRICHDATA.add(R.drawable.lv_44);
        LEVELRICHDATA.add(R.drawable.lv_45);
        LEVELRICHDATA.add(R.drawable.lv_46);
        LEVELRICHDATA.add(R.drawable.lv_47);
        LEVELRICHDATA.add(R.drawable.lv_48);
        LEVELRICHDATA.add(R.drawable.lv_49);
        LEVELRICHDATA.add(R.drawable.lv_50);

        LEVELRICHDATA.add(R.drawable.lv_51);
        LEVELRICHDATA.add(R.drawable.lv_52);
        LEVELRICHDATA.add(R.drawable.lv_53);
        LEVELRICHDATA.add(R.drawable.lv_54);
        LEVELRICHDATA.add(R.drawable.lv_55);
        LEVELRICHDATA.add(R.drawable.lv_56);
        LEVELRICHDATA.add(R.drawable.lv_57);
        LEVELRICHDATA.add(R.drawable.lv_58);
        LEVELRICHDATA.add(R.drawable.lv_59);
        LEVELRICHDATA.add(R.drawable.lv_60);

        LEVELRICHDATA.add(R.drawable.lv_61);
        LEVELRICHDATA.add(R.drawable.lv_62);
        LEVELRICHDATA.add(R.drawable.lv_63);
        LEVELRICHDATA.add(R.drawable.lv_64);
        LEVELRICHDATA.add(R.drawable.lv_65);
        LEVELRICHDATA.add(R.drawable.lv_66);
        LEVELRICHDATA.add(R.drawable.lv_67);
        LEVELRICHDATA.add(R.drawable.lv_68);
        LEVELRICHDATA.add(R.drawable.lv_69);
        LEVELRICHDATA.add(R.drawable.lv_70);

        LEVELRICHDATA.add(R.drawable.lv_71);
        LEVELRICHDATA.add(R.drawable.lv_72);
        LEVELRICHDATA.add(R.drawable.lv_73);
        LEVELRICHDATA.add(R.drawable.lv_74);
        LEVELRICHDATA.add(R.drawable.lv_75);
        LEVELRICHDATA.add(R.drawable.lv_76);
        LEVELRICHDATA.add(R.drawable.lv_77);
        LEVELRICHDATA.add(R.drawable.lv_78);
        LEVELRICHDATA.add(R.drawable.lv_79);
        LEVELRICHDATA.add(R.drawable.lv_80);

        LEVELRICHDATA.add(R.drawable.lv_81);
        LEVELRICHDATA.add(R.drawable.lv_82);
        LEVELRICHDATA.add(R.drawable.lv_83);
        LEVELRICHDATA.add(R.drawable.lv_84);
        LEVELRICHDATA.add(R.drawable.lv_85);
        LEVELRICHDATA.add(R.drawable.lv_86);
        LEVELRICHDATA.add(R.drawable.lv_87);
        LEVELRICHDATA.add(R.drawable.lv_88);
        LEVELRICHDATA.add(R.drawable.lv_89);
        LEVELRICHDATA.add(R.drawable.lv_90);

        LEVELRICHDATA.add(R.drawable.lv_91);
        LEVELRICHDATA.add(R.drawable.lv_92);
        LEVELRICHDATA.add(R.drawable.lv_93);
        LEVELRICHDATA.add(R.drawable.lv_94);
        LEVELRICHDATA.add(R.drawable.lv_95);
        LEVELRICHDATA.add(R.drawable.lv_96);
        LEVELRICHDATA.add(R.drawable.lv_97);
        LEVELRICHDATA.add(R.drawable.lv_98);
        LEVELRICHDATA.add(R.drawable.lv_99);
        LEVELRICHDATA.add(R.drawable.lv_100);
        // The family list holds only 50 entries, so its valid level range, 1 to 50, is half that
        // of the charm and rich lists.
        LEVELFAMILYDATA.add(R.drawable.family_1);
        LEVELFAMILYDATA.add(R.drawable.family_2);
        LEVELFAMILYDATA.add(R.drawable.family_3);
        LEVELFAMILYDATA.add(R.drawable.family_4);
        LEVELFAMILYDATA.add(R.drawable.family_5);
        LEVELFAMILYDATA.add(R.drawable.family_6);
        LEVELFAMILYDATA.add(R.drawable.family_7);
        LEVELFAMILYDATA.add(R.drawable.family_8);
        LEVELFAMILYDATA.add(R.drawable.family_9);
        LEVELFAMILYDATA.add(R.drawable.family_10);

        LEVELFAMILYDATA.add(R.drawable.family_11);
        LEVELFAMILYDATA.add(R.drawable.family_12);
        LEVELFAMILYDATA.add(R.drawable.family_13);
        LEVELFAMILYDATA.add(R.drawable.family_14);
        LEVELFAMILYDATA.add(R.drawable.family_15);
        LEVELFAMILYDATA.add(R.drawable.family_16);
        LEVELFAMILYDATA.add(R.drawable.family_17);
        LEVELFAMILYDATA.add(R.drawable.family_18);
        LEVELFAMILYDATA.add(R.drawable.family_19);
        LEVELFAMILYDATA.add(R.drawable.family_20);

        LEVELFAMILYDATA.add(R.drawable.family_21);
        LEVELFAMILYDATA.add(R.drawable.family_22);
        LEVELFAMILYDATA.add(R.drawable.family_23);
        LEVELFAMILYDATA.add(R.drawable.family_24);
        LEVELFAMILYDATA.add(R.drawable.family_25);
        LEVELFAMILYDATA.add(R.drawable.family_26);
        LEVELFAMILYDATA.add(R.drawable.family_27);
        LEVELFAMILYDATA.add(R.drawable.family_28);
        LEVELFAMILYDATA.add(R.drawable.family_29);
        LEVELFAMILYDATA.add(R.drawable.family_30);

        LEVELFAMILYDATA.add(R.drawable.family_31);
        LEVELFAMILYDATA.add(R.drawable.family_32);
        LEVELFAMILYDATA.add(R.drawable.family_33);
        LEVELFAMILYDATA.add(R.drawable.family_34);
        LEVELFAMILYDATA.add(R.drawable.family_35);
        LEVELFAMILYDATA.add(R.drawable.family_36);
        LEVELFAMILYDATA.add(R.drawable.family_37);
        LEVELFAMILYDATA.add(R.drawable.family_38);
        LEVELFAMILYDATA.add(R.drawable.family_39);
        LEVELFAMILYDATA.add(R.drawable.family_40);

        LEVELFAMILYDATA.add(R.drawable.family_41);
        LEVELFAMILYDATA.add(R.drawable.family_42);
        LEVELFAMILYDATA.add(R.drawable.family_43);
        LEVELFAMILYDATA.add(R.drawable.family_44);
        LEVELFAMILYDATA.add(R.drawable.family_45);
        LEVELFAMILYDATA.add(R.drawable.family_46);
        LEVELFAMILYDATA.add(R.drawable.family_47);
        LEVELFAMILYDATA.add(R.drawable.family_48);
        LEVELFAMILYDATA.add(R.drawable.family_49);
        LEVELFAMILYDATA.add(R.drawable.family_50);

        // The big family list pairs one for one with the 50 family entries, so the same level
        // string selects matching positions in setFamilyLevel and setFamilyBigLevel.
        LEVELFAMILYDATABIG.add(R.drawable.family_big_1);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_2);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_3);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_4);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_5);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_6);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_7);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_8);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_9);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_10);

        LEVELFAMILYDATABIG.add(R.drawable.family_big_11);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_12);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_13);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_14);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_15);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_16);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_17);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_18);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_19);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_20);

        LEVELFAMILYDATABIG.add(R.drawable.family_big_21);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_22);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_23);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_24);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_25);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_26);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_27);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_28);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_29);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_30);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_31);

        LEVELFAMILYDATABIG.add(R.drawable.family_big_32);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_33);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_34);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_35);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_36);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_37);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_38);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_39);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_40);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_41);

        LEVELFAMILYDATABIG.add(R.drawable.family_big_42);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_43);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_44);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_45);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_46);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_47);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_48);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_49);
        LEVELFAMILYDATABIG.add(R.drawable.family_big_50);
    }


    /**
     * Sets the rich-level image for a level string on an ImageView and makes the view visible; a
     * null view returns before any parsing. Example: "37" parses to 37, which is within the 100
     * entries, so index 36 (lv_37) is shown; "150" exceeds the size and the fixed fallback
     * drawable is shown instead.
     */
    public static void setRichLevel(ImageView view, String lv) {
        if (view == null) {
            return;
        }
        // The literal text "null" is treated like an empty value, so a level that arrives as the
        // string form of a null and a missing level both become level 1.
        if (TextUtils.isEmpty(lv) || "null".equals(lv)) {
            lv = "1";
        }
        int index;
        try {
            // Integer.parseInt throws on text such as "abc", " 5" or "5.0"; the catch below turns
            // each such failure into level 1 instead of letting the exception reach the caller.
            index = Integer.parseInt(lv);
            // Level 0 is raised to 1 so that the index - 1 lookup below reads position 0 for a
            // zero level.
            if (index == 0) {
                index = 1;
            }
        } catch (Exception e) {
            index = 1;
        }
        // Visibility is set before the image is chosen, so the view is shown in both the in-range
        // and the fallback branch.
        view.setVisibility(View.VISIBLE);
        // Levels are 1-based while list positions are 0-based, hence get(index - 1); the upper
        // bound is the list's current size, not a fixed 100.
        if (index <= LEVELRICHDATA.size()) {
            view.setImageResource(LEVELRICHDATA.get(index - 1));
        } else {
            view.setImageResource(R.drawable.img_1);
        }
    }

    /**
     * Same parsing and bound rules as the ImageView overload, but the image becomes the top
     * drawable of a TxSkinTextView and the view's visibility is left as it was.
     */
    public static void setRichLevel(TxSkinTextView view, String lv) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(lv) || "null".equals(lv)) {
            lv = "1";
        }
        int index;
        try {
            index = Integer.parseInt(lv);
            if (index == 0) {
                index = 1;
            }
        } catch (Exception e) {
            index = 1;
        }
        if (index <= LEVELRICHDATA.size()) {
            view.setTopDrawable(LEVELRICHDATA.get(index - 1));
        } else {
            view.setTopDrawable(R.drawable.img_1);
        }
    }

    /**
     * Returns the rich-level drawable id for a level string without touching any view, using the
     * same normalization: empty, "null", "0" and unparsable text all yield the first entry, and
     * levels above the list size yield the fixed fallback id. Example: "12" returns the id stored
     * at index 11, lv_12.
     */
    public static int setRichLevel(String lv) {
        if (TextUtils.isEmpty(lv) || "null".equals(lv)) {
            lv = "1";
        }
        int index;
        try {
            index = Integer.parseInt(lv);
            if (index == 0) {
                index = 1;
            }
        } catch (Exception e) {
            index = 1;
        }
        if (index <= LEVELRICHDATA.size()) {
            return LEVELRICHDATA.get(index - 1);
        } else {
            return R.drawable.img_1;
        }
    }

    /**
     * The flag picks the list: true routes to the charm images, false to the rich images; both
     * paths share the same parsing, null-view check and visibility change.
     */
    public static void setCharmOrRichLevel(ImageView view, String lv, boolean singleLive) {
        if (singleLive) {
            setCharmLevel(view, lv);
        } else {
            setRichLevel(view, lv);
        }
    }

    /**
     * Charm counterpart of the rich ImageView setter: a null view is ignored, the string is
     * normalized to a 1-based level, the view is made visible, and levels past the 100 charm
     * entries show a fixed fallback drawable. Example: "100" shows index 99, while "101" shows the
     * fallback.
     */
    public static void setCharmLevel(ImageView view, String lv) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(lv) || "null".equals(lv)) {
            lv = "1";
        }
        int index;
        try {
            index = Integer.parseInt(lv);
            if (index == 0) {
                index = 1;
            }
        } catch (Exception e) {
            index = 1;
        }
        view.setVisibility(View.VISIBLE);
        if (index <= LEVELCHARMDATA.size()) {
            view.setImageResource(LEVELCHARMDATA.get(index - 1));
        } else {
            view.setImageResource(R.drawable.lv_1);
        }
    }

    /**
     * Places the charm image as the top drawable of the text view; unlike the ImageView overload
     * it does not change visibility.
     */
    public static void setCharmLevel(TxSkinTextView view, String lv) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(lv) || "null".equals(lv)) {
            lv = "1";
        }
        int index;
        try {
            index = Integer.parseInt(lv);
            if (index == 0) {
                index = 1;
            }
        } catch (Exception e) {
            index = 1;
        }
        if (index <= LEVELCHARMDATA.size()) {
            view.setTopDrawable(LEVELCHARMDATA.get(index - 1));
        } else {
            view.setTopDrawable(R.drawable.lv_1);
        }
    }

    /**
     * Shows both the charm and the rich image for one user in a single call. Both ImageViews must
     * be non-null, because setVisibility is called on each before the delegated setters get to run
     * their own null checks.
     */
    public static void setUserLevel(ImageView ivCharm, String charm, ImageView ivRich, String richStr) {
        // Only empty strings are replaced here; the text "null" passes through and is normalized
        // to "1" inside setCharmLevel and setRichLevel.
        if (TextUtils.isEmpty(charm)) {
            charm = "1";
        }
        ivCharm.setVisibility(View.VISIBLE);
        TxLevelUtil.setCharmLevel(ivCharm, charm);
        if (TextUtils.isEmpty(richStr)) {
            richStr = "1";
        }
        ivRich.setVisibility(View.VISIBLE);
        TxLevelUtil.setRichLevel(ivRich, richStr);
    }


    /**
     * Places the family-level image as the right drawable of the text view, not the top one used
     * by the rich and charm setters, and leaves visibility unchanged; levels above 50 show a fixed
     * fallback drawable.
     */
    public static void setFamilyLevel(TxSkinTextView view, String lv) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(lv) || "null".equals(lv)) {
            lv = "1";
        }
        int index;
        try {
            index = Integer.parseInt(lv);
            if (index == 0) {
                index = 1;
            }
        } catch (Exception e) {
            index = 1;
        }
        if (index <= LEVELFAMILYDATA.size()) {
            view.setRightDrawable(LEVELFAMILYDATA.get(index - 1));
        } else {
            view.setRightDrawable(R.drawable.img_1);
        }
    }

    /**
     * Family image for an ImageView; unlike the rich and charm ImageView setters it does not make
     * the view visible, so a hidden view stays hidden. Example: "50" shows index 49, while "51"
     * shows family_1.
     */
    public static void setFamilyLevel(ImageView view, String lv) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(lv) || "null".equals(lv)) {
            lv = "1";
        }
        int index;
        try {
            index = Integer.parseInt(lv);
            if (index == 0) {
                index = 1;
            }
        } catch (Exception e) {
            index = 1;
        }
        if (index <= LEVELFAMILYDATA.size()) {
            view.setImageResource(LEVELFAMILYDATA.get(index - 1));
        } else {
            view.setImageResource(R.drawable.family_1);
        }
    }

    /**
     * Same parsing and bound rules as setFamilyLevel(ImageView) but reads the big family list;
     * levels above its 50 entries show family_1, and visibility is not changed.
     */
    public static void setFamilyBigLevel(ImageView view, String lv) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(lv) || "null".equals(lv)) {
            lv = "1";
        }
        int index;
        try {
            index = Integer.parseInt(lv);
            if (index == 0) {
                index = 1;
            }
        } catch (Exception e) {
            index = 1;
        }
        if (index <= LEVELFAMILYDATABIG.size()) {
            view.setImageResource(LEVELFAMILYDATABIG.get(index - 1));
        } else {
            view.setImageResource(R.drawable.family_1);
        }
    }
}
