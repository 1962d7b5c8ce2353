package com.service.applovin.mediation;

public final class R {
    private R() { }
}
