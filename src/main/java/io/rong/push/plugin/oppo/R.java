package io.rong.push.plugin.oppo;

public final class R {
    private R() {}
}
