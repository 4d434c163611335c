/*
 * Only passes the player view to JZMediaSystem's constructor, so playback behaves exactly as that
 * engine's does.
 */
package com.jk51.clouddoc.videoplayer;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/** The media engine the video players are set up with: JiaoZi's MediaPlayer engine under the IjkPlayer engine's name. */
public class JZMediaIjk extends JZMediaSystem {
    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }
}
