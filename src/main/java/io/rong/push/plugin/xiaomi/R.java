package io.rong.push.plugin.xiaomi;

public final class R {
    private R() {}
}
