/*
 * Orders country-code entries by their sort letters for the A-Z index, placing "#" entries after
 * all others.
 */
package com.tallalia.webview.common.pinyin;

import com.tallalia.webview.memberCenter.beans.CountryCodeMobel;

import java.util.Comparator;

/** Orders by sort letter A-Z, with the "#" group last. */
public class PinyinComparator implements Comparator<CountryCodeMobel> {
    @Override
    public int compare(CountryCodeMobel o1, CountryCodeMobel o2) {
        String a = o1.getSortLetters(), b = o2.getSortLetters();
        // E.g. "#" against "A" gives 1, so "#" sorts after "A"; two "#" entries fall through to
        // compareTo and compare equal.
        if ("#".equals(a) && !"#".equals(b)) {
            return 1;
        }
        if ("#".equals(b) && !"#".equals(a)) {
            return -1;
        }
        return a.compareTo(b);
    }
}
