/*
 * Holds one contact's name, phone number and sort key, and derives a copy of the number with
 * hyphens and whitespace removed when the three-argument constructor is used. Equality and hash
 * code look only at name, number and sortKey, so simpleNumber never affects them.
 */
package com.dorromex.fangchan.ui.home.pinyin;

public class Contact {
    /**
     * 名字
     */
    public String name;
    /**
     * 号码
     */
    public String number;
    /**
     * 排序关键字
     */
    public String sortKey;
    /**
     * 去掉空格和-的号码
     */
    public String simpleNumber;

    /**
     * Leaves every field null, including simpleNumber, which only the other constructor fills.
     */
    public Contact() {
    }

    public Contact(String name, String number, String sortKey) {
        this.name = name;
        this.number = number;
        this.sortKey = sortKey;
        // A null number leaves simpleNumber null; otherwise the regex removes each hyphen and
        // whitespace character, so "138-0000 1111" becomes "13800001111".
        if (number != null) {
            // 无空格-
            simpleNumber = number.replaceAll("\\-|\\s", "");
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null field adds 0 to the hash, which matches equals treating two null fields as equal.
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((number == null) ? 0 : number.hashCode());
        result = prime * result + ((sortKey == null) ? 0 : sortKey.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Contact other = (Contact) obj;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (number == null) {
            if (other.number != null)
                return false;
        } else if (!number.equals(other.number))
            return false;
        if (sortKey == null) {
            if (other.sortKey != null)
                return false;
        } else if (!sortKey.equals(other.sortKey))
            return false;
        return true;
    }
}
