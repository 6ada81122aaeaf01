package com.milaria;

import java.util.ArrayList;
import java.util.List;

import standin.Host;

/**
 * Boots the mod on the stand-in host the way it starts (through fabric.mod.json), once per test
 * JVM: surefire forks a fresh JVM for each test class.
 */
public final class TestHost {
    /** Every line the host prints: player messages as "[name] text", screens, hud lines. */
    public static final List<String> OUT = new ArrayList<>();
    private static Host host;

    private TestHost() {
    }

    public static synchronized Host host() throws Exception {
        if (host == null) {
            host = Host.boot(OUT::add);
        }
        return host;
    }
}
