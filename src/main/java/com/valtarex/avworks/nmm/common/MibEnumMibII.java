package com.valtarex.avworks.nmm.common;

public final class MibEnumMibII {

    static final MibEnumObject[] enumObjects = {
    new MibEnumObject(unscramble(""	)                               , 1,	unscramble("")),
    new MibEnumObject(									null	, 2,	unscramble("")),
    new MibEnumObject(									null	, 3,	unscramble("")),
    new MibEnumObject(									null	, 4,	unscramble("")),
    new MibEnumObject(									null	, 5,	unscramble("")),
    new MibEnumObject(									null	, 6,	unscramble("")),
    new MibEnumObject(									null	, 7,	unscramble("")),
    new MibEnumObject(									null	, 8,	unscramble("")),
    new MibEnumObject(									null	, 9,	unscramble("")),
    new MibEnumObject(									null	, 10,	unscramble("")),
    new MibEnumObject(									null	, 11,	unscramble("")),
    new MibEnumObject(									null	, 12,	unscramble("")),
    new MibEnumObject(									null	, 13,	unscramble("")),
    new MibEnumObject(									null	, 14,	unscramble("")),
    new MibEnumObject(									null	, 15,	unscramble("")),
    new MibEnumObject(									null	, 16,	unscramble("")),
    new MibEnumObject(									null	, 17,	unscramble("")),
    new MibEnumObject(									null	, 18,	unscramble("")),
    new MibEnumObject(									null	, 19,	unscramble("")),
    new MibEnumObject(									null	, 20,	unscramble("")),
    new MibEnumObject(									null	, 21,	unscramble("")),
    new MibEnumObject(									null	, 22,	unscramble("")),
    new MibEnumObject(									null	, 23,	unscramble("")),
    new MibEnumObject(									null	, 24,	unscramble("")),
    new MibEnumObject(									null	, 25,	unscramble("")),
    new MibEnumObject(									null	, 26,	unscramble("")),
    new MibEnumObject(									null	, 27,	unscramble("")),
    new MibEnumObject(									null	, 28,	unscramble("")),
    new MibEnumObject(									null	, 29,	unscramble("")),
    new MibEnumObject(									null	, 30,	unscramble("")),
    new MibEnumObject(									null	, 31,	unscramble("")),
    new MibEnumObject(									null	, 32,	unscramble("")),
    new MibEnumObject(unscramble(""	)                               , 1,	unscramble("")),
    new MibEnumObject(									null	, 2,	unscramble("")),
    new MibEnumObject(									null	, 3,	unscramble("")),
    new MibEnumObject(unscramble(""	)                               , 1,	unscramble("")),
    new MibEnumObject(									null	, 2,	unscramble("")),
    new MibEnumObject(									null	, 3,	unscramble("")),
    new MibEnumObject(unscramble(""	)                               , 1,	unscramble("")),
    new MibEnumObject(									null	, 2,	unscramble("")),
    new MibEnumObject(unscramble(""	)                               , 1,	unscramble("")),
    new MibEnumObject(									null	, 2,	unscramble("")),
    new MibEnumObject(									null	, 3,	unscramble("")),
    new MibEnumObject(									null	, 4,	unscramble("")),
    new MibEnumObject(unscramble(""	)                               , 1,	unscramble("")),
    new MibEnumObject(									null	, 2,	unscramble("")),
    new MibEnumObject(									null	, 3,	unscramble("")),
    new MibEnumObject(									null	, 4,	unscramble("")),
    new MibEnumObject(									null	, 5,	unscramble("")),
    new MibEnumObject(									null	, 6,	unscramble("")),
    new MibEnumObject(									null	, 7,	unscramble("")),
    new MibEnumObject(									null	, 8,	unscramble("")),
    new MibEnumObject(									null	, 9,	unscramble("")),
    new MibEnumObject(									null	, 10,	unscramble("")),
    new MibEnumObject(									null	, 11,	unscramble("")),
    new MibEnumObject(									null	, 12,	unscramble("")),
    new MibEnumObject(									null	, 13,	unscramble("")),
    new MibEnumObject(									null	, 14,	unscramble("")),
    new MibEnumObject(unscramble("")	                                , 1,    unscramble("")),
    new MibEnumObject(									null	, 2,	unscramble("")),
    new MibEnumObject(									null	, 3,	unscramble("")),
    new MibEnumObject(									null	, 4,	unscramble("")),
    new MibEnumObject(unscramble("")	                                , 1,    unscramble("")),
    new MibEnumObject(									null	, 2,	unscramble("")),
    new MibEnumObject(									null	, 3,	unscramble("")),
    new MibEnumObject(									null	, 4,	unscramble("")),
    new MibEnumObject(unscramble("")	                                , 1,	unscramble("")),
    new MibEnumObject(									null	, 2,	unscramble("")),
    new MibEnumObject(									null	, 3,	unscramble("")),
    new MibEnumObject(									null	, 4,	unscramble("")),
    new MibEnumObject(									null	, 5,	unscramble("")),
    new MibEnumObject(									null	, 6,	unscramble("")),
    new MibEnumObject(									null	, 7,	unscramble("")),
    new MibEnumObject(									null	, 8,	unscramble("")),
    new MibEnumObject(									null	, 9,	unscramble("")),
    new MibEnumObject(									null	, 10,	unscramble("")),
    new MibEnumObject(									null	, 11,	unscramble("")),
    new MibEnumObject(									null	, 12,	unscramble("")),
    new MibEnumObject(unscramble("")	                                , 1,	unscramble("")),
    new MibEnumObject(									null	, 2,	unscramble("")),
    new MibEnumObject(									null	, 3,	unscramble("")),
    new MibEnumObject(									null	, 4,	unscramble("")),
    new MibEnumObject(									null	, 5,	unscramble("")),
    new MibEnumObject(unscramble("")	                                , 1,	unscramble("")),
    new MibEnumObject(									null	, 2,	unscramble("")),
    new MibEnumObject(unscramble("")	                                , 1,	unscramble("")),
    new MibEnumObject(									null	, 2,	unscramble("")),
    new MibEnumObject(unscramble("")	                                , 1,	unscramble("")),
    new MibEnumObject(									null	, 2,	unscramble(""))
    };
    private static String unscramble(String inKey) {
        char[] chars = inKey.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int i1 = i;
            char c = chars[i1];
            int c1;
            switch (i % 5) {
            case 0: c1 = 0x26; break;
            case 1: c1 = 0x4a; break;
            case 2: c1 = 0x38; break;
            case 3: c1 = 0x01; break;
            default: c1 = 0x13; break;
            }
            chars[i1] = ((char) (c ^ c1));
        }
        return new String(chars);
    }
}
