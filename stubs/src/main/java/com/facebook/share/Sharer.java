// Stand-in for Facebook Share: the result type of a share (never made here: a share always fails).
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
