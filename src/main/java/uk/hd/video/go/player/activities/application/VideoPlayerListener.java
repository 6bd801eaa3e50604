package uk.hd.video.go.player.activities.application;

import m.c.b.a.a.x.b;
import m.c.b.a.a.x.c;

public final class VideoPlayerListener implements c {

    public static final VideoPlayerListener INSTANCE = new VideoPlayerListener();

    @Override
    public final void a(b status) {
    }
}
