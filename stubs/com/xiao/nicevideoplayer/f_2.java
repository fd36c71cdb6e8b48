// Stand-in for NiceVideoPlayer's NiceVideoPlayerManager (not served by Maven Central): instance() = a(), releaseNiceVideoPlayer() = b().
package com.xiao.nicevideoplayer;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();
    static NiceVideoPlayer current;

    public static f_2 a() {
        return INSTANCE;
    }

    public void b() {
        if (current != null) current.release();
        current = null;
    }
}
