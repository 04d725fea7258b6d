package com.zenratro.communication.okhttp;

public final class R {
    private R() {
    }
}
