// Stand-in for the emoticon table of XhsEmoticonsKeyboard's demo set (com.c, obfuscated names
// kept), which no registry serves: "[name]" texts and the assets file holding each one's picture.
package com.c;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

    public static final Map<String, String> b = new HashMap<>();

    static {
        b.put("[微笑]", "emoticon/weixiao.png");
        b.put("[大笑]", "emoticon/daxiao.png");
        b.put("[流泪]", "emoticon/liulei.png");
        b.put("[害羞]", "emoticon/haixiu.png");
        b.put("[赞]", "emoticon/zan.png");
        b.put("[再见]", "emoticon/zaijian.png");
    }
}
