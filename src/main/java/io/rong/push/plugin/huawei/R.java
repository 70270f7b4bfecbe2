package io.rong.push.plugin.huawei;

public final class R {
    private R() {}
}
