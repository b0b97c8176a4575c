/*
 * Maps each character to a lowercase initial. It compares the character's two-byte GB2312 code
 * with the codes of the FIRSTS characters, which the constructor computes once.
 */
package com.dorromex.fangchan.ui.home.pinyin;

import java.nio.charset.Charset;

/**
 * 汉字转拼音: GB2312 一级汉字按拼音排列, 由每个字母的第一个汉字找出拼音首字母
 */
public class CharacterParser {
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    private static final String FIRSTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final int LAST = 0xD7F9;
    private static CharacterParser characterParser;
    private final Charset gb2312 = Charset.forName("GB2312");
    /**
     * starts[i] holds the code of FIRSTS[i], whose initial is LETTERS[i]; both strings have 23
     * characters.
     */
    private final int[] starts = new int[FIRSTS.length()];

    public static CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    private CharacterParser() {
        for (int i = 0; i < starts.length; i++) {
            starts[i] = code(FIRSTS.charAt(i));
        }
    }

    private int code(char c) {
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        // The high byte comes first; anything not encoded as two bytes, such as an ASCII letter,
        // gives -1 and is kept unchanged.
        return bytes.length < 2 ? -1 : (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
    }

    /**
     * 每个汉字换成其拼音首字母(小写), 其他字符不变
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (char c : chs.toCharArray()) {
            int code = code(c);
            char letter = c;
            // Takes the highest index whose start is not above the code: if starts[3] ≤ code and
            // every later start is higher, the result is d. A code above LAST, or below every
            // start, keeps its own character.
            for (int i = starts.length - 1; i >= 0 && code <= LAST; i--) {
                if (code >= starts[i]) {
                    letter = LETTERS.charAt(i);
                    break;
                }
            }
            buffer.append(letter);
        }
        return buffer.toString();
    }
}
