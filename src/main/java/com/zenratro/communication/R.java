package com.zenratro.communication;

public final class R {
    private R() {
    }
}
