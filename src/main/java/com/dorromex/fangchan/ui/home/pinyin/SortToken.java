/*
 * Two public spelling strings, both starting empty rather than null.
 */
package com.dorromex.fangchan.ui.home.pinyin;

public class SortToken {
    /**
     * 简拼
     */
    public String simpleSpell = "";
    /**
     * 全拼
     */
    public String wholeSpell = "";
}
