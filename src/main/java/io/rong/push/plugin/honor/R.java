package io.rong.push.plugin.honor;

public final class R {
    private R() {}
}
