package io.rong.push.rong;

public final class R {
    private R() {}
}
