package io.rong.push.plugin.vivo;

public final class R {
    private R() {}
}
