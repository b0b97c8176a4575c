/*
 * Adds a public sortLetters field that the constructor leaves unset, plus getters for the name and
 * number fields inherited from Contact.
 */
package com.dorromex.fangchan.ui.home.pinyin;

/**
 * 城市列表的一行: name 城市名, number 城市id, sortLetters 首字母
 */
public class SortModel extends Contact {
    public String sortLetters;

    public SortModel(String name, String number, String sortKey) {
        super(name, number, sortKey);
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
